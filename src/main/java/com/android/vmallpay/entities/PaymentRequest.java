/*
 * Carries a payment request of eleven string fields through a Parcel, including the merchant,
 * order, amount, callback URLs, signature data, timestamp, client version and language. Every
 * field is a String, amount included, so values pass through exactly as set. writeToParcel and the
 * Parcel constructor handle the fields in the same fixed order.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRequest implements Parcelable {
    public String merchantId;
    public String orderNo;
    public String amount;
    public String currency;
    public String notifyUrl;
    public String returnUrl;
    private String sign;
    public String signType;
    public String timestamp;
    public String clientVersion;
    public String language;

    public PaymentRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. Adding a field means adding it at the
        // same position in the constructor.
        dest.writeString(this.merchantId);
        dest.writeString(this.orderNo);
        dest.writeString(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.returnUrl);
        dest.writeString(this.sign);
        dest.writeString(this.signType);
        dest.writeString(this.timestamp);
        dest.writeString(this.clientVersion);
        dest.writeString(this.language);
    }

    /**
     * Because every value is a String, a read out of order raises no error and only moves values
     * into the wrong fields, so these lines must mirror writeToParcel line for line.
     */
    protected PaymentRequest(Parcel in) {
        this.merchantId = in.readString();
        this.orderNo = in.readString();
        this.amount = in.readString();
        this.currency = in.readString();
        this.notifyUrl = in.readString();
        this.returnUrl = in.readString();
        this.sign = in.readString();
        this.signType = in.readString();
        this.timestamp = in.readString();
        this.clientVersion = in.readString();
        this.language = in.readString();
    }

    public static final Parcelable.Creator<PaymentRequest> CREATOR = new Parcelable.Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel source) {
            return new PaymentRequest(source);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };
}
