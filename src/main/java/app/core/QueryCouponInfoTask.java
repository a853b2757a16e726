/*
 * Fetches coupon information from the open API coupon query endpoint and posts the parsed response
 * on the default EventBus. The constructor builds the URL once from the domain manager's base
 * address, the path and the given params. execute runs a GET with the area cookies and parses the
 * body. When the request or the parsing fails, it falls back to convertResult, so subscribers
 * still receive a response object.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.coupons.entities.QueryCouponInfoByCodesResp;

public final class QueryCouponInfoTask extends BaseMessageTask<QueryCouponInfoByCodesResp> {

    public QueryCouponInfoTask(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/coupon/queryCouponInfo", params));
    }

    @Override
    public void execute() {
        QueryCouponInfoByCodesResp resp = fetchCouponInfo();
        // Null here covers a failed request, an empty body and bad JSON alike.
        if (resp == null) {
            resp = convertResult(baseResp, new QueryCouponInfoByCodesResp());
        }
        EventBus.getDefault().post(resp);
    }

    private QueryCouponInfoByCodesResp fetchCouponInfo() {
        BaseUtils.getCallerClazzName("QueryUserCouponInfoPrdListRunnable");
        String jsonStr = "";
        try {
            jsonStr = BaseHttpClient.getByUrlWithHeaders(url, URLUtils.getCookiesWithAreaLocal(), String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("QueryUserCouponInfoPrdListRunnable", "exception");
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return SafeGsonUtils.fromJson(jsonStr, QueryCouponInfoByCodesResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryUserCouponInfoPrdListRunnable", "exception");
            }
        }
        return null;
    }
}
