package app.core;

/**
 * Installs the process-wide handler of uncaught exceptions. The listener hears of each one first;
 * the handler that was installed before then handles it as usual.
 */
public final class ExceptionHandlers {
    private static BaseExceptionListener listener;

    private ExceptionHandlers() {
    }

    public static synchronized void setExceptionListener(BaseExceptionListener exceptionListener) {
        final boolean installed = listener != null;
        listener = exceptionListener;
        if (installed) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                BaseExceptionListener current = listener;
                if (current != null) {
                    current.onUncaughtExceptionHappened(throwable);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
