package app.core;

/**
 * Runs a request task in the background.
 */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    public static void execute(Runnable task) {
        BaseHttpClient.runTask(task);
    }
}
