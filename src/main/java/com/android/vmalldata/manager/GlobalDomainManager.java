/*
 * Keeps one process-wide choice of the open API base URL, built from the site JSON stored in
 * preferences and from the country info for the current country. getInstance reloads these lazily
 * whenever either one is null. getOpenApiUrl picks the first non-empty URL from the site, the
 * country info, the cached value and finally the lookup in CommonUtils, and it writes the result
 * to the shared cookie store as a side effect.
 */
package com.android.vmalldata.manager;

import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.LogMaker;

public enum GlobalDomainManager {
    instance;
    public Site site;
    public CountryInfo countryInfo;
    public String cachedOpenApiUrl;

    /**
     * Every call goes through loadSite, so a prior clearDomainCache or resetDomainState takes
     * effect on the next access here.
     */
    public static GlobalDomainManager getInstance() {
        return instance.loadSite();
    }

    public static void ensureInit() {
        getInstance();
    }

    /** The current site's open API base URL. */
    public static String getDomain() {
        return getInstance().getOpenApiUrl();
    }

    /**
     * Unlike getDomain, this does not reload the site first.
     */
    public final String getDomainUrl() {
        return getOpenApiUrl();
    }

    /** Forgets the site and the cached URL, so both are looked up again for the new country. */
    public static void clearDomainCache() {
        instance.site = null;
        instance.cachedOpenApiUrl = null;
    }

    /** Forgets the country info, so it is read again from the preferences. */
    public static void resetDomainState() {
        instance.countryInfo = null;
    }

    GlobalDomainManager() {
        loadSite();
    }

    /**
     * Both fields are reloaded together when either is null; if the stored JSON fails to parse,
     * the exception is thrown before countryInfo is assigned, so countryInfo keeps its old value.
     */
    private GlobalDomainManager loadSite() {
        if (site == null || countryInfo == null) {
            try {
                String json = SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_SITE", "");
                site = new SafeGsonUtils().fromJson(json, Site.class);
                countryInfo = CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry());
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("GlobalDomainManager","exception");
            }
        }
        return this;
    }

    public final String getOpenApiUrl() {
        String openApiUrl = "";
        if(site != null){
            openApiUrl = site.getOpenAPIUrl();
            // The site's wap URL is stored under its own host key on every call that has a site.
            CookieShareManager.newInstance(CommonApplication.getApplication()).saveString("WAP_CSRFTOKEN_HOST",site.getWapUrl());
            LogMaker.getInstance().logDebug("GlobalDomainManager", "site openAPIUrl = " + openApiUrl);
        }else if(countryInfo != null){
            openApiUrl = countryInfo.getOpenAPIUrl();
            LogMaker.getInstance().logDebug("GlobalDomainManager", "country info openAPIUrl = " + openApiUrl);
        }
        if (TextUtils.isEmpty(openApiUrl)) {
            openApiUrl = this.cachedOpenApiUrl;
        }

        // Only this branch fills cachedOpenApiUrl; once it holds a non-empty value, later calls
        // reuse it when site and country info give nothing, until clearDomainCache empties it.
        if (TextUtils.isEmpty(openApiUrl)) {
            this.cachedOpenApiUrl = CommonUtils.getOpenApiFromGrs(CommonApplication.getApplication(),CommonUtils.getCountry());
            openApiUrl =this.cachedOpenApiUrl ;
        }

        // Saved on every call, even when the URL came back empty.
        CookieShareManager.newInstance(CommonApplication.getApplication()).saveString("CSRFTOKEN_HOST",openApiUrl);
        LogMaker.getInstance().logDebug("GlobalDomainManager", "final openAPIUrl = " + openApiUrl);
        return openApiUrl;
    }


}
