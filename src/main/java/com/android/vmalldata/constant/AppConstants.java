/*
 * Shared string constants, mostly keys for stored settings such as site, URLs, country codes and
 * login state. Most key values start with "key_", but PREF_LOGIN_STATUS is "login_status" without
 * the prefix. APP_VERSION_CODE is a query fragment that starts with "&", so it goes after a URL
 * that already has a "?" query and before the code value, e.g. "...?a=1&appversioncode=" + code.
 */
package com.android.vmalldata.constant;

public class AppConstants {
    /**
     * 站点id
     */
    public static final String PREF_SITE_ID = "key_site_id";

    /**
     * 默认请求地址
     */
    public static final String PREF_DEFAULT_URL = "key_url";

    /**
     * UP登录地址
     */
    public static final String PREF_LOGIN_UP_URL = "key_up_url";

    /**
     * 国家码
     */
    public static final String PREF_COUNTRY_CODE = "key_country_code";

    /**
     * 国家语言码
     */
    public static final String PREF_COUNTRY_LANG_CODE = "key_country_lang_code";

    /**
     * 跨站登录地址
     */
    public static final String PREF_CROSS_SITE_LOGIN = "key_cross_site_login";

    /**
     * 请求clientType
     */
    public static final String PREF_REQ_CLIENT_TYPE = "key_req_clienttype";

    /**
     * 登录来源
     */
    public static final String PREF_LOGIN_CHANNEL = "key_login_channel";

    /**
     * 是否已经登录
     */
    public static final String PREF_LOGIN_STATUS = "login_status";

    /**
     * 上次登录时间
     */
    public static final String PREF_LAST_LOGGEDIN_TIME = "key_last_logged_in_time";


    /**
     * appVersionCode参数
     */
    public static final String APP_VERSION_CODE = "&appversioncode=";

}
