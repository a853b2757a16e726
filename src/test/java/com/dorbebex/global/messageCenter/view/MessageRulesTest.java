/*
 * Signs a user in, places an order for that user and marks it paid on the test server, so the
 * account's first message should refer to that order. The test then routes to the message centre
 * with the notifications tab selected and waits for the list to fill. It checks that the page text
 * shows that message's content. It taps the first row, checks that the next started activity is
 * the order detail with the order code as extra, and polls until the server-side message reads as
 * read.
 */
package com.dorbebex.global.messageCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.order.view.OrderDetailActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.reviews.activity.ReviewsJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A logistics notice carries its order: tapping it on the notifications tab opens that order's
 * detail and marks the notice read on the server.
 */
public class MessageRulesTest extends ShopTestBase {
    @Test
    public void logisticsNoticeOpensItsOrder() throws Exception {
        Screens screens = new Screens(new File("target/screens-message-rules"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "ola@example.com");
        Store.Account account = TestShop.server().store().accounts.get("ola@example.com");
        Store.Order order = ReviewsJobTest.placedOrder(account, "S10001-BK128");
        TestShop.server().markPaid(order.orderCode);
        // Index 0 is taken as the notice that markPaid produced; the equality check on the order
        // code backs that up before the UI is driven.
        Store.Message paid = account.messages.get(0);
        assertEquals(order.orderCode, paid.orderCode);

        VMPostcard postcard = new VMPostcard("/message/messagecenter");
        // Tab index 1 is passed in the postcard's extras so the centre opens on the notifications
        // tab.
        postcard.extras.putInt(MessageCenterFragmentActivity.EXTRA_TAB, 1);
        RouterNavigator.navigate(home, postcard);
        Activity page = screens.follow(home);
        ListView list = null;
        // Polls up to 20 times at 300 ms, about 6 seconds, until the list exists and has rows, so
        // the tap below has a row to hit.
        for (int i = 0; i < 20 && (list == null || list.getChildCount() == 0); i++) {
            Screens.settle(Duration.ofMillis(300));
            list = page.findViewById(R.id.msg_list);
        }
        String tree = screens.save(page);
        assertTrue(tree, tree.contains(paid.content));

        list.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them, so the tap's result is
        // read from the page's shadow.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.orderCode, next.getStringExtra("order_code"));
        // Marking read reaches the server after the tap, so this waits up to 20 settles of 300 ms
        // for the shared Store.Message flag to flip.
        for (int i = 0; i < 20 && !paid.read; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        // The server's request log is the failure message, showing what the app did send.
        assertTrue(TestShop.server().requests().toString(), paid.read);
    }
}
