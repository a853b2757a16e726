/*
 * Response carrying a list of order products and a photo count, parcelled after the BaseHttpResp
 * fields. The products are a typed list rebuilt through ProductOrderBaseInfo.CREATOR, and the
 * count is a plain int that follows it in the parcel.
 */
package com.android.order.response;

import android.os.Parcel;

import com.android.order.info.ProductOrderBaseInfo;
import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class QueryOrderTagPhotoResq extends BaseHttpResp {

	public List<ProductOrderBaseInfo> products;
	public int  photoCount;

	public QueryOrderTagPhotoResq(){}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeTypedList(this.products);
		// photoCount is stored separately from products, and nothing here ties it to the size of
		// the list.
		dest.writeInt(this.photoCount);
	}

	protected QueryOrderTagPhotoResq(Parcel in) {
		super(in);
		this.products = in.createTypedArrayList(ProductOrderBaseInfo.CREATOR);
		this.photoCount = in.readInt();
	}

	public static final Creator<QueryOrderTagPhotoResq> CREATOR = new Creator<QueryOrderTagPhotoResq>() {
        @Override
        public QueryOrderTagPhotoResq createFromParcel(Parcel in) {
            return new QueryOrderTagPhotoResq(in);
        }

        @Override
        public QueryOrderTagPhotoResq[] newArray(int size) {
            return new QueryOrderTagPhotoResq[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
}
