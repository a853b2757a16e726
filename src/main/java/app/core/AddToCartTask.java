/*
 * Adds one unit of a SKU to the shopping cart through the open API's addCartItem endpoint and
 * posts an AddResultToast on the default EventBus. execute calls requestAddToCart, which builds a
 * JSON POST with a CSRF flag, cookies and an optional stored tax argument. It sends the POST with
 * a SignedRequestCallback tied to the native login state and parses the reply as a BaseHttpResp.
 * execute then maps that reply, or its absence, to the toast's text, success flag and SKU.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.uikit.CartItem;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.uikit.R;

import org.xutils.http.RequestParams;

/**
 * 立即加入购物车操作
 *
 */
public final class AddToCartTask extends ApiTask {

    private String skuCode;

    /**
     * Set to 1 by the only constructor and not changed afterwards, so each task adds exactly one
     * item.
     */
    private int quantity;

    public AddToCartTask(Context ctx, String skuCode) {
        super(ctx, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/addCartItem");
        this.skuCode = skuCode;
        this.quantity = 1;
    }

    @Override
    public final void execute() {
        BaseHttpResp syscMainCartResp = requestAddToCart();
        AddResultToast resultToast = new AddResultToast();
        // Checks run in order: a null reply gives the blocking text, code "0" is success,
        // resultCode TV0004 gives the too-full text, and otherwise the server's info is shown. If
        // info is also empty, the toast is posted with no text and success never set.
        if (syscMainCartResp == null) {
            resultToast.setToastTxt(context.getString(R.string.shop_cart_blocking));
        } else if ("0".equals(syscMainCartResp.getCode())) {
            resultToast.setSuccess(true);
            resultToast.setToastTxt(context.getString(R.string.add_shopcart_sucess));//添加成功
            resultToast.setSkuCode(skuCode);
        } else if ("TV0004".equals(syscMainCartResp.getResultCode())) {
            resultToast.setToastTxt(context.getString(R.string.add_prd_too_full));//商品已超还能xx台
        } else if (!TextUtils.isEmpty(syscMainCartResp.getInfo())) {
            resultToast.setToastTxt(syscMainCartResp.getInfo());
        }
        EventBus.getDefault().post(resultToast);
    }

    private BaseHttpResp requestAddToCart() {
        String result = null;
        try {
            BaseUtils.getCallerClazzName("AddOneToCartRunnable");
            // Marks the coming request as needing a CSRF token before it is built.
            CSRFConextHolder.setNeedCsrfToken(true);
            CartItem cartItem = new CartItem();
            cartItem.setQty(quantity);
            // The item is sent as a JSON string under mainItem, with item type S0 and the SKU as
            // item code.
            cartItem.setItemType("S0");
            cartItem.setItemCode(skuCode);
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            params.put("mainItem", SafeGsonUtils.toJson(cartItem));
            SharedPerformanceManager sp  = SharedPerformanceManager.newInstance();
            // taxReqArg is added only when a non-empty OVERSEA_TAX_DEFAULT value is stored in
            // SharedPerformanceManager.
            if(!TextUtils.isEmpty(sp.getString("OVERSEA_TAX_DEFAULT",""))){
                params.put("taxReqArg",sp.getString("OVERSEA_TAX_DEFAULT",""));
            }
            RequestParams rp = new RequestParams(this.url);
            // The whole parameter map goes as one JSON body under an empty parameter name, and
            // setAsJsonContent marks the content as JSON.
            rp.addParameter("", SafeGsonUtils.toJson(URLUtils.initRequestParams(params)));
            rp.setAsJsonContent(true);
            URLUtils.initCookies(rp);
            result = BaseHttpManager.postWithCallback(rp, false, false,
                    String.class, new SignedRequestCallback(false, context,
                            LoginManager.getInstance().getLoginState(
                                    LoginConstants.LoginFunction.NATIVE_UP)));
        } catch (Throwable t) {
            LogMaker.getInstance().logError("AddOneToCartRunnable", "AddOneToCartRunnable error");
        }
        // result stays null when any step above threw, so the method returns null and execute
        // shows the blocking text.
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, BaseHttpResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("AddOneToCartRunnable","exception");
            }
        }
        return null;
    }

}
