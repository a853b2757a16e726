/*
 * Opens the app's web screens through its own routing: openWap uses an app link for the wap
 * screen, and openShopDoc uses the shop-doc jump for single pages. The engine's callbacks are then
 * driven by hand through the web view's shadow. They are the page client's onPageStarted, the
 * chrome client's onJsAlert, and the JavaScript interface object registered under
 * "jallevioAndroid". loadSiteSettings runs the settings task the splash runs and waits for the
 * SystemConfig event; the white-list test calls it before opening its page. WebPageRulesTest
 * reuses openWap and openShopDoc.
 */
package com.dorbebex.global.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.bean.SystemConfig;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.splash.StartJobTest;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.BaseHttpClient;
import app.core.JsCommonMethod;
import app.core.LocationSubscribeTask;
import app.core.RouterInvoker;

/**
 * The app's web screens load the stand-in's pages, keep to the white list the site
 * settings give, and answer the page's script through the bridge "jallevioAndroid".
 */
public class WebPageJobTest extends ShopTestBase {
    /**
     * Screenshots of every screen these tests open are saved under target/screens-web.
     */
    private final Screens screens = new Screens(new File("target/screens-web"));

    @Test
    public void aWapLinkOpensTheServersPage() {
        Application app = RuntimeEnvironment.getApplication();
        String page = TestShop.server().baseUrl() + "/wap/UK/index.html";
        // The page travels URL-encoded in the link's url parameter, yet the wap screen loads it
        // unchanged.
        Activity wap = openWap(screens, app, page);
        assertEquals(page, shadowOf((WebView) wap.findViewById(R.id.home_webview)).getLastLoadedUrl());
    }

    @Test
    public void aPageOutsideTheWhiteListIsHandedOnAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings are loaded first, so the white list is known before the page starts.
        loadSiteSettings();
        String page = TestShop.server().baseUrl() + "/content/501.html";
        Activity web = openShopDoc(screens, app, page);
        WebView view = web.findViewById(R.id.singleWbView);
        String loaded = shadowOf(view).getLastLoadedUrl();
        // The shop-doc screen appends operation_type=app. This address has no query, so it is
        // joined with "?".
        assertEquals(page + "?operation_type=app", loaded);

        // The engine tells the page client of each page it starts.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The test calls onPageStarted itself, as the engine would.
        client.onPageStarted(view, loaded, null);
        assertFalse("the server's own page is kept", web.isFinishing());
        String outside = "https://elsewhere.example/offer.html";
        // An address off the list finishes the screen and hands the same address on in an
        // ACTION_VIEW intent.
        client.onPageStarted(view, outside, null);
        assertTrue("a page outside the list closes the screen", web.isFinishing());
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(outside, viewer.getDataString());

        // A link that is no web address is not loaded at all.
        Activity local = openShopDoc(screens, app, "file:///sdcard/offer.html");
        // A file: address leaves the web view with no loaded URL at all.
        assertNull(shadowOf((WebView) local.findViewById(R.id.singleWbView)).getLastLoadedUrl());
    }

    @Test
    public void thePagesScriptReachesTheAppThroughTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        Activity web = openShopDoc(screens, app, TestShop.server().baseUrl() + "/content/501.html");
        // The bridge is fetched by the name the page's script uses. The cast lets the test call
        // the bridge's methods directly.
        JsCommonMethod bridge = (JsCommonMethod) shadowOf((WebView) web.findViewById(R.id.singleWbView))
                .getJavascriptInterface("jallevioAndroid");
        assertNotNull("the page's script finds jallevioAndroid", bridge);

        // A ProductShare message with TITLE puts that title into the search bar. The settle lets
        // the action run before the check.
        bridge.actionByParam("{\"TYPE\":\"ProductShare\",\"TITLE\":\"Night offers\"}");
        Screens.settle(Duration.ofMillis(200));
        SearchBar bar = web.findViewById(R.id.action_bar);
        assertTrue(Screens.texts(bar).toString(), Screens.texts(bar).contains("Night offers"));

        bridge.actionByParam("{\"TYPE\":\"Index\"}");
        Screens.settle(Duration.ofMillis(200));
        // The Index action routes to the home screen with JUMP_TAB_TYPE 0. The default of -1 tells
        // a missing extra apart from 0.
        Intent home = shadowOf(web).getNextStartedActivity();
        assertNotNull("the bridge routes to the home screen", home);
        assertEquals(JallevioWapActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("JUMP_TAB_TYPE", -1));

        // finishRushPage closes the screen that owns the bridge.
        bridge.finishRushPage();
        assertTrue(web.isFinishing());
    }

    /** Each alert() of the page shows its message and waits until the user taps OK. */
    @Test
    public void eachAlertOfThePageWaitsForItsOwnTap() {
        Application app = RuntimeEnvironment.getApplication();
        Activity wap = openWap(screens, app, TestShop.server().baseUrl() + "/wap/UK/index.html");
        WebView view = wap.findViewById(R.id.home_webview);
        // Each JsResult records confirm as true and cancel as false into answers. Before each tap,
        // answers.size() must equal the message's index, 0 for "Saved" and 1 for "Sent", which
        // shows the page has had no answer yet.
        List<Boolean> answers = new ArrayList<>();
        List<String> messages = List.of("Saved", "Sent");
        for (String message : messages) {
            shadowOf(view).getWebChromeClient().onJsAlert(view, view.getUrl(), message,
                    new JsResult(result -> answers.add(result.getResult())));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(message, dialog.isShowing());
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("the page waits for the tap", messages.indexOf(message), answers.size());
            // Only the OK tap answers the alert. Two taps give [true, true].
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle(Duration.ofMillis(100));
        }
        assertEquals(List.of(true, true), answers);
    }

    /** A wap page opened by its app link (jallevio://.../page/wap?url=...). */
    static Activity openWap(Screens screens, Application app, String page) {
        RouterInvoker.invokeJumpUrl(app, "jallevio://com.global.honor/page/wap?url=" + Uri.encode(page));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route /page/wap opens a screen", next);
        Activity wap = screens.start(next);
        screens.save(wap);
        assertTrue(wap instanceof WapWebActivity);
        return wap;
    }

    /** A web page opened by its link, as the cards and pushes open it (/page/shopdc). */
    static Activity openShopDoc(Screens screens, Application app, String page) {
        // The site list is loaded before the jump, and the page travels in the extras under "url".
        // The started screen must be ShopDocWebActivity.
        StartJobTest.loadSites(app);
        Map<String, String> extras = new HashMap<>();
        extras.put("url", page);
        JumpActivityUtils.jump2ShopDcOrBrowserByUrl(app, extras);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route /page/shopdc opens a screen", next);
        Activity web = screens.start(next);
        screens.save(web);
        assertTrue(web instanceof ShopDocWebActivity);
        return web;
    }

    /** The site settings, loaded as the splash loads them; they hold the web white list. */
    public static void loadSiteSettings() {
        // The receiver is registered before the task runs, so the posted event cannot be missed.
        // The wait polls up to 40 times at 250 ms, about 10 seconds. Unregistering comes before
        // the asserts, so a failure leaves no subscriber on the default bus.
        SettingsReceiver receiver = new SettingsReceiver();
        EventBus.getDefault().register(receiver);
        BaseHttpClient.runTask(new LocationSubscribeTask(RuntimeEnvironment.getApplication(), "SplashActivity"));
        for (int i = 0; i < 40 && receiver.loaded == null; i++) {
            Screens.settle(Duration.ofMillis(250));
        }
        EventBus.getDefault().unregister(receiver);
        assertNotNull("the site settings load", receiver.loaded);
        assertTrue(receiver.loaded.isSuccess());
    }

    /** Receives the settings the load posts (the splash's onEvent(SystemConfig)). */
    public static final class SettingsReceiver {
        /**
         * Stays null until the event arrives, and the waiting loop stops on the first non-null
         * value.
         */
        SystemConfig loaded;

        /**
         * ThreadMode.MAIN delivers the event on the main thread, where the waiting loop reads
         * loaded.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SystemConfig data) {
            loaded = data;
        }
    }
}
