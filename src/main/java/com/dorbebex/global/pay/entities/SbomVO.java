/*
 * Holds one line item, with codes, names, photo data, a quantity and a refund amount, and moves it
 * through a Parcel or through JSON. The Parcel constructor reads the seven fields in the exact
 * order writeToParcel writes them, using boxed and serialized forms so that null numbers survive.
 * readJson dispatches on the index a FieldIndexReader yields for each key and skips keys without a
 * case. writeJson emits every field under an index through a FieldNameWriter.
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

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class SbomVO implements android.os.Parcelable{
    private String sbomCode;
    private String sbomName;
    private String sbomType;
    private String photoName;
    private String photoPath;
    /**
     * Boxed so it can hold null, which both the Parcel and JSON paths keep distinct from zero.
     */
    private Integer quantity;
    /**
     * BigDecimal keeps the exact decimal value; it crosses a Parcel as a Serializable and JSON
     * through Gson's BigDecimal adapter.
     */
    private BigDecimal refundAmount;

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSbomType() {
        return sbomType;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setSbomType(String sbomType) {
        this.sbomType = sbomType;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Leaves every field null until the setters or readJson fill them.
     */
    public SbomVO() {
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor would put values in the
        // wrong fields.
        dest.writeString(sbomCode);
        dest.writeString(sbomName);
        dest.writeString(sbomType);
        dest.writeString(photoName);
        dest.writeString(photoPath);
        // quantity is written as a boxed value, so a null quantity reads back as null.
        dest.writeValue(quantity);
        // writeSerializable stores the object in serialized form, so a null amount comes back as
        // null from readSerializable.
        dest.writeSerializable(refundAmount);

    }

    public static final Parcelable.Creator<SbomVO> CREATOR = new Parcelable.Creator<SbomVO>() {
        // Delegates to the protected constructor.
        public SbomVO createFromParcel(Parcel source) {
            return new SbomVO(source);
        }

        public SbomVO[] newArray(int size) {
            return new SbomVO[size];
        }
    };

    /**
     * Fields are read in the same order writeToParcel wrote them: five strings, then the boxed
     * quantity, then the serialized amount.
     */
    protected SbomVO(Parcel in) {
        this.sbomCode = in.readString();
        this.sbomName = in.readString();
        this.sbomType = in.readString();
        this.photoName = in.readString();
        this.photoPath = in.readString();
        // readValue returns whatever type writeValue tagged, so this cast holds only while
        // quantity is written as an Integer.
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        // readSerializable rebuilds the BigDecimal from its serialized form, and the cast relies
        // on writeToParcel having written that same type.
        this.refundAmount = (BigDecimal) in.readSerializable();
    }


    /**
     * String fields go straight to JsonWriter.value, which drops both the name and a null value
     * unless the writer serializes nulls.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter)
            throws IOException {
        out.beginObject();
        // the identity checks are always true, so every field is written
        if ((Object) this != sbomCode) {
            fieldNameWriter.writeFieldName(out, 581);
            out.value(sbomCode);
        }
        if ((Object) this != sbomName) {
            fieldNameWriter.writeFieldName(out, 921);
            out.value(sbomName);
        }
        if ((Object) this != sbomType) {
            fieldNameWriter.writeFieldName(out, 96);
            out.value(sbomType);
        }
        if ((Object) this != photoName) {
            fieldNameWriter.writeFieldName(out, 564);
            out.value(photoName);
        }
        if ((Object) this != photoPath) {
            fieldNameWriter.writeFieldName(out, 165);
            out.value(photoPath);
        }
        if ((Object) this != quantity) {
            fieldNameWriter.writeFieldName(out, 253);
            // The number is written by an adapter obtained through TypeAdapterHelper for
            // Integer.class and the current value; refundAmount below is handled the same way with
            // BigDecimal.class.
            TypeAdapterHelper.adapterForClass(gson, Integer.class, quantity).write(out, quantity);
        }
        if ((Object) this != refundAmount) {
            fieldNameWriter.writeFieldName(out, 1059);
            TypeAdapterHelper.adapterForClass(gson, BigDecimal.class, refundAmount).write(out, refundAmount);
        }
        out.endObject();
    }

    /**
     * Expects the reader to be at the start of an object and consumes it through endObject.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // Peeked once per key, and each branch either reads the value or calls nextNull, so a
            // JSON null clears the field rather than leaving its old value.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex){
               case 380:
                   if (notNull) {
                       // A JSON boolean is stored as its text, so true becomes "true"; numbers
                       // also come back as text from nextString.
                       photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                               : Boolean.toString(in.nextBoolean());
                   } else {
                       photoPath = null;
                       in.nextNull();
                   }
                   continue;

               case 688:
                   if (notNull) {
                       // Gson's BigDecimal adapter builds the value from the token's text, so
                       // 12.50 keeps its scale as 12.50.
                       refundAmount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(in);
                   } else {
                       refundAmount = null;
                       in.nextNull();
                   }
                   continue;

               case 673:
                   if (notNull) {
                       photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                               : Boolean.toString(in.nextBoolean());
                   } else {
                       photoName = null;
                       in.nextNull();
                   }
                   continue;

               case 982:
                   if (notNull) {
                       sbomType = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                               : Boolean.toString(in.nextBoolean());
                   } else {
                       sbomType = null;
                       in.nextNull();
                   }
                   continue;

               case 202:
                   if (notNull) {
                       sbomName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                               : Boolean.toString(in.nextBoolean());
                   } else {
                       sbomName = null;
                       in.nextNull();
                   }
                   continue;

                case 193:
                    if (notNull) {
                        sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        sbomCode = null;
                        in.nextNull();
                    }
                    continue;

                case 1173:
                    if (notNull) {
                        // Gson's Integer adapter reads an int, so a non-integer value such as 2.5
                        // fails with an exception instead of being truncated.
                        quantity = (Integer) gson.getAdapter(Integer.class).read(in);
                    } else {
                        quantity = null;
                        in.nextNull();
                    }
                    continue;

            }
            // Any index without a case lands here; skipValue consumes the whole value, nested
            // objects included, so the loop stays aligned on the next key.
            in.skipValue();
        }
        in.endObject();
    }



}
