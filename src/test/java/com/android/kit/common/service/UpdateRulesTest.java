package com.android.kit.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.android.vmalldata.bean.UpdateInfo;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.core.BaseHttpClient;
import app.core.VersionCheckTask;
import shopserver.Store;

/**
 * The version comparison the update check rests on: what each server answer becomes for a check the
 * app starts by itself and for one the user asks for (55 offer, 58 up to date, 62 forced update,
 * 91 nothing to show).
 */
public class UpdateRulesTest extends ShopTestBase {
    @Test
    public void olderForcedAndNewerVersionsAreToldApart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);

        // The server's version "1" is older than the installed one.
        assertEquals(91, check(false));
        assertEquals(58, check(true));

        // The installed version is on the server's forced-update list.
        JsonObject forced = new JsonObject();
        forced.addProperty("versionCode", String.valueOf(installed.versionCode));
        forced.addProperty("versionName", installed.versionName);
        JsonArray list = new JsonArray();
        list.add(forced);
        Store store = TestShop.server().store();
        synchronized (store) {
            store.appVersion.add("forceUpdateVersions", list);
        }
        assertEquals("an automatic check forces the update", 62, check(false));
        assertEquals("the user's own check is not forced", 58, check(true));
        synchronized (store) {
            store.appVersion.remove("forceUpdateVersions");
        }

        TestShop.server().publishVersion(String.valueOf(installed.versionCode + 1), "next", "Faster checkout");
        assertEquals(55, check(false));
        assertEquals(55, check(true));
    }

    /** Runs the program's version check and returns the notify type of the result it posts. */
    private static int check(boolean manual) {
        Result result = new Result();
        EventBus.getDefault().register(result);
        try {
            BaseHttpClient.runTask(new VersionCheckTask(RuntimeEnvironment.getApplication(), 2, manual));
            for (int i = 0; i < 40 && result.info == null; i++) {
                Screens.settle(Duration.ofMillis(100));
            }
        } finally {
            EventBus.getDefault().unregister(result);
        }
        assertNotNull("the check posts its result", result.info);
        return result.info.obtainNotifyType();
    }

    public static final class Result {
        volatile UpdateInfo info;

        @Subscribe
        public void onEvent(UpdateInfo posted) {
            info = posted;
        }
    }
}
