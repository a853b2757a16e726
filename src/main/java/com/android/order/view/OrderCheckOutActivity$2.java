package com.android.order.view;

import android.view.View;
import android.widget.ImageView;

import com.android.order.R;

import app.core.DeliveryMode;

final class OrderCheckOutActivity$2 implements View.OnClickListener {
    final OrderCheckOutActivity activity;

    OrderCheckOutActivity$2(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each radio view's tag holds its index into both shippingMethodList and deliveryModes, so
        // both must stay in the same order.
        int intValue = ((Integer) view.getTag()).intValue();
        // retryCount holds the currently selected index, so tapping the selected row does nothing.
        if (intValue == this.activity.retryCount) {
            return;
        }
        ((ImageView) view).setImageResource(R.drawable.order_redio_filled);
        ((ImageView) this.activity.shippingMethodList.getChildAt(this.activity.retryCount).findViewById(R.id.shipping_method_radio_button_IV)).setImageResource(R.drawable.order_radio);
        // The old row's radio is looked up by retryCount before it is overwritten here.
        this.activity.retryCount = intValue;
        OrderCheckOutActivity orderCheckOutActivity = this.activity;
        orderCheckOutActivity.deliveryId = String.valueOf(((DeliveryMode) orderCheckOutActivity.deliveryModes.get(intValue)).id);
        OrderCheckOutActivity orderCheckOutActivity2 = this.activity;
        orderCheckOutActivity2.deliveryType = ((DeliveryMode) orderCheckOutActivity2.deliveryModes.get(intValue)).type;
        this.activity.loadCheckout();
    }
}
