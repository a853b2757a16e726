/*
 * Holds a data source type and code as strings and streams them to and from JSON with Gson's
 * JsonWriter and JsonReader. FieldNameWriter and FieldIndexReader stand in for field-name strings
 * by mapping names to numeric indexes. writeJson emits both fields as one object. readJson accepts
 * members in any order and ignores ones it does not know.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class DataSourceInfo {
    private String dataSourceType;

    private String dataSourceCode;

    public String getDataSourceCode() {
        return dataSourceCode;
    }

    public void setDataSourceCode(String dataSourceCode) {
        this.dataSourceCode = dataSourceCode;
    }

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    // Field names are written by their index in the shared name table.
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != dataSourceCode) {
            nameWriter.writeFieldName(writer, 1149);
            writer.value(dataSourceCode);
        }
        if ((Object) this != dataSourceType) {
            nameWriter.writeFieldName(writer, 861);
            writer.value(dataSourceType);
        }
        writer.endObject();
    }

    // Field names are resolved to indexes in the shared name table.
    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            int notNull;
            // Nullness is recorded before dispatch so each branch can choose between parsing a
            // value and storing null; a null token stays unread until reader.nextNull() at the end
            // of the pass consumes it.
            if (reader.peek() != JsonToken.NULL) {
                notNull = 1;
            } else {
                notNull = 0;
            }
            if (fieldIndex != 65) {
                if (fieldIndex != 612) {
                    // Values under any other index are consumed whole, nested objects included, so
                    // the reader stays on the next name.
                    reader.skipValue();
                    continue;
                }
                if (notNull != 0) {
                    // A boolean token is kept as its text, so true becomes "true"; strings and
                    // numbers come back through nextString.
                    dataSourceCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                dataSourceCode = null;
            } else {
                if (notNull != 0) {
                    dataSourceType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                dataSourceType = null;
            }
            reader.nextNull();
        }
        reader.endObject();
    }
}
