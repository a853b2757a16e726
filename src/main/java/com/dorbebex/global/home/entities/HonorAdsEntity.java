/*
 * Holds one home-page ad: the URL of its picture, the URL of the product it links to, and a string
 * map for click reporting. The two-argument constructor fills only the URLs. The map is set only
 * through its setter and stays null until then. toString prints all three fields.
 */
package com.dorbebex.global.home.entities;

import com.dorbebex.global.common.entities.AbstractMessageEntity;

import java.util.HashMap;

/**
 * 首页广告实体类
 */
public class HonorAdsEntity extends AbstractMessageEntity {

    private String adPicUrl;

    private String adPrdUrl;

    /**
     * The getter returns this same map object, so a caller that changes it changes the entity too.
     */
    private HashMap<String, String> reportClickToBI;

    /**
     * HonorAdsEntity
     */
    public HonorAdsEntity() {
    }

    /**
     * 广告实体
     *
     * @param adPicUrl 广告图片url
     * @param adPrdUrl 广告商品url
     */
    public HonorAdsEntity(String adPicUrl, String adPrdUrl) {
        this.adPicUrl = adPicUrl;
        this.adPrdUrl = adPrdUrl;
    }

    public String obtainAdPicUrl() {
        return this.adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String obtainAdPrdUrl() {
        return this.adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public HashMap<String, String> obtainReportClickToBI() {
        return this.reportClickToBI;
    }

    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }

    @Override
    public String toString() {
        // The URLs are printed inside single quotes, so a null URL appears as 'null'.
        return "HonorAdsEntity{adPicUrl='" + adPicUrl + '\'' + ", adPrdUrl='" + adPrdUrl + '\'' + ", reportClickToBI=" + reportClickToBI + '}';
    }
}
