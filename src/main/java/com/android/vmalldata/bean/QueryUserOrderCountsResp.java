/*
 * Carries five order counters from a server reply, on top of the BaseHttpResp fields, and passes
 * them between components as a Parcelable. writeToParcel lets the base class write first and then
 * appends the five ints. The Parcel constructor reads the base part through super(in) and then the
 * ints in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryUserOrderCountsResp extends BaseHttpResp implements Parcelable {

    /**
     * Primitive ints, so a counter absent from the data is 0, not null.
     */
    private int orderCount;
    private int rmaAppCount;
    private int unpaidOrderCount;
    private int unreceiptOrderCount;
    private int otherCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getRmaAppCount() {
        return rmaAppCount;
    }

    public void setRmaAppCount(int rmaAppCount) {
        this.rmaAppCount = rmaAppCount;
    }

    public int getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public void setUnpaidOrderCount(int unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }

    public int getUnreceiptOrderCount() {
        return unreceiptOrderCount;
    }

    public void setUnreceiptOrderCount(int unreceiptOrderCount) {
        this.unreceiptOrderCount = unreceiptOrderCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first because super(in) reads them first; writing them after
        // the counts would make every read start at the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.orderCount);
        dest.writeInt(this.rmaAppCount);
        dest.writeInt(this.unpaidOrderCount);
        dest.writeInt(this.unreceiptOrderCount);
        dest.writeInt(this.otherCount);
    }

    public QueryUserOrderCountsResp() {
    }

    protected QueryUserOrderCountsResp(Parcel in) {
        super(in);
        // The reads mirror the writes: base data followed by 5, 1, 2, 0, 3 yields orderCount 5,
        // rmaAppCount 1, unpaidOrderCount 2, unreceiptOrderCount 0 and otherCount 3.
        this.orderCount = in.readInt();
        this.rmaAppCount = in.readInt();
        this.unpaidOrderCount = in.readInt();
        this.unreceiptOrderCount = in.readInt();
        this.otherCount = in.readInt();
    }

    public static final Parcelable.Creator<QueryUserOrderCountsResp> CREATOR = new Parcelable.Creator<QueryUserOrderCountsResp>() {
        @Override
        public QueryUserOrderCountsResp createFromParcel(Parcel source) {
            return new QueryUserOrderCountsResp(source);
        }

        @Override
        public QueryUserOrderCountsResp[] newArray(int size) {
            return new QueryUserOrderCountsResp[size];
        }
    };
}
