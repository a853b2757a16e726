/*
 * Builds a cashier screen straight from an intent that carries the order code ORD9 and its
 * redirect info. It then hands the screen's page client one return address after another. The
 * checks cover which addresses the client takes over, which one starts another screen, and when
 * the cashier finishes. The failed and waiting addresses run before the successful one, so the
 * started-activity check afterwards sees only what that last address started.
 */
package com.android.vmallpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.vmallpay.entities.PaymentRespInfo;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the cashier page sends the buyer back decides what the payment screen does: only a
 * successful trade status opens the result screen (with the trade's order); a failed one keeps
 * the cashier; any other page loads in it.
 */
public class PaymentReturnTest extends ShopTestBase {
    @Test
    public void onlyASuccessfulReturnOpensTheResult() {
        // Every address below is built on the test server's base URL, so the cashier page and its
        // callbacks share one host.
        String base = TestShop.server().baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        PaymentRespInfo info = new PaymentRespInfo();
        // The redirect URL names the same order ORD9 as the orderCode extra, and it carries an
        // empty map of post parameters.
        info.redirectUrl = base + "/payment/cashier.html?orderCode=ORD9";
        info.postParams = new HashMap<>();
        intent.putExtra("fromNative", true).putExtra("orderCode", "ORD9").putExtra("redirectInfo", info);
        Activity cashier = new Screens(new File("target/screens-payment-return")).start(intent);
        WebView web = ((PaymentActivity) cashier).webView;
        // The page client comes from the web view's shadow, so the test can call
        // shouldOverrideUrlLoading the way the engine would.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Both failed forms, status=TRADE_FAIL on the ips callback and trade_status=4 on the plain
        // callback, are taken over (true). Even so, they start nothing and leave the cashier open,
        // as checked below.
        assertTrue(client.shouldOverrideUrlLoading(web, base + "/payment/ips/callback?status=TRADE_FAIL"));
        assertTrue(client.shouldOverrideUrlLoading(web, base + "/payment/callback?trade_status=4"));
        // False means the web view loads the address itself: a waiting status and a further
        // cashier step stay in the page.
        assertFalse(client.shouldOverrideUrlLoading(web, base + "/payment/ips/callback?status=WAIT_PAY"));
        assertFalse(client.shouldOverrideUrlLoading(web, base + "/payment/cashier.html?orderCode=ORD9&step=2"));
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertFalse(cashier.isFinishing());

        // trade_status=5002 together with order_code is the successful return.
        assertTrue(client.shouldOverrideUrlLoading(web, base + "/payment/callback?trade_status=5002&order_code=ORD9"));
        Intent result = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the trade as a serialized map of strings, so the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        Map<String, String> trade = (Map<String, String>) result.getSerializableExtra("payment_result_info");
        assertEquals("ORD9", trade.get("order_code"));
        // The status is stored as the string "true", not as a boolean.
        assertEquals("true", trade.get("payment_result_status"));
        assertTrue(cashier.isFinishing());
    }
}
