/*
 * Fetches the shopping cart from the open API queryCart endpoint and broadcasts the outcome as a
 * CartInfo on the default EventBus. A constructor builds the request URL from the query parameters
 * and an optional origin tag. execute calls fetchCart, which performs the HTTP GET and parses the
 * JSON. It then swaps any missing response or cart for an empty object, so a non-null CartInfo
 * carrying the origin tag is always posted.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.cart.CartInfo;
import com.android.vmalldata.bean.cart.QueryCartResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;

import org.xutils.http.RequestParams;

public final class CartQueryRunnable extends BaseMessageTask<QueryCartResp> {
    /**
     * Origin tag copied onto the posted CartInfo; it stays null when the two-argument constructor
     * is used.
     */
    private String from = null;

    public CartQueryRunnable(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryCart", params));
    }

    public CartQueryRunnable(Context context, ArrayMap<String, String> params, String from) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryCart", params));
        this.from = from;
    }

    @Override
    public final void execute() {
        QueryCartResp queryCartResp = fetchCart();
        if (queryCartResp == null) {
            queryCartResp = new QueryCartResp();
        }

        CartInfo cartInfo = queryCartResp.getCartInfo();
        if (cartInfo == null) {
            cartInfo = new CartInfo();
            // The login-failure flag is carried over only when the response has no cart, which is
            // the case for the synthetic response fetchCart builds on a login error.
            if (queryCartResp.isLoginFail()) {
                cartInfo.setLoginFail(true);
            }
        }

        cartInfo.setIsFrom(this.from);
        EventBus.getDefault().post(cartInfo);
    }

    /**
     * Returns null when the request fails for any other reason, when the body is empty, or when
     * the JSON does not parse.
     */
    private QueryCartResp fetchCart() {
        String result = null;
        try {
            RequestParams requestParams = new RequestParams(url);
            URLUtils.initCookies(requestParams);
            result = BaseHttpClient.getRequest(requestParams, String.class);
        } catch (Throwable throwable) {
            LogMaker.Companion.getInstance().logError("CartqueryRunnable", "CartInfo error");
            // A failure whose text contains 31201 while a refresh token is stored becomes a
            // response flagged as login failed; any other failure leaves result null.
            if (throwable.toString().contains("31201") && !TextUtils.isEmpty(LoginManager.getInstance().getRefreshToken())) {
                QueryCartResp queryCartResp = new QueryCartResp();
                queryCartResp.setLoginFail(true);
                return queryCartResp;
            }
        }

        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, QueryCartResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.getInstance().logError("CartqueryRunnable", "exception");
            }
        }

        return null;
    }
}
