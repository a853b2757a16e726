/*
 * Each test puts orders into the test server's store with OrderJobTest.placeOrder and moves them
 * to paid, shipped or delivered on the server. It then opens the order list by its route, or opens
 * the detail directly with openDetail. The checks read the status text and the visibility of the
 * pay, cancel, delete, return and replace controls, and they follow taps to the payment or return
 * screen through the intent each screen starts. After a confirmed dialog, the tests read the order
 * back from the store. Status texts are compared with the app's string resources rather than fixed
 * words.
 */
package com.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.order.view.OrderDetailActivity;
import com.android.vmallpay.activity.PaymentActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.WebPageJobTest;
import com.dorbebex.global.rma.view.RmaOrderRequestActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.Duration;

import shopserver.Store;

/**
 * The rules the order and return jobs rest on: an order's status decides what its list row and its detail
 * offer (pay, cancel, delete, return, replace), cancelling and deleting change the order on the
 * server, and the detail's price lines follow the order's amounts.
 */
public class OrderRulesTest extends ShopTestBase {
    /**
     * All screens of these tests are started and saved through this one instance.
     */
    private final Screens screens = new Screens(new File("target/screens-order-rules"));

    @Test
    public void listRowShowsStatusAndPayOnlyForUnpaidOrder() {
        Store.Order unpaid = OrderJobTest.placeOrder("S10001-BK128", 1);
        Store.Order shipped = OrderJobTest.placeOrder("S10001-BK128", 2);
        TestShop.server().markPaid(shipped.orderCode);
        TestShop.server().ship(shipped.orderCode);

        Activity list = OrderJobTest.open(screens, "/order/orderlist", 0);
        ListView rows = OrderJobTest.waitForRows(list);
        // Newest first: the shipped order, then the unpaid one.
        View shippedRow = rows.getAdapter().getView(0, null, rows);
        View unpaidRow = rows.getAdapter().getView(1, null, rows);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.order_status_shipped), text(shippedRow, R.id.order_status));
        // A paid order offers no payment, so its pay button is gone, not just invisible.
        assertEquals(View.GONE, shippedRow.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(app.getString(R.string.order_status_payment_pending), text(unpaidRow, R.id.order_status));
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.pay_btn).getVisibility());
        // Its pay button hands the order to the payment screen.
        unpaidRow.findViewById(R.id.pay_btn).performClick();
        assertPaymentOpens(list, unpaid);
    }

    /**
     * Reads the next intent started by the given screen, not by the application. That intent is
     * taken off the queue, so each tap is checked once. If nothing started, pay is null and the
     * test fails on getComponent.
     */
    private static void assertPaymentOpens(Activity from, Store.Order order) {
        Intent pay = shadowOf(from).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.orderCode, pay.getStringExtra("orderCode"));
    }

    @Test
    public void completedOrderIsDeletedFromTheList() {
        Store.Order completed = OrderJobTest.placeOrder("S10001-BK128", 1);
        TestShop.server().markPaid(completed.orderCode);
        TestShop.server().ship(completed.orderCode);
        TestShop.server().deliver(completed.orderCode);
        // A newer unpaid order goes in row 0, above the completed one, and its delete control must
        // stay hidden.
        OrderJobTest.placeOrder("S10001-BK128", 1);

        Activity list = OrderJobTest.open(screens, "/order/orderlist", 0);
        ListView rows = OrderJobTest.waitForRows(list);
        // The count may include the footer, which does not matter because only the drop by one is
        // checked.
        int listed = rows.getAdapter().getCount();
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete_order).getVisibility());
        View delete = rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete_order);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Screens.settle(Duration.ofMillis(900));
        // The delete asks for confirmation, so the dialog's positive button is pressed. The wait
        // after it lets the server call and the list update finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(Duration.ofMillis(1500));

        // The store keeps the order and only flags it deleted, while the list drops its row.
        assertTrue(TestShop.server().store().order(completed.orderCode).deleted);
        assertEquals(listed - 1, rows.getAdapter().getCount());
        // The unpaid order above it stays: the row removed is the one deleted.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_status_payment_pending),
                text(rows.getAdapter().getView(0, null, rows), R.id.order_status));
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        Activity detail = openDetail(order);
        assertTrue(detail.findViewById(R.id.order_detail_pay_btn).isShown());
        assertTrue(detail.findViewById(R.id.order_detail_cancel_btn).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_return_btn).getVisibility());
        // Settles before each tap so the detail's buttons are ready.
        Screens.settle(Duration.ofMillis(900));
        detail.findViewById(R.id.order_detail_pay_btn).performClick();
        assertPaymentOpens(detail, order);

        Screens.settle(Duration.ofMillis(900));
        detail.findViewById(R.id.order_detail_cancel_btn).performClick();
        Screens.settle(Duration.ofMillis(900));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String cancelled = detail.getString(R.string.order_status_cancelled);
        // Polls up to 30 times, 200 ms apart, until the status text turns to the cancelled string.
        // If it never does, the asserts below fail.
        for (int i = 0; i < 30 && !cancelled.equals(text(detail, R.id.order_detail_statue)); i++) {
            Screens.settle(Duration.ofMillis(200));
        }
        // The server's record is checked as well as the screen, so a screen that changed only its
        // own text would not pass.
        assertEquals(Store.ORDER_CANCELLED, TestShop.server().store().order(order.orderCode).status);
        // The detail is loaded again and shows the order's new state.
        assertEquals(cancelled, text(detail, R.id.order_detail_statue));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancel_btn).getVisibility());
    }

    @Test
    public void deliveredOrderOffersOnlyTheReturnTheSiteSupports() {
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        TestShop.server().markPaid(order.orderCode);
        TestShop.server().ship(order.orderCode);
        TestShop.server().deliver(order.orderCode);
        // The site's settings, loaded as the start loads them, say which returns it takes.
        WebPageJobTest.loadSiteSettings();

        Activity detail = openDetail(order);
        screens.save(detail);
        // With the settings loaded, return is offered and replace is not. Pay and cancel are gone
        // because the order is already paid.
        assertTrue(detail.findViewById(R.id.order_detail_return_btn).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_replace_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_pay_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancel_btn).getVisibility());

        detail.findViewById(R.id.order_detail_return_btn).performClick();
        Activity form = screens.follow(detail);
        assertTrue(String.valueOf(form), form instanceof RmaOrderRequestActivity);
        // The return form receives the string extra applyType "1" from the return button.
        assertEquals("1", form.getIntent().getStringExtra("applyType"));
    }

    @Test
    public void detailPriceLinesShowFeeAndDiscountOrFreeShipping() {
        Store.Order charged = OrderJobTest.placeOrder("S10001-BK128", 1);
        // Fee and discount are set on the order after placing it, so cashPay becomes originalPrice
        // + 4.99 - 10.00; for example, 100.00 + 4.99 - 10.00 = 94.99.
        charged.deliveryFee = new BigDecimal("4.99");
        charged.couponDeduct = new BigDecimal("10.00");
        charged.cashPay = charged.originalPrice.add(charged.deliveryFee).subtract(charged.couponDeduct);
        Activity detail = openDetail(charged);
        // endsWith ignores any currency sign in front of the amount, and money formats subtotal
        // and grand total with the same grouping and two decimals.
        assertTrue(text(detail, R.id.order_detail_payment_subtotal_value).endsWith(money(charged.originalPrice)));
        assertTrue(text(detail, R.id.order_detail_payment_shipping_value).endsWith("4.99"));
        assertTrue(text(detail, R.id.order_detail_payment_discount_value).startsWith("- "));
        assertTrue(text(detail, R.id.order_detail_payment_discount_value).endsWith("10.00"));
        assertTrue(text(detail, R.id.order_detail_payment_grand_total_value).endsWith(money(charged.cashPay)));

        // A second order with no fee or discount: shipping reads as the free text, and the
        // discount line carries no minus.
        Store.Order plain = OrderJobTest.placeOrder("S10001-BK128", 1);
        Activity second = openDetail(plain);
        assertEquals(second.getString(R.string.order_detail_payment_shipping_free),
                text(second, R.id.order_detail_payment_shipping_value));
        assertFalse(text(second, R.id.order_detail_payment_discount_value).startsWith("-"));
    }

    /**
     * Two decimals and comma grouping: 94.99 stays "94.99", and 1234.5 becomes "1,234.50".
     * DecimalFormat rounds half-even by default.
     */
    private static String money(BigDecimal amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * Starts the detail with the order code as an intent extra. It then polls up to 30 times, 200
     * ms apart, until the status text is filled in, which marks the order as loaded, and waits 300
     * ms more for the rest of the screen.
     */
    private Activity openDetail(Store.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_code", order.orderCode);
        Activity detail = screens.start(intent);
        for (int i = 0; i < 30 && text(detail, R.id.order_detail_statue).isEmpty(); i++) {
            Screens.settle(Duration.ofMillis(200));
        }
        Screens.settle(Duration.ofMillis(300));
        return detail;
    }

    /**
     * Casts the found view to TextView, so an id that is missing or is not a text view makes the
     * test fail with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The same read as the row form, but it looks the id up in the whole screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
