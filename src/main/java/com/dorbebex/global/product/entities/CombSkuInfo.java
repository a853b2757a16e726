/*
 * Carries the data of one selectable SKU entry, covering its price, codes, limits, sale window,
 * display text and COD flag, and converts it to and from two forms. The Android Parcel form uses
 * the Parcel constructor, writeToParcel and CREATOR. The JSON form uses writeJson and readJson
 * with Gson. A Parcel carries no field names, so the read and write sides must handle the fields
 * in exactly the same order. The JSON methods never use field names directly: writeJson passes a
 * numeric index to FieldNameWriter to emit each name, and readJson gets a numeric index from
 * FieldIndexReader for each incoming name and switches on it.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GbomAttr;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GbomAttrListTypeToken;
import o.StringListTypeToken;
import o.TypeAdapterHelper;

/**
 * Implements Parcelable so instances can be put into Intents and Bundles and rebuilt through
 * CREATOR on the receiving side.
 */
public class CombSkuInfo implements Parcelable {
    private String sbomAbbr;
    private String sbomName;
    /**
     * 简短宣传语
     */
    private String microPromWord;
    /**
     * 价格
     */
    private BigDecimal price;
    private String photoName;
    private String photoPath;
    private Long disPrdId;
    private String sbomCode;
    private String categoryCode;
    /**
     * 销售类型
     */
    private String saleType;
    /**
     * 电信商代码
     */
    private String carrierCode;
    /**
     * 展示模式
     */
    private String priceMode;
    private Integer productType;
    /**
     * sbom级的限购数量
     */
    private Integer sbomLimit;
    /**
     * 产品的限购数量
     */
    private Integer productLimit;
    private String disPrdStatus;
    private String sbomStatus;
    private List<String> salePortalList;
    private List<GbomAttr> gbomAttrList;
    private String promotionWord;
    private String disPrdName;
    /**
     * 是否是虚拟sbom
     */
    private Integer isVirtual;
    private String buttonMode;
    /**
     * 开售时间
     */
    private String startTime;
    private String endTime;
    /**
     * sbom级别的默认商品
     */
    private Integer defaultSbom;
    /**
     * 是否寄售商品
     */
    private Integer consignment;
    private String buttonText;
    /**
     * Unlike most fields it has a setter, and it travels through both the Parcel and JSON forms,
     * so selection state survives either round trip.
     */
    private boolean isChecked;//sku是否被选中
    private String isCod;//sku是否支持COD (1支持 0 不支持)

    /**
     * Leaves every reference field null and isChecked false until readJson or the setters fill
     * them in.
     */
    public CombSkuInfo() {}

    /**
     * Reads fields in the same order writeToParcel writes them; swapping two reads of the same
     * type, such as two readString calls, would silently put each value into the other field
     * instead of failing.
     */
    protected CombSkuInfo(Parcel in) {
        sbomAbbr = in.readString();
        sbomName = in.readString();
        microPromWord = in.readString();
        // Price travels as a Serializable, so a null price written by writeToParcel comes back as
        // null.
        price = (BigDecimal) in.readSerializable();
        photoName = in.readString();
        photoPath = in.readString();
        // Boxed numbers use readValue rather than readLong or readInt so that a null written by
        // writeValue is restored as null instead of failing or becoming zero.
        disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        sbomCode = in.readString();
        categoryCode = in.readString();
        saleType = in.readString();
        carrierCode = in.readString();
        priceMode = in.readString();
        productType = (Integer) in.readValue(Integer.class.getClassLoader());
        sbomLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        productLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        disPrdStatus = in.readString();
        sbomStatus = in.readString();
        // A list written as null by writeStringList comes back as null here.
        salePortalList = in.createStringArrayList();
        // The list is always allocated before readList fills it, so a null gbomAttrList on the
        // writing side arrives as an empty list, not as null.
        gbomAttrList = new ArrayList<GbomAttr>();
        // The GbomAttr class loader lets readList rebuild the list elements as GbomAttr objects.
        in.readList(gbomAttrList, GbomAttr.class.getClassLoader());
        promotionWord = in.readString();
        disPrdName = in.readString();
        isVirtual = (Integer) in.readValue(Integer.class.getClassLoader());
        buttonMode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        defaultSbom = (Integer) in.readValue(Integer.class.getClassLoader());
        consignment = (Integer) in.readValue(Integer.class.getClassLoader());
        buttonText = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false, matching writeToParcel; any
        // nonzero byte reads as true.
        isChecked = in.readByte() != 0;
        isCod = in.readString();
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(final String isCod) {
        this.isCod = isCod;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSbomName() {
        return sbomName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public Integer getProductType() {
        return productType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(final boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen by this object and
     * by later writes.
     */
    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    /**
     * 是否支持COD
     */
    public boolean canSupportCOD() {
        // TextUtils.equals accepts null, so an absent isCod gives false rather than throwing; for
        // example "1" gives true, while "0", null or "true" give false.
        return TextUtils.equals(getIsCod(), "1");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads by; add any new field
        // at the same position in both methods.
        dest.writeString(sbomAbbr);
        dest.writeString(sbomName);
        dest.writeString(microPromWord);
        // writeSerializable is used because Parcel has no direct BigDecimal writer.
        dest.writeSerializable(price);
        dest.writeString(photoName);
        dest.writeString(photoPath);
        // writeValue writes a type tag before the value, which is what lets the constructor tell a
        // null boxed number apart from a real one.
        dest.writeValue(disPrdId);
        dest.writeString(sbomCode);
        dest.writeString(categoryCode);
        dest.writeString(saleType);
        dest.writeString(carrierCode);
        dest.writeString(priceMode);
        dest.writeValue(productType);
        dest.writeValue(sbomLimit);
        dest.writeValue(productLimit);
        dest.writeString(disPrdStatus);
        dest.writeString(sbomStatus);
        dest.writeStringList(salePortalList);
        // writeList writes each element with a type tag, and the constructor reads the elements
        // back with the GbomAttr class loader.
        dest.writeList(gbomAttrList);
        dest.writeString(promotionWord);
        dest.writeString(disPrdName);
        dest.writeValue(isVirtual);
        dest.writeString(buttonMode);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeValue(defaultSbom);
        dest.writeValue(consignment);
        dest.writeString(buttonText);
        // Parcel has no boolean writer used here, so the flag is written as byte 1 or 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(isCod);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<CombSkuInfo> CREATOR = new Creator<CombSkuInfo>() {
        @Override
        public CombSkuInfo createFromParcel(Parcel in) {
            return new CombSkuInfo(in);
        }

        @Override
        public CombSkuInfo[] newArray(int size) {
            // Returns an array with every slot null; Parcel fills the slots itself.
            return new CombSkuInfo[size];
        }
    };

    /**
     * 将对象写为JSON，字段名由编号写出
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Writes one JSON object; for each field, the number passed to fieldNameWriter selects the
        // name it emits, and the value follows through the JsonWriter or a Gson adapter.
        writer.beginObject();
        // A field of these types can never refer to this object, so this guard passes for any
        // value, null included, and the name and value are always written.
        if ((Object) this != sbomAbbr) {
            fieldNameWriter.writeName(writer, 639);
            writer.value(sbomAbbr);
        }
        if ((Object) this != sbomName) {
            fieldNameWriter.writeName(writer, 921);
            writer.value(sbomName);
        }
        if ((Object) this != microPromWord) {
            fieldNameWriter.writeName(writer, 605);
            writer.value(microPromWord);
        }
        if ((Object) this != price) {
            fieldNameWriter.writeName(writer, 719);
            // Non-string values go through an adapter that TypeAdapterHelper picks from the Gson
            // instance, the declared type and the current value, rather than through writer.value.
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, price).write(writer, price);
        }
        if ((Object) this != photoName) {
            fieldNameWriter.writeName(writer, 564);
            writer.value(photoName);
        }
        if ((Object) this != photoPath) {
            fieldNameWriter.writeName(writer, 165);
            writer.value(photoPath);
        }
        if ((Object) this != disPrdId) {
            fieldNameWriter.writeName(writer, 38);
            // The Long id uses the same adapter route as price, so a null id is handed to the
            // adapter instead of being skipped here.
            TypeAdapterHelper.adapterFor(gson, Long.class, disPrdId).write(writer, disPrdId);
        }
        if ((Object) this != sbomCode) {
            fieldNameWriter.writeName(writer, 581);
            writer.value(sbomCode);
        }
        if ((Object) this != categoryCode) {
            fieldNameWriter.writeName(writer, 225);
            writer.value(categoryCode);
        }
        if ((Object) this != saleType) {
            fieldNameWriter.writeName(writer, 773);
            writer.value(saleType);
        }
        if ((Object) this != carrierCode) {
            fieldNameWriter.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if ((Object) this != priceMode) {
            fieldNameWriter.writeName(writer, 670);
            writer.value(priceMode);
        }
        if ((Object) this != productType) {
            fieldNameWriter.writeName(writer, 594);
            // Each boxed Integer field below follows this pattern, with the adapter chosen for
            // Integer and that field's own value.
            TypeAdapterHelper.adapterFor(gson, Integer.class, productType).write(writer, productType);
        }
        if ((Object) this != sbomLimit) {
            fieldNameWriter.writeName(writer, 23);
            TypeAdapterHelper.adapterFor(gson, Integer.class, sbomLimit).write(writer, sbomLimit);
        }
        if ((Object) this != productLimit) {
            fieldNameWriter.writeName(writer, 206);
            TypeAdapterHelper.adapterFor(gson, Integer.class, productLimit).write(writer, productLimit);
        }
        if ((Object) this != disPrdStatus) {
            fieldNameWriter.writeName(writer, 615);
            writer.value(disPrdStatus);
        }
        if ((Object) this != sbomStatus) {
            fieldNameWriter.writeName(writer, 162);
            writer.value(sbomStatus);
        }
        if ((Object) this != salePortalList) {
            fieldNameWriter.writeName(writer, 673);
            // A new StringListTypeToken is built on each call to carry the List<String> element
            // type, so the adapter writes a JSON array of strings.
            TypeAdapterHelper.adapterForToken(gson, new StringListTypeToken(), salePortalList)
                    .write(writer, salePortalList);
        }
        if ((Object) this != gbomAttrList) {
            fieldNameWriter.writeName(writer, 156);
            // GbomAttrListTypeToken carries the List<GbomAttr> element type, so each attribute
            // object is written by the adapter Gson gives for that type.
            TypeAdapterHelper.adapterForToken(gson, new GbomAttrListTypeToken(), gbomAttrList)
                    .write(writer, gbomAttrList);
        }
        if ((Object) this != promotionWord) {
            fieldNameWriter.writeName(writer, 762);
            writer.value(promotionWord);
        }
        if ((Object) this != disPrdName) {
            fieldNameWriter.writeName(writer, 222);
            writer.value(disPrdName);
        }
        if ((Object) this != isVirtual) {
            fieldNameWriter.writeName(writer, 425);
            TypeAdapterHelper.adapterFor(gson, Integer.class, isVirtual).write(writer, isVirtual);
        }
        if ((Object) this != buttonMode) {
            fieldNameWriter.writeName(writer, 1053);
            writer.value(buttonMode);
        }
        if ((Object) this != startTime) {
            fieldNameWriter.writeName(writer, 2);
            writer.value(startTime);
        }
        if ((Object) this != endTime) {
            fieldNameWriter.writeName(writer, 627);
            writer.value(endTime);
        }
        if ((Object) this != defaultSbom) {
            fieldNameWriter.writeName(writer, 1078);
            TypeAdapterHelper.adapterFor(gson, Integer.class, defaultSbom).write(writer, defaultSbom);
        }
        if ((Object) this != consignment) {
            fieldNameWriter.writeName(writer, 37);
            TypeAdapterHelper.adapterFor(gson, Integer.class, consignment).write(writer, consignment);
        }
        if ((Object) this != buttonText) {
            fieldNameWriter.writeName(writer, 484);
            writer.value(buttonText);
        }
        // isChecked is a primitive, so it has no guard and its name and boolean value are written
        // on every call.
        fieldNameWriter.writeName(writer, 926);
        writer.value(isChecked);
        if ((Object) this != isCod) {
            fieldNameWriter.writeName(writer, 430);
            writer.value(isCod);
        }
        // Closes the object opened at the top; every write above must finish before this call or
        // the JSON nesting breaks.
        writer.endObject();
    }

    /**
     * 从JSON读取对象，字段名先映射为编号
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        // Fills this object's fields from one JSON object; fields whose names never appear keep
        // their current values.
        reader.beginObject();
        // The fields label lets each case jump straight to the next name with continue fields once
        // its value is consumed.
        fields: while (reader.hasNext()) {
            // FieldIndexReader reads the next name and turns it into the number matched by the
            // cases below; unrecognised numbers fall to default.
            int fieldIndex = fieldIndexReader.readIndex(reader);
            // This inner loop runs at most once; it exists so that the null cases can break out of
            // the switch, consume the null, and then leave with the break that follows.
            while (true) {
                // Peeks once per field so each case can tell a JSON null from a real value before
                // reading anything.
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 28:
                        if (notNull) {
                            // Integer fields are read through Gson's Integer adapter, so a number
                            // such as 5 gives 5, and a token that is not a number makes the
                            // adapter throw.
                            sbomLimit = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        // For a JSON null the field is set to null and the switch is left, so the
                        // null token is then consumed below.
                        sbomLimit = null;
                        break;
                    case 67:
                        if (notNull) {
                            // String fields accept a boolean token and turn it into text, so true
                            // becomes "true"; other scalars go through nextString, which returns a
                            // number such as 12 as the text "12".
                            priceMode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        priceMode = null;
                        break;
                    case 75:
                        if (notNull) {
                            startTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        startTime = null;
                        break;
                    case 81:
                        if (notNull) {
                            isVirtual = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        isVirtual = null;
                        break;
                    case 85:
                        if (notNull) {
                            disPrdStatus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        disPrdStatus = null;
                        break;
                    case 193:
                        if (notNull) {
                            sbomCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomCode = null;
                        break;
                    case 202:
                        if (notNull) {
                            sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomName = null;
                        break;
                    case 235:
                        if (notNull) {
                            sbomStatus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomStatus = null;
                        break;
                    case 284:
                        if (notNull) {
                            productType = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        productType = null;
                        break;
                    case 337:
                        if (notNull) {
                            promotionWord = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        promotionWord = null;
                        break;
                    case 380:
                        if (notNull) {
                            photoPath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        photoPath = null;
                        break;
                    case 410:
                        if (notNull) {
                            carrierCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        carrierCode = null;
                        break;
                    case 450:
                        if (notNull) {
                            // Price is read through Gson's BigDecimal adapter, so a value such as
                            // 19.90 keeps its exact decimal digits.
                            price = gson.getAdapter(BigDecimal.class).read(reader);
                            continue fields;
                        }
                        price = null;
                        break;
                    case 454:
                        if (notNull) {
                            saleType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        saleType = null;
                        break;
                    case 496:
                        if (notNull) {
                            defaultSbom = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        defaultSbom = null;
                        break;
                    case 498:
                        if (notNull) {
                            categoryCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        categoryCode = null;
                        break;
                    case 503:
                        if (notNull) {
                            // The list is replaced by a new list read through the GbomAttr list
                            // adapter, not merged into any existing one.
                            gbomAttrList = gson.getAdapter(new GbomAttrListTypeToken()).read(reader);
                            continue fields;
                        }
                        gbomAttrList = null;
                        break;
                    case 520:
                        if (notNull) {
                            buttonText = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        buttonText = null;
                        break;
                    case 590:
                        if (notNull) {
                            isCod = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        isCod = null;
                        break;
                    case 650:
                        if (notNull) {
                            productLimit = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        productLimit = null;
                        break;
                    case 673:
                        if (notNull) {
                            photoName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        photoName = null;
                        break;
                    case 947:
                        if (notNull) {
                            buttonMode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        buttonMode = null;
                        break;
                    case 983:
                        // Any value under this index is discarded whatever its type, including
                        // null, and the field keeps its previous value.
                        reader.skipValue();
                        continue fields;
                    case 985:
                        if (notNull) {
                            microPromWord = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        microPromWord = null;
                        break;
                    case 1005:
                        if (notNull) {
                            // The adapter returns a Boolean that is unboxed into the primitive
                            // field; a non-boolean token makes the read fail.
                            isChecked = gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        // Unlike the other cases, a JSON null leaves isChecked unchanged, because
                        // a primitive cannot hold null.
                        break;
                    case 1017:
                        if (notNull) {
                            sbomAbbr = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        sbomAbbr = null;
                        break;
                    case 1140:
                        if (notNull) {
                            endTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        endTime = null;
                        break;
                    case 1150:
                        if (notNull) {
                            // Each element of the JSON array becomes one String in a new list that
                            // replaces the current one.
                            salePortalList = gson.getAdapter(new StringListTypeToken()).read(reader);
                            continue fields;
                        }
                        salePortalList = null;
                        break;
                    case 1153:
                        if (notNull) {
                            disPrdName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        disPrdName = null;
                        break;
                    case 1159:
                        if (notNull) {
                            consignment = gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        consignment = null;
                        break;
                    case 1193:
                        if (notNull) {
                            // disPrdId is read as a Long through Gson, so a number such as 1024 is
                            // kept without the Integer range limit.
                            disPrdId = gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        disPrdId = null;
                        break;
                    default:
                        // Names with no matching case are skipped along with their whole value,
                        // nested objects and arrays included, so unknown input fields are
                        // tolerated.
                        reader.skipValue();
                        continue fields;
                }
                // 值为null时消费掉该null
                reader.nextNull();
                // Leaves the inner loop after the null is consumed and returns to the outer loop
                // for the next name.
                break;
            }
        }
        // Requires every value to have been consumed; reaching here with tokens left in the object
        // makes endObject throw.
        reader.endObject();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
