// Stand-in for the in-house kit library (com.yy.android.library.kit): an rx Observer that hands each value to onResult.
package com.yy.android.library.kit.util.rxjava;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** onResult gets each value, or null when the stream fails. */
public abstract class ValueObserver<T> implements Observer<T> {
    public abstract void onResult(T value);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ValueObserver", e);
        onResult(null);
    }

    @Override
    public void onComplete() {
    }
}
