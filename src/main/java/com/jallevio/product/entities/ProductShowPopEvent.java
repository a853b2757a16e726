/*
 * Event object built only through obtainByFrom, which passes both arguments straight to the
 * private constructor. With no setters, activityHashcode and fromCombo are fixed once the event
 * exists.
 */
package com.jallevio.product.entities;

/**
 * 显示购物车楼层的加载动画
 */
public class ProductShowPopEvent {
    private int activityHashcode;
    private boolean fromCombo;;//是否是套装商品购买

    private ProductShowPopEvent(int activityHashcode,boolean fromCombo) {
        this.activityHashcode = activityHashcode;
        this.fromCombo = fromCombo;
    }

    public static ProductShowPopEvent obtainByFrom(int activityHashcode,boolean fromCombo) {
        return new ProductShowPopEvent(activityHashcode,fromCombo);
    }

    public boolean isFromCombo() {
        return fromCombo;
    }

    public int getActivityHashcode() {
        return activityHashcode;
    }
}
