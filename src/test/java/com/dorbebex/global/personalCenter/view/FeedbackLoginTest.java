/*
 * Fills the feedback form while signed out, registers an account with CloudAccountManager and taps
 * send. After 1.5 seconds nothing may have reached the server, because sending waits for the
 * login. LoginJobTest.acceptLoginPage then completes it, and the test polls until the page
 * finishes. It then checks that the single stored feedback carries the text and the account's user
 * id.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Feedback of a user not signed in: sending asks for the login first, and once the user
 * has logged in the feedback goes to the server under the account.
 */
public class FeedbackLoginTest extends ShopTestBase {
    @Test
    public void feedbackIsSentOnceTheUserHasLoggedIn() throws Exception {
        Screens screens = new Screens(new File("target/screens-service-login"));
        Activity home = LoginJobTest.launch(screens);
        JumpActivityUtils.jump2FeedbackActivity(home);
        Activity page = screens.follow(home);
        // Position 4 of the type list; any picked type together with this text enables sending.
        CustomerServiceJobTest.pickType(page, 4);
        ((EditText) page.findViewById(R.id.fb_write_review_et)).setText("Please add more colours.");
        // Registering the account before sending gives the login step an account to accept below.
        CloudAccountManager.addAccount(page, "u-lee", "lee@example.com", "lee@example.com", "lee@example.com", "", 1, "GB");

        page.findViewById(R.id.submit_feedback).performClick();
        // A fixed 1.5 s wait, long enough for a send to land had it not waited for the login.
        Screens.settle(Duration.ofMillis(1500));
        List<JsonObject> held = TestShop.server().store().feedback;
        assertTrue("nothing is sent before the login", held.isEmpty());
        LoginJobTest.acceptLoginPage("lee@example.com");
        // Up to 20 polls of 300 ms for the page to finish, which the sent feedback brings about.
        for (int i = 0; i < 20 && !page.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue("the sent feedback closes the page", page.isFinishing());
        assertEquals(1, held.size());
        assertEquals("Please add more colours.", held.get(0).get("content").getAsString());
        String user = TestShop.server().store().accounts.get("lee@example.com").userId;
        assertEquals(user, held.get(0).get("userId").getAsString());
    }
}
