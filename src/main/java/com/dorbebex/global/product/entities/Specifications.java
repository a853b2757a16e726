/*
 * Pairs a product code with its list of Specification entries and converts that pair to and from
 * JSON by hand. writeToJson emits skuCode and then the list through a Gson adapter built from
 * SpecificationListTypeToken. readFromJson maps index 649 to skuCode and index 912 to the list,
 * and skips the value of any other key.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SpecificationListTypeToken;
import o.TypeAdapterHelper;

/**
 * 规格单元
 */
public class Specifications {
    /**
     * 商品编号
     */
    private String skuCode;

    private List<Specification> specifications;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public List<Specification> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<Specification> specifications) {
        this.specifications = specifications;
    }
    /**
     * skuCode goes out as a JSON string or JSON null. The list is then handed to Gson with its
     * generic type, so each element is written by the adapter for Specification.
     */
    public final void writeToJson(Gson gson, JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        // 与 this 比较恒成立，因此空字段也会写出
        if ((Object) this != skuCode) {
            writerKey.writeName(out, 929);
            out.value(this.skuCode);
        }

        if (this != specifications) {
            writerKey.writeName(out, 331);
            List<Specification> specifications = this.specifications;
            TypeAdapterHelper.adapterOfType(gson, new SpecificationListTypeToken(), specifications).write(out, specifications);
        }

        out.endObject();
    }

    /**
     * A non-null value is read and loops back via continue nextField. A null is stored as null,
     * consumed by nextNull, and leaves the inner loop with break. Every path therefore returns to
     * the hasNext check with the value consumed.
     */
    public final void readFromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();

        nextField:
        while(true) {
            do {
                if (!in.hasNext()) {
                    in.endObject();
                    return;
                }

                int fieldIndex = reader.readIndex(in);

                while(true) {
                    boolean hasValue = in.peek() != JsonToken.NULL;
                    if (fieldIndex != 649) {
                        if (fieldIndex != 912) {
                            // skipValue consumes the whole value, nested arrays included, so
                            // unknown keys do not desynchronize the reader.
                            in.skipValue();
                            continue nextField;
                        }

                        if (!hasValue) {
                            specifications = null;
                            in.nextNull();
                            break;
                        } else {
                            TypeToken listToken = new SpecificationListTypeToken();
                            TypeAdapter listAdapter = gson.getAdapter(listToken);
                            specifications = (List)listAdapter.read(in);
                            continue nextField;
                        }
                    }

                    if (!hasValue) {
                        skuCode = null;
                        in.nextNull();
                        break;
                    } else {
                        String text;
                        // A boolean code is kept as text, so true becomes "true", and a numeric
                        // code such as 1001 comes back from nextString as "1001".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            text = in.nextString();
                        } else {
                            text = Boolean.toString(in.nextBoolean());
                        }

                        skuCode = text;
                        continue nextField;
                    }
                }
            } while(true);
        }
    }
}
