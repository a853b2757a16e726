package app.core;

import android.content.Context;

import com.ixlavik.framework.CommonApplication;

/**
 * The application context, for code that has no context of its own at hand (grid sizes of the
 * Tangram pages).
 */
public final class AppContext {
    public static Context context = CommonApplication.getApplication();

    private AppContext() {
    }
}
