/*
 * Drives the V-code page through the router and provides two helpers that the rules test reuses.
 * The main test opens the page signed out and checks the captcha picture and the layout. It puts
 * an account on the device, types the code in lower case with the captcha the server issued, and
 * accepts the login page that the send brings up. The page must then finish and start the product
 * screen with the product id and SKU code of the catalogue SKU. open waits for the first captcha
 * picture, and issuedCaptcha reads the captcha value from the server's store.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import com.huawei.cloudservice.CloudAccountManager;
import shopserver.Catalog;
import shopserver.Store;

/**
 * A user opens the V-code page (/page/vcodeactivity) and sees the server's captcha picture;
 * signed out, the code makes the page ask for the login, after which it sends the code again with
 * the captcha shown, and the V-code opens the product it is for.
 */
public class VCodeJobTest extends ShopTestBase {
    /**
     * A V-code that the final assertions expect to open SKU S10001-BK128. The rules test builds
     * malformed and unknown variants from it.
     */
    static final String VCODE = "VNOVA9BK7Q2M4X8R1T6W3Y5Z0A9C2E4G";

    @Test
    public void vcodeSentBeforeTheLoginOpensTheProduct() throws Exception {
        Screens screens = new Screens(new File("target/screens-vcode"));
        Activity home = LoginJobTest.launch(screens);
        Activity page = open(home, screens);
        ImageView picture = page.findViewById(R.id.iv_captcha);
        assertNotNull("the page shows the server's captcha picture", picture.getDrawable());
        // getGlobalVisibleRect returns false when no part of the view lies in the window. These
        // two checks therefore fail if the layout pushes the help link or the refresh icon out of
        // view.
        assertTrue("the page fits the window down to its help links",
                page.findViewById(R.id.tv_how_to_get).getGlobalVisibleRect(new Rect()));
        assertTrue("the captcha's refresh icon can be seen and tapped",
                page.findViewById(R.id.iv_captcha_refesh).getGlobalVisibleRect(new Rect()));
        // An account is placed on the device before the send, so the login that the send starts
        // has one to use. The app itself is still signed out here.
        CloudAccountManager.addAccount(page, "u-val", "val@example.com", "val@example.com", "val@example.com", "", 1, "GB");

        ((EditText) page.findViewById(R.id.content)).setText(VCODE.toLowerCase());
        ((EditText) page.findViewById(R.id.et_captcha)).setText(String.valueOf(issuedCaptcha()));
        // The code was typed in lower case above. This send must still end on the product, so
        // letter case does not decide the check.
        page.findViewById(R.id.tv_use_vcode).performClick();
        // The wait lets the send reach the login step before the login page is accepted.
        Screens.settle(Duration.ofMillis(1500));
        LoginJobTest.acceptLoginPage("val@example.com");
        // After the login the page sends the code again. The loop waits up to 20 × 300 ms for the
        // page to finish.
        for (int i = 0; i < 20 && !page.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        screens.save(page);
        assertTrue("a valid V-code closes the page", page.isFinishing());
        // Unlike peekNextStartedActivity, getNextStartedActivity also takes the intent off the
        // shadow's queue.
        Intent product = shadowOf(page).getNextStartedActivity();
        assertNotNull("the page opens the product", product);
        Catalog.Sku sku = TestShop.server().store().catalog.sku("S10001-BK128");
        assertEquals(sku.product.prdId, product.getStringExtra("prdId"));
        assertEquals("S10001-BK128", product.getStringExtra("skuCode"));
    }

    /** The V-code page as the program opens it, once its first captcha has arrived. */
    static Activity open(Activity home, Screens screens) {
        RouterNavigator.navigate(home, new VMPostcard("/page/vcodeactivity"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof VCodeActivity);
        ImageView picture = page.findViewById(R.id.iv_captcha);
        for (int i = 0; i < 20 && picture.getDrawable() == null; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        return page;
    }

    /** The captcha the server holds issued to this client (the picture's digits), once it has issued one. */
    static int issuedCaptcha() {
        Store store = TestShop.server().store();
        // The store keeps each issued captcha in its likes map under a key starting with
        // "captcha:", and the first such entry found is returned.
        for (int i = 0; i < 20; i++) {
            // The map is iterated while holding the store's monitor. The lock is released before
            // each settle so the server can issue the captcha in the meantime.
            synchronized (store) {
                for (java.util.Map.Entry<String, Integer> e : store.likes.entrySet()) {
                    if (e.getKey().startsWith("captcha:")) {
                        return e.getValue();
                    }
                }
            }
            Screens.settle(Duration.ofMillis(300));
        }
        // The error is reached after 20 passes of 300 ms each, about 6 s, with no captcha key in
        // the map.
        throw new AssertionError("the server issued no captcha");
    }
}
