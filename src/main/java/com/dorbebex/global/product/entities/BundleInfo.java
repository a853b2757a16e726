/*
 * Holds one product bundle (its name, code, original price, total discount and a list of
 * BundleSbom entries) and converts it to and from JSON with Gson's streaming API. writeFields
 * emits each field under a name from FieldNameWriter, writing the prices through a BigDecimal
 * adapter and the list through a list adapter built from SbomListTypeToken. readFields maps each
 * member name to an integer through FieldIndexReader, fills the matching field and skips members
 * it does not know.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SbomListTypeToken;
import o.TypeAdapterHelper;

public class BundleInfo {

    /**
     * Name
     */
    private String name;

    /**
     * bundle Code
     */
    private String bundleCode;

    /**
     * Original Price
     */
    private BigDecimal originalPrice;

    /**
     * Discount total amount
     */
    private BigDecimal discountTotalAmount;

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bundle; it is null
     * until it is set or read.
     */
    public List<BundleSbom> getSbomList() {
        return sbomList;
    }

    /**
     * SbomInfo List
     */
    private List<BundleSbom> sbomList;

    public String getBundleCode() {
        return bundleCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDiscountTotalAmount(BigDecimal discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setSbomList(List<BundleSbom> sbomList) {
        this.sbomList = sbomList;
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
        // Each guard compares this bundle with a field of another type, so it never blocks a
        // write; a null field becomes a JSON null, or is dropped by a writer that omits nulls.
        if ((Object) BundleInfo.this != name) {
            fieldNameWriter.writeFieldName(writer, 1133);
            writer.value(name);
        }
        if ((Object) BundleInfo.this != bundleCode) {
            fieldNameWriter.writeFieldName(writer, 820);
            writer.value(bundleCode);
        }
        // Prices go through the adapter from TypeAdapterHelper.adapterFor rather than
        // writer.value, so their JSON form is whatever that adapter produces.
        if ((Object) BundleInfo.this != originalPrice) {
            fieldNameWriter.writeFieldName(writer, 1004);
            Class<BigDecimal> cls = BigDecimal.class;
            BigDecimal bigDecimal = originalPrice;
            TypeAdapter<BigDecimal> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, bigDecimal);
            typeAdapter.write(writer, bigDecimal);
        }
        if ((Object) BundleInfo.this != discountTotalAmount) {
            fieldNameWriter.writeFieldName(writer, 146);
            Class<BigDecimal> cls = BigDecimal.class;
            BigDecimal bigDecimal = discountTotalAmount;
            TypeAdapter<BigDecimal> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, bigDecimal);
            typeAdapter.write(writer, bigDecimal);
        }
        if (BundleInfo.this != sbomList) {
            fieldNameWriter.writeFieldName(writer, 713);
            // A new SbomListTypeToken is made on each call to carry the List<BundleSbom> element
            // type, which a plain Class object cannot express after erasure.
            SbomListTypeToken typeToken = new SbomListTypeToken();
            List<BundleSbom> list = sbomList;
            TypeAdapter<List<BundleSbom>> typeAdapter2 = TypeAdapterHelper.listAdapterFor(gson, typeToken, list);
            typeAdapter2.write(writer, list);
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
            int nextFieldIndex = fieldIndexReader.nextFieldIndex(in);
            // Every field here is a reference type, so a JSON null clears the matching field; the
            // null token itself is consumed after the switch.
            boolean peek = in.peek() != JsonToken.NULL;
            switch (nextFieldIndex) {
                case 501:
                    if (!peek) {
                        originalPrice = null;
                        break;
                    } else {
                        originalPrice = gson.getAdapter(BigDecimal.class).read(in);
                        break;
                    }
                case 560:
                    if (!peek) {
                        discountTotalAmount = null;
                        break;
                    } else {
                        discountTotalAmount = gson.getAdapter(BigDecimal.class).read(in);
                        break;
                    }
                case 754:
                    if (!peek) {
                        name = null;
                        break;
                    } else {
                        // Boolean values become "true" or "false"; strings and numbers are read as
                        // text by nextString.
                        name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 924:
                    if (!peek) {
                        sbomList = null;
                        break;
                    } else {
                        SbomListTypeToken typeToken = new SbomListTypeToken();
                        // Each element is parsed by the adapter Gson resolves for BundleSbom
                        // inside the list type.
                        sbomList = gson.getAdapter(typeToken).read(in);
                        break;
                    }
                case 954:
                    if (!peek) {
                        bundleCode = null;
                        break;
                    } else {
                        bundleCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                default:
                    // Unknown members are skipped whole, nested objects included, and continue
                    // bypasses the nextNull step because skipValue has already consumed the value.
                    in.skipValue();
                    continue;
            }
            if (!peek) {
                in.nextNull();
            }
        }
        in.endObject();
    }
}
