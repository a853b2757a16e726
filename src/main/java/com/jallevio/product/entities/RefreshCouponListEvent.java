/*
 * Event carrying a list of CouponCodeData together with an activityHashcode. The setter stores the
 * given list reference, so the receiver sees the sender's list, not a copy.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.CouponCodeData;

import java.util.List;

/**
 * 刷新优惠券列表事件
 */
public class RefreshCouponListEvent {
    //主框架hashcode
    private int activityHashcode;

    private List<CouponCodeData> list;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public List<CouponCodeData> getList() {
        return list;
    }

    public void setList(List<CouponCodeData> list) {
        this.list = list;
    }

}
