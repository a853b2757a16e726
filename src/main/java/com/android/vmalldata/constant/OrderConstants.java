/*
 * Order-related constants held in an interface, so every field is implicitly public, static and
 * final, and any implementer inherits them. They cover order types, invoice types, request and
 * result codes, order and payment statuses, product availability and bundle keys. Some codes exist
 * as both a String and an int. Many int values repeat across groups, so a value only has meaning
 * together with the group of constants it came from.
 */
package com.android.vmalldata.constant;

public interface OrderConstants {

    /**
     * Most order types here are Strings, but ORDER_TYPE_RUSH_BUY and the group at the end are
     * ints. For example, ORDER_TYPE_REQ_DEPOSIT "18" and ORDER_TYPE_DEPOSIT 18 hold the same
     * number in different types, so convert one before comparing.
     */
    String ORDER_TYPE_VCODE = "16";

    String ORDER_TYPE_REQ_DEPOSIT = "18";

    /**
     * 秒杀
     */
    int ORDER_TYPE_RUSH_BUY = 17;

    String ORDER_TYPE_BARGAIN = "34";

    /**
     * service order type : guest buy
     */
    String ORDER_TYPE_GUEST_BUY = "24";

    /**
     * 普通订单
     */
    String ORDER_TYPE_ORDINARY = "0";

    /**
     * 全部配送方式
     */
    String DELIVERY_ID_ALL = "0";

    int INVOICE_SELECT_REQUESTCODE = 5;
    /**
     * Invoice type codes are Strings and are not consecutive ("0", "1", "3", "50", "51"), so match
     * them exactly.
     */
    String INVOICE_TYPE_NOT_SUPPORT = "0";
    String INVOICE_TYPE_PERSONAL_PAPER = "1";
    String INVOICE_TYPE_PERSONAL_ELECTRONIC = "50";
    String INVOICE_TYPE_BUSINESS_PAPER = "3";
    String INVOICE_TYPE_BUSINESS_ELECTRONIC = "51";

    String TRACK_ORDER_LOGISTICS_LOGS = "TRACK_ORDER_LOGISTICS_LOGS";
    String TRACK_ORDER_OPERATOR_LOGS = "TRACK_ORDER_OPERATOR_LOGS";
    String DELIVERY_ID = "deliveryID";
    String CITY_ID = "cityid";
    String ORDER_PRICE = "orderPrice";
    String TOTAL_WEIGHT = "totalWeight";
    String SHIPPING_ADDRESS_ZIP_CODE = "shippingAddressZipCode";

    /**
     * Request and result codes overlap. SELECT_COUPON_REQUEST_CODE and
     * RESULT_CODE_PRESS_BACK_FROM_ADDRESS are both 4, and RESULT_CODE_SELECT_ADD_ADDRESS and
     * EDIT_GUEST_DELIVERY_ADDRESS_REQUEST_CODE are both 6. Tell requests and results apart before
     * switching on the number.
     */
    int ORDER_CANCEL_ALIVE = 1;
    int ADD_ADDRESS_REQUEST_CODE = 0;
    int ADD_NEW_ADDRESS_REQUEST_CODE = 1;
    int RESULT_CODE_SELECT_INVOICE = 2;
    int RESULT_SELECT_COUPON = 3;
    int SELECT_COUPON_REQUEST_CODE = 4;
    int RESULT_CODE_PRESS_BACK_FROM_ADDRESS = 4;
    int RESULT_CODE_SELECT_ADDRESS = 5;
    int RESULT_CODE_SELECT_ADD_ADDRESS = 6;
    int EDIT_GUEST_DELIVERY_ADDRESS_REQUEST_CODE = 6;
    int EDIT_GUEST_BILLING_ADDRESS_REQUEST_CODE = 7;
    int ADD_GUEST_DELIVERY_ADDRESS_REQUEST_CODE = 8;
    int ADD_GUEST_BILLING_ADDRESS_REQUEST_CODE = 9;

    /**
     * Return and replace support flags, where "3" is the value that covers both.
     */
    String RMA_SUPPORT_ONLY_RETURN = "1";
    String RMA_SUPPORT_ONLY_REPLACE = "2";
    String RMA_SUPPORT_ALL = "3";

    String SALE_PORTAL_APP = "3";

    /**
     * detail params
     */
    String ORDER_POINT_IF_HIS_DETAIL = "ifHisDetail";
    /**
     * 0: do not need his detail
     */
    String ORDER_POINT_NO_HIS_DETAIL = "0";

    String ORDER_POINT_PAGE_NUM = "pageNum";
    String ORDER_POINT_PAGE_SIZE = "pageSize";
    /**
     * 分页参数第一页
     */
    String ORDER_POINT_PAGE_NUM_FIRST_PAGE = "1";
    String ORDER_POINT_PAGE_SIZE_THREE = "3";

    /**
     * points use mode :
     */
    String POINT_ENABLED_WHEN_CREATING_ORDER = "1";
    String POINT_ENABLED_WHEN_LOTTERY = "2";

    String PAY_BALANCE_TIME_OUT = "3";
    int BALANCE_DEFINED = 2;
    String ORDER_DETAIL_ENABLE_TO_PAY_BALANCE = "1";

    String ORDER_DETAIL_PAGE_PAY_BUTTON_STATUS = "order_detail_page_pay_button_status";

    String ORDER_DETAIL_CANCELED_KEY = "ORDER_DETAIL_CANCELED_KEY";

    int ORDER_DETAIL_REQ_CODE = 100;
    int ORDER_DETAIL_RESULT_CODE = 101;

    /**
     * Bundle key for coupon
     */
    String COUPON_PAGE_NEED_BUILD_ORDER = "COUPON_PAGE_NEED_BUILD_ORDER";
    String REFRESH_COUPON_DISCOUNT_NEED_BUILD_ORDER = "REFRESH_COUPON_DISCOUNT_NEED_BUILD_ORDER";

    /**
     * points status
     */
    String REFRESH_POINT_PAY_NEED_BUILD_ORDER = "REFRESH_POINT_PAY_NEED_BUILD_ORDER";

    /**
     * These also reuse values: BILLINGREQUESTCODE is 3 like RESULT_SELECT_COUPON, and
     * SHIPPINGREQDUESTCODE is 2 like RESULT_CODE_SELECT_INVOICE.
     */
    int BILLINGREQUESTCODE = 3;
    int SHIPPINGREQDUESTCODE = 2;

    /**
     * Order statuses run from 1 to 17 in steps of one.
     */
    int ORDER_STATUS_PENDING = 1;
    int ORDER_STATUS_WAITING_APPROVING = 2;
    int ORDER_STATUS_APPROVED = 3;
    int ORDER_STATUS_NOT_APPROVED = 4;
    int ORDER_STATUS_WAITING_DELIVERY = 5;
    int ORDER_STATUS_SHIPPED = 6;
    int ORDER_STATUS_COMPLETED = 7;
    int ORDER_STATUS_CANCELLED = 8;
    int ORDER_STATUS_OUTING_WAREHOUSE = 9;
    int ORDER_STATUS_PART_PRDS_OUTING_WAREHOUSE = 10;
    int ORDER_STATUS_PART_PRDS_SHIPPED = 11;
    int ORDER_STATUS_PAYMENT_CLOSED = 12;
    int ORDER_STATUS_CANCELLED_AND_REFUND = 13;
    int ORDER_STATUS_USER_REJECTED = 14;
    int ORDER_STATUS_LOGISTICS_LOST = 15;
    int ORDER_STATUS_CANCELLING = 16;
    int ORDER_STATUS_MODIFIED_PROCESSING = 17;

    /*
     * Payment status: have paid all 1, no pay 2, have paid part 3
     */
    int PAYMENT_STATUS_HAVE_PAID_ALL = 1;
    int PAYMENT_STATUS_NO_PAY = 2;
    int PAYMENT_STATUS_HAVE_PAID_PART = 3;
    /**
     *  payment dealing
     */
    int PAYMENT_STATUS_PAYMENT_DEALING = 4;

    /**
     * The cash-on-delivery payment type, in String and int forms with the same value, 3.
     */
    String PAYMENT_TYPE_COD = "3";
    int PAYMENT_TYPE_COD_INTEGER = 3;

    String ERROR_CODE_PRD_OUT_OF_STOCK = "34204";

    String ORDER_LIST_DATA_TYPE = "orderType";
    String ORDER_INVOICE_INFO = "invoiceInfo";
    String ORDER_INVOICE_OPT_TYPE = "OptType";
    /**
     * 0: is available 1: not in sale 2: invalid gift 3: invalid service
     * product 4: invalid increase purchase 5：not in sale time 6：out of stock 7：
     * exceed purchase quantity 8：exceed purchase quantity in app 9：sale portal not
     * match 10: invalid package 12: restricted regional sales
     */
    int PRD_DISABLE_STATUS_PURCHASE_ENABLE = 0;
    /**
     * These values go from 0 to 10 and then jump to 12, so no constant here is 11.
     */
    int PRD_DISABLE_STATUS_NOT_IN_SALE = 1;
    int PRD_DISABLE_STATUS_INVALID_GIFT = 2;
    int PRD_DISABLE_STATUS_INVALID_SERVICE_PRDS = 3;
    int PRD_DISABLE_STATUS_INVALID_INCREASE_PURCHASE = 4;
    int PRD_DISABLE_STATUS_NOT_IN_SALE_TIME = 5;
    int PRD_DISABLE_STATUS_OUT_OF_STOCK = 6;
    int PRD_DISABLE_STATUS_EXCEEDED_PURCHASE_LIMIT = 7;
    int PRD_DISABLE_STATUS_EXCEEDED_IN_APP_PURCHASE_LIMIT = 8;
    int SALE_PORTAL_NO_MATCH = 9;
    int PRD_DISABLE_STATUS_INVALID_PACKAGE = 10;
    int PRD_DISABLE_STATUS_RESTRICTED_REGIONAL_SALES = 12;

    /**
     * 0x0 is plain 0, and the list filter codes run from 0 to 2.
     */
    int ORDER_LIST_ALL = 0x0;
    int ORDER_LIST_UNPAID = 1;
    int ORDER_LIST_SHIPPING = 2;

    /**
     * ORDER_CANCLED (8) and ORDER_CLOSED (12) equal ORDER_STATUS_CANCELLED and
     * ORDER_STATUS_PAYMENT_CLOSED, so either name matches the same status value.
     */
    int ORDER_CANCLED = 0x8;
    int ORDER_CLOSED = 12;

    int ORDER_CANCEL_REASON = 1;

    int ORDER_DETAIL_BALANCE_IS_SURE = 1;

    /*定金订单支付状态*/
    int ORDER_DETAIL_DEPOSIT_HAS_PAID = 1;
    int ORDER_DETAIL_DEPOSIT_WATING_FOR_PAY = 2;
    int ORDER_DETAIL_DEPOSIT_PART_PAID = 3;


    /**
     * Int order types. ORDER_TYPE_GUEST_BUY_ORDER (24) and ORDER_TYPE_DEPOSIT (18) match the
     * String constants "24" and "18" above, while ORDER_TYPE_RMA is 3.
     */
    int ORDER_TYPE_RMA = 3;
    int ORDER_TYPE_GUEST_BUY_ORDER = 24;
    int ORDER_TYPE_INSURANCE_ORDER = 14;
    int ORDER_TYPE_DEPOSIT = 18;
    int ORDER_TYPE_NAME_CONTRACT_MACHINE_ORDER = 19;

}
