package com.ixlavik.framework.utils;

import android.content.Context;

import app.core.StringActionCallback;

/**
 * Passes each URL a web page loads to the reporter the application set.
 */
public final class UrlReporterUtils {
    private static StringActionCallback urlReporter;

    private UrlReporterUtils() {
    }

    public static void setUrlReporter(StringActionCallback reporter) {
        urlReporter = reporter;
    }

    public static void reportUrlLoad(Context context, String url) {
        StringActionCallback reporter = urlReporter;
        if (reporter != null) {
            reporter.onAction(context, url);
        }
    }
}
