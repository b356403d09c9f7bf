// Stand-in for the in-house context library: its data binding mapper, which holds no layouts.
package com.yy.android.lib.context;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
