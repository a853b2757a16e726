/*
 * Carries one attribute record: a code, a value, a display name, the parent attribute's code and a
 * numeric id. With no accessors present, it is filled and read only through its two Gson methods.
 * toJson writes all five fields under index-based names from the FieldNameWriter, sending the id
 * through a Long adapter, and fromJson maps indexes from the FieldIndexReader back to fields.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class GbomAttrBase {
    private String attrCode;
    private String attrValue;
    private String attrName;
    private String parentAttrCode;
    private Long attrId;

    public GbomAttrBase() {
    }

    // Fields are named by index; the identity checks are always true, so null fields are written as well.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != attrCode) {
            nameWriter.writeName(writer, 317);
            writer.value(attrCode);
        }
        if ((Object) this != attrValue) {
            nameWriter.writeName(writer, 419);
            writer.value(attrValue);
        }
        if ((Object) this != attrName) {
            nameWriter.writeName(writer, 1111);
            writer.value(attrName);
        }
        if ((Object) this != parentAttrCode) {
            nameWriter.writeName(writer, 834);
            writer.value(parentAttrCode);
        }
        if ((Object) this != this.attrId) {
            nameWriter.writeName(writer, 971);
            Class<Long> type = Long.class;
            Long attrId = this.attrId;
            TypeAdapterHelper.adapterForClass(gson, type, attrId).write(writer, attrId);
        }
        writer.endObject();
    }

    /**
     * This loop has no inner block. Each non-null value ends with continue, while a JSON null
     * clears the field and drops to nextNull, which consumes the null token before the next name.
     * Unknown indexes also continue past nextNull, because skipValue has already consumed their
     * value.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (fieldIndex == 436) {
                if (hasValue) {
                    attrId = gson.getAdapter(Long.class).read(reader);
                    continue;
                }
                attrId = null;
            } else if (fieldIndex == 445) {
                if (hasValue) {
                    // A JSON boolean becomes "true" or "false" rather than failing in nextString;
                    // the three other string fields use the same rule.
                    parentAttrCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                parentAttrCode = null;
            } else if (fieldIndex == 695) {
                if (hasValue) {
                    attrName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                attrName = null;
            } else if (fieldIndex == 798) {
                if (hasValue) {
                    attrCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                attrCode = null;
            } else if (fieldIndex == 882) {
                if (hasValue) {
                    attrValue = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                attrValue = null;
            } else {
                reader.skipValue();
                continue;
            }
            reader.nextNull();
        }
        reader.endObject();
    }

}
