/*
 * Response carrying a list of Specifications entries and a list of GbomAttrBase entries, tagged
 * with an activityHashcode. The setters store the given list references without copying them. Both
 * lists are null until set, so readers must check before iterating.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * SKU
 *
 */
public class SkuSpecific extends BaseHttpResp {
    /**
     * activityHashcode
     */
    private int activityHashcode;
    private List<Specifications> specificationsList;
    private List<GbomAttrBase> majorSpecificationList;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public List<Specifications> getSpecificationsList() {
        return specificationsList;
    }

    public void setSpecificationsList(List<Specifications> specificationsList) {
        this.specificationsList = specificationsList;
    }

    public List<GbomAttrBase> getMajorSpecificationList() {
        return majorSpecificationList;
    }

    public void setMajorSpecificationList(List<GbomAttrBase> majorSpecificationList) {
        this.majorSpecificationList = majorSpecificationList;
    }
}
