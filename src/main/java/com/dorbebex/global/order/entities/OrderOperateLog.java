/*
 * Holds one operation log entry for an order and moves it between three forms: an Android Parcel,
 * Gson's streaming JSON writer and Gson's streaming reader. writeToParcel and the Parcel
 * constructor handle the ten fields in one fixed order, so the two must change together. writeJson
 * and readJson use numeric indices for JSON keys, through a FieldNameWriter and a
 * FieldIndexReader, and the write-side indices differ from the read-side ones. CREATOR lets
 * Android rebuild instances and arrays from a Parcel.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * After the no-argument constructor every field holds its Java default (0 or null), and readJson
 * overwrites only the fields present in its input.
 */
public class OrderOperateLog implements Parcelable {
    /**
     * logId and deliveryId are read from JSON through Gson's Long adapter rather than nextLong,
     * and are written through TypeAdapterHelper with a boxed value.
     */
    private long logId;

    private long deliveryId;

    private String orderCode;

    // 父操作类型
    private int parentDisStatus;

    // 子操作类型
    private int disposeStatus;

    // 操作时间
    private String disposeTime;

    // 操作信息
    private String disposeInfo;

    // 登记人员类型
    private int operatorType;

    // 登记人员
    private String operator;

    // 数据创建时间
    private String createTime;


    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getParentDisStatus() {
        return parentDisStatus;
    }

    public void setParentDisStatus(int parentDisStatus) {
        this.parentDisStatus = parentDisStatus;
    }

    public int getDisposeStatus() {
        return disposeStatus;
    }

    public void setDisposeStatus(int disposeStatus) {
        this.disposeStatus = disposeStatus;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public String getDisposeInfo() {
        return disposeInfo;
    }

    public void setDisposeInfo(String disposeInfo) {
        this.disposeInfo = disposeInfo;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (two longs, a string, two ints, two strings, an int, two strings) is
        // exactly the order the Parcel constructor reads, and a mismatch would shift every later
        // value.
        dest.writeLong(this.logId);
        dest.writeLong(this.deliveryId);
        dest.writeString(this.orderCode);
        dest.writeInt(this.parentDisStatus);
        dest.writeInt(this.disposeStatus);
        dest.writeString(this.disposeTime);
        dest.writeString(this.disposeInfo);
        dest.writeInt(this.operatorType);
        dest.writeString(this.operator);
        dest.writeString(this.createTime);
    }

    /**
     * Lets code build an empty entry and fill it through setters or readJson.
     */
    public OrderOperateLog() {
    }

    protected OrderOperateLog(Parcel in) {
        // Reads mirror writeToParcel one for one; a Parcel carries no field names, so position
        // alone identifies each value.
        this.logId = in.readLong();
        this.deliveryId = in.readLong();
        this.orderCode = in.readString();
        this.parentDisStatus = in.readInt();
        this.disposeStatus = in.readInt();
        this.disposeTime = in.readString();
        this.disposeInfo = in.readString();
        this.operatorType = in.readInt();
        this.operator = in.readString();
        this.createTime = in.readString();
    }

    // Field names are written by numeric index through the name writer.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // The long fields go through an adapter looked up from the primitive type and the boxed
        // value, while the int fields are boxed and written directly as numbers.
        writer.beginObject();
        // Each key is emitted by passing a numeric index to nameWriter.writeName, and that call
        // must come just before its matching value so that each JSON pair stays together.
        nameWriter.writeName(writer, 516);
        Class<Long> logIdType = long.class;
        Long logIdValue = logId;
        TypeAdapterHelper.getAdapter(gson, logIdType, logIdValue).write(writer, logIdValue);
        nameWriter.writeName(writer, 403);
        Class<Long> deliveryIdType = long.class;
        Long deliveryIdValue = deliveryId;
        TypeAdapterHelper.getAdapter(gson, deliveryIdType, deliveryIdValue).write(writer, deliveryIdValue);
        // For each String field, the name and value are written inside an identity check against
        // this; a null string passed to writer.value is handled by JsonWriter as a null value.
        if (this != (Object) orderCode) {
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        nameWriter.writeName(writer, 683);
        writer.value(Integer.valueOf(parentDisStatus));
        nameWriter.writeName(writer, 270);
        writer.value(Integer.valueOf(disposeStatus));
        if (this != (Object) disposeTime) {
            nameWriter.writeName(writer, 600);
            writer.value(disposeTime);
        }
        if (this != (Object) disposeInfo) {
            nameWriter.writeName(writer, 589);
            writer.value(disposeInfo);
        }
        nameWriter.writeName(writer, 657);
        writer.value(Integer.valueOf(operatorType));
        if (this != (Object) operator) {
            nameWriter.writeName(writer, 892);
            writer.value(operator);
        }
        if (this != (Object) createTime) {
            nameWriter.writeName(writer, 450);
            writer.value(createTime);
        }
        // Closes the object opened at the start, so the writer is not left inside an unfinished
        // object.
        writer.endObject();
    }

    // Each field name is mapped to a numeric index by the index reader.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Unknown indices are skipped, and fields that are absent from the input keep whatever
        // value they held before the call.
        reader.beginObject();
        fields: while (reader.hasNext()) {
            // The reader consumes the key and returns the index that selects a case below; these
            // indices are not the ones used in writeJson.
            int fieldIndex = indexReader.readFieldIndex(reader);
            // This inner loop runs once per field: a non-null value is consumed and control jumps
            // to the next key through continue fields, while a null falls out of the switch to
            // nextNull.
            while (true) {
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 66:
                        if (notNull) {
                            // String fields also accept a JSON boolean, stored as its text, so
                            // true becomes "true"; all other tokens go to nextString.
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        // A JSON null clears a String field, whereas in the int and long cases a
                        // null leaves the earlier value untouched.
                        orderCode = null;
                        break;
                    case 411:
                        if (notNull) {
                            operator = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        operator = null;
                        break;
                    case 463:
                        if (notNull) {
                            disposeTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        disposeTime = null;
                        break;
                    case 484:
                        if (notNull) {
                            createTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        createTime = null;
                        break;
                    case 526:
                        if (notNull) {
                            try {
                                // nextInt throws NumberFormatException for values such as 1.5 or a
                                // non-numeric string, and the exception is rethrown as
                                // JsonSyntaxException so callers see a single failure type.
                                operatorType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 628:
                        if (notNull) {
                            disposeInfo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        disposeInfo = null;
                        break;
                    case 977:
                        if (notNull) {
                            try {
                                parentDisStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 983:
                        // This index is consumed and discarded like an unknown key, so its value
                        // never reaches a field.
                        reader.skipValue();
                        continue fields;
                    case 1067:
                        if (notNull) {
                            // Long values go through Gson's registered Long adapter, and the
                            // notNull guard keeps longValue from running on a null result.
                            deliveryId = gson.getAdapter(Long.class).read(reader).longValue();
                            continue fields;
                        }
                        break;
                    case 1104:
                        if (notNull) {
                            logId = gson.getAdapter(Long.class).read(reader).longValue();
                            continue fields;
                        }
                        break;
                    case 1194:
                        if (notNull) {
                            try {
                                disposeStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    default:
                        // Unknown indices skip the whole value, including nested objects or
                        // arrays, so extra keys in the input do not break parsing.
                        reader.skipValue();
                        continue fields;
                }
                // Only null values reach this line; the null token must be consumed before the
                // next hasNext, or the reader would still be positioned on the value.
                reader.nextNull();
                break;
            }
        }
        // Once hasNext returns false, the closing brace is the next token, and consuming it
        // balances the beginObject at the start.
        reader.endObject();
    }

    /**
     * Android looks up this static field to recreate entries that were sent through a Parcel.
     */
    public static final Parcelable.Creator<OrderOperateLog> CREATOR = new Parcelable.Creator<OrderOperateLog>() {
        @Override
        public OrderOperateLog createFromParcel(Parcel source) {
            return new OrderOperateLog(source);
        }

        @Override
        public OrderOperateLog[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new OrderOperateLog[size];
        }
    };
}
