/*
 * Holds one add-on service package that can be attached to a cart item: its codes, name, current
 * and original price, disPrdId, sale portal list and privilege code. The serviceType field picks
 * the kind of package. isExtend, isAccident and isCareU each compare it with one fixed code (1, 6
 * or 15), so at most one of them is true, and none is for any other value. Everything else is
 * plain get/set state, and toString prints all nine fields.
 */
package com.android.vmalldata.bean.cart;

import java.math.BigDecimal;
import java.util.List;

public class CartSbomExtendInfo {

    private String sbomCode;
    private String sbomId;
    /**
     * Starts at 1, so a new instance reports isExtend() true until a setter changes it, as with
     * the blank entries Extend.initData adds.
     */
    private int serviceType = 1;
    private String sbomName;
    private BigDecimal price;
    private BigDecimal originPrice;
    private String disPrdId;
    private List<String> salePortalList;
    private String privilegeCode;

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    /**
     * The field is a primitive int, so this getter boxes it and never returns null.
     */
    public Integer getServiceType() {
        return serviceType;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

    /**
     * 是否延保
     *
     * @return true：延保，false：非延保
     */
    public boolean isExtend() {
        // Example: a default instance has serviceType 1 and returns true; after setServiceType(6)
        // this returns false and isAccident() returns true.
        return this.serviceType == 1;
    }

    /**
     * 是否意外险
     */
    public boolean isAccident() {
        return this.serviceType == 6;
    }

    /**
     * 是否心无忧
     */
    public boolean isCareU() {
        return this.serviceType == 15;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    @Override
    public String toString() {
        // The label text differs from the class name, so look for "SbomExtendInfo" when searching
        // logs.
        return "SbomExtendInfo{" +
                "sbomCode='" + sbomCode + '\'' +
                ", sbomId='" + sbomId + '\'' +
                ", serviceType=" + serviceType +
                ", sbomName='" + sbomName + '\'' +
                ", price=" + price +
                ", originPrice=" + originPrice +
                ", disPrdId='" + disPrdId + '\'' +
                ", salePortalList=" + salePortalList +
                ", privilegeCode='" + privilegeCode + '\'' +
                '}';
    }
}
