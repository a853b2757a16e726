/*
 * Response holding a page of return records, a has-more flag and a total count, built on
 * BaseHttpResp. Parcelling writes the base fields first, then these three, and reads them back in
 * the same order.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.bean.RmaBaseInfoVO;
import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

public class UserReturnsListEntity extends BaseHttpResp {
    public boolean hasMore;
    public List<RmaBaseInfoVO> returnsList;
    public int total;

    public UserReturnsListEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        // writeList records each element's class, so the reader only needs a class loader that can
        // find RmaBaseInfoVO.
        dest.writeList(this.returnsList);
        dest.writeInt(this.total);
    }

    protected UserReturnsListEntity(Parcel in) {
        super(in);
        this.hasMore = in.readByte() != 0;
        // readList fills an existing list, so one is created first. A list written as null comes
        // back as an empty list, not null.
        this.returnsList = new ArrayList<>();
        in.readList(this.returnsList, RmaBaseInfoVO.class.getClassLoader());
        this.total = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserReturnsListEntity> CREATOR = new Parcelable.Creator<UserReturnsListEntity>() {
        @Override
        public UserReturnsListEntity createFromParcel(Parcel source) {
            return new UserReturnsListEntity(source);
        }

        @Override
        public UserReturnsListEntity[] newArray(int size) {
            return new UserReturnsListEntity[size];
        }
    };
}
