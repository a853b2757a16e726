package app.core;

/**
 * Told by ExceptionHandlers about exceptions that reach the top of a thread.
 */
public abstract class BaseExceptionListener {
    public abstract void onUncaughtExceptionHappened(Throwable throwable);

    public abstract void onBandageExceptionHappened(Throwable throwable);
}
