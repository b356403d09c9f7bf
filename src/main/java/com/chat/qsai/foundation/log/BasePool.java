/*
 * Runs ThreadTask instances on a ThreadPoolExecutor that a subclass supplies, and keeps each
 * submitted task's Future in a concurrent map so the task can be cancelled later. addTask skips a
 * task that is already in the map, gives it the shared listener, submits it and records the
 * Future. When the task finishes, or is cancelled, the listener calls removeQueue to drop the
 * entry; only cancellation also cancels the Future. destroy cancels every tracked Future, clears
 * the map and shuts the executor down.
 */
package com.chat.qsai.foundation.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BasePool {

    /**
     * Set by subclasses. While it is null or shut down, addTask drops tasks without any error.
     */
    protected ThreadPoolExecutor executor;

    /**
     * Shared by every task submitted here. Normal completion only removes the task's entry, while
     * cancellation also interrupts it through Future.cancel(true).
     */
    protected ThreadTask.TaskManager taskManagerListener = new ThreadTask.TaskManager() {
        @Override
        public final void runTask(ThreadTask threadTask) {
            removeQueue(threadTask, false);
        }

        @Override
        public final void cancelTask(ThreadTask threadTask) {
            removeQueue(threadTask, true);
        }
    };

    public final synchronized boolean contain(ThreadTask threadTask) {
        boolean contain = false;
        try {

            contain = taskMap.containsKey(threadTask);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return contain;
    }

    public final synchronized void addQueue(ThreadTask threadTask, Future<?> future) {
        try {
            taskMap.put(threadTask, future);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final synchronized void removeQueue(ThreadTask threadTask, boolean allRemove) {
        try {
            Future<?> future = taskMap.remove(threadTask);
            // Separates cancellation from normal completion: a task that has finished needs no
            // cancel, only removal.
            if (allRemove && future != null) {
                future.cancel(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The task itself is the map key, so an equal task that is still pending is not submitted a
     * second time.
     */
    public final void addTask(ThreadTask threadTask) {

        if (!contain(threadTask)) {
            if (executor != null && !executor.isShutdown()) {
                threadTask.taskManager = taskManagerListener;
                try {
                    // A rejection, such as when the bounded queue is full and all threads are
                    // busy, is swallowed, so the task is dropped and gets no map entry.
                    Future<?> future = executor.submit(threadTask);
                    if (future != null) {
                        addQueue(threadTask, future);
                    }
                } catch (RejectedExecutionException e) {
                }
            }
        }

    }

    public final Executor getExecutor() {
        return executor;
    }

    /**
     * Only waits and never calls shutdown. An interrupt is swallowed and the call returns early.
     */
    public final void awaitTermination(long timeout, TimeUnit unit) {
        try {
            if (executor != null) {
                executor.awaitTermination(timeout, unit);
            }
        } catch (InterruptedException e) {
        }
    }

    public final void destroy() {
        try {
            for (Map.Entry<ThreadTask, Future<?>> next : taskMap.entrySet()) {
                Future<?> future = taskMap.get(next.getKey());
                if (future != null) {
                    future.cancel(true);
                }
            }
            taskMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (executor != null)
            executor.shutdown();

    }

    /**
     * Maps each pending task to the Future that submit returned for it.
     */
    private ConcurrentHashMap<ThreadTask, Future<?>> taskMap = new ConcurrentHashMap<>();
}
