/*
 * Holds one category node made of an id, a name and a list of child nodes of the same type, so
 * nesting the lists builds a category tree. writeJson streams the node as one JSON object, taking
 * key names from FieldNameWriter, and readJson fills it back from an object whose keys
 * FieldIndexReader turns into integer codes. Both methods need the Gson instance only for the
 * child list, which goes through an adapter selected with a SubCategoryListType token. readJson
 * assigns only the keys it meets, so fields missing from the input keep their current values.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SubCategoryListType;
import o.TypeAdapterHelper;

public class CategoryInfo {
    private String categoryId;
    private String categoryName;
    private List<CategoryInfo> subCategoryList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<CategoryInfo> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<CategoryInfo> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    // The reference checks against this never match, so every field is written, nulls included.
    public final void writeJson(com.google.gson.Gson gson, com.google.gson.stream.JsonWriter out, FieldNameWriter nameWriter)
            throws java.io.IOException {
        out.beginObject();
        if ((Object) this != categoryId) {
            nameWriter.writeName(out, 794);
            out.value(categoryId);
        }
        if ((Object) this != categoryName) {
            nameWriter.writeName(out, 1112);
            out.value(categoryName);
        }
        if (this != subCategoryList) {
            nameWriter.writeName(out, 709);
            // The adapter from TypeAdapterHelper is given the Gson instance, the type token and
            // the list itself, and it writes every child, so this method never recurses by hand; a
            // null list is still passed in.
            TypeAdapterHelper.adapterFor(gson, new SubCategoryListType(), subCategoryList).write(out, subCategoryList);
        }
        out.endObject();
    }

    /**
     * Reads exactly one JSON object; a repeated key overwrites the earlier value, and a code with
     * no case is skipped together with its whole value.
     */
    public final void readJson(com.google.gson.Gson gson, com.google.gson.stream.JsonReader in, FieldIndexReader fieldIndexReader)
            throws java.io.IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // isNull is true when the next value is not a JSON null, so each `!isNull` branch
            // below is the null case and clears its field.
            boolean isNull = in.peek() != com.google.gson.stream.JsonToken.NULL;
            switch (fieldIndex) {
                case 4:
                    if (!isNull) {
                        in.nextNull();
                        this.categoryId = null;
                        break;
                    } else {
                        // nextString would reject a boolean token, so a boolean is stored as
                        // "true" or "false"; a number such as 42 comes back from nextString as
                        // "42".
                        this.categoryId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 41:
                    if (!isNull) {
                        in.nextNull();
                        this.subCategoryList = null;
                        break;
                    } else {
                        // The raw List cast keeps the element type that the SubCategoryListType
                        // adapter produced.
                        this.subCategoryList = (List) gson.getAdapter(new SubCategoryListType()).read(in);
                        break;
                    }
                case 1043:
                    if (!isNull) {
                        in.nextNull();
                        this.categoryName = null;
                        break;
                    } else {
                        this.categoryName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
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
