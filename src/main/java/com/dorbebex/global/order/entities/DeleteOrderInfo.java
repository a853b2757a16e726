/*
 * Adds one int, position, to the fields inherited from BaseHttpResp, and converts it to and from a
 * JSON object whose keys are numeric indices. Those indices are resolved by a FieldNameWriter when
 * writing and a FieldIndexReader when reading. Inherited keys pass through the base class methods
 * in both directions.
 */
package com.dorbebex.global.order.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class DeleteOrderInfo extends BaseHttpResp {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * position is always written, 0 included. The inherited fields follow through
     * writeBaseFields, which must run before endObject.
     */
    public final void writeJson(JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
		out.beginObject();
	      fieldWriter.writeFieldName(out, 637);
            out.value(Integer.valueOf(this.position));

        // inherited fields
        writeBaseFields(out, fieldWriter);
        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(in);
            boolean nextNotNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 429: {
                    // A JSON null is consumed and leaves position at its previous value, which is
                    // 0 on a fresh object. A number such as 1.5 makes nextInt throw, and the error
                    // surfaces as JsonSyntaxException.
                    if (nextNotNull) {
                        try {
                            this.position = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                }

                default: {
				// Other indices go to the inherited readBaseField, which must consume
				// the value before the loop reads the next name.
				readBaseField(gson, in, fieldIndex);

                }
            }
        }
        in.endObject();
    }



}
