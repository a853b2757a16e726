/*
 * Carries one page of OrderItemInfo entries with total count, page number, page size, a
 * login-error flag and an extra integer flag, on top of the fields inherited from BaseHttpResp.
 * The values travel two ways. One is an Android Parcel, where writeToParcel and the protected
 * constructor behind CREATOR must keep the same field order. The other is streaming JSON, through
 * toJson and fromJson, which use a Gson instance for the nested list and helper objects that write
 * keys from numeric ids and map read keys back to ids. Both paths hand the inherited fields to
 * BaseHttpResp: the parcel path through super, the JSON path through writeBaseFields and
 * readBaseField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderItemInfoTypeToken;
import o.TypeAdapterHelper;

public class OrderList extends BaseHttpResp {
    /**
     * 是否未登录
     */
    private boolean isLoginError;

    /**
     * 订单列表
     */
    private List<OrderItemInfo> userOrderList;

    /**
     * 总数
     */
    private int totalCount;

    /**
     * 当前页
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * Integer flag that this class gives no meaning; it is only copied through the parcel and JSON
     * paths like the other ints.
     */
    private int isLiveFlag;

    public List<OrderItemInfo> getUserOrderList() {
        return userOrderList;
    }

    public void setUserOrderList(List<OrderItemInfo> userOrderList) {
        this.userOrderList = userOrderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsLiveFlag() {
        return isLiveFlag;
    }

    public void setIsLiveFlag(int isLiveFlag) {
        this.isLiveFlag = isLiveFlag;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isLoginError() {
        return isLoginError;
    }

    public void setLoginError(boolean loginError) {
        isLoginError = loginError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because OrderList(Parcel) calls super(in) before reading
        // anything else; every write below must keep the same order as the reads there, or each
        // later field would be read from the wrong offset.
        super.writeToParcel(dest, flags);
        // The flag travels as a byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isLoginError ? (byte) 1 : (byte) 0);
        // writeTypedList stores a count or a null marker and then each OrderItemInfo;
        // createTypedArrayList with OrderItemInfo.CREATOR is the matching read.
        dest.writeTypedList(this.userOrderList);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.isLiveFlag);
    }

    public OrderList() {
    }

    protected OrderList(Parcel in) {
        super(in);
        this.isLoginError = in.readByte() != 0;
        this.userOrderList = in.createTypedArrayList(OrderItemInfo.CREATOR);
        this.totalCount = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.isLiveFlag = in.readInt();
    }

    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // The login flag and the four ints are always written, even when false or 0; the order
        // list is written only when non-null, so a null list leaves no key at all rather than a
        // JSON null.
        writer.beginObject();
        // nameWriter emits the key for the numeric id given with the writer; the value call must
        // follow at once so key and value stay paired.
        nameWriter.writeName(writer, 543);
        writer.value(isLoginError);
        if (this.userOrderList != null) {
            nameWriter.writeName(writer, 833);
            OrderItemInfoTypeToken typeToken = new OrderItemInfoTypeToken();
            List<OrderItemInfo> userOrderList = this.userOrderList;
            // The adapter for the list comes from gson through the OrderItemInfo list type token,
            // so element output follows whatever gson uses for OrderItemInfo.
            TypeAdapterHelper.getAdapter(gson, typeToken, userOrderList).write(writer, userOrderList);
        }
        nameWriter.writeName(writer, 786);
        writer.value(Integer.valueOf(totalCount));
        nameWriter.writeName(writer, 895);
        writer.value(Integer.valueOf(pageNo));
        nameWriter.writeName(writer, 812);
        writer.value(Integer.valueOf(pageSize));
        nameWriter.writeName(writer, 1030);
        writer.value(Integer.valueOf(isLiveFlag));
        // fields declared in BaseHttpResp
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Keys may come in any order; indexReader turns each into an id, and the nested if chain
        // picks the field. The inner while(true) runs once per key: a non-null read ends in break,
        // while a null value falls out of its branch to the shared nextNull() at the bottom.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue;
                // hasValue is 0 exactly when the next token is JSON null.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                if (fieldIndex != 3) {
                    if (fieldIndex != 468) {
                        if (fieldIndex != 606) {
                            if (fieldIndex != 723) {
                                if (fieldIndex != 784) {
                                    // Id 983 is consumed and discarded without touching any field.
                                    if (fieldIndex == 983) {
                                        reader.skipValue();
                                        break;
                                    }
                                    if (fieldIndex != 1102) {
                                        // not a field of this class, let BaseHttpResp handle it
                                        readBaseField(gson, reader, fieldIndex);
                                        break;
                                    }
                                    // For int fields a JSON null leaves the current value
                                    // unchanged, because control falls through to nextNull()
                                    // without assigning.
                                    if (hasValue != 0) {
                                        try {
                                            // nextInt accepts numbers and numeric strings such as
                                            // "20"; a value such as "abc" or 1.5 throws
                                            // NumberFormatException, which is rethrown as
                                            // JsonSyntaxException so callers see gson's parse
                                            // error type.
                                            totalCount = reader.nextInt();
                                            break;
                                        } catch (NumberFormatException e) {
                                            throw new JsonSyntaxException(e);
                                        }
                                    }
                                } else if (hasValue != 0) {
                                    try {
                                        pageNo = reader.nextInt();
                                        break;
                                    } catch (NumberFormatException e) {
                                        throw new JsonSyntaxException(e);
                                    }
                                }
                            } else if (hasValue != 0) {
                                // Reached only when the token is not null, so the adapter's
                                // Boolean result is unboxed into the primitive field.
                                isLoginError = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                                break;
                            }
                        } else if (hasValue != 0) {
                            try {
                                pageSize = reader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else {
                        if (hasValue != 0) {
                            // Read with the same list type token that toJson uses for writing.
                            userOrderList = (List) gson.getAdapter(new OrderItemInfoTypeToken()).read(reader);
                            break;
                        }
                        // Unlike the int fields, a JSON null clears the list before the null token
                        // is consumed below.
                        userOrderList = null;
                    }
                } else if (hasValue != 0) {
                    try {
                        isLiveFlag = reader.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                // Consumes the null token left by any null branch so the reader moves on to the
                // next key.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a typed
     * array of the requested size for parcel code that reads arrays.
     */
    public static final Parcelable.Creator<OrderList> CREATOR = new Parcelable.Creator<OrderList>() {
        @Override
        public final OrderList createFromParcel(Parcel source) {
            return new OrderList(source);
        }

        @Override
        public final OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };
}
