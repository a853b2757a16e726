/*
 * Tests of the return request list. holdReturn writes a request for an order straight into the
 * test server's store, and openList navigates the list's route and waits for its rows; the return
 * list rules tests reuse both. A separate test writes a cancel reply into a Parcel and reads it
 * back, checking that its type and login flag survive.
 */
package com.android.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;

import com.android.order.response.CancelRmaOrderResp;
import com.android.order.view.RmaListActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * The user opens the list of return requests from its route and sees the request the
 * server holds for a shipped order.
 */
public class RmaJobTest extends ShopTestBase {
    @Test
    public void returnRequestIsListed() {
        Screens screens = new Screens(new File("target/screens-returns"));
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        TestShop.server().markPaid(order.orderCode);
        TestShop.server().ship(order.orderCode);
        Store.Rma rma = holdReturn(order);

        Activity list = openList(screens);
        String tree = screens.save(list);
        // The saved tree writes each text as text="…", so the request number and its status are
        // searched for in that form.
        assertTrue(tree, tree.contains("text=\"" + rma.rmaNo + "\""));
        assertTrue(tree, tree.contains("text=\"Submitted\""));
        assertFalse("no empty view over a listed request", list.findViewById(R.id.order_nodata_layout).isShown());
    }

    @Test
    public void aCancelReplyKeepsItsTypeThroughAParcel() {
        CancelRmaOrderResp reply = new CancelRmaOrderResp();
        reply.setLogin(false);
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class along with the content. The position is rewound to 0
        // so reading starts where writing began, and the reply class's loader lets the class be
        // found again.
        parcel.writeParcelable(reply, 0);
        parcel.setDataPosition(0);
        Object back = parcel.readParcelable(CancelRmaOrderResp.class.getClassLoader());
        parcel.recycle();
        assertTrue(String.valueOf(back), back instanceof CancelRmaOrderResp);
        assertFalse(((CancelRmaOrderResp) back).isLogin());
    }

    /** A return request of the order, as the server holds one it has just taken. */
    public static Store.Rma holdReturn(Store.Order order) {
        Store.Rma rma = new Store.Rma();
        // The request number comes from the store's nextId with the RMA prefix, and createTime is
        // taken from the current clock.
        rma.rmaNo = TestShop.server().store().nextId("RMA");
        rma.orderCode = order.orderCode;
        rma.userId = "";
        rma.applyType = 1;
        rma.reason = "Damaged";
        rma.createTime = System.currentTimeMillis();
        // The add holds the store's lock, so it cannot interleave with other code that
        // synchronizes on the same store object.
        synchronized (TestShop.server().store()) {
            TestShop.server().store().rmas.add(rma);
        }
        return rma;
    }

    /** Navigates the list's route as the program does and waits for its rows. */
    static Activity openList(Screens screens) {
        // Navigates from the application and launches the recorded intent. It then polls up to 30
        // times, 300 ms apart, while the list view's adapter is missing or holds only footers, and
        // returns the list whether or not rows came.
        Application app = RuntimeEnvironment.getApplication();
        RouterNavigator.navigate(app, new VMPostcard("/order/rmalist"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        Activity list = screens.start(started);
        assertTrue(list instanceof RmaListActivity);
        ListView rows = list.findViewById(R.id.listview);
        for (int i = 0; i < 30 && (rows.getAdapter() == null
                || rows.getAdapter().getCount() - rows.getFooterViewsCount() == 0); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        return list;
    }
}
