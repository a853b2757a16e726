package com.dorbebex.global.testing;

import android.webkit.CookieManager;

import com.android.vmalldata.constant.Env;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import app.core.LoginSession;
import com.jallevio.login.manager.NativeLoginManager;
import shopserver.ShopServer;

/**
 * The shop-server stand-in for the tests and the start: one per Robolectric sandbox (the app reads
 * its base URL once), started before the app is, and the setting pointed at it.
 */
public final class TestShop {
    private static ShopServer server;

    private TestShop() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Env.SERVER_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** The page at the URL, as a web view would load it (with the cookies the app's web views hold for it). */
    public static String fetch(String url) throws IOException {
        URLConnection http = new URL(url).openConnection();
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            http.setRequestProperty("Cookie", cookies);
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Robolectric makes a new Application for every test in one process, while the process's
     * statics stay: what Application.onCreate registers once per process is taken back after a test.
     */
    public static void endProcess() {
        LoginSession session = LoginSession.getInstance(RuntimeEnvironment.getApplication());
        if (EventBus.getDefault().isRegistered(session)) {
            EventBus.getDefault().unregister(session);
        }
        // The login manager keeps the application it was first given; the next test's is another.
        NativeLoginManager.getInstance(RuntimeEnvironment.getApplication()).context = null;
    }
}
