package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Huawei account SDK's user info (not served): nick name, login name and avatar
 * address of the signed-in user.
 */
public class UserInfo implements Parcelable {
    private final String nickName;
    private final String loginUserName;
    private final String headPictureUrl;

    public UserInfo(String nickName, String loginUserName, String headPictureUrl) {
        this.nickName = nickName;
        this.loginUserName = loginUserName;
        this.headPictureUrl = headPictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(loginUserName);
        dest.writeString(headPictureUrl);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
