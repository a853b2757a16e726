package com.jallevio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.hw.vmalldata.R;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.cart.CartJobTest;
import com.dorbebex.global.common.view.WebPageJobTest;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.manager.LoginGuestManager;
import com.jallevio.product.view.ProductWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * As a guest (a process of its own: LoginJobTest's sign-in needs a fresh one): a buyer who
 * is not signed in buys from a product page; the page's buy-now sign-in offers to go on as a guest,
 * the guest login is answered and the order's confirmation page opens. Once an account is signed
 * in on the device, the buy link starts the login. The cart's Check out offers the guest checkout
 * as the site's settings allow.
 */
public class GuestJobTest extends ShopTestBase {
    @Test
    public void guestGoesOnToTheOrderConfirmation() throws Exception {
        Screens screens = new Screens(new File("target/screens-login-guest"));
        Application app = RuntimeEnvironment.getApplication();
        LoginJobTest.chooseUnitedKingdom();
        // The chosen country's site, kept as the country choice keeps it.
        LocationUtils.findNativeSite("UK", CommonUtils.getAllSitesInfo());
        JumpActivityUtils.startActivityByPrdIdWithoutFClick(app, "10001", "S10001-BK128", false);
        WebView product = ((ProductWebActivity) screens.start(shadowOf(app).getNextStartedActivity())).webView;
        String base = TestShop.server().baseUrl();
        assertTrue(shadowOf(product).getWebViewClient().shouldOverrideUrlLoading(product,
                base + "/account/appiframelogin?from=prd&sku=S10001-BK128&qty=2"));
        TextView guest = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_two);
        assertEquals(app.getString(R.string.dialog_continue_guest), guest.getText().toString());
        guest.performClick();

        // The hidden page loads the guest login, then the product page the confirmation.
        Field field = LoginGuestManager.class.getDeclaredField("baseWebView");
        field.setAccessible(true);
        WebView hidden = (WebView) field.get(LoginGuestManager.INSTANCE);
        String login = shadowOf(hidden).getLastLoadedUrl();
        assertTrue(login, TestShop.fetch(login).contains("\"success\":true"));
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, login);
        String confirm = shadowOf(product).getLastLoadedUrl();
        assertEquals(base + "/order/confirm?sku=S10001-BK128&qty=2", confirm);

        // With an account signed in on the device, the buy link starts the login instead.
        CloudAccountManager.addAccount(app, "u-gus", "gus@example.com", "gus@example.com", "gus@example.com", "", 1, "GB");
        assertTrue(shadowOf(product).getWebViewClient().shouldOverrideUrlLoading(product,
                base + "/account/appiframelogin?from=prd&sku=S10001-BK128&qty=1"));
        Screens.settle(Duration.ofMillis(1500));
        LoginJobTest.acceptLoginPage("gus@example.com");
    }

    /** With no account on the device, the cart's Check out offers the guest checkout where the site takes guests. */
    @Test
    public void cartCheckoutOffersTheGuestCheckout() {
        Screens screens = new Screens(new File("target/screens-login-guest-cart"));
        Application app = RuntimeEnvironment.getApplication();
        LoginJobTest.chooseUnitedKingdom();
        // The site's settings, loaded as the start loads them.
        WebPageJobTest.loadSiteSettings();
        CartJobTest.openCart(screens, app);
        assertEquals(null, TestShop.server().store().addToCart(CartJobTest.onlyCartKey(), "S10001-BK128", 1));
        Activity cart = CartJobTest.openCart(screens, app);
        cart.findViewById(R.id.checkout_btn).performClick();
        TextView guest = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_two);
        assertEquals(app.getString(R.string.dialog_continue_guest), guest.getText().toString());
    }
}
