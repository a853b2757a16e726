/*
 * Wraps a NoCommentPrdCountResp payload in the base response type; data is stored and returned as
 * the same reference, and this class adds no parcel handling of its own.
 */
package com.jallevio.personalcenter.reviews.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.dorbebex.global.reviews.entities.NoCommentPrdCountResp;

/**
 * 待评价个数
 */
public class NoCommentPrdCountDataResp extends BaseHttpResp {

    private NoCommentPrdCountResp data;

    public NoCommentPrdCountResp getData() {
        return data;
    }

    public void setData(NoCommentPrdCountResp data) {
        this.data = data;
    }
}
