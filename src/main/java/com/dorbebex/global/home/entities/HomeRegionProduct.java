/*
 * Pairs one home product with the ImageView that shows its tag picture. Both are fixed in the
 * constructor and have no setters.
 */
package com.dorbebex.global.home.entities;

import android.widget.ImageView;

/**
 * HomeRegionProduct
 */
public class HomeRegionProduct {

    private HomePrd homePrd;

    private ImageView prdTagIv;

    /**
     * 商品信息
     *
     * @param homePrd 商品
     * @param tagIv 商品标签图片控件
     */
    public HomeRegionProduct(HomePrd homePrd, ImageView tagIv) {
        this.homePrd = homePrd;
        this.prdTagIv = tagIv;
    }

    public HomePrd getHomePrd() {
        return this.homePrd;
    }

    public ImageView getPrdTagIv() {
        return prdTagIv;
    }

}
