/*
 * Holds ten strings, one per app screen, behind getters only. There are no setters or constructor
 * arguments, so the values can only be filled by code that writes the private fields directly,
 * such as by reflection. A field never filled stays null, so callers must null-check before
 * comparing.
 */
package com.android.vmalldata.bean;

public class NativeInterceptURLBean {
  private String INTERCEPT_HOME;  //首页

  private String INTERCEPT_CATEGORY;  //分类页

  private String INTERCEPT_EXPLORE;  //探索页

  private String INTERCEPT_PERSONAL;  //个人中心

  private String INTERCEPT_INFORMATION;  //信息通知

  private String INTERCEPT_SHOPPINGCART;  //购物车

  private String INTERCEPT_COUPON;  //优惠券

  private String INTERCEPT_REMARKS;  //我的评论

  private String INTERCEPT_SERVICE;  //联系客服

  private String INTERCEPT_SUBSCRIPTIONS;  //订阅预约

  public String getINTERCEPT_HOME() {
    return INTERCEPT_HOME;
  }

  public String getINTERCEPT_CATEGORY() {
    return INTERCEPT_CATEGORY;
  }

  public String getINTERCEPT_EXPLORE() {
    return INTERCEPT_EXPLORE;
  }

  public String getINTERCEPT_PERSONAL() {
    return INTERCEPT_PERSONAL;
  }

  public String getINTERCEPT_INFORMATION() {
    return INTERCEPT_INFORMATION;
  }

  public String getINTERCEPT_SHOPPINGCART() {
    return INTERCEPT_SHOPPINGCART;
  }

  public String getINTERCEPT_COUPON() {
    return INTERCEPT_COUPON;
  }

  public String getINTERCEPT_REMARKS() {
    return INTERCEPT_REMARKS;
  }

  public String getINTERCEPT_SERVICE() {
    return INTERCEPT_SERVICE;
  }

  public String getINTERCEPT_SUBSCRIPTIONS() {
    return INTERCEPT_SUBSCRIPTIONS;
  }
}
