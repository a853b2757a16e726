/*
 * Stores everything needed to show one product item: identifiers, image sources, name and
 * promotion text, prices and review figures, and a set of display switches and mode numbers. Each
 * accessor simply reads or writes its field, with no validation, conversion or defaulting, so a
 * caller sees null for any object field that was never set. The only starting value that is not
 * zero, false or null is the review-info switch, which begins as true.
 */
package com.android.vmalldata.bean.uikit;

import java.math.BigDecimal;

/**
 * Description: POJO class for product UI kit data.<br/>
 */
public class ProductData extends BaseUIData {

    private String prdId;
    private String skuCode;
    /**
     * Starts true, so review information counts as shown unless setShowReviewInfo(false) is
     * called; every other boolean here starts false.
     */
    private boolean isShowReviewInfo = true;
    private String prdImgUrl;
    private String photoPath;
    private String photoName;
    private String prdName;
    private String prdPromotion;
    /**
     * The prices and review count are BigDecimal and can be null. Unlike the getters in
     * SkuOrderPriceInfo, these return the field as is with no zero fallback, so callers doing
     * arithmetic must check for null first.
     */
    private BigDecimal currentPrice;
    private BigDecimal originPrice;
    private BigDecimal reviewCount;
    private String goodReviewRate;
    private String scenesImgUrl;
    private String topRightTag;
    private String bgColor;
    private boolean showCartIcon;
    private boolean showSoldOutTag;
    private boolean showMoreTag;
    private String priceEndWithQi;
    /**
     * buttonMode and priceMode are plain ints stored as given; no value is interpreted in this
     * class.
     */
    private int buttonMode;
    private int priceMode;
    private String backgroundImgUrl;
    private boolean customImage;
    private String sbomName;
    private boolean showPromotion;


    public boolean isShowPromotion() {
        return showPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    public String getPriceEndWithQi() {
        return priceEndWithQi;
    }

    public void setPriceEndWithQi(String priceEndWithQi) {
        this.priceEndWithQi = priceEndWithQi;
    }


    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getPrdImgUrl() {
        return prdImgUrl;
    }

    public void setPrdImgUrl(String prdImgUrl) {
        this.prdImgUrl = prdImgUrl;
    }

    /**
     * @return the photoPath
     */
    public String getPhotoPath() {
        // photoPath and photoName are kept as separate strings; this class does not join them into
        // one address.
        return photoPath;
    }

    /**
     * @param photoPath the photoPath to set
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * @return the photoName
     */
    public String getPhotoName() {
        return photoName;
    }

    /**
     * @param photoName the photoName to set
     */
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdPromotion() {
        return prdPromotion;
    }

    public void setPrdPromotion(String prdPromotion) {
        this.prdPromotion = prdPromotion;
    }

    /**
     * Returns the stored object itself, so the caller shares it with this instance. BigDecimal is
     * immutable, so that sharing cannot change the price.
     */
    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    public BigDecimal getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(BigDecimal reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getGoodReviewRate() {
        return goodReviewRate;
    }

    public void setGoodReviewRate(String goodReviewRate) {
        this.goodReviewRate = goodReviewRate;
    }

    public String getScenesImgUrl() {
        return scenesImgUrl;
    }

    public void setScenesImgUrl(String scenesImgUrl) {
        this.scenesImgUrl = scenesImgUrl;
    }

    public String getTopRightTag() {
        return topRightTag;
    }

    public void setTopRightTag(String topRightTag) {
        this.topRightTag = topRightTag;
    }

    public boolean isShowReviewInfo() {
        return isShowReviewInfo;
    }

    public void setShowReviewInfo(boolean isShowReviewInfo) {
        this.isShowReviewInfo = isShowReviewInfo;
    }

    /**
     * prdId and skuCode are both strings with no format check, and nothing here ties one to the
     * other.
     */
    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public boolean isShowCartIcon() {
        return showCartIcon;
    }

    /**
     * The setters for the boolean switches take parameters named with an is prefix but write the
     * fields without it; isShowCartIcon and its peers read those same fields.
     */
    public void setShowCartIcon(boolean isShowCartIcon) {
        this.showCartIcon = isShowCartIcon;
    }

    public boolean isShowSoldOutTag() {
        return showSoldOutTag;
    }

    public void setShowSoldOutTag(boolean isShowSoldOutTag) {
        this.showSoldOutTag = isShowSoldOutTag;
    }

    public boolean isShowMoreTag() {
        return showMoreTag;
    }

    public void setShowMoreTag(boolean isShowMoreTag) {
        this.showMoreTag = isShowMoreTag;
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * customImage starts false and changes only through setCustomImage.
     */
    public boolean isCustomImage() {
        return customImage;
    }

    public void setCustomImage(boolean customImage) {
        this.customImage = customImage;
    }

}
