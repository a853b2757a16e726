/*
 * Holds one product consultation, a question with its answer, the times and status around it, and
 * three boolean flags. It moves that data between an Android Parcel and a JSON object. Most
 * numeric members are boxed Long or Integer, so a value that was never set, or that arrives as
 * null, stays null through both the parcel and the JSON. getCreateTime is the only getter that
 * turns a null into 0. writeToParcel and the Parcel constructor must keep the same field order.
 * toJson and fromJson stream through Gson's JsonWriter and JsonReader, with the supplied
 * FieldNameWriter or FieldIndexReader handling member names and the supplied Gson handling the
 * boxed numbers and booleans.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

/**
 * Every stored member except the three boolean flags has a getter and a setter, and none of them
 * is validated, so an instance may be filled field by field, from a Parcel or from JSON.
 */
public class ConsultationInfo implements Parcelable {
    private String userId;
    private String userName;
    /**
     * gradeCode is numeric here and is read through Gson's Long adapter, so a JSON string that is
     * not a number, such as "A1", makes fromJson throw.
     */
    private Long gradeCode;
    private String productId;
    private Integer type;
    private String question;

    /**
     * createTime and answerTime stay null until set; getCreateTime maps a null createTime to 0,
     * while getAnswerTime returns the null unchanged.
     */
    private Long createTime;
    private Integer status;
    private String answer;

    private Long answerTime;
    private String answerUid;
    /**
     * These three flags are primitives, so they start as false, toJson always writes them, and a
     * JSON null leaves them as they were.
     */
    private boolean isExpand;
    private boolean isEllipsize;
    private boolean isPosted;
    private Integer isSendMsg;
    private String productName;

    public boolean isPosted() {
        return isPosted;
    }

    public void setPosted(boolean posted) {
        isPosted = posted;
    }

    public boolean isEllipsize() {
        return isEllipsize;
    }

    public void setEllipsize(boolean ellipsize) {
        isEllipsize = ellipsize;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(Long gradeCode) {
        this.gradeCode = gradeCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * A createTime that was never set, or came as null from the JSON or the parcel, reads as 0.
     */
    public long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    /**
     * Takes a primitive, so a caller cannot put createTime back to null through this setter; only
     * the Parcel constructor or fromJson can do that.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Long answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerUid() {
        return answerUid;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public Integer getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(Integer isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeValue(this.gradeCode);
        dest.writeString(this.productId);
        dest.writeValue(this.type);
        dest.writeString(this.question);
        dest.writeValue(this.createTime);
        dest.writeValue(this.status);
        dest.writeString(this.answer);
        dest.writeValue(this.answerTime);
        dest.writeString(this.answerUid);
        // Each flag takes one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEllipsize ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPosted ? (byte) 1 : (byte) 0);
        dest.writeValue(this.isSendMsg);
        dest.writeString(this.productName);
    }

    public ConsultationInfo() {
    }

    protected ConsultationInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        // readValue returns whatever object the next tag describes; if the read order ever drifts
        // from the write order, these casts to Long or Integer can fail with ClassCastException.
        this.gradeCode = (Long) in.readValue(Long.class.getClassLoader());
        this.productId = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.question = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.answer = in.readString();
        this.answerTime = (Long) in.readValue(Long.class.getClassLoader());
        this.answerUid = in.readString();
        this.isExpand = in.readByte() != 0;
        this.isEllipsize = in.readByte() != 0;
        this.isPosted = in.readByte() != 0;
        this.isSendMsg = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
    }

    // Writes this entity as a JSON object; field names are emitted by numeric index.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Strings go through writer.value, so a null one becomes a JSON null, or is dropped with
        // its name when the writer does not serialize nulls; boxed numbers go to the adapter that
        // TypeAdapterHelper picks from the supplied Gson.
        writer.beginObject();
        if ((Object) this != userId) {
            nameWriter.writeName(writer, 126);
            writer.value(userId);
        }
        if ((Object) this != userName) {
            nameWriter.writeName(writer, 33);
            writer.value(userName);
        }
        if ((Object) this != this.gradeCode) {
            nameWriter.writeName(writer, 933);
            Class<Long> valueClass = Long.class;
            Long gradeCode = this.gradeCode;
            TypeAdapterHelper.adapterForClass(gson, valueClass, gradeCode).write(writer, gradeCode);
        }
        if ((Object) this != productId) {
            nameWriter.writeName(writer, 1001);
            writer.value(productId);
        }
        if ((Object) this != this.type) {
            nameWriter.writeName(writer, 1076);
            Class<Integer> valueClass = Integer.class;
            Integer type = this.type;
            TypeAdapterHelper.adapterForClass(gson, valueClass, type).write(writer, type);
        }
        if ((Object) this != question) {
            nameWriter.writeName(writer, 656);
            writer.value(question);
        }
        if ((Object) this != this.createTime) {
            nameWriter.writeName(writer, 450);
            Class<Long> valueClass = Long.class;
            Long createTime = this.createTime;
            TypeAdapterHelper.adapterForClass(gson, valueClass, createTime).write(writer, createTime);
        }
        if ((Object) this != this.status) {
            nameWriter.writeName(writer, 401);
            Class<Integer> valueClass = Integer.class;
            Integer status = this.status;
            TypeAdapterHelper.adapterForClass(gson, valueClass, status).write(writer, status);
        }
        if ((Object) this != answer) {
            nameWriter.writeName(writer, 1027);
            writer.value(answer);
        }
        if ((Object) this != this.answerTime) {
            nameWriter.writeName(writer, 462);
            Class<Long> valueClass = Long.class;
            Long answerTime = this.answerTime;
            TypeAdapterHelper.adapterForClass(gson, valueClass, answerTime).write(writer, answerTime);
        }
        if ((Object) this != answerUid) {
            nameWriter.writeName(writer, 778);
            writer.value(answerUid);
        }
        // The three flags are written without a condition, so a fresh object emits all three as
        // false.
        nameWriter.writeName(writer, 1160);
        writer.value(isExpand);
        nameWriter.writeName(writer, 132);
        writer.value(isEllipsize);
        nameWriter.writeName(writer, 1000);
        writer.value(isPosted);
        if ((Object) this != this.isSendMsg) {
            nameWriter.writeName(writer, 487);
            Class<Integer> valueClass = Integer.class;
            Integer isSendMsg = this.isSendMsg;
            TypeAdapterHelper.adapterForClass(gson, valueClass, isSendMsg).write(writer, isSendMsg);
        }
        if ((Object) this != productName) {
            nameWriter.writeName(writer, 356);
            writer.value(productName);
        }
        writer.endObject();
    }

    // Reads a JSON object into this entity; field names are resolved to numeric indexes.
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // The loop has the same shape as CommentsEntity.fromJson: a non-null value is read and the
        // loop moves to the next member, while a null clears the field in its case, breaks out of
        // the switch and is consumed by nextNull.
        reader.beginObject();
        fields: while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    case 22:
                        if (hasValue != 0) {
                            // A JSON boolean becomes "true" or "false"; any other token goes to
                            // nextString, so a number such as 12 is stored as the text "12".
                            answer = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        answer = null;
                        break;
                    case 27:
                        if (hasValue != 0) {
                            // Unboxing cannot meet null because hasValue already excluded a JSON
                            // null; a null isExpand breaks out and keeps the current flag.
                            isExpand = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 189:
                        if (hasValue != 0) {
                            userName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        userName = null;
                        break;
                    case 263:
                        if (hasValue != 0) {
                            productName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        productName = null;
                        break;
                    case 293:
                        if (hasValue != 0) {
                            answerUid = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        answerUid = null;
                        break;
                    case 330:
                        if (hasValue != 0) {
                            productId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        productId = null;
                        break;
                    case 384:
                        if (hasValue != 0) {
                            // Gson's Long adapter accepts a number or a numeric string, so 7 and
                            // "7" both give 7L, while a fraction such as 7.5 makes the read throw.
                            gradeCode = (Long) gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        // Unlike the primitive flags, a boxed member is set to null when the JSON
                        // value is null.
                        gradeCode = null;
                        break;
                    case 394:
                        if (hasValue != 0) {
                            answerTime = (Long) gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        answerTime = null;
                        break;
                    case 484:
                        if (hasValue != 0) {
                            createTime = (Long) gson.getAdapter(Long.class).read(reader);
                            continue fields;
                        }
                        createTime = null;
                        break;
                    case 515:
                        if (hasValue != 0) {
                            // type is an Integer here, so a JSON null sets it to null rather than
                            // keeping a default.
                            type = (Integer) gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        type = null;
                        break;
                    case 533:
                        if (hasValue != 0) {
                            isEllipsize = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 618:
                        if (hasValue != 0) {
                            isSendMsg = (Integer) gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        isSendMsg = null;
                        break;
                    case 652:
                        if (hasValue != 0) {
                            isPosted = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 700:
                        if (hasValue != 0) {
                            question = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        question = null;
                        break;
                    case 762:
                        if (hasValue != 0) {
                            userId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        userId = null;
                        break;
                    case 888:
                        if (hasValue != 0) {
                            status = (Integer) gson.getAdapter(Integer.class).read(reader);
                            continue fields;
                        }
                        status = null;
                        break;
                    case 983:
                        // Index 983 is discarded like an unknown member, whatever its value, and
                        // sets no field.
                        reader.skipValue();
                        continue fields;
                    default:
                        // Any index without a case has its value skipped, nested objects and
                        // arrays included, so unknown members do not fail the read.
                        reader.skipValue();
                        continue fields;
                }
                // Runs only after a case has broken out on a JSON null; nextNull consumes that
                // token so the next hasNext sees the following member.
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
    public static final Creator<ConsultationInfo> CREATOR = new Creator<ConsultationInfo>() {
        @Override
        public ConsultationInfo createFromParcel(Parcel source) {
            return new ConsultationInfo(source);
        }

        @Override
        public ConsultationInfo[] newArray(int size) {
            return new ConsultationInfo[size];
        }
    };
}
