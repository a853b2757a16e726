/*
 * Maps numeric payment status codes 1 to 4 to a label and a drawable. Only code 1 uses the
 * payment-done icon; the other three share the pending icon.
 */
package com.android.order.entities;

import com.android.order.R;

public final class PayStatus {

    public enum CODE {
        ABSOLUTE_PAYMENT(1, "ABSOLUTE PAYMENT", R.drawable.order_status_payment_done),
        UNPAID(2, "UNPAID", R.drawable.order_status_payment_pending),
        PAID_PART(3, "PAID PART", R.drawable.order_status_payment_pending),
        PAYMENT_PADDING(4, "PAYMENT PADDING", R.drawable.order_status_payment_pending);

        public int code;
        private String label;
        private int iconResId;

        CODE(int code, String label, int iconResId) {
            this.code = code;
            this.label = label;
            this.iconResId = iconResId;
        }

        /**
         * Linear search over the four constants. Any other code, such as 0 or 5, gives null.
         */
        public static CODE fromCode(int code) {
            for (CODE status : CODE.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }

}
