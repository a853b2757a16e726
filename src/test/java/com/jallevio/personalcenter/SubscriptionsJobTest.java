/*
 * Two flows run against the in-process shop server, and both are checked on its Store objects
 * rather than on the screen alone. In the first, a signed-in user whose server account is flagged
 * as subscribed opens the subscriptions page, ticks the box, confirms Unsubscribe, and the flag is
 * cleared. In the second, the site settings are loaded, a product page opens, and an address typed
 * into its newsletter block ends up in the store's newsletter map. The app answers asynchronously,
 * so each step waits in a loop of up to twenty 300 ms settles (6 s) before checking.
 */
package com.jallevio.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.product.view.ProductJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.core.LocationSubscribeTask;
import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user subscribed to the e-mail newsletter opens the subscriptions page from
 * the personal centre and unsubscribes; the server then holds the account unsubscribed. The
 * product page's newsletter block, shown as the site's settings say, subscribes an address.
 */
public class SubscriptionsJobTest extends ShopTestBase {
    @Test
    public void subscribedUserUnsubscribes() throws Exception {
        Screens screens = new Screens(new File("target/screens-subscriptions"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "sam@example.com");
        Store.Account account = TestShop.server().store().accounts.get("sam@example.com");
        // The flag is set on the server's own account object after sign-in, so the page's query
        // reads it; the same object is polled later to see the unsubscribe arrive.
        account.subscribed = true;

        // The router starts the page, and screens.follow picks up the activity it started from
        // home.
        RouterNavigator.navigate(home, new VMPostcard("/personal/subscriptionsactivity"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof SubscriptionsActivity);
        View subscribed = page.findViewById(R.id.subscriptions_layout);
        // The subscription list comes back asynchronously, so this waits up to 6 s for the block
        // to show; the assert below reports it if it never does.
        for (int i = 0; i < 20 && !subscribed.isShown(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        // The screen is saved before the checks, so there is a record of the page even when an
        // assert fails.
        screens.save(page);
        assertTrue("the page shows the subscription", subscribed.isShown());
        assertTrue(Screens.texts(subscribed).toString(), Screens.texts(subscribed).contains("E-mail newsletter"));

        View unsubscribe = page.findViewById(R.id.btn_unsubscribe);
        // Unsubscribe stays disabled until the newsletter checkbox is ticked; the click on the
        // checkbox below is what enables it.
        assertFalse("Unsubscribe waits for the newsletter box", unsubscribe.isEnabled());
        page.findViewById(R.id.checkbox).performClick();
        assertTrue(unsubscribe.isEnabled());
        unsubscribe.performClick();
        Screens.settle(Duration.ofMillis(300));
        // The confirmation may be a platform AlertDialog or an AppCompat one, and each is cast to
        // press its positive button; any other Dialog type would fail with a ClassCastException.
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // This view is looked up before the wait so that the view checked afterwards is the same
        // one.
        View none = page.findViewById(R.id.no_subscriptions_layout);
        // The wait ends as soon as the server clears the flag, or after 6 s at most.
        for (int i = 0; i < 20 && account.subscribed; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        // The extra 500 ms lets the page redraw with the server's answer before its views are
        // read.
        Screens.settle(Duration.ofMillis(500));
        screens.save(page);
        // The server's request log is the failure message, so a missing unsubscribe call shows up
        // in it.
        assertFalse(TestShop.server().requests().toString(), account.subscribed);
        assertTrue("the page shows no subscription", none.isShown());
        assertEquals("[You have no subscriptions.]", Screens.texts(none).toString());
        // The subscription block must be GONE, not just invisible, once the list is empty.
        assertEquals(View.GONE, subscribed.getVisibility());
    }

    @Test
    public void productPageSubscribesAnAddressToTheNewsletter() {
        Screens screens = new Screens(new File("target/screens-subscriptions-product"));
        // The site's settings, as the start loads them.
        new LocationSubscribeTask(RuntimeEnvironment.getApplication(), "SplashActivity").execute();
        Activity page = ProductJobTest.openProduct(screens, "10001", "S10001-BK128");
        View block = page.findViewById(R.id.email_subscribe_layout);
        assertTrue("the product page offers the newsletter", block.isShown());
        ((EditText) block.findViewById(R.id.email_subscribe_edit)).setText("nina@example.com");
        block.findViewById(R.id.email_subscribe_btn).performClick();
        Store store = TestShop.server().store();
        // This polls until the server's newsletter map has the address; the check after it also
        // requires the stored value to be TRUE.
        for (int i = 0; i < 20 && !store.newsletter.containsKey("nina@example.com"); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertEquals(Boolean.TRUE, store.newsletter.get("nina@example.com"));
    }
}
