/*
 * Holds a product's basic detail data on top of the request ids from ProductInfoBaseEntity. This
 * covers names, limits, type flags, carrier data, the SKU list, attribute mappings and the
 * per-attribute SKU groups. getSkuInfoWithCode looks up one SKU in sbomList, and isDepositProduct
 * tests productType. getPrdId reads the inherited requestPrdId, the same value that
 * obtainRequestPrdId returns.
 */
package com.android.kit.common.entities;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 产品详情基本信息实体类
 */
public class ProductBasicInfoEntity extends ProductInfoBaseEntity {
    private String name; // 产品名称（sku last时用）
    private String briefName; // 产品简称

    private String currentTime; // 系统时间

    /**
     * 限购数量
     */
    private Integer limitedQuantity;

    // 产品类型
    private Integer productType;
    /**
     * 是否是虚拟商品 （0:非虚拟商品,1:虚拟商品）
     */
    private Integer isVirtual;
    /**
     * CHN 出货门店
     */
    private String seCode;// 服务实体code
    /**
     * CHN 服务实体
     */
    private String carrierCode;
    /**
     * CHN 服务实体名称
     */
    private String carrierName;

    private List<SkuInfo> sbomList; // sku集合

    private Map<String, List<SimpleGbomAttr>> gbomAttrMappings;

    //sku 信息集合及筛选信息集合
    private ArrayList<DisplaySkuAttr> skuAttrValueList;

    public ProductBasicInfoEntity() {
    }

    /**
     * Sets only the requested product id; the requested SKU code stays null.
     */
    public ProductBasicInfoEntity(String prdId) {
        requestPrdId = prdId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getPrdId() {
        return requestPrdId;
    }

    public Integer getLimitedQuantity() {
        return limitedQuantity;
    }

    public List<SkuInfo> getSbomList() {
        return sbomList;
    }

    public void setSbomList(List<SkuInfo> sbomList) {
        this.sbomList = sbomList;
    }

    public Integer getProductType() {
        return productType;
    }

    public Map<String, List<SimpleGbomAttr>> getGbomAttrMappings() {
        return gbomAttrMappings;
    }

    public void setGbomAttrMappings(Map<String, List<SimpleGbomAttr>> map) {
        gbomAttrMappings = map;
    }


    /**
     * 设置sku属性集合
     *
     * @param skuAttrValueList sku属性集合
     */
    public void setSkuAttrValueList(ArrayList<DisplaySkuAttr> skuAttrValueList) {
        this.skuAttrValueList = skuAttrValueList;
    }

    /**
     * 获取sku属性集合
     *
     * @return sku集合
     */
    public ArrayList<DisplaySkuAttr> getSkuAttrValueList() {
        return skuAttrValueList;
    }

    /**
     * 获取制定code的sku
     *
     * @param sbomCode sku的code
     * @return sku信息，当sku code与任意的sku code都不相同时，结果为null
     */
    public SkuInfo getSkuInfoWithCode(String sbomCode) {
        // A null or empty list falls through to the final return null.
        if (!BaseUtils.isListEmpty(sbomList)) {
            for (int i = 0; i < sbomList.size(); i++) {
                SkuInfo info = sbomList.get(i);
                // Null entries are skipped rather than dereferenced.
                if (info == null) {
                    continue;
                }

                // equals is called on the argument, so sbomCode must be non-null. If codes repeat,
                // the first matching entry wins.
                if (sbomCode.equals(info.getSbomCode())) {
                    return info;
                }

            }
        }
        return null;
    }
    
    /**
     * 是否定金产品
     */
    public boolean isDepositProduct() {
        // Unboxes productType, so productType must be set before this is called. The result is
        // true only when it equals 4.
        return productType == 4;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
