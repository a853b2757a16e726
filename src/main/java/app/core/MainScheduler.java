package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that runs work on the main (UI) thread, by posting it to the main looper.
 */
public final class MainScheduler {
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }

    public static Scheduler get() {
        return MAIN;
    }

    public static Scheduler getScheduler() {
        return MAIN;
    }
}
