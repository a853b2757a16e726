/*
 * Response body wrapping one NoticeInfo on top of BaseHttpResp; the lint annotation silences the
 * ParcelCreator check for this class.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.annotation.SuppressLint;

import com.android.vmalldata.bean.BaseHttpResp;
import com.dorbebex.global.personalCenter.entities.NoticeInfo;

@SuppressLint("ParcelCreator")
public class queryNoticeDetailResponse extends BaseHttpResp {

    /**
     * Package-private, so code in this package can read it directly as well as through the
     * accessors.
     */
    NoticeInfo noticeInfo;

    public queryNoticeDetailResponse() {
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(NoticeInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }
}
