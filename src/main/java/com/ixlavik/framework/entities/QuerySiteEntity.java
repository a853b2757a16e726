/*
 * Wraps the answer to a remote site query: a default site, all sites, region and country info, a
 * string-to-string config map and a result code. valueOf builds it from RouteSites by converting
 * each route site twice, once into a Site and once into a CountryInfo. The config getters look up
 * fixed keys in SystemConfig, and list-valued entries are stored as '|'-joined strings that are
 * split on each call. A null config makes each getter return its fallback: an empty string, false,
 * an empty list or a fixed default host.
 */
package com.ixlavik.framework.entities;

import android.text.TextUtils;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 远程查站退封装类
 *
 */
public class QuerySiteEntity {

    private Site site;// 默认站点

    private int activityHashCode;//路由查询当前主页面

    private List<RegionsInfo> Regions;// 站点区域信息

    private List<Site> All_Sites;// 所有站点列表

    /**
     * Server-supplied settings read by the getters below; it may be null, and valueOf shares the
     * map object from RouteSites rather than copying it.
     */
    private Map<String, String> SystemConfig;

    /**
     * Holds only the code copied in valueOf; info is left unset.
     */
    private QuerySiteResult result;

    // 新映射表的key
    private static final String NEW_UP_MAP_KEY = "upSiteMapping";
    // 老映射表key
    private static final String UP_MAP_KEY = "siteMapping";
    //站点规则key
    private static final String UP_SITE_FORBIDDEN = "upSiteForbidden";
    //判断是否需要隐藏顶部的url
    private static final String HIDE_TOP_URL = "hideTopUrl";
    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    /**
     * 新老映射表特殊处理
     *
     * @return 新映射表
     */
    public String getUpMap() {
        // Prefers the new mapping key and falls back to the old key when the new value is null or
        // empty, so new="" and old="a" gives "a". It returns "" only for a null map; a map lacking
        // both keys gives null.
        if (SystemConfig != null) {
            return TextUtils.isEmpty(SystemConfig.get(NEW_UP_MAP_KEY)) ? SystemConfig.get(UP_MAP_KEY)
                    : SystemConfig.get(NEW_UP_MAP_KEY);
        } else {
            return "";
        }

    }

    /**
     * 获取站点规则
     *
     * @return 站点规则
     */
    public String getSiteRule() {
        if (SystemConfig != null) {
            // Returns null when the map lacks the key, but "" when the map itself is null.
            return SystemConfig.get(UP_SITE_FORBIDDEN);
        } else {
            return "";
        }
    }

    /**路由拦截地址
     */
    private static final String OAPK_ROUTE_INTERCEPT_URL="routeInterceptUrl";

    public String getOapkRouteInterceptUrl(){
        if(SystemConfig != null){
            // A missing or empty value and a null map both fall back to the same fixed default
            // host.
            String url=SystemConfig.get(OAPK_ROUTE_INTERCEPT_URL);
            if(TextUtils.isEmpty(url)){
                return "app.shop.example";
            }else{
                return url;
            }

        }else{
            return "app.shop.example";
        }
    }


    /**web跳转原生规则
     */
    private static final String OFFICIAL_STORE_INTERCEPT_REGEX="officialStoreInterceptRegex";

    /**
     * An empty value falls back to the fixed host as in the route getter, but a null map returns
     * "" here instead.
     */
    public String getOWebInterceptRegEX(){
        if(SystemConfig != null){
            String url=SystemConfig.get(OFFICIAL_STORE_INTERCEPT_REGEX);
            if(TextUtils.isEmpty(url)){
                return "app.shop.example";
            }else{
                return url;
            }

        }else{
            return "";
        }
    }

    /**支持原生页面json里面引用原生页面
     */
    private static final String SUPPORT_NATIVE="support_native";
    public boolean isSupportNative(String path){
        if(SystemConfig != null){
            String jsonNative= SystemConfig.get(SUPPORT_NATIVE);
            if(TextUtils.isEmpty(jsonNative)){
                return false;
            }
            // split takes a regex, so the pipe is escaped; for example "a|b" with path "b" returns
            // true. Matching is exact, with no trimming of spaces.
            List<String> list= Arrays.asList(jsonNative.split("\\|"));
            return list.contains(path);
        }
        return false;
    }

    /**判断code是否在支持的登录code列表中
     */
    private static final String SUPPORT_LOGINCODE="support_logincode";
    /**
     * Applies the same '|' membership test as isSupportNative to support_logincode, and returns
     * whether the code is listed.
     */
    public boolean getLoginType(String code){
        if(SystemConfig != null){
            String jsonNative= SystemConfig.get(SUPPORT_LOGINCODE);
            if(TextUtils.isEmpty(jsonNative)){
                return false;
            }
            List<String> list= Arrays.asList(jsonNative.split("\\|"));
            return list.contains(code);
        }
        return false;
    }

    /**
     * 判断哪些url不需要显示顶部信息
     * @return 不显示顶部信息的url列表
     */
    public List<String> getHideTopUrl(){
        if(SystemConfig != null){
            String jsonStr = SystemConfig.get(HIDE_TOP_URL);
            if(!TextUtils.isEmpty(jsonStr)){
                // Arrays.asList gives a fixed-size list backed by the split array, so add or
                // remove on it throws; only the fallback is a growable ArrayList.
                return Arrays.asList(jsonStr.split("\\|"));
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取所有站点
     *
     * @return 所有站点列表
     */
    public List<Site> getAll_Sites() {
        // Replaces null with an empty list and stores it, so later calls return the same list
        // object.
        if (All_Sites == null) {
            All_Sites = new ArrayList<Site>();
        }
        return All_Sites;
    }

    /**
     * 获取默认站点
     *
     * @return 默认站点
     */
    public Site getSite() {
        return site;
    }

    /**
     * 获取区域信息
     *
     * @return 区域信息列表
     */
    public List<RegionsInfo> getRegions() {
        // Stays null until it is set or built by valueOf.
        return Regions;
    }

    public Map<String, String> getSystemConfig() {
        return SystemConfig;
    }

    public void setSystemConfig(Map<String, String> systemConfig) {
        SystemConfig = systemConfig;
    }

    /**
     * 设置所有站点
     *
     * @param all_Sites the all site
     */
    public void setAll_Sites(List<Site> all_Sites) {
        All_Sites = all_Sites;
    }

    /**
     * 设置默认站点
     *
     * @param site the site
     */
    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * 设置地区信息
     *
     * @param regions the region
     */
    public void setRegions(List<RegionsInfo> regions) {
        Regions = regions;
    }

    /**
     * 通过RouteData sites转换成QuerySiteEntity
     *
     * @param sites 路由站点数据
     * @param activityHashCode 路由查询当前主页面
     * @return 转换后的QuerySiteEntity
     */
    public static QuerySiteEntity valueOf(RouteSites sites, int activityHashCode) {
        QuerySiteEntity querySiteEntity = new QuerySiteEntity();

        // Only the first entry of sites.site becomes the default site; when that list is empty,
        // site stays null.
        if (!BaseUtils.isListEmpty(sites.site)) {
            querySiteEntity.site = Site.valueOf(sites.site.get(0));
        }
        querySiteEntity.activityHashCode = activityHashCode;
        // When sites.allSite is empty, All_Sites becomes an empty list rather than null.
        List<Site> allSite = new ArrayList<Site>();
        if (!BaseUtils.isListEmpty(sites.allSite)) {
            for (RouteSite routeSite : sites.allSite) {
                allSite.add(Site.valueOf(routeSite));
            }
        }
        querySiteEntity.All_Sites = allSite;

        // Regions always holds one RegionsInfo whose countries mirror allSite one for one; for
        // example, 3 route sites give 3 sites and one region with 3 countries.
        List<RegionsInfo> regionsEntities = new ArrayList<RegionsInfo>();
        RegionsInfo regionsEntity = new RegionsInfo();
        ArrayList<CountryInfo> countryEntities = new ArrayList<CountryInfo>();

        if (!BaseUtils.isListEmpty(sites.allSite)) {
            for (RouteSite routeSite : sites.allSite) {
                countryEntities.add(CountryInfo.valueOf(routeSite));
            }
        }
        regionsEntity.setCountries(countryEntities);
        regionsEntities.add(regionsEntity);
        querySiteEntity.Regions = regionsEntities;
        querySiteEntity.SystemConfig = sites.systemConfig;
        // Only the code is copied from sites; info stays null.
        QuerySiteResult result = new QuerySiteResult();
        result.setCode(sites.getCode());
        querySiteEntity.result = result;
        return querySiteEntity;
    }

}
