// Stand-in for the in-house image library: its data binding mapper, which holds no layouts.
package com.yy.android.lib.img;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
