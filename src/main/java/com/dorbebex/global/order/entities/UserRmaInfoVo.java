/*
 * Carries a nested OrderItemInfo and two strings through Android Parcels and through Gson-based
 * JSON. The Parcel side writes rmaStatus, signDate, then userOrder, and the protected constructor,
 * called by CREATOR, reads them back in that same order. The JSON side writes each field under a
 * numeric key via FieldNameWriter. It reads fields back by dispatching on the int FieldIndexReader
 * returns for each member, using different numbers than the writer.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class UserRmaInfoVo implements Parcelable {

    private OrderItemInfo userOrder;

    private String rmaStatus;

    private String signDate;

    public String getRmaStatus() {
        return rmaStatus;
    }

    public void setRmaStatus(String rmaStatus) {
        this.rmaStatus = rmaStatus;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public OrderItemInfo getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(OrderItemInfo userOrder) {
        this.userOrder = userOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rmaStatus);
        dest.writeString(this.signDate);
        // The nested order goes last, together with its class name. A null userOrder is written as
        // a null marker and comes back as null.
        dest.writeParcelable(this.userOrder, flags);
    }

    public UserRmaInfoVo() {
    }

    protected UserRmaInfoVo(Parcel in) {
        this.rmaStatus = in.readString();
        this.signDate = in.readString();
        // Passing OrderItemInfo's class loader lets the nested Parcelable class be found while
        // unparcelling; this read must stay after the two strings.
        this.userOrder = in.readParcelable(OrderItemInfo.class.getClassLoader());
    }

    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Reference checks against this always pass, so every field is written, nulls included
        if ((Object) this != rmaStatus) {
            nameWriter.writeName(writer, 157);
            writer.value(rmaStatus);
        }
        if ((Object) this != signDate) {
            nameWriter.writeName(writer, 30);
            writer.value(signDate);
        }
        if ((Object) this != this.userOrder) {
            nameWriter.writeName(writer, 939);
            Class<OrderItemInfo> orderClass = OrderItemInfo.class;
            OrderItemInfo userOrder = this.userOrder;
            // TypeAdapterHelper resolves the writer from Gson, the OrderItemInfo class and the
            // value; a null userOrder is passed on unchanged.
            TypeAdapterHelper.adapterForClass(gson, orderClass, userOrder).write(writer, userOrder);
        }
        writer.endObject();
    }

    /**
     * Updates this object in place. Absent members leave their fields untouched, and a JSON null
     * sets the matching field to null.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 827) {
                    if (hasValue) {
                        // Gson's OrderItemInfo adapter consumes the whole nested object.
                        userOrder = gson.getAdapter(OrderItemInfo.class).read(reader);
                        break;
                    }
                    userOrder = null;
                } else if (fieldIndex == 960) {
                    if (hasValue) {
                        // true and false become the strings "true" and "false". Numbers and
                        // strings come back as text through nextString.
                        signDate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    signDate = null;
                } else if (fieldIndex == 983) {
                    // 983 is always discarded, null or not.
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 1080) {
                    if (hasValue) {
                        rmaStatus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    rmaStatus = null;
                } else {
                    // Unknown members are skipped, so extra keys in the JSON do no harm.
                    reader.skipValue();
                    break;
                }
                // Only branches that saw JSON null reach this point. It consumes that null so the
                // next readIndex starts on a member name.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    public static final Parcelable.Creator<UserRmaInfoVo> CREATOR = new Parcelable.Creator<UserRmaInfoVo>() {
        @Override
        public UserRmaInfoVo createFromParcel(Parcel source) {
            return new UserRmaInfoVo(source);
        }

        @Override
        public UserRmaInfoVo[] newArray(int size) {
            return new UserRmaInfoVo[size];
        }
    };
}
