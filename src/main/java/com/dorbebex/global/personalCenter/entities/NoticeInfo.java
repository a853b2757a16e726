/*
 * Carries one notice record with two groups of fields. Text fields hold the content, the title and
 * three date strings. Integer fields hold the creator, updater, id, order number, hot flag, sale
 * channel, status and type. The record travels between Android components through writeToParcel
 * and the Parcel constructor, which share one fixed order that differs from the field declaration
 * order. writeJson serializes it and readJson rebuilds it, both working with integer indices and
 * leaving name handling to the FieldNameWriter and FieldIndexReader they receive. Strings may be
 * null, while the integers start at 0 and keep their current value when the JSON supplies null.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * Description : 通知接口响应数据封装<br>
 */
public class NoticeInfo implements Parcelable {

    /**
     * The five String fields may be null. The eight int fields start at 0, and readJson leaves
     * them untouched for a JSON null or an absent key.
     */
    private String content;
    private int createBy;
    private int hotFlag;
    private int id;
    private int orderNumber;
    private int saleChannel;
    private int status;
    private String title;
    private int type;
    private int updateBy;
    /**
     * Dates are kept as the raw strings read from JSON or the parcel, with no parsing or format
     * check here.
     */
    private String updateDate;
    private String validDate;
    private String createDate;

    /**
     * This must mirror writeToParcel: content, then the eight ints from createBy to updateBy, then
     * title and the three dates. Title is declared before type but read after updateBy, so
     * following declaration order instead would misread every value from title onward.
     */
    protected NoticeInfo(Parcel in) {
        this.content = in.readString();
        this.createBy = in.readInt();
        this.hotFlag = in.readInt();
        this.id = in.readInt();
        this.orderNumber = in.readInt();
        this.saleChannel = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.updateBy = in.readInt();
        this.title = in.readString();
        this.updateDate = in.readString();
        this.validDate = in.readString();
        this.createDate = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public int describeContents() {
        // Zero because only strings and ints are parcelled, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are matched purely by position, so any change to this sequence must be
        // repeated in the Parcel constructor.
        dest.writeString(this.content);
        dest.writeInt(this.createBy);
        dest.writeInt(this.hotFlag);
        dest.writeInt(this.id);
        dest.writeInt(this.orderNumber);
        dest.writeInt(this.saleChannel);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.updateBy);
        dest.writeString(this.title);
        dest.writeString(this.updateDate);
        dest.writeString(this.validDate);
        dest.writeString(this.createDate);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling. newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<NoticeInfo> CREATOR =
            new Parcelable.Creator<NoticeInfo>() {
        @Override
        public NoticeInfo createFromParcel(Parcel in) {
            return new NoticeInfo(in);
        }

        @Override
        public NoticeInfo[] newArray(int size) {
            return new NoticeInfo[size];
        }
    };

    // Field names are written by index through the name writer; the checks always pass, so nulls are written too.
    public final void writeJson(JsonWriter out, FieldNameWriter writer) throws IOException {
        out.beginObject();
        if ((Object) this != this.content) {
            writer.writeName(out, 476);
            out.value(this.content);
        }
        // Primitive ints can never be null, so these eight are written with no guard. Boxing with
        // Integer.valueOf routes them to JsonWriter.value(Number), which writes the plain digits.
        writer.writeName(out, 15);
        out.value(Integer.valueOf(this.createBy));
        writer.writeName(out, 550);
        out.value(Integer.valueOf(this.hotFlag));
        writer.writeName(out, 902);
        out.value(Integer.valueOf(this.id));
        writer.writeName(out, 945);
        out.value(Integer.valueOf(this.orderNumber));
        writer.writeName(out, 174);
        out.value(Integer.valueOf(this.saleChannel));
        writer.writeName(out, 401);
        out.value(Integer.valueOf(this.status));
        writer.writeName(out, 1076);
        out.value(Integer.valueOf(this.type));
        writer.writeName(out, 1138);
        out.value(Integer.valueOf(this.updateBy));
        if ((Object) this != this.title) {
            writer.writeName(out, 790);
            out.value(this.title);
        }
        if ((Object) this != this.updateDate) {
            writer.writeName(out, 1113);
            out.value(this.updateDate);
        }
        if ((Object) this != this.validDate) {
            writer.writeName(out, 984);
            out.value(this.validDate);
        }
        if ((Object) this != this.createDate) {
            writer.writeName(out, 1092);
            out.value(this.createDate);
        }
        out.endObject();
    }

    // Field names are resolved to indices by the index reader; unmatched indices are skipped.
    public final void readJson(JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        fields:
        while (in.hasNext()) {
            // readIndex consumes the property name, so the switch sees the reader positioned on
            // the value.
            int i = reader.readIndex(in);
            boolean hasValue;
            // One pass per property. Non-null values continue the outer loop directly, while null
            // values break out of the switch so the null is consumed after it.
            while (true) {
                hasValue = in.peek() != JsonToken.NULL;
                switch (i) {
                    case 77: {
                        if (hasValue) {
                            try {
                                // In Gson, nextInt also accepts a quoted integer such as "7". A
                                // fraction like 7.5 or a non-numeric string throws
                                // NumberFormatException, which is rethrown as JsonSyntaxException
                                // so callers see one JSON error type.
                                this.updateBy = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        // A JSON null for an int breaks without assigning, so updateBy keeps its
                        // previous value (0 on a fresh instance). The null token is consumed after
                        // the switch.
                        break;
                    }
                    case 1004: {
                        if (hasValue) {
                            try {
                                this.orderNumber = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 921: {
                        if (hasValue) {
                            try {
                                this.saleChannel = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 288: {
                        if (hasValue) {
                            try {
                                this.hotFlag = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 408: {
                        if (hasValue) {
                            // Booleans become "true" or "false", and a number passes through
                            // nextString as its text, so 123 is stored as "123".
                            this.createDate = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        // Unlike the int cases, a null here clears the string and drops any
                        // earlier value.
                        this.createDate = null;
                        break;
                    }
                    case 475: {
                        if (hasValue) {
                            this.content = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.content = null;
                        break;
                    }
                    case 494: {
                        if (hasValue) {
                            this.updateDate = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.updateDate = null;
                        break;
                    }
                    case 515: {
                        if (hasValue) {
                            try {
                                this.type = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 588: {
                        if (hasValue) {
                            this.validDate = in.peek() != JsonToken.BOOLEAN ? in.nextString() :
                                    Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.validDate = null;
                        break;
                    }
                    case 660: {
                        if (hasValue) {
                            this.title = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            continue fields;
                        }

                        this.title = null;
                        break;
                    }
                    case 888: {
                        if (hasValue) {
                            try {
                                this.status = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 983: {
                        // This index is discarded like an unknown name, whatever the value's type
                        // or nesting.
                        in.skipValue();
                        continue fields;
                    }
                    case 1055: {
                        if (hasValue) {
                            try {
                                this.createBy = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    case 12: {
                        if (hasValue) {
                            try {
                                this.id = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                            continue fields;
                        }

                        break;
                    }
                    default: {
                        in.skipValue();
                        continue fields;
                    }
                }

                // Consumes the pending null token. Without it, the next readIndex call would find
                // a value where it expects a property name.
                in.nextNull();
                break;
            }

        }
        // Consumes the closing brace, leaving the caller's reader just past this object.
        in.endObject();
    }


    /**
     * Starts with null strings and zero ints. readJson assigns only the keys it finds, so reusing
     * an instance keeps old values for keys the new JSON lacks.
     */
    public NoticeInfo() {
    }


}
