/*
 * Hides the checkout's soft keyboard whenever a press or drag happens on the view it is attached
 * to, which is the checkout's scroll view. It never consumes the touch, so scrolling and taps
 * still work.
 */
package com.android.order.view;

import android.view.MotionEvent;
import android.view.View;

import com.android.vmalldata.utils.CommonUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final OrderCheckOutActivity activity;

    HideKeyboardTouchListener(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Returning false lets the touch reach the view as usual.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // This runs on every move event, so the hide request repeats throughout a drag.
            CommonUtils.hiddenSoft(this.activity);
            return false;
        }
        return false;
    }
}
