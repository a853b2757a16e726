/*
 * Holds one product entry (codes, names, image paths, two prices, a sale portal list, an optional
 * Long id, photo info and a selection flag) and moves it between processes through Parcel and to
 * and from JSON through Gson streams. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, with the nullable Long and the boolean framed by single bytes.
 * writeJson and readJson rely on a FieldNameWriter and a FieldIndexReader to turn numeric indices
 * into JSON names and back, and hand BigDecimal, Long and List values to Gson adapters. The
 * getters and setters only assign or return the stored references, with no checks or copying.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.StringListTypeToken;
import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * Product entry carried both by Parcel and by the indexed JSON reader and writer.
 */
public class TcsExtendInfo implements Parcelable {
    private String sbomCode;

    /**
     * Primitive, so it starts at 0, and a JSON null leaves the current value unchanged instead of
     * clearing it.
     */
    private int serviceType;

    private String sbomName;

    private String defaultImagePath;

    private String sbomPromoWord;

    /**
     * Parceled with writeSerializable rather than as text, so the BigDecimal round trip keeps its
     * scale.
     */
    private BigDecimal unitPrice;

    private BigDecimal orderPrice;

    /**
     * May be null; writeStringList and createStringArrayList carry a null list back as null, not
     * as an empty list.
     */
    private List<String> salePortalList;

    /**
     * Boxed so it can be absent; in the parcel form it is preceded by a presence byte.
     */
    private Long disPrdId;

    private String photoName;

    private String photoPath;


    /**
     * Parceled as one byte and, like serviceType, not cleared when JSON gives null.
     */
    private boolean isSelected;



    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the fields in the
     * order writeToParcel writes them.
     */
    public static final Creator<TcsExtendInfo> CREATOR = new Creator<TcsExtendInfo>() {
        @Override
        public TcsExtendInfo createFromParcel(Parcel in) {
            return new TcsExtendInfo(in);
        }

        @Override
        public TcsExtendInfo[] newArray(int size) {
            return new TcsExtendInfo[size];
        }
    };

    /**
     * Leaves every field at its default so that setters or readJson can fill it.
     */
    public TcsExtendInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly; reordering, adding or removing a field on one side
     * shifts every later read and corrupts the result.
     */
    protected TcsExtendInfo(Parcel in) {
        sbomCode = in.readString();
        serviceType = in.readInt();
        sbomName = in.readString();
        defaultImagePath = in.readString();
        sbomPromoWord = in.readString();
        unitPrice = (BigDecimal) in.readSerializable();
        orderPrice = (BigDecimal) in.readSerializable();
        salePortalList = in.createStringArrayList();
        // Byte 0 means the id was null when written, so no long follows; any other byte means a
        // long comes next.
        if (in.readByte() == 0) {
            disPrdId = null;
        } else {
            disPrdId = in.readLong();
        }
        photoName = in.readString();
        photoPath = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1.
        isSelected = in.readByte() != 0;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public String getDefaultImagePath() {
        return defaultImagePath;
    }

    public void setDefaultImagePath(String defaultImagePath) {
        this.defaultImagePath = defaultImagePath;
    }

    public String getSbomPromoWord() {
        return sbomPromoWord;
    }

    public void setSbomPromoWord(String sbomPromoWord) {
        this.sbomPromoWord = sbomPromoWord;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    // Writes the fields as a JSON object; names are resolved from numeric indices.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Field names come from fieldNameWriter by index, so each number must match its table;
        // these numbers are not the ones readJson matches on.
        writer.beginObject();
        if ((Object) this != sbomCode) {
            fieldNameWriter.writeFieldName(writer, 581);
            writer.value(sbomCode);
        }
        fieldNameWriter.writeFieldName(writer, 232);
        // Written as a number every time, since a primitive has no absent state.
        writer.value(Integer.valueOf(serviceType));
        if ((Object) this != sbomName) {
            fieldNameWriter.writeFieldName(writer, 921);
            writer.value(sbomName);
        }
        if ((Object) this != defaultImagePath) {
            fieldNameWriter.writeFieldName(writer, 934);
            writer.value(defaultImagePath);
        }
        if ((Object) this != sbomPromoWord) {
            fieldNameWriter.writeFieldName(writer, 624);
            writer.value(sbomPromoWord);
        }
        // The price is written by the adapter that TypeAdapterHelper.getClassAdapter returns for
        // gson, the BigDecimal class and the value, not through writer.value directly.
        if ((Object) this != this.unitPrice) {
            fieldNameWriter.writeFieldName(writer, 757);
            Class<BigDecimal> c = BigDecimal.class;
            BigDecimal unitPrice = this.unitPrice;
            TypeAdapterHelper.getClassAdapter(gson, c, unitPrice).write(writer, unitPrice);
        }
        if ((Object) this != this.orderPrice) {
            fieldNameWriter.writeFieldName(writer, 913);
            Class<BigDecimal> c = BigDecimal.class;
            BigDecimal orderPrice = this.orderPrice;
            TypeAdapterHelper.getClassAdapter(gson, c, orderPrice).write(writer, orderPrice);
        }
        if ((Object) this != this.salePortalList) {
            fieldNameWriter.writeFieldName(writer, 673);
            // The token is also passed to gson.getAdapter in readJson, so it is a TypeToken, which
            // lets the lookup carry the list's generic type that a Class object cannot.
            StringListTypeToken listType = new StringListTypeToken();
            List<String> salePortalList = this.salePortalList;
            TypeAdapterHelper.getTypeAdapter(gson, listType, salePortalList).write(writer, salePortalList);
        }
        if ((Object) this != this.disPrdId) {
            fieldNameWriter.writeFieldName(writer, 38);
            Class<Long> c = Long.class;
            Long disPrdId = this.disPrdId;
            TypeAdapterHelper.getClassAdapter(gson, c, disPrdId).write(writer, disPrdId);
        }
        if ((Object) this != photoName) {
            fieldNameWriter.writeFieldName(writer, 564);
            writer.value(photoName);
        }
        if ((Object) this != photoPath) {
            fieldNameWriter.writeFieldName(writer, 165);
            writer.value(photoPath);
        }
        // The selection flag is always written, as a JSON boolean.
        fieldNameWriter.writeFieldName(writer, 204);
        writer.value(isSelected);
        writer.endObject();
    }

    // Reads the fields from a JSON object; each name is mapped to a numeric index first.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        // Each pass handles one name/value pair; the labelled continue jumps back here once a
        // non-null value has been consumed.
        nextField: while (reader.hasNext()) {
            // These indices are independent of the ones used in writeJson; an index no case lists
            // falls to default and its value is skipped.
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            // Runs once per field: every path either continues the outer loop or breaks after
            // consuming a null.
            while (true) {
                int hasValue;
                // hasValue is 0 only when the next token is JSON null, which selects the null
                // branch of each case.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    case 113:
                        // A JSON null leaves isSelected unchanged: this case assigns nothing and
                        // only lets nextNull below consume the token.
                        if (hasValue != 0) {
                            isSelected = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue nextField;
                        }
                        break;
                    case 193:
                        if (hasValue != 0) {
                            // Boolean tokens become the text true or false; other tokens go
                            // through nextString, which in Gson also accepts numbers, so 42 is
                            // stored as "42".
                            sbomCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        // On null the field is cleared, then the switch breaks so that nextNull
                        // below consumes the token.
                        sbomCode = null;
                        break;
                    case 202:
                        if (hasValue != 0) {
                            sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        sbomName = null;
                        break;
                    case 380:
                        if (hasValue != 0) {
                            photoPath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoPath = null;
                        break;
                    case 397:
                        if (hasValue != 0) {
                            sbomPromoWord = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        sbomPromoWord = null;
                        break;
                    case 518:
                        if (hasValue != 0) {
                            defaultImagePath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        defaultImagePath = null;
                        break;
                    case 673:
                        if (hasValue != 0) {
                            photoName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoName = null;
                        break;
                    case 862:
                        if (hasValue != 0) {
                            // Prices are parsed by the BigDecimal adapter that gson supplies.
                            orderPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                            continue nextField;
                        }
                        orderPrice = null;
                        break;
                    case 936:
                        if (hasValue != 0) {
                            unitPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                            continue nextField;
                        }
                        unitPrice = null;
                        break;
                    case 956:
                        if (hasValue != 0) {
                            try {
                                // Gson's nextInt also accepts a quoted number; a value it cannot
                                // represent as an int, such as 1.5 or "abc", throws
                                // NumberFormatException, which is rethrown as JsonSyntaxException
                                // so callers see Gson's parse exception.
                                serviceType = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // A null serviceType keeps its old value; the null is consumed after the
                        // switch.
                        break;
                    case 983:
                        // This index is skipped whatever its value, including null.
                        reader.skipValue();
                        continue nextField;
                    case 1150:
                        if (hasValue != 0) {
                            // A new StringListTypeToken is used for the lookup so the adapter is
                            // resolved from the token's generic type.
                            salePortalList = (List) gson.getAdapter(new StringListTypeToken()).read(reader);
                            continue nextField;
                        }
                        salePortalList = null;
                        break;
                    case 1193:
                        if (hasValue != 0) {
                            // Gson's Long adapter returns a boxed value, so the field stays
                            // nullable.
                            disPrdId = (Long) gson.getAdapter(Long.class).read(reader);
                            continue nextField;
                        }
                        disPrdId = null;
                        break;
                    default:
                        // Skipping the whole value, including nested objects or arrays, keeps the
                        // reader aligned on the next name.
                        reader.skipValue();
                        continue nextField;
                }
                // Reached only from a null branch: consumes the JSON null so the reader moves past
                // it.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the parcel constructor.
        dest.writeString(sbomCode);
        dest.writeInt(serviceType);
        dest.writeString(sbomName);
        dest.writeString(defaultImagePath);
        dest.writeString(sbomPromoWord);
        // writeSerializable also accepts null, which readSerializable gives back as null before
        // the cast.
        dest.writeSerializable(unitPrice);
        dest.writeSerializable(orderPrice);
        dest.writeStringList(salePortalList);
        // The presence byte tells the constructor whether to read a long or to set the id to null.
        if (disPrdId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(disPrdId);
        }
        dest.writeString(photoName);
        dest.writeString(photoPath);
        // Booleans are stored as 1 or 0 because the constructor reads them back as a byte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
