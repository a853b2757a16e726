/*
 * Wraps a CommentData payload with two flags and two ints on top of the base response type, and
 * moves it through Parcels and streaming JSON. In the Parcel, the base class writes and reads its
 * part first, then this class appends its fields in one fixed order. writeJson writes this class's
 * keys and then the base class's keys through writeBaseFields in the same object. readJson handles
 * its own indices and passes every other key to readBaseField.
 */
package com.dorbebex.global.product.entities;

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
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class CommentDataEntity extends BaseHttpResp {
    public static final Parcelable.Creator<CommentDataEntity> CREATOR =
            new Parcelable.Creator<CommentDataEntity>() {
                @Override // android.os.Parcelable.Creator
                public final CommentDataEntity createFromParcel(Parcel parcel) {
                    return new CommentDataEntity(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public final CommentDataEntity[] newArray(int i) {
                    return new CommentDataEntity[i];
                }
            };
    /**
     * The nested summary, parcelled through its own writeToParcel and read back with CommentData's
     * class loader.
     */
    private CommentData data;
    private boolean isVerifyBuyer;
    private int currentCommentDataType;
    private boolean isUsedInProduct;
    private int activityHashcode;

    @Override // com.android.vmalldata.bean.BaseHttpResp
    public int describeContents() {
        return 0;
    }

    public int getActivityHashcode() {
        return this.activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public boolean isUsedInProduct() {
        return this.isUsedInProduct;
    }

    public void setUsedInProduct(boolean isUsedInProduct) {
        this.isUsedInProduct = isUsedInProduct;
    }

    public int getCurrentCommentDataType() {
        return this.currentCommentDataType;

    }

    public void setCurrentCommentDataType(int currentCommentDataType) {
        this.currentCommentDataType = currentCommentDataType;
    }

    public CommentData getData() {
        return this.data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    public boolean isVerifyBuyer() {
        return this.isVerifyBuyer;
    }

    public void setVerifyBuyer(boolean isVerifyBuyer) {
        this.isVerifyBuyer = isVerifyBuyer;
    }

    @Override // com.android.vmalldata.bean.BaseHttpResp
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields must come first because the Parcel constructor calls super(parcel) before
        // reading anything of its own.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.data, i);
        // Each boolean takes one byte, 1 or 0, and the constructor reads any nonzero byte as true.
        parcel.writeByte(this.isVerifyBuyer ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.currentCommentDataType);
        parcel.writeByte(this.isUsedInProduct ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.activityHashcode);
    }

    public CommentDataEntity() {
    }

    /**
     * Mirrors writeToParcel: data, isVerifyBuyer, currentCommentDataType, isUsedInProduct,
     * activityHashcode; reading them in any other order shifts every later value.
     */
    protected CommentDataEntity(Parcel parcel) {
        super(parcel);
        this.data = parcel.readParcelable(CommentData.class.getClassLoader());
        this.isVerifyBuyer = parcel.readByte() != 0;
        this.currentCommentDataType = parcel.readInt();
        this.isUsedInProduct = parcel.readByte() != 0;
        this.activityHashcode = parcel.readInt();
    }

    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // The identity check against this always passes, so a null value is written as well
        if ((Object) this != this.data) {
            fieldNameWriter.writeFieldName(writer, 64);
            Class<CommentData> dataType = CommentData.class;
            CommentData data = this.data;
            TypeAdapterHelper.adapterForClass(gson, dataType, data).write(writer, data);
        }
        fieldNameWriter.writeFieldName(writer, 244);
        // Both booleans are always written, false included, with writer.value(boolean).
        writer.value(this.isVerifyBuyer);
        fieldNameWriter.writeFieldName(writer, 236);
        writer.value(Integer.valueOf(this.currentCommentDataType));
        fieldNameWriter.writeFieldName(writer, 798);
        writer.value(this.isUsedInProduct);
        fieldNameWriter.writeFieldName(writer, 909);
        writer.value(Integer.valueOf(this.activityHashcode));
        // Base fields go inside the same object, after this class's keys and before the object is
        // closed.
        writeBaseFields(writer, fieldNameWriter);
        writer.endObject();
    }

    /**
     * Matches each key's index through a chain of comparisons. A null for data clears it. A null
     * for an int or boolean field leaves that field unchanged. In both cases the null token is
     * consumed at the end of the inner loop.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        // Unknown indices are handed to the base class; a JSON null is consumed at the end
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            while (true) {
                boolean notNull = reader.peek() != JsonToken.NULL;
                if (fieldIndex != 54) {
                    if (fieldIndex != 269) {
                        if (fieldIndex != 301) {
                            if (fieldIndex != 777) {
                                if (fieldIndex != 828) {
                                    if (fieldIndex != 983) {
                                        // The base class must consume this value itself, because
                                        // the break that follows skips the nextNull call below.
                                        readBaseField(gson, reader, fieldIndex);
                                        break;
                                    }
                                    // This index is recognised, but its value is discarded, nested
                                    // content included.
                                    reader.skipValue();
                                    break;
                                }
                                if (notNull) {
                                    // Gson's Boolean adapter also accepts strings: "true" gives
                                    // true, and any other string, such as "yes", gives false.
                                    this.isUsedInProduct = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                    break;
                                }
                            } else if (notNull) {
                                this.isVerifyBuyer = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                break;
                            }
                        } else if (notNull) {
                            try {
                                // A non-integral number such as 7.5 makes nextInt throw
                                // NumberFormatException, reported as JsonSyntaxException.
                                this.activityHashcode = reader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull) {
                        try {
                            this.currentCommentDataType = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else {
                    if (notNull) {
                        this.data = (CommentData) gson.getAdapter(CommentData.class).read(reader);
                        break;
                    }
                    this.data = null;
                }
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

}
