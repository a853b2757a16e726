/*
 * Builds and holds a bundle offer: its code, name, stock, prices and the selectable SKUs inside
 * it. The static factory instanceOfBundleInfo copies the name and code from a BundleInfo, derives
 * the discounted total price, and converts each BundleSbom into a SbomPackageInfo. Prices start at
 * zero and sbomCode at an empty string, so readers get non-null defaults until values are set.
 */
package com.android.kit.common.entities;

import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 套壳机信息
 */

public class Package {

    private String packageCode; // 套壳机code

    private String name; // 套壳机名

    private int inventory; // 套壳机库存

    /**
     * Defaults to zero. instanceOfBundleInfo keeps zero when the bundle has no original price.
     */
    private BigDecimal packageTotalPrice = new BigDecimal(0); // 套壳机优惠后的价格

    private BigDecimal totalPrice = new BigDecimal(0); // 包的价格为SKU价格（可选）+零售价

    private String sbomCode = "";

    private String carrierCode;

    private BigDecimal packagePrice = new BigDecimal(0); // 套壳机零售价

    private List<SbomPackageInfo> packageList; // 套壳机内可选商品

    /**
     * Package-private factory, and bundleInfo must be non-null. The total is the original price
     * minus the discount total, e.g. 100 - 15 = 85. With no discount it is the original price.
     */
    static Package instanceOfBundleInfo(BundleInfo bundleInfo) {
        Package pckage = new Package();
        pckage.setName(bundleInfo.getName());
        pckage.setPackageCode(bundleInfo.getBundleCode());
        if (bundleInfo.getOriginalPrice() != null) {
            BigDecimal discountTotalAmount = bundleInfo.getDiscountTotalAmount();
            if (discountTotalAmount != null) {
                pckage.setPackageTotalPrice(bundleInfo.getOriginalPrice().subtract(discountTotalAmount));
            } else {
                pckage.setPackageTotalPrice(bundleInfo.getOriginalPrice());
            }
        }
        // Runs last, and leaves packageList null when the bundle has no SKUs.
        pckage.setPackageListByBundleSbom(bundleInfo.getSbomList());
        return pckage;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageCode() {
        return packageCode;
    }

    void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public BigDecimal getPackageTotalPrice() {
        return packageTotalPrice;
    }

    void setPackageTotalPrice(BigDecimal packageTotalPrice) {
        this.packageTotalPrice = packageTotalPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }

    public List<SbomPackageInfo> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<SbomPackageInfo> packageList) {
        this.packageList = packageList;
    }

    // 将bundle sbom转换成包装机内的SbomPackageInfo
    private void setPackageListByBundleSbom(List<BundleSbom> bundleSboms) {
        // A null or empty input returns early and leaves packageList as it was, which is null on a
        // fresh instance.
        if (BaseUtils.isListEmpty(bundleSboms)) {
            return;
        }
        List<SbomPackageInfo> sbomPackageInfoList = new ArrayList<>();
        for (BundleSbom bundleSbom : bundleSboms) {
            SbomPackageInfo sbomPackageInfos = SbomPackageInfo.instanceOfBundleSbom(bundleSbom);
            sbomPackageInfoList.add(sbomPackageInfos);
        }
        // Replaces the list as a whole. It holds one entry per BundleSbom, in input order.
        this.packageList = sbomPackageInfoList;
    }
}
