/*
 * Parcelable pair of values for the floating back-to-top button: a large-screen flag and a bottom
 * margin, copied field by field through a Parcel.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 返回顶部悬浮点按钮信息
 */
public class BackTopInfo implements Parcelable {
    /**
     * 是否大屏手机
     */
    private boolean isSuperBig;
    /**
     * 间隔高度
     */
    private int marginBottomValue;

    /**
     * The margin is stored and returned as given; no unit conversion happens here.
     */
    public int getMarginBottomValue() {
        return marginBottomValue;
    }

    public void setMarginBottomValue(int marginBottomValue) {
        this.marginBottomValue = marginBottomValue;
    }

    public boolean isSuperBig() {
        return isSuperBig;
    }

    public void setSuperBig(boolean superBig) {
        isSuperBig = superBig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as byte 1 or 0, followed by the margin int.
        dest.writeByte(this.isSuperBig ? (byte) 1 : (byte) 0);
        dest.writeInt(this.marginBottomValue);
    }

    public BackTopInfo() {
    }

    protected BackTopInfo(Parcel in) {
        // Reads in the same order; any non-zero byte becomes true.
        this.isSuperBig = in.readByte() != 0;
        this.marginBottomValue = in.readInt();
    }

    public static final Parcelable.Creator<BackTopInfo> CREATOR = new Parcelable.Creator<BackTopInfo>() {
        @Override
        public BackTopInfo createFromParcel(Parcel source) {
            return new BackTopInfo(source);
        }

        @Override
        public BackTopInfo[] newArray(int size) {
            return new BackTopInfo[size];
        }
    };
}
