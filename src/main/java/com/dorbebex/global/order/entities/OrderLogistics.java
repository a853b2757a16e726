/*
 * Carries shipment details for one order: four text fields, an integer type and a list of
 * OrderLogisticsLog entries. It moves through an Android Parcel, where writeToParcel and the
 * protected constructor behind CREATOR must keep the same order. It also moves through streaming
 * JSON with toJson and fromJson, where numeric ids stand for keys. The log list is nested in both
 * forms: in the parcel as a generic list of Parcelable entries, and in JSON through a gson adapter
 * for the OrderLogisticsLog list type token. It has no superclass fields, and fromJson drops keys
 * it does not recognize.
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
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderLogisticsLogTypeToken;
import o.TypeAdapterHelper;

public class OrderLogistics implements Parcelable {

    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 物流公司名称
     */
    private String logisticsName;

    /**
     * 物流服务热线
     */
    private String logisticsServiceHotline;

    /**
     * 物流编号
     */
    private String logisticsNumbers;

    /**
     * Integer that this class gives no meaning; toJson always writes it, even at 0.
     */
    private int type;

    /**
     * 物流记录
     */
    private List<OrderLogisticsLog> orderLogisticsLogs;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsServiceHotline() {
        return logisticsServiceHotline;
    }

    public void setLogisticsServiceHotline(String logisticsServiceHotline) {
        this.logisticsServiceHotline = logisticsServiceHotline;
    }

    public String getLogisticsNumbers() {
        return logisticsNumbers;
    }

    public void setLogisticsNumbers(String logisticsNumbers) {
        this.logisticsNumbers = logisticsNumbers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OrderLogisticsLog> getOrderLogisticsLogs() {
        return orderLogisticsLogs;
    }

    /**
     * Stores the given list reference as is; getOrderLogisticsLogs returns that same reference.
     */
    public void setOrderLogisticsLogList(List<OrderLogisticsLog> orderLogisticsLogList) {
        this.orderLogisticsLogs = orderLogisticsLogList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match the read at the same position in OrderLogistics(Parcel);
        // writeString accepts null, and readString gives it back as null.
        dest.writeString(this.orderCode);
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsServiceHotline);
        dest.writeString(this.logisticsNumbers);
        dest.writeInt(this.type);
        // writeList stores each element through the generic value path, so the reader needs a
        // class loader that can find OrderLogisticsLog.
        dest.writeList(this.orderLogisticsLogs);
    }

    public OrderLogistics() {
    }

    protected OrderLogistics(Parcel in) {
        this.orderCode = in.readString();
        this.logisticsName = in.readString();
        this.logisticsServiceHotline = in.readString();
        this.logisticsNumbers = in.readString();
        this.type = in.readInt();
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first, and the field is non-null after unparceling.
        this.orderLogisticsLogs = new ArrayList<>();
        // The loader of OrderLogisticsLog lets the parcel locate that class and its CREATOR for
        // each element.
        in.readList(this.orderLogisticsLogs, OrderLogisticsLog.class.getClassLoader());
    }

    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Null strings and a null log list are left out entirely rather than written as JSON null,
        // while type is always present.
        writer.beginObject();
        if (orderCode != null) {
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if (logisticsName != null) {
            nameWriter.writeName(writer, 628);
            writer.value(logisticsName);
        }
        if (logisticsServiceHotline != null) {
            nameWriter.writeName(writer, 82);
            writer.value(logisticsServiceHotline);
        }
        if (logisticsNumbers != null) {
            nameWriter.writeName(writer, 481);
            writer.value(logisticsNumbers);
        }
        nameWriter.writeName(writer, 1076);
        writer.value(Integer.valueOf(type));
        if (this.orderLogisticsLogs != null) {
            nameWriter.writeName(writer, 731);
            OrderLogisticsLogTypeToken typeToken = new OrderLogisticsLogTypeToken();
            List<OrderLogisticsLog> orderLogisticsLogs = this.orderLogisticsLogs;
            // As in OrderList, writing the elements is handed to the adapter gson supplies for the
            // list type token.
            TypeAdapterHelper.getAdapter(gson, typeToken, orderLogisticsLogs).write(writer, orderLogisticsLogs);
        }
        writer.endObject();
    }

    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Same single-pass dispatch as OrderList: each key becomes an id through indexReader, the
        // if chain picks the field, and a null value falls through to nextNull() at the bottom of
        // the inner loop.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                if (fieldIndex != 26) {
                    if (fieldIndex != 66) {
                        if (fieldIndex != 148) {
                            if (fieldIndex != 220) {
                                if (fieldIndex != 515) {
                                    // Id 983 is discarded with skipValue.
                                    if (fieldIndex == 983) {
                                        reader.skipValue();
                                        break;
                                    }
                                    // Any id not matched above is skipped as well, so extra keys
                                    // in the input do not fail the parse.
                                    if (fieldIndex != 984) {
                                        reader.skipValue();
                                        break;
                                    }
                                    if (hasValue != 0) {
                                        // Read with the same list type token that toJson writes
                                        // with.
                                        orderLogisticsLogs = (List) gson.getAdapter(new OrderLogisticsLogTypeToken()).read(reader);
                                        break;
                                    }
                                    // A JSON null clears the list; the null token itself is
                                    // consumed at the bottom.
                                    orderLogisticsLogs = null;
                                } else if (hasValue != 0) {
                                    try {
                                        // A numeric string such as "2" is also accepted; a value
                                        // that is not an integer raises NumberFormatException,
                                        // rethrown as JsonSyntaxException. A null keeps the
                                        // previous type.
                                        type = reader.nextInt();
                                        break;
                                    } catch (NumberFormatException e) {
                                        throw new JsonSyntaxException(e);
                                    }
                                }
                            } else {
                                if (hasValue != 0) {
                                    // A boolean token is stored as its text, so true becomes
                                    // "true"; other tokens go through nextString, which returns
                                    // numbers as text, so 42 becomes "42".
                                    logisticsName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                // A JSON null sets the string to null, unlike the int field, which
                                // keeps its old value.
                                logisticsName = null;
                            }
                        } else {
                            if (hasValue != 0) {
                                logisticsServiceHotline = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            logisticsServiceHotline = null;
                        }
                    } else {
                        if (hasValue != 0) {
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        orderCode = null;
                    }
                } else {
                    if (hasValue != 0) {
                        logisticsNumbers = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    logisticsNumbers = null;
                }
                // Consumes the null token after any null branch so hasNext looks at the next key.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Used by Parcel, and by OrderList-style parents, to rebuild instances; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<OrderLogistics> CREATOR = new Creator<OrderLogistics>() {
        @Override
        public final OrderLogistics createFromParcel(Parcel source) {
            return new OrderLogistics(source);
        }

        @Override
        public final OrderLogistics[] newArray(int size) {
            return new OrderLogistics[size];
        }
    };
}
