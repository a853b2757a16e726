/*
 * Writes app and consent cookies into the WebView CookieManager for the current country's domain,
 * and keeps the language and country codes in shared preferences. setupCookies is the main entry:
 * it looks up the CountryInfo for the current country and sets one name=value cookie per call,
 * covering device id, source, medium, app version, two StateHolder values, a persisted tid and a
 * udid. It then sets a boot type cookie and consent cookies along a branch chosen by whether the
 * country is native. Every cookie write is followed by flush, and a write is skipped whenever the
 * domain URL is null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;

import java.util.Locale;
import java.util.UUID;

public final class CookieUtils2 {

    /**
     * Cookie names shared by both setters; setupCookies also uses them as keys into the
     * new-country config to restore stored consent values.
     */
    private static String acceptCookieFlagName = "_accept_cookie_flag";
    private static String acceptCookieChooseName = "_accept_cookie_choose";

    /**
     * Does nothing when the manager or URL is null; flush persists the cookie right after it is
     * set.
     */
    public static void setCookieAndFlush(CookieManager cookieManager, String url, String cookieString) {
        if (cookieManager == null || url == null) {
            return;
        }
        cookieManager.setCookie(url, cookieString);
        cookieManager.flush();
    }

    /**
     * Returns a value only when Utils.isEmui() is true: Utils.obtainUdid when non-empty, otherwise
     * the login session key; in every other case the result is an empty string.
     */
    public static String getUdid(Context object) {
        String udid = "";
        if (Utils.isEmui()) {
            if (!BaseUtils.isEmpty(Utils.obtainUdid())) {
                udid = Utils.obtainUdid();
            } else {
                LoginManager.getInstance();
                udid = LoginManager.getSessionKey(object);
            }
        }
        return udid;
    }

    /**
     * Needs non-null info with non-empty language and country codes, otherwise it only turns
     * cookie acceptance on. It stores the language with hyphens as underscores (en-GB becomes
     * en_GB) and the country code upper-cased, writes the choose cookie unless cookie_isuk is set,
     * then writes the flag cookie as yes.
     */
    public static void setCountryCookies(CountryInfo object) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if ((object != null) && (!TextUtils.isEmpty(object.getLang_code()))
                && (!TextUtils.isEmpty(object.getCountry_code())) ? true : false) {
            SharedPerformanceManager.newInstance()
                    .saveString("cookie_country_lang",
                            object.getLang_code().replace("-", "_"));
            SharedPerformanceManager.newInstance()
                    .saveString("cookie_country_code",
                            object.getCountry_code().toUpperCase(Locale.ENGLISH));

            // When cookie_isuk is true, only the flag cookie below is written.
            boolean boolean1 = GlobalConfigSharedManager.getInstanceForNewCountry()
                    .getBoolean("cookie_isuk", false);
            if (!boolean1) {
                String domain_url1 = object.getDomain_url();
                StringBuilder cps_id = new StringBuilder();
                cps_id.append(acceptCookieChooseName);
                cps_id.append("=");
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_lang",
                                object.getLang_code().replace("-", "_"));
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_code",
                                object.getCountry_code().toUpperCase(Locale.ENGLISH));
                // The choose value lists three switches in the order function, analytical, market
                // as 1 or 0, e.g. on, off, on gives _accept_cookie_choose=1|0|1.
                String valueString1 = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getBoolean("cookieFunctionSwitch", false) ? "1" : "0";
                String valueString2 = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getBoolean("cookieanalyticalSwitch", false) ? "1" : "0";
                String valueString3 = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getBoolean("cookieMarketSwitch", false) ? "1" : "0";
                StringBuffer valueBuffer = new StringBuffer();
                valueBuffer.append(valueString1);
                valueBuffer.append("|");
                valueBuffer.append(valueString2);
                valueBuffer.append("|");
                valueBuffer.append(valueString3);
                cps_id.append(valueBuffer.toString());
                // A null domain skips this write but not the flag cookie that follows.
                if (domain_url1 != null) {
                    cookieManager.setCookie(domain_url1, cps_id.toString());
                    cookieManager.flush();
                }
            }
            String domain_url = object.getDomain_url();
            String cps_id = acceptCookieFlagName +
                    "=" +
                    "yes";
            if (domain_url != null) {
                cookieManager.setCookie(domain_url, cps_id);
                cookieManager.flush();
            }
        }
    }

    public static void setupCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Without CountryInfo for the current country, nothing is written beyond enabling cookie
        // acceptance.
        CountryInfo countryInfo = com.ixlavik.framework.utils.CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry
                ());
        if (countryInfo == null) {
            return;
        }

        String domain_url = countryInfo.getDomain_url();
        String cps_id = "android_id=" +
                Utils.getIMEI(context);
        if (domain_url != null) {
            cookieManager.setCookie(domain_url, cps_id);
            cookieManager.flush();
        }

        String domain_url1 = countryInfo.getDomain_url();
        String cps_id1 = "";
        // The SiteNameTable.isPrimarySite flag picks which of two utm_source values is sent.
        if (SiteNameTable.isPrimarySite) {
            cps_id1 += "utm_source=huaweistoreAPP";
        } else {
            cps_id1 += "utm_source=honorAPP";
        }
        if (domain_url1 != null) {
            cookieManager.setCookie(domain_url1, cps_id1);
            cookieManager.flush();
        }

        String domain_url11 = countryInfo.getDomain_url();
        String cps_id11 = "utm_medium=ownmedia";
        if (domain_url11 != null) {
            cookieManager.setCookie(domain_url11, cps_id11);
            cookieManager.flush();
        }

        String domain_url2 = countryInfo.getDomain_url();
        String cps_id2 = "appversioncode=" +
                com.ixlavik.framework.utils.CommonUtils.getAppVersionCode(context);
        if (domain_url2 != null) {
            cookieManager.setCookie(domain_url2, cps_id2);
            cookieManager.flush();
        }

        String domain_url3 = countryInfo.getDomain_url();
        // Both StateHolder values are read at call time, so a later change reaches the cookies
        // only on the next setupCookies call.
        String cps_id3 = "cps_wi=" +
                StateHolder.getSecondaryValue();
        if (domain_url3 != null) {
            cookieManager.setCookie(domain_url3, cps_id3);
            cookieManager.flush();
        }

        String domain_url4 = countryInfo.getDomain_url();
        String cps_id4 = "cps_id=" +
                StateHolder.getPrimaryValue();
        if (domain_url4 != null) {
            cookieManager.setCookie(domain_url4, cps_id4);
            cookieManager.flush();
        }

        // The tid is created once as a UUID with its hyphens removed, 32 hex characters, and is
        // reused from preferences on every later call.
        String tid = SharedPerformanceManager.newInstance().getString("TID", "");
        if (TextUtils.isEmpty(tid)) {
            tid = UUID.randomUUID().toString().replaceAll("-", "");
            SharedPerformanceManager.newInstance().saveString("TID", tid);
        }
        String domain_url5 = countryInfo.getDomain_url();
        String cps_id5 = "tid=" + tid;
        if (domain_url5 != null) {
            cookieManager.setCookie(domain_url5, cps_id5);
            cookieManager.flush();
        }

        String domain_url6 = countryInfo.getDomain_url();
        // getUdid may return an empty string, and the udid cookie is still written with that empty
        // value.
        String cps_id6 = "udid=" + getUdid(context);
        if (domain_url6 != null) {
            cookieManager.setCookie(domain_url6, cps_id6);
            cookieManager.flush();
        }

        // Native countries get apk_boot_type=1 and consent cookies only through setCountryCookies
        // when the cookieDialog switch is on; other countries get apk_boot_type=0 and replay of
        // consent values stored earlier.
        if (Constants.isNativeCountryCode(CommonUtils.getCountry())) {
            //原生国家
            String domain_url0 = countryInfo.getDomain_url();
            String bootTypeCookie = "apk_boot_type=1";
            if (domain_url0 != null) {
                cookieManager.setCookie(domain_url0, bootTypeCookie);
                cookieManager.flush();
            }

            // Both codes must be non-empty before they are stored or any consent cookie is
            // considered.
            if ((!TextUtils.isEmpty(countryInfo.getLang_code())) && (!TextUtils.isEmpty(countryInfo.getCountry_code())
                    ? true : false)) {
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_lang",
                                countryInfo.getLang_code().replace("-", "_"));
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_code",
                                countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));

                // setCountryCookies checks the codes again and stores them again before writing
                // the consent cookies.
                if (GlobalConfigSharedManager.getInstanceForNewCountry().getBoolean("cookieDialog", false)) {
                    setCountryCookies(countryInfo);
                }
            }
        } else {
            //非原生国家
            String domain_url0 = countryInfo.getDomain_url();
            String bootTypeCookie = "apk_boot_type=0";
            if (domain_url0 != null) {
                cookieManager.setCookie(domain_url0, bootTypeCookie);
                cookieManager.flush();
            }
            if ((!TextUtils.isEmpty(countryInfo.getLang_code()))
                    && (!TextUtils.isEmpty(countryInfo.getCountry_code())) ? true : false) {
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_lang",
                                countryInfo.getLang_code()
                                        .replace("-", "_"));
                SharedPerformanceManager.newInstance()
                        .saveString("cookie_country_code",
                                countryInfo.getCountry_code()
                                        .toUpperCase(Locale.ENGLISH));

                // Values saved under the two cookie names are replayed with Path=/; an empty
                // stored value sends no cookie for that name.
                String save_accept_cookie_flag = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getString(acceptCookieFlagName, "");
                String save_accept_cookie_choose = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getString(acceptCookieChooseName, "");
                if (!TextUtils.isEmpty(save_accept_cookie_flag)) {
                    String domain_url8 = countryInfo.getDomain_url();
                    String cps_id8 = acceptCookieFlagName + "=" +
                            save_accept_cookie_flag +
                            ";Path=/";
                    if (domain_url8 != null) {
                        cookieManager.setCookie(domain_url8, cps_id8);
                        cookieManager.flush();
                    }
                }

                if (!TextUtils.isEmpty(save_accept_cookie_choose)) {
                    String domain_url8 = countryInfo.getDomain_url();
                    String cps_id8 = acceptCookieChooseName + "=" +
                            save_accept_cookie_choose +
                            ";Path=/";
                    if (domain_url8 != null) {
                        cookieManager.setCookie(domain_url8, cps_id8);
                        cookieManager.flush();
                    }
                }
            }

        }
    }

}
