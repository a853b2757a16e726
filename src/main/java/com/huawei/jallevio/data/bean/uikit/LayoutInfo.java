/*
 * Carries one layout's settings: an id, type, title text and flag, rows per screen, several
 * more-link values, a page size and a raw JsonObject style. writeJson and readJson stream it
 * through Gson, naming fields by index via FieldNameWriter and FieldIndexReader rather than by
 * string. layoutId and style are written through adapters obtained from TypeAdapterHelper with the
 * supplied Gson, and the other fields go straight to the JsonWriter. readJson tolerates any member
 * order and unknown members. String fields accept a boolean token, int fields are parsed by
 * JsonReader, and layoutId, titleShow and style use Gson's own adapters.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class LayoutInfo {

    /**
     * A long, so unlike the int fields it is read through Gson's Long adapter rather than
     * reader.nextInt().
     */
    private long layoutId;

    private String layoutType;

    private boolean titleShow;

    private int rowsPerScreen;

    private String cardTitle;

    private int more;

    private int moreUrlType;

    private String moreActionUrl;

    private int pageSize;

    /**
     * Kept as an untyped JsonObject, so its members are carried as read rather than mapped to
     * fields of this class.
     */
    private JsonObject style;

    public int getRowsPerScreen() {
        return rowsPerScreen;
    }

    public void setRowsPerScreen(int rowsPerScreen) {
        this.rowsPerScreen = rowsPerScreen;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Reads and writes titleShow; getTitle and setTitle likewise map to cardTitle.
     */
    public boolean isShowTitle() {
        return titleShow;
    }

    public void setShowTitle(boolean showTitle) {
        this.titleShow = showTitle;
    }

    public String getTitle() {
        return cardTitle;
    }

    public void setTitle(String title) {
        this.cardTitle = title;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public String getMoreActionUrl() {
        return moreActionUrl;
    }

    public void setMoreActionUrl(String moreActionUrl) {
        this.moreActionUrl = moreActionUrl;
    }

    public JsonObject getStyle() {
        return style;
    }

    public void setStyle(JsonObject style) {
        this.style = style;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMoreUrlType() {
        return moreUrlType;
    }

    public void setMoreUrlType(int moreUrlType) {
        this.moreUrlType = moreUrlType;
    }

    // Field names are written by their index in the shared name table.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeFieldName(writer, 480);
        // layoutId is boxed to Long and written by the adapter TypeAdapterHelper returns for long
        // and this value, not by writer.value.
        Class<Long> layoutIdType = long.class;
        Long layoutIdValue = layoutId;
        TypeAdapterHelper.getAdapter(gson, layoutIdType, layoutIdValue).write(writer, layoutIdValue);
        if ((Object) this != layoutType) {
            nameWriter.writeFieldName(writer, 883);
            writer.value(layoutType);
        }
        nameWriter.writeFieldName(writer, 922);
        writer.value(titleShow);
        nameWriter.writeFieldName(writer, 257);
        // Int fields are boxed so writer.value(Number) is used; having no null state, they are
        // written on every call, even when 0.
        writer.value(Integer.valueOf(rowsPerScreen));
        if ((Object) this != cardTitle) {
            nameWriter.writeFieldName(writer, 1038);
            writer.value(cardTitle);
        }
        if ((Object) this != moreActionUrl) {
            nameWriter.writeFieldName(writer, 698);
            writer.value(moreActionUrl);
        }
        // Write order differs from both declaration order and the read chain's order; readJson
        // does not depend on order, since it dispatches on each name's index.
        nameWriter.writeFieldName(writer, 504);
        writer.value(Integer.valueOf(moreUrlType));
        nameWriter.writeFieldName(writer, 275);
        writer.value(Integer.valueOf(more));
        nameWriter.writeFieldName(writer, 812);
        writer.value(Integer.valueOf(pageSize));
        if ((Object) this != this.style) {
            nameWriter.writeFieldName(writer, 442);
            Class<JsonObject> styleType = JsonObject.class;
            JsonObject style = this.style;
            // The style object goes to an adapter from TypeAdapterHelper instead of writer.value,
            // since JsonWriter has no overload that takes a JsonObject.
            TypeAdapterHelper.getAdapter(gson, styleType, style).write(writer, style);
        }
        writer.endObject();
    }

    // Field names are resolved to indexes in the shared name table.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            int notNull;
            // Nullness is recorded before the index chain; the null token is consumed only by
            // reader.nextNull() after the chain, once a string field or style has been set to
            // null.
            if (reader.peek() != JsonToken.NULL) {
                notNull = 1;
            } else {
                notNull = 0;
            }
            if (fieldIndex != 47) {
                if (fieldIndex != 61) {
                    if (fieldIndex != 88) {
                        if (fieldIndex != 108) {
                            if (fieldIndex != 509) {
                                if (fieldIndex != 537) {
                                    if (fieldIndex != 606) {
                                        if (fieldIndex != 816) {
                                            if (fieldIndex != 1035) {
                                                if (fieldIndex != 1146) {
                                                    // Values under indexes outside the ten handled ones
                                                    // are skipped whole, nested structures included.
                                                    reader.skipValue();
                                                    continue;
                                                }
                                                if (notNull != 0) {
                                                    try {
                                                        // nextInt also accepts a quoted number, so "4" gives
                                                        // 4, but a fraction such as 2.5 or a value beyond
                                                        // int range throws NumberFormatException, which is
                                                        // rethrown as JsonSyntaxException so callers see one
                                                        // parse error type.
                                                        moreUrlType = reader.nextInt();
                                                        continue;
                                                    } catch (NumberFormatException e) {
                                                        throw new JsonSyntaxException(e);
                                                    }
                                                }
                                            } else {
                                                if (notNull != 0) {
                                                    // Gson's JsonObject adapter reads the whole nested
                                                    // object; a JSON null instead sets style to null
                                                    // below.
                                                    style = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                                                    continue;
                                                }
                                                style = null;
                                            }
                                        } else {
                                            if (notNull != 0) {
                                                // A boolean token is stored as its text, so true
                                                // becomes "true"; numbers come back as their digits
                                                // through nextString.
                                                layoutType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                        : Boolean.toString(reader.nextBoolean());
                                                continue;
                                            }
                                            layoutType = null;
                                        }
                                    } else if (notNull != 0) {
                                        try {
                                            pageSize = reader.nextInt();
                                            continue;
                                        } catch (NumberFormatException e) {
                                            throw new JsonSyntaxException(e);
                                        }
                                    }
                                } else if (notNull != 0) {
                                    // Gson's Long adapter does the parsing, so a malformed number
                                    // surfaces from it rather than from the catch blocks used for
                                    // the int fields.
                                    layoutId = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                                    continue;
                                }
                            } else {
                                if (notNull != 0) {
                                    moreActionUrl = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    continue;
                                }
                                moreActionUrl = null;
                            }
                        } else if (notNull != 0) {
                            try {
                                more = reader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull != 0) {
                        try {
                            rowsPerScreen = reader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull != 0) {
                    // Runs only for a non-null token, so the unboxed value is never null; a JSON
                    // null under this index leaves titleShow as it was and falls through to
                    // nextNull().
                    titleShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
            } else {
                if (notNull != 0) {
                    cardTitle = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                cardTitle = null;
            }
            // Reached only for null tokens: layoutId, the int fields and titleShow keep their
            // current values, while the string fields and style have just been set to null.
            reader.nextNull();
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject();
    }
}
