/*
 * String and int constants for the login flow: relative URL paths, query fragments, parameter keys
 * and fixed parameter values, and three int codes.
 */
package com.jallevio.login.constants;

public class WapLoginConstants {
    /**
     * The three FORM_ codes are the distinct values 1, 2 and 3, so any check against them must
     * compare exact values.
     */
    public static final int FORM_CART = 2;

    public static final int FORM_PDP = 3;

    public static final int FORM_PERSONAL = 1;

    public static final String GUEST_LOGIN_URL = "customer/guestLogin.json";

    public static final String LOGIN_URL = "personal";

    /**
     * Ends in "?", so query parameters are appended straight after it; BUY_ORDER_CONFIRM_URL works
     * the same way.
     */
    public static final String LOGIN_CAS_LOGIN_URL = "account/caslogin?";

    /**
     * Starts with "?", so it is appended to a path rather than used alone.
     */
    public static final String LOGIN_ERROR_URL = "?name=loginError";

    public static final String LOGIN_REQUEST_CLIENT_DEFAULT = "26";

    public static final String LOGIN_CHANNEL = "loginChannel";

    public static final String LOGIN_CHANNEL_VALUE = "26000050";

    public static final String LOGIN_CAS_ST_LOGIN = "CAS/mobile/stLogin.html";

    public static final String LOGOUT_RETURN_URL = "account/logout";

    public static final String WAP_LOGIN_URL = "CAS/mobile/standard/wapLogin.html";

    /**
     * Some paths start with "/" and others do not, so joining them to a base URL needs matching
     * slash handling.
     */
    public static final String WAP_LOGIN_URL_NEW = "/quick/login/index";

    public static final String BUY_LOGIN_URL = "account/applogin";

    public static final String BUY_IFRAME_LOGIN_URL = "account/appiframelogin";

    public static final String AIDL = "AIDL";

    public static final String BUY_ORDER_CONFIRM_URL = "order/confirm?";

    public static final String WAP_CHECKOUT_URL = "/account/redirectOrderNow";

    public static final String SIGN_IN_TRACK_ORDER = "/member/order";

    public static final String MEMBER_MESSAGE = "member/messages";

    public static final String TRACK_ORDER = "trackorder/popup";

    /**
     * These last three are parameter names, not URLs.
     */
    public static final String FROM_WHERE = "where";

    public static final String DEFAULT_LANG_KEY = "lang";

    public static final String DEFAULT_COUNTRY_KEY = "country";
}
