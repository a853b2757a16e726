/*
 * Maps numeric site ids to site names, first through the up map of the server-provided query-site
 * entity and then through a built-in table. It uses those names to check site rules and to name
 * the current country's site, and it also picks a localized message for a login result code.
 * isSiteAllowed, getSiteName and getCurrentCountrySiteName all go through resolveSiteName, so the
 * up map takes precedence over the table everywhere.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.jallevio.login.R;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.manager.LiteLoginDataManager;
import com.jallevio.login.utils.LoginUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoginSiteHelper {
    /**
     * Result codes for which getLoginErrorMessage returns an empty message instead of any error
     * text.
     */
    private static ArrayList<Integer> ignoredResultCodes = new ArrayList<>(Arrays.asList(
            4103,
            4104,
            4113,
            4105,
            4108,
            4107,
            4109,
            4110,
            4111,
            4112,
            4118,
            34,
            3002,
            31));


    public static boolean isDefaultSite(String siteCode) {
        return "5028001".equals(siteCode);
    }

    public static boolean isLoginManagerReady() {
        LiteLoginDataManager manager = LiteLoginDataManager.INSTANCE;
        return true;
    }

    /**
     * Rules come as "id,id,...|id,...". Example: for rule "10,20", where 10 resolves to siteName
     * and 20 to "HK", siteCode "HK" passes and any other code fails. A one-id rule rejects at
     * once. When several rules match, the last one decides, because each matching rule resets
     * allOk.
     */
    public static boolean isSiteAllowed(String siteCode, String siteName) {
        if (TextUtils.isEmpty(siteCode)) {
            return false;
        }
        if (siteCode.equals(siteName)) {
            return true;
        }
        QuerySiteEntity querySite = CommonUtils.getQuerySiteEntity();
        // Without a query-site entity or a rule string, no restriction applies.
        if (querySite == null || TextUtils.isEmpty(querySite.getSiteRule())) {
            return true;
        }
        String[] rules = querySite.getSiteRule().split("\\|");
        boolean allOk = true;
        for (String rule : rules) {
            String[] ruleParts = rule.split(",");
            String firstPart = StringSplitUtils.safeSplit(ruleParts, 0);
            int siteInt = BaseUtils.parseInt(firstPart);
            String siteRuleName = resolveSiteName(siteInt);
            // A rule whose first id resolves to siteName allows only the sites it lists.
            if (siteRuleName != null && siteRuleName.equals(siteName)) {
                if (ruleParts.length == 1) {
                    return false;
                }
                allOk = false;
                for (String part : ruleParts) {
                    int partSiteId = BaseUtils.parseInt(part);
                    String partSiteName = resolveSiteName(partSiteId);
                    if (siteCode.equals(partSiteName)) {
                        allOk = true;
                        break;
                    }
                }
            }
        }
        return allOk;
    }

    public static String getSiteName(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            LogMaker.getInstance().logError("LoginHelper", "got error site id, must be error");
            return "";
        }
        try {
            // A non-numeric id lands in the catch and gives an empty string, the same as an empty
            // id.
            return resolveSiteName(Integer.parseInt(siteId));
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("LoginHelper", "got up site id error");
        }
        return "";
    }

    /**
     * An empty or absent up-map entry falls back to SiteNameTable, which also covers the case of
     * no query-site entity.
     */
    public static String resolveSiteName(int siteId) {
        String siteName;

        QuerySiteEntity querySite = CommonUtils.getQuerySiteEntity();
        if (querySite != null) {
            siteName = lookupUpMap(querySite.getUpMap(), siteId);
        } else {
            siteName = "";
        }
        if (TextUtils.isEmpty(siteName)) {
            siteName = SiteNameTable.lookup.get(siteId);
        }
        return siteName;
    }

    private static String lookupUpMap(String upMap, int siteId) {
        String[] parts;
        String[] entries;
        if (TextUtils.isEmpty(upMap)) {
            return "";
        }
        // Entries look like "id#name". Matching the id together with "#" keeps id 1 from matching
        // "12#...", so for "12#HK|1#CN" and id 1 the result is "CN". Entries with an empty name
        // are skipped and the search goes on.
        entries = upMap.split("\\|");
        for (String entry : entries) {
            if (entry.startsWith(String.valueOf(siteId) + "#")) {
                parts = entry.split("#");
                if (parts.length >= 2 && !TextUtils.isEmpty(parts[1])) {
                    return parts[1];
                }
            }
        }
        return "";
    }

    public static String getLoginErrorMessage(Context context, LoginEvent event) {
        String message = "";
        if (context == null || event == null) {
            return message;
        }
        // Null inputs and ignored codes give an empty string, and any code the switch does not
        // list falls to the busy message.
        if (ignoredResultCodes.contains(event.getResultCode())) {
            return message;
        }
        switch (event.getResultCode()) {
            case 29:
            case 39:
                return context.getResources().getString(R.string.login_error_to_set);
            case 4101:
                return context.getResources().getString(R.string.login_timeout);
            default:
                return context.getResources().getString(R.string.coupon_system_is_busy);
        }
    }

    public static String getCurrentCountrySiteName() {
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(LoginUtils.Companion.getCurrentCountry());
        if (countryInfo != null && !TextUtils.isEmpty(countryInfo.getUp_site_id())) {
            return getSiteName(countryInfo.getUp_site_id());
        }
        return "";
    }

    public static int getCurrentCountryUpSiteId() {
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(LoginUtils.Companion.getCurrentCountry());
        if (countryInfo != null) {
            try {
                // A null or non-numeric up site id makes parseInt throw, so the method returns -1,
                // just as it does when no country info is found.
                return Integer.parseInt(countryInfo.getUp_site_id());
            } catch (NumberFormatException e) {
                LogMaker.getInstance().logError("LoginHelper", "got up site id error");
            }
        }
        return -1;
    }
}
