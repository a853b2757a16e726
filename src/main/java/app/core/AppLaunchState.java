package app.core;

/**
 * How the app was started this time: the launch intent's action and URI, and whether a web page or
 * a notification pulled it up.
 */
public final class AppLaunchState {
    public static boolean hasAction;
    public static String launchUri = "";
    public static String launchAction;
    public static boolean wapLaunch;
    public static boolean notificationLaunch;

    private AppLaunchState() {
    }

    /**
     * 1 when a web page started the app, 2 when a notification did, 0 otherwise.
     */
    public static int getPullUpType() {
        if (wapLaunch) {
            return 1;
        }
        if (notificationLaunch) {
            return 2;
        }
        return 0;
    }
}
