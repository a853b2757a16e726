/*
 * Holds a template's id, name, description, background color, related page and list-order rule,
 * plus three lists: site strings, TabInfo entries and other page ids. It converts itself to and
 * from JSON by hand with Gson's streaming API. writeFields emits one object property by property
 * through nameWriter and Gson adapters. readFields fills the fields from one object, dispatching
 * on the int indexReader returns for each property. Both expect the stream to be positioned where
 * an object starts, and both end by closing that object.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.LongListTypeToken;
import o.StringListTypeToken;
import o.TabInfoListTypeToken;
import o.TypeAdapterHelper;

public class TemplateInfo {
    private String bgColor;

    private String categoryListOrderRule;

    private String description;

    private List<String> fitSites;

    private List<Long> otherPageIds;

    private String relatedPage;

    private List<TabInfo> tabInfos;

    /**
     * Primitive, so a JSON null or an absent property leaves it at its current value, which is 0
     * on a new instance.
     */
    private long templateId;

    private String templateName;

    public String getCategoryListOrderRule() {
        return categoryListOrderRule;
    }

    public void setCategoryListOrderRule(String categoryListOrderRule) {
        this.categoryListOrderRule = categoryListOrderRule;
    }

    public long getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getFitSites() {
        return this.fitSites;
    }

    public void setFitSites(List<String> fitSites) {
        this.fitSites = fitSites;
    }

    public List<TabInfo> getTabInfos() {
        return this.tabInfos;
    }

    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public List<Long> getOtherPageIds() {
        return this.otherPageIds;
    }

    public void setOtherPageIds(List<Long> otherPageIds) {
        this.otherPageIds = otherPageIds;
    }

    @Override
    public String toString() {
        // String fields are printed inside quotes and lists with their own toString, so a null
        // name prints as templateName='null' and a null list as fitSites=null.
        return "TemplateInfo{templateId=" + this.templateId +
                ", templateName='" + this.templateName + '\'' +
                ", description='" + this.description + '\'' +
                ", fitSites=" + this.fitSites +
                ", tabInfos=" + this.tabInfos +
                ", otherPageIds=" + this.otherPageIds +
                '}';
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getRelatedPage() {
        return this.relatedPage;
    }

    public void setRelatedPage(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    /**
     * Properties go out in a fixed order: categoryListOrderRule, templateId, templateName,
     * description, fitSites, tabInfos, bgColor, relatedPage, otherPageIds. Each name is given as
     * an int to nameWriter, which must emit the name before the value call that follows it.
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // these reference checks never match, so null values are written as well
        if ((Object) this != this.categoryListOrderRule) {
            nameWriter.writeName(writer, 133);
            writer.value(this.categoryListOrderRule);
        }
        nameWriter.writeName(writer, 847);
        // The id is boxed and written through the adapter TypeAdapterHelper picks for long, so
        // Gson's own long formatting applies; for example, 42 is written as 42.
        TypeAdapterHelper.adapterFor(gson, long.class, Long.valueOf(this.templateId)).write(writer, Long.valueOf(this.templateId));
        if ((Object) this != this.templateName) {
            nameWriter.writeName(writer, 1122);
            writer.value(this.templateName);
        }
        if ((Object) this != this.description) {
            nameWriter.writeName(writer, 131);
            writer.value(this.description);
        }
        if (this != this.fitSites) {
            nameWriter.writeName(writer, 634);
            // Each list is written through a Gson adapter found from a TypeToken for its element
            // type, so TabInfo entries take whatever shape Gson's TabInfo adapter gives them. A
            // new token instance is built on every call.
            TypeAdapterHelper.adapterForType(gson, new StringListTypeToken(), this.fitSites).write(writer, this.fitSites);
        }
        if (this != this.tabInfos) {
            nameWriter.writeName(writer, 1091);
            TypeAdapterHelper.adapterForType(gson, new TabInfoListTypeToken(), this.tabInfos).write(writer, this.tabInfos);
        }
        if ((Object) this != this.bgColor) {
            nameWriter.writeName(writer, 139);
            writer.value(this.bgColor);
        }
        if ((Object) this != this.relatedPage) {
            nameWriter.writeName(writer, 347);
            writer.value(this.relatedPage);
        }
        if (this != this.otherPageIds) {
            nameWriter.writeName(writer, 817);
            TypeAdapterHelper.adapterForType(gson, new LongListTypeToken(), this.otherPageIds).write(writer, this.otherPageIds);
        }
        writer.endObject();
    }

    /**
     * Fills only the properties present in the object. Fields whose names are absent keep their
     * earlier values, and any index the switch does not list is skipped whole.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return;
            }
            // The switch matches on the int returned here. The numbers matched below are not the
            // same set that writeFields passes to nameWriter.
            int i = indexReader.readFieldIndex(reader);
            boolean bool;
            // The null test is taken before the switch because the nextNull after the switch
            // depends on it.
            if (reader.peek() != JsonToken.NULL) {
                bool = true;
            } else {
                bool = false;
            }
            switch (i) {
                // skipValue consumes the whole value, whether null or nested. continue then
                // bypasses the nextNull below, which would otherwise fail on the next token.
                default:
                    reader.skipValue();
                    continue;
                case 167:
                    if (bool) {
                        // A JSON boolean becomes its text, so true gives "true". Strings and
                        // numbers go through nextString, which returns a number as its literal
                        // text, so 12 gives "12".
                        if (!(reader.peek() == JsonToken.BOOLEAN)) {
                            this.categoryListOrderRule = reader.nextString();
                        } else {
                            this.categoryListOrderRule = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        // A null clears the field; the null token itself is consumed after the
                        // switch.
                        this.categoryListOrderRule = null;
                    }
                    break;
                case 506:
                    if (bool) {
                        this.tabInfos = (List) gson.getAdapter(new TabInfoListTypeToken()).read(reader);
                    } else {
                        this.tabInfos = null;
                    }
                    break;
                case 865:
                    if (bool) {
                        // Gson's Long adapter reads the number. A JSON null leaves templateId
                        // unchanged, since a primitive cannot hold null.
                        this.templateId = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                    }
                    break;
                case 1068:
                    if (bool) {
                        this.otherPageIds = (List) gson.getAdapter(new LongListTypeToken()).read(reader);
                    } else {
                        this.otherPageIds = null;
                    }
                    break;
                case 437:
                    if (bool) {
                        if (!(reader.peek() == JsonToken.BOOLEAN)) {
                            this.bgColor = reader.nextString();
                        } else {
                            this.bgColor = (Boolean.toString(reader.nextBoolean()));
                        }
                    } else {
                        this.bgColor = null;
                    }
                    break;
                case 935:
                    if (bool) {
                        if (!(reader.peek() == JsonToken.BOOLEAN)) {
                            this.relatedPage = reader.nextString();
                        } else {
                            this.relatedPage = (Boolean.toString(reader.nextBoolean()));
                        }
                    } else {
                        this.relatedPage = null;
                    }
                    break;
                case 472:
                    if (bool) {
                        if (!(reader.peek() == JsonToken.BOOLEAN)) {
                            this.templateName = reader.nextString();
                        } else {
                            this.templateName = (Boolean.toString(reader.nextBoolean()));
                        }
                    } else {
                        this.templateName = null;
                    }
                    break;
                case 996:
                    if (bool) {
                        if (!(reader.peek() == JsonToken.BOOLEAN)) {
                            this.description = reader.nextString();
                        } else {
                            this.description = (Boolean.toString(reader.nextBoolean()));
                        }
                    } else {
                        this.description = null;
                    }
                    break;
                case 902:
                    if (bool) {
                        this.fitSites = (List) gson.getAdapter(new StringListTypeToken()).read(reader);
                    } else {
                        this.fitSites = null;
                    }
                    break;
            }
            // Consumes the JSON null that each null branch above left unread. Every listed case
            // ends with break rather than continue, so this runs for all of them.
            if (!bool)
                reader.nextNull();
        }
    }
}
