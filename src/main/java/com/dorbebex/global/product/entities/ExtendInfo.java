/*
 * Holds one option attached to a product: codes, ids, a service type, two prices, a list of portal
 * strings, a privilege code, a checked flag and a stock count. It is copied through an Android
 * Parcel and through a Gson stream. writeToParcel and the Parcel constructor move the eleven
 * fields in the same fixed order, so a new field must go into both at the same position. The JSON
 * methods name fields by index via the FieldNameWriter and FieldIndexReader given by the caller
 * and always write the primitive fields. On read, a JSON null resets object fields but leaves the
 * int and boolean fields unchanged.
 */
package com.dorbebex.global.product.entities;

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

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;
import o.ListStringTypeToken;

public class ExtendInfo implements Parcelable {

    private String sbomCode;
    private Long sbomId;
    /**
     * A primitive, so it defaults to 0 and is never null; getServiceType boxes it on the way out.
     */
    private int serviceType;
    private String sbomName;
    private BigDecimal price;
    private Long disPrdId;
    private List<String> salePortalList;
    private String privilegeCode;
    private BigDecimal unitPrice;

    //是否是选择项
    private boolean isChecked;
    //库存
    private int inventoryQty;
    public String getSbomName() {
        return sbomName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sbomCode);
        // writeValue tags each boxed value with its type so readValue can rebuild it, and a null
        // Long comes back as null.
        dest.writeValue(this.sbomId);
        // serviceType is boxed to an Integer here so that readValue in the constructor finds an
        // Integer to unbox.
        dest.writeValue(this.serviceType);
        dest.writeString(this.sbomName);
        // BigDecimal values go through Java serialization, and null is written and read back as
        // null.
        dest.writeSerializable(this.price);
        dest.writeValue(this.disPrdId);
        dest.writeStringList(this.salePortalList);
        dest.writeString(this.privilegeCode);
        dest.writeSerializable(this.unitPrice);
        // The flag is stored as one byte, 1 for true and 0 for false, which the constructor turns
        // back with readByte() != 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inventoryQty);
    }

    public ExtendInfo() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them. Reading one out of place
     * shifts every later value onto the wrong field.
     */
    protected ExtendInfo(Parcel in) {
        this.sbomCode = in.readString();
        this.sbomId = (Long)in.readValue(Long.class.getClassLoader());
        this.serviceType = (int)in.readValue(Integer.class.getClassLoader());
        this.sbomName = in.readString();
        this.price = (BigDecimal)in.readSerializable();
        this.disPrdId = (Long)in.readValue(Long.class.getClassLoader());
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.salePortalList = in.createStringArrayList();
        this.privilegeCode = in.readString();
        this.unitPrice = (BigDecimal)in.readSerializable();
        this.isChecked = in.readByte() != 0;
        this.inventoryQty = in.readInt();
    }

    public static final Creator<ExtendInfo> CREATOR = new Creator<ExtendInfo>() {
        @Override
        public ExtendInfo createFromParcel(Parcel source) {
            return new ExtendInfo(source);
        }

        @Override
        public ExtendInfo[] newArray(int size) {
            return new ExtendInfo[size];
        }
    };

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getServiceType() {
        return this.serviceType;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
    public BigDecimal getPrice() {
        return price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setInventoryQty(int inventoryQty){
        this.inventoryQty = inventoryQty;
    }

    public int getInventoryQty(){
        return inventoryQty;
    }

    // Fields are named by index; the identity checks are always true, so null fields are written as well.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != sbomCode) {
            nameWriter.writeName(writer, 581);
            writer.value(sbomCode);
        }
        if ((Object) this != this.sbomId) {
            nameWriter.writeName(writer, 840);
            Class<Long> type = Long.class;
            Long sbomId = this.sbomId;
            // TypeAdapterHelper supplies the adapter that writes this Long. price, disPrdId and
            // unitPrice follow the same pattern with their own types.
            TypeAdapterHelper.adapterForClass(gson, type, sbomId).write(writer, sbomId);
        }
        // serviceType, inventoryQty and isChecked are primitives and are always written, with no
        // check around them.
        nameWriter.writeName(writer, 232);
        writer.value(Integer.valueOf(serviceType));
        if ((Object) this != sbomName) {
            nameWriter.writeName(writer, 921);
            writer.value(sbomName);
        }
        if ((Object) this != this.price) {
            nameWriter.writeName(writer, 719);
            Class<BigDecimal> type = BigDecimal.class;
            BigDecimal price = this.price;
            TypeAdapterHelper.adapterForClass(gson, type, price).write(writer, price);
        }
        if ((Object) this != this.disPrdId) {
            nameWriter.writeName(writer, 38);
            Class<Long> type = Long.class;
            Long disPrdId = this.disPrdId;
            TypeAdapterHelper.adapterForClass(gson, type, disPrdId).write(writer, disPrdId);
        }
        if ((Object) this != this.salePortalList) {
            nameWriter.writeName(writer, 673);
            ListStringTypeToken typeToken = new ListStringTypeToken();
            List<String> salePortalList = this.salePortalList;
            TypeAdapterHelper.adapterForToken(gson, typeToken, salePortalList).write(writer, salePortalList);
        }
        if ((Object) this != privilegeCode) {
            nameWriter.writeName(writer, 295);
            writer.value(privilegeCode);
        }
        if ((Object) this != this.unitPrice) {
            nameWriter.writeName(writer, 757);
            Class<BigDecimal> type = BigDecimal.class;
            BigDecimal unitPrice = this.unitPrice;
            TypeAdapterHelper.adapterForClass(gson, type, unitPrice).write(writer, unitPrice);
        }
        nameWriter.writeName(writer, 256);
        writer.value(Integer.valueOf(inventoryQty));
        nameWriter.writeName(writer, 926);
        writer.value(isChecked);
        writer.endObject();
    }

    /**
     * Reads names as indexes and dispatches on them in a switch. A non-null value is read and
     * continue fields moves straight to the next name. A JSON null on an object field sets that
     * field to null and breaks to nextNull, which consumes the null token. Index 983 and unknown
     * indexes are skipped with skipValue.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 157:
                        if (hasValue) {
                            sbomId = gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        sbomId = null;
                        break;
                    case 193:
                        if (hasValue) {
                            // A JSON boolean is turned into "true" or "false" instead of being
                            // passed to nextString; sbomName and privilegeCode are read the same
                            // way.
                            sbomCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomCode = null;
                        break;
                    case 202:
                        if (hasValue) {
                            sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomName = null;
                        break;
                    case 426:
                        if (hasValue) {
                            privilegeCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        privilegeCode = null;
                        break;
                    case 450:
                        if (hasValue) {
                            price = gson.getAdapter(BigDecimal.class).read(reader);
                            continue fields;
                        }
                        price = null;
                        break;
                    case 936:
                        if (hasValue) {
                            unitPrice = gson.getAdapter(BigDecimal.class).read(reader);
                            continue fields;
                        }
                        unitPrice = null;
                        break;
                    case 956:
                        if (hasValue) {
                            try {
                                // nextInt also accepts a quoted number. A value that is not an
                                // exact int, such as 2.5 or "abc", throws NumberFormatException,
                                // which is rethrown as JsonSyntaxException.
                                serviceType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // A JSON null leaves serviceType at its current value, and only the null
                        // token is consumed below; inventoryQty and isChecked behave the same way.
                        break;
                    case 983:
                        reader.skipValue();
                        continue fields;
                    case 993:
                        if (hasValue) {
                            try {
                                inventoryQty = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1005:
                        if (hasValue) {
                            // Read through Gson's Boolean adapter and unboxed. A null never
                            // reaches this line because hasValue is checked first.
                            isChecked = gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 1150:
                        if (hasValue) {
                            // Raw cast: the token describes a List<String>, and the adapter's
                            // result is assigned without checking its elements.
                            salePortalList = (List) gson.getAdapter(new ListStringTypeToken()).read(reader);
                            continue fields;
                        }
                        salePortalList = null;
                        break;
                    case 1193:
                        if (hasValue) {
                            disPrdId = gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        disPrdId = null;
                        break;
                    default:
                        reader.skipValue();
                        continue fields;
                }
                // Reached only by a break after a JSON null, so this consumes that null before the
                // next name is read.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
