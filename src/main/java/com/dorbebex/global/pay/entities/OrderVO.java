/*
 * Carries one order, made of a shop code, an order code, a cash amount as BigDecimal and a list of
 * SbomVO items, and converts it to and from Android Parcels and Gson streaming JSON. Parcel
 * writing and the Parcel constructor must walk the four fields in the same order. Both JSON
 * methods need the Gson instance because the amount and the list go through Gson type adapters,
 * while the two strings are written and read directly.
 */
package com.dorbebex.global.pay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SbomVOListType;
import o.TypeAdapterHelper;

public class OrderVO implements Parcelable {
    private String shopCode;

    private BigDecimal cashPay;

    private String orderCode;

    private List<SbomVO> sbomVOs;

    public String getShopCode() {
        return shopCode;
    }

    public BigDecimal getCashPay() {
        return cashPay;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<SbomVO> getSbomVOs() {
        return sbomVOs;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setCashPay(BigDecimal cashPay) {
        this.cashPay = cashPay;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSbomVOs(List<SbomVO> sbomVOs) {
        this.sbomVOs = sbomVOs;
    }

    public OrderVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopCode);
        // BigDecimal is Serializable, so it travels through Java serialization here and is cast
        // back on read; a null amount comes back as null.
        dest.writeSerializable(this.cashPay);
        dest.writeString(this.orderCode);
        dest.writeList(this.sbomVOs);
    }

    protected OrderVO(Parcel in) {
        this.shopCode = in.readString();
        this.cashPay = (BigDecimal)in.readSerializable();
        this.orderCode = in.readString();
        // A fresh list is always allocated before readList fills it, so a null sbomVOs written by
        // writeList comes back as an empty list rather than null; the class loader lets Parcel
        // find SbomVO while unpacking elements.
        this.sbomVOs = new ArrayList<SbomVO>();
        in.readList(this.sbomVOs, SbomVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderVO> CREATOR = new Parcelable.Creator<OrderVO>() {
        @Override
        public OrderVO createFromParcel(Parcel source) {
            return new OrderVO(source);
        }

        @Override
        public OrderVO[] newArray(int size) {
            return new OrderVO[size];
        }
    };

    public final void writeJson(final Gson gson, final JsonWriter out, final FieldNameWriter nextNaming) throws IOException {
        out.beginObject();
        // a field never refers to this object, so every field is written, null included
        if ((Object) this != shopCode) {
            nextNaming.writeName(out, 851);
            out.value(shopCode);
        }
        if ((Object) this != cashPay) {
            nextNaming.writeName(out, 832);
            // The amount is written through the adapter TypeAdapterHelper returns for BigDecimal
            // and the current value, whereas readJson takes its adapter straight from gson.
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, cashPay).write(out, cashPay);
        }
        if ((Object) this != orderCode) {
            nextNaming.writeName(out, 1166);
            out.value(orderCode);
        }
        if (this != sbomVOs) {
            nextNaming.writeName(out, 598);
            // The whole list, elements included, is written by one adapter call for the
            // SbomVOListType token.
            TypeAdapterHelper.adapterForType(gson, new SbomVOListType(), sbomVOs).write(out, sbomVOs);
        }
        out.endObject();
    }

    public final void readJson(final Gson gson, final JsonReader in, final FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldReader.readIndex(in);
            // peek leaves the token in place, so each null branch below must still consume it with
            // nextNull.
            boolean gsonImplAvailable = in.peek() != JsonToken.NULL;
            switch (index) {
            case 654:
                if (gsonImplAvailable) {
                    cashPay = (BigDecimal)gson.getAdapter(BigDecimal.class).read(in);
                } else {
                    cashPay = null;
                    in.nextNull();
                }
                break;
            case 945:
                if (gsonImplAvailable) {
                    shopCode = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    shopCode = null;
                    in.nextNull();
                }
                break;
            case 785:
                if (gsonImplAvailable) {
                    // The adapter reads the entire JSON array in one call; the unchecked cast
                    // relies on the SbomVOListType token describing a List of SbomVO.
                    sbomVOs = (List<SbomVO>)gson.getAdapter(new SbomVOListType()).read(in);
                } else {
                    sbomVOs = null;
                    in.nextNull();
                }
                break;
            case 66:
                if (gsonImplAvailable) {
                    // Same string rule as shopCode: true becomes "true", and a number such as 12
                    // becomes "12".
                    orderCode = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    orderCode = null;
                    in.nextNull();
                }
                break;
            // Skipping unknown values keeps the reader aligned on the next key.
            default:
                in.skipValue();
                break;
            }
        }
        in.endObject();
    }
}
