/*
 * Maps return-request status codes, given as the strings "1" to "11", to display resources. Each
 * constant carries a primary title and icon, a secondary title and icon, and an actionable flag.
 * fromCode finds a constant from its string code. The two title/icon pairs are identical except
 * for SUCCESS, WAITING_REFUND and WAITING_REDELIVER, whose secondary title is exchange success.
 */
package com.android.order.entities;

import com.android.order.R;

public final class RmaStatus {

    public enum CODE {
        /**
         * Only START_A_RETURN and PASS_REVIEW set actionable to true; every other constant passes
         * false.
         */
        START_A_RETURN("1", R.string.rma_status_start_return, R.drawable.returns_list_start_icon,
            R.string.rma_status_start_return, R.drawable.returns_list_start_icon, true),

        ADMISSIBLE("2", R.string.rma_status_order_review, R.drawable.returns_list_review_icon,
            R.string.rma_status_order_review, R.drawable.returns_list_review_icon, false),

        PASS_REVIEW("3", R.string.rma_status_order_review, R.drawable.returns_list_review_pass_icon,
            R.string.rma_status_order_review, R.drawable.returns_list_review_pass_icon, true),

        SUCCESS("4", R.string.rma_status_refund_success, R.drawable.returns_list_success_icon,
            R.string.rma_status_exchange_success, R.drawable.returns_list_success_icon, false),

        VOID("5", R.string.rma_status_close, R.drawable.order_statue_cancelled,
            R.string.rma_status_close, R.drawable.order_statue_cancelled, false),

        /**
         * Several statuses share the order-review title while keeping distinct icons, for example
         * ADMISSIBLE, PASS_REVIEW, SUPPLEMENTARY_ANNEX and LOGISTICS_INFO_FILLED.
         */
        SUPPLEMENTARY_ANNEX("6", R.string.rma_status_order_review, R.drawable.order_status_modified_processing,
            R.string.rma_status_order_review, R.drawable.order_status_modified_processing, false),

        WAITING_REFUND("7", R.string.rma_status_item_accepted, R.drawable.order_status_payment_pending,
            R.string.rma_status_exchange_success, R.drawable.returns_list_success_icon, false),

        WAITING_REDELIVER("8", R.string.rma_status_item_accepted, R.drawable.order_status_shipped,
            R.string.rma_status_exchange_success, R.drawable.returns_list_success_icon, false),

        LOGISTICS_INFO_FILLED("9", R.string.rma_status_order_review, R.drawable.returns_list_review_pass_icon,
            R.string.rma_status_order_review, R.drawable.returns_list_review_pass_icon, false),

        CANCELLING_APPLICATION("10", R.string.rma_status_item_cancel_pending, R.drawable.order_statue_cancelled,
            R.string.rma_status_item_cancel_pending, R.drawable.order_statue_cancelled, false),

        WAREHOUSE_RECEIVED_RETURNS("11", R.string.rma_status_item_accepted, R.drawable.returns_list_success_icon,
            R.string.rma_status_item_accepted, R.drawable.returns_list_success_icon, false);

        /**
         * A String, not an int, so lookups compare text exactly: "01" or " 1" will not match "1".
         */
        private String code;
        public int titleResId;
        public int iconResId;
        public int secondaryTitleResId;
        public int secondaryIconResId;
        public boolean actionable;

        CODE(String code, int titleResId, int iconResId, int secondaryTitleResId, int secondaryIconResId, boolean actionable) {
            this.code = code;
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.secondaryTitleResId = secondaryTitleResId;
            this.secondaryIconResId = secondaryIconResId;
            this.actionable = actionable;
        }

        /**
         * equals is called on the constant's code, which is never null. A null argument therefore
         * matches nothing and returns null instead of throwing. Unknown codes such as "12" also
         * return null.
         */
        public static CODE fromCode(String code) {
            for (CODE status : CODE.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }

    }

}
