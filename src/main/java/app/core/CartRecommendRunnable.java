/*
 * Runs as a BaseMessageTask whose execute makes one GET to the recommendation endpoint with the
 * stored cookies attached, parses the JSON body with Gson and posts the result on the default
 * EventBus, so a subscriber hears back from each run whether or not the call worked.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.cart.CartRecommendEntity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Fetches the products recommended under the cart ("guess you like") and posts a
 * CartRecommendEntity, empty when the request or parsing failed.
 */
public final class CartRecommendRunnable extends BaseMessageTask<CartRecommendEntity> {

    public CartRecommendRunnable(Context context, ArrayMap<String, String> params) {
        // The parameters go into the URL's query string here because the request is a GET; the map
        // itself is not kept.
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryCartRecommend", params));
    }

    @Override
    public final void execute() {
        CartRecommendEntity entity = null;
        try {
            RequestParams requestParams = new RequestParams(url);
            // Adds the cookies URLUtils holds before the request is sent.
            URLUtils.initCookies(requestParams);
            String result = BaseHttpClient.getRequest(requestParams, String.class);
            if (!TextUtils.isEmpty(result)) {
                // A null or empty body skips parsing and leaves entity null.
                entity = SafeGsonUtils.fromJson(result, CartRecommendEntity.class);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is caught before the general Throwable case, which covers network and
            // other failures; both paths leave entity null.
            LogMaker.getInstance().logError("CartRecommendRunnable", "exception");
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("CartRecommendRunnable", "CartRecommendEntity error");
        }
        EventBus.getDefault().post(entity == null ? new CartRecommendEntity() : entity);
    }
}
