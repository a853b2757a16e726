/*
 * Carries one sub-tab entry: a tab name, a related page string and an int page type, behind
 * accessors whose names differ from the fields. writeJson emits all three as one JSON object, and
 * readJson fills them from an object whose keys FieldIndexReader maps to integer codes. Because
 * the page type is a primitive int, a JSON null for it is consumed and the previous value stays.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.JsonSyntaxException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class CommonSubTabMemberData {
    private String tabName;
    private String relatedPage;
    private int relatedPageType;

    /**
     * getSubTabName and setSubTabName use tabName, and getRelatedPageInfo and setRelatedPageInfo
     * below use relatedPage.
     */
    public String getSubTabName() {
        return tabName;
    }

    public void setSubTabName(String subTabName) {
        this.tabName = subTabName;
    }

    public String getRelatedPageInfo() {
        return relatedPage;
    }

    public void setRelatedPageInfo(String relatedPageInfo) {
        this.relatedPage = relatedPageInfo;
    }

    public void setRelatedPageType(int type) {
        this.relatedPageType = type;
    }

    public int getRelatedPageType() {
        return relatedPageType;
    }

    // The reference checks against this never match, so every field is written, nulls included.
    public final void writeJson(com.google.gson.stream.JsonWriter out, FieldNameWriter nameWriter) throws java.io.IOException {
        out.beginObject();
        if ((Object) this != tabName) {
            nameWriter.writeName(out, 32);
            out.value(tabName);
        }
        if ((Object) this != relatedPage) {
            nameWriter.writeName(out, 347);
            out.value(relatedPage);
        }
        nameWriter.writeName(out, 890);
        // Boxing selects the Number overload of JsonWriter.value; the int has no guard, so it is
        // written in every call, 0 when never set.
        out.value(Integer.valueOf(relatedPageType));
        out.endObject();
    }

    public final void readJson(com.google.gson.stream.JsonReader in, FieldIndexReader fieldIndexReader) throws java.io.IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // True when the next value is not JSON null, so the `!isNull` branches handle a null.
            boolean isNull = in.peek() != com.google.gson.stream.JsonToken.NULL;
            switch (fieldIndex) {
                case 44:
                    if (!isNull) {
                        in.nextNull();
                        this.tabName = null;
                        break;
                    } else {
                        this.tabName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 707:
                    if (!isNull) {
                        in.nextNull();
                        // Only the null is consumed; relatedPageType keeps its earlier value, 0 on
                        // a fresh instance.
                        break;
                    }
                    try {
                        // Gson's nextInt also accepts a quoted integer such as "3", while 3.5
                        // raises NumberFormatException, which is rethrown as JsonSyntaxException;
                        // a boolean token fails with IllegalStateException instead and is not
                        // caught here.
                        this.relatedPageType = in.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                case 935:
                    if (!isNull) {
                        in.nextNull();
                        this.relatedPage = null;
                        break;
                    } else {
                        this.relatedPage = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
