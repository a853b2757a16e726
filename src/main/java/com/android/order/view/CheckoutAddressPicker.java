/*
 * Routes the checkout screen's address actions back into OrderCheckOutActivity by reading and
 * calling its fields and methods directly. Choosing an address type opens an editor for guests or
 * a saved-address picker for signed-in users. reset and refresh hand straight back to the
 * activity.
 */
package com.android.order.view;

import android.view.View;

import com.ixlavik.framework.constants.AddressConstants;

import app.core.AddressPicker;

final class CheckoutAddressPicker implements app.core.AddressPicker {
    final OrderCheckOutActivity activity;

    CheckoutAddressPicker(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // app.core.AddressPicker
    public final void setAddressType(AddressConstants.ADDRESS_TYPE addressType) {
        // Any type other than SHIPPING, null included, takes the billing path below.
        if (AddressConstants.ADDRESS_TYPE.SHIPPING.equals(addressType)) {
            if (this.activity.isGuest) {
                this.activity.launchAddressEditor(this.activity.deliveryAddress);
                return;
            } else {
                // Request code 2 marks shipping and 3 marks billing, and each call passes the
                // address id the activity currently holds for that type.
                this.activity.launchAddressPicker(2, AddressConstants.ADDRESS_TYPE.SHIPPING, this.activity.addressId);
                return;
            }
        }
        if (this.activity.isGuest) {
            this.activity.launchAddressEditor(this.activity.billingAddress);
        } else {
            this.activity.launchAddressPicker(3, AddressConstants.ADDRESS_TYPE.BILLING, this.activity.billingAddressId);
        }
    }

    @Override // app.core.AddressPicker
    public final void reset() {
        // The empty-address prompt is hidden before delivery modes are requested again.
        this.activity.noAddressLayout.setVisibility(View.GONE);
        this.activity.requestDeliveryModes();
    }

    @Override // app.core.AddressPicker
    public final void refresh() {
        this.activity.onAddressRefresh();
    }
}
