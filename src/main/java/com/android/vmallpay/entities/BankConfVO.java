/*
 * Holds a bank's name, code and logo for a payment channel and carries them through a Parcel.
 * writeToParcel and the Parcel constructor use the same order (name, code, logo), and that order
 * must stay aligned whenever fields change. PaymentConfVO rebuilds its bank list through CREATOR.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BankConfVO implements Parcelable {
    public String bankName;
    public String bankCode;
    private String bankLogo;

    public BankConfVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankLogo);
    }

    protected BankConfVO(Parcel in) {
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.bankLogo = in.readString();
    }

    public static final Parcelable.Creator<BankConfVO> CREATOR = new Parcelable.Creator<BankConfVO>() {
        @Override
        public BankConfVO createFromParcel(Parcel source) {
            return new BankConfVO(source);
        }

        @Override
        public BankConfVO[] newArray(int size) {
            return new BankConfVO[size];
        }
    };
}
