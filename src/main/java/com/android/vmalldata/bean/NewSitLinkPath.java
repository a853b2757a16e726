package com.android.vmalldata.bean;

/**
 * Holds thirteen page path strings, each behind a getter. Only trackOrderPath and collectionPath
 * have setters, so the other eleven can be filled only by code that writes the fields directly,
 * such as by reflection. A path never filled is null.
 */
public class NewSitLinkPath {
    /**
     * 购物车
     */
    private String cartPath;
    /**
     * 添加商品到购物车
     */
    private String addToCartPath;
    /**
     * 总部商城跳转下单
     */
    private String orderConfirmPath;
    /**
     * 个人中心我的订单页面
     */
    private String memberOrderPath;

    /**
     * 个人中心订单详情页面
     */
    private String memberOrderDetailPath;
    /**
     * 下单成功页面
     */
    private String paySuccessPath;
    /**
     * 收货地址页面
     */
    private String addressPath;

    /**
     * reviewPath, pointPath, rmaListPath and priorityPath carry no description here; like the
     * others without setters, they are read-only through this class.
     */
    private String reviewPath;

    private String pointPath;

    private String rmaListPath;

    private String priorityPath;

    /**
     * 物流查询页面
     */
    private String trackOrderPath;

    /**
     * collectionPath carries no description; it stays null until set or filled.
     */
    private String collectionPath;

    public String getCartPath() {
        return cartPath;
    }

    public String getAddToCartPath() {
        return addToCartPath;
    }

    public String getOrderConfirmPath() {
        return orderConfirmPath;
    }

    public String getPaySuccessPath() {
        return paySuccessPath;
    }

    public String getMemberOrderPath() {
        return memberOrderPath;
    }

    public String getMemberOrderDetailPath() {
        return memberOrderDetailPath;
    }

    public String getAddressPath() {
        return addressPath;
    }

    public String getReviewPath() {
        return reviewPath;
    }

    public String getPointPath() {
        return pointPath;
    }

    public String getRmaListPath() {
        return rmaListPath;
    }

    public String getPriorityPath() {
        return priorityPath;
    }

    public String getTrackOrderPath() {
        return trackOrderPath;
    }

    public void setTrackOrderPath(String trackOrderPath) {
        this.trackOrderPath = trackOrderPath;
    }

    public String getCollectionPath() {
        return collectionPath;
    }

    public void setCollectionPath(String collectionPath) {
        this.collectionPath = collectionPath;
    }
}
