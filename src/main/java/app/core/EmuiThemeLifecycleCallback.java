/*
 * Styles each newly created activity by whether the EMUI theme resource exists and by the running
 * EMUI SDK level, then hands on to TertiaryPage. Without the EMUI theme, the NoActionBar style is
 * applied. With it, activities below EMUI 11 on Lollipop and up get the red primary theme, and the
 * action bar is adjusted according to the same level.
 */
package app.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.dorbebex.global.home.view.JallevioWapActivity;
import com.ixlavik.framework.utils.BuildEx;
import com.jallevio.login.R;

/**
 * Applies EMUI-dependent themes and action bar styling when an activity is created.
 */
public final class EmuiThemeLifecycleCallback extends TertiaryPage {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The action bar is read before any setTheme call; later steps use this reference and skip
        // their work when it is null.
        ActionBar actionBar = activity.getActionBar();
        // getIdentifier returns 0 when no resource of that name exists, which is how a system
        // without the EMUI theme is recognized.
        if (activity.getResources().getIdentifier("androidhwext:style/Theme.Emui", null,
                null) == 0) {
            activity.setTheme(R.style.NoActionBar);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (BuildEx.VERSION.EMUI_SDK_INT < 11) {
                    activity.setTheme(R.style.PrimaryColorThemeRed);
                }
            }

            // Below EMUI 11 the action bar gets a transparent logo, a tinted title and a white
            // background. From 11 up, only the up arrow is enabled, and never for
            // JallevioWapActivity.
            if (BuildEx.VERSION.EMUI_SDK_INT < 11) {
                if (actionBar != null) {
                    actionBar.setLogo(new ColorDrawable(0));
                    // The title view is found by the framework's own action_bar_title id; a null
                    // result only skips the color change.
                    TextView textView = (TextView) activity.findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
                    if (textView != null) {
                        textView.setTextColor(activity.getResources().getColor(R.color.time_title));
                    }
                    actionBar.setBackgroundDrawable(activity.getResources().
                            getDrawable(R.color.white));
                }
            } else {
                if (!(activity instanceof JallevioWapActivity)) {
                    if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }

            }
        }
        // The superclass callback runs after styling, so whatever it does sees the theme already
        // applied.
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }
}
