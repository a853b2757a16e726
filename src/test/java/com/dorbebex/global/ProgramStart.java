package com.dorbebex.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The start (README): launches the launcher activity with the shop-server stand-in up, as Android
 * launches it, answers each prompt with its positive choice, follows the screens the program opens
 * and saves what each shows under target/screens/. Not a test of the suite: run it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends ShopTestBase {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Screens screens = new Screens(new File("target/screens"));
        Activity screen = screens.start(launcher);
        for (int step = 0; step < 12 && screen != null; step++) {
            Screens.settle(Duration.ofMillis(1500));
            screens.save(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                screens.saveWindow(dialog.getWindow(), screen.getClass().getSimpleName() + "-dialog");
                accept(dialog);
                Screens.settle(Duration.ofMillis(500));
            }
            Activity next = screens.follow(screen);
            if (next != null) {
                screen = next;
            } else if (screen.isFinishing()) {
                break;
            }
        }
    }

    private static void accept(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
