package com.jallevio.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/**
 * A signed-in user opens the questions of the product page, asks a question, and the server
 * keeps it for the product under the user's account.
 */
public class QuestionJobTest extends ShopTestBase {
    @Test
    public void signedInUserAsksAQuestionThatTheServerKeeps() throws Exception {
        Screens screens = new Screens(new File("target/screens-reviews-question"));
        // A country chosen and the account signed in, as a returning user (see LoginJobTest).
        LoginJobTest.signIn(LoginJobTest.launch(screens), "quinn@example.com");
        Activity page = ProductJobTest.openProduct(screens, "10001", "S10001-BK128");

        Activity questions = openQuestions(screens, page);
        PopupWindow form = askForm(questions);
        String question = "Does it take two SIM cards?";
        ((EditText) form.getContentView().findViewById(R.id.fb_write_review_et)).setText(question);
        form.getContentView().findViewById(R.id.btn_submit).performClick();
        List<JsonObject> kept = consultations();
        for (int i = 0; i < 20 && (kept.isEmpty() || form.isShowing()); i++) {
            ProductJobTest.await(300);
            kept = consultations();
        }

        assertFalse("the form closes", form.isShowing());
        assertEquals(List.of("Your question was sent."), Screens.texts(ShadowToast.getLatestToast().getView()));
        assertEquals(1, kept.size());
        assertEquals("10001", kept.get(0).get("productId").getAsString());
        assertEquals(question, kept.get(0).get("question").getAsString());
        Store.Account account = TestShop.server().store().accounts.get("quinn@example.com");
        assertEquals(account.userId, kept.get(0).get("userId").getAsString());
    }

    /** Taps the ask button of the product page's questions block: the product's questions open. */
    static Activity openQuestions(Screens screens, Activity page) {
        View ask = page.findViewById(R.id.btn_ask_question);
        assertNotNull("the product page has its questions block", ask);
        ask.performClick();
        Activity questions = screens.follow(page);
        assertTrue(String.valueOf(questions), questions instanceof QAndADetailActivity);
        ProductJobTest.await(1000);
        return questions;
    }

    /** Taps "Ask a question" on the questions page; returns the question form it opens. */
    static PopupWindow askForm(Activity questions) {
        questions.findViewById(R.id.btn_ask_question).performClick();
        ProductJobTest.await(300);
        PopupWindow form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the question form opens", form != null && form.isShowing());
        return form;
    }

    /** The questions the server keeps. */
    static List<JsonObject> consultations() {
        Store store = TestShop.server().store();
        synchronized (store) {
            return new ArrayList<>(store.consultations);
        }
    }
}
