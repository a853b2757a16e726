/*
 * Holds a place-detail reply (a PlaceDetailVO payload, a success flag and a code) and lets it pass
 * between Android components as a Parcelable. There are no setters: the fields are filled by the
 * Parcel constructor, while the public constructor leaves them null or false.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceDetailRespone implements Parcelable {
    private PlaceDetailVO data;

    private boolean success;

    private String code;

    /**
     * Returns the data field, which is null when the reply carried no payload or the parcel held a
     * null entry.
     */
    public PlaceDetailVO getPlaceDetail() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public PlaceDetailRespone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (data, success byte, code) must match the read order in the Parcel
        // constructor, because a Parcel is read by position.
        dest.writeParcelable(this.data, flags);
        // The flag is stored as one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        dest.writeByte(this.success ? (byte)1 : (byte)0);
        dest.writeString(this.code);
    }

    protected PlaceDetailRespone(Parcel in) {
        // The PlaceDetailVO class loader is passed so the nested Parcelable can be resolved while
        // unmarshalling.
        this.data = in.readParcelable(PlaceDetailVO.class.getClassLoader());
        this.success = in.readByte() != 0;
        this.code = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PlaceDetailRespone> CREATOR = new Parcelable.Creator<PlaceDetailRespone>() {
        @Override
        public PlaceDetailRespone createFromParcel(Parcel source) {
            return new PlaceDetailRespone(source);
        }

        @Override
        public PlaceDetailRespone[] newArray(int size) {
            return new PlaceDetailRespone[size];
        }
    };
}
