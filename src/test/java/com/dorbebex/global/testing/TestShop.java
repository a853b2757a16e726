package com.dorbebex.global.testing;

import com.android.vmalldata.constant.Env;

import java.io.IOException;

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
}
