/*
 * Serializable result holding a list of SkuDetailDispInfo entries, a success flag and two ints,
 * fromWhichPage and pageNo. It extends no response base class, so success is reported only through
 * its own isSuccess field, which is false until setSuccess is called.
 */
package com.jallevio.product.entities;

import com.android.kit.common.entities.SkuDetailDispInfo;

import java.io.Serializable;
import java.util.List;

public class QuerySkuDetailDispInfoResp implements Serializable {


    private List<SkuDetailDispInfo> detailDispInfos;
    private boolean isSuccess;

    private int fromWhichPage;

    private int pageNo;

    public List<SkuDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }

    public void setDetailDispInfos(List<SkuDetailDispInfo> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Prints only isSuccess and detailDispInfos, so fromWhichPage and pageNo never appear in logs
     * of this object.
     */
    @Override
    public String toString() {
        return "QuerySkuDetailDispInfoResp{" +
                "isSuccess=" + isSuccess +
                ", detailDispInfos=" + detailDispInfos +
                '}';
    }

    public int getFromWhichPage() {
        return fromWhichPage;
    }

    public void setFromWhichPage(int fromWhichPage) {
        this.fromWhichPage = fromWhichPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
