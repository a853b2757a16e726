/*
 * Runs the activity's loadCheckout each time the report callback executes, so the checkout is
 * reloaded.
 */
package com.android.order.view;

import app.core.ReportCallback;

final class OrderCheckOutActivity$10 implements app.core.ReportCallback {
    final OrderCheckOutActivity activity;

    OrderCheckOutActivity$10(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // app.core.ReportCallback
    public final void execute() {
        this.activity.loadCheckout();
    }
}
