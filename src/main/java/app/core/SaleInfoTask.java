/*
 * Posts the user's sale-info choice as JSON to the saveSaleInfo promotion endpoint, with agreeFlag
 * 1 when agree is true and 0 otherwise. The parsed reply is then broadcast on the default
 * EventBus. Nothing is sent or posted when no refresh token is stored. Once a request is
 * attempted, a missing, failed or unparsable reply becomes a SaleInfoResponse marked unsuccessful,
 * so subscribers always receive an event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.common.entities.SaleInfoResponse;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;

import org.xutils.http.RequestParams;

public final class SaleInfoTask extends BaseMessageTask {
    private boolean agree;

    private static String AGREE_FLAG_KEY = "agreeFlag";
    private static String AGREE_VALUE = "1";
    private static String DISAGREE_VALUE = "0";

    public SaleInfoTask(Context context, boolean agree) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/promotion/saveSaleInfo");
        this.agree = agree;
    }

    @Override
    public final void execute() {
        LoginManager.getInstance();
        String refreshToken = LoginManager.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }
        BaseHttpResp response = requestSaleInfo();
        if (response == null) {
            response = new SaleInfoResponse();
            response.setSuccess(false);
        }
        EventBus.getDefault().post(response);
        // Stores the inverse of the success flag: true after a failure, false after a success.
        SharedPerformanceManager.newInstance().saveBoolean("whether_set_sale_info", !response.isSuccess());
    }

    private SaleInfoResponse requestSaleInfo() {
        BaseUtils.getCallerClazzName("SaleInfoRcvCfgRunnable");
        // Flags the coming request as needing a CSRF token before the POST parameters are built.
        CSRFConextHolder.setNeedCsrfToken(true);
        String response = null;
        try {
            RequestParams requestParams = URLUtils.getMcpPostRequest(this.url);
            requestParams.addParameter(AGREE_FLAG_KEY, this.agree ? AGREE_VALUE : DISAGREE_VALUE);
            requestParams.setAsJsonContent(true);
            // Any Throwable from building or sending the request is logged and leaves response
            // null, which execute turns into a failed event.
            response = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("SaleInfoRcvCfgRunnable", "SaleInfoResponse throwable");
        }
        SaleInfoResponse saleInfoResponse = null;
        if (response != null) {
            try {
                // A JsonSyntaxException is logged and also leaves the result null.
                saleInfoResponse = SafeGsonUtils.fromJson(response, SaleInfoResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo("SaleInfoRcvCfgRunnable", "JsonSyntaxException");
            }
        }
        return saleInfoResponse;
    }
}
