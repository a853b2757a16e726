/*
 * Network task that asks the open API for the user's point balance detail and posts the outcome on
 * the default EventBus. execute tries a JSON POST with cookies through fetchBalanceDetail, and
 * when that yields nothing, falls back to converting the inherited baseResp into a
 * UserPointBalanceDetailEntity. A parsed response is marked successful before posting.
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
import com.dorbebex.global.points.entities.UserPointBalanceDetailEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class UserPointBalanceQuery extends ApiTask{

    public UserPointBalanceQuery(Context context, ArrayMap<String, String> map) {
        // The URL joins the open API base with "/mcp/queryUserPointBalanceDetail" and the given
        // parameters via URLUtils.makeUrl.
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryUserPointBalanceDetail", map));
    }

    @Override
    public final void execute() {
        BaseHttpResp httpResp = fetchBalanceDetail();
        if (httpResp != null) {
            httpResp.setSuccess(true);
        } else {
            // The converted response is used only when it is a UserPointBalanceDetailEntity;
            // otherwise httpResp stays null.
            BaseHttpResp convertedResp = convertResult(baseResp, new UserPointBalanceDetailEntity());
            if (convertedResp instanceof UserPointBalanceDetailEntity)
                httpResp = (UserPointBalanceDetailEntity) convertedResp;
        }
        EventBus.getDefault().post(httpResp);
    }

    private UserPointBalanceDetailEntity fetchBalanceDetail() {
        BaseUtils.getCallerClazzName("QueryUserPointBalanceDetailRunnable");
        String response = null;
        try {
            // The request is sent as a POST with JSON content and the cookies set by initCookies.
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            response = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.AppLogger.logFatal("QueryUserPointBalanceDetailRunnable", "exception");
            response = "";
        }
        // A null or empty body returns null, which makes execute use the fallback conversion.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            UserPointBalanceDetailEntity balanceDetail = SafeGsonUtils.fromJson(response, UserPointBalanceDetailEntity.class);
            return balanceDetail;
        } catch (JsonSyntaxException e) {
            LogMaker.AppLogger.logFatal("QueryUserPointBalanceDetailRunnable", "exception");
        }
        return null;
    }
}
