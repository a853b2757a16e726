/*
 * Adds a gift code to the product fields inherited from Merchandise and parcels that code alone.
 * writeToParcel writes one string, and the Parcel constructor, called by CREATOR, reads it back.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftVO extends Merchandise implements Parcelable {
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
	
	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this parcel needs a matching read in the Parcel constructor at the
        // same position.
        dest.writeString(this.giftCode);
    }

    public GiftVO() {
    }

    protected GiftVO(Parcel in) {
        this.giftCode = in.readString();
    }

    public static final Parcelable.Creator<GiftVO> CREATOR = new Parcelable.Creator<GiftVO>() {
        @Override
        public GiftVO createFromParcel(Parcel source) {
            return new GiftVO(source);
        }

        @Override
        public GiftVO[] newArray(int size) {
            return new GiftVO[size];
        }
    };
}
