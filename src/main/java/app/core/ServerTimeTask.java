/*
 * Fetches the server time JSON from the open API and posts a ServerTimeResp on the default
 * EventBus. When the request gives empty text or unparseable JSON, an empty ServerTimeResp is
 * posted instead, so subscribers also hear of a failure. The response is tagged with the context's
 * hash code when a context is present.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.ServerTimeResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

public final class ServerTimeTask extends BaseMessageTask {

    public ServerTimeTask(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/serverTime.json");
    }

    @Override
    public void execute() {

        ServerTimeResp respBean = requestServerTime();

        if (respBean == null) {
            respBean = new ServerTimeResp();
        }
        if (context != null) {
            // The hash code ties the posted response to the context that created the task.
            respBean.setActivityHashcode(context.hashCode());
        }
        EventBus.getDefault().post(respBean);
    }

    private ServerTimeResp requestServerTime() {
        BaseUtils.getCallerClazzName("GetOpenApiTimeRunnable");
        ServerTimeResp bean = null;

        String json = BaseHttpClient.getByUrl(url, String.class);

        if (!TextUtils.isEmpty(json)) {
            try {
                bean = SafeGsonUtils.fromJson(json, ServerTimeResp.class);
            } catch (JsonSyntaxException e) {
                // A parse error is logged and leaves bean null, which execute replaces with an
                // empty response.
                LogMaker.getInstance().logError("GetOpenApiTimeRunnable", "JsonSyntaxException");
            }
        }
        return bean;
    }
}
