/*
 * Holds a header's three text settings and five show/hide flags, and serializes them with Gson's
 * streaming API, writing names by index through FieldNameWriter and reading them back as indexes
 * from FieldIndexReader. writeJson puts out the three strings and then all five booleans in a
 * fixed order. readJson loops over the object's members in whatever order they arrive and routes
 * each by its index. It coerces string values itself and hands booleans to the Gson instance
 * passed in. The accessors isHomeShow/setHomeShow and isMineShow/setMineShow work on homePageShow
 * and myOwnShow.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class HeaderStyle {
    private String headStyle;

    private String headText;

    private String headTitle;

    /**
     * The five flags are primitives, so they default to false and a JSON null in readJson never
     * clears them.
     */
    private boolean messageShow;

    private boolean cartShow;

    private boolean searchShow;

    private boolean homePageShow;

    private boolean myOwnShow;

    public String getHeadStyle() {
        return headStyle;
    }

    public void setHeadStyle(String headStyle) {
        this.headStyle = headStyle;
    }

    public String getHeadText() {
        return headText;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public boolean isMessageShow() {
        return messageShow;
    }

    public void setMessageShow(boolean messageShow) {
        this.messageShow = messageShow;
    }

    public boolean isCartShow() {
        return cartShow;
    }

    public void setCartShow(boolean cartShow) {
        this.cartShow = cartShow;
    }

    public boolean isSearchShow() {
        return searchShow;
    }

    public void setSearchShow(boolean searchShow) {
        this.searchShow = searchShow;
    }

    public boolean isHomeShow() {
        return homePageShow;
    }

    public void setHomeShow(boolean homeShow) {
        this.homePageShow = homeShow;
    }

    public boolean isMineShow() {
        return myOwnShow;
    }

    public void setMineShow(boolean mineShow) {
        this.myOwnShow = mineShow;
    }

    // Field names are written by their index in the shared name table.
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != headStyle) {
            nameWriter.writeFieldName(writer, 723);
            writer.value(headStyle);
        }
        if ((Object) this != headText) {
            nameWriter.writeFieldName(writer, 524);
            writer.value(headText);
        }
        if ((Object) this != headTitle) {
            nameWriter.writeFieldName(writer, 578);
            writer.value(headTitle);
        }
        // The flags have no null state, so each one is written on every call, after the three
        // strings.
        nameWriter.writeFieldName(writer, 1153);
        writer.value(messageShow);
        nameWriter.writeFieldName(writer, 408);
        writer.value(cartShow);
        nameWriter.writeFieldName(writer, 774);
        writer.value(searchShow);
        nameWriter.writeFieldName(writer, 864);
        writer.value(homePageShow);
        nameWriter.writeFieldName(writer, 609);
        writer.value(myOwnShow);
        writer.endObject();
    }

    // Field names are resolved to indexes in the shared name table.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            int notNull;
            // Nullness is checked before the index chain so every branch can choose between
            // parsing and storing null; the null token itself is consumed only by
            // reader.nextNull() at the bottom of the loop.
            if (reader.peek() != JsonToken.NULL) {
                notNull = 1;
            } else {
                notNull = 0;
            }
            if (fieldIndex != 303) {
                if (fieldIndex != 378) {
                    if (fieldIndex != 419) {
                        if (fieldIndex != 790) {
                            if (fieldIndex != 806) {
                                if (fieldIndex != 891) {
                                    if (fieldIndex != 904) {
                                        if (fieldIndex != 991) {
                                            // An index that none of the eight branches matches has
                                            // its value skipped whole, keeping the reader on the
                                            // next name.
                                            reader.skipValue();
                                            continue;
                                        }
                                        if (notNull != 0) {
                                            // The Boolean adapter from the supplied Gson reads the
                                            // value and it is unboxed; the notNull check keeps a
                                            // null token from ever reaching this unboxing.
                                            myOwnShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                            continue;
                                        }
                                    } else if (notNull != 0) {
                                        homePageShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                        continue;
                                    }
                                } else {
                                    if (notNull != 0) {
                                        // Strings accept a boolean token and store its text, so
                                        // false becomes "false"; any other non-null token goes
                                        // through nextString.
                                        headTitle = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                : Boolean.toString(reader.nextBoolean());
                                        continue;
                                    }
                                    // An explicit null overwrites any earlier title, unlike the
                                    // boolean flags.
                                    headTitle = null;
                                }
                            } else if (notNull != 0) {
                                messageShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                continue;
                            }
                        } else {
                            if (notNull != 0) {
                                headStyle = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                continue;
                            }
                            headStyle = null;
                        }
                    } else if (notNull != 0) {
                        searchShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        continue;
                    }
                } else {
                    if (notNull != 0) {
                        headText = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    headText = null;
                }
            } else if (notNull != 0) {
                cartShow = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                continue;
            }
            // Reached only for a null token: a string field has just been set to null, while a
            // boolean field falls through with its earlier value kept, so a null under cartShow's
            // index leaves that flag as it was.
            reader.nextNull();
        }
        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject();
    }
}
