/*
 * Fetches the review legal-checkbox setting, stores it in GlobalConfigSharedManager and posts the
 * response on the EventBus, marked with the page that asked. A failed fetch still posts an empty
 * response, so each run posts exactly once.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.SysGlobalBEConfigResp;
import com.android.vmalldata.bean.SystemConfigInfo;
import com.android.vmalldata.manager.GlobalDomainManager;

import java.util.Map;

/**
 * Loads the site settings the write-review page depends on (whether the legal checkbox is shown),
 * keeps them in GlobalConfigSharedManager and posts the answer marked with the asking page's tag.
 */
public final class LoadPageTask extends BaseMessageTask<SysGlobalBEConfigResp> {
    private static final String[] CONFIG_KEYS = {"enable.review.legal.checkbox"};
    private final String from;

    public LoadPageTask(Context context, String from) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySysGlobalBEConfig");
        this.from = from;
    }

    @Override
    public void execute() {
        SysGlobalBEConfigResp resp = LocationSubscribeTask.fetchConfig(url, CONFIG_KEYS, "LoadPageTask");
        // A missing answer becomes an empty response that is not marked successful.
        if (resp == null) {
            resp = new SysGlobalBEConfigResp();
        } else {
            resp.setSuccess(true);
        }
        Map<String, SystemConfigInfo> configs = resp.getSystemConfigInfos();
        for (String key : CONFIG_KEYS) {
            SystemConfigInfo info = configs == null ? null : configs.get(key);
            // An absent setting is saved as the empty string, which overwrites whatever was stored
            // before.
            String value = info == null || info.getSystemConfigValue() == null ? "" : info.getSystemConfigValue();
            GlobalConfigSharedManager.getInstance().saveString(key, value);
        }
        // This marks which page asked, since every subscriber of this type receives the post.
        resp.setFrom(from);
        EventBus.getDefault().post(resp);
    }
}
