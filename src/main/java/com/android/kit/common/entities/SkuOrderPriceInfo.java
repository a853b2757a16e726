/*
 * Parcelable price and promotion snapshot for one SKU: order and unit prices, promotion product
 * id, code, price mode, photo, promotion texts, names, status, sale portals and an optional
 * TimingRushBuyRule. The two price getters substitute zero for null so callers can do arithmetic
 * without checks. isSupportAppForSale decides from the portal list, and the Parcel methods carry
 * every field in one shared order.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.uikit.BaseUIData;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

public class SkuOrderPriceInfo extends BaseUIData implements Parcelable {
    private BigDecimal orderPrice;
    private BigDecimal unitPrice;
    private Long disPrdId;
    private List<String> salePortals;
    private String sbomCode;
    private String priceMode;
    private String photoPath;
    private String photoName;
    private String disPrdStatus;
    private String sbomPromoWord;//商品福利标签
    private String sbomMicroPromoWord;//微促销
    private String ruleDescription;
    private String promoLabel;//营销标签
    private String promotionWord;//活动文案
    private String sbomName;
    private String sbomAbbr;
    private TimingRushBuyRule timingRushBuyRule;

    /**
     * Returns a new BigDecimal of zero, scale 0, when unset; compare results with compareTo, since
     * BigDecimal.equals treats 0 and 0.00 as different.
     */
    public BigDecimal getOrderPrice() {
        return orderPrice == null ? new BigDecimal(0) : orderPrice;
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

    /**
     * Same null-to-zero rule as getOrderPrice; each null read creates a fresh zero instance.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice == null ? new BigDecimal(0) : unitPrice;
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

    public TimingRushBuyRule getTimingRushBuyRule() {
        return timingRushBuyRule;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    /**
     * 是否支持APP可售
     */
    public boolean isSupportAppForSale() {
        // True only when the portal list is non-empty and holds the exact string "3"; for ["1",
        // "3"] it is true, for null, [] or ["1"] it is false.
        return !BaseUtils.isListEmpty(salePortals) && salePortals.contains("3");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order differs from field declaration order, so the Parcel constructor follows this
        // method, not the field list; the two must change together.
        parcel.writeSerializable(this.orderPrice);
        parcel.writeSerializable(this.unitPrice);
        parcel.writeString(this.sbomPromoWord);
        parcel.writeString(this.sbomMicroPromoWord);
        parcel.writeString(this.ruleDescription);
        parcel.writeString(this.promotionWord);
        parcel.writeString(this.promoLabel);
        parcel.writeString(this.sbomCode);
        parcel.writeString(this.priceMode);
        // writeStringList records a null list distinctly, so createStringArrayList returns null
        // for it and an empty list for an empty one.
        parcel.writeStringList(this.salePortals);
        parcel.writeParcelable(this.timingRushBuyRule, flags);
        // writeValue carries the boxed id with a type tag, so a null id survives the round trip.
        parcel.writeValue(this.disPrdId);
        parcel.writeString(this.photoPath);
        parcel.writeString(this.photoName);
        parcel.writeString(this.sbomName);
        parcel.writeString(this.sbomAbbr);
        parcel.writeString(this.disPrdStatus);
    }

    protected SkuOrderPriceInfo(Parcel in) {
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.unitPrice = (BigDecimal) in.readSerializable();
        this.sbomPromoWord = in.readString();
        this.sbomMicroPromoWord = in.readString();
        this.ruleDescription = in.readString();
        this.promotionWord = in.readString();
        this.promoLabel = in.readString();
        this.sbomCode = in.readString();
        this.priceMode = in.readString();
        this.salePortals = in.createStringArrayList();
        this.timingRushBuyRule = in.readParcelable(TimingRushBuyRule.class.getClassLoader());
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.photoPath = in.readString();
        this.photoName = in.readString();
        this.sbomName = in.readString();
        this.sbomAbbr = in.readString();
        this.disPrdStatus = in.readString();
    }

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
