/*
 * Response pairing an sbomCode string with a DepositActivityInfo, tagged with an activityHashcode.
 * Each field has a plain getter and setter. The two object references stay null and the hashcode
 * stays 0 until set, so readers must handle a response whose deposit info was never filled.
 */
package com.jallevio.product.entities;

import com.android.kit.common.entities.DepositActivityInfo;
import com.android.vmalldata.bean.BaseHttpResp;

public class QuerySbomDepositActivityResp extends BaseHttpResp {

    private int activityHashcode;

    private DepositActivityInfo depositActivityInfo;

    private String sbomCode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public DepositActivityInfo getDepositActivityInfo() {
        return depositActivityInfo;
    }

    public void setDepositActivityInfo(DepositActivityInfo depositActivityInfo) {
        this.depositActivityInfo = depositActivityInfo;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }
}
