// Stand-in for the in-house base library (club.daltelio.baselibrary): a value with whether it came from the cache.
package club.daltelio.baselibrary.net.retrofit.cache.model;

public class Reply<T> {
    private final boolean isFromCache;
    private final T data;

    public Reply(Boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public T getData() {
        return data;
    }
}
