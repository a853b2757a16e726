/*
 * Deletes cart items with a JSON POST to the deleteCartItemAndReturn endpoint and, when notifyCart
 * is set, posts the returned CartInfo on the EventBus. execute runs fetchCartInfo first and then
 * posts. A failed request or an unparsable body gives null, which is replaced by an empty CartInfo
 * so subscribers still receive one event.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.cart.CartInfo;
import com.android.vmalldata.bean.cart.QueryCartResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class CartDeleteItemRequest extends BaseMessageTask<QueryCartResp> {
    /**
     * When false the delete is still sent, but execute posts nothing.
     */
    private boolean notifyCart;

    ArrayMap<String, String> params;

    public CartDeleteItemRequest(Context context, ArrayMap<String, String> params, boolean notifyCart) {
        super(context, GlobalDomainManager.getInstance().getDomain()
                + "/mcp/v1/deleteCartItemAndReturn");
        this.notifyCart = notifyCart;
        this.params = params;
    }

    @Override
    public void execute() {
        QueryCartResp resp = fetchCartInfo();
        if (!notifyCart) {
            return;
        }
        if (resp == null) {
            resp = new QueryCartResp();
        }
        CartInfo info = resp.getCartInfo();
        if (info == null) {
            info = new CartInfo();
        }
        EventBus.getDefault().post(info);
    }

    private QueryCartResp fetchCartInfo() {
        String cartInfoRes = null;
        QueryCartResp entity = null;

        try {
            BaseUtils.getCallerClazzName("CartDeleteItemRunnable");
            // The CSRF flag is set before the request is built. The serialized params go in as one
            // unnamed parameter marked as JSON content, and cookies are attached before posting.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = new RequestParams(url);
            String jsonParams = SafeGsonUtils.toJson(URLUtils.initRequestParams(params));
            requestParams.addParameter("", jsonParams);
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            cartInfoRes = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("CartDeleteItemRunnable", "CartInfo error");
        }
        if (!TextUtils.isEmpty(cartInfoRes)) {
            try {
                entity = SafeGsonUtils.fromJson(cartInfoRes, QueryCartResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CartDeleteItemRunnable", "exception");
            }
        }
        return entity;
    }
}
