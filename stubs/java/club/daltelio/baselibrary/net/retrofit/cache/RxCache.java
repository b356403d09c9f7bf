// Stand-in for the in-house base library (club.daltelio.baselibrary): in-memory cache of answers, kept as JSON with their save time.
package club.daltelio.baselibrary.net.retrofit.cache;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RxCache {

    private static final Gson GSON = new Gson();

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private static class Entry {
        final String json;
        final long savedAt;

        Entry(String json, long savedAt) {
            this.json = json;
            this.savedAt = savedAt;
        }
    }

    /**
     * Emits the value saved under key when it is younger than time (in timeUnit), else nothing.
     */
    public <T> Observable<T> load(final Type type, final String key, final long time, final TimeUnit timeUnit) {
        return Observable.defer(() -> {
            Entry entry = entries.get(key);
            if (entry == null || System.currentTimeMillis() - entry.savedAt > timeUnit.toMillis(time)) {
                return Observable.<T>empty();
            }
            T value = GSON.fromJson(entry.json, type);
            return value == null ? Observable.<T>empty() : Observable.just(value);
        });
    }

    public <T> Observable<Boolean> save(final String key, final T value) {
        return Observable.fromCallable(() -> {
            entries.put(key, new Entry(GSON.toJson(value), System.currentTimeMillis()));
            return true;
        });
    }
}
