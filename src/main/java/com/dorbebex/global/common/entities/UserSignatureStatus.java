/*
 * Extends the agreement identity with a user's signing record: the version signed, the sign time,
 * the language, whether the user agreed, the newest version and whether signing is needed. Each
 * field is stored exactly as set. needSign is kept independently of version and latestVersion, and
 * nothing here derives one from the others.
 */
package com.dorbebex.global.common.entities;

public class UserSignatureStatus extends AgreementInfo {
    private long version;
    private long signTime;

    private String language;

    private boolean isAgree;
    private long latestVersion;

    private boolean needSign;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public boolean isIsAgree() {
        return isAgree;
    }

    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

}
