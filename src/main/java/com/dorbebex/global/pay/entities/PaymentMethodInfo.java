/*
 * Extends BaseHttpResp with one list of PaymentConfVO entries and adds that list to the inherited
 * Parcel and JSON handling. In the Parcel, the base fields come first and the list follows, in
 * both writeToParcel and the Parcel constructor. In JSON the list and the inherited fields share
 * one object: writeJson writes the list and then calls writeBaseFields, and readJson passes every
 * index it does not handle to readBaseField.
 */
package com.dorbebex.global.pay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.PaymentConfListType;
import o.TypeAdapterHelper;

public class PaymentMethodInfo extends BaseHttpResp {
    private List<PaymentConfVO> paymentConfVOList;

    public List<PaymentConfVO> getPaymentConfVOList() {
        return paymentConfVOList;
    }

    public void setPaymentConfVOList(List<PaymentConfVO> paymentConfVOList) {
        this.paymentConfVOList = paymentConfVOList;
    }

    public PaymentMethodInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first; the constructor calls super(in) first for the same reason, so both
        // sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeList(this.paymentConfVOList);
    }

    protected PaymentMethodInfo(Parcel in) {
        super(in);
        // Allocated before readList, so a null list written here reads back as empty; elements are
        // loaded with PaymentConfVO's class loader.
        this.paymentConfVOList = new ArrayList<PaymentConfVO>();
        in.readList(this.paymentConfVOList, PaymentConfVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentMethodInfo> CREATOR = new Parcelable.Creator<PaymentMethodInfo>() {
        @Override
        public PaymentMethodInfo createFromParcel(Parcel source) {
            return new PaymentMethodInfo(source);
        }

        @Override
        public PaymentMethodInfo[] newArray(int size) {
            return new PaymentMethodInfo[size];
        }
    };

    public final void writeJson(final Gson gson, final JsonWriter out, final FieldNameWriter nextNaming) throws IOException {
        out.beginObject();
        // The list is written with number 970 but read with index 634; the inherited fields
        // follow through writeBaseFields before the object is closed.
        if (this != paymentConfVOList) {
            nextNaming.writeName(out, 970);
            // The whole list, each PaymentConfVO included, is written through one adapter call for
            // the PaymentConfListType token.
            TypeAdapterHelper.adapterForType(gson, new PaymentConfListType(), paymentConfVOList).write(out, paymentConfVOList);
        }
        writeBaseFields(out, nextNaming);
        out.endObject();
    }

    public final void readJson(final Gson gson, final JsonReader in, final FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldReader.readIndex(in);
            // peek leaves the token unread, so the null branch still needs nextNull, and
            // readBaseField in the default branch receives the index with its value not yet
            // consumed.
            boolean gsonImplAvailable = in.peek() != JsonToken.NULL;
            switch (index) {
            case 634:
                if (gsonImplAvailable) {
                    paymentConfVOList = (List<PaymentConfVO>)gson.getAdapter(new PaymentConfListType()).read(in);
                } else {
                    paymentConfVOList = null;
                    in.nextNull();
                }
                break;
            default:
                // Indices not handled here go to readBaseField rather than skipValue, so that method
                // decides what happens to them.
                readBaseField(gson, in, index);
                break;
            }
        }
        in.endObject();
    }
}
