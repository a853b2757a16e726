/*
 * Carries a cart item's SKU details (isCod string, product id, photo, attribute list, two limits
 * and shop) and supports two serial forms: an Android Parcel and JSON through Gson's streaming
 * API. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * since a Parcel holds values by position, not by name. writeJson names fields through
 * FieldNameWriter indices. readJson dispatches on indices from the FieldIndexReader and skips any
 * it doesn't match.
 */
package com.dorbebex.global.cart.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GbomAttr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.GbomAttrListType;

public class CartSbomInfo implements Parcelable {
    /**
     * CREATOR is required by Parcelable: Android calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<CartSbomInfo> CREATOR = new Parcelable.Creator<CartSbomInfo>() {
        @Override
        public CartSbomInfo createFromParcel(Parcel source) {
            return new CartSbomInfo(source);
        }

        @Override
        public CartSbomInfo[] newArray(int size) {
            return new CartSbomInfo[size];
        }
    };
    private String isCod;
    /**
     * productId is a boxed Long so it can be null, and the Parcel code (writeValue/readValue) and
     * readJson's null branch both keep that null.
     */
    private Long productId;
    private String photoPath;
    private String photoName;

    private List<GbomAttr> skuAttrValues;

    /**
     * Both limits are primitive: they default to 0 and keep their value when the JSON carries
     * null.
     */
    private int sbomLimit;

    private int productLimit;

    private String shopCode;
    private String shopName;

    /**
     * This no-argument constructor is declared explicitly because the Parcel constructor removes
     * the implicit one.
     */
    public CartSbomInfo() {
    }

    protected CartSbomInfo(Parcel in) {
        this.isCod = in.readString();
        // readValue matches the writeValue call in writeToParcel, which stores a type tag, so a
        // null productId survives the round trip.
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.photoPath = in.readString();
        this.photoName = in.readString();
        // The list is created before readList fills it, so skuAttrValues is never null after this
        // constructor.
        this.skuAttrValues = new ArrayList<GbomAttr>();
        in.readList(this.skuAttrValues, GbomAttr.class.getClassLoader());
        // The two ints follow the list in writeToParcel as well, and changing the order in only
        // one method would shift every later field.
        this.sbomLimit = in.readInt();
        this.productLimit = in.readInt();
        this.shopCode = in.readString();
        this.shopName = in.readString();
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public List<GbomAttr> getSkuAttrValues() {
        return skuAttrValues;
    }

    public void setSkuAttrValues(List<GbomAttr> skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public void setProductLimit(int productLimit) {
        this.productLimit = productLimit;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public int describeContents() {
        // It returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isCod);
        dest.writeValue(this.productId);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
        // Each element goes through Parcel.writeValue, which throws for a type it cannot write.
        dest.writeList(this.skuAttrValues);
        dest.writeInt(this.sbomLimit);
        dest.writeInt(this.productLimit);
        dest.writeString(this.shopCode);
        dest.writeString(this.shopName);
    }

    // Field names are written through numeric indices resolved by the field name writer.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != isCod) {
            fieldNameWriter.writeFieldName(writer, 430);
            writer.value(isCod);
        }
        if ((Object) this != this.productId) {
            fieldNameWriter.writeFieldName(writer, 1001);
            Long productId = this.productId;
            TypeAdapterHelper.getTypeAdapter(gson, Long.class, productId).write(writer, productId);
        }
        if ((Object) this != photoPath) {
            fieldNameWriter.writeFieldName(writer, 165);
            writer.value(photoPath);
        }
        if ((Object) this != photoName) {
            fieldNameWriter.writeFieldName(writer, 564);
            writer.value(photoName);
        }
        if ((Object) this != this.skuAttrValues) {
            fieldNameWriter.writeFieldName(writer, 588);
            GbomAttrListType listType = new GbomAttrListType();
            List<GbomAttr> skuAttrValues = this.skuAttrValues;
            TypeAdapterHelper.getTypeTokenAdapter(gson, listType, skuAttrValues).write(writer, skuAttrValues);
        }
        // Both limits are written unconditionally, as 0 when never set.
        fieldNameWriter.writeFieldName(writer, 23);
        writer.value(Integer.valueOf(sbomLimit));
        fieldNameWriter.writeFieldName(writer, 206);
        writer.value(Integer.valueOf(productLimit));
        if ((Object) this != shopCode) {
            fieldNameWriter.writeFieldName(writer, 851);
            writer.value(shopCode);
        }
        if ((Object) this != shopName) {
            fieldNameWriter.writeFieldName(writer, 944);
            writer.value(shopName);
        }
        writer.endObject();
    }

    // Each JSON name is mapped to a numeric index by the field index reader.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldReader.readFieldIndex(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            // index 983 peeks at its value once, and the default branch then skips it
            if (fieldIndex == 983) {
                reader.peek();
            }
            switch (fieldIndex) {
                case 28:
                    if (notNull) {
                        try {
                            // nextInt takes 3 or "3" but throws on 2.5, and the catch turns that
                            // NumberFormatException into JsonSyntaxException.
                            sbomLimit = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 330:
                    if (notNull) {
                        // Gson's Long adapter returns a boxed value that is stored as is, and a
                        // JSON null clears productId to null rather than keeping the old id.
                        productId = gson.getAdapter(Long.class).read(reader);
                    } else {
                        productId = null;
                        reader.nextNull();
                    }
                    break;
                case 380:
                    if (notNull) {
                        photoPath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        photoPath = null;
                        reader.nextNull();
                    }
                    break;
                case 590:
                    if (notNull) {
                        // isCod is kept as a string, so a JSON true arrives as "true" and a number
                        // arrives as its text.
                        isCod = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        isCod = null;
                        reader.nextNull();
                    }
                    break;
                case 650:
                    if (notNull) {
                        try {
                            productLimit = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 673:
                    if (notNull) {
                        photoName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        photoName = null;
                        reader.nextNull();
                    }
                    break;
                case 824:
                    if (notNull) {
                        // Unlike the Parcel constructor, a JSON null here leaves skuAttrValues
                        // null, so readers of the list must allow for both an empty list and null.
                        skuAttrValues = (List) gson.getAdapter(new GbomAttrListType()).read(reader);
                    } else {
                        skuAttrValues = null;
                        reader.nextNull();
                    }
                    break;
                case 945:
                    if (notNull) {
                        shopCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        shopCode = null;
                        reader.nextNull();
                    }
                    break;
                case 1151:
                    if (notNull) {
                        shopName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        shopName = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Any other value is skipped whole, so fields this class lacks don't break the
                    // loop.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
