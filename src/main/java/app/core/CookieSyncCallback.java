/*
 * Works as an xUtils request interceptor whose only active steps run around a request, since the
 * TypedCallback result methods are empty. beforeRequest adds the euid request parameters through
 * CommonUtils.initEuid when the instance was built with that flag. After a request, whether it
 * came as an xUtils UriRequest or an OkHttp Response, each Set-Cookie header is split on ';'. The
 * pieces go first to save2Sp, which stores the value of the first piece containing "euid" through
 * SharedText. They then go to save2Cookie, which copies the whole header into the WebView
 * CookieManager under the cookie's domain.
 */
package app.core;

import okhttp3.Response;

import android.content.Context;
import android.webkit.CookieManager;

import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.StringSplitUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

public class CookieSyncCallback implements Callback.TypedCallback<String>, RequestInterceptListener {
    /**
     * Set once by the constructor; when false, beforeRequest leaves the request parameters
     * untouched.
     */
    private boolean initEuidOnRequest;
    public Context mContext;

    public CookieSyncCallback(boolean initEuidOnRequest, Context context) {
        this.initEuidOnRequest = initEuidOnRequest;
        this.mContext = context;
    }

    @Override
    public Type getLoadType() {
        return String.class;
    }

    @Override
    public void onSuccess(String data) {
        // 这个实现TypedCallback的一个空方法

    }

    @Override
    public void onError(Throwable arg1, boolean isOnCallback) {
        // 这个实现TypedCallback的一个空方法

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // 这个实现TypedCallback的一个空方法

    }

    @Override
    public void onFinished() {
        // 这个实现TypedCallback的一个空方法

    }

    @Override
    public void beforeRequest(UriRequest uriRequest) {
        if (this.initEuidOnRequest) {
            CommonUtils.initEuid(uriRequest.getParams());
        }
    }

    @Override
    public void afterRequest(UriRequest uriRequest) {
        Map<String, List<String>> responseHeaders = uriRequest.getResponseHeaders();
        if (responseHeaders != null) {
            saveCookies(responseHeaders.get("Set-Cookie"));
        }
    }

    /**
     * Overload for OkHttp responses, not part of RequestInterceptListener, so xUtils never calls
     * it; a null response is ignored.
     */
    public void afterRequest(Response response) {
        if (response != null) {
            saveCookies(response.headers().values("Set-Cookie"));
        }
    }

    private void saveCookies(List<String> cookieStrs) {
        // A null or empty header list does nothing, so responses without cookies never touch the
        // CookieManager.
        if (cookieStrs != null && cookieStrs.size() != 0) {
            CookieShareManager cookieShareManager = CookieShareManager.newInstance(this.mContext);
            final CookieManager cookieManager = CookieManager.getInstance();
            // Enabled before any setCookie call so the WebView cookie store takes the headers
            // written below.
            cookieManager.setAcceptCookie(true);
            for (String cookieStr : cookieStrs) {
                // Each header is handled on its own, and the pieces keep their leading spaces:
                // "euid=abc; Path=/" gives "euid=abc" and " Path=/".
                String[] cookieParts = cookieStr.split(";");
                save2Sp(cookieShareManager, cookieParts);
                save2Cookie(cookieManager, cookieParts, cookieStr);
            }
        }
    }

    protected void save2Sp(final CookieShareManager cookieShareManager, final String[] cookieParts) {
        if (cookieParts != null) {
            for (final String part : cookieParts) {
                if (part.contains("euid")) {
                    // Splitting with limit 2 keeps any '=' inside the value, so "euid=a=b" gives
                    // "euid" and "a=b"; index 1 is passed to StringSplitUtils.safeSplit.
                    SharedText.setText(StringSplitUtils.safeSplit(part.split("=", 2), 1));
                    break;
                }
            }
        }
    }

    protected void save2Cookie(final CookieManager cookieManager, final String[] cookieParts, final String cookieHeader) {
        if (cookieParts != null) {
            for (final CookieEntry cookieEntry : this.getProperty(cookieParts)) {
                if (cookieEntry.nameValue.contains("euid")) {
                    // The full original header, attributes included, is written under the parsed
                    // domain; flush then writes the CookieManager store to persistent storage.
                    cookieManager.setCookie(cookieEntry.domain, cookieHeader);
                    cookieManager.flush();
                    break;
                }
            }
        }
    }

    /**
     * Returns at most one entry, where the last domain piece and the first other name=value piece
     * win. Without a domain the list is empty and nothing reaches the WebView.
     */
    protected ArrayList<CookieEntry> getProperty(final String[] cookieParts) {
        final ArrayList<CookieEntry> list = new ArrayList<CookieEntry>();
        String domain = null;
        String nameValue = null;
        for (final String part : cookieParts) {
            // Lowercased with Locale.ENGLISH so "Domain=" and "DOMAIN=" match whatever the device
            // locale is; the value itself is still cut from the original piece.
            final String lowerPart = part.toLowerCase(Locale.ENGLISH);
            final int index = lowerPart.indexOf("domain=");
            if (index >= 0) {
                // index + 7 skips the seven characters of "domain=", so " Domain=.example.com"
                // gives ".example.com".
                domain = part.substring(index + 7).trim();
            } else if (nameValue == null && part.contains("=") && !lowerPart.contains("domain=") && !lowerPart.contains("path=")) {
                // For "euid=abc; Path=/; Domain=.example.com" this keeps "euid=abc", the first
                // piece with '=' that is neither a path nor a domain.
                nameValue = part.trim();
            }
        }
        if (domain != null) {
            list.add(new CookieEntry(domain, nameValue, (byte) 0));
        }
        return list;
    }

    public static final class CookieEntry {
        public String domain;
        String nameValue;

        private CookieEntry(final String domain, final String nameValue) {
            this.domain = domain;
            this.nameValue = nameValue;
        }

        CookieEntry(final String domain, final String nameValue, final byte b) {
            this(domain, nameValue);
        }
    }
}
