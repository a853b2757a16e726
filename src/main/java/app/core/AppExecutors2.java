package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Provides an executor that runs on the main thread and creates background thread pools
 * sized from the number of available processors.
 */
public final class AppExecutors2 {

    private static final AppExecutors2 INSTANCE = new AppExecutors2();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * For example, 4 processors give 5 core and 9 maximum threads. With the unbounded queue, extra
     * tasks wait once the core threads are busy, so the pool does not grow past the core size.
     */
    static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    /**
     * Each call creates a separate pool. Idle threads, core ones included, end after one second.
     */
    public static ExecutorService newBackgroundExecutor() {
        ExecutorService backThreadPool =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        ((ThreadPoolExecutor) backThreadPool).allowCoreThreadTimeOut(true);
        return backThreadPool;
    }

    public static Executor mainThread() {
        return INSTANCE.mainThreadExecutor;
    }

    /**
     * Posts each runnable to a handler bound to the main looper.
     */
    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Posts even when already on the main thread, so the command runs later, not inline.
            new Handler(Looper.getMainLooper()).post(command);
        }

    }
}
