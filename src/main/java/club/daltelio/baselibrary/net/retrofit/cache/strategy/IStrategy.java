/*
 * Turns cache reads and source emissions into Reply streams for cache strategies built on RxCache.
 * Subclasses implement execute and combine the two helpers. loadCache wraps each item loaded from
 * the cache in a Reply flagged true. loadRemote wraps each source item in a Reply flagged false
 * and, as a side effect, writes that item back to the cache under the same key.
 */
package club.daltelio.baselibrary.net.retrofit.cache.strategy;

import club.daltelio.baselibrary.model.BaseResponse;
import club.daltelio.baselibrary.net.retrofit.cache.RxCache;
import club.daltelio.baselibrary.net.retrofit.cache.model.Reply;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * Base for cache strategies, that can interact with cache system through {@link
 * RxCache}.
 */
@Deprecated
public abstract class IStrategy {

    /**
     * Response codes that count as success when deciding whether a BaseResponse is cached; a
     * response with any other code is still passed on but is not saved.
     */
    private static final int SUCCESS_CODE_200 = 200;
    private static final int SUCCESS_CODE_0 = 0;

    /**
     * Applies this cache strategy to the source {@link Observable}.
     *
     * @param <T> the type of source observable's emitted item
     * @return an observable of replies from the cache or the source
     */
    public abstract <T> Observable<Reply<T>> execute(RxCache rxCache, final String cacheKey, Long time, TimeUnit timeUnit, Observable<T> source, final Type type);

    /**
     * The capacity value is unboxed before the call, so a null capacity throws a
     * NullPointerException.
     */
    public <T> Observable<Reply<T>> loadCache(final RxCache rxCache, final String cacheKey, Type type, final Long capacity, TimeUnit lifeTimeUnit) {
        return rxCache.<T>load(type, cacheKey, capacity.longValue(), lifeTimeUnit)
            .flatMap(new Function<T, ObservableSource<Reply<T>>>() {
                @Override
                public ObservableSource<Reply<T>> apply(T t) {
                    return Observable.just(new Reply<T>(true, t));
                }
            });
    }

    public <T> Observable<Reply<T>> loadRemote(final RxCache rxCache, final String cacheKey, Observable<T> source) {
        return source.flatMap(new Function<T, ObservableSource<Reply<T>>>() {
            @Override
            public ObservableSource<Reply<T>> apply(T t) {
                // Items that are not a BaseResponse carry no code to check, so the else branch
                // saves them unconditionally.
                if (t instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) t;
                    if (response.code == SUCCESS_CODE_200 || response.code == SUCCESS_CODE_0) {
                        // The save is subscribed on the io scheduler and not awaited, so the Reply
                        // below is emitted whether or not the write has finished.
                        rxCache.save(cacheKey, t)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    }
                } else {
                    rxCache.save(cacheKey, t)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                }

                return Observable.just(new Reply<T>(false, t));
            }
        });
    }

}
