/*
 * Response bean extending ResponseBean that groups splash ads as HonorAdsEntity values: four
 * single ads, in static and GIF forms each with a 189 variant, plus two lists. The single ads are
 * read through methods prefixed obtain, while the lists use the get prefix. Only the two lists
 * therefore follow the usual getter naming convention.
 */
package com.dorbebex.global.splash.entities;

import com.dorbebex.global.home.entities.HonorAdsEntity;
import com.ixlavik.framework.bean.ResponseBean;

import java.util.List;

/**
 * 开屏页广告
 */

public class SplashAllScreenAdsEntity extends ResponseBean {

    private HonorAdsEntity startupAd;
    private HonorAdsEntity startupGifAd189;
    private HonorAdsEntity startupGifAd;
    private HonorAdsEntity startupAd189;
    /**
     * The list fields start as null and nothing here replaces them with empty lists, so callers
     * must handle a null list as well as an empty one.
     */
    private List<HonorAdsEntity> startupAds;
    private List<HonorAdsEntity> startupAdsOEN;

    public HonorAdsEntity obtainStartupAd() {
        return startupAd;
    }

    public void setStartupAd(HonorAdsEntity startupAd) {
        this.startupAd = startupAd;
    }

    public HonorAdsEntity obtainStartupGifAd189() {
        return startupGifAd189;
    }

    public void setStartupGifAd189(HonorAdsEntity startupGifAd189) {
        this.startupGifAd189 = startupGifAd189;
    }

    public HonorAdsEntity obtainStartupGifAd() {
        return startupGifAd;
    }

    public void setStartupGifAd(HonorAdsEntity startupGifAd) {
        this.startupGifAd = startupGifAd;
    }

    public HonorAdsEntity obtainStartupAd189() {
        return startupAd189;
    }

    public void setStartupAd189(HonorAdsEntity startupAd189) {
        this.startupAd189 = startupAd189;
    }

    public List<HonorAdsEntity> getStartupAds() {
        return startupAds;
    }

    public void setStartupAds(List<HonorAdsEntity> startupAds) {
        this.startupAds = startupAds;
    }

    public List<HonorAdsEntity> getStartupAdsOEN() {
        return startupAdsOEN;
    }

    public void setStartupAdsOEN(List<HonorAdsEntity> startupAdsOEN) {
        this.startupAdsOEN = startupAdsOEN;
    }

}
