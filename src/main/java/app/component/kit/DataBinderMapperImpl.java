package app.component.kit;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Data binding mapper of this module. The module has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
