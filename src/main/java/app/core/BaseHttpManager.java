package app.core;

/**
 * The name that the screens and tasks use for the HTTP helpers of HttpClient2.
 */
public class BaseHttpManager extends HttpClient2 {
    public static void execute(Runnable runnable) {
        runTask(runnable);
    }
}
