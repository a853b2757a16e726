/*
 * Helpers for country, site and push topic state. Most lookups scan the cached site query from
 * Utils.getQuerySiteEntity, walking regions and their countries in order and returning the first
 * matching CountryInfo or null. findNativeSite stores the chosen site and language in shared
 * preferences. The FCM helpers subscribe or unsubscribe the current country's topic and remember
 * it under CURRENT_FCM_TOPIC for later removal.
 */
package com.dorbebex.global.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.text.TextUtils;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.manager.AgreementStatePreserver;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.utils.common.Utils;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.RegionsInfo;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import com.ixlavik.framework.utils.SharedPerformanceManager;
import app.core.LogMaker;

public class LocationUtils {
    public static final String TAG = "LocationUtils";

    public static final int OPEN_GPS_SWITCH = 887;

    /**
     * Reports only the GPS provider's setting; other location providers are not considered.
     */
    public static boolean isGPSOpen(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps){
            return true;
        }
        return false;
    }

    /**
     * @param countryCode  国家短码，用于比较
     * @param regions QuerySiteEntity中获取的regions，为必要参数
     * @return 地址实体
     */
    public static CountryInfo findCountryInfo(String countryCode, String beCodeInput, List<RegionsInfo> regions){
        if (BaseUtils.isListEmpty(regions)) return null;
        String beCode;
        if (TextUtils.isEmpty(beCodeInput)) {
            beCode = Constants.Country.getBeCodeByCountryCode(countryCode);
        } else {
            beCode = beCodeInput;
        }
        String finalFlag = beCode;
        if (TextUtils.isEmpty(finalFlag)) {
            finalFlag = countryCode;
        }

        LogMaker.getInstance().logInfo(TAG, "got final beCode = " + finalFlag);
        for (int i = 0; i < regions.size(); i++) {
            RegionsInfo mmRegionsInfo = regions.get(i);
            if (BaseUtils.isListEmpty(mmRegionsInfo.getCountries())) {
                continue;
            }
            for (int j = 0; j < mmRegionsInfo.getCountries().size(); j++) {
                CountryInfo mmCountryInfo = mmRegionsInfo.getCountries().get(j);
                if ((!TextUtils.isEmpty(mmCountryInfo.getCountry_code())) && ignoreCaseEquals(mmCountryInfo.getCountry_code(), finalFlag)) {
                    LogMaker.getInstance().logInfo(TAG, "got matched country");
                    return mmCountryInfo;
                }
            }
        }
        return null;
    }


    /**
     * Null-safe, case-insensitive equality: two nulls are equal, and one null against a value is
     * not.
     */
    public static boolean ignoreCaseEquals(String s1, String s2) {
        if (s1 == null) {
            return s2 == null ? true : false;
        } else {
            return s1.equalsIgnoreCase(s2);
        }

    }

    /**
     * True when s1 contains s2 ignoring case, e.g. "FR" contains "fr". A null s1 matches only a
     * null s2; s2 must be non-null whenever s1 is, since it is upper-cased.
     */
    private static boolean ignoreCaseContain(String s1, String s2) {
        if (s1 == null) {
            return s2 == null ? true : false;
        } else {
            return s1.toUpperCase().contains(s2.toUpperCase());
        }

    }

    /**
     * Acts only when the current country is a native one and sites is non-empty. The first site
     * whose country equals eleCountryCode exactly is saved as JSON under its code and
     * CURRENT_COUNTRY_SITE, with its language and code. Clearing WAP_COUNTRY makes IntentUtil
     * route pending intents itself instead of posting them on EventBus.
     */
    public static void findNativeSite(String eleCountryCode, List<Site> sites) {
        if (!BaseUtils.isListEmpty(sites) && Constants.isNativeCountryCode(CommonUtils.getCountry())) {
            SharedPerformanceManager ps = SharedPerformanceManager.newInstance();
            for (int i = 0; i < sites.size(); i++) {
                if (sites.get(i) != null && TextUtils.equals(sites.get(i).getCountry(), eleCountryCode)) {
                    String currentSite = "";
                    try {
                        Gson gson = new Gson();
                        currentSite = gson.toJson(sites.get(i));
                    } catch (JsonSyntaxException e) {
                        LogMaker.getInstance().logError(TAG, "onEvent JsonSyntaxException:");
                    }
                    ps.saveBoolean("WAP_COUNTRY", false);
                    ps.saveString(eleCountryCode, currentSite);
                    ps.saveString("CURRENT_COUNTRY_SITE", currentSite);
                    ps.saveString("CURRENT_LANG", sites.get(i).getLang());
                    ps.saveString("CURRENT_COUNTRY_CODE", eleCountryCode);
                    break;
                }
            }
        }
    }

    private static String getLocalFcmTopic(String eleCountryCode) {
        CountryInfo localCountryInfo = getLocalCountryInfo(eleCountryCode);
        if (localCountryInfo != null) {
            return localCountryInfo.getFcm_topic();
        }
        return null;
    }

    /**
     * Uses the partial match of getLocalCountryInfo and returns null when no cached country
     * matches; IntentUtil shows this name in its mismatch prompt.
     */
    public static String getLocalCountryName(String eleCountryCode) {
        CountryInfo localCountryInfo = getLocalCountryInfo(eleCountryCode);
        if (localCountryInfo != null) {
            return localCountryInfo.getCountry_name();
        }
        return null;
    }

    /**
     * Returns the first cached country whose be_path equals bePath ignoring case, or null when
     * there is no cache, no region or no match.
     */
    public static CountryInfo getCountryInfoByBePath(String bePath) {
        QuerySiteEntity querySiteEntity = Utils.getQuerySiteEntity();
        if (querySiteEntity == null) return null;
        List<RegionsInfo> regions = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(regions)) return null;
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<CountryInfo> countries = regions.get(i).getCountries();
            for (int j = 0; j < countries.size(); j++) {
                if (ignoreCaseEquals(countries.get(j).getBe_path(), bePath)) {
                    return countries.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Compares the argument with each cached country's country_code, ignoring case, and returns
     * the first match or null.
     */
    public static CountryInfo getCountryInfoByBeCode(String beCode) {
        QuerySiteEntity querySiteEntity = Utils.getQuerySiteEntity();
        if (querySiteEntity == null) return null;
        List<RegionsInfo> regions = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(regions)) return null;
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<CountryInfo> countries = regions.get(i).getCountries();
            for (int j = 0; j < countries.size(); j++) {
                if (ignoreCaseEquals(countries.get(j).getCountry_code(), beCode)) {
                    return countries.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the lookups above, this matches when country_code contains eleCountryCode, so the
     * first entry in region order whose code includes it wins.
     */
    public static CountryInfo getLocalCountryInfo(String eleCountryCode) {
        QuerySiteEntity querySiteEntity = Utils.getQuerySiteEntity();
        if (querySiteEntity == null) return null;
        List<RegionsInfo> regions = querySiteEntity.getRegions();
        if (BaseUtils.isListEmpty(regions)) return null;
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<CountryInfo> countries = regions.get(i).getCountries();
            for (int j = 0; j < countries.size(); j++) {
                if (ignoreCaseContain(countries.get(j).getCountry_code(), eleCountryCode)) {
                    return countries.get(j);
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when the current country has no FCM topic. When the agreement state allows
     * notifications, the topic is remembered and subscribed; otherwise it is unsubscribed and the
     * remembered value is left unchanged.
     */
    public static void setSubscribeSwitch(SharedPerformanceManager instance) {
        String localElectronicCountryCode = CommonUtils.getCountry();
        String localFcmTopic = getLocalFcmTopic(localElectronicCountryCode);
        if (TextUtils.isEmpty(localFcmTopic)) return;
        boolean needReceivingNotification = AgreementStatePreserver.isNeedReceivingNotification2(localElectronicCountryCode);
        if (needReceivingNotification) {
            instance.saveString("CURRENT_FCM_TOPIC", localFcmTopic);
            FirebaseMessaging.getInstance().subscribeToTopic(localFcmTopic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(localFcmTopic);
        }

    }

    /**
     * Unsubscribes the topic last saved by setSubscribeSwitch; the saved key is not cleared, so a
     * later call unsubscribes the same topic again.
     */
    public static void unSubscribeFCMTopic(SharedPerformanceManager instance) {
        String currentFcmTopic = instance.getString("CURRENT_FCM_TOPIC", "");
        if (!TextUtils.isEmpty(currentFcmTopic)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(currentFcmTopic);
        }
    }

    public static void clearDomainInfo() {
        GlobalDomainManager.clearDomainCache();
        GlobalDomainManager.resetDomainState();
        PathUtils.destroyInstance();
    }

    /**
     * Converts hyphens to underscores, e.g. "en-GB" becomes "en_GB"; null or empty input gives an
     * empty string.
     */
    public static String modifyCountryLangStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("-", "_");
        } else {
            str = "";
        }
        return str;
    }
}
