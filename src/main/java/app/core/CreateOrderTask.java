/*
 * Posts an order request to a create-order endpoint and broadcasts a CreateOrderInfo on the
 * default EventBus. The constructor chooses the visitor or regular URL from request.isGuestBuy,
 * and sendCreateOrder checks the same flag to pick the transport. For guest requests it generates
 * a random nonce and stores it in LoginSession or in a LoginFunctionHandler, depending on the
 * site's login type. It then posts through a SignedRequestCallback that holds that nonce. execute
 * flags a parsed response as successful and substitutes an empty object on any failure.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.info.CreateOrderInfo;
import com.android.order.request.OrderRequest;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import java.security.SecureRandom;

import org.xutils.http.RequestParams;

/**
 * Sends the create-order request and posts the parsed result.
 */
public final class CreateOrderTask extends BaseMessageTask<CreateOrderInfo> {

    private static final String TAG = "CreateOrderRunnable";

    private OrderRequest request;

    /**
     * The visitor endpoint is used for guest requests. The choice is made once, at construction.
     */
    CreateOrderTask(Context context, OrderRequest request) {
        super(context, "");
        this.request = request;
        if (request.isGuestBuy) {
        this.url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/order/createVisitorOrder";
    } else {
        this.url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/createOrder";
    }
    }

    @Override
    public void execute() {
        // Null covers every failure: an exception during the post, an empty body, or JSON that
        // does not parse.
        CreateOrderInfo resp = sendCreateOrder();
        if (resp == null) {
            // The empty fallback is posted without setSuccess being called; only a parsed response
            // is flagged with setSuccess(true).
            resp = new CreateOrderInfo();
        } else {
            resp.setSuccess(true);
        }
        EventBus.getDefault().post(resp);
    }

    /**
     * Fills portal, version, language and country on the shared OrderRequest. It serializes the
     * request with SafeGsonUtils and attaches the JSON as content under an empty parameter name.
     * Both post branches call it.
     */
    private RequestParams buildPostRequest() {
        final RequestParams params = URLUtils.getMcpPostRequest(url);
        request.setPortal("6");
        request.setVersion("71");
        request.setLang(CommonUtils.getLanguageAndCountry());
        request.setCountry(CommonUtils.getCountry());

        SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
        String tempParams = safeGsonUtils.toJson(request);
        params.addParameter("", tempParams);
        params.setAsJsonContent(true);
        return params;
    }

    private CreateOrderInfo sendCreateOrder() {
        String jsonData = null;
        CreateOrderInfo resp = null;
        try {
            BaseUtils.getCallerClazzName(TAG);
            CSRFConextHolder.setNeedCsrfToken(true);
            // For guests, the same nonce is stored in the login session or the handler before the
            // post and handed to SignedRequestCallback.
            if (request.isGuestBuy) {
                // SecureRandom.getInstance throws NoSuchAlgorithmException if SHA1PRNG is
                // unavailable; the outer catch logs it, jsonData stays null and no post is made.
                final SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
                final int nonce = secureRandom.nextInt();
                final LoginManager manager = LoginManager.getInstance();
                final LoginConstants.LoginFunction function = LoginConstants.LoginFunction.NATIVE_UP;
                // The login type for the current country decides where the nonce is kept; either
                // store receives the same int that is passed to SignedRequestCallback below.
                if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
                    LoginSession.getInstance(manager.context).requestNonce = nonce;
                } else {
                    final LoginFunctionHandler handler = LoginFunctionHandler.getInstance(manager.context, function);
                    handler.setNonce(nonce);
                }
                jsonData = BaseHttpClient.postWithCallback(buildPostRequest(), false, false, String.class, 
                        new SignedRequestCallback(true, this.context, nonce));
            } else {
                jsonData = BaseHttpClient.postRequest(buildPostRequest(), String.class);
            }
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError(TAG, throwable.toString());
        }
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                resp = SafeGsonUtils.fromJson(jsonData, CreateOrderInfo.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(TAG, "exception");
            }
        }
        return resp;
    }
}
