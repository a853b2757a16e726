/*
 * Holds one SKU code and its inventory quantity, copied through an Android Parcel and through Gson
 * streaming JSON. The Parcel constructor reads the two fields in the order writeToParcel writes
 * them. The JSON writer emits keys by number through FieldNameWriter, and the reader dispatches on
 * the number FieldIndexReader returns, leaving skuCode empty and inventoryQty null when their keys
 * are absent.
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

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class SkuInventory implements Parcelable{
    /**
    * 商品编码skuCode
    */
    private String skuCode = "";

    /**
    * 库存inventoryQty
    */
    private Integer inventoryQty;

    /**
    * 初始化构造方法
    */
    public SkuInventory() {
        super();
    }

    protected SkuInventory(Parcel in) {
        // Same order as writeToParcel; readValue restores a null inventoryQty as null rather than
        // 0.
        this.skuCode = in.readString();
        this.inventoryQty = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SkuInventory> CREATOR = new Creator<SkuInventory>() {
        @Override
        public SkuInventory createFromParcel(Parcel source) {
            return new SkuInventory(source);
        }

        @Override
        public SkuInventory[] newArray(int size) {
            return new SkuInventory[size];
        }
    };

    /**
    * @return 获取商品编码skuCode
    */
    public String getSkuCode() {
        return this.skuCode;
    }

    /**
    * @return 获取库存inventoryQty
    */
    public Integer getInventoryQty() {
        return this.inventoryQty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuCode);
        dest.writeValue(this.inventoryQty);
    }

    public final void writeInventoryFields(Gson gson, JsonWriter jsonWriter,
            FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // always true: the fields are written even when they are null
        if ((Object) this != skuCode) {
            fieldNameWriter.writeName(jsonWriter, 929);
            // JsonWriter writes a JSON null for a null string, so the key is never left without a
            // value.
            jsonWriter.value(skuCode);
        }

        if ((Object) this != this.inventoryQty) {
            fieldNameWriter.writeName(jsonWriter, 256);
            TypeAdapter<Integer> typeAdapter =
                    TypeAdapterHelper.getAdapter(gson, Integer.class, inventoryQty);
            typeAdapter.write(jsonWriter, inventoryQty);
        }

        jsonWriter.endObject();
    }
    public final void readInventoryFields(Gson gson, JsonReader jsonReader,
            FieldIndexReader fieldIndexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldIndex = fieldIndexReader2.readIndex(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;

            switch (fieldIndex) {
                case 649:
                    if (hasValue) {
                        // Gson's nextString also accepts numbers, so 12345 becomes "12345", and a
                        // boolean true is stored as the text "true".
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            skuCode = jsonReader.nextString();
                        } else {
                            skuCode =
                                    Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        // An explicit JSON null overrides the empty-string default, so getSkuCode
                        // can return null after reading.
                        skuCode = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 993:
                    if (hasValue) {
                        // The adapter fails if the value is not a valid integer, such as a string
                        // that does not parse.
                        inventoryQty = gson.getAdapter(Integer.class)
                                .read(jsonReader);
                    } else {
                        inventoryQty = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Keys other than the two known indexes have their values skipped so the next
                    // key can be read.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
