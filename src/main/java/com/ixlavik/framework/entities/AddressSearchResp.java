/*
 * Parcelable result of an address search, holding a success flag, a code and message, a list of
 * PlaceVO and a session token. writeToParcel and the Parcel constructor must use the same field
 * order, with the success byte first and sessionToken last.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchResp implements Parcelable {

    protected AddressSearchResp(Parcel in) {
        success = in.readByte() != 0;
        code = in.readString();
        msg = in.readString();

        // The list exists before readList fills it, so an unparcelled response never has a null
        // data list.
        data = new ArrayList<PlaceVO>();

        // PlaceVO's class loader lets the parcel rebuild each element as a PlaceVO.
        in.readList(data, PlaceVO.class.getClassLoader());
        sessionToken = in.readString();
    }

    public static final Creator<AddressSearchResp> CREATOR = new Creator<AddressSearchResp>() {
        @Override
        public AddressSearchResp createFromParcel(Parcel in) {
            return new AddressSearchResp(in);
        }

        @Override
        public AddressSearchResp[] newArray(int size) {
            return new AddressSearchResp[size];
        }
    };

    /**
     * sessionToken has no setter; in this class it is assigned only by the Parcel constructor.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    private boolean success;
    private String sessionToken;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String code;
    private String msg;
    private List<PlaceVO> data;

    public List<PlaceVO> getData() {
        return data;
    }

    public void setData(List<PlaceVO> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success travels as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeList(data);
        dest.writeString(sessionToken);
    }

    public AddressSearchResp() {
    }
}
