/*
 * Holds one page of a paged order query: a message, total, page number, page size, a list of
 * UserRmaInfoVo entries and a login-error flag, on top of the base response. The Parcel path
 * writes and reads these in a fixed order after the base fields. The JSON path writes keys by
 * FieldNameWriter index, using a Gson adapter built from a generic type token for the list.
 * readJsonFields maps FieldIndexReader indices to fields, sends unknown ones to the base reader,
 * and treats JSON null differently for integer and object fields.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;
import o.UserOrderListTypeToken;

public class QueryUserOrderListInfoResp extends BaseHttpResp {
    private String info;
    private int totalCount;//记录总数
    private int pageNo;//分页查询的当前页
    private int pageSize;//分页查询分页大小
    private List<UserRmaInfoVo> userOrderList;
    private boolean isLoginError;//是否登录失败

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public void setInfo(String info) {
        this.info = info;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<UserRmaInfoVo> getUserOrderList() {
        return userOrderList;
    }

    public void setUserOrderList(List<UserRmaInfoVo> userOrderList) {
        this.userOrderList = userOrderList;
    }

    public boolean isLoginError() {
        return isLoginError;
    }

    public void setLoginError(boolean loginError) {
        isLoginError = loginError;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is stored as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true. It must stay first after the base fields because the constructor reads it first.
        dest.writeByte(this.isLoginError ? (byte) 1 : (byte) 0);
        dest.writeString(this.info);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        // writeList records each element with its type, which is why the constructor supplies
        // UserRmaInfoVo's class loader when reading.
        dest.writeList(this.userOrderList);
    }

    public QueryUserOrderListInfoResp() {
    }

    protected QueryUserOrderListInfoResp(Parcel in) {
        super(in);
        this.isLoginError = in.readByte()!=0;
        this.info = in.readString();
        this.totalCount = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        // The list is allocated before readList fills it, so after unparceling userOrderList is a
        // list object even when it holds no entries.
        this.userOrderList = new ArrayList<UserRmaInfoVo>();
        in.readList(this.userOrderList, UserRmaInfoVo.class.getClassLoader());
    }

    public static final Creator<QueryUserOrderListInfoResp> CREATOR = new Creator<QueryUserOrderListInfoResp>() {
        @Override
        public QueryUserOrderListInfoResp createFromParcel(Parcel source) {
            return new QueryUserOrderListInfoResp(source);
        }

        @Override
        public QueryUserOrderListInfoResp[] newArray(int size) {
            return new QueryUserOrderListInfoResp[size];
        }
    };

    public final void writeJsonBody(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        fieldNameWriter.writeFieldName(out, 543);
        // The login flag is written first in the object, before the message and paging numbers.
        out.value(this.isLoginError);
        if((Object) this!=this.info){
            fieldNameWriter.writeFieldName(out, 800);
            out.value(this.info);
        }
        fieldNameWriter.writeFieldName(out, 786);
        out.value(Integer.valueOf(this.totalCount));
        fieldNameWriter.writeFieldName(out, 895);
        out.value(Integer.valueOf(this.pageNo));
        fieldNameWriter.writeFieldName(out, 812);
        out.value(Integer.valueOf(this.pageSize));
        if(this!=this.userOrderList) {
            fieldNameWriter.writeFieldName(out, 833);
            // The type token keeps the element type List<UserRmaInfoVo>, which a plain List.class
            // would lose to erasure, so Gson can serialize each element as a UserRmaInfoVo.
            TypeToken<List<UserRmaInfoVo>> userOrderListType = new UserOrderListTypeToken();
            TypeAdapter<List<UserRmaInfoVo>> userOrderListTypeAdapter = TypeAdapterHelper.adapterFor(gson, userOrderListType, this.userOrderList);
            userOrderListTypeAdapter.write(out, this.userOrderList);
        }
        // Base fields go last inside the same object.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinalValue = fieldIndex.readFieldIndex(in);
            boolean assigned = in.peek() != JsonToken.NULL;
            switch (ordinalValue) {
                case 723:
                    if (assigned) {
                        // The flag is read through Gson's Boolean adapter and not with
                        // nextBoolean, so Gson's registered Boolean handling decides how the token
                        // is converted before it is unboxed.
                        TypeAdapter<Boolean> isLoginErrorTypeAdapter = gson.getAdapter(Boolean.class);
                        isLoginError = isLoginErrorTypeAdapter.read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 164:
                    if (assigned) {
                        // A JSON boolean sent for info is stored as text, for example true becomes
                        // "true". Other scalar tokens go through nextString, so a number such as
                        // 42 becomes "42".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            info = in.nextString();
                        } else {
                            boolean boolIn = in.nextBoolean();
                            info = Boolean.toString(boolIn);
                        }
                    } else {
                        // Unlike the integer fields, a null here clears info instead of keeping
                        // the old value.
                        in.nextNull();
                        info = null;
                    }
                    break;
                case 1102:
                    if (assigned) {
                        try {
                            // Paging numbers must fit in an int. A value such as 10.5 is rethrown
                            // as JsonSyntaxException.
                            totalCount = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 784:
                    if (assigned) {
                        try {
                            pageNo = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 606:
                    if (assigned) {
                        try {
                            pageSize = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 468:
                    if(assigned) {
                        TypeToken<List<UserRmaInfoVo>> userOrderListType = new UserOrderListTypeToken();;
                        // Reading uses gson.getAdapter with the same generic token, so each array
                        // element is built as a UserRmaInfoVo.
                        TypeAdapter<List<UserRmaInfoVo>> userOrderListTypeAdapter = gson.getAdapter(userOrderListType);
                        userOrderList = userOrderListTypeAdapter.read(in);
                    }else{
                        // A JSON null sets the list to null, so callers of getUserOrderList must
                        // handle null after a JSON read.
                        userOrderList = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unhandled indices are passed on so the base fields and unknown keys are
                    // still consumed.
                    readBaseField(gson, in, ordinalValue);
                    break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
