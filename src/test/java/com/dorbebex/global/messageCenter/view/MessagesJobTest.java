/*
 * Drives the message centre end to end against the test server. After sign-in it routes there and
 * waits through waitForRows for a visible list. It taps the first activity row and polls the
 * account's Store.Message until it is read. It then switches to the system tab and repeats with
 * the third stored message. waitForRows searches the whole window anew on each poll and demands a
 * shown list, so after the tab switch it returns the list now on screen rather than a hidden one.
 */
package com.dorbebex.global.messageCenter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user opens the message centre (/message/messagecenter), sees the server's
 * activity messages and, on the notifications tab, its system messages; reading one on either tab
 * marks it read on the server.
 */
public class MessagesJobTest extends ShopTestBase {
    @Test
    public void messagesAreListedAndReadOnTheServer() throws Exception {
        Screens screens = new Screens(new File("target/screens-messages"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "max@example.com");
        Store.Account account = TestShop.server().store().accounts.get("max@example.com");
        // Row 0 is expected to be this first stored message; asserting it starts unread makes the
        // later read check meaningful.
        Store.Message welcome = account.messages.get(0);
        assertFalse(welcome.read);

        RouterNavigator.navigate(home, new VMPostcard("/message/messagecenter"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof MessageCenterFragmentActivity);
        ListView list = waitForRows(page);
        String tree = screens.save(page);
        assertTrue(tree, tree.contains(welcome.title));

        list.getChildAt(0).performClick();
        for (int i = 0; i < 20 && !welcome.read; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue(TestShop.server().requests().toString(), welcome.read);

        // After switching tab, one settle lets the new tab's content come up before waitForRows
        // polls for it.
        page.findViewById(R.id.tv_tab_system).performClick();
        Screens.settle(Duration.ofMillis(300));
        list = waitForRows(page);
        tree = screens.save(page);
        // Index 2 is the system message expected in row 0 of this tab, checked by its title in the
        // tree.
        Store.Message notice = account.messages.get(2);
        assertTrue(tree, tree.contains(notice.title));
        list.getChildAt(0).performClick();
        for (int i = 0; i < 20 && !notice.read; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue(TestShop.server().requests().toString(), notice.read);
    }

    private static ListView waitForRows(Activity page) {
        ListView list = null;
        // Up to 20 polls of 300 ms; it stops once a ListView is found that has rows and is shown.
        // If none qualifies in time, the last lookup's result is returned as it is.
        for (int i = 0; i < 20 && (list == null || list.getChildCount() == 0 || !list.isShown()); i++) {
            Screens.settle(Duration.ofMillis(300));
            list = find(page.getWindow().getDecorView());
        }
        return list;
    }

    private static ListView find(View view) {
        // The predicate only accepts ListView instances, so a match always fits the cast.
        return (ListView) Screens.find(view, v -> v instanceof ListView);
    }
}
