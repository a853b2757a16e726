/*
 * Holds the price and display data for one SKU in an order and can be passed between Android
 * components as a Parcelable. The only code shown that fills the fields is the Parcel constructor,
 * which must read in the same order writeToParcel writes. The price getters return zero in place
 * of null, and isSupportAppForSale checks the sale-portal list for one code.
 */
package com.android.vmalldata.bean.uikit;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

public class SkuOrderPriceInfo extends BaseUIData implements Parcelable {
    private BigDecimal orderPrice;

    private String photoPath;// 图片路径，和图片名组合使用

    private String photoName;// 图片名称，和图片路径组合使用

    private Long disPrdId;// 商品id

    private BigDecimal unitPrice;// 单价价格

    private String promotionWord;// 促销词

    private String promoLabel;// 促销角标

    private String sbomCode;

    private String priceMode;

    private List<String> salePortals;

    private String sbomPromoWord;

    private String sbomMicroPromoWord;

    private String sbomAbbr;

    private String sbomName;

    private String disPrdStatus;

    public BigDecimal getOrderPrice() {
        // Returns a new zero BigDecimal when the field is null, so callers can add or compare
        // without a null check; each such call creates a fresh object.
        return orderPrice != null ? orderPrice : new BigDecimal(0);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice != null ? unitPrice : new BigDecimal(0);
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public String getSbomName() {
        return sbomName;
    }

    /**
     * True only when BaseUtils.isListEmpty reports the list as non-empty and the list contains the
     * exact string "3"; a padded value such as " 3" does not match.
     */
    public boolean isSupportAppForSale() {
        return !BaseUtils.isListEmpty(salePortals) && salePortals.contains("3");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeSerializable(this.orderPrice);
        dest.writeSerializable(this.unitPrice);
        dest.writeString(this.sbomPromoWord);
        dest.writeString(this.sbomMicroPromoWord);
        dest.writeString(this.promotionWord);
        dest.writeString(this.promoLabel);
        dest.writeString(this.sbomCode);
        dest.writeString(this.priceMode);
        dest.writeStringList(this.salePortals);
        // writeValue stores the boxed Long with a type tag, so a null id comes back as null.
        dest.writeValue(this.disPrdId);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
        dest.writeString(this.sbomName);
        dest.writeString(this.sbomAbbr);
        dest.writeString(this.disPrdStatus);
    }

    protected SkuOrderPriceInfo(Parcel in) {
        // BigDecimal is Serializable, so readSerializable rebuilds each price, and a null written
        // by writeSerializable reads back as null.
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.unitPrice = (BigDecimal) in.readSerializable();
        this.sbomPromoWord = in.readString();
        this.sbomMicroPromoWord = in.readString();
        this.promotionWord = in.readString();
        this.promoLabel = in.readString();
        this.sbomCode = in.readString();
        this.priceMode = in.readString();
        // createStringArrayList mirrors the writeStringList call and yields an ArrayList, or null
        // if a null list was written.
        this.salePortals = in.createStringArrayList();
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.photoPath = in.readString();
        this.photoName = in.readString();
        this.sbomName = in.readString();
        this.sbomAbbr = in.readString();
        this.disPrdStatus = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<SkuOrderPriceInfo> CREATOR = new Creator<SkuOrderPriceInfo>() {
        @Override
        public SkuOrderPriceInfo createFromParcel(Parcel source) {
            return new SkuOrderPriceInfo(source);
        }

        @Override
        public SkuOrderPriceInfo[] newArray(int size) {
            return new SkuOrderPriceInfo[size];
        }
    };
}
