/*
 * Signs in with the login test's helpers, then opens the cart screen through the app's cart route.
 * The shown list is checked against the cart lines held in TestShop.server().store(). Order
 * matters: a first openCart makes the server create the user's cart, and only then can onlyCartKey
 * find exactly one key for addToCart to fill; a second openCart then lists that line. onlyCartKey
 * and cartLines read the store's carts while holding the store's lock. Edits are checked on both
 * sides, as the server line's quantity and request log and as the row's text.
 */
package com.dorbebex.global.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.dorbebex.global.splash.StartJobTest;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginJobTest;
import com.jallevio.product.cart.view.CartWapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user's cart screen lists the cart the server holds; raising a line's quantity
 * and removing a line change the server's cart. The web cart (/product/wapcart) loads the site's
 * cart page, which lists the same cart.
 */
public class CartJobTest extends ShopTestBase {
    /**
     * The piece put straight into the server's cart. Its line shows under the product name the
     * assertions look for.
     */
    private static final String SKU = "S10001-BK128";

    @Test
    public void cartShowsAndEditsTheServersCart() throws Exception {
        // Sign-in gives the cart screen a user whose cart the server holds.
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-cart"));
        LoginJobTest.signIn(LoginJobTest.launch(screens), "dora@example.com");
        // The home's guest cart from before signing in is not the one shown.
        TestShop.server().store().carts.clear();
        // A first visit shows the user's empty cart; the server then holds one piece for that user.
        openCart(screens, app);
        // The test expects addToCart to answer null when the line goes into the one existing cart.
        assertEquals(null, TestShop.server().store().addToCart(onlyCartKey(), SKU, 1));

        // Opening the cart again makes the screen ask the server once more, so the list now holds
        // the new line.
        Activity cart = openCart(screens, app);
        screens.save(cart);
        ListView list = cart.findViewById(R.id.car_listview);
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("Nova 9 Smartphone Black 128 GB"));

        // Raising the first row's quantity takes the server line from 1 to 2 and the row's number
        // field to "2". The request log must also show updateCartItemQty, which proves the change
        // went through the app's request.
        click(firstRow(list).findViewById(R.id.increaselayout));
        assertEquals(2, onlyLine().qty);
        assertEquals("2", ((TextView) firstRow(list).findViewById(R.id.prd_edit_num)).getText().toString());
        assertTrue(TestShop.server().requests().stream().anyMatch(r -> r.contains("/mcp/v1/updateCartItemQty")));
        // The web cart page, fetched after the raise, shows the same server cart with quantity 2.
        String web = webCart(screens, app);
        assertTrue(web, web.contains("<h1>Cart</h1>") && web.contains("Nova 9 Smartphone Black 128 GB x 2"));

        // Removal takes three steps: edit mode shows remove_btn, that button opens a confirmation,
        // and the positive button removes the line.
        click(cart.findViewById(R.id.edit));
        click(cart.findViewById(R.id.remove_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("removing asks to confirm", confirm != null && confirm.isShowing());
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        screens.save(cart);
        // No cart holds a line any more, and the screen switches to its empty layout.
        assertTrue(cartLines().isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_layout).getVisibility());
    }

    /** The cart page replaced and then returned to from the back stack lists the cart again. */
    @Test
    public void cartReturnedToFromTheBackStackListsTheCart() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-cart"));
        // There is no sign-in here. The first visit only makes the server create a cart, so that
        // onlyCartKey finds exactly one key.
        openCart(screens, app);
        assertEquals(null, TestShop.server().store().addToCart(onlyCartKey(), SKU, 1));
        FragmentActivity cart = (FragmentActivity) openCart(screens, app);
        FragmentManager fragments = cart.getSupportFragmentManager();
        // Replacing the container with an empty fragment and popping it brings the cart fragment
        // back. Its list must then be filled again, and the 1500 ms settle gives that time.
        fragments.beginTransaction().replace(R.id.cart_container, new Fragment()).addToBackStack(null).commit();
        Screens.settle(Duration.ofMillis(300));
        fragments.popBackStack();
        Screens.settle(Duration.ofMillis(1500));
        List<String> shown = Screens.texts(cart.findViewById(R.id.car_listview));
        assertTrue(shown.toString(), shown.contains("Nova 9 Smartphone Black 128 GB"));
    }

    /**
     * jump2Cart starts from the application context, so the started intent is read from the
     * application's shadow. Screens.start then creates the screen, and the settle lets its cart
     * request finish before callers look at the list.
     */
    public static Activity openCart(Screens screens, Application app) {
        JumpActivityUtils.jump2Cart(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the cart route opens a screen", next);
        Activity cart = screens.start(next);
        Screens.settle(Duration.ofMillis(1500));
        return cart;
    }

    /** The page the web cart loads, as the server answers it to the app's web views. */
    private static String webCart(Screens screens, Application app) throws Exception {
        // The site list and the country code UK are set before navigating, so the /product/wapcart
        // route has a site to build its address from. The web view's last loaded URL is then
        // fetched straight from the test server.
        StartJobTest.loadSites(app);
        SharedPerformanceManager.newInstance().saveString("CURRENT_COUNTRY_CODE", "UK");
        RouterNavigator.navigate(app, new VMPostcard("/product/wapcart"));
        Activity page = screens.start(shadowOf(app).getNextStartedActivity());
        return TestShop.fetch(shadowOf(((CartWapActivity) page).webView).getLastLoadedUrl());
    }

    /**
     * Fails unless the store holds exactly one cart; the message lists the keys it found.
     */
    public static String onlyCartKey() {
        Store store = TestShop.server().store();
        synchronized (store) {
            assertEquals(store.carts.keySet().toString(), 1, store.carts.size());
            return store.carts.keySet().iterator().next();
        }
    }

    /**
     * Scans the children the list has laid out and returns the first one that has a quantity
     * control. Any child without increaselayout is skipped, and the method throws if no line is
     * shown.
     */
    private static View firstRow(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.increaselayout) != null) {
                return row;
            }
        }
        throw new AssertionError("the cart lists no line");
    }

    /**
     * Flattens the lines of every cart into a new list while holding the store's lock. Callers can
     * then read the result after the lock is released.
     */
    private static List<Store.CartLine> cartLines() {
        Store store = TestShop.server().store();
        synchronized (store) {
            return store.carts.values().stream().flatMap(c -> c.lines.stream())
                    .collect(java.util.stream.Collectors.toList());
        }
    }

    /**
     * Asserts that there is exactly one line across all carts and returns it.
     */
    private static Store.CartLine onlyLine() {
        List<Store.CartLine> lines = cartLines();
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    /**
     * A null view fails here rather than at performClick. The 800 ms settle lets the request and
     * the list update finish before the caller's assertions.
     */
    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        Screens.settle(Duration.ofMillis(800));
    }
}
