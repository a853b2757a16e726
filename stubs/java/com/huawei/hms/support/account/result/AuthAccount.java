package com.huawei.hms.support.account.result;

import android.net.Uri;

/**
 * Stand-in for the HMS account kit's signed-in account (not served): display name, user id and
 * avatar.
 */
public class AuthAccount {
    private final String uid;
    private final String displayName;
    private final Uri avatarUri;

    public AuthAccount(String uid, String displayName, Uri avatarUri) {
        this.uid = uid;
        this.displayName = displayName;
        this.avatarUri = avatarUri == null ? Uri.EMPTY : avatarUri;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }
}
