/*
 * Gathers app-wide values: the Country enum of per-site settings, lazily cached screen dimensions,
 * and a check for whether a site supports native features. The enum's static lookups do not read
 * the constants' own fields. They scan the site list from CommonUtils.getAllSitesInfo, or fetch
 * one Site by beCode, and return "" or an empty list when nothing is found. getNativeCountryCodes
 * and getAgreementSupportNativeCountryList filter that list through isNativeCountryCode, which
 * combines the site query entity's native flag with a numeric comparison of version codes.
 */
package com.android.vmalldata.constant;

import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.Site;

import java.util.ArrayList;
import java.util.List;

import app.core.LogMaker;

import org.xutils.common.util.DensityUtil;

public final class Constants {
    /**
     * Several constants share one country code (GB and GB_HN_B2C both use "GB"), so the beCode is
     * what tells them apart.
     */
    public enum Country {

        IN("IN", "IN", false,"₹", "INR", false, "253", "/in/",false,false,"0"),
        MY("MY", "MY", false, "RM", "MYR", true, "63", "/my/",false,false,"0"),
        GB("GB", "GB", false, "£", "GBP", false, "853", "/uk/", true,true,"0"),
        GB_HN_B2C("GB", "GB_HN_B2C", false, "£", "GBP", false, "853", "/uk/", true,true,"0"),
        DE("DE", "DE", false, "€", "EUR", false, "2303", "/de/", true,true,"1"),
        DE_HN_B2C("DE", "DE_HN_B2C", false, "€", "EUR", true, "2303", "/de/", true,true,"0"),
        ES("ES", "ES", false, "€", "EUR", false, "1053", "/es/", true,true,"0"),
        ES_HN_B2C("ES", "ES_HN_B2C", false, "€", "EUR", false, "1053", "/es/", true,true,"0"),
        FR("FR", "FR", false, "€", "EUR", false, "2253", "/fr/", true,true,"0"),
        FR_HN_B2C("FR", "FR_HN_B2C", false, "€", "EUR", true, "2253", "/fr/", true,true,"0"),
        IT("IT", "IT", false, "€", "EUR", false, "1003", "/it/", true,true,"1"),
        IT_HN_B2C("IT", "IT_HN_B2C", false, "€", "EUR", false, "1003", "/it/", true,true,"0"),
        NL("NL", "NL", false, "€", "EUR", false, "1603", "/nl/", true,true,"0"),

        RU("RU", "RUHONOR", false, "₽", "RUB", true, "623", ".ru/",true,false,"0"),
        MY_HW("MY", "MYHW", true, "RM", "MYR", true, "73", "/my/",false,false,"0"),
        CZ_HW("CZ", "CZHW", true, "Kč", "CZK", false, "1503", "/cz/",true,true,"0"),
        RU_HW("RU", "RUHW", true, "₽", "RUB", true, "613", "/ru/",true,false,"0"),
        TR_HW("TR", "TRHW", true, "YTL", "TRY", false, "453", "/tr/",true,true,"0"),
        MX_HW("MX", "MXHW", true, "$", "MXN", true, "203", "/mx/",false,false,"0"),
        SA_HW("SA", "SAHW", true, "SAR", "SAR", false, "1453", "/sa-en/",false,false,"0"),
        PL_HW("PL", "PLHW", true, "zł", "PLN", false, "1553", "/pl/",true,true,"0"),
        AE_HW("AE", "AEHW", true, "د.إ", "AED", false, "1413", "/ae/",false,false,"0");


        /**
         * The only field accessible from outside the enum.
         */
        public String beCode;
        private String countryCode;
        private boolean isHuawei;
        private String coinSymbol;
        private String coinCode;
        private boolean taxIncluded;
        private String branchId;
        private String urlPath;
        private boolean hasNativeSite;
        private boolean hasWebsite;
        private String orderSource;

        /**
         * Arguments follow each constant's list in order: country code, beCode, a boolean flag,
         * currency symbol, currency code, tax-included flag, branch id, URL path, native-site
         * flag, website flag and order source.
         */
        Country(String countryCode, String beCode, boolean isHuawei, String coinSymbol, String coinCode, boolean taxIncluded, String branchId, String urlPath,boolean hasNativeSite,boolean hasWebsite,String orderSource) {
            this.countryCode = countryCode;
            this.beCode = beCode;
            this.isHuawei = isHuawei;
            this.coinSymbol = coinSymbol;
            this.coinCode = coinCode;
            this.taxIncluded = taxIncluded;
            this.branchId = branchId;
            this.urlPath = urlPath;
            this.hasNativeSite = hasNativeSite;
            this.hasWebsite = hasWebsite;
            this.orderSource = orderSource;
        }


        /**
         * Returns the beCode of the first site whose country code matches exactly;
         * TextUtils.equals also treats two nulls as equal. When several sites share a country
         * code, list order decides the result, and "" comes back if the list is null or nothing
         * matches.
         */
        public static String getBeCodeByCountryCode(String countryCode) {
          List<Site> sites=CommonUtils.getAllSitesInfo();
          if(sites!=null){
              for(Site site:sites){
                  String tempCountryCode=site.getCountryCode();
                  if(TextUtils.equals(countryCode,tempCountryCode)){
                       return site.getBeCode();
                  }
              }
          }
            return "";
        }
        /**
         * The beCode comparison ignores case, so "ruhw" finds a site stored as "RUHW"; the first
         * match's country code is returned, else "".
         */
        public static String getCountryCodeByBeCode(String beCode){
            List<Site> sites=CommonUtils.getAllSitesInfo();
            if(sites!=null){
                for(Site site:sites){
                    String tempBeCode=site.getBeCode();
                    if(tempBeCode.equalsIgnoreCase(beCode)){
                        return site.getCountryCode();
                    }
                }
            }
            return "";
        }
        /**
         * Fetches one Site through the framework's getSiteInfoByBeCode instead of scanning the
         * list, and returns "" when none exists for the beCode; the next three getters do the same
         * for coin code, branch id and order source.
         */
        public static String getCoinSymbol(String beCode){
            Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
            if(site !=null){
                return site.getCoin();
            }
            return "";
        }

        public static String getCoinCode(String beCode){
            Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
            if(site !=null){
                return site.getCoinCode();
            }
            return "";
        }
  public static String getBranchId(String beCode){
      Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
            if(site !=null){
                return site.getBranchid();
            }
            return "";
        }

        public static String getOrderSource(String beCode){
           Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
           if(site !=null){
                return site.getOrderSource();
            }
            return "";
        }

        /**
         * Get all becode to sites
         */
        public static ArrayList<String> getAllBeCodes(){
            // Always a new list, empty rather than null when no sites are loaded; order and
            // duplicates follow the site list.
            ArrayList<String> beCodes = new ArrayList<>();
            List<Site> sites = CommonUtils.getAllSitesInfo();
            if(sites!=null){
                for(Site site:sites){
                    beCodes.add(site.getBeCode());
                }
            }
            return beCodes;
        }

        /**
         * A country served by more than one site appears once per site.
         */
        public static ArrayList<String> getAllCountryCodes(){
            ArrayList<String> countryCodes = new ArrayList<>();
            List<Site> sites = CommonUtils.getAllSitesInfo();
            if(sites!=null){
                for(Site site:sites){
                    countryCodes.add(site.getCountryCode());
                }
            }
            return countryCodes;
        }

        /**
         * The test runs on each site's beCode, so one country code can appear once for every
         * qualifying site.
         */
        public static ArrayList<String> getNativeCountryCodes(){
            ArrayList<String> countryCodes = new ArrayList<>();
            List<Site> sites = CommonUtils.getAllSitesInfo();
            if(sites!=null){
                for(Site site:sites){
                    if (Constants.isNativeCountryCode(site.getBeCode())){
                        countryCodes.add(site.getCountryCode());
                    }
                }
            }
            return countryCodes;
        }

        /**
         * The beCodes of the native sites: the agreement states are kept under a site's country
         * code and under its beCode.
         */
        public static ArrayList<String> getAgreementSupportNativeCountryList(){
            // Uses the same filter as getNativeCountryCodes but collects beCodes instead of
            // country codes.
            ArrayList<String> beCodes = new ArrayList<>();
            List<Site> sites = CommonUtils.getAllSitesInfo();
            if(sites!=null){
                for(Site site:sites){
                    if (Constants.isNativeCountryCode(site.getBeCode())){
                        beCodes.add(site.getBeCode());
                    }
                }
            }
            return beCodes;
        }
    }

    private static int screenWidth;
    private static int screenHeight;

    public static int getScreenWidth() {
        // Zero or less counts as unset, so the first call reads DensityUtil and caches the result;
        // setScreenWidth(0) forces a fresh read on the next call.
        if(screenWidth <=0){
            screenWidth=DensityUtil.getScreenWidth();
        }
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        Constants.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        // Uses the same lazy caching as getScreenWidth.
        if(screenHeight <=0){
            screenHeight=DensityUtil.getScreenHeight();
        }
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        Constants.screenHeight = screenHeight;
    }

    /**
     * Judge whether the country site supports native functions
     */
    public static boolean isNativeCountryCode(String beCode){
        // True only if every check passes: the beCode is non-empty, the query entity is loaded and
        // reports native support, a Site is found, and both version strings are present and
        // numeric.
        QuerySiteEntity querySiteEntity = CommonUtils.getQuerySiteEntity();
        if (!TextUtils.isEmpty(beCode) && querySiteEntity != null
                && querySiteEntity.isSupportNative(beCode)) {
            Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(beCode);
            if (site != null) {
                String supportVersion = site.getSupport_version();
                String currentVersion = Utils.getVersionCode();
                if (!TextUtils.isEmpty(supportVersion) && !TextUtils.isEmpty(currentVersion)) {
                    try {
                        // The versions are compared as longs, not text. Current "120" against
                        // support "100" gives true, equal values also give true, and "9" against
                        // "10" gives false.
                        long l_currentVersion = Long.parseLong(currentVersion);
                        long l_supportVersion = Long.parseLong(supportVersion);
                        if (l_currentVersion >= l_supportVersion) {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        LogMaker.getInstance().logError(Constants.class.getSimpleName(), "isNativeCountryCode IllegalArgumentException currentVersion =" + currentVersion + "supportVersion =" + supportVersion);
                    }
                }
            }
        }
        return false;
    }
}
