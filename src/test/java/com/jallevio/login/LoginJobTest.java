package com.jallevio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.manager.NativeLoginManager;

import com.android.vmalldata.runnable.QueryRouteRunnable;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.greenrobot.eventbus.EventBus;
import shopserver.Store;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * A user whose account is on the device logs in through LoginManager (the account SDK
 * hands the account over, the CAS page issues the ticket, the server's casLogin the session), then
 * logs out again.
 */
public class LoginJobTest extends ShopTestBase {
    @Test
    public void userLogsInAndOut() throws Exception {
        Screens screens = new Screens(new File("target/screens-login"));
        Activity home = launch(screens);
        signIn(home, "anna@example.com");
        assertTrue(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));
        Store.Account account = TestShop.server().store().accounts.get("anna@example.com");
        assertNotNull("the server's casLogin signed the account in", account);
        assertNotNull("the server holds the session", account.euid);

        LoginManager.getInstance().logout(LoginConstants.LoginFunction.NATIVE_UP, home);
        Screens.settle(Duration.ofMillis(1500));
        assertFalse(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));
        assertEquals("the server ended the session", null, account.euid);
    }

    /**
     * Signs the account in as the program does: the account SDK has it on the device,
     * LoginManager.startLogin opens the CAS page, whose autoLogin redirects with the ticket.
     */
    public static void signIn(Activity from, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CloudAccountManager.addAccount(context, "u-" + name, name, name, name, "", 1, "GB");

        LoginManager.getInstance().startLogin(from, "test");
        Screens.settle(Duration.ofMillis(1500));
        acceptLoginPage(name);
    }

    /**
     * The account (on the device) accepts the CAS sign-in page that a LoginManager.startLogin
     * opened, wherever it was started from.
     */
    public static void acceptLoginPage(String name) throws Exception {
        WebView page = loginPage();
        ShadowWebView shadowPage = shadowOf(page);
        String loaded = shadowPage.getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("CAS/mobile/stLogin.html?service="));
        // The sign-in page's autoLogin(package, account, token) goes to its service URL with the
        // ticket; the WebView asks the client whether to load it.
        WebViewClient client = shadowPage.getWebViewClient();
        client.onPageFinished(page, loaded);
        String service = Uri.parse(loaded).getQueryParameter("service");
        String redirect = service + (service.contains("?") ? "&" : "?") + "ticket=ST-" + Uri.encode(name);
        assertTrue(client.shouldOverrideUrlLoading(page, request(redirect)));
        for (int i = 0; i < 20 && !LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
    }

    private static WebView loginPage() throws Exception {
        Field field = NativeLoginManager.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(NativeLoginManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull("the login opens the CAS page", page);
        return page;
    }

    /** A main-frame GET request for the URL, as the engine hands it to the page client. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The site a returning user chose (the start's splash is not in the build yet): the route
     * answer the start asks for, kept as the splash keeps it, and the United Kingdom chosen.
     */
    static void chooseUnitedKingdom() {
        Context context = RuntimeEnvironment.getApplication();
        SiteCatcher catcher = new SiteCatcher();
        EventBus.getDefault().register(catcher);
        new QueryRouteRunnable(context).execute();
        EventBus.getDefault().unregister(catcher);
        assertNotNull("the server answers the site routes", catcher.site);
        com.ixlavik.framework.utils.CommonUtils.setQuerySiteEntity(catcher.site);
        SharedPerformanceManager.newInstance().saveString("CURRENT_COUNTRY_CODE", "UK");
    }

    public static final class SiteCatcher {
        QuerySiteEntity site;

        @Subscribe
        public void onEvent(QuerySiteEntity entity) {
            site = entity;
        }
    }

    /** The home screen (route /page/main), as the start opens it. */
    public static Activity launch(Screens screens) {
        chooseUnitedKingdom();
        Context context = RuntimeEnvironment.getApplication();
        Activity home = screens.start(new Intent(context, com.dorbebex.global.home.view.JallevioWapActivity.class));
        Screens.settle(Duration.ofMillis(1000));
        return home;
    }
}
