/*
 * Common base for return-order responses that adds a login flag to BaseHttpResp, and subclasses
 * inherit both the flag and its place in the parcel. An object built with the no-argument
 * constructor has the flag set to true. An object rebuilt from a parcel takes the flag from the
 * stored byte.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

public class BaseRmaOrderResp extends BaseHttpResp {
	/**
	 * Defaults to true and becomes false only through setLogin(false) or a parcel byte of 0.
	 */
	private boolean isLogin = true;

	public BaseRmaOrderResp(){}
	protected BaseRmaOrderResp(Parcel in) {
        super(in);
        this.isLogin = in.readByte() != 0;
    }

	public static final Creator<BaseRmaOrderResp> CREATOR = new Creator<BaseRmaOrderResp>() {
        @Override
        public BaseRmaOrderResp createFromParcel(Parcel in) {
            return new BaseRmaOrderResp(in);
        }

        @Override
        public BaseRmaOrderResp[] newArray(int size) {
            return new BaseRmaOrderResp[size];
        }
    };

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
