/*
 * Response holding a product detail string and a useTag string, tagged with an activityHashcode.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;

public class PrdOverviewEntity extends BaseHttpResp {
    // 主框架请求唯一标识,购物车id或hashid
    private int activityHashcode;
    // 商品详情
    private String detail;

    private String useTag;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getUseTag() {
        return useTag;
    }

    public void setUseTag(String useTag) {
        this.useTag = useTag;
    }

    /**
     * detail has only this getter; no method in this class assigns it.
     */
    public String getDetail() {
        return detail;
    }

}
