/*
 * Signs a buyer in through the login test's helpers and reuses the checkout helpers of
 * CheckoutJobTest to reach a checkout with one address added.
 */
package com.android.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;

/** The checkout's addresses for a signed-in buyer; alone in its class, as a sign-in carries over between tests. */
public class CheckoutAddressTest extends ShopTestBase {
    @Test
    public void aSignedInBuyerWhoAddsAnAddressCanStillAddAnother() throws Exception {
        Screens screens = new Screens(new File("target/screens-checkout-address"));
        LoginJobTest.signIn(LoginJobTest.launch(screens), "ada@example.com");
        // Clearing every cart drops the guest cart made before signing in, so the cart key that
        // checkOut reads is the buyer's only one.
        TestShop.server().store().carts.clear();
        Activity checkout = CheckoutJobTest.checkOut(screens);
        CheckoutJobTest.addAddress(checkout);
        // The add-new-address row must still be visible once an address is set.
        assertTrue(checkout.findViewById(R.id.add_new_address_layout).isShown());
    }
}
