/*
 * Base Application that initializes the xUtils library, stores itself in a static field for
 * getApplication, and clears all WebView cookies each time the process starts.
 */
package com.ixlavik.framework;

import android.app.Application;
import android.webkit.CookieManager;

import org.xutils.x;

/**
 * 项目内Application继承此Appcation
 *
 */
public class CommonApplication extends Application {

    protected static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        x.Ext.init(this);
        sApplication = this;

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
    }

    public static Application getApplication() {
        return sApplication;
    }

}
