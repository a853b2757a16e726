package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.ixlavik.framework.utils.SharedPerformanceManager;

/**
 * Holds the context the cart requests run with and adds the parameters every cart request
 * carries: the guest cart id kept from the cart cookie, when there is one.
 */
public final class CartRequest {
    public final Context context;

    public CartRequest(Context context) {
        this.context = context;
    }

    /**
     * Adds the stored guest cart id ("cartId") to the request parameters.
     */
    public static void prepareParams(ArrayMap<String, String> params) {
        String cartId = SharedPerformanceManager.newInstance().getString("cartId", "");
        if (params != null && !TextUtils.isEmpty(cartId)) {
            params.put("cartId", cartId);
        }
    }

    public static void fillParams(ArrayMap<String, String> params) {
        prepareParams(params);
    }

    public static void addCommonParams(ArrayMap<String, String> params) {
        prepareParams(params);
    }
}
