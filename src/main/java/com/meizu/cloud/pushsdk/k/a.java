/*
 * Provides one process-wide thread pool for I/O tasks, reached through the static a() method. The
 * pool keeps no core threads and has no queue, so each task starts on an idle or new thread or is
 * dropped.
 */
package com.meizu.cloud.pushsdk.k;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class a implements Executor {
    private final String a_4 = this.getClass().getSimpleName();
    private final ThreadPoolExecutor b;

    public static abstract class b_2 {
        /**
         * Created when b_2 is first loaded, which gives lazy, thread-safe initialization without
         * locking.
         */
        private static a a = new a();
        public static a a() {
            return a;
        }
    }

    private a() {
        // 最大线程数 = CPU核心数 / (1 - 0.8)，约为核心数的5倍
        int count = (int) (Runtime.getRuntime().availableProcessors() / (1 - 0.8));
        // 计算结果为负时使用默认值 10
        if (count < 0) count = 10;
        // 线程名为 IOTask#N，计数到 Integer.MAX_VALUE 时归零
        ThreadFactory threadFactory = new ThreadFactory() {
            // Shared by every thread the pool creates, so names keep increasing across the pool's
            // lifetime.
            private AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                if (counter.get() == Integer.MAX_VALUE) {
                    counter.set(0);
                }
                return new Thread(r, "IOTask#" + counter.getAndIncrement());
            }
        };
        // 自定义拒绝策略，任务数超过IO线程池容量时的处理
        RejectedExecutionHandler handler = (r, executor) -> a(r, executor);
        // A SynchronousQueue holds nothing, so once count threads are busy the next task is
        // rejected. For example, 4 processors give count 20. Idle threads exit after 30 seconds.
        b = new ThreadPoolExecutor(0,
                count,
                30,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                threadFactory,
                handler);
    }

    // 被拒绝的任务直接丢弃
    private void a(Runnable r, ThreadPoolExecutor executor) {
    }

    // 静态内部类持有的单例
    public static a a() {
        return b_2.a();
    }

    @Override
    public void execute(Runnable command) {
        // Rejected tasks disappear without an exception, so callers get no signal that the work
        // never ran.
        b.execute(command);
    }
}
