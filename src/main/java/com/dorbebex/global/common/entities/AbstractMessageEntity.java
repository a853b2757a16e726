/*
 * An error code and message pair that can travel in a Parcel. writeToParcel writes the code and
 * then the message, and the Parcel constructor reads them back in that same order. CREATOR calls
 * that constructor and always builds the base type.
 */
package com.dorbebex.global.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AbstractMessageEntity implements Parcelable {
    protected int errCode;
    protected String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be written and read at the same position in both methods;
        // otherwise later values are read from the wrong offset.
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
    }

    public AbstractMessageEntity() {
    }

    protected AbstractMessageEntity(Parcel in) {
        this.errCode = in.readInt();
        this.errMsg = in.readString();
    }

    public static final Creator<AbstractMessageEntity> CREATOR = new Creator<AbstractMessageEntity>() {
        @Override
        public final AbstractMessageEntity createFromParcel(Parcel source) {
            return new AbstractMessageEntity(source);
        }

        @Override
        public final AbstractMessageEntity[] newArray(int size) {
            return new AbstractMessageEntity[size];
        }
    };
}
