// Stand-in for androidx.databinding:databinding-adapters: its mapper, which holds no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
