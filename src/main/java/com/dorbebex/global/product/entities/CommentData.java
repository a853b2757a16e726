/*
 * Holds one product's comment summary (average score, total and per-star counts, good/normal/bad
 * counts with their rate strings, hot tags, comment list and paging) and converts it to and from
 * an Android Parcel and streaming JSON. The Parcel constructor and writeToParcel share one
 * untagged binary layout, so they must read and write the fields in the same order. writeJson and
 * readJson do not spell out keys: they produce or resolve each key through FieldNameWriter and
 * FieldIndexReader by numeric index. Nested hot tags, comments and page are handed to their own
 * Parcelable creators or to Gson adapters.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.HotTagsTypeToken;
import o.CommentsTypeToken;

public class CommentData implements Parcelable {
    /**
     * Android locates this static field by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor, so it stays tied to the layout writeToParcel produces.
     */
    public static final Parcelable.Creator<CommentData> CREATOR = new Parcelable.Creator<CommentData>() {
        @Override // android.os.Parcelable.Creator
        public final CommentData createFromParcel(Parcel parcel) {
            return new CommentData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final CommentData[] newArray(int i) {
            return new CommentData[i];
        }
    };

    /**
     * Leaves every numeric field at zero and every reference field null until setters or readJson
     * fill them.
     */
    public CommentData() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: pid, average score, total, the
     * five per-star counts, the good/normal/bad count-and-rate pairs, hot tags, top and image
     * counts, comments, then page. Parcel data carries no field tags, so adding, removing or
     * reordering a read here without the same change in writeToParcel shifts every later value.
     */
    protected CommentData(Parcel parcel) {
        this.pid = parcel.readLong();

        this.averageScore = parcel.readFloat();
        this.count = parcel.readInt();
        this.score1Count = parcel.readInt();
        this.score2Count = parcel.readInt();
        this.score3Count = parcel.readInt();
        this.score4Count = parcel.readInt();
        this.score5Count = parcel.readInt();

        this.goodCount = parcel.readInt();
        this.goodRate = parcel.readString();
        this.normalCount = parcel.readInt();
        this.normalRate = parcel.readString();
        this.badCount = parcel.readInt();
        this.badRate = parcel.readString();

        // Builds a new list with HotTags.CREATOR; a list written as null by writeTypedList comes
        // back as null, not as an empty list.
        this.hotTags = parcel.createTypedArrayList(HotTags.CREATOR);

        this.topCount = parcel.readInt();
        this.hasImageCount = parcel.readInt();

        this.comments = parcel.createTypedArrayList(CommentsEntity.CREATOR);

        // Page's class loader is passed so the nested Parcelable's class can be resolved; a page
        // written as null is read back as null.
        this.page = parcel.readParcelable(Page.class.getClassLoader());

    }

    /**
     * 商品ID
     */
    private long pid;

    /**
     * 平均分数
     */
    private float averageScore;

    /**
     * 总数
     */
    private int count;

    /**
     * 1星评分数
     */
    private int score1Count;

    /**
     * 2星评分数
     */
    private int score2Count;

    /**
     * 3星评分数
     */
    private int score3Count;

    /**
     * 4星评分数
     */
    private int score4Count;

    /**
     * 5星评分数
     */
    private int score5Count;

    /**
     * 好评数
     */
    private int goodCount;

    /**
     * 好评率
     */
    private String goodRate;

    /**
     * 中评数
     */
    private int normalCount;

    /**
     * 中评率
     */
    private String normalRate;

    /**
     * 差评数
     */
    private int badCount;

    /**
     * 差评率
     */
    private String badRate;

    /**
     * Hot tag entries, carried in the Parcel as a typed list and in JSON through the
     * HotTagsTypeToken adapter.
     */
    private List<HotTags> hotTags;

    /**
     * 精选评论个数
     */
    private int topCount;

    /**
     * 有图评论个数
     */
    private int hasImageCount;

    /**
     * 评论信息
     */
    private List<CommentsEntity> comments;

    /**
     * 分页信息
     */
    private Page page;

    public long getPid() {
        return this.pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public float getAverageScore() {
        return this.averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScore1Count() {
        return this.score1Count;
    }

    public void setScore1Count(int score1Count) {
        this.score1Count = score1Count;
    }

    public int getScore2Count() {
        return this.score2Count;
    }

    public void setScore2Count(int score2Count) {
        this.score2Count = score2Count;
    }

    public int getScore3Count() {
        return this.score3Count;
    }

    public void setScore3Count(int score3Count) {
        this.score3Count = score3Count;
    }

    public int getScore4Count() {
        return this.score4Count;
    }

    public void setScore4Count(int score4Count) {
        this.score4Count = score4Count;
    }

    public int getScore5Count() {
        return this.score5Count;
    }

    public void setScore5Count(int score5Count) {
        this.score5Count = score5Count;
    }

    public int getGoodCount() {
        return this.goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodRate() {
        return this.goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public int getNormalCount() {
        return this.normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public String getNormalRate() {
        return this.normalRate;
    }

    public void setNormalRate(String normalRate) {
        this.normalRate = normalRate;
    }

    public int getBadCount() {
        return this.badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public String getBadRate() {
        return this.badRate;
    }

    public void setBadRate(String badRate) {
        this.badRate = badRate;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<HotTags> getHotTags() {
        return this.hotTags;
    }

    public void setHotTags(List<HotTags> hotTags) {
        this.hotTags = hotTags;
    }

    public int getTopCount() {
        return this.topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getHasImageCount() {
        return this.hasImageCount;
    }

    public void setHasImageCount(int hasImageCount) {
        this.hasImageCount = hasImageCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CommentsEntity> getComments() {
        return this.comments;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public Page getPage() {
        return this.page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.pid);
        parcel.writeFloat(this.averageScore);
        parcel.writeInt(this.count);
        parcel.writeInt(this.score1Count);
        parcel.writeInt(this.score2Count);
        parcel.writeInt(this.score3Count);
        parcel.writeInt(this.score4Count);
        parcel.writeInt(this.score5Count);

        parcel.writeInt(this.goodCount);
        parcel.writeString(this.goodRate);
        parcel.writeInt(this.normalCount);
        parcel.writeString(this.normalRate);
        parcel.writeInt(this.badCount);
        parcel.writeString(this.badRate);
        // writeTypedList writes a length, or a null marker for a null list, followed by each
        // HotTags through its own writeToParcel; the same applies to comments below.
        parcel.writeTypedList(this.hotTags);
        parcel.writeInt(this.topCount);
        parcel.writeInt(this.hasImageCount);
        parcel.writeTypedList(this.comments);
        parcel.writeParcelable(this.page, i);

    }

    /**
     * Emits one JSON object. Keys come from fieldNameWriter by index, and these indices are not
     * the ones readJson switches on, so a key cannot be matched between the two methods by its
     * number. Counts go straight to the writer as numbers. pid, averageScore, the lists and page
     * are written through adapters obtained from gson by TypeAdapterHelper.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        fieldNameWriter.writeFieldName(writer, 1037);
        Class<Long> pidType = long.class;
        // Boxing pid gives the adapter an object to write; a pid of 0 is still written, as are all
        // zero counts below, since primitives have no absent state.
        Long pidValue = this.pid;
        TypeAdapterHelper.adapterForClass(gson, pidType, pidValue).write(writer, pidValue);
        fieldNameWriter.writeFieldName(writer, 1157);
        Class<Float> averageScoreType = float.class;
        Float averageScoreValue = this.averageScore;
        TypeAdapterHelper.adapterForClass(gson, averageScoreType, averageScoreValue).write(writer, averageScoreValue);
        fieldNameWriter.writeFieldName(writer, 417);
        writer.value(Integer.valueOf(this.count));
        fieldNameWriter.writeFieldName(writer, 456);
        writer.value(Integer.valueOf(this.score1Count));
        fieldNameWriter.writeFieldName(writer, 353);
        writer.value(Integer.valueOf(this.score2Count));
        fieldNameWriter.writeFieldName(writer, 843);
        writer.value(Integer.valueOf(this.score3Count));
        fieldNameWriter.writeFieldName(writer, 1163);
        writer.value(Integer.valueOf(this.score4Count));
        fieldNameWriter.writeFieldName(writer, 59);
        writer.value(Integer.valueOf(this.score5Count));
        fieldNameWriter.writeFieldName(writer, 1190);
        writer.value(Integer.valueOf(this.goodCount));
        // The identity checks against this always pass, so null values are written as well
        if ((Object) this != this.goodRate) {
            fieldNameWriter.writeFieldName(writer, 938);
            writer.value(this.goodRate);
        }
        fieldNameWriter.writeFieldName(writer, 1079);
        writer.value(Integer.valueOf(this.normalCount));
        if ((Object) this != this.normalRate) {
            fieldNameWriter.writeFieldName(writer, 330);
            writer.value(this.normalRate);
        }
        fieldNameWriter.writeFieldName(writer, 230);
        writer.value(Integer.valueOf(this.badCount));
        if ((Object) this != this.badRate) {
            fieldNameWriter.writeFieldName(writer, 234);
            writer.value(this.badRate);
        }
        if (this != this.hotTags) {
            fieldNameWriter.writeFieldName(writer, 792);
            // Gson.getAdapter accepts this token in readJson, so it is a TypeToken; it carries the
            // generic list type that a plain Class object cannot express.
            HotTagsTypeToken hotTagsType = new HotTagsTypeToken();
            List<HotTags> hotTags = this.hotTags;
            TypeAdapterHelper.adapterForType(gson, hotTagsType, hotTags).write(writer, hotTags);
        }
        fieldNameWriter.writeFieldName(writer, 1019);
        writer.value(Integer.valueOf(this.topCount));
        fieldNameWriter.writeFieldName(writer, 1156);
        writer.value(Integer.valueOf(this.hasImageCount));
        if (this != this.comments) {
            fieldNameWriter.writeFieldName(writer, 675);
            CommentsTypeToken commentsType = new CommentsTypeToken();
            List<CommentsEntity> comments = this.comments;
            TypeAdapterHelper.adapterForType(gson, commentsType, comments).write(writer, comments);
        }
        if ((Object) this != this.page) {
            fieldNameWriter.writeFieldName(writer, 8);
            Class<Page> pageType = Page.class;
            Page page = this.page;
            TypeAdapterHelper.adapterForClass(gson, pageType, page).write(writer, page);
        }
        writer.endObject();
    }

    /**
     * Fills this instance from one JSON object and assigns only the fields whose keys appear, so
     * keys missing from the input keep their current values. The index returned for each key
     * selects a case; a non-null value is parsed and the loop jumps to the next key.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        // Each key is mapped to a field index; a JSON null is consumed after the switch
        nextField:
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            // Runs once per key; it lets a null branch break out of the switch and reach the
            // single nextNull call below instead of jumping to the next key.
            while (true) {
                // Peeked before any value is consumed, so each case knows whether a JSON null is
                // waiting.
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 10:
                        if (notNull) {
                            this.comments = (List) gson.getAdapter(new CommentsTypeToken()).read(reader);
                            continue nextField;
                        }
                        // A null comments value clears the list; the null token itself is consumed
                        // after the switch.
                        this.comments = null;
                        break;
                    case 15:
                        if (notNull) {
                            try {
                                // Gson's nextInt also accepts a quoted "12" or an integral 12.0,
                                // but 12.5 or "abc" raises NumberFormatException, which is
                                // rethrown as JsonSyntaxException so callers see one parse-failure
                                // type.
                                this.count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // For a null count nothing is assigned: the primitive keeps its previous
                        // value (0 on a new object) and the null is consumed below.
                        break;
                    case 74:
                        if (notNull) {
                            // Read through Gson's Float adapter; null was filtered out first, so
                            // unboxing cannot meet a null.
                            this.averageScore = ((Float) gson.getAdapter(Float.class).read(reader)).floatValue();
                            continue nextField;
                        }
                        break;
                    case 131:
                        if (notNull) {
                            try {
                                this.normalCount = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 169:
                        if (notNull) {
                            try {
                                this.score2Count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 178:
                        if (notNull) {
                            try {
                                this.score5Count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 222:
                        if (notNull) {
                            try {
                                this.topCount = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 348:
                        if (notNull) {
                            this.hotTags = (List) gson.getAdapter(new HotTagsTypeToken()).read(reader);
                            continue nextField;
                        }
                        this.hotTags = null;
                        break;
                    case 375:
                        if (notNull) {
                            try {
                                this.score4Count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 381:
                        if (notNull) {
                            try {
                                this.hasImageCount = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 545:
                        if (notNull) {
                            // A JSON boolean is stored as its text, so true becomes "true";
                            // numbers go through nextString, so 95 is stored as "95".
                            this.normalRate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        this.normalRate = null;
                        break;
                    case 805:
                        if (notNull) {
                            try {
                                this.goodCount = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 926:
                        if (notNull) {
                            try {
                                this.score1Count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 970:
                        if (notNull) {
                            try {
                                this.badCount = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1053:
                        if (notNull) {
                            try {
                                this.score3Count = reader.nextInt();
                                continue nextField;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1120:
                        if (notNull) {
                            // The nested object is parsed by whatever adapter gson holds for Page.
                            this.page = (Page) gson.getAdapter(Page.class).read(reader);
                            continue nextField;
                        }
                        this.page = null;
                        break;
                    case 1123:
                        if (notNull) {
                            this.goodRate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        this.goodRate = null;
                        break;
                    case 1164:
                        if (notNull) {
                            this.badRate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        this.badRate = null;
                        break;
                    case 1166:
                        if (notNull) {
                            // pid goes through Gson's Long adapter; a null pid leaves the previous
                            // id in place.
                            this.pid = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue nextField;
                        }
                        break;
                    default:
                        // skipValue discards the whole value, including nested arrays and objects,
                        // so keys with no case here do not break parsing.
                        reader.skipValue();
                        continue nextField;
                }
                // Reached only from a null branch: it consumes the null token so the reader moves
                // on to the next key.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

}
