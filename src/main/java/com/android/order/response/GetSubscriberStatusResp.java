/*
 * Response saying whether the user is subscribed, carried as one byte after the BaseHttpResp
 * fields. writeToParcel and the protected constructor handle that byte in the same position, and
 * CREATOR sends unparcelling through that constructor.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

public class GetSubscriberStatusResp extends BaseHttpResp {
	public boolean subscribed;

	public GetSubscriberStatusResp(){}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
		dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
	}

    protected GetSubscriberStatusResp(Parcel in) {
        super(in);
		// Any non-zero byte reads as subscribed.
		this.subscribed = in.readByte() != 0;
    }

	public static final Creator<GetSubscriberStatusResp> CREATOR = new Creator<GetSubscriberStatusResp>() {
        @Override
        public GetSubscriberStatusResp createFromParcel(Parcel in) {
            return new GetSubscriberStatusResp(in);
        }

        @Override
        public GetSubscriberStatusResp[] newArray(int size) {
            return new GetSubscriberStatusResp[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
