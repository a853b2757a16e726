/*
 * Carries the server reply for an RMA detail request, adding one RmaDetailInfoVO to the fields of
 * BaseHttpResp and letting the whole reply travel through a Parcel. writeToParcel and the Parcel
 * constructor must stay mirror images, because the Parcel is read back in the same order it was
 * written.
 */
package com.android.order.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.bean.RmaDetailInfoVO;
import com.android.vmalldata.bean.BaseHttpResp;

public class RmaDetailResp extends BaseHttpResp

{



    @Override

    public void writeToParcel(Parcel dest, int flags)

    {

        super.writeToParcel(dest, flags);

        // Written after the base fields, so the constructor reads it after super(in); null is
        // accepted by writeParcelable and comes back as null.
        dest.writeParcelable(rmaDetailInfo, flags);



    }



    public RmaDetailResp()

    {

    }



    public RmaDetailInfoVO rmaDetailInfo;



    protected RmaDetailResp(Parcel in)

    {

        super(in);

        rmaDetailInfo = in.readParcelable(RmaDetailInfoVO.class.getClassLoader());

    }



    /**
     * Android calls createFromParcel through this field to rebuild the reply on the receiving
     * side.
     */
    public static final Parcelable.Creator<RmaDetailResp> CREATOR = new Parcelable.Creator<RmaDetailResp>()

    {

        @Override

        public RmaDetailResp createFromParcel(Parcel in)

        {

            return new RmaDetailResp(in);

        }



        @Override

        public RmaDetailResp[] newArray(int size)

        {

            return new RmaDetailResp[size];

        }

    };



    @Override

    public int describeContents()

    {

        return 0;

    }
}
