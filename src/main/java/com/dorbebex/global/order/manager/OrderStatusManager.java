/*
 * Maps the raw payment method, order status and payment status of an order into one display state,
 * which carries its own code, label string and icon. resolveStatus depends only on its three
 * integer arguments, and callers read stringRes and drawableRes from the result.
 */
package com.dorbebex.global.order.manager;

import com.dorbebex.global.R;

/**
 * 订单状态管理类
 *
 */
public final class OrderStatusManager {
    /**
     * 订单内状态的枚举
     */
    public enum IN_ORDER_STATUS {
        // 待付款
        PAYMENT_PENDING(1, R.string.order_status_payment_pending, R.drawable.order_status_payment_pending),
        // 已付款
        PAYMENT_DONE(2, R.string.order_status_payment_done, R.drawable.order_status_payment_done),
        // 已发货
        SHIPPED(3, R.string.order_status_shipped, R.drawable.order_status_shipped),
        // 已完成
        COMPLETED(4, R.string.order_status_delivered, R.drawable.order_status_payment_done),
        // 已取消
        CANCELLED(5, R.string.order_status_cancelled, R.drawable.order_statue_cancelled),
        // 取消中(取消审核中)
        CANCELLING(6, R.string.order_status_cancelling, R.drawable.order_statue_cancelled),
        //订单被关闭
        PAYMENT_CLOSED(7, R.string.order_status_payment_closed, R.drawable.order_statue_cancelled),
        //订单修改处理中
        MODIFIED_PROCESSING(8, R.string.order_status_modified_processing, R.drawable.order_status_modified_processing),

        PENDING_RECEIPT(9, R.string.order_status_cod_pending_receipt, R.drawable.cod_pending_receipt),

        /**
         * Shares the cancelled label and icon; only its code sets it apart.
         */
        REJECTION(14, R.string.order_status_cancelled, R.drawable.order_statue_cancelled);

        /**
         * The numeric code of this display state, which is not the raw status passed to
         * resolveStatus: raw status 7 under method 1 resolves to COMPLETED, whose code is 4.
         */
        public int code;

        public int stringRes;

        public int drawableRes;

        IN_ORDER_STATUS(int code, int stringRes, int drawableRes) {
            this.code = code;
            this.stringRes = stringRes;
            this.drawableRes = drawableRes;
        }
    }

    /**
     * 生成内部状态
     *
     * @param method 支付类型
     * @param status 订单状态
     * @param poSts 支付状态
     * @return IN_ORDER_STATUS
     */
    public static IN_ORDER_STATUS resolveStatus(int method, int status, int poSts) {
        // Method 1, or raw status 8 under any method, uses this table; for example, method 2 with
        // status 8 gives CANCELLED. Statuses not listed here fall through to COMPLETED.
        if (method == 1 || status == 8) {
            if (status == 3 || status == 9 || status == 1 || status == 5) {
                return IN_ORDER_STATUS.PAYMENT_DONE;
            } else if (status == 7) {
                return IN_ORDER_STATUS.COMPLETED;
            } else if (status == 6) {
                return IN_ORDER_STATUS.SHIPPED;
            } else if (status == 8) {
                return IN_ORDER_STATUS.CANCELLED;
            } else if (status == 16) {
                return IN_ORDER_STATUS.CANCELLING;
            } else if (status == 17) {
                //订单修改中
                return IN_ORDER_STATUS.MODIFIED_PROCESSING;
            } else if (status == 14){
                return IN_ORDER_STATUS.REJECTION;
            }else {
                return IN_ORDER_STATUS.COMPLETED;
            }
        } else {
            // Other methods depend on poSts: method 2, poSts 1 and status 6 gives PENDING_RECEIPT,
            // while status 6 under method 1 gives SHIPPED.
            if (poSts == 1) {
                if (status == 16) {
                    return IN_ORDER_STATUS.CANCELLING;
                } else if (status == 3 || status == 9 || status == 1 || status == 5 || status == 6) {
                    return IN_ORDER_STATUS.PENDING_RECEIPT;
                } else {
                    return IN_ORDER_STATUS.PAYMENT_PENDING;
                }
            } else {
                // With any poSts other than 1, only status 12 differs from PAYMENT_PENDING.
                if(status == 12) {
                    //未支付成功订单
                    return IN_ORDER_STATUS.PAYMENT_CLOSED;
                } else {
                    return IN_ORDER_STATUS.PAYMENT_PENDING;
                }
            }
        }
    }
}
