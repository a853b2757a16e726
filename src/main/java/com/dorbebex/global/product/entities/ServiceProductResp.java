/*
 * Adds a list of SKU detail display entries to the fields inherited from ProductInfoBaseEntity and
 * streams them to and from JSON. writeJson writes the list under its key and then calls
 * writeFields for the inherited fields within the same object. readJson handles only the list's
 * key and hands every other key to readField, which must consume that key's value.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SkuDetailDispInfoListTypeToken;
import o.TypeAdapterHelper;

/**
 * Service product response bean
 *
 */
public class ServiceProductResp extends ProductInfoBaseEntity {
    /**
     * SKU detail display infos
     ***/
    private List<SkuDetailDispInfo> detailDispInfos;

    public List<SkuDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }

    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter jsonFields)
            throws IOException {
        out.beginObject();
        if (this != detailDispInfos) {
            jsonFields.writeName(out, 1077);
            TypeAdapterHelper.tokenTypeAdapter(gson, new SkuDetailDispInfoListTypeToken(), detailDispInfos).write(out,
                    detailDispInfos);
        }
        writeFields(out, jsonFields);
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fields)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fields.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                // A JSON null resets the list to null rather than an empty list, so
                // getDetailDispInfos can return null, just as it does before any read.
                case 502:
                    if (notNull) {
                        detailDispInfos =
                                (List) gson.getAdapter(new SkuDetailDispInfoListTypeToken()).read(in);
                    } else {
                        detailDispInfos = null;
                        in.nextNull();
                    }
                    break;
                default:
                    readField(gson, in, index);
                    break;
            }
        }
        in.endObject();
    }
}
