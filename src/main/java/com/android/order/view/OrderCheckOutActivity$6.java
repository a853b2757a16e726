/*
 * Holds a reference to OrderCheckOutActivity as a ViewMarker and adds no behaviour of its own.
 */
package com.android.order.view;

import app.core.ViewMarker;

final class OrderCheckOutActivity$6 implements app.core.ViewMarker {
    final OrderCheckOutActivity activity;

    OrderCheckOutActivity$6(OrderCheckOutActivity activity) {
        this.activity = activity;
    }
}
