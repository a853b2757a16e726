/*
 * Response bean for unread message status, adding an int flag and an unread count to BaseHttpResp.
 * Parcelling writes BaseHttpResp's state first through super and then the two ints. The Parcel
 * constructor reads them back in that order through super(in), so both sides must keep that
 * sequence.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateMsgStatusResp extends BaseHttpResp {
    /**
     * 0 没有最新消息  1 有最新消息
     */
    private  int hasUnreadMsg;
    /**
     * 未读的消息条数
     */
    private  int  unreadMsgNumber;
    /**
     * 有最新消息
     */
    public final  int HAS_UNREAD_MSG=1;
    /**
     * These are instance fields, not static, so they are read through an object, for example
     * resp.HAS_UNREAD_MSG, to compare with getHasUnreadMsg.
     */
    public final  int NO_UNREAD_MSG=0;

    public UpdateMsgStatusResp() {
    }



    protected UpdateMsgStatusResp(Parcel in) {
        // The superclass must read its own fields first, or the two ints would be read from its
        // bytes.
        super(in);
        this.hasUnreadMsg = in.readInt();
        this.unreadMsgNumber = in.readInt();
    }

    /**
     * Rebuilds objects through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UpdateMsgStatusResp> CREATOR = new Parcelable.Creator<UpdateMsgStatusResp>() {
        @Override
        public final UpdateMsgStatusResp createFromParcel(Parcel in) {
            return new UpdateMsgStatusResp(in);
        }

        @Override
        public final UpdateMsgStatusResp[] newArray(int size) {
            return new UpdateMsgStatusResp[size];
        }
    };

    public int getHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public int getUnreadMsgNumber() {
        return unreadMsgNumber;
    }

    public void setUnreadMsgNumber(int unreadMsgNumber) {
        this.unreadMsgNumber = unreadMsgNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hasUnreadMsg);
        dest.writeInt(this.unreadMsgNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
