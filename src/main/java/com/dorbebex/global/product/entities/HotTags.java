/*
 * Describes a popular tag with its name and a count, extending ResponseBean so that the parcel and
 * JSON forms also carry the base response's fields. writeToParcel and the Parcel constructor each
 * handle the base part first through super, then the name and count, so both ends must keep that
 * order. The JSON writer emits the two own fields and then the base fields inside the same object,
 * and the reader passes any index it does not recognize to readBaseField.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.bean.ResponseBean;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class HotTags extends ResponseBean {

    private String tagName;
    private int count;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public HotTags() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first and the constructor's super(in) reads that part first, so
        // moving this call would misalign every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tagName);
        dest.writeInt(this.count);
    }

    protected HotTags(Parcel in) {
        super(in);
        this.tagName = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<HotTags> CREATOR = new Creator<HotTags>() {
        @Override
        public HotTags createFromParcel(Parcel source) {
            return new HotTags(source);
        }

        @Override
        public HotTags[] newArray(int size) {
            return new HotTags[size];
        }
    };

    // Fields are named by index; the identity check is always true, so a null tag name is written as well.
    public final void toJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != tagName) {
            nameWriter.writeName(writer, 499);
            writer.value(tagName);
        }
        nameWriter.writeName(writer, 417);
        writer.value(Integer.valueOf(count));
        // Base fields go into the same object after count and before the object is closed.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    /**
     * This reader does not skip unknown indexes itself. Every index other than 15, 351 and 983 is
     * handed to readBaseField, which has to consume that value so that the next readIndex finds a
     * name.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 15) {
                    // A null count is left unchanged and only its token is consumed below.
                    if (hasValue) {
                        try {
                            count = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (fieldIndex == 351) {
                    if (hasValue) {
                        tagName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    tagName = null;
                } else if (fieldIndex == 983) {
                    // 983 is dropped here instead of being passed to the base class.
                    reader.skipValue();
                    break;
                } else {
                    // Remaining fields belong to the base response
                    readBaseField(gson, reader, fieldIndex);
                    break;
                }
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
