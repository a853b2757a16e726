/*
 * Turns an order's raw payment, order and cash-on-delivery codes into one display status, and each
 * status carries its own numeric code, a label string resource and an icon resource. resolveStatus
 * chooses the status in three ways. A paid order, or any order with order code 8, is mapped by its
 * order code. An unpaid cash-on-delivery order has its own mapping. Any other unpaid order is
 * either closed (order code 12) or pending payment.
 */
package com.android.order.manager;

import com.android.order.R;

public final class OrderStatusManager {

	/**
	 * A constant's code is its own numbering and is not the raw order code that resolveStatus
	 * switches on. For example, raw order code 8 maps to CANCELLED, whose code is 5.
	 */
	public static enum IN_ORDER_STATUS {
		 PAYMENT_PENDING(1,R.string.order_status_payment_pending,R.drawable.order_status_payment_pending)
		,PAYMENT_DONE(2,R.string.order_status_payment_done,R.drawable.order_status_payment_done)
		,SHIPPED(3,R.string.order_status_shipped,R.drawable.order_status_shipped)
		,COMPLETED(4,R.string.order_status_delivered,R.drawable.order_status_payment_done)
		,CANCELLED(5,R.string.order_status_cancelled,R.drawable.order_statue_cancelled)
		,CANCELLING(6,R.string.order_status_cancelling,R.drawable.order_statue_cancelled)
		,PAYMENT_CLOSED(7,R.string.order_status_payment_closed,R.drawable.order_statue_cancelled)
		,MODIFIED_PROCESSING(8,R.string.order_status_modified_processing, R.drawable.order_status_modified_processing)
		,PENDING_RECEIPT(9,R.string.order_status_cod_pending_receipt,R.drawable.cod_pending_receipt)
		,REJECTION(14,R.string.order_status_cancelled,R.drawable.order_statue_cancelled)
		;

		/**
		 * These fields are public and non-final, set in the constructor and not changed anywhere
		 * in this class.
		 */
		public int code;
		public int labelRes;
		public int iconRes;

		IN_ORDER_STATUS(int code, int labelRes,int iconRes) {
			this.code = code;
			this.labelRes = labelRes;
			this.iconRes = iconRes;
		}
	}

	/** Maps the payment, order and cash-on-delivery codes to the status shown to the user. */
	public static IN_ORDER_STATUS resolveStatus(int paymentStatus, int orderStatus, int codPayment) {

		// Order code 8 enters this branch even when paymentStatus is not 1, so it always resolves
		// to CANCELLED whatever the payment and cash-on-delivery codes are.
		if (paymentStatus == 1 || orderStatus == 8) {
			switch (orderStatus) {
				case 3:
				case 9:
				case 1:
				case 5:
					return IN_ORDER_STATUS.PAYMENT_DONE;
				case 7:
					return IN_ORDER_STATUS.COMPLETED;
				case 6:
					return IN_ORDER_STATUS.SHIPPED;
				case 8:
					return IN_ORDER_STATUS.CANCELLED;
				case 16:
					return IN_ORDER_STATUS.CANCELLING;
				case 17:
					return IN_ORDER_STATUS.MODIFIED_PROCESSING;
				case 14:
					return IN_ORDER_STATUS.REJECTION;
				// A paid order with any unlisted order code falls back to COMPLETED. For example,
				// paymentStatus 1 with order code 2 gives COMPLETED.
				default:
					return IN_ORDER_STATUS.COMPLETED;
			}
		} else {
			// This branch is reached only when paymentStatus is not 1 and the order code is not 8.
			if (codPayment == 1) {
				switch (orderStatus) {
				case 16:
					return IN_ORDER_STATUS.CANCELLING;
				case 3:
				case 9:
				case 1:
				case 5:
				case 6:
					return IN_ORDER_STATUS.PENDING_RECEIPT;
				// For example, codPayment 1 with order code 7 gives PAYMENT_PENDING, while the
				// same order code on a paid order gives COMPLETED.
				default:
					return IN_ORDER_STATUS.PAYMENT_PENDING;
				}
			} else {
				// Here only order code 12 closes the order. Code 16 gives PAYMENT_PENDING here,
				// but with cash on delivery it would give CANCELLING.
				return orderStatus == 12 ? IN_ORDER_STATUS.PAYMENT_CLOSED : IN_ORDER_STATUS.PAYMENT_PENDING;
			}
		}
	}
}
