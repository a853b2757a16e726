/*
 * A review is placed straight into the server's store for a received order of a signed-in user,
 * with auditStatus 0 as the state this test expects to be editable. The user then opens My
 * reviews, switches to the managed-reviews tab and taps the edit icon. The test checks that the
 * form opens filled with the stored text, and that the submitted text replaces the content on the
 * same Review object. Each wait polls for up to 6 s.
 */
package com.jallevio.personalcenter.reviews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.R;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;
import shopserver.Store;

/**
 * A review still in moderation can be edited from "My reviews": the form opens with its text, and
 * the changed text replaces it on the server.
 */
public class ReviewEditTest extends ShopTestBase {
    @Test
    public void reviewInModerationIsEditedOnTheServer() throws Exception {
        Screens screens = new Screens(new File("target/screens-review-edit"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "uma@example.com");
        Store store = TestShop.server().store();
        Store.Account account = store.accounts.get("uma@example.com");
        // The order comes from ReviewsJobTest, which gives the account an order for this SKU so
        // that a review can refer to its orderCode.
        Store.Order order = ReviewsJobTest.receivedOrder(account, "S10001-BK128");
        Store.Review review = new Store.Review();
        review.commentId = store.nextId("");
        review.userId = account.userId;
        review.orderCode = order.orderCode;
        review.skuCode = "S10001-BK128";
        review.productId = "10001";
        review.score = 3;
        review.content = "Fine phone, slow charger.";
        review.creationTime = Store.now();
        // Status 0 is the value this test treats as "in moderation", the state whose edit icon it
        // expects to be shown.
        review.auditStatus = 0;
        store.reviews.add(review);
        // The order's first line is marked reviewed so that it agrees with the review added for
        // it.
        order.lines.get(0).reviewed = true;

        RouterNavigator.navigate(home, new VMPostcard("/personal/reviewsactivity"));
        Activity page = screens.follow(home);
        // This switches the pager to the managed reviews, which this test expects at adapter
        // position 1.
        page.findViewById(R.id.manager_reviews).performClick();
        ViewPager2 pager = page.findViewById(R.id.viewpager);
        View edit = null;
        // The view holder at position 1 is null until the pager lays that tab out, so edit stays
        // null and the loop keeps waiting for up to 6 s.
        for (int i = 0; i < 20 && (edit == null || !edit.isShown()); i++) {
            Screens.settle(Duration.ofMillis(300));
            RecyclerView.ViewHolder tab = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1);
            edit = tab == null ? null : tab.itemView.findViewById(R.id.modify_review_iv);
        }
        screens.save(page);
        assertTrue("a review in moderation can be edited", edit != null && edit.isShown());

        edit.performClick();
        Activity form = screens.follow(page);
        EditText text = form.findViewById(R.id.write_review_et);
        // The form fills in the stored text asynchronously, so this waits until the field is no
        // longer empty.
        for (int i = 0; i < 20 && text.getText().length() == 0; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertEquals(review.content, text.getText().toString());
        text.setText("Fine phone, the charger is slow.");
        form.findViewById(R.id.review_submit_tv).performClick();
        // The prefix "Fine phone, the" matches only the new text, so the loop ends once the server
        // has replaced the content.
        for (int i = 0; i < 20 && !review.content.startsWith("Fine phone, the"); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        screens.save(form);
        // The server's request log is the failure message, showing whether the edit was ever sent.
        assertEquals(TestShop.server().requests().toString(), "Fine phone, the charger is slow.", review.content);
    }
}
