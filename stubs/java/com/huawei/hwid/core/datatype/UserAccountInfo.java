package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Huawei account SDK's account entry (not served): one address of the user
 * (type "1" e-mail, "2" phone) and its state ("1" active).
 */
public class UserAccountInfo implements Parcelable {
    private final String accountType;
    private final String userAccount;
    private final String accountState;

    public UserAccountInfo(String accountType, String userAccount, String accountState) {
        this.accountType = accountType;
        this.userAccount = userAccount;
        this.accountState = accountState;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getAccountState() {
        return accountState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(userAccount);
        dest.writeString(accountState);
    }

    public static final Creator<UserAccountInfo> CREATOR = new Creator<UserAccountInfo>() {
        @Override
        public UserAccountInfo createFromParcel(Parcel in) {
            return new UserAccountInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserAccountInfo[] newArray(int size) {
            return new UserAccountInfo[size];
        }
    };
}
