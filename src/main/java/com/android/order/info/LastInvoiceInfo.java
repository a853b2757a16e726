/*
 * Parcelable form of the invoice value object that adds no fields. Writing and reading both defer
 * to the superclass, so its Parcel layout is the superclass layout.
 */
package com.android.order.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.bean.InvoiceInfoVO;

public class LastInvoiceInfo extends InvoiceInfoVO implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public LastInvoiceInfo() {

    }

    protected LastInvoiceInfo(Parcel in) {
        super(in);

    }

    /**
     * Its own CREATOR makes unparceling return this subclass instead of the parent type.
     */
    public static final Parcelable.Creator<LastInvoiceInfo> CREATOR = new Parcelable.Creator<LastInvoiceInfo>() {
        @Override
        public LastInvoiceInfo createFromParcel(Parcel source) {
            return new LastInvoiceInfo(source);
        }

        @Override
        public LastInvoiceInfo[] newArray(int size) {
            return new LastInvoiceInfo[size];
        }
    };
}
