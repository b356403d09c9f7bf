// Stand-in for androidx.databinding (normally generated per app): the app-level mapper, merging the app's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        // By name, as the library loads feature modules' mappers: the runtime builds while the app's mapper
        // waits for classes that are not in the build yet (build/excluded.txt).
        try {
            addMapper((DataBinderMapper) Class.forName("com.chat.qsai.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("DataBinderMapperImpl", "no app mapper in the build: " + e);
        }
    }
}
