/*
 * Carries a server response that adds no fields of its own to BaseHttpResp. It can cross Android
 * component boundaries as a Parcelable because both writing and reading are passed straight to the
 * base class.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class AddConsultationResp extends BaseHttpResp {
    public static final Parcelable.Creator<AddConsultationResp> CREATOR = new Parcelable.Creator<AddConsultationResp>() {
        @Override
        public AddConsultationResp createFromParcel(Parcel source) {
            return new AddConsultationResp(source);
        }

        @Override
        public AddConsultationResp[] newArray(int size) {
            return new AddConsultationResp[size];
        }
    };

    public AddConsultationResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the base fields, so the parcel layout is exactly
        // BaseHttpResp's.
        super.writeToParcel(dest, flags);
    }

    protected AddConsultationResp(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
