/*
 * Builds the shared query parameters, request URLs and Cookie headers that go with this app's MCP
 * requests. Every builder adds the same defaults: portal "6", version "71", a country code read
 * from preferences (default "MY"), and a language code that getLanguageAndCountry looks up from
 * that country. The two addToHeader overloads put cookie values into one "key=value;key=value"
 * string. That string is then set as the Cookie header of a RequestParams, with the request's own
 * cookie handling turned off. makeUrl and getUrlParams convert between maps and query strings, and
 * getLocalLoginUrl builds the CAS login address, preferring a URL stored earlier through
 * setSpicUrl.
 */
package com.android.vmalldata.utils;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.CookieManager;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.jallevio.login.manager.LiteLoginDataManager;
import app.core.SiteNameTable;
import app.core.LogMaker;
import app.core.StateHolder;
import app.core.SharedText;

import org.xutils.http.RequestParams;

/**
 * URLUtils Tool
 */
public class URLUtils {
    /**
     * Log tag passed to LogMaker for errors and info from this class.
     */
    private static final String TAG = "URLUtils";
    /**
     * Default url key :portal
     */
    public static final String DEFAULT_PORTAL_KEY = "portal";
    /**
     * Default url value :"6"
     */
    public static final String DEFAULT_PORTAL = "6";
    /**
     * Default url key :version
     */
    public static final String DEFAULT_VERSION_KEY = "version";
    /**
     * Default url value :"71"
     */

    public static final String URL_VERSION_CODE = "71";
    /**
     * Default url key :lang
     */
    public static final String DEFAULT_LANG_KEY = "lang";

    /**
     * Default url key :country
     */
    public static final String DEFAULT_COUNTRY_KEY = "country";

    /**
     * Query key whose value getMcpRequestUrl picks from a SiteNameTable flag; only that method
     * appends it.
     */
    public static final String DEFAULT_BRAND_KEY = "brand";

    /**
     * Query key that only getMcpRequestUrl appends, always with a fixed literal value.
     */
    public static final String DEFAULT_MODEL_KEY = "model";
    /**
     * Login address stored by setSpicUrl; getLocalLoginUrl uses it as is for the Spic flow when it
     * is non-empty, and otherwise builds the address from the open API domain.
     */
    public static String mSpicUrl;
    /**
     * initRequestParams
     * @param paramsMap paramsMap
     * @return Map
     */
    public static ArrayMap<String, String> initRequestParams(Map<String, String> paramsMap) {
        // The caller's entries are added last with putAll, so any of them with the key portal,
        // version, lang or country replaces the default put here.
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(DEFAULT_PORTAL_KEY, DEFAULT_PORTAL);
        params.put(DEFAULT_VERSION_KEY, URL_VERSION_CODE);
        params.put(DEFAULT_LANG_KEY, getLanguageAndCountry());
        params.put(DEFAULT_COUNTRY_KEY, getCountry());
        params.putAll(paramsMap);
        return params;
    }

    /**
     * initRequestParams
     *
     * @return params
     */
    public static ArrayMap<String, String> initRequestParams() {
        // Same four defaults as the overload above, with no caller entries; the language and
        // country are read from preferences at call time, so results can change once the stored
        // country changes.
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(DEFAULT_PORTAL_KEY, DEFAULT_PORTAL);
        params.put(DEFAULT_VERSION_KEY, URL_VERSION_CODE);
        params.put(DEFAULT_LANG_KEY, getLanguageAndCountry());
        params.put(DEFAULT_COUNTRY_KEY, getCountry());
        return params;
    }

    public static Map getCookiesWithAreaLocal() {
        // Returns a plain header map holding only a "Cookie" entry. Unlike
        // initCookiesWithAreaLocal, it carries no cps_wi, cps_cid or android_id values.
        Map map = new HashMap();
        StringBuffer stringBuffer = new StringBuffer();
        addToHeader(stringBuffer, "uid");
        addToHeader(stringBuffer, "__ukmc");
        addToHeader(stringBuffer, "euid");
        addToHeader(stringBuffer, "cartId");
        // The area code and locale are always written, because getCountry and
        // getLanguageAndCountry fall back to "MY" and "en_MY" when nothing usable is stored.
        addToHeader(stringBuffer, "_areacode", getCountry());
        addToHeader(stringBuffer, "locale_MS", getLanguageAndCountry());
        map.put("Cookie", stringBuffer.toString());
        return map;
    }


    /**
     * Sets the cookie header of the request, including area and locale
     *
     * @param mcpRequest mcpRequest
     */
    public static void initCookiesWithAreaLocal(RequestParams mcpRequest) {
        StringBuffer stringBuffer = new StringBuffer();
        addToHeader(stringBuffer, "uid");
        addToHeader(stringBuffer, "__ukmc");
        addToHeader(stringBuffer, "euid");
        addToHeader(stringBuffer, "cartId");
        addToHeader(stringBuffer, "_areacode", getCountry());
        addToHeader(stringBuffer, "locale_MS", getLanguageAndCountry());
        // The two StateHolder values and the device id are passed in directly, so they bypass the
        // empty-value skip in the two-argument addToHeader and are written even when empty.
        addToHeader(stringBuffer, "cps_wi", StateHolder.getSecondaryValue());
        addToHeader(stringBuffer, "cps_cid", StateHolder.getPrimaryValue());
        addToHeader(stringBuffer, "android_id", Utils.getIMEI(CommonApplication.getApplication()));
        // Turns off the request's own cookie handling, so the header built here is what carries
        // the cookie values.
        mcpRequest.setUseCookie(false);
        mcpRequest.setHeader("Cookie", stringBuffer.toString());// 设置cookie
    }

    /**
     * McpRequestParams()
     *
     * @param shoppingUrlString shoppingUrlString
     * @return mcpRequest
     */
    public static RequestParams getMcpRequest(String shoppingUrlString) {
        StringBuilder sb = new StringBuilder(shoppingUrlString);
        if (sb.indexOf("?") < 0) {
            sb.append("?");
        }
        sb.append("&");
        sb.append(DEFAULT_PORTAL_KEY);
        sb.append("=");
        sb.append(DEFAULT_PORTAL);
        sb.append("&");
        sb.append(DEFAULT_VERSION_KEY);
        sb.append("=");
        sb.append(URL_VERSION_CODE);
        sb.append("&");
        sb.append(DEFAULT_LANG_KEY);
        sb.append("=");
        sb.append(getLanguageAndCountry());
        sb.append("&").append(DEFAULT_COUNTRY_KEY).append("=").append(getCountry());
        RequestParams mcpRequest = new RequestParams(sb.toString());
        initCookies(mcpRequest);
        return mcpRequest;
    }

    public static String getMcpRequestUrl(String shoppingUrlString) {

        StringBuilder sb = new StringBuilder(shoppingUrlString);
        if (sb.indexOf("?") < 0) {
            sb.append("?");
        }
        // An "&" separator goes in only when the URL already carries parameters; this prevents
        // "?&" directly after a freshly added "?".
        if (!sb.toString().endsWith("?")) {
            sb.append("&");
        }
        sb.append(DEFAULT_PORTAL_KEY);
        sb.append("=");
        sb.append(DEFAULT_PORTAL);
        sb.append("&");
        sb.append(DEFAULT_VERSION_KEY);
        sb.append("=");
        sb.append(URL_VERSION_CODE);
        sb.append("&");
        sb.append(DEFAULT_LANG_KEY);
        sb.append("=");
        sb.append(getLanguageAndCountry());
        sb.append("&").append(DEFAULT_COUNTRY_KEY).append("=").append(getCountry())
                .append("&").append(DEFAULT_BRAND_KEY).append("=").append(SiteNameTable.isHuawei ? "huawei" : "honor")
                .append("&").append(DEFAULT_MODEL_KEY).append("=").append("1.9.2");
        return sb.toString();
    }

    /**
     * McpPostRequest
     *
     * @param mcpRedirectUrl mcpRedirectUrl
     * @return mcpRedirectPostUrl
     */
    public static RequestParams getMcpPostRequest(String mcpRedirectUrl) {
        RequestParams mcpRedirectPostUrl = new RequestParams(mcpRedirectUrl);
        // Unlike getMcpRequest, which writes the defaults into the URL text, this passes them to
        // the request as parameters and leaves the redirect URL unchanged.
        mcpRedirectPostUrl.addParameter(DEFAULT_PORTAL_KEY, DEFAULT_PORTAL);
        mcpRedirectPostUrl.addParameter(DEFAULT_VERSION_KEY, URL_VERSION_CODE);
        mcpRedirectPostUrl.addParameter(DEFAULT_LANG_KEY, getLanguageAndCountry());
        mcpRedirectPostUrl.addParameter(DEFAULT_COUNTRY_KEY, getCountry());
        initCookies(mcpRedirectPostUrl);
        return mcpRedirectPostUrl;
    }

    /**
     * Differs from initCookiesWithAreaLocal: there is no locale_MS entry, and the area code goes
     * last with a trailing ";". With country "MY" the header ends "_areacode=MY;".
     */
    public static void initCookies(RequestParams mcpRequest) {

        StringBuffer stringBuffer = new StringBuffer();
        addToHeader(stringBuffer, "uid");
        addToHeader(stringBuffer, "__ukmc");
        addToHeader(stringBuffer, "euid");
        addToHeader(stringBuffer, "cartId");
        addToHeader(stringBuffer, "cps_wi", StateHolder.getSecondaryValue());
        addToHeader(stringBuffer, "cps_cid", StateHolder.getPrimaryValue());
        addToHeader(stringBuffer, "android_id", Utils.getIMEI(CommonApplication.getApplication()));
        addToHeader(stringBuffer, "_areacode", getCountry() + ";");

        mcpRequest.setUseCookie(false);
        mcpRequest.setHeader("Cookie", stringBuffer.toString());
    }

    public static void initCookiesForMcpLogin(RequestParams mcpRequest) {
        StringBuffer stringBuffer = new StringBuffer();
        // Looks in the WebView CookieManager store for the request's URI. When a cookie string
        // exists, it becomes the whole header as is; when it does not, the header is rebuilt from
        // the stored values, with no area code or locale.
        String cookie = CookieManager.getInstance().getCookie(mcpRequest.getUri());
        if(cookie != null) {
            stringBuffer.append(cookie);
        } else {
            addToHeader(stringBuffer, "uid");
            addToHeader(stringBuffer, "__ukmc");
            addToHeader(stringBuffer, "euid");
            addToHeader(stringBuffer, "cartId");
            addToHeader(stringBuffer, "cps_wi", StateHolder.getSecondaryValue());
            addToHeader(stringBuffer, "cps_cid", StateHolder.getPrimaryValue());
            addToHeader(stringBuffer, "android_id", Utils.getIMEI(CommonApplication.getApplication()));
            LogMaker.getInstance().logInfo(TAG, "requestSync initCookiesForMcpLogin,cookie is null");
        }
        mcpRequest.setUseCookie(false);
        mcpRequest.setHeader("Cookie", stringBuffer.toString());
    }

    /**
     * addToHeader
     * @param stringBuffer stringBuffer
     * @param key key
     */
    private static void addToHeader(StringBuffer stringBuffer, String key) {
        // Picks where a named cookie comes from. uid comes from the login data manager, euid from
        // SharedText, and any other key from preferences under the same name, defaulting to "".
        String value;
        if (key.equals("uid")) {
            value = LiteLoginDataManager.INSTANCE.uid;
        } else if (key.equals("euid")) {
            value = SharedText.getText();
        } else {
            value = SharedPerformanceManager.newInstance().getString(key, "");
        }
        // An empty or null value leaves the key out of the header entirely, rather than writing
        // "key=" with nothing after it.
        if (!TextUtils.isEmpty(value)) {
            addToHeader(stringBuffer, key, value);
        } else {
            // Only euid has a fallback: when it is empty, the stored "search_id" is sent under the
            // euid key, if that is non-empty.
            if (key.equals("euid")) {
                String searchId = SharedPerformanceManager.newInstance().getString("search_id", "");
                if (!TextUtils.isEmpty(searchId)) {
                    addToHeader(stringBuffer, key, searchId);
                }
            }
        }
    }

    /**
     * addToHeader
     * @param stringBuffer stringBuffer
     * @param key key
     * @param value value
     */
    public static void addToHeader(StringBuffer stringBuffer, String key, String value) {
        // The buffer created here is local to this call, so the caller sees nothing appended when
        // it passed null.
        if (stringBuffer == null) {
            stringBuffer = new StringBuffer();
        }
        // Puts ";" only between entries, so the first entry has no leading separator. Appending
        // "uid=1" and then "cartId=2" gives "uid=1;cartId=2". Values are written without encoding.
        if (stringBuffer.length() > 0) {
            stringBuffer.append(";");
        }
        stringBuffer.append(key);
        stringBuffer.append("=");
        stringBuffer.append(value);
    }

    /**
     * This method create url link with params
     * @param url url
     * @param params params
     * @return url
     */
    public static String makeUrl(String url, Map<String, String> params) {
        // A null or empty map returns the URL unchanged, with no "?" added.
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");    // 将参数以?开头
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries whose value is empty are skipped. Keys are written raw and only values
                // are UTF-8 URL-encoded. Example: {a:"x y", b:""} on "u" gives "u?a=x+y".
                if (!BaseUtils.isEmpty(entry.getValue())) {
                    sb.append(entry.getKey());//append参数的key
                    sb.append("=");
                    try {
                        sb.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        // If encoding fails, the key and "=" are already written and the value
                        // stays out, so the entry ends up as "key=".
                        LogMaker.getInstance().logError(TAG,"exception");
                    }   //append参数的值
                    sb.append("&");
                }
            }
            url = sb.toString();
            // Removes the trailing "&" left by the last written entry. When every value was empty,
            // nothing is removed and the result ends in a bare "?".
            if (url.endsWith("&")) {
                url = url.substring(0, sb.length() - 1);
            }
        }

        return url;
    }

    /**
     * 获取URL链接后的参数
     * @param url url
     * @return 将参数拼接成map
     */
    public static Map<String, String> getUrlParams(String url) {
        // Splits on "&" and then on "=", so the input is expected to be the query part alone. A
        // piece with no "=" or with more than one "=" (for example "a=b=c") gives more or fewer
        // than two parts and is skipped. A later duplicate key overwrites an earlier one.
        Map<String, String> params = new HashMap<String, String>(0);
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        String[] urlAllParams = url.split("&");
        for (int i = 0; i < urlAllParams.length; i++) {
            String[] urlParams = urlAllParams[i].split("=");
            if (urlParams.length == 2) {
                params.put(urlParams[0], urlParams[1]);
            }
        }
        return params;
    }

    /**
     * Set spicUrl
     * @param spicUrl spicUrl
     */
    public static void setSpicUrl(String spicUrl) {
        mSpicUrl = spicUrl;
    }


    /**
     * login use
     * @param redirectUrl redirectUrl
     * @param isSpic --true for Spic,  false for Mcp
     * @return validUrl
     *
     */
    public static String getLocalLoginUrl(String redirectUrl, boolean isSpic) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // The Spic flow uses the stored address whole, or the versioned "/mcp/v1" CAS path. The
        // MCP flow always builds the unversioned "/mcp/account/casLogin" path on the open API
        // domain.
        if (isSpic) {
            if (!TextUtils.isEmpty(mSpicUrl)) {
                sb.append(mSpicUrl);
            } else {
                sb.append(GlobalDomainManager.getInstance().getOpenApiUrl());
                sb.append("/mcp/v1/account/casLogin");
            }
        } else {
            sb.append(GlobalDomainManager.getInstance().getOpenApiUrl());
            sb.append("/mcp/account/casLogin");
        }
        sb.append("?");
        sb.append("url=");
        sb.append(URLEncoder.encode(redirectUrl, "utf-8"));
        return sb.toString();
    }

    public static String getLanguageAndCountry() {
        // Finds the country entry for the stored country code and converts its language code to
        // underscore form, for example "en-GB" to "en_GB". The result is "en_MY" only when no
        // entry is found; an entry with an empty language code returns that empty value.
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(URLUtils.getCountry());
        String language = "en_MY";
        if (countryInfo != null) {
            language = countryInfo.getLang_code();
            if (!TextUtils.isEmpty(language)) {
                language = language.replace("-", "_");
            }
        }
        return language;
    }

    public static String getCountry() {
        String country = "MY";
        // Stored country code, or "MY" when none has been saved; every default parameter set and
        // cookie header in this class reads its country through here.
        return SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", country);
    }
    public static String getNewCountry() {
        // Reads a different preference key than getCountry and defaults to "", so callers must
        // handle an empty result.
        return SharedPerformanceManager.newInstance().getString("cookie_country_code", "");
    }

    public static String getNewLang() {
        return SharedPerformanceManager.newInstance().getString("cookie_country_lang", "");
    }
}
