/*
 * A SafeWebView subclass whose public load methods accept only http(s) URLs and whose whitelist
 * comes from the shared "APP_WHITE_LIST" store. Each constructor runs the same steps in the same
 * order: it stores the context, attaches a MapUtils helper bound to this view, loads the
 * whitelist, installs a load callback and switches the language. For the HTTP_URL and
 * URL_NOT_IN_WHITE_LIST codes, the callback hands the URL to another app through ACTION_VIEW and
 * then finishes the hosting Activity. Any non-null WebViewClient is wrapped before it reaches the
 * superclass, and the superclass's own whitelist flag is then set to false.
 */
package com.ixlavik.framework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;

import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.secure.android.common.webview.WebViewLoadCallBack;

import java.util.Map;

import app.core.LogMaker;
import app.core.MapUtils;
import app.core.SafeWebViewClientWrapper;

public class BaseSafeWebView extends SafeWebView {
    private Context context;
    /**
     * This field is static, so every instance shares it and it holds whatever the last instance to
     * run initWhitelist stored; addWhitelist does not update it.
     */
    private static String[] whitelist;
    /**
     * Per-instance pipe-joined whitelist text, for example "a.com|b.com"; addWhitelist appends to
     * it and splits it again.
     */
    private StringBuffer whitelistBuffer;

    /**
     * The three constructors run identical setup, so a change to one needs the same change in the
     * other two.
     */
    public BaseSafeWebView(Context context) {
        super(context);

        this.context = context;
        new MapUtils(this.context, this).attach();
        initWhitelist();

        this.setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void ɩ(String s, ErrorCode errorCode) {
                // Only HTTP_URL and URL_NOT_IN_WHITE_LIST are acted on; every other code reaches
                // the default branch and is ignored.
                switch (errorCode) {
                    case HTTP_URL:
                    case URL_NOT_IN_WHITE_LIST:
                        // If the URL fails to parse or has an empty host, nothing is opened, but
                        // the else branch still finishes the Activity.
                        final Uri uriIntent = SafeUriUtils.parse(s);
                        // 如果是可以解析的url
                        if (null != uriIntent && !TextUtils.isEmpty(SafeUriUtils.getHost(uriIntent))) {
                            try {

                                final Intent intentWeb =
                                        new Intent(Intent.ACTION_VIEW, uriIntent);
                                // This can throw, for example ActivityNotFoundException when no
                                // installed app handles the URI; the catch logs it and the finally
                                // still finishes the Activity.
                                context.startActivity(intentWeb);
                            } catch (Exception e) {
                                LogMaker.getInstance().logError("BaseWebView", "exception");
                            } finally {
                                // 无论如何，自己退掉吧
                                if (context != null && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            // 无论如何，自己退掉吧
                            if (context != null && context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        CommonUtils.switchLanguage(context);
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML
     * attributes.
     */
    public BaseSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        new MapUtils(this.context, this).attach();
        initWhitelist();
        this.setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void ɩ(String s, ErrorCode errorCode) {
                switch (errorCode) {
                    case HTTP_URL:
                    case URL_NOT_IN_WHITE_LIST:
                        final Uri uriIntent = SafeUriUtils.parse(s);
                        // 如果是可以解析的url
                        if (null != uriIntent && !TextUtils.isEmpty(SafeUriUtils.getHost(uriIntent))) {
                            try {

                                final Intent intentWeb =
                                        new Intent(Intent.ACTION_VIEW, uriIntent);
                                context.startActivity(intentWeb);
                            } catch (Exception e) {
                                LogMaker.getInstance().logError("BaseWebView", "exception");
                            } finally {
                                // 无论如何，自己退掉吧
                                if (context != null && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            // 无论如何，自己退掉吧
                            if (context != null && context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        CommonUtils.switchLanguage(context);
    }

    /**
     * Same setup again, with an explicit default style.
     */
    public BaseSafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        new MapUtils(this.context, this).attach();
        initWhitelist();
        this.setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void ɩ(String s, ErrorCode errorCode) {
                switch (errorCode) {
                    case HTTP_URL:
                    case URL_NOT_IN_WHITE_LIST:
                        final Uri uriIntent = SafeUriUtils.parse(s);
                        // 如果是可以解析的url
                        if (null != uriIntent && !TextUtils.isEmpty(SafeUriUtils.getHost(uriIntent))) {
                            try {

                                final Intent intentWeb =
                                        new Intent(Intent.ACTION_VIEW, uriIntent);
                                context.startActivity(intentWeb);
                            } catch (Exception e) {
                                LogMaker.getInstance().logError("BaseWebView", "exception");
                            } finally {
                                // 无论如何，自己退掉吧
                                if (context != null && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        } else {
                            // 无论如何，自己退掉吧
                            if (context != null && context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        CommonUtils.switchLanguage(context);
    }

    /**
     * A null client goes through unchanged; any other client is wrapped in
     * SafeWebViewClientWrapper, and the superclass whitelist flag is forced to false.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            super.setWebViewClient(client);
        } else {
            super.setWebViewClient(new SafeWebViewClientWrapper(client), false);
        }
    }

    /**
     * The caller's openTypeWhitelist goes to the wrapper rather than the superclass, which
     * receives false for any non-null client; a null client keeps the caller's flag.
     */
    @Override
    public void setWebViewClient(final WebViewClient client, final boolean openTypeWhitelist) {
        if (client == null) {
            super.setWebViewClient(client, openTypeWhitelist);
        } else {
            super.setWebViewClient(
                    new SafeWebViewClientWrapper(client, openTypeWhitelist), false);
        }
    }

    /**
     * The duplicate check is a substring test on the whole text, so with "shop.a.com" already
     * listed, adding "a.com" is skipped; a null value throws NullPointerException from contains.
     */
    public final void addWhitelist(String value) {
        if (whitelistBuffer != null && !whitelistBuffer.toString().contains(value)) {
            whitelistBuffer.append("|" + value);
            // Example: text "a.com|b.com" plus "c.com" becomes "a.com|b.com|c.com", which splits
            // into three entries that replace the applied whitelist.
            setWhitelist(whitelistBuffer.toString().split("\\|"));
        }
    }

    /**
     * Reads the stored list twice, once into the per-instance buffer and once into the static
     * array that is applied; both reads use the same key and default.
     */
    private void initWhitelist() {
        whitelistBuffer = new StringBuffer();
        whitelistBuffer.append(CookieShareManager.newInstance(context).getString("APP_WHITE_LIST", ""));

        // The regex "\\|" splits on a literal pipe, because an unescaped pipe is the regex
        // alternation operator.
        whitelist = CookieShareManager.newInstance(context).getString("APP_WHITE_LIST", "").split("\\|");
        setWhitelist(whitelist);
    }

    /**
     * Skips the http(s) test below and passes any URL straight to the superclass loadUrl.
     */
    public final void loadUrlDirect(String url) {
        super.loadUrl(url);
    }

    // Load url when url is http(s)
    @Override
    public void loadUrl(final String url) {
        if (URLUtil.isNetworkUrl(url)) {
            super.loadUrl(url);
        }
    }

    // Load url when url is http(s)
    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // Same filter; the headers are forwarded only when the URL passes it.
        if (URLUtil.isNetworkUrl(url)) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    // Load url when url is http(s)
    @Override
    public void postUrl(final String url, final byte[] postData) {
        // Same filter for POST; postData goes to the superclass as given.
        if (URLUtil.isNetworkUrl(url)) {
            super.postUrl(url, postData);
        }
    }

}
