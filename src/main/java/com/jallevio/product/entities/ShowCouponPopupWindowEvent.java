/*
 * Event carrying only an activityHashcode, which stays 0 until setActivityHashcode is called.
 */
package com.jallevio.product.entities;

/**
 * 显示优惠券弹框
 */
public class ShowCouponPopupWindowEvent {

    private int activityHashcode;


    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

}
