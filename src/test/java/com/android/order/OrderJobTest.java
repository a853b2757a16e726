/*
 * Tests of the order screens that run the app's own routes against the test shop server.
 * placeOrder writes an order straight into the server's store, and the server is then told to mark
 * it paid and ship it before any screen opens, so the first load already sees the final state.
 * open starts a route's screen from the application, and waitForRows polls until the list has
 * rows; the other order and return tests reuse both, along with placeOrder. The guest test instead
 * sets up a saved site, then checks the address the guest tracking web page loads and what its
 * back key does.
 */
package com.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.kit.common.utils.LocationUtils;
import com.android.order.view.OrderAllListActivity;
import com.android.order.view.OrderDetailActivity;
import com.android.order.view.TrackOrderActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.splash.StartJobTest;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.personalcenter.GuestTrackOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * The user opens the order list from its route, opens an order's detail from the list and
 * follows the order's tracking.
 */
public class OrderJobTest extends ShopTestBase {
    @Test
    public void orderListOpensDetailAndTracking() {
        Screens screens = new Screens(new File("target/screens-orders"));
        Store.Order order = placeOrder("S10001-BK128", 2);
        // Paid and shipped on the server before the list opens, so the list's first request
        // already returns the order in that state.
        TestShop.server().markPaid(order.orderCode);
        TestShop.server().ship(order.orderCode);

        Activity list = open(screens, "/order/orderlist", 0);
        assertTrue(list instanceof OrderAllListActivity);
        // Returns after at most 30 polls of 300 ms even if no row arrived, and the assertion below
        // then fails with its message.
        ListView orders = waitForRows(list);
        screens.save(list);
        // Newest first: the order just placed heads the list.
        int position = 0;
        // The adapter's count includes footer views, so they are subtracted to count only order
        // rows: one order and one footer give 2 - 1 = 1.
        assertTrue("the order is listed", orders.getAdapter().getCount() - orders.getFooterViewsCount() > 0);
        // Shows the rows came from the server's order list request.
        assertTrue(TestShop.server().requests().stream().anyMatch(r -> r.contains("/mcp/queryUserOrderList")));

        // The row is built from the adapter with no recycled view, and performItemClick calls the
        // list's item click listener as a tap would.
        View row = orders.getAdapter().getView(position, null, orders);
        orders.performItemClick(row, position, orders.getAdapter().getItemId(position));
        Screens.settle(Duration.ofMillis(300));
        Activity detail = screens.follow(list);
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        // The detail loads the order after it starts, and this wait lets that load finish before
        // the texts are read.
        Screens.settle(Duration.ofMillis(2000));
        screens.save(detail);
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(order.orderCode)));
        // ×2 matches the quantity of 2 given to placeOrder above.
        assertTrue("the product row shows the quantity ordered: " + shown, shown.contains("×2"));

        View track = detail.findViewById(R.id.order_detail_track);
        assertTrue(track.isShown());
        track.performClick();
        Screens.settle(Duration.ofMillis(300));
        Activity tracking = screens.follow(detail);
        assertTrue(String.valueOf(tracking), tracking instanceof TrackOrderActivity);
        Screens.settle(Duration.ofMillis(1500));
        String tree = screens.save(tracking);
        // The carrier's events, then the order's own operations: each event once.
        assertEquals(tree, 1, tree.split("Shipped by").length - 1);
        assertTrue(tree, tree.contains("Payment received"));
    }

    @Test
    public void guestOpensTheTrackingPage() {
        // A returning guest's site (Malaysia), as the splash keeps it from the loaded site list.
        StartJobTest.loadSites(RuntimeEnvironment.getApplication());
        SharedPerformanceManager.newInstance().saveString("CURRENT_COUNTRY_CODE", "MY");
        LocationUtils.findNativeSite("MY", CommonUtils.getQuerySiteEntity().getAll_Sites());
        LocationUtils.clearDomainInfo();
        Activity page = open(new Screens(new File("target/screens-orders-guest")), "/guest/order", 0);
        assertTrue(String.valueOf(page), page instanceof GuestTrackOrderActivity);
        // The page must load the test server's tracking popup address with the app operation type,
        // so the site set up above has to lead to that server.
        assertEquals(TestShop.server().baseUrl() + "/trackorder/popup?operation_type=app",
                shadowOf(((GuestTrackOrderActivity) page).webView).getLastLoadedUrl());
        // Back from a next page whose address holds "backto" but no backto parameter goes back a page.
        WebView view = ((GuestTrackOrderActivity) page).webView;
        // Two history entries give the web view a page to go back to, and the shadow counts the
        // goBack calls that the back press makes.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(TestShop.server().baseUrl() + "/content/backtoschool.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    /** An order of this device's guest session, as the server's checkout would hold it. */
    public static Store.Order placeOrder(String sku, int qty) {
        // Writes the order straight into the store without a checkout. Its owner is "guest:"
        // followed by the saved cart id, or by the device IMEI when the saved value is empty (the
        // default is ""), which ties the order to this device's guest session.
        Application app = RuntimeEnvironment.getApplication();
        String cartId = SharedPerformanceManager.newInstance().getString("cartId", "");
        Store store = TestShop.server().store();
        Store.Order o = new Store.Order();
        o.orderCode = store.nextId("ORD");
        o.owner = "guest:" + (cartId.isEmpty() ? Utils.getIMEI(app) : cartId);
        o.userId = "";
        o.createTime = Store.now();
        Store.OrderLine line = new Store.OrderLine();
        line.skuCode = sku;
        line.qty = qty;
        line.unitPrice = store.catalog.sku(sku).price;
        line.originPrice = store.catalog.sku(sku).originPrice;
        o.lines.add(line);
        // Totals come from the catalog price: a unit price of 10.00 with qty 2 gives originalPrice
        // 20.00, and cashPay equals it because no fee or discount is set here.
        o.originalPrice = line.unitPrice.multiply(BigDecimal.valueOf(qty));
        o.cashPay = o.originalPrice;
        o.carrierName = "DHL";
        o.address.addProperty("consignee", "Ann Smith");
        o.address.addProperty("address", "1 High Street");
        o.address.addProperty("mobile", "07000000000");
        // Added last, once every field is filled, so the store only ever receives the complete
        // order.
        store.addOrder(o);
        return o;
    }

    /** Navigates the route as the program does, from the application, and starts its screen. */
    static Activity open(Screens screens, String path, int orderType) {
        // navigate records an intent on the application. getNextStartedActivity takes it off that
        // queue, and screens.start turns it into the running screen. A route that starts nothing
        // fails with its path in the message.
        Application app = RuntimeEnvironment.getApplication();
        VMPostcard postcard = new VMPostcard(path);
        postcard.extras.putInt("orderType", orderType);
        RouterNavigator.navigate(app, postcard);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(path + " starts a screen", started);
        return screens.start(started);
    }

    /**
     * Polls up to 30 times, 300 ms apart (about 9 s in all), while the adapter is missing or holds
     * only footers, and returns the list either way.
     */
    static ListView waitForRows(Activity list) {
        ListView rows = list.findViewById(R.id.order_lv);
        for (int i = 0; i < 30 && (rows.getAdapter() == null
                || rows.getAdapter().getCount() - rows.getFooterViewsCount() == 0); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        return rows;
    }
}
