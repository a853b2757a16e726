/*
 * Adds an image link, a title and a subtitle to BaseUIData and converts them to and from JSON
 * field by field. writeFields writes each non-null string under a key from the FieldNameWriter,
 * then calls the inherited writeJsonIfChanged before closing, so inherited data lands in the same
 * object. readFields assigns its three keys and hands every other key number to the inherited
 * readField.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class PicAndTextData extends BaseUIData {
    private String imgUrl;

    private String title;

    private String subTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void writeFields(JsonWriter out,
                                  FieldNameWriter elementAdapter) throws IOException {
        out.beginObject();
        if (null != imgUrl) {
            elementAdapter.writeFieldName(out, 1021);
            out.value(imgUrl);
        }
        if (null != title) {
            elementAdapter.writeFieldName(out, 790);
            out.value(title);
        }
        if (null != subTitle) {
            elementAdapter.writeFieldName(out, 908);
            out.value(subTitle);
        }
        // Called after the three strings and before endObject, so inherited keys follow them
        // inside this object.
        writeJsonIfChanged(out, elementAdapter);
        out.endObject();
    }

    public final void readFields(JsonReader in,
                                 FieldIndexReader elementAdapter) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int _field_index = elementAdapter.nextFieldIndex(in);
            // __isNull holds true when the next token is not JSON null.
            boolean __isNull = in.peek() != JsonToken.NULL;
            switch (_field_index) {
                case 90: // imgUrl
                    if (__isNull) {
                        // A boolean token is stored as "true" or "false"; a number is stored as
                        // its text.
                        imgUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    // A JSON null clears imgUrl; the nextNull after the switch consumes the token.
                    imgUrl = null;
                    break;
                case 660: // title
                    if (__isNull) {
                        title = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    title = null;
                    break;
                case 1063: // subTitle
                    if (__isNull) {
                        subTitle = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    subTitle = null;
                    break;
                default:
                    // Key numbers with no case here, inherited ones included, go to readField,
                    // which must consume the value because the loop reads nothing more for that
                    // key.
                    readField(in, _field_index);
                    continue;
            }
            in.nextNull();
        }
        in.endObject();
    }
}
