package com.huawei.hms.framework.network.grs;

import android.content.Context;

/**
 * Stand-in for the HMS GRS (global route service) client (not served). The route service is not
 * rebuilt: every service's URL is the shop server of the setting shop.server (system property),
 * the same setting the app's base URLs come from; without the setting it answers an empty URL, as
 * GRS does for an unknown service.
 */
public final class GrsApi {
    private static GrsBaseInfo baseInfo;

    private GrsApi() {
    }

    public static int grsSdkInit(Context context, GrsBaseInfo info) {
        baseInfo = info;
        return 0;
    }

    public static String synGetGrsUrl(String serviceName, String key) {
        String server = System.getProperty("shop.server", "");
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }
}
