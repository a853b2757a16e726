/*
 * Describes one payment channel, with its code, name, type, description and supported banks, and
 * carries it through a Parcel. The five fields are written and read in one fixed order, with the
 * bank list in the middle.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentConfVO implements Parcelable {

    /**
     * 支付渠道编码
     */
    public String payCode;
    /**
     * 支付渠道名称
     */
    private String payName;
    /**
     * 支持银行列表
     */
    public List<BankConfVO> banks;
    /**
     * 支付类型
     */
    public String payType;
    /**
     * 支付描述
     */
    public String payDesc;

    public PaymentConfVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payCode);
        dest.writeString(this.payName);
        // writeList stores each bank together with its class, which is why the reader passes
        // BankConfVO's class loader.
        dest.writeList(this.banks);
        dest.writeString(this.payType);
        dest.writeString(this.payDesc);
    }

    protected PaymentConfVO(Parcel in) {
        this.payCode = in.readString();
        this.payName = in.readString();
        // readList appends into an existing list, so one is created first. A null list is written
        // as a -1 count, reads no items and comes back as an empty list rather than null.
        this.banks=new ArrayList<>();
        in.readList(this.banks, BankConfVO.class.getClassLoader());
        this.payType = in.readString();
        this.payDesc = in.readString();
    }

    public static final Parcelable.Creator<PaymentConfVO> CREATOR = new Parcelable.Creator<PaymentConfVO>() {
        @Override
        public PaymentConfVO createFromParcel(Parcel source) {
            return new PaymentConfVO(source);
        }

        @Override
        public PaymentConfVO[] newArray(int size) {
            return new PaymentConfVO[size];
        }
    };
}
