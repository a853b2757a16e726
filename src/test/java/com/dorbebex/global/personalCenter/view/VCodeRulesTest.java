/*
 * Checks the V-code page's own input rules and the server's refusals, with a user signed in. Empty
 * inputs and malformed inputs must set the page's error and hint texts, and a four-digit captcha
 * must bring the neutral hint back. None of this may send a queryVCode request to the server. The
 * refusal helper then sends three codes with the captcha the server really issued and reads the
 * toast each one raises. It expects the expired, frozen and not-exist messages, with the page
 * still open.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Rules of the V-code check: the page's own input checks refuse before the server is
 * asked, and each refusal of the server shows its own reason.
 */
public class VCodeRulesTest extends ShopTestBase {
    @Test
    public void refusedInputShowsItsReason() throws Exception {
        Screens screens = new Screens(new File("target/screens-vcode-rules"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "ned@example.com");
        Activity page = VCodeJobTest.open(home, screens);
        TextView error = page.findViewById(R.id.error_message);
        TextView hint = page.findViewById(R.id.capthca_check_hint);
        // Both fields are empty, so each gets its please-enter message.
        page.findViewById(R.id.tv_use_vcode).performClick();
        assertEquals(page.getString(R.string.please_enter_vcode), error.getText().toString());
        assertEquals(page.getString(R.string.please_enter_captcha), hint.getText().toString());

        ((EditText) page.findViewById(R.id.content)).setText(VCodeJobTest.VCODE.substring(1));
        ((EditText) page.findViewById(R.id.et_captcha)).setText("123");
        // The code is one character short and the captcha has three digits, so both count as
        // malformed rather than missing and get the please-enter-correct messages.
        page.findViewById(R.id.tv_use_vcode).performClick();
        assertEquals(page.getString(R.string.please_enter_correct_vcode), error.getText().toString());
        assertEquals(page.getString(R.string.please_enter_correct_captcha), hint.getText().toString());

        ((EditText) page.findViewById(R.id.content)).setText("  " + VCodeJobTest.VCODE + "  ");
        ((EditText) page.findViewById(R.id.et_captcha)).setText("1234");
        // After the settle the four-digit captcha must count as complete and bring the neutral
        // hint back. The code here is padded with spaces.
        Screens.settle(Duration.ofMillis(300));
        assertEquals("a full captcha puts the neutral hint back", page.getString(R.string.captcha_hint),
                hint.getText().toString());
        // No queryVCode request may have reached the server yet, because every send so far was
        // stopped by the page's own checks.
        assertFalse(TestShop.server().requests().toString(),
                TestShop.server().requests().stream().anyMatch(r -> r.contains("queryVCode")));

        // Each call sends one code with a valid captcha and returns the toast text. The first two
        // codes are expected to be refused as expired and frozen.
        assertEquals(page.getString(R.string.vcode_status_expired), refusal(page, "VOLDCODE5H7J9K1L3N5P7Q9S1U3W5Y7B"));
        assertEquals(page.getString(R.string.vcode_status_frozen), refusal(page, "VFROZEN1D3F5H7J9K2M4P6R8T0V2X4Z6"));
        // Replacing the first character with X gives a code the server does not know.
        assertEquals(page.getString(R.string.vcode_status_not_exist), refusal(page, "X" + VCodeJobTest.VCODE.substring(1)));
        assertFalse("a refused V-code leaves the page open", page.isFinishing());
    }

    /** Sends the V-code with the captcha the server issued; the text of the toast the page shows. */
    private static String refusal(Activity page, String vcode) {
        // Resetting the shadow clears the latest toast, so the loop below waits for this send's
        // toast instead of returning the previous one.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.content)).setText(vcode);
        ((EditText) page.findViewById(R.id.et_captcha)).setText(String.valueOf(VCodeJobTest.issuedCaptcha()));
        page.findViewById(R.id.tv_use_vcode).performClick();
        for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("the page tells why " + vcode + " is refused", toast);
        // The texts of the toast's views are joined with spaces, to be compared with the expected
        // message string.
        return String.join(" ", Screens.texts(toast.getView()));
    }
}
