/*
 * Parcelable gift item with price, codes, quantity, photo, attributes, stock and a
 * cash-on-delivery flag. writeToParcel and the Parcel constructor handle eleven values in one
 * fixed order, so both must change together.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GiftInfo implements Parcelable {


    /**
     * True only when isCod is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean canSupportCOD() {
        return TextUtils.equals(getIsCod(), "1");
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };
    private int inventory;//0:无库存

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    private String isCod;//是否支持货到付款0不支持1支持
    private Long disPrdId;

    public Long getDisPrdId() {
        return disPrdId;
    }

    public String getSbomName() {
        return sbomName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps the boxed Long and allows null, which a primitive writeLong could not
        // carry.
        dest.writeValue(disPrdId);
        dest.writeString(sbomName);
        // BigDecimal has no dedicated parcel type, so it goes through Java serialization, and
        // readSerializable restores it at the same position.
        dest.writeSerializable(price);
        dest.writeString(sbomAbbr);
        dest.writeString(sbomCode);
        dest.writeValue(quantity);
        dest.writeString(photoName);
        dest.writeString(photoPath);
        // writeList writes each GbomAttr through writeValue, which serializes it because GbomAttr
        // is Serializable.
        dest.writeList(gbomAttrList);
        // inventory as a primitive int and isCod as a string come last, matching the last two
        // reads.
        dest.writeInt(this.inventory);
        dest.writeString(isCod);


    }

    public GiftInfo() {
    }

    protected GiftInfo(Parcel in) {
        // The casts mirror the writeValue calls; a null written for disPrdId or quantity reads
        // back as null.
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.sbomName = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.sbomAbbr = in.readString();
        this.sbomCode = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());

        this.photoName = in.readString();
        this.photoPath = in.readString();

        // readList fills a fresh list, so an unparcelled gift never has a null attribute list.
        gbomAttrList = new ArrayList<GbomAttr>();
        in.readList(gbomAttrList, GbomAttr.class.getClassLoader());

        this.inventory = in.readInt();
        this.isCod = in.readString();

    }

    private String sbomName;//商品名字
    private BigDecimal price;//商品价格
    private String sbomAbbr;//商品外码
    private String sbomCode;//商品编码
    private Integer quantity;//数量
    private String photoName;//图片外码
    private String photoPath;//图片路径
    private List<GbomAttr> gbomAttrList;//商品属性

}
