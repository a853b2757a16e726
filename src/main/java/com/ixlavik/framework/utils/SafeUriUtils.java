/*
 * Wraps android.net.Uri parsing and query access so that null input, and the exceptions these
 * calls are known to throw, end in a fallback value instead of a crash. parse returns null on
 * failure, and each accessor accepts that null and returns an empty string, list or set. getHost
 * re-parses the Uri's text as a java.net.URI through wrapper and takes the host from that stricter
 * parser.
 */
package com.ixlavik.framework.utils;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.LogMaker;

public class SafeUriUtils {

    public static final String TAG = "SafeUriUtils";

    public static Uri parse(String url) {
        Uri uri = null;
        try {
            // Uri.parse throws NullPointerException on a null string, and that case becomes a null
            // result.
            uri = Uri.parse(url);
        } catch (NullPointerException e) {
            LogMaker.getInstance().logDebug(TAG, "parse NullPointerException");
        }

        return uri;

    }

    public static String getHost(Uri uri) {
        if (uri == null) {
            return "";
        }
        URI javaUri = wrapper(uri);
        if (javaUri != null) {
            // java.net.URI returns null for the host when the URI has none, for example
            // mailto:a@b, so callers may see null as well as an empty string.
            return javaUri.getHost();
        }
        return "";
    }

    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null) {
            return "";
        }
        try {
            // android.net.Uri throws UnsupportedOperationException for non-hierarchical URIs such
            // as mailto:x, which becomes an empty string here; a missing key makes
            // getQueryParameter return null, and that null is passed through.
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logDebug(TAG, "getQueryParameter UnsupportedOperationException");
        }
        return "";
    }

    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri == null) {
            return new ArrayList<String>();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logDebug(TAG, "getQueryParameters UnsupportedOperationException");
        }
        return new ArrayList<String>();
    }


    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null) {
            return new HashSet<String>();
        }
        try {
            // The fallback for an opaque URI is a new empty set.
            return uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logDebug(TAG, "getQueryParameters UnsupportedOperationException");
        }
        return new HashSet<String>();
    }

    private static URI wrapper(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            // Rebuilds from the Uri's string form; text that java.net.URI rejects, such as an
            // unescaped space, gives null and so an empty host.
            return new URI(uri.toString());
        } catch (URISyntaxException e) {
            LogMaker.getInstance().logDebug(TAG, "wapper URISyntaxException");
        }
        return null;
    }
}
