/*
 * Runs posted tasks on a background HandlerThread that is started on demand and shut down after
 * ten seconds without work. post creates the thread and handler under lock when they are missing,
 * then enqueues the task as message 1. After each task the handler restarts an idle message 0, and
 * when that fires with no task pending the thread quits and both fields are cleared.
 * callWithTimeout builds on post: it blocks the caller until the task finishes or the timeout
 * passes.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TimedWorkerThread {
    /**
     * The thread and its handler are created, used and cleared only while holding lock, because
     * the handler callback clears them on the worker thread.
     */
    HandlerThread workerThread;
    Handler workerHandler;
    final Object lock = new Object();
    /**
     * Ten seconds of no new tasks before the idle message ends the thread.
     */
    final int idleTimeoutMillis;
    private final String threadName;
    private final int threadPriority;
    /**
     * Counts how many times post had to start a new thread.
     */
    private int startCount;

    public interface ResultCallback<T> {

        void onResult(T result);
    }

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // Message 1 carries a task to run and message 0 is the idle timeout; any other value
            // is ignored.
            int what = message.what;
            if (what != 0) {
                if (what != 1) {
                    return true;
                } else {
                    Runnable task = (Runnable)message.obj;
                    task.run();
                    synchronized(lock) {
                        workerHandler.removeMessages(0);
                        // Each finished task replaces any pending idle message with a new one, so
                        // the countdown starts after the last task.
                        workerHandler.sendMessageDelayed(workerHandler.obtainMessage(0), (long)idleTimeoutMillis);
                        return true;
                    }
                }
            } else {
                synchronized(lock) {
                    // The thread quits only when no task message is queued; this covers a task
                    // posted after the idle message was already due.
                    if (!workerHandler.hasMessages(1)) {
                        workerThread.quit();
                        workerThread = null;
                        workerHandler = null;
                    }

                    return true;
                }
            }
        }
    };

    public TimedWorkerThread(String threadName) {
        this.threadName = threadName;
        this.threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
        this.idleTimeoutMillis = 10000;
        this.startCount = 0;
    }

    final void post(Runnable r) {
        synchronized(this.lock) {
            if (this.workerThread == null) {
                this.workerThread = new HandlerThread(this.threadName, this.threadPriority);
                this.workerThread.start();
                this.workerHandler = new Handler(this.workerThread.getLooper(), this.messageCallback);
                ++this.startCount;
            }

            // Removing the idle message before enqueueing keeps the thread from quitting between
            // this post and the task.
            this.workerHandler.removeMessages(0);
            this.workerHandler.sendMessage(this.workerHandler.obtainMessage(1, r));
        }
    }

    /**
     * Runs the callable on the worker thread and waits up to timeoutMillis; it returns the
     * callable's value, or null if the callable threw, and throws InterruptedException("timeout")
     * when time runs out. Calling this on the worker thread itself blocks the thread that would
     * run the task, so it can only time out. For example, 500 ms becomes 500,000,000 ns of
     * waiting.
     */
    public final <T> T callWithTimeout(final Callable<T> callable, int timeoutMillis) throws InterruptedException {
        final ReentrantLock lock = new ReentrantLock();
        final Condition cond = lock.newCondition();
        final AtomicReference result = new AtomicReference();
        final AtomicBoolean running = new AtomicBoolean(true);
        this.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    result.set(callable.call());
                }
                catch (Exception e) {
                }
                lock.lock();
                try {
                    // running is cleared and signalled under the same lock the caller holds while
                    // checking it, so the signal cannot be missed between check and wait.
                    running.set(false);
                    cond.signal();
                } finally {
                    lock.unlock();
                }
            }
        });
        lock.lock();
        try {
            // This first check covers a task that finished before the caller took the lock.
            if (!running.get()) {
                return (T) result.get();
            }
            for (long timeout = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);;) {
                try {
                    // awaitNanos returns the remaining nanoseconds, and a value of zero or below
                    // means the full timeout has passed.
                    timeout = cond.awaitNanos(timeout);
                } catch (InterruptedException exception) {
                    // an interrupted wait keeps waiting until the timeout runs out
                }
                if (!running.get()) {
                    return (T) result.get();
                }
                if (timeout <= 0) {
                    throw new InterruptedException("timeout");
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
