/*
 * Builds a guest checkout with the helpers of CheckoutJobTest and adds an address so the shipping
 * modes appear. It then chooses the second mode, checks that the shown total gains its fee, places
 * the order and checks that the server's order records the carrier and the amount.
 */
package com.android.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;

import shopserver.Store;

/** The checkout's delivery modes: the one chosen adds its fee to the total and to the order made. */
public class CheckoutDeliveryTest extends ShopTestBase {
    @Test
    public void chosenDeliveryModeAddsItsFeeToTheOrder() {
        Screens screens = new Screens(new File("target/screens-checkout-delivery"));
        Activity checkout = CheckoutJobTest.checkOut(screens);
        CheckoutJobTest.addAddress(checkout);
        ViewGroup modes = checkout.findViewById(R.id.shipping_method_list);
        // Two modes are listed, and express is the second child.
        assertEquals(2, modes.getChildCount());
        View express = modes.getChildAt(1);
        assertEquals("Express delivery", text(express, R.id.shipping_method_name_tv));
        assertEquals("9.99", text(express, R.id.shipping_method_fee_tv));
        // The total before any fee is the one phone's price, 399.00.
        assertEquals("399.00", text(checkout.getWindow().getDecorView(), R.id.order_total_tv));

        CheckoutJobTest.click(express.findViewById(R.id.shipping_method_radio_button_IV));
        Screens.settle(Duration.ofMillis(1500));
        // 399.00 + 9.99 = 408.99 once the tap on the radio button has settled.
        assertEquals("408.99", text(checkout.getWindow().getDecorView(), R.id.order_total_tv));
        CheckoutJobTest.click(checkout.findViewById(R.id.terms_checkbox_layout));
        CheckoutJobTest.click(checkout.findViewById(R.id.order_submit_btn));
        Screens.settle(Duration.ofMillis(1500));
        // The order placed here is read as the first of the server's orders.
        Store.Order order = TestShop.server().orders().get(0);
        assertEquals("Express delivery", order.carrierName);
        assertEquals(new BigDecimal("408.99"), order.cashPay);
    }

    private static String text(View in, int id) {
        // Reads the text of the TextView with this id under the given view; an id that is not
        // found gives a NullPointerException.
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
