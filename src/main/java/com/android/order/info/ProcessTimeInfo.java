/*
 * Parcelable holder for a processing-time range: a label, minimum and maximum day counts, a unit
 * string and a long timestamp.
 */
package com.android.order.info;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessTimeInfo implements Parcelable {

    private String label;
    private int minDays;
    private int maxDays;
    private String unit;
    public long timestamp;

    public ProcessTimeInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as string, int, int, string, long, and the Parcel constructor reads
        // that same sequence. minDays must stay before maxDays on both sides, or the two values
        // trade places on read.
        dest.writeString(this.label);
        dest.writeInt(this.minDays);
        dest.writeInt(this.maxDays);
        dest.writeString(this.unit);
        // writeLong keeps all 64 bits of the timestamp; writing it as an int would cut off the
        // high bits.
        dest.writeLong(this.timestamp);
    }

    protected ProcessTimeInfo(Parcel in) {
        this.label = in.readString();
        this.minDays = in.readInt();
        this.maxDays = in.readInt();
        this.unit = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<ProcessTimeInfo> CREATOR = new Parcelable.Creator<ProcessTimeInfo>() {
        @Override
        public ProcessTimeInfo createFromParcel(Parcel source) {
            return new ProcessTimeInfo(source);
        }

        @Override
        public ProcessTimeInfo[] newArray(int size) {
            return new ProcessTimeInfo[size];
        }
    };
}
