/*
 * Request body for querying coupons over a list of sbom codes, with two int switches. The switches
 * are plain ints with no range check and default to 0, while sbom stays null until set.
 */
package com.jallevio.product.entities;

import java.util.List;

/**
 * 获取sbom下的优惠券请求使用类
 */
public class QueryCouponBySbomReq {

    //是否过滤已用过的
    private int isFilterRepeat;
    //是否返回优惠金额
    private int isReturnDiscount;
    //sbom列表
    private List<String> sbom;

    public int getIsFilterRepeat() {
        return isFilterRepeat;
    }

    public void setIsFilterRepeat(int isFilterRepeat) {
        this.isFilterRepeat = isFilterRepeat;
    }

    public List<String> getSbom() {
        return sbom;
    }

    public void setSbom(List<String> sbom) {
        this.sbom = sbom;
    }

    public int getIsReturnDiscount() {
        return isReturnDiscount;
    }

    public void setIsReturnDiscount(int isReturnDiscount) {
        this.isReturnDiscount = isReturnDiscount;
    }
}
