/*
 * Fetches the user's point-history detail with a GET that carries area cookies as headers. It
 * parses the JSON reply into UserPointHisDetailEntity and posts the result on the default
 * EventBus. execute calls queryPointHistory first. A parsed entity is marked successful. Otherwise
 * execute falls back to convertResult on baseResp. Every failure in the fetch is caught and
 * logged. The method never assigns baseResp itself, so the fallback works from whatever value that
 * field already holds.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.points.entities.UserPointHisDetailEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

public final class QueryPointHisDetailTask extends BaseMessageTask {
    public QueryPointHisDetailTask(Context context, ArrayMap<String, String> params) {
        // The entries in params are turned into query parameters on the point-history URL.
        super(context, URLUtils.makeUrl(new StringBuilder().append(GlobalDomainManager.getInstance().getOpenApiUrl())
                .append("/mcp/point/queryPointHisDetail").toString(), params));
    }

    @Override
    public final void execute() {
        UserPointHisDetailEntity userPointHisDetailEntity = queryPointHistory();
        // A null result means the request failed, the body was empty or the JSON was bad. If
        // convertResult returns something other than UserPointHisDetailEntity, null is posted.
        if (userPointHisDetailEntity == null) {
            BaseHttpResp baseHttpResp = convertResult(baseResp, new UserPointHisDetailEntity());
            if (baseHttpResp instanceof UserPointHisDetailEntity) {
                userPointHisDetailEntity = (UserPointHisDetailEntity) baseHttpResp;
            }
        } else {
            // Any parsed body is marked successful, whatever its content says.
            userPointHisDetailEntity.setSuccess(true);
        }
        EventBus.getDefault().post(userPointHisDetailEntity);
    }

    private UserPointHisDetailEntity queryPointHistory() {
        BaseUtils.getCallerClazzName("QueryUserPointHisDetailRunnable");
        // Starts empty, so after a caught exception the isEmpty check skips parsing and null is
        // returned.
        String text = "";
        try {
            // Cookies from URLUtils.getCookiesWithAreaLocal are sent as request headers.
            text = BaseHttpClient.getByUrlWithHeaders(url, URLUtils.getCookiesWithAreaLocal(), String.class);
        } catch (Throwable e) {
            // HTTP errors also land here and are only logged, and no error body is kept.
            LogMaker.getInstance().logError("QueryUserPointHisDetailRunnable", "Throwable");
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                return SafeGsonUtils.fromJson(text, UserPointHisDetailEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryUserPointHisDetailRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
