/*
 * The constructor builds the GET URL from params and keeps the requested type; execute fetches
 * with the area cookies, parses the JSON and posts one entity. A missing or unreadable answer is
 * replaced by what convertResult gives for baseResp and a new entity, and an answer with an empty
 * coupon type gets the requested one.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.coupons.entities.UserCouponEntity;

/**
 * Loads one page of the user's coupons of one kind (type 1 available, 2 used, 3 expired) and
 * always posts a UserCouponEntity.
 */
public final class TaskRequest extends BaseMessageTask<UserCouponEntity> {
    private final String couponType;

    public TaskRequest(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/coupon/queryUserCouponList", params));
        // Read here so that execute can stamp the type even when the answer lacks it; it is null
        // when params has no "type" entry.
        couponType = params.get("type");
    }

    @Override
    public void execute() {
        UserCouponEntity resp = fetchCoupons();
        if (resp == null) {
            // Reached when the request failed, the body was empty or it was not valid JSON.
            resp = convertResult(baseResp, new UserCouponEntity());
        }
        // The list answers the type it was asked for, so each tab keeps only its own answer.
        if (TextUtils.isEmpty(resp.getCouponType())) {
            resp.setCouponType(couponType);
        }
        EventBus.getDefault().post(resp);
    }

    private UserCouponEntity fetchCoupons() {
        String jsonStr = "";
        try {
            jsonStr = BaseHttpClient.getByUrlWithHeaders(url, URLUtils.getCookiesWithAreaLocal(), String.class);
        } catch (Throwable throwable) {
            // A failed request leaves jsonStr empty, so no parsing is tried and null is returned.
            LogMaker.getInstance().logError("QueryUserCouponRunnable", "exception");
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return SafeGsonUtils.fromJson(jsonStr, UserCouponEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryUserCouponRunnable", "exception");
            }
        }
        return null;
    }
}
