/*
 * Response body for the extended-service query. It holds three TcsExtendInfo lists split by kind
 * (accident, extended, battery) plus a list of privilege code strings, each with a plain getter
 * and setter. As in queryNoticeDetailResponse, the lint annotation silences the ParcelCreator
 * check for this BaseHttpResp subclass.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.annotation.SuppressLint;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * 扩展服务查询
 *
 */
@SuppressLint("ParcelCreator")
public class queryTcsProductResponse extends BaseHttpResp{
    /**
     * 意外险
     */
    private List<TcsExtendInfo> accidentProducts;
    /**
     * 扩展服务
     */
    private List<TcsExtendInfo> extendProducts;
    /**
     * 电池类服务
     */
    private List<TcsExtendInfo> batteryProducts;

    /**
     * Plain strings carried beside the product lists; nothing in this class interprets them.
     */
    private List<String> privilegeCodes;

    public List<TcsExtendInfo> getAccidentProducts() {
        return accidentProducts;
    }

    public void setAccidentProducts(List<TcsExtendInfo> accidentProducts) {
        this.accidentProducts = accidentProducts;
    }

    public List<TcsExtendInfo> getExtendProducts() {
        return extendProducts;
    }

    public void setExtendProducts(List<TcsExtendInfo> extendProducts) {
        this.extendProducts = extendProducts;
    }

    public List<TcsExtendInfo> getBatteryProducts() {
        return batteryProducts;
    }

    public void setBatteryProducts(List<TcsExtendInfo> batteryProducts) {
        this.batteryProducts = batteryProducts;
    }

    public List<String> getPrivilegeCodes() {
        return privilegeCodes;
    }

    public void setPrivilegeCodes(List<String> privilegeCodes) {
        this.privilegeCodes = privilegeCodes;
    }
}
