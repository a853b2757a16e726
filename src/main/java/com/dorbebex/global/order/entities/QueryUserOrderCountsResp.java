/*
 * Holds five order counters on top of the base response and serializes them for Parcel transfer
 * and for index-keyed JSON. writeToParcel and the Parcel constructor share one fixed order: base
 * fields, then orderCount, rmaAppCount, unpaidOrderCount, unreceiptOrderCount and otherCount.
 * writeJsonBody emits the five counters and then the base fields inside a single object.
 * readJsonFields loops over the keys, maps each index from FieldIndexReader to one counter, and
 * hands all other indices to the base reader.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class QueryUserOrderCountsResp extends BaseHttpResp implements Parcelable {
    private int orderCount;
    private int rmaAppCount;
    private int unpaidOrderCount;
    private int unreceiptOrderCount;
    private int otherCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getRmaAppCount() {
        return rmaAppCount;
    }

    public void setRmaAppCount(int rmaAppCount) {
        this.rmaAppCount = rmaAppCount;
    }

    public int getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public void setUnpaidOrderCount(int unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }

    public int getUnreceiptOrderCount() {
        return unreceiptOrderCount;
    }

    public void setUnreceiptOrderCount(int unreceiptOrderCount) {
        this.unreceiptOrderCount = unreceiptOrderCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These five writes must match the read order in the Parcel constructor exactly; swapping
        // two lines here without doing the same there would silently exchange the two counts.
        dest.writeInt(this.orderCount);
        dest.writeInt(this.rmaAppCount);
        dest.writeInt(this.unpaidOrderCount);
        dest.writeInt(this.unreceiptOrderCount);
        dest.writeInt(this.otherCount);
    }

    public QueryUserOrderCountsResp() {
    }

    protected QueryUserOrderCountsResp(Parcel in) {
        super(in);
        // The reads mirror writeToParcel one for one after super(in) has consumed the base fields.
        this.orderCount = in.readInt();
        this.rmaAppCount = in.readInt();
        this.unpaidOrderCount = in.readInt();
        this.unreceiptOrderCount = in.readInt();
        this.otherCount = in.readInt();
    }

    public static final Creator<QueryUserOrderCountsResp> CREATOR = new Creator<QueryUserOrderCountsResp>() {
        @Override
        public QueryUserOrderCountsResp createFromParcel(Parcel source) {
            return new QueryUserOrderCountsResp(source);
        }

        @Override
        public QueryUserOrderCountsResp[] newArray(int size) {
            return new QueryUserOrderCountsResp[size];
        }
    };

    public final void writeJsonBody(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Each key is written through its numeric index. readJsonFields recognizes keys only by
        // the indices FieldIndexReader returns, so a round trip works only if both mappings
        // resolve to the same names.
        fieldNameWriter.writeFieldName(out, 940);
        out.value(Integer.valueOf(this.orderCount));
        fieldNameWriter.writeFieldName(out, 910);
        out.value(Integer.valueOf(this.rmaAppCount));
        fieldNameWriter.writeFieldName(out, 115);
        out.value(Integer.valueOf(this.unpaidOrderCount));
        fieldNameWriter.writeFieldName(out, 387);
        out.value(Integer.valueOf(this.unreceiptOrderCount));
        fieldNameWriter.writeFieldName(out, 661);
        out.value(Integer.valueOf(this.otherCount));
        // The base fields are appended after the counters and before endObject, so they share the
        // same JSON object.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        // Keys are accepted in any order, and a key that appears twice overwrites the earlier
        // value, so the last one wins.
        while (in.hasNext()) {
            int ordinalValue = fieldIndex.readFieldIndex(in);
            // A JSON null is detected up front so each branch can consume it with nextNull instead
            // of nextInt.
            boolean assigned = in.peek() != JsonToken.NULL;
            switch (ordinalValue) {
                case 233:
                    if (assigned) {
                        try {
                            // For example, "3" or 3 yields 3. A fraction such as 2.5, or a number
                            // outside the int range, raises NumberFormatException, and that is
                            // rethrown as JsonSyntaxException.
                            orderCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null count leaves the field unchanged, which is 0 on a new object. The
                        // other four branches follow the same rule.
                        in.nextNull();
                    }
                    break;
                case 1014:
                    if (assigned) {
                        try {
                            rmaAppCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 500:
                    if (assigned) {
                        try {
                            unpaidOrderCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 990:
                    if (assigned) {
                        try {
                            unreceiptOrderCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 964:
                    if (assigned) {
                        try {
                            otherCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                default:
                    // Unmatched indices, whether base fields or unknown keys, are delegated so
                    // they are still consumed from the reader.
                    readBaseField(gson, in, ordinalValue);
                    break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
