/*
 * Holds one product comment with its tags, replies and images, and moves it between three forms:
 * an Android Parcel, a JSON object written by toJson, and a JSON object read back by fromJson. A
 * Parcel carries no field names, so the Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. toJson and fromJson stream through Gson's JsonWriter and
 * JsonReader. They hand member names to the supplied FieldNameWriter or FieldIndexReader, and they
 * use the supplied Gson for the long members and the three lists. The isExpend and hasClickLike
 * flags travel through the parcel and the JSON along with the other fields.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Reply;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.ImageListTypeToken;
import o.ReplyListTypeToken;
import o.StringListTypeToken;
import o.TypeAdapterHelper;

/**
 * A product comment that is Parcelable and also read from and written to JSON by hand. JSON field
 * names go through FieldNameWriter and FieldIndexReader as numeric indexes, so a Gson instance
 * and the matching name writer or index reader must be supplied.
 */
public class CommentsEntity implements Parcelable {
    private String title;
    private String commentId;
    private String content;
    private String creationTime;
    private long productId;
    private String commentLevel;
    private long score;
    private String userName;
    private String gradeCode;
    private int isTop;
    private String skuName;
    private List<String> tags;
    private List<Reply> replies;
    private int likes;
    private String skuCode;
    private List<ImagesEntity> images;
    private String headImage;
    /**
     * isExpend and hasClickLike change only through their setters, the Parcel constructor and
     * fromJson; a JSON null for either leaves the current flag unchanged because a primitive
     * cannot hold null.
     */
    private boolean isExpend;
    /**
     * type starts at -1, so getType returns -1 when the JSON has no type member or a null one,
     * since fromJson then never assigns it.
     */
    private int type = -1;
    private boolean hasClickLike = false;

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public boolean isHasClickLike() {
        return hasClickLike;
    }

    public void setHasClickLike(boolean hasClickLike) {
        this.hasClickLike = hasClickLike;
    }

    public int getType() {
        return type;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public long getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public int getLikes() {
        return likes;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getSkuName() {
        return skuName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.commentId);
        dest.writeString(this.content);
        dest.writeString(this.creationTime);
        dest.writeLong(this.productId);
        dest.writeString(this.commentLevel);
        dest.writeLong(this.score);
        dest.writeString(this.userName);
        dest.writeString(this.gradeCode);
        dest.writeInt(this.isTop);
        dest.writeString(this.skuName);
        dest.writeStringList(this.tags);
        // writeList stores each reply through Parcel's generic value writing, so every element
        // must be a type Parcel can write, or this call throws.
        dest.writeList(this.replies);
        dest.writeInt(this.likes);
        dest.writeString(this.skuCode);
        dest.writeTypedList(this.images);
        dest.writeString(this.headImage);
        dest.writeInt(this.type);
        // Each boolean takes one byte, 1 for true and 0 for false; the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.hasClickLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpend ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default, with type at -1, so fromJson can fill in only the members
     * the JSON actually carries.
     */
    public CommentsEntity() {
    }

    protected CommentsEntity(Parcel in) {
        this.title = in.readString();
        this.commentId = in.readString();
        this.content = in.readString();
        this.creationTime = in.readString();
        this.productId = in.readLong();
        this.commentLevel = in.readString();
        this.score = in.readLong();
        this.userName = in.readString();
        this.gradeCode = in.readString();
        this.isTop = in.readInt();
        this.skuName = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null tags
        // list stays null across the parcel.
        this.tags = in.createStringArrayList();
        // replies always becomes a new ArrayList here, so a null list written by writeToParcel
        // comes back as an empty list, unlike tags and images, which keep their null.
        this.replies = new ArrayList<Reply>();
        in.readList(this.replies, Reply.class.getClassLoader());
        this.likes = in.readInt();
        this.skuCode = in.readString();
        // Rebuilds each image with ImagesEntity.CREATOR, the counterpart of writeTypedList, which
        // wrote each element through its own writeToParcel.
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        this.headImage = in.readString();
        this.type = in.readInt();
        this.hasClickLike = in.readByte() != 0;
        this.isExpend = in.readByte() != 0;
    }

    // Writes this entity as a JSON object; field names are emitted by numeric index.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // String members go through writer.value, so a null one is written as a JSON null, or
        // dropped together with its name when the writer does not serialize nulls.
        writer.beginObject();
        if ((Object) this != title) {
            nameWriter.writeName(writer, 790);
            writer.value(title);
        }
        if ((Object) this != commentId) {
            nameWriter.writeName(writer, 583);
            writer.value(commentId);
        }
        if ((Object) this != content) {
            nameWriter.writeName(writer, 476);
            writer.value(content);
        }
        if ((Object) this != creationTime) {
            nameWriter.writeName(writer, 404);
            writer.value(creationTime);
        }
        nameWriter.writeName(writer, 1001);
        // The primitive productId is boxed so it can be passed to the adapter that
        // TypeAdapterHelper looks up in the supplied Gson, rather than to writer.value directly;
        // score below follows the same path.
        Class<Long> productIdClass = long.class;
        Long productIdValue = productId;
        TypeAdapterHelper.adapterForClass(gson, productIdClass, productIdValue).write(writer, productIdValue);
        if ((Object) this != commentLevel) {
            nameWriter.writeName(writer, 1006);
            writer.value(commentLevel);
        }
        nameWriter.writeName(writer, 878);
        Class<Long> scoreClass = long.class;
        Long scoreValue = score;
        TypeAdapterHelper.adapterForClass(gson, scoreClass, scoreValue).write(writer, scoreValue);
        if ((Object) this != userName) {
            nameWriter.writeName(writer, 33);
            writer.value(userName);
        }
        if ((Object) this != gradeCode) {
            nameWriter.writeName(writer, 933);
            writer.value(gradeCode);
        }
        nameWriter.writeName(writer, 629);
        // isTop and likes are boxed into Integer so writer.value takes the Number overload; both
        // are always written, including a value of 0.
        writer.value(Integer.valueOf(isTop));
        if ((Object) this != skuName) {
            nameWriter.writeName(writer, 1167);
            writer.value(skuName);
        }
        if (this != this.tags) {
            nameWriter.writeName(writer, 209);
            // Each list gets a new type token so TypeAdapterHelper can look up an adapter for the
            // full generic list type; a null list is passed to that adapter as it is.
            StringListTypeToken tagsType = new StringListTypeToken();
            List<String> tags = this.tags;
            TypeAdapterHelper.adapterForType(gson, tagsType, tags).write(writer, tags);
        }
        if (this != this.replies) {
            nameWriter.writeName(writer, 943);
            ReplyListTypeToken repliesType = new ReplyListTypeToken();
            List<Reply> replies = this.replies;
            TypeAdapterHelper.adapterForType(gson, repliesType, replies).write(writer, replies);
        }
        nameWriter.writeName(writer, 697);
        writer.value(Integer.valueOf(likes));
        if ((Object) this != skuCode) {
            nameWriter.writeName(writer, 929);
            writer.value(skuCode);
        }
        if (this != this.images) {
            nameWriter.writeName(writer, 170);
            ImageListTypeToken imagesType = new ImageListTypeToken();
            List<ImagesEntity> images = this.images;
            TypeAdapterHelper.adapterForType(gson, imagesType, images).write(writer, images);
        }
        if ((Object) this != headImage) {
            nameWriter.writeName(writer, 630);
            writer.value(headImage);
        }
        // type, hasClickLike and isExpend are written without a condition, so a fresh entity emits
        // type -1 and both flags as false.
        nameWriter.writeName(writer, 1076);
        writer.value(Integer.valueOf(type));
        nameWriter.writeName(writer, 1075);
        writer.value(hasClickLike);
        nameWriter.writeName(writer, 363);
        writer.value(isExpend);
        writer.endObject();
    }

    // Reads a JSON object into this entity; field names are resolved to numeric indexes.
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        // Each pass reads one member name as an index, then either reads the value and goes on to
        // the next member, or, when the value is a JSON null, leaves the switch so the null can be
        // consumed after it.
        fields: while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            // The inner loop never runs twice for one member: each case either continues the
            // labelled outer loop or breaks out of the switch to the nextNull call and the break
            // that ends this loop.
            while (true) {
                int hasValue;
                // hasValue is set before the switch, so every case knows whether the pending value
                // token is a JSON null without consuming it.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    case 107:
                        if (hasValue != 0) {
                            try {
                                // A non-integer number such as 1.5 makes nextInt throw
                                // NumberFormatException, which is rethrown as JsonSyntaxException;
                                // a null likes keeps the previous count.
                                likes = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 189:
                        if (hasValue != 0) {
                            // String members accept a JSON boolean by turning it into "true" or
                            // "false"; any other token goes to nextString, which also returns a
                            // number as its text, so 42 becomes "42", and throws on an object or
                            // array.
                            userName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        // A JSON null clears the string; the null token itself is still pending
                        // and is consumed by nextNull after the switch.
                        userName = null;
                        break;
                    case 320:
                        if (hasValue != 0) {
                            // Unboxing with longValue cannot meet null here because hasValue
                            // already ruled out a JSON null; a null score skips this and keeps the
                            // previous value.
                            score = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue fields;
                        }
                        break;
                    case 330:
                        if (hasValue != 0) {
                            productId = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            continue fields;
                        }
                        break;
                    case 384:
                        if (hasValue != 0) {
                            gradeCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        gradeCode = null;
                        break;
                    case 393:
                        if (hasValue != 0) {
                            // The Boolean from Gson's adapter is unboxed only after the null
                            // check, for the same reason as score; a JSON null keeps the current
                            // flag.
                            isExpend = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 406:
                        if (hasValue != 0) {
                            // The list and its elements are built by the adapter the supplied Gson
                            // returns for this type token; a JSON null sets replies to null
                            // instead of an empty list.
                            replies = (List) gson.getAdapter(new ReplyListTypeToken()).read(reader);
                            continue fields;
                        }
                        replies = null;
                        break;
                    case 475:
                        if (hasValue != 0) {
                            content = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        content = null;
                        break;
                    case 515:
                        if (hasValue != 0) {
                            try {
                                // A null type keeps whatever value is already set, which on a
                                // fresh entity is -1.
                                type = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 649:
                        if (hasValue != 0) {
                            skuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        skuCode = null;
                        break;
                    case 660:
                        if (hasValue != 0) {
                            title = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        title = null;
                        break;
                    case 699:
                        if (hasValue != 0) {
                            hasClickLike = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 719:
                        if (hasValue != 0) {
                            commentLevel = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        commentLevel = null;
                        break;
                    case 809:
                        if (hasValue != 0) {
                            commentId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        commentId = null;
                        break;
                    case 873:
                        if (hasValue != 0) {
                            images = (List) gson.getAdapter(new ImageListTypeToken()).read(reader);
                            continue fields;
                        }
                        images = null;
                        break;
                    case 973:
                        if (hasValue != 0) {
                            try {
                                isTop = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 983:
                        // Index 983 is discarded like an unknown member, whether its value is null
                        // or not, so it never sets any field.
                        reader.skipValue();
                        continue fields;
                    case 1051:
                        if (hasValue != 0) {
                            tags = (List) gson.getAdapter(new StringListTypeToken()).read(reader);
                            continue fields;
                        }
                        tags = null;
                        break;
                    case 1060:
                        if (hasValue != 0) {
                            creationTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        creationTime = null;
                        break;
                    case 1117:
                        if (hasValue != 0) {
                            headImage = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        headImage = null;
                        break;
                    case 1128:
                        if (hasValue != 0) {
                            skuName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        skuName = null;
                        break;
                    default:
                        // Any index without a case has its value skipped, nested objects and
                        // arrays included, so unknown members are ignored rather than failing the
                        // read.
                        reader.skipValue();
                        continue fields;
                }
                // Reached only after a case has broken out on a JSON null; consuming the null here
                // lets the next hasNext look at the following member.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Parcelable requires this CREATOR for unparceling; createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CommentsEntity> CREATOR = new Creator<CommentsEntity>() {
        @Override
        public CommentsEntity createFromParcel(Parcel source) {
            return new CommentsEntity(source);
        }

        @Override
        public CommentsEntity[] newArray(int size) {
            return new CommentsEntity[size];
        }
    };

}
