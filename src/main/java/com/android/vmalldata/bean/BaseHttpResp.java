/*
 * Common HTTP response fields (message, success flag, code, info, result code) with Parcel support
 * and two JSON hooks for subclasses. When either code or resultCode equals the busy error number,
 * getMsg and getInfo both return the localized system-busy string from the global xUtils
 * application context instead of the stored text. Parcelling writes and reads the five fields in
 * one fixed order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.hw.vmalldata.R;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.xutils.x;

import java.io.IOException;

import o.FieldNameWriter;

public class BaseHttpResp implements Parcelable
{

    private String msg;
    private boolean success;
    private String code;
    private String info;
    private String resultCode;
    /**
     * Compared as its decimal string against both code and resultCode.
     */
    private static final int RPC_ERROR = 200914;

    public String getInfo()
    {
        // Example: a resultCode of "200914" returns the busy string even when info is set; any
        // other code returns info, which may be null.
        if(TextUtils.isEmpty(getErrorMsgId()))
        {
            return info;
        }
        return getErrorMsgId();
    }

    public void setInfo(String info){
        this.info = info;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        if(TextUtils.isEmpty(getErrorMsgId())){
            return msg;
        }
        return getErrorMsgId();
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns an empty string, not null, when neither code matches, and the isEmpty checks above
     * rely on that; the busy case needs the xUtils app to be initialised.
     */
    private String getErrorMsgId(){
        if(String.valueOf(RPC_ERROR).equals(resultCode) || String.valueOf(RPC_ERROR).equals(code)){
            return x.app().getApplicationContext().getString(R.string.system_busy);
        }
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter values, so the busy substitution is worked out again
     * after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeString(this.info);
        dest.writeString(this.resultCode);
    }

    public BaseHttpResp() {
    }

    /**
     * Public so subclasses can chain their own Parcel constructors; it reads in writeToParcel's
     * order.
     */
    public BaseHttpResp(Parcel in) {
        this.msg = in.readString();
        this.success = in.readByte() != 0;
        this.code = in.readString();
        this.info = in.readString();
        this.resultCode = in.readString();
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
