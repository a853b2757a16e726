/*
 * Describes one section of products. It holds a numeric type marking the kind of floor, a name,
 * its product list, a virtual category id and a display description. The list is stored and
 * returned as given, so callers share one list object. The list reads as null, and the id as 0, if
 * they were never set.
 */
package com.dorbebex.global.home.entities;

import com.ixlavik.framework.bean.ResponseBean;

import java.util.List;

/**
 * 商品分区实体类
 */
public class RegionInfo extends ResponseBean {
    // 楼层种类标示
    private int type;

    private String name;

    private List<ProductInfo> productList;

    /**
     * A long that reads 0 when the response did not set it.
     */
    private long virtualCategoryId;

    private String displayDesc;
    
    public int obtainType() {
        return this.type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String obtainName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public List<ProductInfo> obtainProductList() {
        return this.productList;
    }
    
    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public long getVirtualCategoryId() {
        return virtualCategoryId;
    }

    public void setVirtualCategoryId(long virtualCategoryId) {
        this.virtualCategoryId = virtualCategoryId;
    }

    public String getDisplayDesc() {
        return displayDesc;
    }

    public void setDisplayDesc(String displayDesc) {
        this.displayDesc = displayDesc;
    }
}
