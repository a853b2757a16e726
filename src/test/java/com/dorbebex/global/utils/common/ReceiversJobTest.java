package com.dorbebex.global.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.logmaker.activities.LogPickActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.jallevio.login.LoginJobTest;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.EventFormat;
import app.core.LogMaker;

/**
 * The receivers the manifest registers do their work when Android hands them their
 * broadcast, and the log export screen lists the log files.
 */
public class ReceiversJobTest extends ShopTestBase {
    @Test
    public void removingTheAccountFromTheDeviceSignsTheUserOut() throws Exception {
        Activity home = LoginJobTest.launch(new Screens(new File("target/screens-system-account")));
        LoginJobTest.signIn(home, "rita@example.com");
        assertTrue(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));

        // What the account system sends when the user removes an account in the device settings:
        // another account's removal leaves the user signed in, the own account's signs out.
        broadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT").putExtra("userId", "u-other@example.com"));
        assertTrue(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));
        broadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT").putExtra("userId", "u-rita@example.com"));
        assertFalse(LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP));
    }

    @Test
    public void aLocaleChangeClosesTheOpenScreens() {
        Activity home = LoginJobTest.launch(new Screens(new File("target/screens-system-locale")));
        assertFalse(home.isFinishing());
        broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertTrue("the home screen closes to be opened again in the new language", home.isFinishing());
    }

    @Test
    public void theLogExportScreenListsTheLogFilesAndReturnsTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only a debuggable build writes its log to files; here the log folder holds what such a
        // build left: two log files and a file of another kind.
        File dir = new File(LogMaker.getInstance().logDir);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (String name : new String[] {"shop.log", "shop.1.log", "notes.txt"}) {
            Files.write(new File(dir, name).toPath(), ("log of " + name).getBytes(StandardCharsets.UTF_8));
        }
        Screens screens = new Screens(new File("target/screens-system-logs"));
        Activity pick = screens.start(new Intent(app, LogPickActivity.class));
        screens.save(pick);

        ListView list = pick.findViewById(R.id.lv_log);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_file_name))
                    .getText().toString());
        }
        String first = shown.get(0);
        shown.sort(null);
        assertEquals(Arrays.asList("shop.1.log", "shop.log"), shown);
        assertFalse(pick.findViewById(R.id.btn_ok).isEnabled());

        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(pick.findViewById(R.id.btn_ok).isEnabled());
        pick.findViewById(R.id.btn_ok).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        ArrayList<String> chosen = shadowOf(pick).getResultIntent().getStringArrayListExtra(EventFormat.extraKey());
        assertEquals(1, chosen.size());
        assertEquals(first, new File(chosen.get(0)).getName());
    }

    /** Sends the broadcast to this app, as Android does; the manifest's receivers take it. */
    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        Screens.settle(Duration.ofMillis(500));
    }
}
