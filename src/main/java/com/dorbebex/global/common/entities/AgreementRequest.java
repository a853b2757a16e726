/*
 * Request body holding the list of AgreementInfo entries; the list is null until setAgrInfo stores
 * one.
 */
package com.dorbebex.global.common.entities;

import java.util.List;

public class AgreementRequest {
    private List<AgreementInfo> agrInfo;

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }


}
