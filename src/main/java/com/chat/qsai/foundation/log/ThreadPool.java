/*
 * A concrete BasePool whose ThreadPoolExecutor takes its sizes, keep-alive seconds and queue from
 * a BasicThreadFactory, and that same factory creates the threads. The shared instance, with
 * threads named qsai-global-threadPool-N, is created eagerly when the class loads. getNewInstance
 * returns a separate pool on each call.
 */
package com.chat.qsai.foundation.log;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool extends BasePool {

    private static ThreadPool instance = new ThreadPool(new BasicThreadFactory.Builder().setNamingPattern("qsai-global-threadPool").build());

    public static ThreadPool getInstance() {
        return instance;
    }

    public static ThreadPool getNewInstance(BasicThreadFactory factory) {

        return new ThreadPool(factory);

    }

    private ThreadPool(BasicThreadFactory factory) {
        // If the executor constructor throws, executor stays null and addTask quietly drops every
        // task sent to this pool.
        try {
            executor = new ThreadPoolExecutor(
                    factory.getCorePoolSize(),
                    factory.getMaxPoolSize(),
                    factory.getKeepAliveTime(),
                    TimeUnit.SECONDS,
                    factory.getWorkQueue(), factory);
            // Idle core threads also end after the keep-alive time (30 seconds by default), so an
            // unused pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
            e.printStackTrace();

        }

    }


    @Deprecated
    public static ThreadPool getSingleInstance() {
        ThreadPool result;
        synchronized (ThreadPool.class) {
            synchronized (ThreadPool.class) {
                // instance is already set when the class loads, so this returns the global pool
                // unless it was set to null.
                if (instance == null) {
                    instance = new ThreadPool(new BasicThreadFactory.Builder().build());
                }
                result = instance;
            }
        }
        return result;

    }


    @Deprecated
    public static ThreadPool getNewInstance() {

        return new ThreadPool(new BasicThreadFactory.Builder().build());

    }

}
