/*
 * Parcelable carrier of three values, an int tag what, a success flag and a count num, all set
 * together by the public constructor.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartNumberPostEntity implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CartNumberPostEntity> CREATOR = new Creator<CartNumberPostEntity>() {
        @Override
        public CartNumberPostEntity createFromParcel(Parcel in) {
            return new CartNumberPostEntity(in);
        }

        @Override
        public CartNumberPostEntity[] newArray(int size) {
            return new CartNumberPostEntity[size];
        }
    };
    /**
     * An opaque int tag; no meaning is given to it here.
     */
    private int what;
    private boolean success;
    private int num;

    public CartNumberPostEntity(int what, boolean success, int num) {
        this.what = what;
        this.success = success;
        this.num = num;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, byte, int must match the Parcel constructor; success takes one byte.
        dest.writeInt(this.what);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.num);
    }

    /**
     * Reads the same order back; any non-zero byte means success.
     */
    protected CartNumberPostEntity(Parcel in) {
        this.what = in.readInt();
        this.success = in.readByte() != 0;
        this.num = in.readInt();
    }

}
