/*
 * Sends the guest's cart entries to the guestToCart endpoint as a JSON POST, parses the reply into
 * a GuestToCart and posts it on the default EventBus. It then asks CartNumberManager to refresh
 * the cart count. Subscribers always get an event: a failed request, an empty body or unparsable
 * JSON becomes a GuestToCart marked unsuccessful.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.cart.GuestToCart;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class GuestToCartTask extends BaseMessageTask<BaseHttpResp> {
    private final ArrayMap<String, String> params;

    public GuestToCartTask(Context context, ArrayMap<String, String> arrayMap) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/guestToCart");
        this.params = arrayMap;
    }

    @Override
    public final void execute() {
        GuestToCart requestGuestToCart = requestGuestToCart();
        if (requestGuestToCart == null) {
            requestGuestToCart = new GuestToCart();
            requestGuestToCart.setSuccess(false);
        }
        EventBus.getDefault().post(requestGuestToCart);
        // The count refresh runs whether or not the transfer succeeded.
        CartNumberManager.getInstance();
        CartNumberManager.requestShopCartNumber(this.context);
    }

    private GuestToCart requestGuestToCart() {
        String json;
        GuestToCart guestToCart = null;
        try {
            BaseUtils.getCallerClazzName("GuestToCartRunnable");
            // Set before the POST because postWithCallback reads this flag to decide whether to
            // attach the CSRF token header.
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
            RequestParams requestParams = new RequestParams(url);
            // The parameters, after URLUtils.initRequestParams, are serialized into one JSON
            // string and sent as the body under an empty name.
            requestParams.addParameter("", SafeGsonUtils.toJson(URLUtils.initRequestParams(this.params)));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            // postWithOptions returns null instead of throwing when the request fails, so json can
            // be null here as well as after the catch.
            json = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("GuestToCartRunnable", "GuestToCartRunnable error");
            json = null;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                guestToCart = SafeGsonUtils.fromJson(json, GuestToCart.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("GuestToCartRunnable", "exception");
            }
        }
        return guestToCart;
    }
}
