package com.jallevio.personalcenter.coupons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.R;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * The coupon tabs keep each kind apart: a coupon past its end date is listed only under Expired,
 * marked so and with nothing to use, while a running one is listed under Available (one for no
 * listed products opens a product page that asks for no products and shows none). Without a
 * session the server refuses the list: the tab shows the error, not an empty list, and the login
 * starts (with no account on the device it fails and the page closes).
 */
public class CouponRulesTest extends ShopTestBase {
    @Test
    public void expiredCouponIsListedOnlyUnderExpired() throws Exception {
        Screens screens = new Screens(new File("target/screens-coupon-rules"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "eve@example.com");
        Store store = TestShop.server().store();
        List<JsonObject> coupons = store.accounts.get("eve@example.com").coupons;
        coupons.add(received(store, "WELCOME10", null));
        coupons.add(received(store, "PHONE15", "2026-02-01 00:00:00"));

        RouterNavigator.navigate(home, new VMPostcard("/personal/couponslist"));
        Activity page = screens.follow(home);
        ViewPager2 pager = page.findViewById(R.id.coupon_view_pager);
        List<String> available = List.of();
        for (int i = 0; i < 20 && !available.contains("Use"); i++) {
            Screens.settle(Duration.ofMillis(300));
            available = Screens.texts(tab(pager, 0));
        }
        assertTrue(available.toString(), available.contains("£10 off orders over £100"));
        assertFalse(available.toString(), available.contains("15% off phones"));
        // WELCOME10 applies to no listed products: its product page asks for none and lists none.
        int asked = TestShop.server().requests().size();
        tab(pager, 0).findViewById(R.id.coupo_use).performClick();
        Activity products = screens.follow(page);
        for (int i = 0; i < 20 && products.findViewById(R.id.coupon_prdinfo_lv).isShown(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertFalse(products.findViewById(R.id.coupon_prdinfo_lv).isShown());
        assertFalse("the page says so", Screens.texts(products.findViewById(R.id.no_content_layout)).isEmpty());
        List<String> sent = TestShop.server().requests().subList(asked, TestShop.server().requests().size());
        assertTrue(sent.toString(), sent.stream().noneMatch(r -> r.contains("/mcp/querySkuDetailDispInfo")));

        page.findViewById(R.id.expired_rb).performClick();
        Screens.settle(Duration.ofMillis(500));
        screens.save(page);
        assertEquals(2, pager.getCurrentItem());
        View expired = tab(pager, 2);
        List<String> shown = Screens.texts(expired);
        assertTrue(shown.toString(), shown.contains("15% off phones"));
        assertFalse(shown.toString(), shown.contains("£10 off orders over £100"));
        View mark = expired.findViewById(R.id.coupo_use);
        assertEquals(page.getString(R.string.personal_center_coupons_expired), ((android.widget.TextView) mark).getText().toString());
        mark.performClick();
        Screens.settle(Duration.ofMillis(300));
        assertNull("an expired coupon opens no product list", screens.follow(page));
    }

    @Test
    public void signedOutUserIsRefusedAndSentToTheLogin() {
        Screens screens = new Screens(new File("target/screens-coupon-signed-out"));
        Store store = TestShop.server().store();
        // no session on the server (one an earlier test of this process left behind ends here)
        store.accounts.values().forEach(store::signOut);
        Activity home = LoginJobTest.launch(screens);
        RouterNavigator.navigate(home, new VMPostcard("/personal/couponslist"));
        Activity page = screens.follow(home);
        ViewPager2 pager = page.findViewById(R.id.coupon_view_pager);
        View error = null;
        for (int i = 0; i < 20 && (error == null || !error.isShown()); i++) {
            Screens.settle(Duration.ofMillis(300));
            error = tab(pager, 0).findViewById(R.id.honor_channel_server_error);
        }
        screens.save(page);
        assertTrue("the list shows the server's refusal, not an empty list", error.isShown());
        assertFalse(tab(pager, 0).findViewById(R.id.no_content_layout).isShown());
        // the refusal starts the login; with no account on the device it fails and the page closes
        for (int i = 0; i < 20 && !page.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue(page.isFinishing());
    }

    /** The account's copy of a catalogue coupon, as receiving it stores it; endDate overrides its end. */
    private static JsonObject received(Store store, String batch, String endDate) {
        JsonObject c = store.catalog.coupon(batch).deepCopy();
        c.addProperty("couponCode", store.nextId("CP"));
        c.addProperty("state", "1");
        if (endDate != null) {
            c.addProperty("endDate", endDate);
        }
        return c;
    }

    private static View tab(ViewPager2 pager, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? pager : holder.itemView;
    }
}
