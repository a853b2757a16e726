/*
 * Carries a cart report: the flat list of SKU codes and one SKUGroupBean per group, both given to
 * the constructor.
 */
package com.android.kit.common.entities;

import java.util.List;

/**
 * 购物车上报购物车实体
 */
public class ReportCartBean {

    /**
     * SKUCode : ["a7d195a0e9e147bd94ef355233463497","3d1e33e3144345d7b5b85f7e5e2fc933"]
     * SKUGroup : [{"SKUCode":"a7d195a0e9e147bd94ef355233463497","packageCode":"","packageSKUCode":[],"colSKU":[] ,"giftSKUCode":[]}]
     */

    private List<String> SKUCode;
    /**
     * Field names keep the same spelling as the keys in the sample above, including the upper-case
     * SKU prefix.
     */
    private List<SKUGroupBean> SKUGroup;

    /**
     * Stores both lists as given, without copying them.
     */
    public ReportCartBean(List<String> SKUCode, List<SKUGroupBean> SKUGroup) {
        this.SKUCode = SKUCode;
        this.SKUGroup = SKUGroup;
    }

    public List<String> getSKUCode() {
        return SKUCode;
    }

    public void setSKUCode(List<String> SKUCode) {
        this.SKUCode = SKUCode;
    }

    public List<SKUGroupBean> getSKUGroup() {
        return SKUGroup;
    }

    public void setSKUGroup(List<SKUGroupBean> SKUGroup) {
        this.SKUGroup = SKUGroup;
    }


}
