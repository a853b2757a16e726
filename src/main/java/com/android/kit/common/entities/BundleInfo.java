package com.android.kit.common.entities;

import java.math.BigDecimal;
import java.util.List;

/**
 * discountTotalAmount is stored as given, not computed from sbomList or originalPrice, so it can
 * disagree with them.
 */
public class BundleInfo {
    
    /**
     * 捆绑码.
     */
    private String bundleCode;
    
    /**
     * 捆绑名称.
     */
    private String name;
    
    /**
     * 原始总价.
     */
    private BigDecimal originalPrice;
    
    /**
     * 优惠价.
     */
    private BigDecimal discountTotalAmount;
    
    /**
     * 捆绑购物车SBOM清单.
     */
    private List<BundleSbom> sbomList;

    /**
     * @return originalPrice
     */
    
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    /**
     * @return discountTotalAmount
     */
    
    public BigDecimal getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    /**
     * @return sbomList
     */
    
    public List<BundleSbom> getSbomList() {
        // Returns the stored list itself; it may be null if never set.
        return sbomList;
    }

    /**
     * @return bundleCode
     */
    
    public String getBundleCode() {
        return bundleCode;
    }

    /**
     * @return name
     */
    
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @param bundleCode the bundleCode to set
     */
    
    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    /**
     * @param originalPrice the originalPrice to set
     */
    
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * @param discountTotalAmount the discountTotalAmount to set
     */
    
    public void setDiscountTotalAmount(BigDecimal discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    /**
     * @param sbomList the sbomList to set
     */
    
    public void setSbomList(List<BundleSbom> sbomList) {
        this.sbomList = sbomList;
    }
    
    
    
}
