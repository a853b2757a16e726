package com.android.order.view;

import android.view.MotionEvent;
import android.view.View;

import com.android.vmalldata.utils.CommonUtils;

final class OrderCheckOutActivity$4 implements View.OnTouchListener {
    final OrderCheckOutActivity activity;

    OrderCheckOutActivity$4(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. Returning false lets the touch reach the view as
        // usual.
        if (action == 0 || action == 2) {
            CommonUtils.hiddenSoft(this.activity);
            return false;
        }
        return false;
    }
}
