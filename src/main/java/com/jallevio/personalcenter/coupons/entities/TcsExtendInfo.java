/*
 * Parcelable bean for one extended-service item. It holds a code, name, type, image paths, promo
 * word, two BigDecimal prices, a sales channel list, an optional Long id and a selection flag.
 * Parcel values are positional, so the Parcel constructor and writeToParcel must read and write
 * the fields in exactly the same order. A new field has to go at the same position in both. Apart
 * from parcelling, the class is plain getters and setters.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 扩展服务信息
 *
 */

public class TcsExtendInfo implements Parcelable{
    /**
     * SBOM编码
     */
    private String sbomCode;
    /**
     * 服务类型
     */
    private int serviceType;
    /**
     * 扩展服务名称
     */
    private String sbomName;
    /**
     * 商品图片url
     */
    private String defaultImagePath;
    /**
     * 标签
     */
    private String sbomPromoWord;
    /**
     * 官网价
     */
    private BigDecimal unitPrice;
    /**
     * 实际销售价
     */
    private BigDecimal orderPrice;
    /**
     * 销售渠道
     */
    private List<String> salePortalList;
    /**
     * 内部id，标识扩展服务
     */
    private Long disPrdId;
    /**
     * android本地资源名称
     */
    private String photoName;
    /**
     * 接口服务器返回的资源名称
     */
    private String photoPath;
    /**
     * Selection flag, parcelled as one byte: 1 for true, 0 for false.
     */
    private boolean isSelected;

    /**
     * Reads in the order writeToParcel writes; a mismatch shifts every later field.
     */
    protected TcsExtendInfo(Parcel in) {
        sbomCode = in.readString();
        serviceType = in.readInt();
        sbomName = in.readString();
        defaultImagePath = in.readString();
        sbomPromoWord = in.readString();
        // BigDecimal has no dedicated Parcel method, so the prices travel as Serializable and are
        // cast back.
        unitPrice = (BigDecimal) in.readSerializable();
        orderPrice = (BigDecimal) in.readSerializable();
        salePortalList = in.createStringArrayList();
        // disPrdId uses a presence byte: 0 means null and no long follows, while any other value
        // means a long follows.
        if (in.readByte() == 0) {
            disPrdId = null;
        } else {
            disPrdId = in.readLong();
        }
        photoName = in.readString();
        photoPath = in.readString();
        // Any non-zero byte reads as true.
        isSelected = in.readByte() != 0;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves every field at its default, for callers that fill the bean through setters.
     */
    public TcsExtendInfo() {
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public String getDefaultImagePath() {
        return defaultImagePath;
    }

    public void setDefaultImagePath(String defaultImagePath) {
        this.defaultImagePath = defaultImagePath;
    }

    public String getSbomPromoWord() {
        return sbomPromoWord;
    }

    public void setSbomPromoWord(String sbomPromoWord) {
        this.sbomPromoWord = sbomPromoWord;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TcsExtendInfo> CREATOR = new Parcelable.Creator<TcsExtendInfo>() {
        @Override
        public TcsExtendInfo createFromParcel(Parcel in) {
            return new TcsExtendInfo(in);
        }

        @Override
        public TcsExtendInfo[] newArray(int size) {
            return new TcsExtendInfo[size];
        }
    };

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sbomCode);
        dest.writeInt(serviceType);
        dest.writeString(sbomName);
        dest.writeString(defaultImagePath);
        dest.writeString(sbomPromoWord);
        // The order here must match the reading constructor field for field.
        dest.writeSerializable(unitPrice);
        dest.writeSerializable(orderPrice);
        dest.writeStringList(salePortalList);
        // For example, a null id writes just byte 0, while an id of 42 writes byte 1 and then long
        // 42; the reader checks the byte before deciding whether to read the long.
        if (disPrdId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(disPrdId);
        }
        dest.writeString(photoName);
        dest.writeString(photoPath);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
