/*
 * A Robolectric test that taps the settings screen's update row three times against the test
 * server. It starts with the equal version, then checks again after publishing version 433. The
 * first accept has no storage permission and the second has it granted. Results are observed only
 * through shown toasts, the latest dialog and Robolectric's records of permission requests and
 * started activities. The helpers find dialogs and buttons by exact visible text and poll with
 * settle until the expected UI appears or a timeout throws. The update dialog is recognised by a
 * shown view carrying the about string, which is also the text of the button tapped.
 */
package com.android.kit.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbebex.global.R;
import com.dorbebex.global.personalCenter.view.SettingActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipFile;

/**
 * The update check. An equal version on the server brings no dialog; a newer one brings
 * the update dialog, whose button downloads the server's package. The package is not signed with
 * the app's key (pkg_sign), so the install check refuses it, as the program says.
 */
public class UpdateJobTest extends ShopTestBase {
    @Test
    public void aNewerVersionIsOfferedDownloadedAndRefusedUnsigned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-update"));
        // start gives a live settings activity to tap on.
        Activity settings = screens.start(new Intent(app, SettingActivity.class));

        settings.findViewById(R.id.rl_check_update).performClick();
        // With the server's version equal to the installed one, the check answers only with this
        // toast.
        awaitToast(app.getString(R.string.versionEqual));
        // The latest dialog may be null or an earlier, closed one; withText is false for both.
        assertFalse("no update dialog", withText(ShadowDialog.getLatestDialog(), app.getString(R.string.about)));

        // Publishing code 433 with this description makes the next check see a newer version.
        TestShop.server().publishVersion("433", "4.3.3", "Faster checkout");
        settings.findViewById(R.id.rl_check_update).performClick();
        Dialog update = awaitDialog(app.getString(R.string.about));
        assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("Faster checkout"));
        screens.saveWindow(update.getWindow(), "update-dialog");

        // Without the storage permission, Update asks for it and downloads nothing; the next check
        // offers the update again.
        accept(update);
        // Robolectric records the permission request instead of asking, and the first permission
        // requested must be write storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        settings.findViewById(R.id.rl_check_update).performClick();
        // The variable now holds the freshly shown dialog, which the second accept taps.
        update = awaitDialog(app.getString(R.string.about));

        // Once the permission is granted, the next tap goes on to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        accept(update);
        // This toast appears only after the downloaded package fails the install check.
        awaitToast(app.getString(R.string.preinstall_app_failed));
        // The package is saved as vmallupdate.apk in a files folder inside the app's files
        // directory.
        File apk = new File(new File(app.getFilesDir(), "files"), "vmallupdate.apk");
        // The archive can be opened and its version.txt read, which shows the whole package from
        // the server was written. Try-with-resources closes the archive.
        try (ZipFile archive = new ZipFile(apk)) {
            assertEquals("the server's package reached the device", "shop app package, version 433\n", new String(
                    archive.getInputStream(archive.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(TestShop.server().requests().contains("GET /download/shop-433.apk"));
        Intent next = shadowOf(app).getNextStartedActivity();
        // A missing intent or one that is not ACTION_VIEW passes; viewing the apk is how an
        // installer would be opened.
        assertTrue("no installer is opened", next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }

    /** Taps Update, and Yes when it asks about mobile data. */
    private static void accept(Dialog update) {
        Application app = RuntimeEnvironment.getApplication();
        click(update, app.getString(R.string.about));
        // A mobile-data question would be a new dialog. If the latest one is still the update
        // dialog, or it shows no Yes, nothing more is tapped.
        Dialog overMobileData = ShadowDialog.getLatestDialog();
        if (overMobileData != update && withText(overMobileData, app.getString(R.string.yes))) {
            click(overMobileData, app.getString(R.string.yes));
        }
    }

    private static void awaitToast(String text) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 40; i++) {
            // Every toast shown so far is checked, not only the last one; toasts without a view
            // are skipped.
            for (Toast toast : shadowOf(app).getShownToasts()) {
                if (toast.getView() != null && Screens.texts(toast.getView()).contains(text)) {
                    return;
                }
            }
            Screens.settle(Duration.ofMillis(250));
        }
        // Thrown after 40 × 250 ms = 10 s without the text.
        throw new AssertionError("no toast \"" + text + "\"");
    }

    private static Dialog awaitDialog(String text) {
        for (int i = 0; i < 40; i++) {
            // Only the most recent dialog is examined each round.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (withText(dialog, text)) {
                return dialog;
            }
            Screens.settle(Duration.ofMillis(250));
        }
        throw new AssertionError("no dialog with \"" + text + "\"");
    }

    private static boolean withText(Dialog dialog, String text) {
        // True only for a dialog that is showing and holds a shown TextView with exactly this
        // text.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        // The assertion message names the text whose button was missing.
        assertNotNull(text, button);
        button.performClick();
        Screens.settle(Duration.ofMillis(300));
    }

    private static View find(View view, String text) {
        // Buttons count, being TextViews. contentEquals compares the whole CharSequence, and
        // isShown leaves out hidden views with the same text.
        return Screens.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }
}
