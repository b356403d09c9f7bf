/*
 * Creates threads for a ThreadPoolExecutor and also carries the pool settings that ThreadPool
 * reads from it: core and max sizes, keep-alive seconds and the work queue. A Builder gathers the
 * options and build passes it to the constructor. The constructor fills in defaults (the system
 * default factory, a 256-slot LinkedBlockingQueue, a fixed name prefix) and rejects a max size
 * below the core size. newThread lets the delegate factory create each thread, then applies the
 * numbered name, the handler, the priority and the daemon flag where they were set.
 */
package com.chat.qsai.foundation.log;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class BasicThreadFactory implements ThreadFactory {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Keeps the core size between 2 and 4. For example, 8 CPUs give max(2, min(7, 4)) = 4, and 2
     * CPUs give max(2, min(1, 4)) = 2.
     */
    public static final int DEFAULT_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * For example, 8 CPUs give 17 and 1 CPU gives 3.
     */
    public static final int DEFAULT_MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final int corePoolSize;
    private final int maxPoolSize;
    private final BlockingQueue<Runnable> workQueue;
    private final int keepAliveTime;

    private final ThreadFactory delegateFactory;

    private ThreadFactory getDelegateFactory() {
        return delegateFactory;
    }

    private String getNamingPattern() {
        return namingPattern;
    }

    private Boolean getDaemon() {
        return daemon;
    }

    private Integer getPriority() {
        return priority;
    }

    private final String namingPattern;
    private final Integer priority;
    private final Boolean daemon;
    private final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * One counter per factory, so its threads are numbered 1, 2, 3 and so on in the order they are
     * created.
     */
    private final AtomicLong threadCounter;

    BasicThreadFactory(Builder builder) {
        if (builder.threadFactory == null) {
            delegateFactory = Executors.defaultThreadFactory();
        } else {
            delegateFactory = builder.threadFactory;
        }
        this.corePoolSize = builder.corePoolSize;
        // Taken from the builder, which defaults to DEFAULT_MAX_POOL_SIZE; the check below fails
        // when corePoolSize exceeds it.
        this.maxPoolSize = builder.maxPoolSize;
        if (this.maxPoolSize < corePoolSize) {
            // The check runs at build time. For example, corePoolSize 5 with maxPoolSize 3 throws
            // here.
            throw new NullPointerException("maxPoolSize must > corePoolSize!");
        }
        this.keepAliveTime = builder.keepAliveTime;

        if (builder.workQueue == null) {
            // Holds at most 256 waiting tasks. Once it is full and the max number of threads are
            // busy, submit throws RejectedExecutionException, which BasePool.addTask swallows.
            this.workQueue = new LinkedBlockingQueue<>(256);
        } else {
            this.workQueue = builder.workQueue;
        }

        // A null or empty pattern falls back to the fixed prefix, so namingPattern is never null
        // and the check in newThread always passes.
        if (TextUtils.isEmpty(builder.namingPattern)) {
            this.namingPattern = "qsai-threadpool";
        } else {
            this.namingPattern = builder.namingPattern;
        }
        this.priority = builder.priority;
        this.daemon = builder.daemon;
        this.uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        this.threadCounter = new AtomicLong();
    }


    public final int getCorePoolSize() {
        return corePoolSize;
    }

    public final int getMaxPoolSize() {
        return maxPoolSize;
    }

    public final BlockingQueue<Runnable> getWorkQueue() {
        return workQueue;
    }

    public final int getKeepAliveTime() {
        return keepAliveTime;
    }

    private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return uncaughtExceptionHandler;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {

        // The wrapper is created but not used; the thread runs the original runnable
        new Runnable() {
            @Override
            public final void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                }
            }
        };

        // 新建一个线程
        Thread thread = getDelegateFactory().newThread(runnable);
        if (getNamingPattern() != null) {
            Long count = threadCounter.incrementAndGet();
            // The pattern is given to String.format with "-%d" appended. For example, the third
            // thread of the global pool is named qsai-global-threadPool-3. Any '%' in the pattern
            // is read as a format directive.
            thread.setName(String.format(getNamingPattern() + "-%d", count));
        }

        if (getUncaughtExceptionHandler() != null) {
            thread.setUncaughtExceptionHandler(getUncaughtExceptionHandler());
        }

        // When null, the thread keeps whatever priority the delegate factory gave it.
        if (getPriority() != null) {
            thread.setPriority(getPriority());
        }

        if (getDaemon() != null) {
            thread.setDaemon(getDaemon());
        }
        return thread;

    }

    public static class Builder {
        /**
         * Most options are public fields that can be set directly. maxPoolSize is private and can
         * only be changed through setMaxPoolSize.
         */
        public int corePoolSize = DEFAULT_CORE_POOL_SIZE;
        private int maxPoolSize = DEFAULT_MAX_POOL_SIZE;
        public BlockingQueue<Runnable> workQueue;
        public int keepAliveTime = 30;

        public ThreadFactory threadFactory;
        public String namingPattern;
        public Integer priority;
        public Boolean daemon;
        public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

        public final Builder setNamingPattern(String pattern) {
            Objects.requireNonNull(pattern, "Naming pattern must not be null!");
            this.namingPattern = pattern;
            return this;
        }

        public final Builder setDaemon() {
            daemon = true;
            return this;
        }

        public final Builder setSingleThreadPool() {
            corePoolSize = 1;
            return this;
        }

        public final Builder setMaxPoolSize(int maxPoolSize) {
            // Checks the current corePoolSize, not the new max. The comparison between max and
            // core is made later, in the constructor.
            if (corePoolSize <= 0) {
                throw new NullPointerException("corePoolSize  must > 0!");
            }
            this.maxPoolSize = maxPoolSize;

            return this;
        }

        public final Builder setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }

        /**
         * Clears only the nullable per-thread options. A reused Builder keeps its sizes,
         * keep-alive and work queue, so two factories built from it would share one queue.
         */
        private void reset() {
            threadFactory = null;
            uncaughtExceptionHandler = null;
            namingPattern = null;
            priority = null;
            daemon = null;
        }

        public final BasicThreadFactory build() {
            BasicThreadFactory futureThreadFactory = new BasicThreadFactory(this);
            reset();
            return futureThreadFactory;
        }
    }
}
