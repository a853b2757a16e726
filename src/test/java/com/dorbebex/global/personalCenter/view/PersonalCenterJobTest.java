/*
 * Seeds an account on the test server with one coupon and signs it out. It then launches the app
 * and follows the Me tab through sign-in, the orders, coupons and points pages, the profile and
 * the logout. openMeTab picks tab 4 of the bottom bar and returns the root of the personal centre,
 * whose text views the test keeps and reads at each step. waitFor polls a condition so replies
 * from the server can reach those views. The shared Store.Account is checked too: its euid is set
 * while signed in and null after logout.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.order.view.OrderAllListActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.coupons.view.CouponsActivity;
import com.jallevio.personalcenter.profile.MyInfoActivity;
import com.jallevio.uikit.view.PicAndDoubleTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.Store;

/**
 * The home's Me tab shows the personal centre; once the user has signed in it shows the
 * account and its points and coupons as the server holds them, its list opens the orders, coupons
 * and points pages, the profile page shows the account,
 * and logging out from the settings ends the server's session and brings back the signed-out centre.
 */
public class PersonalCenterJobTest extends ShopTestBase {
    /**
     * The account name, which the centre also shows as the user name once signed in.
     */
    private static final String NAME = "mia@example.com";

    @Test
    public void personalCentreShowsTheAccountUntilLogOut() throws Exception {
        Screens screens = new Screens(new File("target/screens-personal"));
        Store store = TestShop.server().store();
        // store.signIn hands back the account to seed; signing it out again leaves the app to make
        // its own session later.
        Store.Account account = store.signIn(NAME);
        // deepCopy leaves the catalog's WELCOME10 coupon unchanged while the copy gets its own
        // code and state 1, making it the account's one coupon.
        JsonObject coupon = store.catalog.coupon("WELCOME10").deepCopy();
        coupon.addProperty("couponCode", "CP-MINE-1");
        coupon.addProperty("state", "1");
        account.coupons.add(coupon);
        store.signOut(account);

        Activity home = LoginJobTest.launch(screens);
        View mine = openMeTab(home);
        TextView login = mine.findViewById(R.id.tv_login);
        TextView userName = mine.findViewById(R.id.tv_user_name);
        TextView points = mine.findViewById(R.id.tv_top_point_num);
        TextView coupons = mine.findViewById(R.id.tv_top_coupons_num);
        // Signed out, the centre offers the login entry.
        assertEquals(View.VISIBLE, login.getVisibility());

        LoginJobTest.signIn(home, NAME);
        // A non-null euid on the shared account is the server's record of the session.
        assertNotNull("the server holds the session", account.euid);
        String balance = String.valueOf(account.pointBalance());
        // Waits until the points text equals the account's balance and the coupon count reads 1,
        // that is until the server's replies have reached the header.
        waitFor(() -> balance.contentEquals(points.getText()) && "1".contentEquals(coupons.getText()));
        screens.save(home);
        assertEquals(View.GONE, login.getVisibility());
        assertTrue(userName.isShown());
        assertEquals(NAME, userName.getText().toString());
        assertEquals(balance, points.getText().toString());
        assertEquals("1", coupons.getText().toString());

        // The page's list opens the account's orders, coupons and points.
        Map<String, Class<?>> pages = Map.of("My orders", OrderAllListActivity.class,
                "Coupons", CouponsActivity.class, "Points", PointsDetailActivity.class);
        for (Map.Entry<String, Class<?>> entry : pages.entrySet()) {
            // Spaces the taps 900 ms apart so the centre has settled before the next cell is
            // searched.
            Screens.settle(Duration.ofMillis(900));
            // Each cell is found by its title, then its re_root child is tapped.
            cell(mine, entry.getKey()).findViewById(R.id.re_root).performClick();
            Activity page = screens.follow(home);
            assertTrue(entry.getKey() + " opens " + page, entry.getValue().isInstance(page));
        }

        mine.findViewById(R.id.rl_profile).performClick();
        Activity profile = screens.follow(home);
        assertTrue(String.valueOf(profile), profile instanceof MyInfoActivity);
        String shown = screens.save(profile);
        // The 15-character name shows as its first letter and 14 stars. The saved text tree also
        // holds the address with its local part masked after the first letter.
        assertTrue(shown, Screens.texts(profile.getWindow().getDecorView()).contains("m**************"));
        assertTrue(shown, shown.contains("m**@example.com"));

        mine.findViewById(R.id.rl_setting).performClick();
        Activity settings = screens.follow(home);
        assertTrue(String.valueOf(settings), settings instanceof SettingSecondActivity);
        View logout = settings.findViewById(R.id.setting_logout_btn);
        assertTrue(logout.isShown());
        logout.performClick();
        // The logout tap shows a confirm dialog, which ShadowDialog hands back as the latest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.settle(Duration.ofMillis(300));
        screens.saveWindow(confirm.getWindow(), "LogoutDialog");
        // dialog_btn_one confirms the logout.
        confirm.findViewById(R.id.dialog_btn_one).performClick();
        // Polls until the login entry shows again, the sign that the centre is back in its
        // signed-out state.
        waitFor(() -> login.isShown());
        screens.save(home);
        assertNull("the server ended the session", account.euid);
        assertEquals(View.GONE, userName.getVisibility());
        // Signed out, points and coupons both read 0 again.
        assertEquals("0", points.getText().toString());
        assertEquals("0", coupons.getText().toString());
    }

    /** Taps the Me tab of the home's bottom bar; returns the personal centre it shows. */
    static View openMeTab(Activity home) {
        ViewGroup bar = home.findViewById(R.id.bottom_navigation);
        // Child 4 of the bar is tapped; the pager check below confirms that page 4 is current.
        bar.getChildAt(4).performClick();
        Screens.settle(Duration.ofMillis(1000));
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(4, pager.getCurrentItem());
        // Returns the root view of mine_header, so callers can find every view of the centre from
        // there.
        return pager.findViewById(R.id.mine_header).getRootView();
    }

    /** The Me page's list cell titled so. */
    private static View cell(View view, String title) {
        // Matches a PicAndDoubleTextView whose shown texts include the title as a whole string.
        return Screens.find(view, v -> v instanceof PicAndDoubleTextView && Screens.texts(v).contains(title));
    }

    static void waitFor(BooleanSupplier shown) {
        // Up to 30 polls of 300 ms, about 9 seconds; it returns quietly on timeout, so callers
        // assert the state afterwards.
        for (int i = 0; i < 30 && !shown.getAsBoolean(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
    }
}
