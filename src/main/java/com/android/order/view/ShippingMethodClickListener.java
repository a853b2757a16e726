/*
 * Handles taps on the radio icons of the delivery-mode rows in OrderCheckOutActivity. Each icon's
 * tag is an Integer index into both deliveryModes and the children of shippingMethodList. A tap on
 * a new row swaps the filled radio, records the chosen mode's id and type in the activity, and
 * reloads the checkout.
 */
package com.android.order.view;

import android.view.View;
import android.widget.ImageView;

import com.android.order.R;

final class ShippingMethodClickListener implements View.OnClickListener {
    final OrderCheckOutActivity activity;

    ShippingMethodClickListener(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = ((Integer) view.getTag()).intValue();
        // Tapping the selected row does nothing.
        if (index == this.activity.selectedDeliveryIndex) {
            return;
        }
        ((ImageView) view).setImageResource(R.drawable.order_redio_filled);
        ((ImageView) this.activity.shippingMethodList.getChildAt(this.activity.selectedDeliveryIndex).findViewById(R.id.shipping_method_radio_button_IV)).setImageResource(R.drawable.order_radio);
        // The old row's radio is looked up by selectedDeliveryIndex before it is overwritten here.
        this.activity.selectedDeliveryIndex = index;
        // The mode's id is stored as a String before loadCheckout runs.
        this.activity.deliveryId = String.valueOf(this.activity.deliveryModes.get(index).id);
        this.activity.deliveryType = this.activity.deliveryModes.get(index).type;
        this.activity.loadCheckout();
    }
}
