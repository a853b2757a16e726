package app.core;

import java.util.HashMap;

/**
 * Settings of the account (UP) login: the signed-in user, the site and the UP host of each key.
 */
public final class UpAccountConfig {
    public static String userId = "";
    public static String accessToken = "";
    public static String siteId = "";
    public static boolean useTestEnv;
    public static boolean isOverseas;
    public static HashMap<Integer, String> upHosts = new HashMap<>();
    public static String appPackageName = "";
    public static String accountPackageName = "";

    private UpAccountConfig() {
    }
}
