/*
 * Describes a product bundle: its name, a quantity kept as text, a bundle price and the list of
 * single products it contains. The object moves between components as a Parcelable. It is written
 * to and read from JSON through writeProductFields and readProductFields, which use numeric key
 * indices instead of literal names. name has no accessor, so it is set only through the Parcel and
 * JSON paths.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.SingleProductVO;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SingleProductListFactory;
import o.TypeAdapterHelper;

public class BundleProductVO implements Parcelable {
    /**
     * Because quantity is held as a String, a JSON number such as 2 is stored as "2" by
     * readProductFields.
     */
    private String quantity;
    private List<SingleProductVO> productList;
    private String name;
    /**
     * BigDecimal keeps the exact decimal price. It goes into a Parcel as a Serializable and into
     * JSON through Gson's BigDecimal adapter.
     */
    private BigDecimal bundlePrice;

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getBundlePrice() {
        return this.bundlePrice;
    }

    public void setBundlePrice(BigDecimal bundlePrice) {
        this.bundlePrice = bundlePrice;
    }

    public List<SingleProductVO> getProductList() {
        return this.productList;
    }

    public void setProductList(List<SingleProductVO> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is name, quantity, bundlePrice, productList, and the Parcel constructor must read
     * in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.quantity);
        dest.writeSerializable(this.bundlePrice);
        dest.writeList(this.productList);
    }

    public BundleProductVO() {
    }

    protected BundleProductVO(Parcel in) {
        this.name = in.readString();
        this.quantity = in.readString();
        this.bundlePrice = (BigDecimal) in.readSerializable();
        // readList needs an existing list to add to; its elements are resolved with
        // SingleProductVO's class loader.
        this.productList = new ArrayList<>();
        in.readList(this.productList, SingleProductVO.class.getClassLoader());
    }

    /**
     * name and quantity are written as strings, the price through the BigDecimal adapter and the
     * product list through an adapter for the SingleProductListFactory type. The indices used here
     * differ from those matched in readProductFields, so a field change means updating both.
     */
    public final void writeProductFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        boolean _o_name_equal = (Object) this == this.name;
        boolean _o_quantity_equal = (Object) this == this.quantity;
        boolean _o_bundlePrice_equal = (Object) this == this.bundlePrice;
        boolean _o_productList_equal = (Object) this == this.productList;
        writer.beginObject();
        if (!_o_name_equal) {
            nameWriter.writeName(writer, 1133);
            writer.value(this.name);
        }

        if (!_o_quantity_equal) {
            nameWriter.writeName(writer, 253);
            writer.value(this.quantity);
        }

        if (!_o_bundlePrice_equal) {
            nameWriter.writeName(writer, 951);
            TypeAdapterHelper.adapterFor(gson, BigDecimal.class, this.bundlePrice).write(writer, this.bundlePrice);
        }

        if (!_o_productList_equal) {
            nameWriter.writeName(writer, 475);
            TypeAdapterHelper.adapterForType(gson, new SingleProductListFactory(), this.productList).write(writer, this.productList);
        }

        writer.endObject();
    }

    /**
     * Dispatch works as in the other entities: null clears a field, booleans become text for the
     * string fields, and unknown keys are skipped. Absent keys leave their fields unchanged.
     */
    public final void readProductFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();

        fields:
        while (reader.hasNext()) {
            int fieldNameIndex = indexReader.readFieldIndex(reader);
            while (true) {
                boolean _v_hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldNameIndex) {
                    case 541:
                        if (!_v_hasValue) {
                            this.productList = null;
                            reader.nextNull();
                        } else {
                            this.productList = (List<SingleProductVO>) gson.getAdapter(new SingleProductListFactory()).read(reader);
                        }
                        continue fields;
                    case 754:
                        if (!_v_hasValue) {
                            this.name = null;
                            reader.nextNull();
                        } else {
                            this.name = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 783:
                        if (!_v_hasValue) {
                            this.bundlePrice = null;
                            reader.nextNull();
                        } else {
                            // Gson's BigDecimal adapter reads the token as text and builds the
                            // BigDecimal from it, so 19.90 keeps both of its decimals.
                            this.bundlePrice = gson.getAdapter(BigDecimal.class).read(reader);
                        }
                        continue fields;
                    case 1173:
                        if (!_v_hasValue) {
                            this.quantity = null;
                            reader.nextNull();
                        } else {
                            this.quantity = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    default:
                        reader.skipValue();
                        continue fields;
                }
            }
        }

        reader.endObject();
    }

    /**
     * Android uses this creator to rebuild an instance through the protected Parcel constructor,
     * and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<BundleProductVO> CREATOR = new Parcelable.Creator<BundleProductVO>() {
        @Override
        public final BundleProductVO createFromParcel(Parcel source) {
            return new BundleProductVO(source);
        }

        @Override
        public final BundleProductVO[] newArray(int size) {
            return new BundleProductVO[size];
        }
    };
}
