/*
 * Holds the data for one content card: title, subtitle, body text, a link, icon and image strings,
 * source, publish time, four count strings and two ids, added to the BaseUIData it extends.
 * Several accessors differ from their fields, for example setArticleUrl stores into actionLinks
 * and getSource returns recommenderName. writeJson writes all fourteen fields as strings into one
 * JSON object and then appends the inherited writeJsonIfChanged output; readJson fills them from a
 * stream of key codes and passes unknown codes to the inherited readField. The four counters start
 * as "-1", so a missing key leaves "-1" while an explicit JSON null sets null.
 */
package com.huawei.jallevio.data.bean.uikit;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ContentViewData extends BaseUIData {
    private String subTitle;
    private String moreIcon;
    private String actionLinks;
    private String coverIcon;
    private String title;
    private String content;
    private String recommenderName;
    private String publishTime;
    /**
     * viewAmount, comment, voteupAmount and share are strings with "-1" as their starting value,
     * so they are written as the string "-1", not a number, until something replaces them.
     */
    private String viewAmount = "-1";
    private String comment = "-1";
    private String voteupAmount = "-1";
    private String share = "-1";
    private String id;
    private String pageId;

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
    }

    /**
     * Accessor and field pairs: ArticleUrl uses actionLinks, ImgUrl coverIcon, Source
     * recommenderName, Date publishTime, Scan viewAmount and Like voteupAmount.
     */
    public void setArticleUrl(String text) {
        this.actionLinks = text;
    }

    public void setImgUrl(String text) {
        this.coverIcon = text;
    }

    public void setTitle(String text) {
        this.title = text;
    }

    public void setContent(String text) {
        this.content = text;
    }

    public void setSource(String text) {
        this.recommenderName = text;
    }

    public void setDate(String text) {
        this.publishTime = text;
    }

    public void setScan(String text) {
        this.viewAmount = text;
    }

    public void setComment(String text) {
        this.comment = text;
    }

    public void setLike(String text) {
        this.voteupAmount = text;
    }

    public void setShare(String text) {
        this.share = text;
    }

    public void setId(String text) {
        this.id = text;
    }

    public void setPageId(String text) {
        this.pageId = text;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getMoreIcon() {
        return this.moreIcon;
    }

    public String getArticleUrl() {
        return this.actionLinks;
    }

    public String getImgUrl() {
        return this.coverIcon;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getSource() {
        return this.recommenderName;
    }

    public String getDate() {
        return this.publishTime;
    }

    public String getScan() {
        return this.viewAmount;
    }

    public String getComment() {
        return this.comment;
    }

    public String getLike() {
        return this.voteupAmount;
    }

    public String getShare() {
        return this.share;
    }

    public String getId() {
        return this.id;
    }

    public String getPageId() {
        return this.pageId;
    }

    // The reference checks against this never match, so every field is written, nulls included.
    public final void writeJson(com.google.gson.stream.JsonWriter out, FieldNameWriter nameWriter) throws java.io.IOException {
        // All fields are Strings, so each goes through the String overload of value, which writes
        // JSON null for a null field.
        out.beginObject();
        if ((Object) this != subTitle) {
            nameWriter.writeName(out, 908);
            out.value(subTitle);
        }
        if ((Object) this != moreIcon) {
            nameWriter.writeName(out, 1126);
            out.value(moreIcon);
        }
        if ((Object) this != actionLinks) {
            nameWriter.writeName(out, 632);
            out.value(actionLinks);
        }
        if ((Object) this != coverIcon) {
            nameWriter.writeName(out, 190);
            out.value(coverIcon);
        }
        if ((Object) this != title) {
            nameWriter.writeName(out, 790);
            out.value(title);
        }
        if ((Object) this != content) {
            nameWriter.writeName(out, 476);
            out.value(content);
        }
        if ((Object) this != recommenderName) {
            nameWriter.writeName(out, 62);
            out.value(recommenderName);
        }
        if ((Object) this != publishTime) {
            nameWriter.writeName(out, 172);
            out.value(publishTime);
        }
        // A counter never set is written as "-1"; one cleared by a JSON null during readJson is
        // written as null.
        if ((Object) this != viewAmount) {
            nameWriter.writeName(out, 301);
            out.value(viewAmount);
        }
        if ((Object) this != comment) {
            nameWriter.writeName(out, 194);
            out.value(comment);
        }
        if ((Object) this != voteupAmount) {
            nameWriter.writeName(out, 94);
            out.value(voteupAmount);
        }
        if ((Object) this != share) {
            nameWriter.writeName(out, 810);
            out.value(share);
        }
        if ((Object) this != id) {
            nameWriter.writeName(out, 902);
            out.value(id);
        }
        if ((Object) this != pageId) {
            nameWriter.writeName(out, 518);
            out.value(pageId);
        }
        // Called with the same writer before endObject, so its output stays inside this object
        // after pageId.
        writeJsonIfChanged(out, nameWriter);
        out.endObject();
    }

    /**
     * Fields are not reset first, so reading into a used instance merges: keys present overwrite,
     * absent keys keep their values, and a new instance keeps the "-1" counters.
     */
    public final void readJson(com.google.gson.stream.JsonReader in, FieldIndexReader fieldIndexReader) throws java.io.IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(in);
            // True when the next value is not JSON null, so each `!isNull` branch consumes a null
            // and clears its field.
            boolean isNull = in.peek() != com.google.gson.stream.JsonToken.NULL;
            switch (fieldIndex) {
                case 12:
                    if (!isNull) {
                        in.nextNull();
                        this.id = null;
                        break;
                    } else {
                        // nextString would reject a boolean token, so a boolean is stored as
                        // "true" or "false"; a numeric id such as 1024 becomes "1024", and an
                        // object or array makes nextString throw.
                        this.id = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 792:
                    if (!isNull) {
                        in.nextNull();
                        this.coverIcon = null;
                        break;
                    } else {
                        this.coverIcon = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 407:
                    if (!isNull) {
                        in.nextNull();
                        this.pageId = null;
                        break;
                    } else {
                        this.pageId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 475:
                    if (!isNull) {
                        in.nextNull();
                        this.content = null;
                        break;
                    } else {
                        this.content = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 567:
                    if (!isNull) {
                        in.nextNull();
                        this.comment = null;
                        break;
                    } else {
                        // A count sent as a number, say 15, is stored as "15", since nextString
                        // returns number tokens as text.
                        this.comment = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 617:
                    if (!isNull) {
                        in.nextNull();
                        this.recommenderName = null;
                        break;
                    } else {
                        this.recommenderName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 621:
                    if (!isNull) {
                        in.nextNull();
                        this.publishTime = null;
                        break;
                    } else {
                        this.publishTime = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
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
                case 830:
                    if (!isNull) {
                        in.nextNull();
                        this.share = null;
                        break;
                    } else {
                        this.share = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 849:
                    if (!isNull) {
                        in.nextNull();
                        this.moreIcon = null;
                        break;
                    } else {
                        this.moreIcon = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 476:
                    if (!isNull) {
                        in.nextNull();
                        this.actionLinks = null;
                        break;
                    } else {
                        this.actionLinks = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 890:
                    if (!isNull) {
                        in.nextNull();
                        this.viewAmount = null;
                        break;
                    } else {
                        // A null here replaces the "-1" start value, and a later writeJson emits
                        // null for this counter.
                        this.viewAmount = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 1063:
                    if (!isNull) {
                        in.nextNull();
                        this.subTitle = null;
                        break;
                    } else {
                        this.subTitle = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                case 1162:
                    if (!isNull) {
                        in.nextNull();
                        this.voteupAmount = null;
                        break;
                    } else {
                        this.voteupAmount = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : java.lang.Boolean.toString(in.nextBoolean());
                        break;
                    }
                default:
                    // Codes with no case go to the inherited readField with the reader; the loop
                    // relies on it consuming that value so the next readFieldIndex call starts at
                    // a name.
                    readField(in, fieldIndex);
                    break;
            }
        }
        in.endObject();
    }
}
