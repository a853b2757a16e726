/*
 * Holds a message code and whether it was verified, and extends BaseHttpResp, so its parcel starts
 * with that base class's fields. After them come the verified byte and then the messageCode
 * string, and the protected constructor reads them in the same order.
 */
package com.android.order.request;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

public class ValidateMessageCodeReq extends BaseHttpResp {
	public boolean verified;
	public String messageCode;
	public ValidateMessageCodeReq(){
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
		dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
		dest.writeString(this.messageCode);
	}

    /**
     * Reads verified before messageCode, matching the order used in writeToParcel.
     */
    protected ValidateMessageCodeReq(Parcel in) {
        super(in);
		this.verified = in.readByte() != 0;
		this.messageCode = in.readString();
    }

	public static final Creator<ValidateMessageCodeReq> CREATOR = new Creator<ValidateMessageCodeReq>() {
        @Override
        public ValidateMessageCodeReq createFromParcel(Parcel in) {
            return new ValidateMessageCodeReq(in);
        }

        @Override
        public ValidateMessageCodeReq[] newArray(int size) {
            return new ValidateMessageCodeReq[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
