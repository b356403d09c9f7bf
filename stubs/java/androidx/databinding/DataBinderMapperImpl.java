// Stand-in for androidx.databinding (normally generated per app): the app-level mapper, merging the app's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.chat.qsai.DataBinderMapperImpl());
    }
}
