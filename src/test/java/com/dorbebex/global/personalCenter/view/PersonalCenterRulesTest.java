package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.Switch;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

/**
 * The rules the personal centre's settings rest on: the cookie choices made on the cookie settings
 * page are kept, the consent cookie is written for the site when the page is left, and the page
 * reads the choices back when it opens again.
 */
public class PersonalCenterRulesTest extends ShopTestBase {
    @Test
    public void cookieChoicesAreKeptAndReadBack() {
        Screens screens = new Screens(new File("target/screens-personal-rules"));
        Activity home = LoginJobTest.launch(screens);
        Intent open = new Intent(home, SettingCookieActivity.class);
        Activity cookies = screens.start(open);
        cookies.findViewById(R.id.rl_notifications_receive_analytical).performClick();
        // The page's click binding drops a second tap within 300 ms: the user taps the next row later.
        Screens.settle(Duration.ofMillis(400));
        cookies.findViewById(R.id.rl_notifications_receive_marketing).performClick();
        cookies.onBackPressed();
        assertTrue(cookies.isFinishing());
        String cookie = CookieManager.getInstance().getCookie(TestShop.server().baseUrl());
        assertTrue(cookie, cookie.contains("_accept_cookie_flag=yes"));

        Activity again = screens.start(open);
        screens.save(again);
        assertTrue(((Switch) again.findViewById(R.id.setting_cookie_btn_analytical)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.setting_cookie_btn_marketing)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.setting_cookie_btn_function)).isChecked());
    }
}
