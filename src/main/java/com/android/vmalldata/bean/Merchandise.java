/*
 * Holds one product line's data (SKU, attributes, name, photo, quantity and limit, prices, status
 * flags and product type) for callers to read and set, and serves as the base of GiftVO. prdType
 * takes one of the five PRD_TYPE constants. The two protected final methods act as JSON hooks that
 * subclasses call from their own readers and writers.
 */
package com.android.vmalldata.bean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GbomAttr;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldNameWriter;

public class Merchandise {
    private String skuCode;
    private String prdAttr;
    /**
     * Attribute list in GbomAttr form; there is no initialiser, so it stays null until set.
     */
    private List<GbomAttr> gbomAttrList;
    private String name;
    private String photoPath;
    private String photoName;
    /**
     * quantity is kept as text while limitQuantity is a boxed Integer, so a missing limit is null
     * rather than 0; comparing the two needs quantity parsed first.
     */
    private String quantity;
    private Integer limitQuantity;
    /**
     * Both prices are BigDecimal to keep exact decimal values; either is null until set.
     */
    private BigDecimal orderPrice;
    private BigDecimal salePrice;
    /**
     * Starts at -1, not 0, so an instance whose status was never set keeps -1.
     */
    private int disableStatus = -1;
    /**
     * Defaults to true, so a product counts as having comments unless the flag is cleared.
     */
    private boolean hasComment = true;  //是否有评论
    /**
     * Not initialised, so it is 0 until set, which equals PRD_TYPE_BUNDLE: an instance built
     * without setPrdType reads as a bundle.
     */
    private int prdType;    //0：bundle   1：bundle下的子商品  2：gift  3：正常商品  4: 增值服务
    /**
     * 是否显示Bundle标签, 仅用于购物车和生单页
     */
    private boolean showBundleTag;
    private boolean needTopDivideLine;


    /**
     * Use these constants instead of literals when setting or testing prdType; each equals the
     * code listed on that field.
     */
    public static final int PRD_TYPE_BUNDLE = 0;
    public static final int PRD_TYPE_BUNDLE_SUB_PRD = 1;
    public static final int PRD_TYPE_GIFT = 2;
    public static final int PRD_TYPE_NORMAL_PRD = 3;
    public static final int PRD_TYPE_EXTEND_PRD = 4;

    public boolean isShowBundleTag() {
        return showBundleTag;
    }

    public void setShowBundleTag(boolean showBundleTag) {
        this.showBundleTag = showBundleTag;
    }

    public boolean isNeedTopDivideLine() {
        return needTopDivideLine;
    }

    public void setNeedTopDivideLine(boolean needTopDivideLine) {
        this.needTopDivideLine = needTopDivideLine;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPrdAttr() {
        return prdAttr;
    }

    public void setPrdAttr(String prdAttr) {
        this.prdAttr = prdAttr;
    }

    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public void setGbomAttrList(List<GbomAttr> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getDisableStatus() {
        return disableStatus;
    }

    public void setDisableStatus(int disableStatus) {
        this.disableStatus = disableStatus;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public int getPrdType() {
        return prdType;
    }

    public void setPrdType(int prdType) {
        this.prdType = prdType;
    }

    /**
     * JSON hook of the subclasses' writeJson: the shared fields have no field numbers, so nothing
     * is written for them.
     */
    protected final void writeFields(Gson gson, JsonWriter out, FieldNameWriter names) throws IOException {
    }

    /**
     * JSON hook of the subclasses' readJson: a field the subclass does not know is consumed, so
     * the reader keeps its place.
     */
    protected final void readField(Gson gson, JsonReader in, int index) throws IOException {
        // skipValue consumes a whole object or array as well as a scalar, so a nested unknown
        // field still leaves the reader at the next name.
        in.skipValue();
    }
}
