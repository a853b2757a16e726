/*
 * Identifies one agreement by type, country and branch. AgrVersionInfo and UserSignatureStatus
 * extend it with version data, and AgreementRequest carries a list of it. The fields hold whatever
 * is set, with no checks.
 */
package com.dorbebex.global.common.entities;

public class AgreementInfo {
    private int agrType;
    private String country;
    private int branchId;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }
}
