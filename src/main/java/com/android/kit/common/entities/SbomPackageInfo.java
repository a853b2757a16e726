/*
 * Holds one add-on package item offered with a SKU: promotion product id, name, package and unit
 * prices, code, photo, quantity, inventory and a COD flag. Instances are normally built by the
 * package-private factory instanceOfBundleSbom, which copies them from a BundleSbom. Id, name and
 * package price have no public setters, so only that path fills them. SkuInfo keeps selected
 * instances in a map keyed by the id.
 */
package com.android.kit.common.entities;

import android.text.TextUtils;

import com.ixlavik.framework.entities.GbomAttr;

import java.math.BigDecimal;
import java.util.List;

public class SbomPackageInfo {
    private long disPrdId;//促销产品标识

    private String sbomName;//商品名称

    private BigDecimal packagePrice;//配件价格

    private BigDecimal price;//SBOM临时变量，单价

    /**
     * Starts as an empty string rather than null; setSbomCode and the factory replace it with
     * whatever value they are given.
     */
    private String sbomCode = "";//SBOM编码
    private String photoName;
    private String photoPath;

    private int quantity;

    private int inventory;

    private String isCod;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getIsCod() {
        return isCod;
    }

    /**
     * True only when the flag is exactly "1"; null, empty or any other value gives false, and
     * TextUtils.equals accepts a null flag.
     */
    public boolean canSupportCOD() {
        return TextUtils.equals(getIsCod(), "1");
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public SbomPackageInfo() {

    }


    private String defaultAttrName;

    private List<GbomAttr> gbomAttrList;


    /**
     * Boxes the primitive field, so the result is never null; an unset id comes back as 0.
     */
    public Long getDisPrdId() {
        return disPrdId;
    }

    private void setData(long disPrdId, String sbomName, BigDecimal packagePrice) {
        this.disPrdId = disPrdId;
        this.sbomName = sbomName;
        this.packagePrice = packagePrice;
    }

    public String getSbomName() {
        return sbomName;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;

    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public void setGbomAttrList(List<GbomAttr> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    /**
     * Copies a BundleSbom field by field. The package price is taken from the bundle's discount
     * amount while price takes the bundle's own price, so the two can differ. Quantity passes
     * through Integer.valueOf and is unboxed into the int setter.
     */
    static SbomPackageInfo instanceOfBundleSbom(BundleSbom bundleSbom) {
        SbomPackageInfo instance = new SbomPackageInfo();
        instance.setData(bundleSbom.getDisPrdId(), bundleSbom.getName(), bundleSbom.getDiscountAmount());
        instance.setSbomCode(bundleSbom.getSbomCode());
        instance.setPhotoName(bundleSbom.getPhotoName());
        instance.setPhotoPath(bundleSbom.getPhotoPath());
        instance.setQuantity(Integer.valueOf(bundleSbom.getQuantity()));
        instance.setPrice(bundleSbom.getPrice());
        instance.setIsCod(bundleSbom.getIsCod());
        return instance;
    }

}
