/*
 * Checks the points page against the test server. After sign-in the test appends a spending entry
 * of -60 to the account's point history on the store and computes the expected balance from the
 * account. It then routes to /page/point and waits until the total text matches. Finally it builds
 * every row of the history list through its adapter and expects both the sign-up bonus and the -60
 * entry.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user opens the points page (/page/point) and sees the balance the server
 * holds for the account and its history.
 */
public class PointsJobTest extends ShopTestBase {
    @Test
    public void pointsPageShowsTheServersBalance() throws Exception {
        Screens screens = new Screens(new File("target/screens-points"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "pat@example.com");
        Store.Account account = TestShop.server().store().accounts.get("pat@example.com");
        // 60 points spent on an order: the history shows the deduction signed once.
        Store.PointEntry spent = new Store.PointEntry();
        spent.value = -60;
        spent.actionDesc = "Spent on an order";
        spent.createTime = Store.now();
        account.points.add(spent);
        // The balance is computed after the entry is added, so it already includes the -60. If the
        // account held 100 before, the text to wait for is "40".
        String balance = String.valueOf(account.pointBalance());

        RouterNavigator.navigate(home, new VMPostcard("/page/point"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof PointsDetailActivity);
        TextView total = page.findViewById(R.id.total_point_num_tv);
        // The total arrives after the page opens, so the loop settles up to 20 times 300 ms (about
        // 6 s) and stops as soon as the text matches.
        for (int i = 0; i < 20 && !balance.contentEquals(total.getText()); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        screens.save(page);
        assertEquals(balance, total.getText().toString());
        // The server's request log is the failure message, so a failure shows what the page asked
        // for.
        assertTrue(TestShop.server().requests().toString(), account.pointBalance() > 0);
        ListView history = page.findViewById(R.id.points_detail_listview);
        List<String> rows = new ArrayList<>();
        // Rows are built with the adapter's getView rather than read from the list's children, so
        // rows outside the visible area are counted too.
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            rows.addAll(Screens.texts(history.getAdapter().getView(i, null, history)));
        }
        assertTrue(rows.toString(), rows.contains("Sign-up bonus") && rows.contains("-60"));
    }
}
