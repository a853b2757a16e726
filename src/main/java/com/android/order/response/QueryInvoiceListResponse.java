/*
 * Response holding the user's invoice information as one nested parcelable after the BaseHttpResp
 * fields. writeParcelable stores it together with its class name, and the protected constructor
 * reads it back with UserInvoiceInfoVO's class loader, so a null invoiceInfo comes back as null.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.order.bean.UserInvoiceInfoVO;
import com.android.vmalldata.bean.BaseHttpResp;

public class QueryInvoiceListResponse extends BaseHttpResp {
	public UserInvoiceInfoVO invoiceInfo;

	public QueryInvoiceListResponse() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeParcelable(this.invoiceInfo, flags);
	}

    protected QueryInvoiceListResponse(Parcel in) {
        super(in);
        this.invoiceInfo = in.readParcelable(UserInvoiceInfoVO.class.getClassLoader());
    }

	public static final Creator<QueryInvoiceListResponse> CREATOR = new Creator<QueryInvoiceListResponse>() {
        @Override
        public QueryInvoiceListResponse createFromParcel(Parcel in) {
            return new QueryInvoiceListResponse(in);
        }

        @Override
        public QueryInvoiceListResponse[] newArray(int size) {
            return new QueryInvoiceListResponse[size];
        }
    };
}
