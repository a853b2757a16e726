/*
 * Checks the question form of a product's questions page when no user is signed in. Asking first
 * goes through the login page, and only then does the form open. A blank question and a question
 * with emoji are then each refused with a warning on that same form. At the end the form is still
 * open and the server holds no question. The order matters because the form exists only after
 * sign-in, and both refusals reuse one form and one warning view.
 */
package com.jallevio.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The question form's rules: a signed-out user who asks is signed in first and then gets the form;
 * an empty (blank) question and one with emoji are refused on the form and nothing is sent.
 */
public class QuestionRulesTest extends ShopTestBase {
    @Test
    public void askingSignsInFirstAndTheFormRefusesEmptyOrEmojiQuestions() throws Exception {
        Screens screens = new Screens(new File("target/screens-reviews-question-rules"));
        Application app = RuntimeEnvironment.getApplication();
        // The app is launched with no sign-in step, unlike the flow in QuestionJobTest.
        LoginJobTest.launch(screens);
        // This is the same address the login page is later accepted with.
        CloudAccountManager.addAccount(app, "u-rita@example.com", "rita@example.com", "rita@example.com",
                "rita@example.com", "", 1, "GB");
        // The product's questions, opened with the intent the product page's questions block sends.
        Intent toQuestions = new Intent(app, QAndADetailActivity.class);
        toQuestions.putExtra("productId", "10001");
        toQuestions.putExtra("productName", "Nova 9 Smartphone");
        // The questions page is started directly from this intent, with no product page before it.
        Activity questions = screens.start(toQuestions);

        // With no one signed in, the tap leads to the login page first; the settle gives that page
        // time to show before it is accepted.
        questions.findViewById(R.id.btn_ask_question).performClick();
        Screens.settle(Duration.ofMillis(1000));
        LoginJobTest.acceptLoginPage("rita@example.com");
        Screens.settle(Duration.ofMillis(500));
        // After sign-in, the question form is the latest popup window.
        PopupWindow form = shadowOf(app).getLatestPopupWindow();
        assertTrue("the form opens once signed in", form != null && form.isShowing());

        View content = form.getContentView();
        TextView warning = content.findViewById(R.id.answer_warning);
        ((EditText) content.findViewById(R.id.fb_write_review_et)).setText("   ");
        content.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter your question.", warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());

        ((EditText) content.findViewById(R.id.fb_write_review_et)).setText("Is it waterproof? \uD83D\uDE00");
        content.findViewById(R.id.btn_submit).performClick();
        assertEquals("Emoji are not supported.", warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());
        // The wait gives any send time to reach the server before the form and the stored
        // questions are checked.
        Screens.settle(Duration.ofMillis(500));
        assertTrue("the form stays", form.isShowing());
        assertTrue("nothing is sent", QuestionJobTest.consultations().isEmpty());
    }
}
