/*
 * Carries the parameters of an RMA detail request (portal, version, lang, country, an RMA code and
 * the isItNew flag) as a plain mutable holder. writeJson emits them as a JSON object, with a
 * FieldNameWriter producing each member name from an int index, and readJson does the reverse with
 * a FieldIndexReader and a chain of index checks. Every value is a string or a boolean, so writing
 * needs no Gson instance and reading uses Gson only for the flag.
 */
package com.dorbebex.global.rma.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class RmaDetailReq {
    private String portal;
    private String version;
    private String lang;
    private String country;
    private String rmaCode;
    /**
     * Defaults to false; writeJson always emits it, and readJson keeps the old value when the JSON
     * holds null.
     */
    private boolean isItNew;

    public RmaDetailReq() {
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRmaCode() {
        return rmaCode;
    }

    public void setRmaCode(String rmaCode) {
        this.rmaCode = rmaCode;
    }

    public boolean isItNew() {
        return isItNew;
    }

    public void setItNew(boolean itNew) {
        isItNew = itNew;
    }

    /**
     * Writes this request as a JSON object; field names are resolved by index through the name writer.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // The RMA code goes first and the flag second, each preceded by a name index given to
        // fieldNameWriter.
        writer.beginObject();
        if ((Object) this != rmaCode) {
            fieldNameWriter.writeFieldName(writer, 84);
            writer.value(rmaCode);
        }
        fieldNameWriter.writeFieldName(writer, 429);
        // Written with no condition as a JSON boolean.
        writer.value(isItNew);
        if ((Object) this != portal) {
            fieldNameWriter.writeFieldName(writer, 1057);
            writer.value(portal);
        }
        if ((Object) this != version) {
            fieldNameWriter.writeFieldName(writer, 658);
            writer.value(version);
        }
        if ((Object) this != lang) {
            fieldNameWriter.writeFieldName(writer, 522);
            writer.value(lang);
        }
        if ((Object) this != country) {
            fieldNameWriter.writeFieldName(writer, 1201);
            writer.value(country);
        }
        writer.endObject();
    }

    /**
     * Reads a JSON object into this request; each name is mapped to a field index by the index reader.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        // Expects an object start; each iteration consumes one name and its value, in any member
        // order.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            int hasValue;
            if (reader.peek() != JsonToken.NULL) {
                hasValue = 1;
            } else {
                hasValue = 0;
            }
            // The nested checks map indexes to fields: 277 fills lang, 432 rmaCode, 715 isItNew,
            // 764 country, 1011 portal and 1056 version; any other index has its value skipped at
            // the innermost level.
            if (fieldIndex != 277) {
                if (fieldIndex != 432) {
                    if (fieldIndex != 715) {
                        if (fieldIndex != 764) {
                            if (fieldIndex != 1011) {
                                if (fieldIndex != 1056) {
                                    reader.skipValue();
                                    continue;
                                }
                                if (hasValue != 0) {
                                    // As in the other string branches, a boolean token becomes
                                    // "true" or "false" and anything else is read by nextString,
                                    // which turns a number such as 5 into "5".
                                    version = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    continue;
                                }
                                version = null;
                            } else {
                                if (hasValue != 0) {
                                    portal = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    continue;
                                }
                                portal = null;
                            }
                        } else {
                            if (hasValue != 0) {
                                country = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                continue;
                            }
                            country = null;
                        }
                    } else if (hasValue != 0) {
                        // The Boolean read by Gson is unboxed into the field; a null token skips
                        // this branch and reaches nextNull, leaving isItNew unchanged.
                        isItNew = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        continue;
                    }
                } else {
                    if (hasValue != 0) {
                        rmaCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    rmaCode = null;
                }
            } else {
                if (hasValue != 0) {
                    lang = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                lang = null;
            }
            // Consumes the null value for the branches that set a string to null or ignore a null
            // flag, so the next readFieldIndex starts on a name.
            reader.nextNull();
        }
        reader.endObject();
    }
}
