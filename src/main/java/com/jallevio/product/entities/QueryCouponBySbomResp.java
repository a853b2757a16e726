/*
 * Response carrying CouponCodeData entries, tagged with an activityHashcode. It defines no Parcel
 * methods of its own, only plain getters and setters.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.CouponCodeData;

import java.util.List;

/**
 * 查询商品优惠券
 *
 */
public class QueryCouponBySbomResp extends BaseHttpResp {


    /**
     * 主框架请求唯一标识,购物车id或hashid
     */
    private int activityHashcode;

    /**
     * 优惠券code
     */
    private List<CouponCodeData> couponCodeData;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public List<CouponCodeData> getCouponCodeData() {
        return couponCodeData;
    }

    /**
     * Only the caller's list reference is stored, so later changes to that list show through
     * getCouponCodeData.
     */
    public void setCouponCodeData(List<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

}
