/*
 * Groups a user's invoice entries, previous invoices, title type and contact details for transfer
 * through an Android Parcel. Both invoice lists are typed lists, each written as a count followed
 * by its elements. They are rebuilt by InvoiceInfoVO.CREATOR and LastInvoiceInfo.CREATOR in the
 * order they were written.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.info.LastInvoiceInfo;

import java.util.List;

/**
 * 用户开票信息
 */
public class UserInvoiceInfoVO implements Parcelable {
    public List<InvoiceInfoVO> invoices;
    private List<LastInvoiceInfo> lastInvoices;
    public String titleType;
    private String contactEmail;
    private String contactPhone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // invoices must stay before lastInvoices both here and in the Parcel constructor, and each
        // list is read with the CREATOR of its own element type.
        parcel.writeTypedList(invoices);
        parcel.writeTypedList(lastInvoices);
        parcel.writeString(titleType);
        parcel.writeString(contactEmail);
        parcel.writeString(contactPhone);
    }

    public static final Creator<UserInvoiceInfoVO> CREATOR = new Creator<UserInvoiceInfoVO>() {
        @Override
        public UserInvoiceInfoVO createFromParcel(Parcel in) {
            return new UserInvoiceInfoVO(in);
        }

        @Override
        public UserInvoiceInfoVO[] newArray(int size) {
            return new UserInvoiceInfoVO[size];
        }
    };

    public UserInvoiceInfoVO() {}

    protected UserInvoiceInfoVO(Parcel in) {
        // createTypedArrayList returns null, not an empty list, for a list that was written as
        // null, so callers must check before iterating.
        invoices = in.createTypedArrayList(InvoiceInfoVO.CREATOR);
        lastInvoices = in.createTypedArrayList(LastInvoiceInfo.CREATOR);
        titleType = in.readString();
        contactEmail = in.readString();
        contactPhone = in.readString();
    }
}
