/*
 * Parcelable promotion rule carrying a description and a label, with a getter only for the
 * description; SkuDetailDispInfo rebuilds lists of these through CREATOR.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuPromotionRuleInfo implements Parcelable {
    private String ruleDescription;
    private String promoLabel;

    public String getRuleDescription() {
        return ruleDescription;
    }

    public SkuPromotionRuleInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.ruleDescription);
        parcel.writeString(this.promoLabel);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; swapping either side exchanges
     * description and label without error.
     */
    protected SkuPromotionRuleInfo(Parcel in) {
        this.ruleDescription = in.readString();
        this.promoLabel = in.readString();
    }

    /**
     * Used by createTypedArrayList in SkuDetailDispInfo to rebuild each list element.
     */
    public static final Creator<SkuPromotionRuleInfo> CREATOR = new Creator<SkuPromotionRuleInfo>() {
        @Override
        public SkuPromotionRuleInfo createFromParcel(Parcel source) {
            return new SkuPromotionRuleInfo(source);
        }

        @Override
        public SkuPromotionRuleInfo[] newArray(int size) {
            return new SkuPromotionRuleInfo[size];
        }
    };
}
