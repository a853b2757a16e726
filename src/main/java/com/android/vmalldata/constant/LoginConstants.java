/*
 * Login keys, extra names and result codes for the login flow. Login and logout results are int
 * codes from 4097 to 4117 in steps of one, just above the private base 4096. isSuccess counts only
 * 4097 as success. The String constants mix bundle keys, parameter names and default values.
 */
package com.android.vmalldata.constant;

public class LoginConstants {
    /**
     * AIDL
     */
    public static final String AIDL = "AIDL";
    /**
     * For AccountAIDL
     */
    public static final String LOGIN_TYPE = "login_type";

    public static final String LOGIN_TYPE_GOOGLE = "login_type_google";

    public static final String LOGIN_TYPE_HW = "login_type_hw";

    public static final String EUR_USER_PERMISSION = "eur_user_permission";

    /**
     * 表示登录是否是 “在应用Tab页内自动登录” 登录
     */
    public static final String IS_AUTO_LOGIN = "is_auto_login";
    /**
     * 验证成功
     */
    public static final int LOGIN_SUCCESS = 4097;
    /**
     * 去登录失败
     */
    public static final int LOGIN_FAIL = 4098;

    /**
     * 退出账号登录成功
     */
    public static final int LOGOUT_SUCCESS = 4099;

    /**
     * 退出账号登录失败
     */
    public static final int LOGOUT_FAIL = 4100;

    /**
     * 登录超时
     */
    public static final int LOGIN_TIME_OUT = 4101;

    /**
     * 登录ssl错误码
     */
    public static final int LOGIN_SSL_ERROR = 4102;

    /**
     * 安装HMS时用户取消安装HMS
     */
    public static final int LOGIN_HMS_INSTALL_CANCEL_ERROR = 4103;

    /**
     * HMS禁止用户登录
     */
    public static final int LOGIN_HMS_FORBIDDEN_ERROR = 4104;

    /**
     * 用户未登陆
     */
    public static final int LOGIN_ACCOUNT_NON_LOGIN = 4105;

    /**
     * 账号签名无效
     */
    public static final int LOGIN_ACCOUNT_SIGNATURE_INVALID = 4106;

    /**
     * 站点id不匹配
     */
    public static final int LOGIN_SITE_ID_MISMATCH = 4107;
    /**
     * HMS版本过低
     */
    public static final int LOGIN_HMS_VERSION_LOW = 4108;

    /**
     * UP要求非法
     */
    public static final int LOGIN_UP_FORBIDDEN = 4109;

    /**
     * UP已经在进行中
     */
    public static final int LOGIN_UP_PROCESS = 4110;
    /**
     * User cancellation has its own code, 4111, so it is reported apart from LOGIN_FAIL (4098).
     */
    public static final int LOGIN_USER_CANCEL = 4111;
    /**
     * 未安装HMS
     */
    public static final int LOGIN_HMS_NOT_EXIT = 4112;
    /**
     * 欧盟用户禁止登录
     */
    public static final int LOGIN_EUR_USER_FORBIDDEN_ERROR = 4113;

    /**
     * The UP and server success and failure codes, 4114 to 4117, are separate from LOGIN_SUCCESS,
     * and isSuccess does not count them.
     */
    public static final int LOGIN_UP_SUCCESS = 4114;

    public static final int LOGIN_UP_FAILED = 4115;

    public static final int LOGIN_SERVER_SUCCESS = 4116;

    public static final int LOGIN_SERVER_FAILED = 4117;
    /**
     * 帐号中心登录回调地址
     */
    public static final String LOGIN_CALL_BACK_URL = "personal";

    /**
     * 帐号中心token登录接口
     */
    public static final String LOGIN_CAS_ST_LOGIN = "/CAS/mobile/stLogin.html";

    /**
     * Parameter name, with its default value held in LOGIN_CHANNEL_VALUE below.
     */
    public static final String LOGIN_CHANNEL = "loginChannel";
    /**
     *  SDK触发的退出
     */
    public static final int LOGOUT_BY_SDK = 104;
    /**
     * 登录渠道默认值
     */
    public static final String LOGIN_CHANNEL_VALUE = "26000050";

    /**
     * Key paired with the default value LOGIN_REQUEST_CLIENT_DEFAULT, "26".
     */
    public static final String LOGIN_REQUEST_CLIENT = "reqClientType";

    public static final String LOGIN_REQUEST_CLIENT_DEFAULT = "26";

    public static final int INTENT_REQUEST_CODE_ACCOUNT_LOGIN = 1;

    /**
     * Separator between a key and its value, e.g. UID + SPLIT_EQUAL + value gives "uid=" + value.
     */
    public static final String SPLIT_EQUAL = "=";

    /**
     * Separate from URLConstants.VERSION_CODE ("71"). Each is set on its own, so changing one
     * leaves the other as it is.
     */
    public static final String VERSION_CODE = "70";

    public static final String UID = "uid";

    public static final String EUID = "euid";

    public static final String HAS_EMAIL = "hasmail";

    public static final String ACCESS_TOKEN = "accessToken";

    public static final String CARTID = "cartId";

    /**
     * 登录相关返回码的基数
     */
    private static final int LOGIN_BASE = 4096;

    /**
     * 判断是否登录成功
     *
     * @param errorCode 登录返回码
     * @return 是否登录成功
     */
    public static boolean isSuccess(final int errorCode) {
        // Exact match only: 4097 gives true, while LOGIN_UP_SUCCESS (4114) and
        // LOGIN_SERVER_SUCCESS (4116) give false.
        return errorCode == LOGIN_SUCCESS;
    }

    public enum LoginType {BUY_DIRECT, LOGIN_DIRECT}

    /**
     * 登录的不同接口
     */
    public enum LoginFunction {NATIVE_UP, WAP_UP, THIRD}
}
