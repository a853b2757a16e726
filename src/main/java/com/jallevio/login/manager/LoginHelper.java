/*
 * Answers login preconditions from locally cached site data. The region and site list is stored as
 * JSON in shared storage and parsed afresh by each caller, and site ids are turned into UP hosts
 * through its pipe-separated map, with a built-in site list as fallback. On top of that sit checks
 * for the EU permission flag and for a WAP site switch, lookup of the local country and its UP
 * host, a content-provider query for the account login state, and the mapping of login result
 * codes to user messages.
 */
package com.jallevio.login.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.jallevio.login.entities.LoginEvent;
import com.android.vmalldata.constant.Env;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.RegionsInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.jallevio.login.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.LogMaker;

public class LoginHelper
{
    
    private static final String TAG = "LoginHelper";
    
    /**
     * Only this site id goes through the stored permission flag; every other site passes.
     */
    private static final int EUR_UP_SITE_ID = 7;
    
    private static final String LOGIN_STATUS_URI = "content://com.huawei.hwid.api.provider/has_login";
    
    /**
     * Result codes for which getLoginErrorByEvent returns an empty message instead of text.
     */
    private static ArrayList<Integer> NO_NEED_TOAST = new ArrayList<Integer>(Arrays.asList(4103,
            4104,
            4113,
            4105,
            4108,
            4107,
            4109,
            4110,
            4111,
            4112,
            34,
            3002,
            31));
    
    /**
     * 校验欧盟站点的用户授权,isSave为true时保存授权
     */
    static boolean checkEURUserPermission(Context context, int siteId, boolean isSave)
    {
        if (siteId == EUR_UP_SITE_ID)
        {
            if (isSave)
            {
                CookieShareManager.newInstance(context).saveBoolean("eur_user_permission",
                        true);
                return true;
            }
            else
            {
                // Read path: false until a save call for this site has stored the flag.
                return CookieShareManager.newInstance(context)
                        .getBoolean("eur_user_permission", false);
            }
        }
        
        return true;
    }
    
    /**
     * 判断WAP是否切换站点,如果切换过,不允许登录
     * @return 站点切换之后退出才能再登录:true是没有切换(可以登录),false是切换了(不允许登录)
     */
    static boolean checkWapSiteIdValid(Context ctx, String siteId, String curSiteId)
    {
        if (TextUtils.isEmpty(siteId))
            return false; // siteId为空,不能登录
            
        if (siteId.equals(curSiteId))
            return true; // 未切换,可以登录
            
        // The site rule groups sites: groups are split on '|', ids inside a group on ',', and each
        // group is keyed by the UP host of its first id. E.g. rules "1,2|3" with curSiteId = host
        // of 1 and siteId = host of 2: the first group matches, has two ids, and host of 2 is
        // found, so the result is true; siteId = host of 5 would give false.
        QuerySiteEntity entity = getQuerySiteEntity(ctx);
        if (entity != null && !TextUtils.isEmpty(entity.getSiteRule()))
        {
            String[] siteRules = entity.getSiteRule().split("\\|");
            boolean valid = true;
            for (String siteRule : siteRules)
            {
                String[] ruleSiteIds = siteRule.split(",");
                String firstSiteId = StringSplitUtils.safeSplit(ruleSiteIds, 0);
                String upHost = getUPHostBySiteId(ctx, BaseUtils.parseInt(firstSiteId));
                // A matching group resets valid, so when several groups match, the last one
                // decides.
                if (upHost.equals(curSiteId))
                {
                    // A group with a single id allows no other site, so the check fails at once.
                    if (ruleSiteIds.length == 1)
                        return false; // 该规则只有一个站点
                        
                    valid = false;
                    for (String ruleSiteId : ruleSiteIds)
                    {
                        if (siteId.equals(getUPHostBySiteId(ctx,
                                BaseUtils.parseInt(ruleSiteId))))
                        {
                            valid = true;
                            break;
                        }
                    }
                }
            }
            return valid;
        }
        
        // Without cached data or a site rule, a changed site is not blocked.
        return true;
    }
    
    /**
     * 根据siteId找到对应的Host.
     */
    static String getUPHostBySiteId(Context ctx, int siteId)
    {
        String upHost = "";
        QuerySiteEntity querySiteEntity = getQuerySiteEntity(ctx);
        if (querySiteEntity != null)
        {
            upHost = getUpHostById(querySiteEntity.getUpMap(), siteId);
        }
        if (TextUtils.isEmpty(upHost))
        {
            // 未找到时使用本地站点列表
            upHost = Env.SITE_LIST.get(siteId);
        }
        return upHost;
    }
    
    public static boolean isUpLogin(Context context)
    {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(LOGIN_STATUS_URI);
        Cursor cursor = null;
        boolean result = false;
        try
        {
            // A null cursor or an empty result leaves the answer false, as does any exception; the
            // cursor is closed in the finally block either way.
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                int columnIndex = cursor.getColumnIndex("hasLogin");
                // Only the value 1 in the hasLogin column counts as logged in.
                result = 1 == cursor.getInt(columnIndex);
            }
        }
        catch (Exception e)
        {
            LogMaker.getInstance().logError(TAG, "cursor error:");
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return result;
    }
    
    /**
     * 根据站点id查找up域名
     */
    private static String getUpHostById(String upMap, int siteId)
    {
        if (TextUtils.isEmpty(upMap))
        {
            return "";
        }
        // The map has the form "7#host7|8#host8"; the '#' in the prefix keeps id 1 from matching
        // an entry such as "17#...", and an entry with an empty host is skipped so a later one can
        // still match.
        String[] upMapArr = upMap.split("\\|");
        for (String item : upMapArr)
        {
            if (item.startsWith(siteId + "#"))
            {
                String[] upHostArr = item.split("#");
                if (upHostArr.length >= 2 && !TextUtils.isEmpty(upHostArr[1]))
                {
                    return upHostArr[1];
                }
            }
        }
        return "";
    }
    
    static String getLoginErrorByEvent(Context mContext, LoginEvent event)
    {
        if (mContext == null || event == null)
        {
            return "";
        }
        int resultCode = event.getResultCode();
        // Listed codes are silenced first, so they never reach the switch below; anything not
        // listed and not handled by a case gets the generic busy text.
        if (NO_NEED_TOAST.contains(resultCode))
        {
            return "";
        }
        String errorTips;// 返回码对应的错误提示信息
        switch (event.getResultCode())
        {
            case 29:
            case 39:
                errorTips = mContext.getResources().getString(R.string.login_error_to_set);
                break;
            case 4101:
                errorTips = mContext.getResources().getString(R.string.login_timeout);
                break;
            default:
                errorTips = mContext.getResources()
                        .getString(R.string.coupon_system_is_busy);
        }
        return errorTips;
    }
    
    private static QuerySiteEntity getQuerySiteEntity(Context ctx)
    {
        QuerySiteEntity querySiteEntity = null;
        try
        {
            Gson gson = new Gson();
            String strGetSite = CookieShareManager.newInstance(ctx)
                    .getString("ALL_REGIONS_INFO", "");
            // A malformed stored value is logged and gives null, so every caller must handle a
            // missing entity.
            querySiteEntity = gson.fromJson(strGetSite, QuerySiteEntity.class);
        }
        catch (JsonSyntaxException e)
        {
            LogMaker.getInstance().logError(TAG, "onEvent JsonSyntaxException:");
        }
        return querySiteEntity;
    }
    
    public static String getCountry(Context ctx)
    {
        
        // Reads the stored country code; empty when none has been stored.
        return CookieShareManager.newInstance(ctx).getString("CURRENT_COUNTRY_CODE",
                "");
    }
    
    public static String getLanguageAndCountry(Context ctx)
    {
        return CookieShareManager.newInstance(ctx).getString("CURRENT_LANG", "");
    }
    
    /**
     * Description:根据国家获取up域名
     */
    static String getLocalUPHost(Context ctx)
    {
        
        String curTimeZoneUpHost = "";
        String countryCode = getCountry(ctx);
        CountryInfo info = getLocalCountryInfo(ctx, countryCode);
        
        // 取站点id对应的up域名, 否则取国家信息中的UP域名.
        if (info != null)
        {
            // The site id is turned into a host through the same lookup used above, and it must be
            // numeric since Integer.parseInt throws otherwise; if the lookup finds nothing, the
            // country's own UP URL is used, and with no matching country the result stays empty.
            if (!TextUtils.isEmpty(info.getUp_site_id()))
            {
                curTimeZoneUpHost = getUPHostBySiteId(ctx,
                        Integer.parseInt(info.getUp_site_id()));
            }
            if (TextUtils.isEmpty(curTimeZoneUpHost))
            {
                curTimeZoneUpHost = info.getUp_url();
            }
        }
        
        return curTimeZoneUpHost;
    }
    
    /**
     * Description:本地缓存中查找国家信息
     */
    private static CountryInfo getLocalCountryInfo(Context mContext, String countryCode)
    {
        QuerySiteEntity querySiteEntity = getQuerySiteEntity(mContext);
        
        if (querySiteEntity == null)
        {
            return null;
        }
        
        List<RegionsInfo> regionsInfos = querySiteEntity.getRegions();
        
        if (BaseUtils.isListEmpty(regionsInfos))
        {
            return null;
        }
        
        // Regions are searched in stored order and the first country whose code matches
        // case-insensitively wins; a null code matches only a null country code.
        for (int i = 0; i < regionsInfos.size(); i++)
        {
            ArrayList<CountryInfo> countryInfos = regionsInfos.get(i).getCountries();
            
            for (int j = 0; j < countryInfos.size(); j++)
            {
                if (ignoreCaseEquals(countryInfos.get(j).getCountry_code(), countryCode))
                {
                    return countryInfos.get(j);
                }
            }
        }
        
        return null;
    }
    
    /**
     * 忽略大小写判断是否相等， 若value为null则判断equal是否为null，为null则返回true，反之返回false
     */
    private static boolean ignoreCaseEquals(String value, String equal)
    {
        if (value == null)
        {
            return equal == null;
        }
        return value.equalsIgnoreCase(equal);
    }
    
}
