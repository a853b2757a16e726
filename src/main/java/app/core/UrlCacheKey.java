/*
 * Identifies a resource by its URL text plus request headers, for use as a cache key. It is built
 * from either a URL or a non-empty string. Comparison, hashing and disk-key bytes all use the same
 * URL text, so a URL and a string with identical text make equal keys when their headers match.
 */
package app.core;

import com.bumptech.glide.load.model.Headers;
import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;

public class UrlCacheKey implements Key2 {
    public final Headers options;

    private volatile byte[] bytesCache;

    public String stringUrl;

    public final URL urlValue;

    public final String stringValue;

    private int hashCodeCache;

    public URL url;

    public UrlCacheKey(String stringUrl) {
        this(stringUrl, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    private UrlCacheKey(URL url, Headers headers) {
        if (url == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.urlValue = url;
        this.stringValue = null;
        if (headers == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.options = headers;
    }

    private UrlCacheKey(String stringUrl, Headers headers) {
        this.urlValue = null;
        // Both null and empty strings are rejected here, while the URL constructor rejects only
        // null.
        if (TextUtils.isEmpty(stringUrl)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringValue = stringUrl;
        if (headers == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.options = headers;
    }

    private String getUrlString() {
        if (this.stringValue != null) {
            return this.stringValue;
        }
        if (this.urlValue == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return this.urlValue.toString();
    }

    @Override
    public String toString() {
        return getUrlString();
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        if (bytesCache == null) {
            // The bytes are computed once and reused; concurrent first calls may each compute
            // them, but they get the same result.
            bytesCache = getUrlString().getBytes(CHARSET);
        }
        messageDigest.update(bytesCache);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getUrlString().equals(other.getUrlString()) && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks a hash that is not yet computed. For the text "a" (hash 97) the result is 31
        // * 97 + options.hashCode(). A key whose hash really is 0 is recomputed on each call.
        if (hashCodeCache == 0) {
            hashCodeCache = getUrlString().hashCode();
            hashCodeCache = 31 * hashCodeCache + options.hashCode();
        }
        return hashCodeCache;
    }
}
