package com.android.vmallpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.order.CheckoutJobTest;
import com.android.order.view.OrderDetailActivity;
import com.android.vmallpay.entities.PaymentRespInfo;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.Store;

/**
 * The order placed at the checkout goes to its payment screen, which shows the order's
 * amount and payment methods; paying goes to the cashier, whose billing stand-in leaves the order
 * unpaid; only when the server has it paid does the cashier lead to the result screen's success.
 */
public class PaymentJobTest extends ShopTestBase {
    @Test
    public void placedOrderGoesToTheCashierAndStaysUnpaidUntilTheServerSaysPaid() throws Exception {
        Screens screens = new Screens(new File("target/screens-payment"));
        Activity checkout = CheckoutJobTest.checkOut(screens);
        CheckoutJobTest.placeOrder(screens, checkout);
        Store.Order order = TestShop.server().orders().get(0);

        // The checkout's result opens the order's payment screen: its code, amount and methods.
        Activity pay = screens.follow(checkout);
        assertTrue(String.valueOf(pay), pay instanceof NativePaymentActivity);
        TextView total = pay.findViewById(R.id.payment_total_price);
        waitFor(() -> total.getText().length() > 0);
        screens.save(pay);
        List<String> shown = Screens.texts(pay.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Order code " + order.orderCode));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("399.00"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Credit or debit card", "PayPal")));

        // Paying opens the cashier page of the order, which the billing stand-in leaves unpaid.
        pay.findViewById(R.id.payment_button).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity cashier = screens.follow(pay);
        assertTrue(String.valueOf(cashier), cashier instanceof PaymentActivity);
        PaymentRespInfo redirect = cashier.getIntent().getParcelableExtra("redirectInfo");
        String page = TestShop.fetch(redirect.redirectUrl);
        assertTrue(page, page.contains(order.orderCode) && page.contains("Unpaid"));
        assertEquals(Store.PAY_UNPAID, order.paymentStatus);
        assertEquals(Store.ORDER_PENDING, order.status);

        // Once the billing side says paid, the cashier sends the buyer back: the result says so.
        assertTrue(TestShop.server().markPaid(order.orderCode));
        page = TestShop.fetch(redirect.redirectUrl);
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, page.contains("Paid") && back.find());
        WebView web = ((PaymentActivity) cashier).webView;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1).replace("&amp;", "&")));
        Activity result = screens.follow(cashier);
        assertTrue(String.valueOf(result), result instanceof PaymentResultActivity);
        Screens.settle(Duration.ofMillis(1500));
        screens.save(result);
        assertEquals(result.getString(R.string.payment_success_text),
                ((TextView) result.findViewById(R.id.payment_success_tv)).getText().toString());
        shown = Screens.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(order.orderCode)));
        assertFalse("the success page offers no payment again", shown.contains(result.getString(R.string.payment_pay_now)));

        // Order details opens this order's detail page and leaves the result page.
        result.findViewById(R.id.order_detail_btn).performClick();
        assertTrue("the result page closes", result.isFinishing());
        Activity detail = screens.follow(result);
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertEquals(order.orderCode, detail.getIntent().getStringExtra("order_code"));
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Screens.settle(Duration.ofMillis(250));
        }
    }
}
