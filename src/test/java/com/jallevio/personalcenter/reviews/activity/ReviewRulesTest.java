/*
 * Drives the write-review form for one product of a delivered order through two refused
 * submissions. The first has the three service ratings and text set but no product stars; the
 * second has product stars but nine characters of text. Each refusal is checked by the hint the
 * form shows. At the end, the server's request log holds no save-comment call and its store holds
 * no review. The steps must run in this order because the first submit needs the product bar still
 * empty.
 */
package com.jallevio.personalcenter.reviews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.R;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import shopserver.Store;

/**
 * The write-review page's own checks: a review without stars, or with fewer than ten characters,
 * is refused on the page with its hint, and nothing reaches the server.
 */
public class ReviewRulesTest extends ShopTestBase {
    @Test
    public void reviewWithoutStarsOrTenCharactersIsRefused() throws Exception {
        Screens screens = new Screens(new File("target/screens-review-rules"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "ivy@example.com");
        // receivedOrder places, pays, ships and delivers the order on the server, so its product
        // can be reviewed.
        Store.Order order = ReviewsJobTest.receivedOrder(
                TestShop.server().store().accounts.get("ivy@example.com"), "S10001-BL256");
        // The form reads which order line to review from these two bundle keys.
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", order.orderCode);
        bundle.putString("skuCode", "S10001-BL256");
        JumpActivityUtils.jump2WriteReviews(home, bundle);
        // follow picks up the activity that jump2WriteReviews started from the home screen.
        Activity form = screens.follow(home);
        assertTrue(String.valueOf(form), form instanceof WriteReviewActivity);
        Screens.settle(Duration.ofMillis(1000));
        // Only the three service ratings get four stars; the product's own bar stays at zero for
        // the first submit.
        for (int id : new int[] {R.id.product_package_rating_layout, R.id.delivery_speed_rating_layout,
                R.id.courier_service_rating_layout}) {
            ReviewsJobTest.tapStars(form.findViewById(id).findViewById(R.id.review_rating_bar), 4);
        }
        EditText text = form.findViewById(R.id.write_review_et);
        text.setText("Good phone, fast delivery.");

        form.findViewById(R.id.review_submit_tv).performClick();
        Screens.settle(Duration.ofMillis(500));
        TextView noStars = form.findViewById(R.id.no_prd_rating_tv);
        screens.save(form);
        // The product bar and its hint sit under one of two ids (plain or "_second"), so either
        // hint being shown passes.
        assertTrue(noStars.isShown() || form.findViewById(R.id.no_prd_rating_tv_second).isShown());
        assertEquals(form.getString(R.string.personal_center_please_tap_stars), noStars.getText().toString());

        RatingBar stars = form.findViewById(R.id.prd_rating_bar);
        // Stars go on whichever product bar is shown, so the next refusal can only come from the
        // text.
        ReviewsJobTest.tapStars(stars.isShown() ? stars : form.findViewById(R.id.prd_rating_bar_second), 4);
        // This text is nine characters long, one under the minimum the hint names.
        text.setText("Too short");
        form.findViewById(R.id.review_submit_tv).performClick();
        Screens.settle(Duration.ofMillis(500));
        TextView noContent = form.findViewById(R.id.no_content_tv);
        screens.save(form);
        assertTrue(noContent.isShown());
        // The format argument 10 fills the minimum length into the hint's string.
        assertEquals(form.getString(R.string.personal_center_enter_ten_chars, 10), noContent.getText().toString());
        // On failure, the message prints the whole request log.
        assertFalse(TestShop.server().requests().toString(),
                TestShop.server().requests().stream().anyMatch(r -> r.contains("/rms/comment/saveComment")));
        assertTrue(TestShop.server().store().reviews.isEmpty());
    }
}
