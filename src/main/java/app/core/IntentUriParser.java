package app.core;

import android.app.Activity;
import android.net.Uri;

import com.ixlavik.framework.base.SafeIntentEx;

/**
 * The URI an activity was started with (a deep link or a web page's link), read through the
 * exception-safe intent.
 */
public final class IntentUriParser {
    private IntentUriParser() {
    }

    public static Uri parseUri(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        return new SafeIntentEx(activity.getIntent()).getData();
    }
}
