/*
 * Response carrying a single private int, tidRandom, after the BaseHttpResp fields, and no
 * accessor for it is declared in this class. writeToParcel and the protected constructor move it
 * as one int in the same position.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

public class QueryTidRandomResp extends BaseHttpResp {
	private int tidRandom;
	public QueryTidRandomResp(){}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeInt(this.tidRandom);
	}

	protected QueryTidRandomResp(Parcel in) {
		super(in);
		this.tidRandom = in.readInt();
	}

	public static final Creator<QueryTidRandomResp> CREATOR = new Creator<QueryTidRandomResp>() {
        @Override
        public QueryTidRandomResp createFromParcel(Parcel in) {
            return new QueryTidRandomResp(in);
        }

        @Override
        public QueryTidRandomResp[] newArray(int size) {
            return new QueryTidRandomResp[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
