/*
 * Opens screens with WebPageJobTest's helpers and then acts on them directly. It calls the web
 * view's clients, the bridge object and the shadow's history, and switches the shadow network on
 * and off. The page field is built when the test object is constructed, from the test server's
 * base URL, so every test starts from document 501. The bridge helper reads the interface
 * registered under "jallevioAndroid" from a screen's singleWbView. The second test shows that two
 * screens answer through separate bridges.
 */
package com.dorbebex.global.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.time.Duration;

import app.core.JsCommonMethod;

/**
 * The rules the web pages rest on: a failed page shows its error and the refresh loads it again;
 * the bridge's actions reach only the screen whose page sent them; a share calls the page back
 * with a plain call only.
 */
public class WebPageRulesTest extends ShopTestBase {
    private final Screens screens = new Screens(new File("target/screens-web-rules"));
    /**
     * Shop-doc screens load this address with ?operation_type=app appended, while the wap screen
     * loads it unchanged.
     */
    private final String page = TestShop.server().baseUrl() + "/content/501.html";

    @Test
    public void aFailedPageShowsItsErrorAndTheRefreshLoadsItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Activity wap = WebPageJobTest.openWap(screens, app, page);
        WebView view = wap.findViewById(R.id.home_webview);
        View refresh = wap.findViewById(R.id.refresh_layout);

        // The server answers the page with 500: the engine tells the page client.
        shadowOf(view).getWebViewClient().onReceivedHttpError(view, LoginJobTest.request(page),
                new WebResourceResponse("text/html", "utf-8", 500, "Server Error", null, null));
        // A server error shows the server-error layout in place of the web view, and the first
        // text of the refresh layout is the system_busy message.
        assertEquals(View.VISIBLE, wap.findViewById(R.id.honor_channel_server_error).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(wap.getString(R.string.system_busy), Screens.texts(refresh).get(0));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network is kept so it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // With no active network, the refresh shows the network error instead and hides the server
        // error.
        refresh.performClick();
        assertEquals(View.VISIBLE, wap.findViewById(R.id.honor_channel_network_error).getVisibility());
        assertEquals(View.GONE, wap.findViewById(R.id.honor_channel_server_error).getVisibility());

        network.setActiveNetworkInfo(online);
        // Once online again, the refresh hides the error layout, shows the web view and loads the
        // same address again.
        refresh.performClick();
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theBridgesActionsReachOnlyTheScreenWhosePageSentThem() {
        Application app = RuntimeEnvironment.getApplication();
        Activity first = WebPageJobTest.openShopDoc(screens, app, page);
        Activity second = WebPageJobTest.openShopDoc(screens, app, TestShop.server().baseUrl() + "/content/502.html");
        // Every message below goes only through the second screen's bridge.
        JsCommonMethod bridge = bridge(second);

        bridge.actionByParam("{\"TYPE\":\"ProductShare\",\"TITLE\":\"Second page\"}");
        bridge.actionByParam("{\"TYPE\":\"AllowPullDownRefresh\"}");
        // A message that is not JSON and a message with an unknown TYPE are both ignored: they
        // start nothing and raise nothing.
        bridge.actionByParam("not a message");
        bridge.actionByParam("{\"TYPE\":\"NoSuchAction\"}");
        Screens.settle(Duration.ofMillis(200));
        assertTrue(Screens.texts(second.findViewById(R.id.action_bar)).contains("Second page"));
        assertFalse(Screens.texts(first.findViewById(R.id.action_bar)).contains("Second page"));
        // AllowPullDownRefresh enables pull-to-refresh only on the screen that sent it; the first
        // screen's stays disabled.
        assertTrue(second.findViewById(R.id.swipe_refresh_layout).isEnabled());
        assertFalse(first.findViewById(R.id.swipe_refresh_layout).isEnabled());
        assertNull("nothing else is opened", shadowOf(second).getNextStartedActivity());

        // Once the screen is closing its page's calls are dropped.
        bridge.finishRushPage();
        // The Index action would normally open the home screen. After finishRushPage it starts
        // nothing, and the first screen stays open.
        bridge.actionByParam("{\"TYPE\":\"Index\"}");
        Screens.settle(Duration.ofMillis(200));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(first.isFinishing());
    }

    @Test
    public void aShareCallsThePageBackWithAPlainCallOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Activity web = WebPageJobTest.openShopDoc(screens, app, page);
        WebView view = web.findViewById(R.id.singleWbView);
        JsCommonMethod bridge = bridge(web);

        // The share wraps a send intent in a chooser, with the page address as its text. The
        // callbackFunction is then loaded into the page as a javascript: URL.
        bridge.shareCallback("{\"title\":\"Night photos\",\"url\":\"" + page + "\",\"callbackFunction\":\"shareDone('ok')\"}");
        Screens.settle(Duration.ofMillis(200));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("javascript:shareDone('ok')", shadowOf(view).getLastLoadedUrl());

        // A callback with a second statement after ";" is not loaded, so the last loaded URL is
        // still the first callback.
        bridge.shareCallback("{\"url\":\"" + page + "\",\"callbackFunction\":\"shareDone();location='http://elsewhere.example'\"}");
        Screens.settle(Duration.ofMillis(200));
        assertEquals("javascript:shareDone('ok')", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backLeavesForThePageTheLinkNamesOrClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String back = TestShop.server().baseUrl() + "/content/502.html";
        // The backto value is URL-encoded into the page's query.
        Activity web = WebPageJobTest.openShopDoc(screens, app, page + "?backto=" + Uri.encode(back));
        WebView view = web.findViewById(R.id.singleWbView);
        // The engine keeps each page it loads in the history.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        // Back loads the backto address, with operation_type=app appended, and keeps the screen
        // open.
        assertEquals(back + "?operation_type=app", shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        Activity plain = WebPageJobTest.openShopDoc(screens, app, page);
        WebView only = plain.findViewById(R.id.singleWbView);
        shadowOf(only).pushEntryToHistory(shadowOf(only).getLastLoadedUrl());
        // With no backto and a single history entry, back closes the screen.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        // A next page whose address holds "backto" but no backto parameter: back goes to the page before.
        Activity next = WebPageJobTest.openShopDoc(screens, app, page);
        WebView two = next.findViewById(R.id.singleWbView);
        shadowOf(two).pushEntryToHistory(shadowOf(two).getLastLoadedUrl());
        // This address holds "backto" only in its path. Back therefore uses the history and calls
        // goBack exactly once.
        shadowOf(two).pushEntryToHistory(TestShop.server().baseUrl() + "/content/backtoschool.html");
        next.onBackPressed();
        assertEquals(1, shadowOf(two).getGoBackInvocations());
        assertFalse(next.isFinishing());
    }

    @Test
    public void thePagesAccountSwitchOpensTheAccountApp() {
        Activity web = WebPageJobTest.openShopDoc(screens, RuntimeEnvironment.getApplication(), page);
        // The account SDK's stand-in tells that the account app is on the device.
        bridge(web).changeAccount();
        Intent account = shadowOf(web).getNextStartedActivity();
        assertEquals("com.huawei.hwid.ACTION_MAIN_SETTINGS", account.getAction());
        assertEquals("com.huawei.hwid", account.getPackage());
    }

    /**
     * Reads the bridge that a screen's singleWbView registered under the name its page's script
     * uses.
     */
    private static JsCommonMethod bridge(Activity web) {
        return (JsCommonMethod) shadowOf((WebView) web.findViewById(R.id.singleWbView))
                .getJavascriptInterface("jallevioAndroid");
    }
}
