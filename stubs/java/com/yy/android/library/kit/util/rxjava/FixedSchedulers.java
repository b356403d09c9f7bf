// Stand-in for the in-house kit library (com.yy.android.library.kit): the rx schedulers the app uses.
package com.yy.android.library.kit.util.rxjava;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FixedSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
