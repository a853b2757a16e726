/*
 * Shared static helpers for an Android client. Region and site data are held in an in-memory
 * QuerySiteEntity, restored from JSON in shared preferences when absent. Lookups by country code
 * pick the entry whose language matches the stored user language, or else the first match, whose
 * language then becomes the stored one. Other helpers show or hide the soft keyboard, read the app
 * version, build CSRF token URLs and the euid cookie header, pull tokens out of page text with
 * regexes, and switch the app locale.
 */
package com.ixlavik.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.RegionsInfo;
import com.ixlavik.framework.entities.Site;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.LogMaker;
import app.core.SharedText;

import org.xutils.http.RequestParams;

public class CommonUtils {
    private static final String TAG = "CommonUtils";
    public static final String USER_SET_LANG = "USER_SET_LANG";
    public static final String CURRENT_LANG = "CURRENT_LANG";

    /**
     * In-memory cache; null until set or until a restore from preferences succeeds, so every get
     * re-reads preferences while it stays null.
     */
    private static QuerySiteEntity mQuerySiteEntity;

    public static void setQuerySiteEntity(QuerySiteEntity querySiteEntity) {
        mQuerySiteEntity = querySiteEntity;
    }

    public static QuerySiteEntity getQuerySiteEntity() {
        // A failed restore returns null and leaves the cache null, so the next call tries
        // preferences again.
        return mQuerySiteEntity == null ? getSpQuerySiteEntity() : mQuerySiteEntity;
    }

    /**
     * Needs all four preference strings, the site object, the regions array, the all-sites array
     * and the system config; if any one is empty, it returns null without parsing. Each array
     * element is parsed into its own object. Only JsonSyntaxException is caught here.
     */
    private static QuerySiteEntity getSpQuerySiteEntity() {
        QuerySiteEntity entity;
        List<RegionsInfo> regions = new ArrayList<RegionsInfo>();
        List<Site> allSites = new ArrayList<Site>();
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.newInstance();
        if (sharedPerformanceManager == null) {
            return null;
        }
        String siteStr = sharedPerformanceManager.getString("ALL_REGIONS_INFO_SITE", "");
        String regionsStr = sharedPerformanceManager.getString("ALL_REGIONS_INFO_REGIONS", "");
        String all_SitesStr = sharedPerformanceManager.getString("ALL_REGIONS_INFO_ALL_SITES", "");
        String systemConfig = sharedPerformanceManager.getString("ALL_REGIONS_INFO_SYSTEM_CONFIG", "");
        if (TextUtils.isEmpty(siteStr) || TextUtils.isEmpty(regionsStr) || TextUtils.isEmpty(all_SitesStr)
                || TextUtils.isEmpty(systemConfig)) {
            return null;
        }
        try {
            Site country = new Gson().fromJson(siteStr, Site.class);
            // Parsed as a raw Map, so Gson's default typing applies: JSON numbers come back as
            // Double.
            Map map = new Gson().fromJson(systemConfig, Map.class);
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(regionsStr).getAsJsonArray();
            for (JsonElement regionsInfo : array) {
                regions.add(new Gson().fromJson(regionsInfo, RegionsInfo.class));
            }
            JsonParser sitesParser = new JsonParser();
            JsonArray sitesArray = sitesParser.parse(all_SitesStr).getAsJsonArray();
            for (JsonElement siteInfo : sitesArray) {
                allSites.add(new Gson().fromJson(siteInfo, Site.class));
            }
            entity = new QuerySiteEntity();
            // cache the restored entity for later calls
            mQuerySiteEntity = entity;
            entity.setSite(country);
            entity.setRegions(regions);
            entity.setAll_Sites(allSites);
            entity.setSystemConfig(map);
            return entity;
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError(TAG, "JsonSyntaxException:");
            return null;
        }
    }

    /**
     * Collects, across every region, each country whose code equals bcCode ignoring case, and
     * keeps the first as the fallback. Example: "cn" matches entries "CN"/"zh-CN" and
     * "CN"/"en-GB"; with stored language "en_GB", getCountryInfoByLang returns the second. No
     * match or no data gives null.
     */
    public static CountryInfo getCountryInfoByBeCode(String bcCode) {
        QuerySiteEntity querySiteEntity = CommonUtils.getQuerySiteEntity();
        if (querySiteEntity == null) {
            return null;
        }
        List<RegionsInfo> infoList = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(infoList)) {
            return null;
        }
        ArrayList<CountryInfo> tempList = new ArrayList<CountryInfo>();
        for (int i = 0; i < infoList.size(); i++) {
            ArrayList<CountryInfo> list = infoList.get(i).getCountries();
            for (int j = 0; j < list.size(); j++) {
                if (ignoreCaseEquals(list.get(j).getCountry_code(), bcCode)) {
                    tempList.add(list.get(j));
                }
            }
        }
        if (tempList.size() > 0) {
            return getCountryInfoByLang(tempList,tempList.get(0));
        }
        return null;
    }

    /**
     * Compares each candidate's lang code, with '-' turned into '_', against the stored
     * USER_SET_LANG ignoring case, and returns the first hit. If none matches, the fallback's
     * normalized lang code is written to both USER_SET_LANG and CURRENT_LANG, so the next lookup
     * for the same code matches it directly.
     */
    public static CountryInfo getCountryInfoByLang(ArrayList<CountryInfo> tempList, CountryInfo countryInfo) {
        String lang = SharedPerformanceManager.newInstance().getString(USER_SET_LANG, "");
        LogMaker.getInstance().logInfo(TAG, "lang=" + lang);
        for (int i = 0; i < tempList.size(); i++) {
            CountryInfo info = tempList.get(i);
            if (ignoreCaseEquals(getLangReplace(info.getLang_code()), lang)) {
                return info;
            }
        }
        SharedPerformanceManager.newInstance().saveString(USER_SET_LANG, getLangReplace(countryInfo.getLang_code()));
        SharedPerformanceManager.newInstance().saveString(CURRENT_LANG, getLangReplace(countryInfo.getLang_code()));
        LogMaker.getInstance().logInfo(TAG, "lang_code=" + countryInfo.getLang_code() + "   newLang=" + getLangReplace(countryInfo.getLang_code()));
        return countryInfo;
    }

    /**
     * Null or empty becomes "", otherwise every hyphen becomes an underscore, e.g. "zh-CN" gives
     * "zh_CN"; stored language values use this underscore form.
     */
    public static String getLangReplace(String lang) {
        if (!TextUtils.isEmpty(lang)) {
            lang = lang.replace("-", "_");
        } else {
            lang = "";
        }
        return lang;
    }


    /**
     * Same flow as getCountryInfoByBeCode, but it matches Site.getCountry over the flat all-sites
     * list instead of the countries nested in regions.
     */
    public static Site getSiteInfoByBeCode(String bcCode) {
        QuerySiteEntity querySiteEntity = CommonUtils.getQuerySiteEntity();
        if (querySiteEntity == null) {
            return null;
        }
        List<Site> infoList = querySiteEntity.getAll_Sites();
        if (BaseUtils.isListEmpty(infoList)) {
            return null;
        }
        ArrayList<Site> tempList = new ArrayList<Site>();
        for (int i = 0; i < infoList.size(); i++) {
            Site site = infoList.get(i);
            if (ignoreCaseEquals(site.getCountry(), bcCode)) {
                tempList.add(site);
            }
        }
        if (tempList.size() > 0) {
            return getSiteInfoByLang(tempList,tempList.get(0));
        }
        return null;
    }

    /**
     * Normalizes hyphens inline instead of through getLangReplace, so a null site language stays
     * null here. In the fallback path, that null is what gets saved to both language keys.
     */
    public static Site getSiteInfoByLang(ArrayList<Site> tempList, Site site) {
        String lang = SharedPerformanceManager.newInstance().getString(USER_SET_LANG, "");
        LogMaker.getInstance().logInfo(TAG, "site lang=" + lang);
        for (int i = 0; i < tempList.size(); i++) {
            Site info = tempList.get(i);
            String currentLang = info.getLang();
            if (!TextUtils.isEmpty(currentLang)) {
                currentLang = currentLang.replace("-", "_");
            }

            if (ignoreCaseEquals(currentLang, lang)) {
                return info;
            }
        }
        String currentLang = site.getLang();
        if (!TextUtils.isEmpty(currentLang)) {
            currentLang = currentLang.replace("-", "_");
        }
        SharedPerformanceManager.newInstance().saveString(USER_SET_LANG, currentLang);
        SharedPerformanceManager.newInstance().saveString(CURRENT_LANG, currentLang);
        LogMaker.getInstance().logInfo(TAG, "site lang_code=" + site.getLang() + "   newLang=" + currentLang);
        return site;
    }

    /**
     * Shows the keyboard 200 ms later on the Timer's thread; cancelling inside run ends that
     * Timer's background thread after the single run, so repeated calls do not leave threads
     * behind.
     */
    public static void showSoft(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * The context must be an Activity, or the cast throws; with no focused view, nothing happens.
     */
    public static void showSoftFast(Context mCtx) {
        InputMethodManager imm = (InputMethodManager) mCtx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) (mCtx)).getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Same Activity precondition as showSoftFast; it returns quietly when nothing has focus or the
     * service is unavailable.
     */
    public static void hiddenSoft(Context mCtx) {
        InputMethodManager imm = (InputMethodManager) mCtx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) (mCtx)).getCurrentFocus();
        if (view == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Uses the decor view's window token, so the keyboard can be hidden even when no view has
     * focus; it acts only while isImeShow reports the input method active.
     */
    public static void hideIme(Activity act) {
        if (act == null)
            return;
        if (isImeShow(act)) {
            View view = act.getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the no-argument isActive, a general check not tied to one particular view.
     */
    public static boolean isImeShow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * A null context, or a null or empty versionName, gives "". Runtime exceptions are rethrown.
     * Checked failures such as a missing package are logged and also give "", since versionNum is
     * still "" when getPackageInfo throws.
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        String versionNum = "";
        try {
            versionNum = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (null == versionNum || versionNum.length() <= 0) {
                return "";
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "saveImage FileNotFoundException");
        }
        return versionNum;
    }

    /**
     * Catches every Exception, so a null context or a failed package lookup yields 0.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "saveImage FileNotFoundException");
        }
        return versionCode;

    }

    /**
     * Host comes from the cookie preferences file; when none is stored, the result is just "/".
     */
    public static String getCsrfTokenHost(Context context) {
        SharedPerformanceManager mSharedPfManager = CookieShareManager.newInstance(context);
        String csrftokenHost = mSharedPfManager.getString("CSRFTOKEN_HOST", "");
        csrftokenHost += "/";
        return csrftokenHost;
    }

    /**
     * Same stored host with the script path appended; it ends in "?", ready for a query string,
     * and is "/csrftoken.js?" when no host is stored.
     */
    public static String getCsrfTokenUrl(Context context) {
        SharedPerformanceManager mSharedPfManager = CookieShareManager.newInstance(context);
        String csrftokenHost = mSharedPfManager.getString("CSRFTOKEN_HOST", "");
        csrftokenHost += "/csrftoken.js?";
        return csrftokenHost;
    }

    /**
     * Builds a single "euid=<value>" cookie, e.g. "euid=abc". With params, automatic cookies are
     * turned off, so this header is the only cookie sent; the same header is also returned in the
     * map for callers that set headers themselves. A null text is appended by StringBuffer as
     * "null".
     */
    public static Map<String, String> initEuid(RequestParams params) {
        Map<String, String> map = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();

        String euid = SharedText.getText();
        sb.append("euid");
        sb.append("=");
        sb.append(euid);
        if (null != params) {
            params.setUseCookie(false);
            params.setHeader("Cookie", sb.toString());
        }

        map.put("Cookie", sb.toString());
        return map;
    }

    /**
     * The class [\t|\s|\S] matches any character, newlines included, because \s and \S together
     * cover everything. The pattern needs "csrftoken", then "=", then a quoted run of letters,
     * digits or hyphens, then ";". The leading greedy part makes the capture the last quoted value
     * that fits, and the trailing part consumes the rest, so find succeeds at most once. Example:
     * var csrftoken = "a1-b2"; gives "a1-b2". Empty input or no match gives "".
     */
    public static String getCsrfToken(String htmlString) {
        String regex = "[\\t|\\s|\\S]*csrftoken[\\t|\\s|\\S]*=[\\t|\\s|\\S]*\"([a-zA-Z0-9-]+)\"[\\t|\\s|\\S]*;[\\t|\\s|\\S]*";
        String csrtToken = "";
        if (TextUtils.isEmpty(htmlString)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher numberMatcher = pattern.matcher(htmlString);
        while (numberMatcher.find()) {
            csrtToken = numberMatcher.group(1);
        }
        return csrtToken;
    }

    /**
     * The lookbehind requires "token" right before optional spaces, a colon and a quoted value, so
     * "csrf_token" also matches. The loop keeps the last match: in {token: "x", csrf_token: "q"}
     * the result is "q".
     */
    public static String getWapCsrfToken(String htmlString) {
        String regex = "(?<=token)\\s*:\\s*\"([^\"]+)\"";
        String csrtToken = "";
        if (TextUtils.isEmpty(htmlString)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher numberMatcher = pattern.matcher(htmlString);
        while (numberMatcher.find()) {
            csrtToken = numberMatcher.group(1);
        }

        return csrtToken;
    }

    /**
     * A null src equals only a null dest; a non-null src never equals a null dest.
     */
    public static boolean ignoreCaseEquals(String src, String dest) {
        if (null == src) {
            return null == dest;
        }
        return src.equalsIgnoreCase(dest);
    }

    /**
     * Uppercasing with Locale.ENGLISH keeps the comparison independent of the device locale's case
     * rules. A null src counts as containing only a null dest.
     */
    public static boolean ignoreCaseContain(String src, String dest) {
        if (null == src) {
            return null == dest;
        }
        return src.toUpperCase(Locale.ENGLISH).contains(dest.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Reapplies the stored user language; when none is stored, the empty value makes the call a
     * no-op.
     */
    public static void switchLanguage(Context context) {
        switchLanguage(context, SharedPerformanceManager.newInstance().getString(USER_SET_LANG, ""));
    }

    /**
     * Hyphens become underscores before splitting, so "zh-CN" and "zh_CN" both give language "zh"
     * and country "CN" through StringSplitUtils.safeSplit. The locale is applied to the
     * application context first and then to the given one. Any exception is only logged.
     */
    public static void switchLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language))
            return;

        Locale locale = null;
        String lang = "";
        String country = "";
        try {
            language = language.replace("-", "_");
            lang = StringSplitUtils.safeSplit(language.split("[_]"), 0);
            country = StringSplitUtils.safeSplit(language.split("[_]"), 1);
            locale = new Locale(lang, country);
            changeAppLocale(CommonApplication.getApplication(), locale);
            changeAppLocale(context, locale);

        } catch (RuntimeException e) {
            LogMaker.getInstance().logInfo(TAG, "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logInfo(TAG, "Exception");
        }
    }

    /**
     * Changes the configuration object held by the context's Resources and pushes it back with its
     * current display metrics; a null locale leaves it untouched.
     */
    private static void changeAppLocale(Context context, Locale locale) throws Exception {
        if (locale == null) {
            return;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Returns true when the touch point lies outside the EditText's rectangle, built from its
     * window position and size. The comparisons are strict, so a touch exactly on an edge counts
     * as outside. A null view or one that is not an EditText returns false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. It
     * starts the activity only when at least one activity resolves the intent. Runtime exceptions
     * are rethrown and checked ones are dropped.
     */
    public static void jump2Tel(String tel, Context context) {
        try {
            Intent intentphone = new Intent(Intent.ACTION_DIAL, SafeUriUtils.parse(tel));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intentphone, 0);
            if (list.size() > 0) {
                context.startActivity(intentphone);
            } else {
                LogMaker.getInstance().logDebug(TAG, "No Application to handle intent");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {

        }
    }

    /**
     * True only for the exact strings "0", "1" or "2"; null and anything else give false.
     */
    public static boolean isShow(String show) {
        if ("0".equals(show) || "1".equals(show) || "2".equals(show)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes duplicates in place and keeps each first occurrence in its original order, judged by
     * equals and hashCode. Example: [a, b, a, c, b] becomes [a, b, c]. The list must support clear
     * and addAll.
     */
    public static void removeDuplicateWithOrder(List list) {
        Set<Object> set = new HashSet<>();
        List<Object> newList = new ArrayList<>();
        for (Object element : list) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        list.clear();
        list.addAll(newList);
    }
}
