/*
 * Describes one navigation tab: its name and type, icon addresses, linked page, red-dot flag, and
 * any bitmaps or drawables loaded for it. Helpers derive a numeric id from the type, a display
 * name that is never null, and whether default artwork is in use. toJson writes the fields under
 * numeric indices that the FieldNameWriter turns into keys. fromJson reads them back by the
 * indices a FieldIndexReader returns and skips any index it does not handle. The two methods use
 * separate index numberings.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class TabInfo {
    private Bitmap defaultBitmap;
    private Drawable default_Gif;
    private Drawable drawable;
    private String iconDefault;
    private String iconSelected;
    /**
     * Only carried through JSON; the isDefaultDrawable() method does not read it and works from
     * the two bitmaps instead.
     */
    private boolean isDefaultDrawable;
    private String relatedPage;
    private Bitmap selectedBitmap;
    private Drawable selected_Gif;
    /**
     * Stored as an int; showRedDot() treats only the value 1 as on.
     */
    private int showRedDot;
    private String tabName;
    private String tabType;

    /**
     * The type is trimmed and compared ignoring case, so " Cart " and "CART" both give 4, and any
     * other type gives 1000. A null type makes trim throw NullPointerException, so a tab type has
     * to be set before this is called.
     */
    public Long getTabId() {
        if ("homepage".equalsIgnoreCase(getTabType().trim())) {
            return Long.valueOf(1);
        }
        if ("category".equalsIgnoreCase(getTabType().trim())) {
            return Long.valueOf(2);
        }
        if ("discovery".equalsIgnoreCase(getTabType().trim())) {
            return Long.valueOf(3);
        }
        if ("Cart".equalsIgnoreCase(getTabType().trim())) {
            return Long.valueOf(4);
        }
        if ("personal_center".equalsIgnoreCase(getTabType().trim())) {
            return Long.valueOf(5);
        }
        return Long.valueOf(1000);
    }

    /**
     * Never returns null: a null or empty name gives "", and any other name is returned unchanged.
     */
    public String getTabNameWithContext(Context context) {
        if (this.tabName == null || this.tabName.length() <= 0) {
            return "";
        }
        return this.tabName;
    }

    public String getTabType() {
        return this.tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Bitmap getDefaultBitmap() {
        return this.defaultBitmap;
    }

    public void setDefaultBitmap(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
    }

    public Bitmap getSelectedBitmap() {
        return this.selectedBitmap;
    }

    public void setSelectedBitmap(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }

    public boolean dataIsUri(String request) {
        if (request == null || (!request.startsWith("//") && !request.startsWith("://") && !request.startsWith("http") && !request.startsWith("https"))) {
            return false;
        }
        return true;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * For example, 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean showRedDot() {
        return this.showRedDot == 1;
    }

    public void setShowRedDot(int showRedDot) {
        this.showRedDot = showRedDot;
    }

    public String getDefaultIcon() {
        return this.iconDefault;
    }

    public void setDefaultIcon(String iconDefault) {
        this.iconDefault = iconDefault;
    }

    public String getSelectedIcon() {
        return this.iconSelected;
    }

    public void setSelectedIcon(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getRelatedPage() {
        return this.relatedPage;
    }

    public void setRelatedPage(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    public Drawable getDefault_Gif() {
        return this.default_Gif;
    }

    public void setDefault_Gif(Drawable default_Gif) {
        this.default_Gif = default_Gif;
    }

    public Drawable getSelected_Gif() {
        return this.selected_Gif;
    }

    public void setSelected_Gif(Drawable selected_Gif) {
        this.selected_Gif = selected_Gif;
    }

    /**
     * True only while neither bitmap is set; as soon as either is non-null the result is false.
     */
    public boolean isDefaultDrawable() {
        if (this.defaultBitmap == null && this.selectedBitmap == null) {
            return true;
        }
        return false;
    }

    // Field names are written as numeric indices resolved by the name writer.
    public final void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // Every key below is written into this object before it is closed.
        jsonWriter.beginObject();
        if ((Object) this != this.tabName) {
            fieldNameWriter.writeFieldName(jsonWriter, 32);
            jsonWriter.value(this.tabName);
        }
        if ((Object) this != this.tabType) {
            fieldNameWriter.writeFieldName(jsonWriter, 198);
            jsonWriter.value(this.tabType);
        }
        if ((Object) this != this.iconDefault) {
            fieldNameWriter.writeFieldName(jsonWriter, 1002);
            jsonWriter.value(this.iconDefault);
        }
        if ((Object) this != this.iconSelected) {
            fieldNameWriter.writeFieldName(jsonWriter, 375);
            jsonWriter.value(this.iconSelected);
        }
        // Drawable and Bitmap values are written by the adapter that TypeAdapterHelper picks from
        // the declared type and the current value.
        if ((Object) this != this.drawable) {
            fieldNameWriter.writeFieldName(jsonWriter, 729);
            Class drawableType = Drawable.class;
            Drawable drawableValue = this.drawable;
            TypeAdapterHelper.getAdapter(gson, drawableType, drawableValue).write(jsonWriter, drawableValue);
        }
        if ((Object) this != this.defaultBitmap) {
            fieldNameWriter.writeFieldName(jsonWriter, 220);
            Class defaultBitmapType = Bitmap.class;
            Bitmap defaultBitmapValue = this.defaultBitmap;
            TypeAdapterHelper.getAdapter(gson, defaultBitmapType, defaultBitmapValue).write(jsonWriter, defaultBitmapValue);
        }
        if ((Object) this != this.selectedBitmap) {
            fieldNameWriter.writeFieldName(jsonWriter, 151);
            Class selectedBitmapType = Bitmap.class;
            Bitmap selectedBitmapValue = this.selectedBitmap;
            TypeAdapterHelper.getAdapter(gson, selectedBitmapType, selectedBitmapValue).write(jsonWriter, selectedBitmapValue);
        }
        if ((Object) this != this.default_Gif) {
            fieldNameWriter.writeFieldName(jsonWriter, 1022);
            Class defaultGifType = Drawable.class;
            Drawable defaultGifValue = this.default_Gif;
            TypeAdapterHelper.getAdapter(gson, defaultGifType, defaultGifValue).write(jsonWriter, defaultGifValue);
        }
        if ((Object) this != this.selected_Gif) {
            fieldNameWriter.writeFieldName(jsonWriter, 576);
            Class selectedGifType = Drawable.class;
            Drawable selectedGifValue = this.selected_Gif;
            TypeAdapterHelper.getAdapter(gson, selectedGifType, selectedGifValue).write(jsonWriter, selectedGifValue);
        }
        if ((Object) this != this.relatedPage) {
            fieldNameWriter.writeFieldName(jsonWriter, 347);
            jsonWriter.value(this.relatedPage);
        }
        // The int and boolean keys are written without a guard, so a showRedDot of 0 still appears
        // as 0.
        fieldNameWriter.writeFieldName(jsonWriter, 478);
        jsonWriter.value((long) this.showRedDot);
        fieldNameWriter.writeFieldName(jsonWriter, 967);
        // Writes the stored field, not the result of isDefaultDrawable().
        jsonWriter.value(this.isDefaultDrawable);
        jsonWriter.endObject();
    }

    // Keys are mapped to numeric indices; unknown indices are skipped.
    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIndexReader indexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            boolean notNull;
            // The index comes from the reader's own numbering, which is separate from the one used
            // in toJson, so equal numbers in the two methods do not refer to the same key.
            int fieldIndex = indexReader2.readFieldIndex(jsonReader);
            if (jsonReader.peek() != JsonToken.NULL) {
                notNull = true;
            } else {
                notNull = false;
            }
            switch (fieldIndex) {
                case 44:
                    if (notNull) {
                        // A boolean token is stored as "true" or "false", and a number arrives as
                        // its text through nextString; an explicit null clears the name.
                        this.tabName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.tabName = null;
                        break;
                    }
                case 145:
                    if (notNull) {
                        this.iconDefault = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.iconDefault = null;
                        break;
                    }
                case 192:
                    if (notNull) {
                        // A non-null value is built by Gson's adapter for Drawable; a null clears
                        // the field.
                        this.default_Gif = (Drawable) gson.getAdapter(Drawable.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.default_Gif = null;
                        break;
                    }
                case 298:
                    if (notNull) {
                        this.selectedBitmap = (Bitmap) gson.getAdapter(Bitmap.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.selectedBitmap = null;
                        break;
                    }
                case 418:
                    if (notNull) {
                        this.drawable = (Drawable) gson.getAdapter(Drawable.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.drawable = null;
                        break;
                    }
                case 542:
                    if (notNull) {
                        this.defaultBitmap = (Bitmap) gson.getAdapter(Bitmap.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.defaultBitmap = null;
                        break;
                    }
                case 608:
                    if (notNull) {
                        try {
                            // A value that nextInt cannot parse, such as 1.5, is rethrown as
                            // JsonSyntaxException; a null leaves showRedDot unchanged.
                            this.showRedDot = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                case 935:
                    if (notNull) {
                        this.relatedPage = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.relatedPage = null;
                        break;
                    }
                case 992:
                    if (notNull) {
                        this.selected_Gif = (Drawable) gson.getAdapter(Drawable.class).read(jsonReader);
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.selected_Gif = null;
                        break;
                    }
                case 1021:
                    if (notNull) {
                        // A null leaves the flag as it was; a string value goes through Gson's
                        // Boolean adapter, so only "true" in any letter case gives true.
                        this.isDefaultDrawable = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        continue;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 1048:
                    if (notNull) {
                        this.tabType = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.tabType = null;
                        break;
                    }
                case 1154:
                    if (notNull) {
                        this.iconSelected = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        jsonReader.nextNull();
                        this.iconSelected = null;
                        break;
                    }
                default:
                    // The whole value of an unknown key is skipped, nested objects included, so
                    // reading resumes at the next key.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Runs once no keys remain, closing the object opened at the start of this method.
        jsonReader.endObject();
    }
}
