/*
 * Checks the Me tab's order card against the test server, and in one unit check that a detached
 * card lets go of the login manager. The first test creates the account on the store, places an
 * order owned by that account's user id, waits for the unpaid badge to show the count, then taps
 * the unpaid entry and checks which list opens. The second test builds a bare card in a plain
 * activity and compares the login observer count before and after the card is removed from its
 * parent.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.order.OrderJobTest;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;
import com.jallevio.login.LoginManager;
import com.jallevio.personalcenter.PersonalCenterSubpageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import shopserver.Store;

/**
 * The Me tab's page carries the order card, whose badges show the signed-in account's
 * order counts as the server holds them, and whose entries open the order list at their tab.
 */
public class PersonalCenterOrderCardTest extends ShopTestBase {
    private static final String NAME = "noa@example.com";

    @Test
    public void orderCardShowsTheServersUnpaidCountAndOpensTheUnpaidOrders() throws Exception {
        Screens screens = new Screens(new File("target/screens-personal-order-card"));
        Store store = TestShop.server().store();
        // Signing in on the store yields the account, whose userId the order's owner must carry.
        // The store-side session is then ended before the app signs in through its own screens.
        Store.Account account = store.signIn(NAME);
        store.signOut(account);
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, NAME);
        // The owner must be "user:" followed by the account's userId for the order to be counted
        // as this account's. With this single order the badge is expected to read "1".
        OrderJobTest.placeOrder("S10001-BK128", 1).owner = "user:" + account.userId;

        View mine = PersonalCenterJobTest.openMeTab(home);
        // The badge view may not exist until the card has been built, so the wait checks for null
        // before reading its text.
        PersonalCenterJobTest.waitFor(() -> mine.findViewById(R.id.tv_unpaid_num) != null
                && "1".contentEquals(((TextView) mine.findViewById(R.id.tv_unpaid_num)).getText()));
        String shown = screens.save(home);
        TextView unpaid = mine.findViewById(R.id.tv_unpaid_num);
        assertTrue(shown, unpaid != null && unpaid.isShown());
        assertEquals("1", unpaid.getText().toString());

        mine.findViewById(R.id.rl_unpaid).performClick();
        Activity orders = screens.follow(home);
        assertTrue(String.valueOf(orders), orders instanceof PersonalCenterSubpageActivity);
        // The order list learns which tab to show from the "mark" extra, and the unpaid entry
        // passes "unpaid".
        assertEquals("unpaid", orders.getIntent().getStringExtra("mark"));
    }

    @Test
    public void orderCardTakenOffItsScreenStopsObservingLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderCardView card = new OrderCardView(activity);
        activity.setContentView(card);
        // The count is taken after the card is attached, so it includes the card's own observer.
        // Detaching must remove exactly that one.
        int observers = LoginManager.INSTANCE.loginObservable.countObservers();
        ((ViewGroup) card.getParent()).removeView(card);
        assertEquals(observers - 1, LoginManager.INSTANCE.loginObservable.countObservers());
    }
}
