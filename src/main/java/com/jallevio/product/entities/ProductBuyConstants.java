/*
 * Integer codes for purchase-button states (1 through 10, plus 12 for the custom style), and a
 * separate group of codes for service product types.
 */
package com.jallevio.product.entities;

public class ProductBuyConstants {

    // 普通商品按钮
    public final static int STATUS_NORMAL = 1;
    // 支付成功购买按钮
    public final static int STATUS_DBANK = 2;
    // 新按钮
    public final static int STATUS_NEW = 3;
    //关怀
    public final static int STATUS_CARE_FOR = 4;
    //无按钮
    public final static int STATUS_NO_BUTTON = 5;
    // 进入延保按钮
    public final static int STATUE_EXTENDED_WARRANTY = 6;
    // 预售
    public final static int STATUS_BOOK = 7;
    // 抢购
    public final static int STATUS_RUSH_BUY = 8;
    // 即将上市
    public final static int STATUS_SALE_REMINDER = 9;
    // 定时购
    public final static int STATUS_TIMING_TO_BUY = 10;
    // 自定义样式
    public final static int CUSTOM_MODE = 12;
    /**
     * The service type codes overlap the button codes: SCREEN and STATUE_EXTENDED_WARRANTY are
     * both 6. A value must be compared only against constants of the group it came from.
     */
    public final static int SERVICE_PRODUCT_TYPE_SCREEN = 6;
    public final static int SERVICE_PRODUCT_TYPE_PRO = 15;
    public final static int SERVICE_PRODUCT_TYPE_EXTENDED = 1;
}
