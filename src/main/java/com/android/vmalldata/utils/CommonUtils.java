/*
 * Static helpers for the storefront app, most keyed on the current country code that getCountry
 * reads from SharedPerformanceManager under "CURRENT_COUNTRY_CODE" and that the framework's
 * CommonUtils maps to Site and CountryInfo records. The time helpers turn either epoch
 * milliseconds or a zoned date string into localized text, calling DateUtils when the string holds
 * a "+". The rest are mail intents, keyboard and status bar handling, code masking and the GRS
 * open-API lookup. That lookup falls back first to the site's real country code and then to MY.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.LogMaker;
import app.core.SiteNameTable;

public class CommonUtils {

    private static final String TAG = "CommonUtils";
    /**
     * Codes of this length or shorter go through defaultAnonymize; longer codes keep their last
     * six word characters.
     */
    private static final int MIN_CODE_LENGTH = 7;
    /**
     * Country sent to GRS when none is given, and the last fallback when a lookup returns no URL.
     */
    private static final String DEFAULT_COUNTRY = "MY";
    /**
     * The three static fields below hold the intermediate value of the most recent time-text call
     * and are shared by every caller, so each call overwrites them.
     */
    private static String resultTime;

    private static String mStime;
    private static Long mtime;
    private static final String GRS_SERVER = "com.huawei.cloud.honor";
    private static final String GRS_KEY = "ROOT";

    /**
     * 是否是马来西亚
     */
    public static boolean isMaLay() {
        // Each country check below compares against the stored code, which defaults to "" when
        // none is saved, so with no saved country all of them return false.
        return Constants.Country.MY.beCode.equals(getCountry());
    }

    /**
     * 是否印度站点
     */
    public static boolean isIndia() {
        return Constants.Country.IN.beCode.equals(getCountry());
    }

    /**
     * 是否俄文双语
     */
    public static boolean isDoubleRU() {
        return getCountry().equals("RU");
    }

    /**
     * Returns the site's language code with hyphens turned into underscores, so "en-GB" becomes
     * "en_GB", or "" when there is no CountryInfo or no code.
     */
    public static String getLanguageAndCountry() {
        String locale = "";
        CountryInfo countryInfo = getCountryInfoByBeCode(getCountry());
        if (countryInfo != null) {
            locale = countryInfo.getLang_code();
            if (!android.text.TextUtils.isEmpty(locale)) {
                locale = locale.replace("-", "_");
            }
        }
        return locale;
    }

    public static String getCountry() {
        return SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", "");
    }

    public static QuerySiteEntity getQuerySiteEntity() {
        return com.ixlavik.framework.utils.CommonUtils.getQuerySiteEntity();
    }

    public static Site getSiteByBeCode(String becode) {
        Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(becode);
        if (site != null) {
            return site;
        } else {
            return null;
        }
    }

    public static CountryInfo getCountryInfoByBeCode(String beCode) {
        CountryInfo countryInfo = com.ixlavik.framework.utils.CommonUtils.getCountryInfoByBeCode(beCode);
        if (countryInfo != null) {
            return countryInfo;
        } else {
            return null;
        }
    }

    /**
     * 根据beCode判断改国家是否是欧洲
     *
     * @return true
     */
    public static boolean isEuropeCountry() {
        Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(getCountry());
        if (site != null) {
            // The flag is a string, and only the exact lowercase "true" counts; null or "TRUE"
            // give false.
            return "true".equals(site.getIsEuropeCountry());
        } else {
            return false;
        }
    }

    /**
     * 根据beCode判断改国家是否是南非
     *
     * @return true
     */
    public static boolean isSouthAfricaCountry() {
        if (getCountry().equals("ZA_HW_B2C")) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 根据beCode判断改国家是否是欧洲
     *
     * @return true
     */
    public static boolean isEuropeCountry(String beCode) {
        Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
        if (site != null) {
            return "true".equals(site.getIsEuropeCountry());
        } else {
            return false;
        }
    }

    /**
     * 根据beCode判断改国家是否是欧洲双币种国家
     *
     * @return true
     */
    public static boolean isEuropeCountryDouble(String beCode) {
        Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
        if (site != null) {
            return "true".equals(site.getIsEuropeCountryDouble());
        } else {
            return false;
        }
    }

    /**
     * 获取所有站点信息
     *
     * @return 站点列表，无数据时返回null
     */
    public static List<Site> getAllSitesInfo() {
        // Returns null rather than an empty list when the entity is missing or has no sites, so
        // callers must check for null.
        QuerySiteEntity querySiteEntity = getQuerySiteEntity();
        if (querySiteEntity == null) {
            return null;
        }
        List<Site> allSites = querySiteEntity.getAll_Sites();
        if (BaseUtils.isListEmpty(allSites)) {
            return null;
        }
        return allSites;
    }

    /**
     * 获取当前版本号
     */
    public static int getAppVersionCode(Context mContext) {
        // Stays 0 when the package lookup throws, so 0 means the version could not be read.
        int version = 0;
        try {
            PackageManager myPM = mContext.getPackageManager();
            PackageInfo myPI = myPM.getPackageInfo(mContext.getPackageName(),
                    0);
            version = myPI.versionCode;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "saveImage FileNotFoundException");
        }
        return version;
    }

    /**
     * 隐藏软键盘
     */
    public static void hiddenSoft(Context context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, because the cast throws ClassCastException for any
        // other Context; nothing happens when no view has focus.
        View v = ((Activity) context).getCurrentFocus();
        if (v != null && im != null) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 获取发现时间
     */
    public static String getCustomizedExploreTimeText(Context context, long source) {
        // Formats only the date and year; the log line shows the formatted raw source, while the
        // returned text uses mtime.
        if (String.valueOf(source).contains("+")) {
            mtime = Long.valueOf(DateUtils.getCustomizedDateFormat(String.valueOf(source), DateUtils.DATE_ZONE_DEFAULT_TIME_FORMAT));
        } else {
            mtime = source;
        }

        LogMaker.getInstance().logInfo(TAG, "getCustomizedTimeText: ===" +
                android.text.format.DateUtils.formatDateTime(context, source, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR));
        return android.text.format.DateUtils.formatDateTime(context, mtime, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String getCustomizedExploreTimeText(Context context, String source) {
        // Without a "+", source must be a decimal millisecond count, or Long.parseLong throws
        // NumberFormatException to the caller; with one, it is converted to a millisecond string
        // first.
        if (String.valueOf(source).contains("+")) {
            mStime = DateUtils.getCustomizedDateFormat(source, DateUtils.DATE_ZONE_DEFAULT_TIME_FORMAT);
        } else {
            mStime = source;
        }
        return android.text.format.DateUtils.formatDateTime(context, Long.parseLong(mStime), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * 获取时间
     */
    public static String getCustomizedTimeText(Context context, long source) {
        if (String.valueOf(source).contains("+")) {
            mtime = Long.valueOf(DateUtils.getCustomizedDateFormat(String.valueOf(source), DateUtils.DATE_ZONE_DEFAULT_TIME_FORMAT));
        } else {
            mtime = source;
        }
        // Same conversion as the explore variant, but the output adds a 24-hour clock time to the
        // date and year.
        LogMaker.getInstance().logInfo(TAG, "getCustomizedTimeText: ===" +
                android.text.format.DateUtils.formatDateTime(context, source, android.text.format.DateUtils.FORMAT_24HOUR | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_YEAR));
        return android.text.format.DateUtils.formatDateTime(context, mtime, android.text.format.DateUtils.FORMAT_24HOUR | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String getCustomizedTimeText(Context context, String source) {
        // A null source throws NullPointerException here, and a value that is not numeric after
        // conversion makes parseLong throw.
        if (source.contains("+")) {
            resultTime = DateUtils.getCustomizedDateFormat(source, DateUtils.DATE_ZONE_DEFAULT_TIME_FORMAT);
        } else {
            resultTime = source;
        }
        return android.text.format.DateUtils.formatDateTime(context, Long.parseLong(resultTime), android.text.format.DateUtils.FORMAT_24HOUR | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * 判断配置列表是否支持特殊终端 true:support false:not support
     */
    public static boolean isSupportSpecialTerminal() {
        // Unset means "0"; any other stored value, including an empty string, counts as supported.
        String isSupportSpecialTerminal = SharedPerformanceManager.newInstance().getString("OAPP_SUPPORT_SPECIAL_TERMINAL", "0");
        return !android.text.TextUtils.equals(isSupportSpecialTerminal, "0");
    }

    /**
     * 打开wap版网页邮箱
     */
    public static void sendWapMail(Context context,String url) {
        // The URL must be a mailto URI, because MailTo.parse throws ParseException otherwise; only
        // the recipient is passed on.
        MailTo mailTo = MailTo.parse(url);
        sendMail(context, mailTo.getTo());
    }

    /**
     * 打开系统自带的邮箱客户端
     */
    public static void sendMail(Context context,String mailAdress) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // This replaces the ACTION_SEND set above, so the intent is sent as SENDTO, and the
        // mailto: data below limits the chooser to mail apps.
        intent.setAction(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAdress});//设置收件人账号
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.from_honor_client));
        intent.setData(SafeUriUtils.parse("mailto:"));
        try {
            context.startActivity(Intent.createChooser(intent,
                    context.getResources().getString(R.string.share_email_chooser_title)));
        } catch (ActivityNotFoundException notFound) {
            // Shown when no activity can handle the chooser, instead of letting the exception end
            // the call.
            ToastUtils.getInstance().showLongToast(context, R.string.software_not_found);
        }
    }

    public static boolean indexNotOutOfBounds(List list, int index) {
        // Checks that the list exists and the index is below its size.
        return list != null && index < list.size();
    }

    public static boolean contains(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        // Returns false when either string is null instead of throwing.
        return -1 != str.indexOf(searchStr);
    }

    /**
     * 状态栏白底
     *
     * @param activity activity
     */
    public static void setImmersionWhite(Activity activity) {
        // Translucency is set first, so the fallback colour is drawn over a see-through bar when
        // dark status-bar icons cannot be enabled.
        ImmersionUtil.setTranslucentStatus(activity);
        if (!ImmersionUtil.setStatusBarDarkTheme(activity, true)) {
            // default status bar translucent black
            ImmersionUtil.setStatusBarColor(activity, 0x55000000);
        }

    }

    /**
     * 获取当前时区偏移（小时），异常时默认为8
     */
    public static int getTimeZone() {
        int zone;
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // ZONE_OFFSET is the raw offset without daylight saving, in milliseconds, and integer
            // division drops minutes, so UTC+5:30 gives 5 and UTC-3 gives -3.
            zone = cal.get(Calendar.ZONE_OFFSET) / (60 * 60 * 1000);
            LogMaker.getInstance().logInfo(TAG,"zone:"+zone);
        } catch (Exception e) {
            zone = 8;
        }
        return zone;
    }

    public static String anonymize4Code(String code) {
        String value = code;
        if (value != null) {
            // Example: "ABC12" has 5 characters, so it becomes "A****", and "AB" becomes "*".
            if (value.length() <= MIN_CODE_LENGTH) {
                value = defaultAnonymize(value);
            } else {
                // The zero-width lookbehind always matches, so each word character with at least
                // six word characters after it is masked: "ABCDEFGHIJ" becomes "****EFGHIJ".
                value = value.replaceAll("(?<=\\w{0})\\w(?=\\w{6})", "*");
            }
        }
        return value;
    }

    private static String defaultAnonymize(String code) {
        if (code.length() <= 3) {
            return "*";
        }
        // The lookbehind is checked against the original string, so every word character after the
        // first is masked: "abcd" becomes "a***", while non-word characters such as "-" stay.
        return code.replaceAll("(?<=\\w{1})\\w", "*");
    }

    public static String getGoInCountry(String countryTag, String countryInSF, String countryCode) {
        // Precedence is tag, then the stored country, then the code; TextUtils.isEmpty treats null
        // as empty, so ("", "DE", "FR") gives "DE".
        String country = countryTag;
        if (TextUtils.isEmpty(country)) {
            if (!TextUtils.isEmpty(countryInSF)) {
                country = countryInSF;
            } else {
                country = countryCode;
            }

        }
        return country;
    }

    public static String getOpenApiFromGrs(Context context, String country) {
        // Enables the retry through the site's country code.
        return getOpenApiFromGrs(context, country, true);
    }

    /**
     * 根据国家获取grs的openapi
     *
     * @param context context
     * @param country 国家Code
     * @param needChangeCountry 获取不到时是否按国家信息中的国家码重试
     * @return openApi地址
     */
    public static String getOpenApiFromGrs(Context context, String country, boolean needChangeCountry) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        if (!TextUtils.isEmpty(SiteNameTable.grsAppName)) {
            grsBaseInfo.setAppName(SiteNameTable.grsAppName);
        }
        LogMaker.getInstance().logDebug(TAG, "got country = " + country);
        // Upper-casing with Locale.ENGLISH keeps the result the same on devices whose locale
        // changes case mapping.
        String finalCountry = TextUtils.isEmpty(country) ? DEFAULT_COUNTRY : country.toUpperCase(Locale.ENGLISH);
        grsBaseInfo.setSerCountry(finalCountry);
        // The SDK is initialised again on every call with this country, before the synchronous
        // lookup, so the URL is looked up for finalCountry.
        GrsApi.grsSdkInit(context, grsBaseInfo);
        String openApi;
        if (TextUtils.isEmpty(SiteNameTable.grsServiceName)) {
            openApi = GrsApi.synGetGrsUrl(GRS_SERVER, GRS_KEY);
        } else {
            openApi = GrsApi.synGetGrsUrl(SiteNameTable.grsServiceName, GRS_KEY);
        }
        LogMaker.getInstance().logDebug(TAG, "final country = " + finalCountry + " openApi = " + openApi);
        String realCountryCode;
        // A first miss retries once with the CountryInfo country code and needChangeCountry false,
        // so that call cannot retry through CountryInfo again.
        if (TextUtils.isEmpty(openApi) && needChangeCountry) {
            CountryInfo countryInfo = getCountryInfoByBeCode(finalCountry);
            if (countryInfo != null) {
                realCountryCode = countryInfo.getCountry_code();
                LogMaker.getInstance().logDebug(TAG, "realCountryCode = " + realCountryCode);
                return getOpenApiFromGrs(context, realCountryCode, false);
            }

        }
        // Recursion is bounded: a miss on a non-MY country retries with MY and false, and a miss
        // on MY returns the empty result, so there are at most three lookups.
        if (TextUtils.isEmpty(openApi) && !TextUtils.equals(DEFAULT_COUNTRY, finalCountry)) {
            realCountryCode = DEFAULT_COUNTRY;
            return getOpenApiFromGrs(context, realCountryCode, false);
        }
        return openApi;
    }

}
