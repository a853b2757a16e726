/*
 * Paged response listing the user's returns as UserRmaInfoVo items, with paging counters and a
 * hasMore flag. It overrides getInfo and setInfo to use its own infoText field. After the base
 * fields it parcels hasMore, infoText, pageNo, pageSize, totalCount and rmaList, and the
 * constructor reads them in that order.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.order.bean.UserRmaInfoVo;
import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

public class QueryUserOrderListInfoResp extends BaseHttpResp {

	public boolean hasMore;
	private String infoText;
	private int pageNo;
	private int pageSize;
	private int totalCount;

	private List<UserRmaInfoVo> rmaList;

	public QueryUserOrderListInfoResp(){}

	/**
	 * Returns infoText, the value that setInfo on this class stores.
	 */
	@Override
	public String getInfo() {
		return infoText;
	}

	@Override
	public void setInfo(String info) {
		this.infoText = info;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
		// infoText is parcelled by this class itself, directly after hasMore.
		dest.writeString(this.infoText);
		dest.writeInt(this.pageNo);
		dest.writeInt(this.pageSize);
		dest.writeInt(this.totalCount);
		dest.writeList(this.rmaList);
	}

    protected QueryUserOrderListInfoResp(Parcel in) {
        super(in);
		this.hasMore = in.readByte() != 0;
		this.infoText = in.readString();
		this.pageNo = in.readInt();
		this.pageSize = in.readInt();
		this.totalCount = in.readInt();
		// On unparcelling, rmaList becomes a new ArrayList, filled by readList using
		// UserRmaInfoVo's class loader.
		this.rmaList = new ArrayList<UserRmaInfoVo>();
		in.readList(this.rmaList, UserRmaInfoVo.class.getClassLoader());
    }

	public static final Creator<QueryUserOrderListInfoResp> CREATOR = new Creator<QueryUserOrderListInfoResp>() {
        @Override
        public QueryUserOrderListInfoResp createFromParcel(Parcel in) {
            return new QueryUserOrderListInfoResp(in);
        }

        @Override
        public QueryUserOrderListInfoResp[] newArray(int size) {
            return new QueryUserOrderListInfoResp[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
