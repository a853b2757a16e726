/*
 * Reports the device's push token and device details to the open API, and stores a preference flag
 * when the server answers with success. onRun calls postUnlistedToken, which builds a parameter
 * map, sends it as one JSON string with cookies and the CSRF-token flag, and parses the reply into
 * a ResponseBean. An empty reply, or one caught by the expired-CSRF check, triggers a single
 * recursive retry governed by retryCount.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.bean.ResponseBean;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.xutils.http.RequestParams;

public final class UnlistedPushTokenRequest extends ContextRunnable {
    /**
     * Sent as-is in the request map. token and deviceId start as empty strings, and reportType
     * starts as null.
     */
    String reportType;
    String token = "";
    String deviceId = "";
    /**
     * Allows one retry. Each retry decrements it, and at zero the current responseBean is returned
     * without another attempt.
     */
    private int retryCount = 1;

    public UnlistedPushTokenRequest(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/unlistedPushToken");
    }

    @Override
    public final void onRun() {
        ResponseBean responseBean = postUnlistedToken();
        // Null means there was no usable reply even after the retry. A non-null but unsuccessful
        // reply is neither logged nor recorded.
        if (responseBean == null) {
            LogMaker.getInstance().logError("UnlistedPushTokenRunnable", "fail");
        } else if (responseBean.isSuccess()) {
            SharedPerformanceManager.newInstance().saveBoolean("unlistedpushtokenrequest_succeed", true);
            LogMaker.getInstance().logError("UnlistedPushTokenRunnable", "success");
        }
    }

    private ResponseBean postUnlistedToken() {
        ResponseBean responseBean = null;
        String response = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
            String systemModel = Utils.getSystemModel();
            String phoneBrand = Utils.getPhoneBrand();

            // "1" when MarketingConfig.SettingsStore.instance holds any entries, otherwise "2".
            String receiveMarketInfo = MarketingConfig.SettingsStore.instance.count() > 0 ? "1" : "2";
            ArrayMap<String, String> initRequestParams = URLUtils.initRequestParams();
            initRequestParams.put("token", this.token);
            initRequestParams.put("deviceType", systemModel);
            initRequestParams.put("deviceId", this.deviceId);
            initRequestParams.put("deviceBrand", phoneBrand);
            initRequestParams.put("appVersion", Build.VERSION.RELEASE);
            initRequestParams.put("receiveMarketInfo", receiveMarketInfo);
            initRequestParams.put("AndroidID", Utils.getIMEI(this.context));
            initRequestParams.put("jallevioAppVersions", Utils.getVersionCode());
            initRequestParams.put("beCode", SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", ""));
            initRequestParams.put("reportType", this.reportType);
            initRequestParams.put("ts", DateUtils.millisToTimeStrByFormat(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));


            // The request target is the inherited name field, not a value built in this method.
            RequestParams requestParams = new RequestParams(this.name);
            new SafeGsonUtils();
            requestParams.addParameter("", SafeGsonUtils.toJson(initRequestParams));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            BaseUtils.getCallerClazzName("UnlistedPushTokenRunnable");


            response = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("UnlistedPushTokenRunnable", "exception");
            // A throwable whose text contains 200916 yields an empty ResponseBean. Because
            // response stays null, the retry below still runs when retryCount allows, and its
            // result replaces that bean.
            if (th.toString().contains("200916")) {
                responseBean = new ResponseBean();
            }
        }
        // A response carrying the expired-CSRF code is treated as empty so the request is retried
        String removeCsrfExpiredMsg = "";
        if (TextUtils.isEmpty(response) || !response.contains("200917")) {
            removeCsrfExpiredMsg = response;
        }
        if (!TextUtils.isEmpty(removeCsrfExpiredMsg)) {
            try {
                new SafeGsonUtils();
                responseBean = SafeGsonUtils.fromJson(removeCsrfExpiredMsg, ResponseBean.class);
            } catch (JsonSyntaxException unused) {
                LogMaker.getInstance().logError("UnlistedPushTokenRunnable", "exception");
            }
        } else {
            // Example: retryCount starts at 1, so the first empty reply sets it to 0 and recurses
            // once. A second empty reply then returns without recursing.
            int i = this.retryCount;
            if (i > 0) {
                this.retryCount = i - 1;
                responseBean = postUnlistedToken();
            }
        }
        return responseBean;
    }
}
