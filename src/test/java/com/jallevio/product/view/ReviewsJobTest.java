package com.jallevio.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonArray;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.reviews.activity.WriteReviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Json;

/**
 * The product page's reviews tab lists the reviews the server holds for the product, with
 * their count and average score, and its "My reviews" tab the user's own, where the user writes a
 * review of a product received.
 */
public class ReviewsJobTest extends ShopTestBase {
    @Test
    public void reviewsTabListsTheServersReviews() {
        Screens screens = new Screens(new File("target/screens-reviews"));
        Activity page = ProductJobTest.openProduct(screens, "10001", "S10001-BK128");

        // The tab's custom view sits in the tab, which selects the reviews page on a tap.
        ((View) withText(page.getWindow().getDecorView(), "Reviews").getParent()).performClick();
        ProductJobTest.await(1500);
        screens.save(page);
        List<String> shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("2 reviews") && shown.contains("4.5"));
        // The summary's bar shows five stars, not its star repeated across the row.
        RatingBar stars = page.findViewById(R.id.evaluation_rating_bar);
        assertEquals(5, stars.getNumStars());
        assertEquals(5 * stars.getProgressDrawable().getIntrinsicWidth(), stars.getWidth());
        // The rows the customers' list shows.
        ListView list = page.findViewById(R.id.remark_listView);
        String ann = "Bright screen and the battery lasts all day.";
        String ben = "Good camera, a little heavy.";
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains(ann) && rows.contains(ben));
        // "Most recent" lists Ben's review of November 10 before Ann's of November 2; "With images" only Ann's.
        page.findViewById(R.id.pdp_review_customer_moset_recent).performClick();
        ProductJobTest.await(1500);
        rows = rows(list);
        assertTrue(rows.toString(), rows.indexOf(ben) >= 0 && rows.indexOf(ben) < rows.indexOf(ann));
        page.findViewById(R.id.pdp_review_customer_with_images).performClick();
        ProductJobTest.await(1500);
        rows = rows(list);
        assertTrue(rows.toString(), rows.contains(ann) && !rows.contains(ben));
        // Ann's row shows the "Verified buyer" label and her picture, fetched from the server.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView label = row.findViewById(R.id.verified_buyer_tv);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Verified buyer", label.getText().toString());
        ProductJobTest.await(1000);
        assertTrue(TestShop.server().requests().contains("GET /img/review/10001-ann.png"));
    }

    /**
     * A scroll to the end of the reviews (4 a page) while offline loads nothing; back online, the
     * next scroll loads the second page, not the third.
     */
    @Test
    public void scrollAfterAnOfflineScrollLoadsTheSecondPage() {
        Screens screens = new Screens(new File("target/screens-reviews-more"));
        // Cleo's review and four more make two pages.
        JsonArray reviews = TestShop.server().store().catalog.product("10002").reviews;
        for (int i = 1; i <= 4; i++) {
            reviews.add(Json.obj("user", "R" + i, "score", 5, "content", "Review " + i, "date", "2026-10-0" + i + " 09:00:00"));
        }
        Activity page = ProductJobTest.openProduct(screens, "10002", "S10002-GR512");
        ((View) withText(page.getWindow().getDecorView(), "Reviews").getParent()).performClick();
        ProductJobTest.await(1500);
        ListView list = page.findViewById(R.id.remark_listView);
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scrollToEnd(list);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        scrollToEnd(list);
        screens.save(page);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("The best phone I have had.", "Review 1", "Review 4")));
    }

    /** The user's scroll to the list's last row, ending there. */
    private static void scrollToEnd(ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            ProductJobTest.await(100);
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ProductJobTest.await(1500);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * The "My reviews" tab asks the server for the user's reviews: signed out, it asks to log in.
     * "Write a review" then signs the user in, and the review of the product received is stored.
     */
    @Test
    public void myReviewsTabAsksTheSignedOutUserToLogInThenTakesTheReview() throws Exception {
        Screens screens = new Screens(new File("target/screens-reviews-mine"));
        LoginJobTest.launch(screens);
        Activity page = ProductJobTest.openProduct(screens, "30001", "S30001-BK");
        ((View) withText(page.getWindow().getDecorView(), "Reviews").getParent()).performClick();
        ProductJobTest.await(1000);
        page.findViewById(R.id.my_reviews_tv).performClick();
        ProductJobTest.await(500);
        screens.save(page);
        List<String> shown = Screens.texts((View) page.findViewById(R.id.my_reviews_listView).getParent());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Customers", "Media & experts", "My reviews",
                "Write a review", "Log in to see your reviews.")));

        // The tab's own button (the customers' list header holds another).
        ArrayList<View> buttons = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(buttons, "Write a review", View.FIND_VIEWS_WITH_TEXT);
        View write = buttons.get(buttons.size() - 1);
        CloudAccountManager.addAccount(page, "u-liv", "liv@example.com", "liv@example.com", "liv@example.com", "", 1, "GB");
        // The page drops a tap within 800 ms of the one before.
        ProductJobTest.await(800);
        write.performClick();
        ProductJobTest.await(1500);
        LoginJobTest.acceptLoginPage("liv@example.com");
        // The account has received the watch; the form sends its product, with no order.
        com.jallevio.personalcenter.reviews.activity.ReviewsJobTest.receivedOrder(
                TestShop.server().store().accounts.get("liv@example.com"), "S30001-BK");
        ProductJobTest.await(1500);
        write.performClick();
        Activity form = screens.follow(page);
        assertTrue(String.valueOf(form), form instanceof WriteReviewActivity);
        ProductJobTest.await(1000);
        com.jallevio.personalcenter.reviews.activity.ReviewsJobTest.tapStars(form.findViewById(R.id.prd_rating_bar), 5);
        ((EditText) form.findViewById(R.id.write_review_et)).setText("Light, and the strap is soft.");
        form.findViewById(R.id.review_submit_tv).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) {
            ProductJobTest.await(300);
        }
        screens.save(form);
        assertTrue("a stored review closes its form", form.isFinishing());
        assertEquals("Light, and the strap is soft.", TestShop.server().store().reviews.get(0).content);
    }

    /**
     * The overview shows the product's name and price, the server's review count and its
     * best-scored review, and the questions block with the server's question count, also when the
     * answers come in before the pager has built its pages (it builds them when the window first
     * shows).
     */
    @Test
    public void overviewShowsReviewsThatArriveBeforeItsPages() {
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(
                ProductDetailActivity.class, ProductJobTest.productIntent("10001", "S10001-BK128"));
        // Resumed, not yet visible: the pager builds no page while the answers come in.
        controller.create().start().postCreate(null).resume();
        for (int i = 0; i < 30 && !TestShop.server().requests().toString().contains("getCommentList"); i++) {
            Screens.settle(Duration.ofMillis(100));
        }
        Screens.settle(Duration.ofMillis(800));
        controller.visible();
        ProductJobTest.await(1000);
        List<String> shown = Screens.texts(controller.get().productContentFragment.getView());
        assertTrue(shown.toString(), shown.contains("(2)")
                && shown.contains("Bright screen and the battery lasts all day."));
        assertTrue(shown.toString(), shown.contains("Nova 9 Smartphone Black 128 GB") && shown.contains("399"));
        // The catalogue holds no questions; another test of this run may have asked one.
        int asked = QuestionJobTest.consultations().size();
        assertTrue(shown.toString(), shown.contains(asked == 0 ? "Questions & answers" : "Questions & answers (" + asked + ")"));
        // Closing the page releases its pages.
        controller.pause().stop().destroy();
    }

    private static TextView withText(View view, String text) {
        return (TextView) Screens.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
