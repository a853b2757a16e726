/*
 * Fetches the cart's item count with a GET and publishes it. The count is applied only when the
 * reply parses, its code is "0" and num is non-empty. It is then posted as a CartNumberPostEntity,
 * stored in CartNumberManager and posted again as a ShopCartNumEventEntity. A failed request or
 * bad JSON posts nothing at all.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.CartNumber;
import com.android.vmalldata.bean.CartNumberPostEntity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class CartNumberRequest extends BaseMessageTask {

    public CartNumberRequest(Context context) {
        // The URL, common request parameters included, is fixed when the object is created, not
        // when execute runs.
        super(context, URLUtils.makeUrl(
                GlobalDomainManager.getInstance().getDomain() + "/mcp/getTotalNum",
                URLUtils.initRequestParams()));
    }

    @Override
    public void execute() {
        CartNumber entity = fetchCartNumber();
        if (entity != null && "0".equals(entity.getCode()) && !TextUtils.isEmpty(entity.getNum())) {
            // If num isn't an integer, for example "abc", parseInt throws and the error is logged.
            // No CartNumberPostEntity is posted, and cartnum stays 0, so a ShopCartNumEventEntity
            // with 0 is still posted.
            int cartnum = 0;
            try {
                cartnum = Integer.parseInt(entity.getNum());
                EventBus.getDefault().post(new CartNumberPostEntity(103, true, cartnum));
                CartNumberManager cartNumberManager = CartNumberManager.getInstance();
                // Manager listeners are notified only when the stored count actually changes.
                if (cartnum != cartNumberManager.shopCartNumber) {
                    cartNumberManager.shopCartNumber = cartnum;
                    cartNumberManager.notifyNumChange();
                }
            } catch (RuntimeException e) {
                LogMaker.getInstance().logError("CartNumberRunnable", "getData RuntimeException");
            } catch (Exception e) {
                LogMaker.getInstance().logError("CartNumberRunnable", "getData Exception");
            }
            EventBus.getDefault().post(new ShopCartNumEventEntity(cartnum));
        }
    }

    private CartNumber fetchCartNumber() {
        String cartNumRes = null;
        CartNumber entity = null;
        try {
            RequestParams requestParams = new RequestParams(url);
            URLUtils.initCookies(requestParams);
            cartNumRes = BaseHttpClient.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            // Any failure is logged and leaves cartNumRes null, so fetchCartNumber returns null
            // and execute makes no update.
            LogMaker.getInstance().logError("CartNumberRunnable", "CartInfo error");
        }
        if (!BaseUtils.isEmpty(cartNumRes)) {
            try {
                entity = SafeGsonUtils.fromJson(cartNumRes, CartNumber.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CartNumberRunnable", "CartNumberRunnable error");
            }
        }
        return entity;
    }
}
