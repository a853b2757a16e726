package com.dorbebex.global.common.entities;

import java.util.List;

/**
 * The account server's answer about agreement signatures: an error code (0 = done), the signature
 * state of each agreement, and the tag of the request it answers ("agr_query" or "agr_sign").
 */
public class UserSignatureStatusResponse {
    private int errorCode;
    private List<UserSignatureStatus> signInfo;
    private String tag;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<UserSignatureStatus> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<UserSignatureStatus> signInfo) {
        this.signInfo = signInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
