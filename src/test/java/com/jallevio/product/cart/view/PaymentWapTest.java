package com.jallevio.product.cart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.dorbebex.global.splash.StartJobTest;
import com.android.order.OrderJobTest;
import com.dorbebex.global.testing.Screens;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import shopserver.Store;

/**
 * From the web shop: a web page going to the cashier (/gotoPay) opens the web payment screen
 * on it, which loads the cashier in place; the billing stand-in leaves the order unpaid.
 */
public class PaymentWapTest extends ShopTestBase {
    @Test
    public void gotoPayOpensTheWebPaymentScreenOnTheCashier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-payment-wap"));
        StartJobTest.loadSites(app);
        // The site the user chose (the splash's country choice keeps it under this name).
        SharedPerformanceManager.newInstance().saveString("CURRENT_COUNTRY_CODE", "MY");
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        String cashierUrl = TestShop.server().baseUrl() + "/member/gotoPay?orderCode=" + order.orderCode;

        // A web page of the shop going to the cashier: the web screens' interceptor takes the link.
        assertTrue(LiteInterceptJumpManager.getInstance().isIntercept(app, null, cashierUrl, false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the web payment screen opens", next);
        Activity pay = screens.start(next);
        assertTrue(String.valueOf(pay), pay instanceof PaymentWapActivity);
        WebView web = ((PaymentWapActivity) pay).webView;
        assertEquals(cashierUrl, shadowOf(web).getLastLoadedUrl());
        assertFalse("the cashier loads in place", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cashierUrl));
        String page = TestShop.fetch(cashierUrl);
        assertTrue(page, page.contains(order.orderCode) && page.contains("Unpaid"));
        assertEquals(Store.PAY_UNPAID, order.paymentStatus);
    }
}
