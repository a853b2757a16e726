/*
 * Callback through which the result of claiming a coupon is delivered.
 */
package app.core;

import com.android.vmalldata.bean.AddCouponResp;

public abstract interface CouponCallback {
    /**
     * 领取优惠券结果回调接口
     *
     * @param itemResp 领取优惠券结果回调
     */
    public void onCouponAdded(AddCouponResp itemResp);

}
