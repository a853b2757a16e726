package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.splash.entities.OpenScreenInfosEntity;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the shop for the open-screen ad slots named in params (placeholder) and posts the answer as
 * an OpenScreenInfosEntity; a failed request or answer posts one without ads.
 */
public final class OpenScreenAdTask extends BaseMessageTask {
    private final ArrayMap<String, String> params;

    public OpenScreenAdTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryAdvertisement");
        this.params = params;
    }

    @Override
    public void execute() {
        OpenScreenInfosEntity entity = null;
        String response = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, params), String.class);
        if (!TextUtils.isEmpty(response)) {
            try {
                entity = SafeGsonUtils.fromJson(response, OpenScreenInfosEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("OpenScreenAdTask", "JsonSyntaxException");
            }
        }
        EventBus.getDefault().post(entity != null ? entity : new OpenScreenInfosEntity());
    }
}
