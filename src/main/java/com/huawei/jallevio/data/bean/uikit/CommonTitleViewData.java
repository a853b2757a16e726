/*
 * Describes a title bar: six right-side image keys, a title, a text, a layout style string and
 * five show flags plus a first-page flag, added to the BaseUIData it extends. writeJson writes
 * every field of this class into one JSON object and then calls the inherited writeJsonIfChanged
 * before closing it. readJson reads the string fields straight from the reader, reads the flags
 * through Gson's Boolean adapter, and passes every key code without a case to the inherited
 * readField. Fields missing from the input keep their values, and a later duplicate key overwrites
 * an earlier one.
 */
package com.huawei.jallevio.data.bean.uikit;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class CommonTitleViewData extends BaseUIData {
    private String key_imageView_right_first;
    private String key_imageView_right_second;
    private String key_imageView_right_third;
    private String key_imageView_right_forth;
    private String key_imageView_right_fifth;
    private String key_imageView_right_sixth;
    private boolean firstPage;
    private String title;
    private String headStyle;
    private String text;
    private boolean messageShow;
    private boolean cartShow;
    private boolean searchShow;
    private boolean homeShow;
    private boolean mineShow;

    public String getKey_imageView_right_first() {
        return key_imageView_right_first;
    }

    public void setKey_imageView_right_first(String key_imageView_right_first) {
        this.key_imageView_right_first = key_imageView_right_first;
    }

    public String getKey_imageView_right_second() {
        return key_imageView_right_second;
    }

    public void setKey_imageView_right_second(String key_imageView_right_second) {
        this.key_imageView_right_second = key_imageView_right_second;
    }

    public String getKey_imageView_right_third() {
        return key_imageView_right_third;
    }

    public void setKey_imageView_right_third(String key_imageView_right_third) {
        this.key_imageView_right_third = key_imageView_right_third;
    }

    public String getKey_imageView_right_forth() {
        return key_imageView_right_forth;
    }

    public void setKey_imageView_right_forth(String key_imageView_right_forth) {
        this.key_imageView_right_forth = key_imageView_right_forth;
    }

    public String getKey_imageView_right_fifth() {
        return key_imageView_right_fifth;
    }

    public void setKey_imageView_right_fifth(String key_imageView_right_fifth) {
        this.key_imageView_right_fifth = key_imageView_right_fifth;
    }

    public String getKey_imageView_right_sixth() {
        return key_imageView_right_sixth;
    }

    public void setKey_imageView_right_sixth(String key_imageView_right_sixth) {
        this.key_imageView_right_sixth = key_imageView_right_sixth;
    }

    public boolean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * getKey_text_title and setKey_text_title use the title field, and getKey_layout_type and
     * setKey_layout_type below use headStyle.
     */
    public String getKey_text_title() {
        return title;
    }

    public void setKey_text_title(String key_text_title) {
        this.title = key_text_title;
    }

    public String getKey_layout_type() {
        return headStyle;
    }

    public void setKey_layout_type(String key_layout_type) {
        this.headStyle = key_layout_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
        return homeShow;
    }

    public void setHomeShow(boolean homeShow) {
        this.homeShow = homeShow;
    }

    public boolean isMineShow() {
        return mineShow;
    }

    public void setMineShow(boolean mineShow) {
        this.mineShow = mineShow;
    }

    // The reference checks against this never match, so every field is written, nulls included.
    public final void writeJson(com.google.gson.stream.JsonWriter out, FieldNameWriter nameWriter) throws java.io.IOException {
        // Every string field is written, as JSON null when unset, and the primitive flags have no
        // guard at all, so false is written just like true.
        out.beginObject();
        if ((Object) this != key_imageView_right_first) {
            nameWriter.writeName(out, 479);
            out.value(key_imageView_right_first);
        }
        if ((Object) this != key_imageView_right_second) {
            nameWriter.writeName(out, 882);
            out.value(key_imageView_right_second);
        }
        if ((Object) this != key_imageView_right_third) {
            nameWriter.writeName(out, 268);
            out.value(key_imageView_right_third);
        }
        if ((Object) this != key_imageView_right_forth) {
            nameWriter.writeName(out, 538);
            out.value(key_imageView_right_forth);
        }
        if ((Object) this != key_imageView_right_fifth) {
            nameWriter.writeName(out, 599);
            out.value(key_imageView_right_fifth);
        }
        if ((Object) this != key_imageView_right_sixth) {
            nameWriter.writeName(out, 272);
            out.value(key_imageView_right_sixth);
        }
        nameWriter.writeName(out, 329);
        out.value(firstPage);
        if ((Object) this != title) {
            nameWriter.writeName(out, 790);
            out.value(title);
        }
        if ((Object) this != text) {
            nameWriter.writeName(out, 200);
            out.value(text);
        }
        nameWriter.writeName(out, 1153);
        out.value(messageShow);
        nameWriter.writeName(out, 408);
        out.value(cartShow);
        nameWriter.writeName(out, 774);
        out.value(searchShow);
        nameWriter.writeName(out, 1186);
        out.value(homeShow);
        nameWriter.writeName(out, 676);
        out.value(mineShow);
        // headStyle comes after the flags, making it the last field of this class in the object.
        if ((Object) this != headStyle) {
            nameWriter.writeName(out, 723);
            out.value(headStyle);
        }
        // Called with the same writer before endObject, so whatever it writes lands inside this
        // object after headStyle.
        writeJsonIfChanged(out, nameWriter);
        out.endObject();
    }

    /**
     * Unlike the string fields, the flags need the Gson instance, which supplies the Boolean
     * adapter used in their cases.
     */
    public final void readJson(com.google.gson.Gson gson, com.google.gson.stream.JsonReader in, FieldIndexReader fieldIndexReader) throws java.io.IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // True when the next value is not JSON null: flag cases read a value when it is true,
            // string cases clear their field when it is false.
            boolean isNull = in.peek() != com.google.gson.stream.JsonToken.NULL;
            switch (fieldIndex) {
                case 161:
                    if (isNull) {
                        // Gson's Boolean adapter also parses a string token, so "true" gives true
                        // and any other text, such as "yes", gives false; the Boolean is then
                        // unboxed into the field.
                        this.homeShow = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    // A JSON null leaves the primitive flag unchanged, false on a fresh instance.
                    in.nextNull();
                    break;
                case 194:
                    if (!isNull) {
                        in.nextNull();
                        this.text = null;
                        break;
                    } else {
                        // nextString would reject a boolean token, so a boolean is stored as
                        // "true" or "false"; a number such as 7 is stored as "7", and an object or
                        // array makes nextString throw.
                        this.text = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 303:
                    if (isNull) {
                        this.cartShow = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 309:
                    if (isNull) {
                        this.firstPage = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 325:
                    if (isNull) {
                        this.mineShow = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 342:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_second = null;
                        break;
                    } else {
                        // Each string case below follows the same rule: a null clears the field
                        // and any other value replaces it.
                        this.key_imageView_right_second = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 398:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_first = null;
                        break;
                    } else {
                        this.key_imageView_right_first = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 419:
                    if (isNull) {
                        // Same pattern as the other flags: only a non-null value reaches the
                        // adapter, so unboxing never meets a null here.
                        this.searchShow = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 531:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_fifth = null;
                        break;
                    } else {
                        this.key_imageView_right_fifth = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 603:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_forth = null;
                        break;
                    } else {
                        this.key_imageView_right_forth = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 660:
                    if (!isNull) {
                        in.nextNull();
                        this.title = null;
                        break;
                    } else {
                        this.title = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 790:
                    if (!isNull) {
                        in.nextNull();
                        this.headStyle = null;
                        break;
                    } else {
                        // headStyle is filled only through this code; its accessors are
                        // getKey_layout_type and setKey_layout_type.
                        this.headStyle = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 806:
                    if (isNull) {
                        this.messageShow = gson.getAdapter(Boolean.class).read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 843:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_sixth = null;
                        break;
                    } else {
                        this.key_imageView_right_sixth = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 998:
                    if (!isNull) {
                        in.nextNull();
                        this.key_imageView_right_third = null;
                        break;
                    } else {
                        this.key_imageView_right_third = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                default:
                    // Codes with no case here, including any for BaseUIData fields, go to the
                    // inherited readField with the reader; the loop relies on it consuming that
                    // value so the next readFieldIndex call starts at a name.
                    readField(in, fieldIndex);
                    break;
            }
        }
        in.endObject();
    }
}
