/*
 * A response carrying a list of ProductBaseInfo and an int type on top of the data that
 * BaseHttpResp handles. On a Parcel, the base data comes first, then the list, then the int. The
 * JSON pair writes its own two keys before writeBaseFields. On reading, it passes every key it
 * does not recognize to readBaseField, so the base class decides what happens to the rest.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ProductBaseInfoListAdapter;
import o.TypeAdapterHelper;

public class QueryTagPhotoResq extends BaseHttpResp {
    /** 商品列表 */
    private List<ProductBaseInfo> sbomList;

    /**
     * Starts at 0 and keeps its current value when the JSON has no type key or has an explicit
     * null for it.
     */
    private int type;

    public List<ProductBaseInfo> getSbomList() {
        return sbomList;
    }

    public void setSbomList(List<ProductBaseInfo> sbomList) {
        this.sbomList = sbomList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must run first, because the Parcel constructor calls super(in) before reading
        // sbomList and type, so the base values sit ahead of them.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(sbomList);
        dest.writeInt(this.type);
    }

    public QueryTagPhotoResq() {
    }

    protected QueryTagPhotoResq(Parcel in) {
        super(in);
        this.sbomList = in.createTypedArrayList(ProductBaseInfo.CREATOR);
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<QueryTagPhotoResq> CREATOR = new Parcelable.Creator<QueryTagPhotoResq>() {
        @Override
        public QueryTagPhotoResq createFromParcel(Parcel source) {
            return new QueryTagPhotoResq(source);
        }

        @Override
        public QueryTagPhotoResq[] newArray(int size) {
            return new QueryTagPhotoResq[size];
        }
    };

    public final void writeFields(
            final Gson gson, final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();

        // The reference guard never matches a List, so the sbomList key is written even when the
        // list is null.
        if (this != sbomList) {
            fieldWriter.writeName(writer,713);
            TypeAdapterHelper.listAdapterFor(gson, new ProductBaseInfoListAdapter(),sbomList).write(writer,sbomList);
        }

        // type needs no guard because an int cannot be null. It is boxed so that it goes through
        // JsonWriter.value(Number).
        fieldWriter.writeName(writer,1076);
        writer.value(Integer.valueOf(this.type));

        // The base fields are written into the same open object after this class's keys, which
        // produces one flat JSON object.
        writeBaseFields(writer, fieldWriter);

        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        int ordinal;
        while (reader.hasNext()) {
            ordinal = fieldIndexReader2.readIndex(reader);
            boolean nextNotNull;
            do {
                nextNotNull = reader.peek() != JsonToken.NULL;

                switch (ordinal) {
                    case 924: // sbomList
                        if (nextNotNull) {
                            sbomList = gson.getAdapter(new ProductBaseInfoListAdapter()).read(reader);
                        } else {
                            sbomList = null;
                            reader.nextNull();
                        }
                        break;

                    case 515: //type
                        if (nextNotNull) {
                            // nextInt accepts an integer number or a quoted integer, so 7 and "7"
                            // both give 7. A value such as 1.5 raises NumberFormatException, which
                            // is rethrown as JsonSyntaxException so that callers see Gson's usual
                            // parse error.
                            try {
                                type = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // The null is consumed, but type keeps its previous value because an
                            // int cannot hold null.
                            reader.nextNull();
                        }
                        break;
                    default:

                        // Keys this class does not own go to readBaseField instead of being
                        // skipped.
                        readBaseField(gson, reader, ordinal);
                        break;
                }
                break;
            } while (true);

        }
        reader.endObject();
    }
}
