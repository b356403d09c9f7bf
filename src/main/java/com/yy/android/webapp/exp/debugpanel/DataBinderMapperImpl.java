package com.yy.android.webapp.exp.debugpanel;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Data binding mapper of this module. The module has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
