package app.core;

/**
 * The name that the screens and tasks use for the HTTP helpers of BaseHttpClient.
 */
public class BaseHttpManager extends BaseHttpClient {
    public static void execute(Runnable runnable) {
        runTask(runnable);
    }
}
