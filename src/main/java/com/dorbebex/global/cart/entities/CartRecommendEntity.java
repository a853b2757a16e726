/*
 * Wraps a list of recommended cart products in a response that also carries the fields of
 * BaseHttpResp, and streams it to and from JSON with Gson. writeJson puts the list and then the
 * inherited fields into one object. readJson fills the list itself and hands every other index to
 * readBaseField, so inherited fields are read in the same pass.
 */
package com.dorbebex.global.cart.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.CartRecProductListType;

public class CartRecommendEntity extends BaseHttpResp {
    /**
     * The list is null until set or read, and readJson sets it back to null when the JSON value is
     * null.
     */
    private List<CartRecProduct> products;

    public List<CartRecProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartRecProduct> products) {
        this.products = products;
    }

    // Writes own fields, then the inherited response fields.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != this.products) {
            fieldNameWriter.writeFieldName(writer, 427);
            // A new CartRecProductListType is built on each call and passed, with the list, to the
            // adapter lookup whose adapter writes the array.
            CartRecProductListType listType = new CartRecProductListType();
            List<CartRecProduct> products = this.products;
            TypeAdapterHelper.getTypeTokenAdapter(gson, listType, products).write(writer, products);
        }
        // This call must come before endObject so that the inherited fields land inside the same
        // object as products.
        writeBaseFields(writer, fieldNameWriter);
        writer.endObject();
    }

    // Unknown indices are handed to the inherited response fields.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldReader.readFieldIndex(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 684:
                    if (notNull) {
                        // The whole array is read through the adapter Gson resolves for
                        // CartRecProductListType, and the raw cast fits its result to the field.
                        products = (List) gson.getAdapter(new CartRecProductListType()).read(reader);
                    } else {
                        products = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // The loop relies on readBaseField consuming the value. Otherwise the next read
                    // would land on that value instead of a name.
                    readBaseField(gson, reader, fieldIndex);
            }
        }
        reader.endObject();
    }
}
