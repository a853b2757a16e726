/*
 * Display entry for one SKU pairing its order price data with a list of promotion rules;
 * ServiceProductResp holds a list of these. It nests SkuOrderPriceInfo through writeParcelable and
 * the rules through a typed list rebuilt with SkuPromotionRuleInfo.CREATOR.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.uikit.BaseUIData;

import java.util.List;

public class SkuDetailDispInfo extends BaseUIData implements Parcelable {
    private SkuOrderPriceInfo skuPriceInfo;
    private List<SkuPromotionRuleInfo> promoRuleList;

    public List<SkuPromotionRuleInfo> getPromoRuleList() {
        return promoRuleList;
    }

    public SkuOrderPriceInfo getSkuPriceInfo() {
        return skuPriceInfo;
    }

    public SkuDetailDispInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.skuPriceInfo, flags);
        // writeTypedList marks a null list so createTypedArrayList gives null back; an empty list
        // stays empty.
        parcel.writeTypedList(this.promoRuleList);
    }

    protected SkuDetailDispInfo(Parcel in) {
        // readParcelable uses the class name recorded by writeParcelable, so a null price info
        // comes back as null.
        this.skuPriceInfo = in.readParcelable(SkuOrderPriceInfo.class.getClassLoader());
        this.promoRuleList = in.createTypedArrayList(SkuPromotionRuleInfo.CREATOR);
    }

    public static final Creator<SkuDetailDispInfo> CREATOR = new Creator<SkuDetailDispInfo>() {
        @Override
        public SkuDetailDispInfo createFromParcel(Parcel source) {
            return new SkuDetailDispInfo(source);
        }

        @Override
        public SkuDetailDispInfo[] newArray(int size) {
            return new SkuDetailDispInfo[size];
        }
    };
}
