/*
 * Lists four payment states, each pairing a numeric code from 1 to 4 with a display label and a
 * drawable. ABSOLUTE_PAYMENT alone uses the done drawable; UNPAID, PAID_PART and PAYMENT_PADDING
 * share the pending one.
 */
package com.android.vmallpay.entities;

import com.android.vmallpay.R;

public final class PayStatus {
    public enum CODE {
        ABSOLUTE_PAYMENT(1, "ABSOLUTE PAYMENT", R.drawable.order_status_payment_done),
        UNPAID(2, "UNPAID", R.drawable.order_status_payment_pending),
        PAID_PART(3, "PAID PART", R.drawable.order_status_payment_pending),
        PAYMENT_PADDING(4, "PAYMENT PADDING", R.drawable.order_status_payment_pending),
        ;

        private int code;
        private String label;
        private int iconRes;

        CODE(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }
    }
}
