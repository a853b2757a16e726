/*
 * Response listing the delivery modes offered for an order, parcelled after the BaseHttpResp
 * fields. The list is written with writeList and read back into a new ArrayList using
 * DeliveryMode's class loader.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

import app.core.DeliveryMode;

public class OrderDeliveryModeResponse extends BaseHttpResp {
	public List<DeliveryMode> deliveryModes;
	public OrderDeliveryModeResponse() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
		dest.writeList(this.deliveryModes);
	}

    protected OrderDeliveryModeResponse(Parcel in) {
        super(in);
		// After unparcelling, the field is always a new ArrayList, never the original instance.
		this.deliveryModes = new ArrayList<DeliveryMode>();
		in.readList(this.deliveryModes, DeliveryMode.class.getClassLoader());
    }

	public static final Creator<OrderDeliveryModeResponse> CREATOR = new Creator<OrderDeliveryModeResponse>() {
        @Override
        public OrderDeliveryModeResponse createFromParcel(Parcel in) {
            return new OrderDeliveryModeResponse(in);
        }

        @Override
        public OrderDeliveryModeResponse[] newArray(int size) {
            return new OrderDeliveryModeResponse[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
