/*
 * Response carrying a LikeCount payload and an activityHashcod int, parceled after the fields of
 * its BaseHttpResp parent. The write order is parent fields, data, then activityHashcod, and the
 * Parcel constructor reads in exactly that order.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * LikeEntity
 *
 */
public class LikeEntity extends BaseHttpResp {
    private int activityHashcod;
    /**
     * LikeCount
     */
    private LikeCount data;

    public int getActivityHashcod() {
        return activityHashcod;
    }

    public void setActivityHashcod(int activityHashcod) {
        this.activityHashcod = activityHashcod;
    }

    public LikeCount getData() {
        return data;
    }

    public void setData(LikeCount data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the contents and accepts null, so a missing
        // payload round-trips as null. The reader passes LikeCount's class loader to resolve that
        // class.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.activityHashcod);
    }

    public LikeEntity() {
    }

    protected LikeEntity(Parcel in) {
        super(in);
        this.data = in.readParcelable(LikeCount.class.getClassLoader());
        this.activityHashcod = in.readInt();
    }

    public static final Parcelable.Creator<LikeEntity> CREATOR = new Parcelable.Creator<LikeEntity>() {
        @Override
        public LikeEntity createFromParcel(Parcel source) {
            return new LikeEntity(source);
        }

        @Override
        public LikeEntity[] newArray(int size) {
            return new LikeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
