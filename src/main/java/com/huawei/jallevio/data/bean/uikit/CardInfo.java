/*
 * Holds a card's layout, attributes, type, category, paging state and list of data sources;
 * getDataId and getDataSourceType read only the first data source. writeJson and readJson convert
 * it to and from JSON on Gson's streaming API, naming fields by integer index through
 * FieldNameWriter and FieldIndexReader. Nested LayoutInfo, CardAttr and DataSourceInfo values are
 * written through TypeAdapterHelper and read through adapters taken from the Gson instance.
 * readJson changes only fields whose entries appear, and a JSON null leaves the int and boolean
 * fields untouched.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.util.List;

import o.DataSourceInfoListFactory;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class CardInfo {
    private CardAttr attribute;
    private String cardType;
    /**
     * Starts at 1; readJson overwrites it only for a non-null entry at index 638, so a card read
     * without one still reports page 1.
     */
    private int cardPageIndex = 1;
    private String categoryId;
    private List<DataSourceInfo> dataSourceList;
    /**
     * Read from index 1195 and written under 808; a null or absent entry leaves 0.
     */
    private int dataType;
    private LayoutInfo layout;
    private boolean loadComplete;

    public LayoutInfo getLayoutInfo() {
        return this.layout;
    }

    public void setLayoutInfo(LayoutInfo layoutInfo) {
        this.layout = layoutInfo;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isLoadComplete() {
        return this.loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public int getCardPageIndex() {
        return this.cardPageIndex;
    }

    public void setCardPageIndex(int cardPageIndex) {
        this.cardPageIndex = cardPageIndex;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String type) {
        this.cardType = type;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public CardAttr getAttribute() {
        return this.attribute;
    }

    public void setAttribute(CardAttr attribute) {
        this.attribute = attribute;
    }

    public List<DataSourceInfo> getDataSourceList() {
        return this.dataSourceList;
    }

    public void setDataSourceList(List<DataSourceInfo> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }

    /**
     * Only the first entry counts: with sources [A, B] this returns A's code. When
     * BaseUtils.isListEmpty reports the list empty, it returns null.
     */
    public String getDataId() {
        if (!BaseUtils.isListEmpty(this.dataSourceList)) {
            return this.dataSourceList.get(0).getDataSourceCode();
        }
        return null;
    }

    /**
     * Uses the same first-entry rule as getDataId, but the empty case returns "" instead of null.
     */
    public String getDataSourceType() {
        if (!BaseUtils.isListEmpty(this.dataSourceList)) {
            return this.dataSourceList.get(0).getDataSourceType();
        }
        return "";
    }

    /**
     * Write indexes: layout 378, dataType 808, loadComplete 620, cardPageIndex 856, cardType 497,
     * categoryId 794, attribute 262, dataSourceList 213.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        out.beginObject();
        // The comparison is true for every instance, so layout, and likewise the later object and
        // list fields, are written even when null.
        if ((Object) this != this.layout) {
            jsonFieldNameWriter.writeName(out, 378);
            TypeAdapterHelper.getTypeAdapter(gson, LayoutInfo.class, this.layout).write(out, this.layout);
        }
        // dataType, loadComplete and cardPageIndex are primitives and are written on every call,
        // so a new card sends page 1.
        jsonFieldNameWriter.writeName(out, 808);
        out.value(Integer.valueOf(this.dataType));
        jsonFieldNameWriter.writeName(out, 620);
        out.value(this.loadComplete);
        jsonFieldNameWriter.writeName(out, 856);
        out.value(Integer.valueOf(this.cardPageIndex));
        if ((Object) this != this.cardType) {
            jsonFieldNameWriter.writeName(out, 497);
            out.value(this.cardType);
        }
        if ((Object) this != this.categoryId) {
            jsonFieldNameWriter.writeName(out, 794);
            out.value(this.categoryId);
        }
        if ((Object) this != this.attribute) {
            jsonFieldNameWriter.writeName(out, 262);
            TypeAdapterHelper.getTypeAdapter(gson, CardAttr.class, this.attribute).write(out, this.attribute);
        }
        if (this != this.dataSourceList) {
            jsonFieldNameWriter.writeName(out, 213);
            // A new factory is built on each call and handed to TypeAdapterHelper together with
            // the list to obtain the list writer.
            DataSourceInfoListFactory dataSourceInfoListFactory = new DataSourceInfoListFactory();
            TypeAdapterHelper.getListTypeAdapter(gson, dataSourceInfoListFactory, this.dataSourceList).write(out, this.dataSourceList);
        }
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // readIndex consumes the name; the value is still pending when NULL is peeked just
            // below.
            int ordinal = indexReader.readIndex(in);
            boolean notNull = true;
            if (in.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // Read indexes: 4 categoryId, 97 attribute, 385 dataSourceList, 638 cardPageIndex, 681
            // loadComplete, 971 layout, 1178 cardType, 1195 dataType; any other index is skipped
            // whole.
            if (ordinal != 4) {
                if (ordinal != 97) {
                    if (ordinal != 385) {
                        if (ordinal != 638) {
                            if (ordinal != 681) {
                                if (ordinal != 971) {
                                    if (ordinal != 1178) {
                                        if (ordinal != 1195) {
                                            in.skipValue();
                                        } else if (notNull) {
                                            try {
                                                // nextInt rejects non-integral input such as 2.5,
                                                // and the NumberFormatException is rethrown as
                                                // JsonSyntaxException; the same applies to
                                                // cardPageIndex.
                                                this.dataType = in.nextInt();
                                            } catch (NumberFormatException e) {
                                                throw new JsonSyntaxException(e);
                                            }
                                        } else {
                                            in.nextNull();
                                        }
                                    } else if (notNull) {
                                        // A boolean token is stored as "true" or "false"; string
                                        // and number tokens go through nextString.
                                        this.cardType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                                    } else {
                                        this.cardType = null;
                                        in.nextNull();
                                    }
                                } else if (notNull) {
                                    // Nested objects are decoded by whatever adapter the Gson
                                    // instance supplies for LayoutInfo; CardAttr at index 97 is
                                    // read the same way.
                                    this.layout = (LayoutInfo) gson.getAdapter(LayoutInfo.class).read(in);
                                } else {
                                    this.layout = null;
                                    in.nextNull();
                                }
                            } else if (notNull) {
                                // The adapter's Boolean is unboxed into the primitive field.
                                this.loadComplete = ((Boolean) gson.getAdapter(Boolean.class).read(in)).booleanValue();
                            } else {
                                in.nextNull();
                            }
                        } else if (notNull) {
                            try {
                                this.cardPageIndex = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // A null is consumed without assignment, so cardPageIndex keeps its
                            // prior value, 1 on a new card.
                            in.nextNull();
                        }
                    } else if (notNull) {
                        // An instance is passed to getAdapter, so the factory has to be a
                        // TypeToken describing the list type; the adapter's result is stored
                        // through a raw List cast.
                        this.dataSourceList = (List) gson.getAdapter(new DataSourceInfoListFactory()).read(in);
                    } else {
                        // Object, list and string fields are reset to null on a JSON null, while
                        // the int and boolean fields are not.
                        this.dataSourceList = null;
                        in.nextNull();
                    }
                } else if (notNull) {
                    this.attribute = (CardAttr) gson.getAdapter(CardAttr.class).read(in);
                } else {
                    this.attribute = null;
                    in.nextNull();
                }
            } else if (notNull) {
                this.categoryId = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                this.categoryId = null;
                in.nextNull();
            }
        }
        in.endObject();
    }
}
