package com.android.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.order.bean.RmaBaseInfoVO;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import shopserver.Store;

/**
 * Cancelling a return request from its row in the return list: the server's answer
 * decides whether the row turns to closed. The list's Load more asks for the next page.
 */
public class RmaListRulesTest extends ShopTestBase {
    private final Screens screens = new Screens(new File("target/screens-rma-list-rules"));

    @Test
    public void cancelledRequestRowTurnsClosed() {
        Store.Order order = shippedOrder();
        Store.Rma older = RmaJobTest.holdReturn(order);
        Store.Rma newer = RmaJobTest.holdReturn(order);
        ListView rows = RmaJobTest.openList(screens).findViewById(R.id.listview);

        // Newest first: the older request is the second row.
        cancelRow(rows, 1);
        assertEquals("5", older.status);
        assertEquals("1", newer.status);
        assertEquals(rows.getContext().getString(R.string.rma_status_close), status(rows, 1));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.rma_list_item_action).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.rma_list_item_action).getVisibility());
    }

    @Test
    public void refusedCancelLeavesTheRowAsItWas() {
        Store.Rma rma = RmaJobTest.holdReturn(shippedOrder());
        ListView rows = RmaJobTest.openList(screens).findViewById(R.id.listview);
        String shown = status(rows, 0);
        // Meanwhile the shop has accepted the request: it can no longer be cancelled.
        rma.status = "2";

        cancelRow(rows, 0);
        assertEquals(List.of(rows.getContext().getString(R.string.order_detail_cancel_failed)),
                Screens.texts(ShadowToast.getLatestToast().getView()));
        assertEquals("2", rma.status);
        assertEquals(shown, status(rows, 0));
    }

    @Test
    public void loadMoreShowsTheNextPageOfRequests() {
        Store.Order order = shippedOrder();
        // Eleven requests: the ten newest fill the first page, the oldest opens the second.
        Store.Rma oldest = RmaJobTest.holdReturn(order);
        for (int i = 0; i < 10; i++) {
            RmaJobTest.holdReturn(order);
        }
        ListView rows = RmaJobTest.openList(screens).findViewById(R.id.listview);
        rows.findViewById(R.id.footview_btn).performClick();
        Screens.settle(Duration.ofMillis(1500));
        assertEquals(oldest.rmaNo, ((RmaBaseInfoVO) rows.getAdapter().getItem(10)).rmaNo);
    }

    private static Store.Order shippedOrder() {
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        TestShop.server().markPaid(order.orderCode);
        TestShop.server().ship(order.orderCode);
        return order;
    }

    /** Taps the row's cancel action and confirms it. */
    private static void cancelRow(ListView rows, int position) {
        Screens.settle(Duration.ofMillis(900));
        row(rows, position).findViewById(R.id.rma_list_item_action).performClick();
        Screens.settle(Duration.ofMillis(300));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(Duration.ofMillis(1500));
    }

    private static String status(ListView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.rma_list_item_status)).getText().toString();
    }

    /** The row shown for the position, scrolled into view. */
    private static View row(ListView rows, int position) {
        rows.setSelection(position);
        Screens.settle(Duration.ofMillis(100));
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }
}

