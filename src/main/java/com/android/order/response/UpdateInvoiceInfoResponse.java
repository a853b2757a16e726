/*
 * Marks the reply to an invoice-update request and adds no fields of its own. All parceling goes
 * through BaseHttpResp, and CREATOR rebuilds it from a Parcel.
 */
package com.android.order.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class UpdateInvoiceInfoResponse extends BaseHttpResp {

    @Override

    public void writeToParcel(Parcel dest, int flags)

    {

        // Nothing beyond the base fields is written, so the Parcel constructor must read only
        // through super(in).
        super.writeToParcel(dest, flags);





    }



    public UpdateInvoiceInfoResponse()

    {

    }

    protected UpdateInvoiceInfoResponse(Parcel in)

    {

        super(in);



    }



    /**
     * Android looks up this static field to recreate the object from a Parcel.
     */
    public static final Parcelable.Creator<UpdateInvoiceInfoResponse> CREATOR = new Parcelable.Creator<UpdateInvoiceInfoResponse>()

    {

        @Override

        public UpdateInvoiceInfoResponse createFromParcel(Parcel in)

        {

            return new UpdateInvoiceInfoResponse(in);

        }



        @Override

        public UpdateInvoiceInfoResponse[] newArray(int size)

        {

            return new UpdateInvoiceInfoResponse[size];

        }

    };



    @Override

    public int describeContents()

    {

        return 0;

    }
}
