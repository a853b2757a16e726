/*
 * Holds no fields, so an instance carries meaning only through its type.
 */
package com.jallevio.personalcenter.coupons.entities;

public class RefreshCouponEvent {
    public RefreshCouponEvent() {
    }
}
