package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonParser;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.AgreementStateStore;
import shopserver.Store;

/**
 * The settings' notifications: tapping the row turns the switch on, keeps the choice for
 * the site, subscribes the site's push topic and sends the choice to the server; tapping it again
 * turns them off and sends that.
 */
public class SettingsNotificationsJobTest extends ShopTestBase {
    private static final String NAME = "noah@example.com";

    @Test
    public void theNotificationsRowSendsTheChoiceAndSubscribesTheSitesTopic() throws Exception {
        Screens screens = new Screens(new File("target/screens-personal-notifications"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, NAME);
        Store.Account account = TestShop.server().store().accounts.get(NAME);
        PersonalCenterJobTest.openMeTab(home).findViewById(R.id.rl_setting).performClick();
        Activity settings = screens.follow(home);
        assertTrue(String.valueOf(settings), settings instanceof SettingSecondActivity);
        Switch notifications = settings.findViewById(R.id.message_receive_btn);
        View row = settings.findViewById(R.id.rl_notifications_receive);
        assertFalse(notifications.isChecked());

        // The row's tap flips the switch, whose listener sends the choice as well: two posts a tap.
        row.performClick();
        PersonalCenterJobTest.waitFor(() -> account.saleInfo.size() >= 2);
        screens.save(settings);
        assertTrue(notifications.isChecked());
        assertTrue(AgreementStateStore.SingletonHolder.INSTANCE.stateMap.get("UK").isNeedReceivingNotification());
        assertEquals("topic_uk", SharedPerformanceManager.newInstance().getString("CURRENT_FCM_TOPIC", ""));
        assertEquals("1", lastSent(account, "agreeFlag"));
        assertEquals("UK", lastSent(account, "country"));

        int before = account.saleInfo.size();
        // The page's click binding drops a second tap within 300 ms: the user taps again later.
        Screens.settle(Duration.ofMillis(400));
        row.performClick();
        PersonalCenterJobTest.waitFor(() -> account.saleInfo.size() >= before + 2);
        assertFalse(notifications.isChecked());
        assertFalse(AgreementStateStore.SingletonHolder.INSTANCE.stateMap.get("UK").isNeedReceivingNotification());
        assertEquals("0", lastSent(account, "agreeFlag"));
    }

    /** A field of the last sale-info choice the server kept for the account. */
    private static String lastSent(Store.Account account, String field) {
        List<String> sent = account.saleInfo;
        return JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject().get(field).getAsString();
    }
}
