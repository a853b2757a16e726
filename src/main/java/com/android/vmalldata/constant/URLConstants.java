/*
 * URL, cookie and query fragments built from Env base values plus VERSION_CODE. For example,
 * TAB_USERCENTER_URL is BASE_URL + "personal/?clientVersion=71", so changing VERSION_CODE changes
 * every URL that appends it.
 */
package com.android.vmalldata.constant;

public class URLConstants {
    public static final String VERSION_CODE = "71";
    public static final String BASE_URL = Env.BASE_URL;

    public static final String HOST = Env.HOST;

    public static final String TAB_USERCENTER_URL_BASE = BASE_URL + "personal/";
    public static final String TAB_USERCENTER_URL = BASE_URL + "personal/?clientVersion="
        + VERSION_CODE;
    /**
     * Uses Env.BASE_URL_HTTP instead of BASE_URL, so it follows a different base than the URLs
     * around it.
     */
    public static final String TAB_USERCENTER_URL_HTTP = Env.BASE_URL_HTTP + "personal/?clientVersion="
        + VERSION_CODE;
    public static final String TAB_LOGOUT_USER = BASE_URL + "account/logout?url=/personal/?clientVersion="
        + VERSION_CODE + "&isSecure=true";
    public static final String TAB_ADDRESS_URL = BASE_URL + "order/address/manager" + "?shopConfigId=1";
    public static final String TAB_INDEX_URL = BASE_URL + "?clientVersion="
        + VERSION_CODE;
    public static final String ALL_SCREENADS = BASE_URL
        + "reform/index/allScreenAds.json?version=1";

    /**
     * Cookie fragments. COOKIE_PATH starts with ";", so it goes after a name=value pair, e.g.
     * GUEST_UID + id + COOKIE_PATH.
     */
    public static final String GUEST_SESSION = "guestssession=1";

    public static final String GUEST_UID = "guestuid=";

    public static final String COOKIE_PATH = ";Path=/";

    /**
     * 不带问号的客户端版本参数
     */
    public static final String CLIENT_VERSION_WITHOUT_QM = "clientVersion=" + VERSION_CODE;

    public static final String SERVER_NOT_RESPOND_URL = "file:///android_asset/htmlResources/" + "serverError.html";
}
