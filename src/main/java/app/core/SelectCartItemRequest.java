/*
 * Sends params as a JSON POST to a URL chosen by the caller and posts the CartInfo from the reply
 * on the EventBus. execute posts one CartInfo each time it runs, an empty one when the request
 * fails, the body doesn't parse or the reply has no cart info.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.cart.CartInfo;
import com.android.vmalldata.bean.cart.SelectCartItemResp;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class SelectCartItemRequest extends BaseMessageTask<SelectCartItemResp> {
    ArrayMap<String, String> params;

    /**
     * The full endpoint comes from the caller, unlike the other requests here, which build theirs
     * from GlobalDomainManager.
     */
    public SelectCartItemRequest(Context context, ArrayMap<String, String> params, String url) {
        super(context, url);
        this.params = params;
    }

    @Override
    public void execute() {
        SelectCartItemResp entity = fetchSelectResult();
        if (entity == null) {
            entity = new SelectCartItemResp();
        }
        CartInfo info = entity.getCartInfo();
        if (info == null) {
            info = new CartInfo();
        }
        EventBus.getDefault().post(info);
    }

    private SelectCartItemResp fetchSelectResult() {
        String selectRes = null;
        SelectCartItemResp entity = null;

        try {
            BaseUtils.getCallerClazzName("CartSelectItemRunnable");
            // Same setup as the cart delete request: CSRF flag, params serialized as one unnamed
            // JSON parameter, cookies, then postWithOptions.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = new RequestParams(url);
            String jsonParams = SafeGsonUtils.toJson(URLUtils.initRequestParams(params));
            requestParams.addParameter("", jsonParams);
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            selectRes = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable e) {
            // Any failure is logged and leaves selectRes null, which leads to an empty CartInfo
            // being posted.
            LogMaker.getInstance().logError("CartSelectItemRunnable", "SelectCartItemResp error");
        }
        if (!TextUtils.isEmpty(selectRes)) {
            try {
                entity = SafeGsonUtils.fromJson(selectRes, SelectCartItemResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CartSelectItemRunnable", "exception");
            }

        }
        return entity;
    }
}
