/*
 * Holds one tracking record of a shipment: an int flag and eight strings covering order code,
 * delivery number, sign time, description, log time, record number, carrier name and carrier
 * number. It is the element type of the log list in OrderLogistics. It can move through an Android
 * Parcel, where writeToParcel and the protected constructor behind CREATOR keep the same order, or
 * through streaming JSON with toJson and fromJson. Its JSON methods take no Gson instance because
 * every field is a string or an int read or written directly on the JsonReader or JsonWriter. Keys
 * are written and recognized through numeric ids handled by FieldNameWriter and FieldIndexReader.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class OrderLogisticsLog implements Parcelable {

    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 快递单号
     */
    private String deliveryNo;

    /**
     * 是否签收
     */
    private int isSign;

    /**
     * 签收时间
     */
    private String signTime;

    /**
     * 描述
     */
    private String logDescription;

    /**
     * 记录时间
     */
    private String logTime;

    /**
     * 记录编号
     */
    private String logNo;

    /**
     * 物流公司名称
     */
    private String logisticsName;

    /**
     * 物流编号
     */
    private String logisticsNumbers;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getLogDescription() {
        return logDescription;
    }

    public void setLogDescription(String logDescription) {
        this.logDescription = logDescription;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNumbers() {
        return logisticsNumbers;
    }

    public void setLogisticsNumbers(String logisticsNumbers) {
        this.logisticsNumbers = logisticsNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine writes must match the constructor reads one for one; isSign is the only int and
        // sits third, so moving it would shift every later string read.
        dest.writeString(this.orderCode);
        dest.writeString(this.deliveryNo);
        dest.writeInt(this.isSign);
        dest.writeString(this.signTime);
        dest.writeString(this.logDescription);
        dest.writeString(this.logTime);
        dest.writeString(this.logNo);
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsNumbers);
    }

    public OrderLogisticsLog() {
    }

    /**
     * Rebuilds a record from data written by writeToParcel, reading each value in the same order;
     * strings written as null come back as null.
     */
    protected OrderLogisticsLog(Parcel in) {
        this.orderCode = in.readString();
        this.deliveryNo = in.readString();
        this.isSign = in.readInt();
        this.signTime = in.readString();
        this.logDescription = in.readString();
        this.logTime = in.readString();
        this.logNo = in.readString();
        this.logisticsName = in.readString();
        this.logisticsNumbers = in.readString();
    }

    public final void toJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Only isSign is always written; each string key appears only when its value is non-null.
        // A freshly constructed record therefore yields an object holding just the flag, with
        // value 0.
        writer.beginObject();
        if (orderCode != null) {
            // Keys come out in the order of these blocks, each produced by nameWriter from the id
            // passed with the writer.
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if (deliveryNo != null) {
            nameWriter.writeName(writer, 63);
            writer.value(deliveryNo);
        }
        nameWriter.writeName(writer, 182);
        // Integer.valueOf boxes the flag so the Number overload of JsonWriter.value is used; it is
        // written even when 0.
        writer.value(Integer.valueOf(isSign));
        if (signTime != null) {
            nameWriter.writeName(writer, 1118);
            writer.value(signTime);
        }
        if (logDescription != null) {
            nameWriter.writeName(writer, 506);
            writer.value(logDescription);
        }
        if (logTime != null) {
            nameWriter.writeName(writer, 1090);
            writer.value(logTime);
        }
        if (logNo != null) {
            nameWriter.writeName(writer, 327);
            writer.value(logNo);
        }
        if (logisticsName != null) {
            nameWriter.writeName(writer, 628);
            writer.value(logisticsName);
        }
        if (logisticsNumbers != null) {
            nameWriter.writeName(writer, 481);
            writer.value(logisticsNumbers);
        }
        writer.endObject();
    }

    public final void fromJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Each key is turned into an id by indexReader and routed through the nested if chain. The
        // inner while(true) runs once per key: a non-null read ends in break, while a null value
        // falls out of its branch to the shared nextNull() at the bottom.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue;
                // hasValue is 0 exactly when the next token is JSON null, which decides between
                // reading a value and clearing or keeping the field.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                if (fieldIndex != 26) {
                    if (fieldIndex != 66) {
                        if (fieldIndex != 105) {
                            if (fieldIndex != 182) {
                                if (fieldIndex != 220) {
                                    if (fieldIndex != 453) {
                                        if (fieldIndex != 669) {
                                            if (fieldIndex != 796) {
                                                // Id 983 is consumed and ignored.
                                                if (fieldIndex == 983) {
                                                    reader.skipValue();
                                                    break;
                                                }
                                                // Any id not handled above is skipped with
                                                // skipValue, so unknown keys are tolerated rather
                                                // than rejected.
                                                if (fieldIndex != 986) {
                                                    reader.skipValue();
                                                    break;
                                                }
                                                // On a JSON null the flag keeps its previous value,
                                                // because control falls through to nextNull()
                                                // without assigning.
                                                if (hasValue != 0) {
                                                    try {
                                                        // nextInt also accepts numeric strings, so "1" gives
                                                        // 1; a value such as "yes" or 0.5 throws
                                                        // NumberFormatException, which is wrapped as
                                                        // JsonSyntaxException.
                                                        isSign = reader.nextInt();
                                                        break;
                                                    } catch (NumberFormatException e) {
                                                        throw new JsonSyntaxException(e);
                                                    }
                                                }
                                            } else {
                                                if (hasValue != 0) {
                                                    // A boolean token is stored as its text, so false
                                                    // becomes "false"; other tokens go through
                                                    // nextString, which also returns numbers as text.
                                                    logNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                            : Boolean.toString(reader.nextBoolean());
                                                    break;
                                                }
                                                // For string fields a JSON null replaces any earlier
                                                // value with null before the null token is consumed.
                                                logNo = null;
                                            }
                                        } else {
                                            if (hasValue != 0) {
                                                // Same boolean-to-text rule as the other string
                                                // fields.
                                                logDescription = reader.peek() != JsonToken.BOOLEAN
                                                        ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                                                break;
                                            }
                                            logDescription = null;
                                        }
                                    } else {
                                        if (hasValue != 0) {
                                            // Same boolean-to-text rule; the field accepts any
                                            // scalar token and stores it as a string without
                                            // checking its format.
                                            logTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                    : Boolean.toString(reader.nextBoolean());
                                            break;
                                        }
                                        logTime = null;
                                    }
                                } else {
                                    if (hasValue != 0) {
                                        logisticsName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                : Boolean.toString(reader.nextBoolean());
                                        break;
                                    }
                                    // Clears the carrier name on JSON null; the null token is
                                    // consumed at the bottom of the loop.
                                    logisticsName = null;
                                }
                            } else {
                                if (hasValue != 0) {
                                    deliveryNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                // Clears the delivery number on JSON null.
                                deliveryNo = null;
                            }
                        } else {
                            if (hasValue != 0) {
                                signTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            // Clears the sign time on JSON null.
                            signTime = null;
                        }
                    } else {
                        if (hasValue != 0) {
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        // Clears the order code on JSON null.
                        orderCode = null;
                    }
                } else {
                    if (hasValue != 0) {
                        logisticsNumbers = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    // Clears the carrier number on JSON null.
                    logisticsNumbers = null;
                }
                // Consumes the null token left by any null branch so the reader moves past it to
                // the next key.
                reader.nextNull();
                break;
            }
        }
        // Reached only after hasNext reports no further keys, so the closing brace is the next
        // token.
        reader.endObject();
    }

    /**
     * OrderLogistics reads its log list with this class's loader, through which the parcel finds
     * this CREATOR to rebuild each entry; newArray allocates a typed array of the requested size.
     */
    public static final Creator<OrderLogisticsLog> CREATOR = new Creator<OrderLogisticsLog>() {
        @Override
        public final OrderLogisticsLog createFromParcel(Parcel source) {
            return new OrderLogisticsLog(source);
        }

        @Override
        public final OrderLogisticsLog[] newArray(int size) {
            return new OrderLogisticsLog[size];
        }
    };
}
