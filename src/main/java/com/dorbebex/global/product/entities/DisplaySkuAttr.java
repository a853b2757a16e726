/*
 * Groups SKU codes under the attribute values they carry for one named attribute, so a caller can
 * fill the map with putSku2List and later ask which value a given SKU has. The same state is
 * copied through an Android Parcel, as the name and then the map as a Serializable. It is also
 * copied through a Gson stream, where field names are produced and recognized by index through the
 * FieldNameWriter and FieldIndexReader the caller passes in. The read and write orders of the
 * parcel methods must stay matched.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ConcurrentHashMapTypeToken;
import o.TypeAdapterHelper;

public class DisplaySkuAttr implements Parcelable {

    private String attrName;
    /**
     * Keys are attribute values and each list holds the SKU codes that have that value. The field
     * stays null until the first putSku2List call or until a non-null JSON or parcel value is
     * read.
     */
    private ConcurrentHashMap<String,ArrayList<String>> attrList;

    public DisplaySkuAttr() {
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public ConcurrentHashMap<String, ArrayList<String>> getAttrList() {
        return attrList;
    }

    /**
     * Creates the map on first use, then appends skuCode to the list for value. The put is only
     * required when the list is new, and repeating it for an existing list changes nothing.
     * Duplicates are kept: adding ("Red", "A1") twice leaves the list as ["A1", "A1"].
     */
    public void putSku2List(String value, String skuCode) {
        if (attrList == null) {
            attrList = new ConcurrentHashMap<>();
        }
        ArrayList<String> list = attrList.get(value);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(skuCode);
        attrList.put(value, list);
    }

    /**
     * Scans every value's list and returns the first key whose list contains skuCode. It returns
     * an empty string when the map is null or no list matches. ConcurrentHashMap has no fixed
     * iteration order, so if one SKU is listed under two values, which value comes back is not
     * defined.
     */
    public String getAttrValueBySku(String skuCode) {
        if (attrList == null) return "";
        for (String key : attrList.keySet()) {
            ArrayList<String> list = attrList.get(key);
            if (BaseUtils.isListEmpty(list)) continue;
            if (list.contains(skuCode)) {
                return key;
            }
        }
        return "";
    }

    public static final Creator<DisplaySkuAttr> CREATOR = new Creator<DisplaySkuAttr>() {
        @Override
        public final DisplaySkuAttr createFromParcel(android.os.Parcel source) {
            return new DisplaySkuAttr(source);
        }

        @Override
        public final DisplaySkuAttr[] newArray(int size) {
            return new DisplaySkuAttr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.attrName);
        dest.writeSerializable(this.attrList);
    }

    /**
     * Reads in the same order writeToParcel writes, the name first and then the map, so the two
     * must change together.
     */
    protected DisplaySkuAttr(android.os.Parcel in) {
        this.attrName = in.readString();
        this.attrList = (ConcurrentHashMap<String, ArrayList<String>>) in.readSerializable();
    }

    // Fields are named by index; the identity checks are always true, so null fields are written as well.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != attrName) {
            nameWriter.writeName(writer, 1111);
            writer.value(attrName);
        }
        if ((Object) this != this.attrList) {
            nameWriter.writeName(writer, 410);
            ConcurrentHashMapTypeToken typeToken = new ConcurrentHashMapTypeToken();
            ConcurrentHashMap<String, ArrayList<String>> attrList = this.attrList;
            TypeAdapterHelper.adapterForToken(gson, typeToken, attrList).write(writer, attrList);
        }
        writer.endObject();
    }

    /**
     * Reads each name as an index, then either assigns the matching field or skips the value. The
     * inner loop runs once. A non-null value breaks out directly, while a JSON null sets the field
     * to null and falls through to nextNull, which consumes the null token so the reader stays
     * aligned for the next name.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 313) {
                    if (hasValue) {
                        attrList = (ConcurrentHashMap) gson.getAdapter(new ConcurrentHashMapTypeToken()).read(reader);
                        break;
                    }
                    attrList = null;
                } else if (fieldIndex == 695) {
                    if (hasValue) {
                        // A JSON boolean is accepted for the name and stored as "true" or "false";
                        // every other token goes through nextString.
                        attrName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    attrName = null;
                } else if (fieldIndex == 983) {
                    // Index 983 is consumed and dropped, the same as any index not listed here.
                    reader.skipValue();
                    break;
                } else {
                    reader.skipValue();
                    break;
                }
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
