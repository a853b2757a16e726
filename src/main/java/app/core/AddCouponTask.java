/*
 * Claims a coupon by posting the activity and batch codes as JSON to the open API's coupon receive
 * path and handing the parsed reply to a CouponCallback. execute runs requestCoupon, replaces a
 * missing reply with an empty AddCouponResp, tags it with the context's hash code and then calls
 * the callback. The callback is therefore reached once per execute whether the request succeeded,
 * failed or returned bad JSON.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.AddCouponResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class AddCouponTask extends BaseMessageTask {
    private String activityCode;
    private String batchCode;
    CouponCallback callback;

    public AddCouponTask(Context context, String activityCode, String batchCode, CouponCallback callback) {
        // The full endpoint URL is built once here from the domain manager's current open API
        // base.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/ams/coupon/receive");
        this.activityCode = activityCode;
        this.batchCode = batchCode;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        AddCouponResp couponResp = requestCoupon();
        if (couponResp == null) {
            couponResp = new AddCouponResp();
        }
        if (context != null) {
            // Stamps the reply with the hash code of the context that started the request; without
            // a context the reply goes out untagged.
            couponResp.setActivityHashcode(context.hashCode());
        }
        callback.onCouponAdded(couponResp);
    }

    private AddCouponResp requestCoupon() {
        String url = this.url;
        AddCouponResp addCouponResp = null;
        String result = "";
        try {
            BaseUtils.getCallerClazzName("AddCouponCallBackRunnable");
            // The CSRF requirement is set before the params are built and the post is sent.
            CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
            RequestParams params = new RequestParams(url);
            params.addParameter("activityCode", this.activityCode);
            params.addParameter("batchCode", this.batchCode);
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            // Any throwable before or during the post leaves result empty, so parsing below is
            // skipped and null is returned.
            result = BaseHttpClient.postWithOptions(params, false, false, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logDebug("AddCouponCallBackRunnable", "AddCouponCallBackRunnable: error");
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                // Malformed JSON also yields null, which execute turns into an empty response.
                addCouponResp = SafeGsonUtils.fromJson(result,
                        AddCouponResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("AddCouponCallBackRunnable", "JsonSyntaxException = ");
            }
        }
        return addCouponResp;
    }
}
