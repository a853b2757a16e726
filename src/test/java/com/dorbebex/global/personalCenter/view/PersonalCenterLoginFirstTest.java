package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.login.LoginJobTest;
import com.jallevio.personalcenter.coupons.view.CouponsActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

/**
 * The personal centre's rule for its account pages: an entry tapped while signed out starts the
 * login instead of opening, and its page opens once that login has succeeded. (Its own class: the
 * login manager keeps its state for the whole process.)
 */
public class PersonalCenterLoginFirstTest extends ShopTestBase {
    private static final String NAME = "lea@example.com";

    @Test
    public void entryTappedSignedOutOpensAfterTheLogin() throws Exception {
        Screens screens = new Screens(new File("target/screens-personal-login-first"));
        Activity home = LoginJobTest.launch(screens);
        View mine = PersonalCenterJobTest.openMeTab(home);
        // The account is on the device (signed in to the account app); the tap starts the login.
        CloudAccountManager.addAccount(home, "u-" + NAME, NAME, NAME, NAME, "", 1, "GB");
        mine.findViewById(R.id.rl_coupons).performClick();
        Screens.settle(Duration.ofMillis(500));
        assertNull("nothing opens before the login", shadowOf(home).peekNextStartedActivity());

        LoginJobTest.signIn(home, NAME);
        for (int i = 0; i < 20 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof CouponsActivity);
    }
}
