package com.ixlavik.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldNameWriter;

/**
 * 网络请求结果的返回bean
 *
 */
public class ResponseBean implements Parcelable {
    /**
     * 请求成功
     */
    public static final int OK = 0;
    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR = 1;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 2;

    /**
     * 请求结果 [0,ok] [1,服务器异常] [2,网络错误]
     */
    private int responseCode = 1;

    private int requestFlag;

    /**
     * 具体请求的错误code积返回码
     */
    private String code;

    /**
     * 接口返回的消息内容
     */
    private String msg;

    /**
     * 接口是否返回成功
     */
    private boolean success;

    /**
     * Reads fields in the order writeToParcel writes them, so a change to one must be mirrored in
     * the other.
     */
    public ResponseBean(Parcel in) {
        responseCode = in.readInt();
        requestFlag = in.readInt();
        code = in.readString();
        msg = in.readString();
        // success travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        success = in.readByte() != 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Leaves responseCode at SERVER_ERROR (1) rather than OK.
     */
    public ResponseBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeInt(requestFlag);
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
        @Override
        public ResponseBean createFromParcel(Parcel in) {
            return new ResponseBean(in);
        }

        @Override
        public ResponseBean[] newArray(int size) {
            return new ResponseBean[size];
        }
    };

    public int getRequestFlag() {
        return requestFlag;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    /**
     * JSON hook of the subclasses' toJson (the app itself parses with Gson reflection): the base
     * fields carry no field numbers here, so nothing is written for them.
     */
    protected final void writeBaseFields(JsonWriter out, FieldNameWriter names) throws IOException {
    }

    /**
     * JSON hook of the subclasses' readFields: a field the subclass does not know is consumed, so
     * the reader keeps its place.
     */
    protected final void readBaseField(Gson gson, JsonReader in, int index) throws IOException {
        in.skipValue();
    }
}
