package com.jallevio.personalcenter.reviews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.entities.Comment;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A signed-in user with a received order of two products opens "my reviews"
 * (/personal/reviewsactivity), writes a review of each product from the to-review list, and the
 * server holds the reviews while the list moves the products to the reviewed ones.
 */
public class ReviewsJobTest extends ShopTestBase {
    @Test
    public void reviewOfAReceivedProductIsStoredAndListed() throws Exception {
        Screens screens = new Screens(new File("target/screens-my-reviews"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "rita@example.com");
        Store.Order order = receivedOrder(TestShop.server().store().accounts.get("rita@example.com"), "S10001-BK128", "S30001-BK");

        RouterNavigator.navigate(home, new VMPostcard("/personal/reviewsactivity"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof ReviewsActivity);
        waitForShown(page, R.id.write_reviews);
        String tree = screens.save(page);
        assertTrue(tree, tree.contains("Nova 9"));
        Activity form = review(screens, page, "Sharp screen, long battery life.");
        assertEquals(TestShop.server().requests().toString(), 1, TestShop.server().store().reviews.size());
        Store.Review review = TestShop.server().store().reviews.get(0);
        assertEquals(5, review.score);
        assertEquals(order.orderCode, review.orderCode);
        assertTrue("a stored review closes its form", form.isFinishing());
        // The order's second product: its form sends the order's service rating again.
        form = review(screens, page, "Light, and the strap is soft.");
        assertEquals(TestShop.server().requests().toString(), 2, TestShop.server().store().reviews.size());
        assertTrue("the second review closes its form", form.isFinishing());

        page.findViewById(R.id.manager_reviews).performClick();
        for (int i = 0; i < 20 && !tree.contains("Sharp screen"); i++) {
            Screens.settle(Duration.ofMillis(300));
            tree = screens.save(page);
        }
        assertTrue(tree, tree.contains("Sharp screen"));
    }

    @Test
    public void reusedRowOfAReviewWithoutSkuNameShowsNoOrderCode() throws Exception {
        Screens screens = new Screens(new File("target/screens-my-reviews-rows"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "rita@example.com");
        Store store = TestShop.server().store();
        Store.Account account = store.accounts.get("rita@example.com");
        // A review of a phone, then one of a SKU the catalogue no longer names.
        List<Store.Review> added = new ArrayList<>();
        for (String sku : new String[] {"S10001-BK128", "S10009-GONE"}) {
            Store.Review review = new Store.Review();
            review.commentId = store.nextId("");
            review.userId = account.userId;
            review.orderCode = "ORD-" + sku;
            review.skuCode = sku;
            review.productId = "10001";
            review.score = 4;
            review.content = "Does what it says.";
            review.creationTime = Store.now();
            added.add(review);
        }
        store.reviews.addAll(added);
        try {
            RouterNavigator.navigate(home, new VMPostcard("/personal/reviewsactivity"));
            Activity page = screens.follow(home);
            page.findViewById(R.id.manager_reviews).performClick();
            ListView list = null;
            for (int i = 0; i < 20 && (list == null || list.getAdapter().getCount() < 2); i++) {
                Screens.settle(Duration.ofMillis(300));
                list = (ListView) Screens.find(page.getWindow().getDecorView(),
                        v -> v.getId() == R.id.load_more_listview && v.isShown());
            }
            int phone = -1;
            int gone = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                String code = item instanceof Comment ? ((Comment) item).getOrderCode() : null;
                phone = "ORD-S10001-BK128".equals(code) ? i : phone;
                gone = "ORD-S10009-GONE".equals(code) ? i : gone;
            }
            View row = list.getAdapter().getView(phone, null, list);
            assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("ORD-S10001-BK128"));
            // The list reuses that row's view for the other review, as it does on scrolling.
            list.getAdapter().getView(gone, row, list);
            assertFalse(Screens.texts(row).toString(), Screens.texts(row).contains("ORD-S10001-BK128"));
        } finally {
            store.reviews.removeAll(added);
        }
    }

    /** Writes a five-star review of the first product of the to-review list; returns its form once the server holds it. */
    private static Activity review(Screens screens, Activity page, String text) {
        int held = TestShop.server().store().reviews.size();
        View write = waitForShown(page, R.id.write_reviews);
        write.performClick();
        Activity form = screens.follow(page);
        assertTrue(String.valueOf(form), form instanceof WriteReviewActivity);
        Screens.settle(Duration.ofMillis(1000));
        for (int id : new int[] {R.id.prd_rating_bar_second, R.id.product_package_rating_layout,
                R.id.delivery_speed_rating_layout, R.id.courier_service_rating_layout}) {
            View holder = form.findViewById(id);
            RatingBar bar = holder instanceof RatingBar ? (RatingBar) holder : holder.findViewById(R.id.review_rating_bar);
            tapStars(bar, 5);
        }
        ((EditText) form.findViewById(R.id.write_review_et)).setText(text);
        form.findViewById(R.id.review_submit_tv).performClick();
        for (int i = 0; i < 20 && (TestShop.server().store().reviews.size() == held || !form.isFinishing()); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        screens.save(form);
        return form;
    }

    /** Taps the bar's stars from the keyboard, as a user can: each right key adds one star. */
    public static void tapStars(RatingBar bar, int stars) {
        bar.requestFocus();
        for (int i = 0; i < stars; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    /** The view of that id in the first row of the shown list, once the list has loaded. */
    private static View waitForShown(Activity page, int id) {
        for (int i = 0; i < 20; i++) {
            Screens.settle(Duration.ofMillis(300));
            ListView list = shownList(page.getWindow().getDecorView());
            if (list != null && list.getChildCount() > 0) {
                View v = list.getChildAt(0).findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static ListView shownList(View view) {
        return (ListView) Screens.find(view, v -> v instanceof ListView && v.isShown());
    }

    /** A completed order of the account: placed, then paid, shipped and delivered on the server. */
    public static Store.Order receivedOrder(Store.Account account, String... skus) {
        Store.Order o = placedOrder(account, skus);
        TestShop.server().markPaid(o.orderCode);
        TestShop.server().ship(o.orderCode);
        TestShop.server().deliver(o.orderCode);
        return o;
    }

    /** An unpaid order of one piece of each SKU for the account, as the server's checkout holds it. */
    public static Store.Order placedOrder(Store.Account account, String... skus) {
        Store store = TestShop.server().store();
        Store.Order o = new Store.Order();
        o.orderCode = store.nextId("ORD");
        o.owner = "user:" + account.userId;
        o.userId = account.userId;
        o.createTime = Store.now();
        o.originalPrice = BigDecimal.ZERO;
        for (String sku : skus) {
            Store.OrderLine line = new Store.OrderLine();
            line.skuCode = sku;
            line.qty = 1;
            line.unitPrice = store.catalog.sku(sku).price;
            line.originPrice = store.catalog.sku(sku).originPrice;
            o.lines.add(line);
            o.originalPrice = o.originalPrice.add(line.unitPrice);
        }
        o.cashPay = o.originalPrice;
        store.addOrder(o);
        return o;
    }
}
