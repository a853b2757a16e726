package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.bean.SysGlobalBEConfigResp;
import com.android.vmalldata.bean.SystemConfig;
import com.android.vmalldata.bean.SystemConfigInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Subscribes the push messages of the current site's country, or unsubscribes them, as its
 * agreement state asks; then loads the site's settings (/mcp/querySysGlobalBEConfig), keeps each
 * one the server holds in the preferences under its own key (APP_WHITE_LIST: the "|"-separated
 * hosts the web views may load) and posts them as a SystemConfig marked with from, the screen that
 * started it.
 */
public final class LocationSubscribeTask extends BaseMessageTask {
    /**
     * The settings the screens read from the preferences under these keys.
     */
    private static final String[] CONFIG_KEYS = {"APP_WHITE_LIST", "APP_SHARE_DOWNLOADURL",
            "APP_DYNAMIC_STYLE_PATH", "APP_ADDR_ZIP_TIPS", "APP_PAY_OPTION_TEXT", "DEFAULT_SEARCH_WORD",
            "DISPLAY_MISC_TAX", "ENABLE_COD", "COD_ADDITIONAL_CHARGE", "ENABLE_GUEST_CHECKOUT",
            "ENABLE_LOGIN_USER_CAPTCHA", "ENABLE_LOGIN_USER_OTP", "NON_DISPLAY_SPEC_ATTRIBUTES",
            "OAPK_DATACOPY_CONTENT", "OAPP_COLOR_NAME", "OAPP_IDEAL_ENABLED", "OAPP_PAY_SWITCH",
            "OAPP_POINIT_ENABLED", "OAPP_PRD_DELIVERY", "OAPP_PRD_SOLDBY", "OAPP_RMA_SUPPORT",
            "OAPP_SUBSCRIBE_SWITCH", "OAPP_SUPPORT_SPECIAL_TERMINAL", "OVERSEA_INVOICE_SUPPORT",
            "OVERSEA_POINT_ENABLED", "OVERSEA_TAX_DEFAULT"};

    private final String from;

    public LocationSubscribeTask(Context context, String from) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySysGlobalBEConfig");
        this.from = from;
    }

    @Override
    public void execute() {
        LogMaker.getInstance().logInfo("LocationSubscribeTask", "subscribe switch from " + from);
        LocationUtils.setSubscribeSwitch(SharedPerformanceManager.newInstance());

        SystemConfig config = new SystemConfig();
        config.setIsFrom(from);
        SysGlobalBEConfigResp resp = fetchConfig(url, CONFIG_KEYS, "LocationSubscribeTask");
        if (resp != null && resp.getSystemConfigInfos() != null) {
            // Only the settings the server answers are stored; the others keep what they hold.
            for (Map.Entry<String, SystemConfigInfo> entry : resp.getSystemConfigInfos().entrySet()) {
                if (entry.getValue() != null && entry.getValue().getSystemConfigValue() != null) {
                    SharedPerformanceManager.newInstance().saveString(entry.getKey(),
                            entry.getValue().getSystemConfigValue());
                }
            }
            config.setSystemConfigInfos(resp.getSystemConfigInfos());
            config.setSuccess(true);
        }
        EventBus.getDefault().post(config);
    }

    /**
     * Asks url (/mcp/querySysGlobalBEConfig) for the site settings of these keys; null when there is
     * no readable answer (logged under tag).
     */
    static SysGlobalBEConfigResp fetchConfig(String url, String[] keys, String tag) {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("systemConfigKeys", SafeGsonUtils.toJson(keys));
        String result = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, params), String.class);
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, SysGlobalBEConfigResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(tag, "JsonSyntaxException");
            }
        }
        return null;
    }
}
