/*
 * Holds a shopping-config response: tag, success, msg and code strings, one OrderAddressInfo, two
 * OrderAddressInfo lists, and an int from. The object can travel as a Parcel, where writeToParcel
 * and the Parcel constructor must use the same field order. It also has a hand-written Gson path.
 * writeJson names each field by a number passed to FieldNameWriter, and readJson picks the field
 * from a number returned by FieldIndexReader. The write and read numbers differ per field, so a
 * change on one side does not carry over to the other.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.ShoppingConfigListTypeToken;
import o.ShoppingConfigsTypeToken;

public class ShoppingConfigRespEntity implements Parcelable {
    private String tag;

    private String success;

    private String msg;

    private String code;

    private OrderAddressInfo shoppingConfig;

    /**
     * This list is kept separately from shoppingConfigList. Each is parceled and read from JSON on
     * its own, under its own type token.
     */
    private List<OrderAddressInfo> shoppingConfg;

    private List<OrderAddressInfo> shoppingConfigList;

    /**
     * Stays 0 when JSON never supplies it or supplies null.
     */
    private int from;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderAddressInfo getShoppingConfig() {
        return shoppingConfig;
    }

    public List<OrderAddressInfo> getShoppingConfg() {
        return shoppingConfg;
    }

    public List<OrderAddressInfo> getShoppingConfigList() {
        return shoppingConfigList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.success);
        dest.writeString(this.msg);
        dest.writeString(this.code);
        dest.writeParcelable(this.shoppingConfig, flags);
        dest.writeTypedList(this.shoppingConfg);
        dest.writeTypedList(this.shoppingConfigList);
        dest.writeInt(this.from);
    }

    public ShoppingConfigRespEntity() {}

    /**
     * Reads fields back in writeToParcel's order. A list written as null by writeTypedList comes
     * back null from createTypedArrayList, not empty.
     */
    protected ShoppingConfigRespEntity(Parcel in) {
        this.tag = in.readString();
        this.success = in.readString();
        this.msg = in.readString();
        this.code = in.readString();
        this.shoppingConfig = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.shoppingConfg = in.createTypedArrayList(OrderAddressInfo.CREATOR);
        this.shoppingConfigList = in.createTypedArrayList(OrderAddressInfo.CREATOR);
        this.from = in.readInt();
    }

    public static final Parcelable.Creator<ShoppingConfigRespEntity> CREATOR = new Parcelable.Creator<ShoppingConfigRespEntity>() {
        @Override
        public ShoppingConfigRespEntity createFromParcel(Parcel source) {
            return new ShoppingConfigRespEntity(source);
        }

        @Override
        public ShoppingConfigRespEntity[] newArray(int size) {
            return new ShoppingConfigRespEntity[size];
        }
    };

    /**
     * Writes every field, including nulls, with its number and value. List and object fields go
     * through type adapters from TypeAdapterHelper, and from is always written last.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
            throws IOException {
        writer.beginObject();
        // comparing this object with a field is always true, so every field is written, null or not
        if ((Object) this != this.tag) {
            fieldNameWriter.writeName(writer, 1097);
            writer.value(tag);
        }
        if ((Object) this != this.success) {
            fieldNameWriter.writeName(writer, 770);
            writer.value(success);
        }
        if ((Object) this != this.msg) {
            fieldNameWriter.writeName(writer, 915);
            writer.value(msg);
        }
        if ((Object) this != this.code) {
            fieldNameWriter.writeName(writer, 332);
            writer.value(code);
        }
        if ((Object) this != this.shoppingConfig) {
            fieldNameWriter.writeName(writer, 928);
            TypeAdapter<OrderAddressInfo> typeAdapter = TypeAdapterHelper.createAdapter(gson,
                    OrderAddressInfo.class, shoppingConfig);
            typeAdapter.write(writer, shoppingConfig);
        }
        if ((Object) this != this.shoppingConfg) {
            fieldNameWriter.writeName(writer, 981);
            // Each list uses its own TypeToken subclass so the adapter knows the element type.
            TypeToken listToken = new ShoppingConfigsTypeToken();
            TypeAdapter<List<OrderAddressInfo>> typeAdapter = TypeAdapterHelper.createListAdapter(gson,
                    listToken, shoppingConfg);
            typeAdapter.write(writer, shoppingConfg);
        }
        if ((Object) this != this.shoppingConfigList) {
            fieldNameWriter.writeName(writer, 1058);
            TypeToken listToken = new ShoppingConfigListTypeToken();
            TypeAdapter<List<OrderAddressInfo>> typeAdapter = TypeAdapterHelper.createListAdapter(gson,
                    listToken, shoppingConfigList);
            typeAdapter.write(writer, shoppingConfigList);
        }
        fieldNameWriter.writeName(writer, 14);
        // from is a primitive with no check. It is boxed so it goes through
        // JsonWriter.value(Number).
        writer.value(Integer.valueOf(from));

        writer.endObject();
    }

    /**
     * Reads name–value pairs until the object ends. Fields missing from the JSON keep their
     * current values, and numbers FieldIndexReader returns that have no case are skipped, so extra
     * server fields do not break parsing.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int index = fieldIndexReader.readIndex(reader);

            // True when the next value is present rather than JSON null. Each case reads the value
            // when true and consumes the null otherwise.
            boolean isTokenNull = reader.peek() != JsonToken.NULL;

            switch (index) {
            case 37:
                if (isTokenNull) {
                    try {
                        // nextInt accepts a number or a numeric string such as "12". A value like
                        // "abc" throws NumberFormatException, which is rethrown as
                        // JsonSyntaxException, the usual Gson parse error.
                        this.from = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                    break;
                }
                // A JSON null leaves from unchanged, while the string and object fields below are
                // set to null.
                reader.nextNull();
                break;
            case 324:
                if (isTokenNull) {
                    // Booleans are stored as their text, and other values are read with
                    // nextString. For example, true becomes "true" and 200 becomes "200".
                    this.tag = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    this.tag = null;
                    reader.nextNull();
                }
                break;
            case 471:
                if (isTokenNull) {
                    this.msg = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    this.msg = null;
                    reader.nextNull();
                }
                break;
            case 635:
                if (isTokenNull) {
                    this.code = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    this.code = null;
                    reader.nextNull();
                }
                break;
            case 710:
                if (isTokenNull) {
                    this.success = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                } else {
                    this.success = null;
                    reader.nextNull();
                }
                break;
            case 899:
                if (isTokenNull) {
                    final TypeToken<List<OrderAddressInfo>> typeToken = new ShoppingConfigsTypeToken();
                    // The list is read with Gson's adapter for the token's element type.
                    this.shoppingConfg = gson.getAdapter(typeToken).read(reader);
                } else {
                    this.shoppingConfg = null;
                    reader.nextNull();
                }
                break;
            case 983:
                // index 983 maps to no field here, so its value is skipped
                reader.skipValue();
                break;
            case 1036:
                if (isTokenNull) {
                    final TypeToken<List<OrderAddressInfo>> typeToken = new ShoppingConfigListTypeToken();
                    this.shoppingConfigList = gson.getAdapter(typeToken).read(reader);
                } else {
                    this.shoppingConfigList = null;
                    reader.nextNull();
                }
                break;
            case 1076:
                if (isTokenNull) {
                    // Uses Gson's registered adapter for OrderAddressInfo to read the nested
                    // object.
                    this.shoppingConfig = gson.getAdapter(OrderAddressInfo.class).read(reader);
                } else {
                    this.shoppingConfig = null;
                    reader.nextNull();
                }
                break;
            default:
                reader.skipValue();
                break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
    }

}
