/*
 * Holds one product entry (id, price, photo and SKU strings) and converts it to and from JSON with
 * Gson's streaming API. writeJson emits the fields as one object in declaration order, asking the
 * supplied FieldNameWriter to write each name from a numeric index. readJson asks the
 * FieldIndexReader to turn each incoming name into an index, then switches on it to fill the
 * matching field. Both methods expect the stream to be where an object value starts, and both
 * leave it just past that object's closing brace.
 */
package com.dorbebex.global.cart.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class CartRecProduct {
    private String photoName;

    private String photoPath;

    /**
     * This field is primitive, so it starts at 0 and stays 0 when the JSON value is null or
     * absent, because readJson only assigns it for a non-null token.
     */
    private long prdId;

    /**
     * This is also primitive: it is 0.0 until set, and a JSON null leaves it unchanged.
     */
    private double price;

    private String skuAbbr;

    private String skuCode;

    private String skuName;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public long getPrdId() {
        return prdId;
    }

    public void setPrdId(long prdId) {
        this.prdId = prdId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSkuAbbr() {
        return skuAbbr;
    }

    public void setSkuAbbr(String skuAbbr) {
        this.skuAbbr = skuAbbr;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    // Field names are written through numeric indices resolved by the field name writer.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != photoName) {
            fieldNameWriter.writeFieldName(writer, 564);
            writer.value(photoName);
        }
        if ((Object) this != photoPath) {
            fieldNameWriter.writeFieldName(writer, 165);
            writer.value(photoPath);
        }
        fieldNameWriter.writeFieldName(writer, 986);
        // The long is boxed because a Gson TypeAdapter writes objects, and the same boxed value
        // goes to both the adapter lookup and write. prdId and price have no guard, so they appear
        // in every output object, as 0 when never set.
        Long boxedPrdId = prdId;
        TypeAdapterHelper.getTypeAdapter(gson, long.class, boxedPrdId).write(writer, boxedPrdId);
        fieldNameWriter.writeFieldName(writer, 719);
        Double boxedPrice = price;
        TypeAdapterHelper.getTypeAdapter(gson, double.class, boxedPrice).write(writer, boxedPrice);
        if ((Object) this != skuAbbr) {
            fieldNameWriter.writeFieldName(writer, 1128);
            writer.value(skuAbbr);
        }
        if ((Object) this != skuCode) {
            fieldNameWriter.writeFieldName(writer, 929);
            writer.value(skuCode);
        }
        if ((Object) this != skuName) {
            fieldNameWriter.writeFieldName(writer, 1167);
            writer.value(skuName);
        }
        writer.endObject();
    }

    // Each JSON name is mapped to a numeric index by the field index reader.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldReader.readFieldIndex(reader);
            // notNull is computed before the switch so that each case either reads a value or
            // consumes the null with nextNull. Either way exactly one value is consumed, which
            // keeps the reader on the next name.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 246:
                    if (notNull) {
                        // A BOOLEAN token becomes "true" or "false", while numbers and strings go
                        // through nextString, which returns a number as its text (42 becomes
                        // "42"). An object or array here makes nextString throw
                        // IllegalStateException.
                        skuAbbr = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        skuAbbr = null;
                        reader.nextNull();
                    }
                    break;
                case 372:
                    if (notNull) {
                        // Gson's Long adapter accepts a number or a numeric string, and a value
                        // such as "abc" raises JsonSyntaxException. A null keeps the earlier
                        // prdId, since the else branch only consumes it.
                        prdId = gson.getAdapter(Long.class).read(reader).longValue();
                    } else {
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
                case 450:
                    if (notNull) {
                        // A numeric string such as "9.9" is parsed to 9.9, and null leaves price
                        // untouched.
                        price = gson.getAdapter(Double.class).read(reader).doubleValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 649:
                    if (notNull) {
                        skuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        skuCode = null;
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
                case 1128:
                    if (notNull) {
                        skuName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        skuName = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Any other index has its whole value skipped, nested objects included, so
                    // extra keys don't stop the loop.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
