package com.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The checkout's place-order button: without a shipping address, without the terms accepted, or
 * when the server refuses the order, no order is made and the checkout says why.
 */
public class CheckoutRulesTest extends ShopTestBase {
    @Test
    public void placingAnOrderIsRefusedWithoutAddressTermsOrStock() {
        Activity checkout = CheckoutJobTest.checkOut(new Screens(new File("target/screens-checkout-rules")));

        assertEquals("Add a shipping address", submit(checkout));
        CheckoutJobTest.addAddress(checkout);
        assertEquals("Please accept the terms of sale", submit(checkout));

        CheckoutJobTest.click(checkout.findViewById(R.id.terms_checkbox_layout));
        TestShop.server().store().catalog.sku(CheckoutJobTest.SKU).inventory = 0;
        assertEquals("not enough stock of " + CheckoutJobTest.SKU, submit(checkout));
    }

    /** Taps place order: no order is made on the server; returns the toast's text. */
    private static String submit(Activity checkout) {
        ShadowToast.reset();
        shadowOf(checkout.getApplication()).clearNextStartedActivities();
        CheckoutJobTest.click(checkout.findViewById(R.id.order_submit_btn));
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Screens.settle(Duration.ofMillis(250));
        }
        assertTrue(TestShop.server().orders().isEmpty());
        assertNull("no payment screen opens", shadowOf(checkout.getApplication()).getNextStartedActivity());
        List<String> shown = Screens.texts(ShadowToast.getLatestToast().getView());
        return String.join(" ", shown);
    }
}
