package com.jallevio.personalcenter.coupons.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * Job 12: a signed-in user who has received a coupon opens "my coupons" (/personal/couponslist),
 * sees it among the available ones, and taps Use to see the products it applies to.
 */
public class CouponsJobTest extends ShopTestBase {
    @Test
    public void receivedCouponIsListedWithItsProducts() throws Exception {
        Screens screens = new Screens(new File("target/screens-job12"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "cora@example.com");
        Store store = TestShop.server().store();
        JsonObject coupon = store.catalog.coupon("PHONE15").deepCopy();
        coupon.addProperty("couponCode", "CP-TEST-1");
        coupon.addProperty("state", "1");
        store.accounts.get("cora@example.com").coupons.add(coupon);

        RouterNavigator.navigate(home, new VMPostcard("/personal/couponslist"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof CouponsActivity);
        TextView use = null;
        for (int i = 0; i < 20 && use == null; i++) {
            Screens.settle(Duration.ofMillis(300));
            use = find(page.getWindow().getDecorView(), "Use");
        }
        String tree = screens.save(page);
        assertTrue(tree, tree.contains("15% off phones"));
        assertTrue(tree, use != null);

        use.performClick();
        Activity products = screens.follow(page);
        assertTrue(String.valueOf(products), products instanceof CouponInfoProductActivity);
        String shown = "";
        for (int i = 0; i < 20 && !shown.contains("Nova"); i++) {
            Screens.settle(Duration.ofMillis(300));
            shown = screens.save(products);
        }
        assertTrue(shown, shown.contains("Nova"));
    }

    private static TextView find(View view, String text) {
        for (View v : view.getTouchables()) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }
}
