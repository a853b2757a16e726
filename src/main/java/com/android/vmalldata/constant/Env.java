package com.android.vmalldata.constant;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the app finds its shop server. One setting gives it: the system property
 * {@code shop.server}, a base URL such as http://127.0.0.1:1234. Every built-in base URL derives
 * from it; the sites handed out by the route query then point at the same server.
 */
public final class Env {
    public static final String SERVER_PROPERTY = "shop.server";

    public static final String BASE_URL = server() + "/";

    public static final String BASE_URL_HTTP = BASE_URL;

    public static final String HOST = URI.create(BASE_URL).getHost();

    public static final boolean IS_HUAWEI = false;

    /**
     * Site id to the account host of that site (its base URL, the sign-in pages are under it).
     * All sites are served by the one server, so every id answers with its base URL.
     */
    public static final Map<Integer, String> SITE_LIST = new HashMap<Integer, String>() {
        @Override
        public String get(Object siteId) {
            return BASE_URL;
        }
    };

    private Env() {
    }

    /** The server's base URL as set now, without a trailing slash. */
    public static String server() {
        String server = System.getProperty(SERVER_PROPERTY, "http://localhost");
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
