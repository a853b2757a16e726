/*
 * Response holding one order's logistics trail, parcelled after the BaseHttpResp fields. The trail
 * is made of tracking logs, a carrier name, a tracking number and a numeric logistics status. The
 * logs travel as a typed list rebuilt through OrderLogisticsLog.CREATOR.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.order.OrderLogisticsLog;

import java.util.List;

public class QueryUserOrderLogisticsResp extends BaseHttpResp {
	public List<OrderLogisticsLog> logisticsLogs;
	/**
	 * carrierName and trackingNo are private, and no accessor for them is declared in this class.
	 */
	private String carrierName;
	public int logisticsStatus;
	private String trackingNo;

	public QueryUserOrderLogisticsResp(){}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeTypedList(this.logisticsLogs);
		// The write order is carrierName, trackingNo, then logisticsStatus, which differs from the
		// declaration order. The constructor reads in this written order, and the two must stay in
		// step.
		dest.writeString(this.carrierName);
		dest.writeString(this.trackingNo);
		dest.writeInt(this.logisticsStatus);
	}

    protected QueryUserOrderLogisticsResp(Parcel in) {
        super(in);
        this.logisticsLogs = in.createTypedArrayList(OrderLogisticsLog.CREATOR);
        this.carrierName = in.readString();
        this.trackingNo = in.readString();
        this.logisticsStatus = in.readInt();
    }

	public static final Creator<QueryUserOrderLogisticsResp> CREATOR = new Creator<QueryUserOrderLogisticsResp>() {
        @Override
        public QueryUserOrderLogisticsResp createFromParcel(Parcel in) {
            return new QueryUserOrderLogisticsResp(in);
        }

        @Override
        public QueryUserOrderLogisticsResp[] newArray(int size) {
            return new QueryUserOrderLogisticsResp[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
