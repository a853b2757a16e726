/*
 * Request body wrapping a list of SignatureInfo entries; the list is null until setSignInfo stores
 * one.
 */
package com.dorbebex.global.common.entities;

import java.util.List;

public class SignatureRequest {
    private List<SignatureInfo> signInfo;

    public List<SignatureInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignatureInfo> signInfo) {
        this.signInfo = signInfo;
    }


}
