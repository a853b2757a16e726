/*
 * Opens the home screen from its route and checks the parts built from the server's templates.
 * These are the bottom bar's five tab labels, the home tab's page request and content, the switch
 * to the second tab with its page request, and the UIKit "more" route opening page 2 on its own
 * screen. A second test uses the login test's helpers to sign in with an account added to the
 * device. The requested helper checks request paths against the test server's log by substring.
 */
package com.dorbebex.global.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dorbebex.global.R;
import com.dorbebex.global.home.view.HomeActivityHelper;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.huawei.cloudservice.CloudAccountManager;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.uikit.UIKitSubTabActivity;
import com.jallevio.uikit.utils.UIKitConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterInvoker;
import app.core.RouterNavigator;

/**
 * The home screen (/page/main) builds its bottom bar and home tab from the server's
 * templates, the bar switches to another tab's page, and a card's "more" route opens a page's screen.
 */
public class HomeJobTest extends ShopTestBase {
    @Test
    public void homeShowsTheServersPagesAndTheBarSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-home"));
        RouterNavigator.navigate(app, new VMPostcard("/page/main"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route /page/main opens a screen", next);
        JallevioWapActivity home = (JallevioWapActivity) screens.start(next);
        Screens.settle(Duration.ofMillis(3000));
        screens.save(home);

        // A gone error layout shows the templates loaded.
        assertEquals(View.GONE, home.findViewById(R.id.home_error_layout).getVisibility());
        ViewGroup bar = home.findViewById(R.id.bottom_navigation);
        List<String> tabs = Screens.texts(bar);
        // The tab labels in bar order, compared as a single string.
        assertEquals("[Home, Category, Explore, Cart, Me]", tabs.toString());
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(0, pager.getCurrentItem());
        List<String> shown = Screens.texts(pager);
        assertTrue(shown.toString(), shown.contains("Home"));
        assertTrue(shown.toString(), shown.contains("Phones"));
        // Page 1 is requested for the home tab.
        assertTrue(requested("/mcp/content/getPageInfoList?pageIdList=1"));

        // Child 1 is the Category tab. Both the pager and the activity's current tab must move to
        // 1, and page 2 must be requested.
        bar.getChildAt(1).performClick();
        Screens.settle(Duration.ofMillis(2000));
        screens.save(home);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, home.getCurrentTab());
        assertTrue(requested("/mcp/content/getPageInfoList?pageIdList=2"));

        // A card's "more" route, as UIKitDataManager builds it, opens that page on its own screen.
        RouterInvoker.invokeJumpUrl(app, UIKitConstant.UIKIT_ACTIVITY_URL + 2);
        UIKitSubTabActivity more = (UIKitSubTabActivity) screens.start(shadowOf(app).getNextStartedActivity());
        Screens.settle(Duration.ofMillis(2000));
        screens.save(more);
        // The page id comes from the route's trailing 2.
        assertEquals(2, more.getPageId());
        shown = Screens.texts(more.getWindow().getDecorView());
        // Laptops must be shown and the server-error text must be absent, so a failed page load
        // fails the test.
        assertTrue(shown.toString(), shown.contains("Laptops") && !shown.contains(more.getString(R.string.c_server_error)));
    }

    /** The home screen's native login entry opens the sign-in page, and the account on the device signs in. */
    @Test
    public void nativeLoginEntrySignsTheUserIn() throws Exception {
        Activity home = LoginJobTest.launch(new Screens(new File("target/screens-home-login")));
        // Adds the user's account on the device before the login entry is used.
        CloudAccountManager.addAccount(home, "u-mia", "mia@example.com", "mia@example.com", "mia@example.com", "", 1, "GB");
        HomeActivityHelper.loginNative(home);
        Screens.settle(Duration.ofMillis(1500));
        // Accepts the sign-in page for this account, after which native login must report the user
        // as signed in.
        LoginJobTest.acceptLoginPage("mia@example.com");
        assertTrue(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));
    }

    /**
     * True when any logged request contains the given path and query as a substring.
     */
    private static boolean requested(String request) {
        return TestShop.server().requests().stream().anyMatch(r -> r.contains(request));
    }
}
