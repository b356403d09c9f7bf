// Stand-in for the debug toolkit library: its data binding mapper, which holds no layouts.
package com.didichuxing.doraemonkit;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
