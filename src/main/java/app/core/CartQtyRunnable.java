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
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the quantity of one cart line (params qty, mainItemId) and posts the cart the server answers
 * as CartInfo, marked (isFrom) with the tag of the change it answers.
 */
public final class CartQtyRunnable extends BaseMessageTask<QueryCartResp> {
    /**
     * The page side of a quantity change: the tag it was started with.
     */
    public interface QtyCallback {
        String getRequestTag();
    }

    private final ArrayMap<String, String> params;

    private final QtyCallback callback;

    private final String tag;

    public CartQtyRunnable(Context context, ArrayMap<String, String> params, QtyCallback callback, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/updateCartItemQty");
        this.params = params;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void execute() {
        QueryCartResp resp = fetchCartInfo();
        if (resp == null) {
            resp = new QueryCartResp();
        }
        CartInfo info = resp.getCartInfo();
        // A failed change still posts a cart, so the page stops waiting and shows its lines again.
        if (info == null) {
            info = new CartInfo();
            info.setLoginFail(resp.isLoginFail());
        }
        info.setIsFrom(callback != null ? callback.getRequestTag() : tag);
        EventBus.getDefault().post(info);
    }

    private QueryCartResp fetchCartInfo() {
        String result = null;
        try {
            BaseUtils.getCallerClazzName("CartQtyRunnable");
            result = JsonPostTask.postJsonBody(url, URLUtils.initRequestParams(params));
        } catch (Throwable e) {
            LogMaker.getInstance().logError("CartQtyRunnable", "CartInfo error " + tag);
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, QueryCartResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CartQtyRunnable", "exception");
            }
        }
        return null;
    }
}
