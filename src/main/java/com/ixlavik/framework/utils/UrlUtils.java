package com.ixlavik.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Web shop URL helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Home page of the site a shop URL belongs to: scheme, host and the site segment, ending in
     * "/". "https://m.store.example/uk/product/1.html" gives "https://m.store.example/uk/"; an
     * empty or unparsable URL gives "".
     */
    public static String getBaseHomeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            return "";
        }
        StringBuilder base = new StringBuilder(uri.getScheme()).append("://").append(uri.getAuthority()).append('/');
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1) {
            base.append(segments.get(0)).append('/');
        }
        return base.toString();
    }
}
