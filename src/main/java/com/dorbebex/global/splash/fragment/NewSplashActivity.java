package com.dorbebex.global.splash.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.utils.CommonUtils;

import java.util.Locale;

import app.core.LogMaker;
import app.core.SplashLaunchRunnable;

public class NewSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        //要设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS这个FLAG
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout flags let content extend under the status bar while keeping stable insets.
        // They are ORed onto the current visibility so that flags already set are kept.
        int option = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);

        setContentView(R.layout.activity_splash);
        CommonUtils.switchLanguage(this);
        TextView copyrightTxt = findViewById(R.id.copy_right);
        ImageView splashIv = findViewById(R.id.open_screen_image);
        splashIv.setImageBitmap(
                ImageUtils.readBitMap(getApplicationContext(), R.drawable.open_screen_background));
        // The copy_right_description string gets the integers 2017 and 2021 as its format
        // arguments. It is formatted in the default locale after switchLanguage has run.
        copyrightTxt.setText(String.format(Locale.getDefault(),
                getString(R.string.copy_right_description), 2017, 2021));

        new Handler().postDelayed(new SplashLaunchRunnable(this), 200L);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition when this activity closes.
        overridePendingTransition(0, 0);
    }

    public static void redirectToSplashActivity(final NewSplashActivity activity) {
        try {
            Intent src = activity.getIntent();
            // A null launch intent, or one with no extras, still yields an intent to
            // SplashActivity, just without extras.
            Bundle bundle = (src != null) ? src.getExtras() : null;
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            LogMaker.getInstance().logDebug("NewSplashActivity", "onCreate ERROR");
        }
    }
}
