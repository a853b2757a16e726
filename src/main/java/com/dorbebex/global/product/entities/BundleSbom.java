/*
 * Holds one item of a bundle (codes, photo data, name, quantity, price, discount, product type,
 * isCod and disPrdId) and moves it both through Android Parcels and to and from JSON. The Parcel
 * path writes the eleven fields in declaration order, and the Parcel constructor reads them back
 * in that same order. The JSON path works like BundleInfo's: writeFields emits each field under an
 * index-chosen name, and readFields dispatches on indices from FieldIndexReader and skips unknown
 * members. Every field is a wrapper or reference type, so a missing or null value stays null
 * rather than becoming 0.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class BundleSbom implements Parcelable {

    /**
     * A boxed Long, so a missing value stays null, distinct from 0, both in the Parcel and in
     * JSON.
     */
    private Long disPrdId;

    /**
     * Sbom code
     */
    private String sbomCode;

    /**
     * Sbom abbreviation
     */
    private String sbomAbbr;

    /**
     * Photo name
     */
    private String photoName;

    /**
     * Photo path
     */
    private String photoPath;

    /**
     * Name
     */
    private String name;

    /**
     * Quantity
     */
    private Integer quantity;

    /**
     * discount Amount
     */
    private BigDecimal discountAmount;

    /**
     * Product type
     */
    private Integer productType;

    /**
     * Price
     */
    private BigDecimal price;

    /**
     * isCod is kept as a String, not a boolean; readFields stores a JSON true as "true".
     */
    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    /**
     * is Cod
     */
    private String isCod;

    public String getName() {
        return name;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public Integer getProductType() {
        return productType;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor; adding, removing or
     * reordering a field in only one of the two shifts every later value and corrupts or breaks
     * the read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed numbers because it records a type tag and accepts null,
        // which writeLong or writeInt could not.
        dest.writeValue(disPrdId);
        dest.writeString(sbomCode);
        dest.writeString(sbomAbbr);
        dest.writeString(photoName);
        dest.writeString(photoPath);
        dest.writeString(name);
        dest.writeValue(quantity);
        // BigDecimal is Serializable, so it is written with Java serialization; a null is written
        // as null and read back as null.
        dest.writeSerializable(discountAmount);
        dest.writeValue(productType);
        dest.writeSerializable(price);
        dest.writeString(isCod);
    }

    public static final Creator<BundleSbom> CREATOR
            = new Creator<BundleSbom>() {
        @Override
        public BundleSbom createFromParcel(Parcel source) {
            return new BundleSbom(source);
        }

        @Override
        public BundleSbom[] newArray(int size) {
            return new BundleSbom[size];
        }
    };

    public BundleSbom() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected BundleSbom(Parcel in) {
        // readValue returns the boxed value or null; the cast holds because writeValue stored a
        // Long in this position.
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.sbomCode = in.readString();
        this.sbomAbbr = in.readString();
        this.photoName = in.readString();
        this.photoPath = in.readString();
        this.name = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discountAmount = (BigDecimal) in.readSerializable();
        this.productType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (BigDecimal) in.readSerializable();
        this.isCod = in.readString();
    }

    /**
     * Write JSON
     *
     * @param gson Gson
     * @param writer JsonWriter
     * @param fieldNameWriter FieldNameWriter
     * @throws IOException Exception
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // As in BundleInfo, the guard compares this object with a field of another type and so
        // never skips; a null field reaches writer.value, or the adapter from TypeAdapterHelper,
        // as null.
        if ((Object) BundleSbom.this != disPrdId) {
            fieldNameWriter.writeFieldName(writer, 38);
            Class<Long> cls = Long.class;
            Long l = disPrdId;
            TypeAdapter<Long> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, l);
            typeAdapter.write(writer, l);
        }
        if ((Object) BundleSbom.this != sbomCode) {
            fieldNameWriter.writeFieldName(writer, 581);
            writer.value(sbomCode);
        }

        if ((Object) BundleSbom.this != sbomAbbr) {
            fieldNameWriter.writeFieldName(writer, 639);
            writer.value(sbomAbbr);
        }
        if ((Object) BundleSbom.this != photoName) {
            fieldNameWriter.writeFieldName(writer, 564);
            writer.value(photoName);
        }
        if ((Object) BundleSbom.this != photoPath) {
            fieldNameWriter.writeFieldName(writer, 165);
            writer.value(photoPath);
        }
        if ((Object) BundleSbom.this != name) {
            // name uses index 1133 here and 754 when read, the same pair BundleInfo uses for its
            // own name.
            fieldNameWriter.writeFieldName(writer, 1133);
            writer.value(name);
        }

        // Boxed numbers go through adapters from TypeAdapterHelper instead of writer.value, unlike
        // the strings.
        if ((Object) BundleSbom.this != quantity) {
            fieldNameWriter.writeFieldName(writer, 253);
            Class<Integer> cls = Integer.class;
            Integer num = quantity;
            TypeAdapter<Integer> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, num);
            typeAdapter.write(writer, num);
        }
        if ((Object) BundleSbom.this != discountAmount) {
            fieldNameWriter.writeFieldName(writer, 715);
            Class<BigDecimal> cls = BigDecimal.class;
            BigDecimal bigDecimal = discountAmount;
            TypeAdapter<BigDecimal> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, bigDecimal);
            typeAdapter.write(writer, bigDecimal);
        }
        if ((Object) BundleSbom.this != productType) {
            fieldNameWriter.writeFieldName(writer, 594);
            Class<Integer> cls = Integer.class;
            Integer num = productType;
            TypeAdapter<Integer> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, num);
            typeAdapter.write(writer, num);
        }
        if ((Object) BundleSbom.this != price) {
            fieldNameWriter.writeFieldName(writer, 719);
            Class<BigDecimal> cls = BigDecimal.class;
            BigDecimal bigDecimal = price;
            TypeAdapter<BigDecimal> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, bigDecimal);
            typeAdapter.write(writer, bigDecimal);
        }
        if ((Object) BundleSbom.this != isCod) {
            fieldNameWriter.writeFieldName(writer, 430);
            writer.value(isCod);
        }
        writer.endObject();
    }

    /**
     * read JSON
     *
     * @param gson Gson
     * @param in JsonReader
     * @param fieldIndexReader FieldIndexReader
     * @throws IOException Exception
     */
    public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextFieldIndex;
            nextFieldIndex = fieldIndexReader.nextFieldIndex(in);
            // A null token clears the matching field and is consumed after the switch; every field
            // is a reference type, so no case keeps an old value on null.
            boolean peek = in.peek() != JsonToken.NULL;
            switch (nextFieldIndex) {
                case 193:
                    if (!peek) {
                        sbomCode = null;
                        break;
                    } else {
                        // Strings accept booleans as text, so false becomes "false"; numbers are
                        // taken as their literal text by nextString.
                        sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 284:
                    if (!peek) {
                        productType = null;
                        break;
                    } else {
                        // Gson's built-in Integer adapter reads productType and quantity; a value
                        // such as 2.5, or one outside int range, makes it throw
                        // JsonSyntaxException.
                        productType = gson.getAdapter(Integer.class).read(in);
                        break;
                    }
                case 287:
                    if (!peek) {
                        discountAmount = null;
                        break;
                    } else {
                        discountAmount = gson.getAdapter(BigDecimal.class).read(in);
                        break;
                    }
                case 380:
                    if (!peek) {
                        photoPath = null;
                        break;
                    } else {
                        photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 450:
                    if (!peek) {
                        price = null;
                        break;
                    } else {
                        price = gson.getAdapter(BigDecimal.class).read(in);
                        break;
                    }
                case 590:
                    if (!peek) {
                        isCod = null;
                        break;
                    } else {
                        isCod = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 673:
                    if (!peek) {
                        photoName = null;
                        break;
                    } else {
                        photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 754:
                    if (!peek) {
                        name = null;
                        break;
                    } else {
                        name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 1017:
                    if (!peek) {
                        sbomAbbr = null;
                        break;
                    } else {
                        sbomAbbr = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 1173:
                    if (!peek) {
                        quantity = null;
                        break;
                    } else {
                        quantity = gson.getAdapter(Integer.class).read(in);
                        break;
                    }
                case 1193:
                    if (!peek) {
                        disPrdId = null;
                        break;
                    } else {
                        // disPrdId uses the Long adapter, so an id beyond int range, such as
                        // 5000000000, still fits.
                        disPrdId = gson.getAdapter(Long.class).read(in);
                        break;
                    }
                default:
                    // skipValue consumes the whole unknown value, so continue must bypass the
                    // nextNull check below.
                    in.skipValue();
                    continue;
            }
            // Runs for each known key: when the value was null nothing has consumed it yet, and
            // without this call the next loop pass would try to read a name while the reader still
            // sits on the null.
            if (!peek) {
                in.nextNull();
            }
        }
        in.endObject();
    }
}
