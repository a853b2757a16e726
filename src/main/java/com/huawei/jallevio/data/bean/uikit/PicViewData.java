/*
 * Adds an image link, two ratio strings, an action link and a corner radius to BaseUIData, and
 * converts them to and from JSON field by field. writeFields leaves out null strings but always
 * writes cornerRadius, then adds inherited data through writeJsonIfChanged inside the same object.
 * readFields walks the object's keys, assigns the five it knows, clears a string on JSON null, and
 * passes any other key number to the inherited readField.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 图片数据模型
 */
public class PicViewData extends BaseUIData {
    private String imgUrl;

    // 图片宽高比
    private String xRatio;

    /**
     * Kept as text like xRatio; readFields stores a JSON number such as 16 as "16".
     */
    private String yRatio;

    /**
     * Exposed through getActionUrl and setActionUrl; serialized under its own key.
     */
    private String actonUrl;

    // 图片圆角大小
    private int cornerRadius = 8;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getxRatio() {
        return xRatio;
    }

    public void setxRatio(String xRatio) {
        this.xRatio = xRatio;
    }

    public String getyRatio() {
        return yRatio;
    }

    public void setyRatio(String yRatio) {
        this.yRatio = yRatio;
    }

    public String getActionUrl() {
        return actonUrl;
    }

    public void setActionUrl(String actonUrl) {
        this.actonUrl = actonUrl;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final void writeFields(JsonWriter out,
                                  FieldNameWriter elementAdapter) throws IOException {
        out.beginObject();
        if (null != imgUrl) {
            elementAdapter.writeFieldName(out, 1021);
            out.value(imgUrl);
        }
        if (null != xRatio) {
            elementAdapter.writeFieldName(out, 993);
            out.value(xRatio);
        }
        if (null != yRatio) {
            elementAdapter.writeFieldName(out, 973);
            out.value(yRatio);
        }
        if (null != actonUrl) {
            elementAdapter.writeFieldName(out, 888);
            out.value(actonUrl);
        }
        // cornerRadius cannot be null, so it is written every time, the default 8 included.
        elementAdapter.writeFieldName(out, 841);
        out.value(Integer.valueOf(cornerRadius));
        // Inherited data is written last, still inside this object, before endObject closes it.
        writeJsonIfChanged(out, elementAdapter);
        out.endObject();
    }

    public final void readFields(JsonReader in,
                                 FieldIndexReader elementAdapter) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int _field_index = elementAdapter.nextFieldIndex(in);
            // __isNull holds true when the next token is not JSON null; values are read only then.
            boolean __isNull = in.peek() != JsonToken.NULL;
            switch (_field_index) {
                case 90: // imgUrl
                    if (__isNull) {
                        imgUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    imgUrl = null;
                    break;
                case 1088: // xRatio
                    if (__isNull) {
                        // A boolean ratio is stored as "true" or "false", and a numeric one as its
                        // text, for example 4 becomes "4".
                        xRatio = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    // A JSON null clears the ratio; the nextNull after the switch consumes the
                    // token.
                    xRatio = null;
                    break;
                case 804: // yRatio
                    if (__isNull) {
                        yRatio = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    yRatio = null;
                    break;
                case 226: // actonUrl
                    if (__isNull) {
                        actonUrl = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                            : Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    actonUrl = null;
                    break;
                case 1000: // cornerRadius
                    // An exact int or numeric string is accepted; 8.5 raises
                    // NumberFormatException, which is rethrown as JsonSyntaxException.
                    if (__isNull) {
                        try {
                            cornerRadius = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }
                    // On JSON null the radius keeps its value, 8 on a fresh object, and nextNull
                    // consumes the token.
                    break;
                default:
                    // Other key numbers, inherited ones included, go to readField, which must
                    // consume the value since the loop continues without reading it.
                    readField(in, _field_index);
                    continue;
            }
            in.nextNull();
        }
        in.endObject();
    }
}
