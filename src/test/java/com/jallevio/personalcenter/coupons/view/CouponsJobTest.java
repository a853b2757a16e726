/*
 * A signed-in user receives the PHONE15 coupon from a product page's coupon popup, and the server
 * account is checked to hold exactly that coupon. The user then opens "my coupons" through the
 * router, waits for a visible Use, and taps it. The test waits for the coupon's product page to
 * list both Nova and Magic 5 Pro. Each wait polls for up to 6 s, and the account's coupon list in
 * the server store is the shared state both halves rely on.
 */
package com.jallevio.personalcenter.coupons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.product.view.ProductJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.stream.Collectors;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user receives a coupon from the coupon popup of a product page, opens "my
 * coupons" (/personal/couponslist), sees it among the available ones, and taps Use to see the
 * products it applies to.
 */
public class CouponsJobTest extends ShopTestBase {
    @Test
    public void receivedCouponIsListedWithItsProducts() throws Exception {
        Screens screens = new Screens(new File("target/screens-coupons"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "cora@example.com");
        Store.Account account = TestShop.server().store().accounts.get("cora@example.com");
        Activity product = ProductJobTest.openProduct(screens, "10001", "S10001-BK128");
        // Tapping the label row is what opens the coupon popup, read below as the application's
        // latest PopupWindow.
        product.findViewById(R.id.singleline_label_layout).performClick();
        ProductJobTest.await(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the coupon popup opens", popup != null && popup.isShowing());
        RecyclerView coupons = popup.getContentView().findViewById(R.id.coupon_recyclerview);
        // Only the rows the RecyclerView has laid out are children, so a PHONE15 row that is not
        // laid out is never clicked and the wait below times out.
        for (int i = 0; i < coupons.getChildCount(); i++) {
            View row = coupons.getChildAt(i);
            if (Screens.texts(row).contains("15% off phones")) {
                row.findViewById(R.id.coupon_receive_btn).performClick();
            }
        }
        // Receiving is asynchronous, so this waits for the server to record the coupon on the
        // account.
        for (int i = 0; i < 20 && account.coupons.isEmpty(); i++) {
            ProductJobTest.await(300);
        }
        // The account must hold exactly one coupon, PHONE15; a second receipt would give
        // "[PHONE15, PHONE15]" and fail here.
        assertEquals("[PHONE15]", account.coupons.stream().map(c -> c.get("batchCode").getAsString())
                .collect(Collectors.toList()).toString());

        RouterNavigator.navigate(home, new VMPostcard("/personal/couponslist"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof CouponsActivity);
        TextView use = null;
        // The list loads asynchronously, so this polls until find returns a shown, touchable "Use"
        // button.
        for (int i = 0; i < 20 && use == null; i++) {
            Screens.settle(Duration.ofMillis(300));
            use = find(page.getWindow().getDecorView(), "Use");
        }
        // save returns the view tree as text, which serves both as the failure message and as the
        // text searched.
        String tree = screens.save(page);
        assertTrue(tree, tree.contains("15% off phones"));
        assertTrue(tree, use != null);

        use.performClick();
        Activity products = screens.follow(page);
        assertTrue(String.valueOf(products), products instanceof CouponInfoProductActivity);
        String shown = "";
        // The loop stops only once both product names are in the saved tree; the tree is saved
        // again on each pass, so shown always holds the latest one.
        for (int i = 0; i < 20 && !(shown.contains("Nova") && shown.contains("Magic 5 Pro")); i++) {
            Screens.settle(Duration.ofMillis(300));
            shown = screens.save(products);
        }
        assertTrue(shown, shown.contains("Nova") && shown.contains("Magic 5 Pro"));
    }

    /**
     * find searches only the touchable views under the given view and returns the first shown
     * TextView whose text equals the given text exactly, or null if there is none; a hidden "Use",
     * or one that cannot be touched, is not found.
     */
    private static TextView find(View view, String text) {
        for (View v : view.getTouchables()) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }
}
