/*
 * Extends the shared HTTP response base with a cid string and one ContentDetailVO; both are plain
 * get/set fields and stay null until set.
 */
package com.dorbebex.global.exploration.entities;

import com.android.vmalldata.bean.BaseHttpResp;

public class QueryContentDetailResp extends BaseHttpResp {

    private String cid;
    private ContentDetailVO contentDetail;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public ContentDetailVO getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(ContentDetailVO contentDetail) {
        this.contentDetail = contentDetail;
    }
}
