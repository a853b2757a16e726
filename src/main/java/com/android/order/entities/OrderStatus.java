/*
 * Maps numeric order status codes to a display label and a drawable resource. Each constant holds
 * its code, label and icon, and fromCode turns an int code into its constant. Codes are not
 * contiguous: 10, 11 and 13 have no constant.
 */
package com.android.order.entities;

import com.android.order.R;

public final class OrderStatus {

    public enum CODE {
        /**
         * Several statuses share one drawable. For example, PENDING, CANCELED and REJECTION all
         * use the cancel-success icon.
         */
        PENDING(1, "PENDING", R.drawable.order_status_cancel_success),
        CONFIRMING(2, "CONFIRMING", R.drawable.order_status_payment_pending),
        ORDER_CONFIRMED(3, "ORDER CONFIRMED", R.drawable.order_status_payment_pending),
        AUDIT_FAILED(4, "AUDIT FAILED", R.drawable.order_status_payment_pending),
        PENDING_DELIVERY(5, "PENDING DELIVERY", R.drawable.order_status_payment_pending),
        DELIVERED(6, "DELIVERED", R.drawable.order_status_payment_done),
        COMPLETED(7, "COMPLETED", R.drawable.order_status_payment_done),
        CANCELED(8, "CANCELED", R.drawable.order_status_cancel_success),
        DELIVERY_OF_CARGO(9, "DELIVERY OF CARGO", R.drawable.order_status_payment_pending),
        EXCHANGE_CLOSED(12, "EXCHANGE CLOSED", R.drawable.order_status_payment_pending),
        REJECTION(14, "REJECTION", R.drawable.order_status_cancel_success),
        LOGISTICS_LOSS(15, "LOGISTICS LOSS", R.drawable.order_status_payment_pending),
        CANCELLING(16, "CANCELLING", R.drawable.order_status_payment_pending),
        MODIFIED_PROCESSING(17, "MODIFIED PROCESSING", R.drawable.order_status_payment_pending);

        public int code;
        private String label;
        private int iconResId;

        CODE(int code, String label, int iconResId) {
            this.code = code;
            this.label = label;
            this.iconResId = iconResId;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; the codes are distinct, so at most one matches. An unknown code such as 10
         * returns null, so callers must check the result before use.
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
