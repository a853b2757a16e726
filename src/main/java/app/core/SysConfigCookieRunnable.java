/*
 * Queries a backend config endpoint for the cookie switch value and stores it, together with the
 * country and language, in shared preferences. The parsed response is then posted on the default
 * EventBus. execute first writes the country code, the language and an empty switch value, and
 * only then fetches. A missing response or missing config map leads to one failure post. A present
 * map leads to one post per entry whose value is non-null. Every posted response carries the
 * constructor's source in its from field.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.SysGlobalBEConfigResp;
import com.android.vmalldata.bean.SystemConfigInfo;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.Locale;
import java.util.Map;

/**
 * query the system config for the cookie switch
 */
public final class SysConfigCookieRunnable extends BaseMessageTask {
    private String country;
    private String language;
    private String source;

    /**
     * list key for querying in web-server
     */
    private static String[] cookieKeys = {"cookie.set.switch"};

    // for querying in web-server
    private String[] configKeys;

    public SysConfigCookieRunnable(Context context, String url, String country, String language, String source) {
        super(context, url + "/mcp/querySysGlobalBEConfig");
        this.configKeys = new String[SysConfigCookieRunnable.cookieKeys.length];
        this.country = country;
        this.language = language;
        this.source = source;
        System.arraycopy(cookieKeys, 0, this.configKeys, 0, cookieKeys.length);
    }

    @Override
    public void execute() {
        // Each key is cleared to an empty string before the fetch, so a failed fetch leaves no
        // earlier switch value behind. The country and language are normalised, e.g. "de" and
        // "en-GB" become "DE" and "en_GB". Locale.ENGLISH keeps the upper-casing independent of
        // the device locale.
        for (int i = 0; i < configKeys.length; i++) {
            SharedPerformanceManager.newInstance().saveString("cookie_country_code", country.toUpperCase(Locale.ENGLISH));
            SharedPerformanceManager.newInstance().saveString("cookie_country_lang", language.replace("-", "_"));
            GlobalConfigSharedManager.getInstanceForNewCountry().saveString(configKeys[i], "");
        }

        SysGlobalBEConfigResp response = fetchConfig();

        // A failure response is posted when the response or its map is null; nothing is posted when every value is null.
        if (response == null) {
            // A fresh, empty response stands in for a failed fetch so the failure can still be
            // posted below.
            response = new SysGlobalBEConfigResp();
        } else {
            Map<String, SystemConfigInfo> map = response.getSystemConfigInfos();
            if (map != null) {
                response.setSuccess(true);
                response.setFrom(source);
                // Every non-null value is saved under "cookie.set.switch", whatever the entry's
                // key. With several such entries the last one iterated wins, and the same response
                // object is posted once per entry.
                for(Map.Entry<String,SystemConfigInfo> entry : map.entrySet()){
                    String cookieflag =  entry.getValue().getSystemConfigValue();
                    if(cookieflag != null){
                        SharedPerformanceManager.newInstance().saveString("cookie_country_lang", language.replace("-", "_"));
                        SharedPerformanceManager.newInstance().saveString("cookie_country_code", country.toUpperCase(Locale.ENGLISH));
                        GlobalConfigSharedManager.getInstanceForNewCountry().saveString("cookie.set.switch",cookieflag);
                        EventBus.getDefault().post(response);
                    }
                }

                return;
            }
        }
        response.setSuccess(false);
        response.setFrom(source);
        EventBus.getDefault().post(response);
    }

    /**
     * requests the config values.
     *
     * @return the parsed response, or null on failure
     */
    private SysGlobalBEConfigResp fetchConfig(){
        ArrayMap<String, String> arrayMap = URLUtils.initRequestParams();
        // The key list is sent as JSON in a single query parameter, alongside the language and
        // country.
        String cookiesString = SafeGsonUtils.toJson(configKeys);
        arrayMap.put("systemConfigKeys",cookiesString);
        arrayMap.put("lang",language);
        arrayMap.put("country",country);
        String requestUrl = URLUtils.makeUrl(url,arrayMap);
        BaseUtils.getCallerClazzName("SysGlobalBEConfigForCookieRunnable");
        String result = BaseHttpClient.getByUrl(requestUrl,String.class);

        // An empty result or a JSON syntax error yields null, which execute turns into a failure
        // post.
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, SysGlobalBEConfigResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("SysGlobalBEConfigForCookieRunnable", "exception");
            }
        }
        return null;
    }
}
