/*
 * Describes one sbom entry's service data (codes, name, two prices, a service type number and a
 * list of portals) and maps it to and from JSON with Gson's streaming API. writeJson emits the
 * fields in declaration order, naming each through a FieldNameWriter index. readJson turns each
 * name into an index with the FieldIndexReader, fills the matching field and skips the rest. The
 * is-methods classify the entry by comparing serviceType with fixed numbers, and toString prints
 * every field.
 */
package com.dorbebex.global.cart.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.StringListType;

public class CartSbomExtendInfo {
    private String sbomCode;

    private String sbomId;

    /**
     * serviceType starts at 1, so a new object, or one read from JSON that lacks the field or
     * carries null for it, reports isExtend() as true.
     */
    private int serviceType = 1;

    private String sbomName;

    /**
     * BigDecimal keeps the digits as sent, so a price of 19.90 stays 19.90 instead of becoming a
     * binary double approximation.
     */
    private BigDecimal price;

    private BigDecimal originPrice;

    private String disPrdId;

    private List<String> salePortalList;

    private String privilegeCode;

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    public Integer getServiceType() {
        // The int is autoboxed, so the result is never null.
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        // The argument is auto-unboxed, so passing null throws NullPointerException and
        // serviceType keeps its value.
        this.serviceType = serviceType;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

    /**
     * isExtend, isAccident and isCareU test serviceType against 1, 6 and 15, so at most one of
     * them is true for any value.
     */
    public boolean isExtend() {
        return serviceType == 1;
    }

    public boolean isAccident() {
        return serviceType == 6;
    }

    public boolean isCareU() {
        return serviceType == 15;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    @Override
    public String toString() {
        // The output is labelled SbomExtendInfo rather than with the class name, and null fields
        // print as the text null.
        return "SbomExtendInfo{" +
                "sbomCode='" + sbomCode + '\'' +
                ", sbomId='" + sbomId + '\'' +
                ", serviceType=" + serviceType +
                ", sbomName='" + sbomName + '\'' +
                ", price=" + price +
                ", originPrice=" + originPrice +
                ", disPrdId='" + disPrdId + '\'' +
                ", salePortalList=" + salePortalList +
                ", privilegeCode='" + privilegeCode + '\'' +
                '}';
    }

    // Field names are written through numeric indices resolved by the field name writer.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != sbomCode) {
            fieldNameWriter.writeFieldName(writer, 581);
            writer.value(sbomCode);
        }
        if ((Object) this != sbomId) {
            fieldNameWriter.writeFieldName(writer, 840);
            writer.value(sbomId);
        }
        fieldNameWriter.writeFieldName(writer, 232);
        // serviceType is written unconditionally, and boxing it to Integer selects
        // JsonWriter.value(Number).
        writer.value(Integer.valueOf(serviceType));
        if ((Object) this != sbomName) {
            fieldNameWriter.writeFieldName(writer, 921);
            writer.value(sbomName);
        }
        if ((Object) this != this.price) {
            fieldNameWriter.writeFieldName(writer, 719);
            BigDecimal price = this.price;
            TypeAdapterHelper.getTypeAdapter(gson, BigDecimal.class, price).write(writer, price);
        }
        if ((Object) this != this.originPrice) {
            fieldNameWriter.writeFieldName(writer, 338);
            BigDecimal originPrice = this.originPrice;
            TypeAdapterHelper.getTypeAdapter(gson, BigDecimal.class, originPrice).write(writer, originPrice);
        }
        if ((Object) this != disPrdId) {
            fieldNameWriter.writeFieldName(writer, 38);
            writer.value(disPrdId);
        }
        if ((Object) this != this.salePortalList) {
            fieldNameWriter.writeFieldName(writer, 673);
            StringListType listType = new StringListType();
            List<String> salePortalList = this.salePortalList;
            TypeAdapterHelper.getTypeTokenAdapter(gson, listType, salePortalList).write(writer, salePortalList);
        }
        if ((Object) this != privilegeCode) {
            fieldNameWriter.writeFieldName(writer, 295);
            writer.value(privilegeCode);
        }
        writer.endObject();
    }

    // Each JSON name is mapped to a numeric index by the field index reader.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldReader.readFieldIndex(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 157:
                    if (notNull) {
                        // A boolean becomes "true" or "false" and a number becomes its text, so
                        // sbomId "123" and 123 both read as "123".
                        sbomId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        sbomId = null;
                        reader.nextNull();
                    }
                    break;
                case 193:
                    if (notNull) {
                        sbomCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        sbomCode = null;
                        reader.nextNull();
                    }
                    break;
                case 202:
                    if (notNull) {
                        sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        sbomName = null;
                        reader.nextNull();
                    }
                    break;
                case 294:
                    if (notNull) {
                        // Gson's BigDecimal adapter parses the token text, so both 12.5 and "12.5"
                        // give 12.5, and text that is not a number raises JsonSyntaxException.
                        originPrice = gson.getAdapter(BigDecimal.class).read(reader);
                    } else {
                        originPrice = null;
                        reader.nextNull();
                    }
                    break;
                case 426:
                    if (notNull) {
                        privilegeCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        privilegeCode = null;
                        reader.nextNull();
                    }
                    break;
                case 450:
                    if (notNull) {
                        // A null sets price to null, unlike the primitive prices elsewhere, so
                        // callers of getPrice must handle null.
                        price = gson.getAdapter(BigDecimal.class).read(reader);
                    } else {
                        price = null;
                        reader.nextNull();
                    }
                    break;
                case 956:
                    if (notNull) {
                        try {
                            // nextInt also accepts a quoted number such as "6". A value like 1.5,
                            // or one past Integer.MAX_VALUE, fails, and the NumberFormatException
                            // is rethrown as JsonSyntaxException.
                            serviceType = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null leaves serviceType as it was, which is 1 on a fresh object.
                        reader.nextNull();
                    }
                    break;
                case 1150:
                    if (notNull) {
                        // The list comes from the adapter Gson resolves for StringListType, and a
                        // JSON null stores null rather than an empty list.
                        salePortalList = (List) gson.getAdapter(new StringListType()).read(reader);
                    } else {
                        salePortalList = null;
                        reader.nextNull();
                    }
                    break;
                case 1193:
                    if (notNull) {
                        disPrdId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        disPrdId = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown indices have their value skipped whole, so the next loop pass starts
                    // on a name.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
