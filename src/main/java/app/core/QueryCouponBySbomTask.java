/*
 * Fetches coupons for one sbom code from the open API coupon endpoint and posts the result on the
 * EventBus. execute calls requestCoupons, which builds a GET URL with query parameters, attaches
 * cookies and parses the JSON body. On any failure requestCoupons returns null, and execute then
 * posts an empty response instead. The posted response is stamped with the hash code of the given
 * context when one is present.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.QueryCouponBySbomReq;
import com.jallevio.product.entities.QueryCouponBySbomResp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public final class QueryCouponBySbomTask extends ApiTask {
    /**
     * Used only to stamp the response; when it is null, no hash code is set.
     */
    private Context context;
    private String sbom;

    public QueryCouponBySbomTask(Context context, String sbom) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/ams/coupon/queryCouponBySbom");
        this.context = context;
        this.sbom = sbom;
    }

    @Override
    public final void execute() {
        QueryCouponBySbomResp requestCoupons = requestCoupons();
        if (requestCoupons == null) {
            requestCoupons = new QueryCouponBySbomResp();
        }
        Context context = this.context;
        if (context != null) {
            requestCoupons.setActivityHashcode(context.hashCode());
        }
        EventBus.getDefault().post(requestCoupons);
    }

    private QueryCouponBySbomResp requestCoupons() {
        String json = null;
        try {
            List<String> sbomList = new ArrayList<>();
            sbomList.add(this.sbom);
            QueryCouponBySbomReq queryCouponBySbomReq = new QueryCouponBySbomReq();
            queryCouponBySbomReq.setSbom(sbomList);
            queryCouponBySbomReq.setIsFilterRepeat(1);
            queryCouponBySbomReq.setIsReturnDiscount(1);
            // Starts from the common parameter map, then adds sbom, both flags as "1", channel "3"
            // and the device model from Build.MODEL.
            ArrayMap<String, String> urlParamsMap = URLUtils.initRequestParams();
            urlParamsMap.put("sbom", this.sbom);
            urlParamsMap.put("isFilterRepeat", "1");
            urlParamsMap.put("isReturnDiscount", "1");
            urlParamsMap.put("channel", "3");
            urlParamsMap.put("modelType", Build.MODEL);
            RequestParams requestParams = new RequestParams(URLUtils.makeUrl(url, urlParamsMap));
            // Cookies are attached to the request before the GET is sent.
            URLUtils.initCookies(requestParams);
            json = BaseHttpManager.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            // Any request failure is only logged and leaves json null. This method then returns
            // null, and execute posts an empty response.
            LogMaker.getInstance().logError("QueryCouponRunnable", "QueryCouponRunnable");
        }
        // A null or empty body skips parsing and yields null.
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, QueryCouponBySbomResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryCouponRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
