/*
 * Resolves country and site data for the current region and keeps global state in step with it.
 * Lookups either scan the cached site query entity, through its regions and then their countries,
 * or go through CommonUtils by back-end code. findNativeSite writes the matching site into shared
 * preferences. setSubscribeSwitch and unSubscribeFCMTopic keep the Firebase push topic in line
 * with the country and its agreement state, and the topic that unSubscribeFCMTopic drops is the
 * one setSubscribeSwitch saved. clearDomainInfo empties the per-site fields held by singletons.
 */
package com.android.kit.common.utils;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.image.PathUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.RegionsInfo;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.LogMaker;

/**
 * 国家or站点获取的工具类
 *
 */
public class LocationUtils {


    public static final int OPEN_GPS_SWITCH = 887; // 结果网页定位，打开Gps的标志
    public static final String TAG = "LocationUtils";


    /**
     * 是否打开了GPS
     *
     * @param context context
     * @return isGPSOpen
     */
    public static boolean isGPSOpen(Context context) {
        // Only the GPS provider is checked, so network-based location being on still gives false.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static CountryInfo findCountryInfo(String dafaultBeCode, String beCodeFromUserPrefer, List<RegionsInfo> regions) {

        // Null or empty regions return null before any code is resolved, although the list is not
        // read otherwise.
        if (BaseUtils.isListEmpty(regions)) {
            return null;
        }

        String beCode = beCodeFromUserPrefer;
        if (TextUtils.isEmpty(beCode)) {
            // 根据国家码获取对应的云国家码
            beCode = com.android.vmalldata.constant.Constants.Country.getBeCodeByCountryCode(dafaultBeCode);
        }
        // The code is chosen in this order: the user-preferred code, then the code mapped from
        // dafaultBeCode, then dafaultBeCode itself. For example, an empty preference and an empty
        // mapping leave beCode equal to dafaultBeCode.
        beCode = TextUtils.isEmpty(beCode) ? dafaultBeCode : beCode;

        LogMaker.getInstance().logInfo(TAG, "got final beCode = " + beCode);
        return CommonUtils.getCountryInfoByBeCode(beCode);
    }

    /**
     * 可用的原生站点 备份
     *
     * @param countryCode 国家码
     * @param sites       站点信息
     */
    public static void findNativeSite(String countryCode, List<Site> sites) {
        // Nothing is written unless sites is non-empty and the device country counts as native.
        if (!BaseUtils.isListEmpty(sites)) {
            String localCountry = com.android.vmalldata.utils.CommonUtils.getCountry();
            boolean isNativeCountryCode = Constants.isNativeCountryCode(localCountry);
            if (isNativeCountryCode) {
                String siteStr = "";
                Site validSite;
                SharedPerformanceManager sp = SharedPerformanceManager.newInstance();
                for (int i = 0; i < sites.size(); i++) {
                    validSite = sites.get(i);
                    // The first site whose country equals countryCode wins, null entries are
                    // skipped, and the loop stops after saving.
                    if (validSite != null && TextUtils.equals(validSite.getCountry(), countryCode)) {

                        try {
                            siteStr = new SafeGsonUtils().toJson(validSite);
                        } catch (JsonSyntaxException obj) {
                            LogMaker.getInstance().logError(TAG, "onEvent JsonSyntaxException:");
                        }
                        sp.saveBoolean("WAP_COUNTRY", false);
                        sp.saveString(countryCode, siteStr);
                        sp.saveString("CURRENT_COUNTRY_SITE", siteStr);
                        sp.saveString("CURRENT_LANG", sites.get(i).getLang());
                        sp.saveString("CURRENT_COUNTRY_CODE", countryCode);
                        // dap_url is overwritten only when country info exists for the code, so a
                        // missing entry leaves the old value in place.
                        CountryInfo countryInfo = com.android.vmalldata.utils.CommonUtils.getCountryInfoByBeCode(countryCode);
                        if (countryInfo != null) {
                            sp.saveString("dap_url", countryInfo.getDap_url());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null return means no country info, which setSubscribeSwitch treats as having no topic.
     */
    private static String getLocalFcmTopic(String beCode) {
        CountryInfo countryInfo = getLocalCountryInfo(beCode);
        return (countryInfo != null) ? countryInfo.getFcm_topic() : null;
    }

    public static String getLocalCountryName(String beCode) {
        CountryInfo countryInfo = getLocalCountryInfo(beCode);
        return (countryInfo != null) ? countryInfo.getCountry_name() : null;
    }

    /**
     * Scans regions in order and returns the first country whose be_path equals bePath ignoring
     * case. It returns null when there is no cached query, no region or no match.
     */
    public static CountryInfo getCountryInfoByBePath(String bePath) {
        QuerySiteEntity querySiteEntity = com.android.vmalldata.utils.CommonUtils.getQuerySiteEntity();
        if (querySiteEntity == null) {
            return null;
        }

        List<RegionsInfo> mpf = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(mpf)) {
            return null;
        }
        for (int i = 0; i < mpf.size(); i++) {
            List<CountryInfo> countries = mpf.get(i).getCountries();
            for (int j = 0; j < countries.size(); j++) {
                if (CommonUtils.ignoreCaseEquals(countries.get(j).getBe_path(), bePath)) {
                    return countries.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Returns exactly what CommonUtils.getCountryInfoByBeCode gives, null included.
     */
    public static CountryInfo getLocalCountryInfo(String beCode) {
        CountryInfo countryInfo;
        countryInfo = CommonUtils.getCountryInfoByBeCode(beCode);
        if (countryInfo != null) {
            return countryInfo;
        }
        return null;
    }

    /**
     * 根据当前页面Url的HOST，剪切任意一段（只要处于开头），来找到国家信息
     * @param url 当前页面的URL
     * @return 国家信息
     */
    public static CountryInfo getLocalCountryInfoByUrl(String url){
        QuerySiteEntity querySiteEntity = com.android.vmalldata.utils.CommonUtils.getQuerySiteEntity();
        if (querySiteEntity == null) {
            return null;
        }

        List<RegionsInfo> mpf = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(mpf)) {
            return null;
        }
        for (int i = 0; i < mpf.size(); i++) {
            List<CountryInfo> countries = mpf.get(i).getCountries();
            for (int j = 0; j < countries.size(); j++) {
                String bean = countries.get(j).getCountry_url();
                if(TextUtils.isEmpty(bean)){
                    continue;
                }

                // The url passed in must be a prefix of the stored country URL: "ab" matches a
                // stored "abc", but not a stored "a". Countries with an empty URL are skipped and
                // the first match wins.
                if (bean.startsWith(url)) {
                    return countries.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Fcm客户端推送开关设置
     *
     * @param sp 数据
     */
    public static void setSubscribeSwitch(SharedPerformanceManager sp) {
        // With no topic for the current country, nothing is subscribed or unsubscribed.
        final String beCode = com.android.vmalldata.utils.CommonUtils.getCountry();
        String fcmTopic = getLocalFcmTopic(beCode);
        if (!TextUtils.isEmpty(fcmTopic)) {
            final AgreementStateStore store = AgreementStateStore.SingletonHolder.INSTANCE;
            // Subscribing needs a non-empty code plus an agreement state entry for it that asks
            // for notifications. A missing map, a missing entry or an empty code all unsubscribe
            // instead. The topic is saved before subscribing so that unSubscribeFCMTopic can drop
            // it later, and the unsubscribe branch leaves the saved topic untouched.
            boolean isNeedReceivingNotification = !TextUtils.isEmpty(beCode)
                    && store.stateMap != null
                    && store.stateMap.containsKey(beCode)
                    && store.stateMap.get(beCode).isNeedReceivingNotification();
            if (isNeedReceivingNotification) {
                sp.saveString("CURRENT_FCM_TOPIC", fcmTopic);
                FirebaseMessaging.getInstance().subscribeToTopic(fcmTopic);
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(fcmTopic);
            }
        }
    }

    /**
     * 切换国家前需取消订阅的topic
     *
     * @param sp 持久化
     */
    public static void unSubscribeFCMTopic(SharedPerformanceManager sp) {
        // An empty or absent saved topic means there is nothing to drop, and the saved key is not
        // cleared here.
        String preTopic = sp.getString("CURRENT_FCM_TOPIC", "");
        if (!TextUtils.isEmpty(preTopic)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(preTopic);
        }
    }

    /**
     * 清除项目里所有的以国家站点作为维度、引入于全局的缓存信息。
     */
    public static void clearDomainInfo() {
        // All of these fields live on app-wide singletons, so every reader sees null until they
        // are set again.
        GlobalDomainManager globalDomainManager = GlobalDomainManager.getInstance();
        globalDomainManager.site = null;
        globalDomainManager.countryInfo = null;
        LiteInterceptJumpManager interceptJumpManager = LiteInterceptJumpManager.getInstance();
        interceptJumpManager.interceptUrlConfig = null;
        interceptJumpManager.wapUrl = null;
        PathUtils.destroyInstance(); //清除路由路径信息
    }

    /**
     * 将国家标识中的"-"替换成"_"
     *
     * @param countryLangStr String
     * @return countryLang
     */
    public static String modifyCountryLangStr(String countryLangStr) {
        // Null or empty input gives ""; for example "en-GB" becomes "en_GB".
        if (!TextUtils.isEmpty(countryLangStr)) {
            return countryLangStr.replace("-", "_");
        }
        return "";
    }
}
