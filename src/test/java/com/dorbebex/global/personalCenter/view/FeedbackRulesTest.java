/*
 * Two signed-out tests of the checks FeedbackActivity makes before anything is sent. The first
 * steps the send button through no type, a typed text, and a text of fewer than ten characters
 * once trimmed. It then tries text ending in an emoji, which shows the emoji error, keeps the page
 * open and adds nothing to the server store. A back press then opens a confirm dialog whose
 * positive button finishes the page. The second sends once offline and then with an emoji,
 * checking the emoji message still shows after the failed send.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Rules of the feedback form: sending needs a type and ten characters besides blanks,
 * text with emoji is refused on the form, and leaving the filled form asks first.
 */
public class FeedbackRulesTest extends ShopTestBase {
    @Test
    public void feedbackFormRules() {
        Screens screens = new Screens(new File("target/screens-service-rules"));
        Activity home = LoginJobTest.launch(screens);
        JumpActivityUtils.jump2FeedbackActivity(home);
        Activity page = screens.follow(home);
        EditText text = page.findViewById(R.id.fb_write_review_et);
        View submit = page.findViewById(R.id.submit_feedback);
        text.setText("The parcel came late.");
        // Text alone is not enough; the button stays disabled until a type is picked.
        assertFalse("no type chosen", submit.isEnabled());
        CustomerServiceJobTest.pickType(page, 0);
        assertTrue(submit.isEnabled());
        text.setText("   Too late   ");
        // "   Too late   " has 14 characters, but only 8 once the blanks around it are trimmed,
        // under the ten needed.
        assertFalse("blanks around the text do not count", submit.isEnabled());

        // The count before the emoji attempt; comparing after the tap shows the refused send
        // stored nothing.
        int held = TestShop.server().store().feedback.size();
        // The surrogate pair makes a single emoji code point. The length rule still passes, so the
        // button is enabled and only the tap rejects the text.
        text.setText("The parcel came late \uD83D\uDCE6");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Screens.settle(Duration.ofMillis(1000));
        TextView error = page.findViewById(R.id.fb_error_comment);
        assertEquals(page.getString(R.string.q_and_a_emoji_tips), error.getText().toString());
        assertFalse(page.isFinishing());
        assertEquals("nothing is sent", held, TestShop.server().store().feedback.size());

        // Calling onKeyDown directly delivers the back key to the activity as the hardware key
        // would.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(Duration.ofMillis(300));
        // ShadowDialog returns the latest dialog shown; the cast to AlertDialog reaches its
        // positive button.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("leaving the form asks first", leave != null && leave.isShowing());
        assertFalse(page.isFinishing());
        // The positive button confirms leaving and finishes the page.
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void emojiAfterAnUnsentFeedbackIsStillRefusedWithItsMessage() {
        Screens screens = new Screens(new File("target/screens-service-rules-emoji"));
        Activity home = LoginJobTest.launch(screens);
        JumpActivityUtils.jump2FeedbackActivity(home);
        FeedbackActivity page = (FeedbackActivity) screens.follow(home);
        CustomerServiceJobTest.pickType(page, 0);
        EditText text = page.findViewById(R.id.fb_write_review_et);
        View submit = page.findViewById(R.id.submit_feedback);
        // With no active network the first send cannot go out, so the form stays open after that
        // attempt.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        text.setText("The parcel came late.");
        submit.performClick();
        assertFalse("offline, nothing is sent and the form stays", page.isFinishing());

        // The emoji check must still run and show its message after that failed offline send.
        text.setText("The parcel came late \uD83D\uDCE6");
        submit.performClick();
        TextView error = page.findViewById(R.id.fb_error_comment);
        assertEquals(page.getString(R.string.q_and_a_emoji_tips), error.getText().toString());
        assertTrue("the emoji message is shown", error.isShown());
    }
}
