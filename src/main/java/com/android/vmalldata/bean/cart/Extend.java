/*
 * Groups the add-on service packages of one service type for a main cart item: the main sbomCode,
 * the list of candidate CartSbomExtendInfo packages, and the selected package with its SKU id. The
 * only constructor sets the service type. Accessors for the selection and the type use a query
 * prefix, while the list and main code use get. getExtendsSbomList creates the list on first use,
 * so it never returns null.
 */
package com.android.vmalldata.bean.cart;

import java.util.ArrayList;
import java.util.List;

public class Extend {
    /**
     * sbomCode编码
     */
    private String mainSbomCode;
    /**
     * 选中的sbom套包
     */
    private CartSbomExtendInfo selectSbomExtend;
    private String selectSbomSkuId;
    /**
     * 服务类型:   1 延保 6 意外险 15 心无忧
     */
    private Integer serviceType = -1;
    /**
     * 延保套包列表
     */
    private ArrayList<Extend> setExtendLists;
    /**
     * 多个套包对象存储
     */
    private List<CartSbomExtendInfo> extendsSbomList;

    public Extend(Integer serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Each call appends one blank CartSbomExtendInfo, so two calls leave two placeholders. Each
     * blank reports serviceType 1 whatever this Extend's own type is.
     */
    public void initData() {
        if (extendsSbomList == null) {
            extendsSbomList = new ArrayList<>();
        }
        extendsSbomList.add(new CartSbomExtendInfo());
    }

    public String querySelectSbomSkuId() {
        return selectSbomSkuId;
    }

    public void setSelectSbomSkuId(String selectSbomSkuId) {
        this.selectSbomSkuId = selectSbomSkuId;
    }

    public Integer queryServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public CartSbomExtendInfo querySelectSbomExtend() {
        return selectSbomExtend;
    }

    public void setSelectSbomExtend(CartSbomExtendInfo selectSbomExtend) {
        this.selectSbomExtend = selectSbomExtend;
    }

    public String getMainSbomCode() {
        return mainSbomCode;
    }

    public void setMainSbomCode(String mainSbomCode) {
        this.mainSbomCode = mainSbomCode;
    }

    /**
     * Creates and keeps an empty list when none is set, so a caller can add to the returned list
     * directly.
     */
    public List<CartSbomExtendInfo> getExtendsSbomList() {
        if (extendsSbomList == null) {
            this.extendsSbomList = new ArrayList<>();
        }
        return extendsSbomList;
    }

    public void setExtendsSbomList(List<CartSbomExtendInfo> extendsSbomList) {
        this.extendsSbomList = extendsSbomList;
    }

    @Override
    public String toString() {
        return "Extend{" +
                "mainSbomCode='" + mainSbomCode + '\'' +
                ", selectSbomExtend=" + selectSbomExtend +
                ", selectSbomSkuId='" + selectSbomSkuId + '\'' +
                ", serviceType=" + serviceType +
                ", setExtendLists=" + setExtendLists +
                ", extendsSbomList=" + extendsSbomList +
                '}';
    }

}
