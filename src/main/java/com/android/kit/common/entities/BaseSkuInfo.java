/*
 * Holds the fields of a sellable product item: name and promotion texts, shop and promotional
 * prices, timed-promotion times and links, photos, stock, purchase limits, gifts, packages,
 * combinations, attributes and bundles. The fields have package access, so classes in this package
 * can set them directly while other code uses the getters and the few setters. Apart from
 * getInventory, each accessor returns or stores the reference as is, with no copying or checks.
 */
package com.android.kit.common.entities;

import com.ixlavik.framework.entities.GiftInfo;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

public class BaseSkuInfo {
    
    /**
     * Package-private like every field here, so same-package code can read and write it without
     * going through an accessor.
     */
    String name;
    
    String promotionWord;
    
    String sbomPromWord;
    
    String sbomPromWordLink;
    
    String promoLabel;
    
    String timerPromWord;
    
    String timerPromLink4PC;
    
    String timerPromLink4WAP;
    
    String timerPromLink4APP;
    
    /**
     * Kept as BigDecimal alongside price, so money values avoid binary floating-point rounding.
     */
    BigDecimal promPrice;
    
    /**
     * 本店价
     */
    BigDecimal price;
    
    /**
     * Promotion and sale times are kept as the strings received; nothing here parses or compares
     * them.
     */
    String timerPromStartTime;
    
    String timerPromEndTime;
    
    /**
     * Boxed Integer fields like this one can be null when no value was set, unlike the int that
     * getInventory returns.
     */
    Integer defaultSbom;
    
    String photoPath;
    
    String photoName;
    
    String appUrl;
    
    String pcUrl;
    
    String wapUrl;
    
    String sbomCode;
    
    /**
     * A null inventory is read as 0 by getInventory, so callers of the getter never see null
     * stock.
     */
    Integer inventory;
    
    String microPromWord;
    
    String priceMode;
    
    String buttonText;
    
    Integer status;
    
    String startTime;
    
    String endTime;
    
    /**
     * Boxed, so a missing limit stays null; getLimitedQuantity passes it on without a default,
     * unlike getInventory.
     */
    Integer limitedQuantity;
    
    /**
     * Kept as a String, not a boolean, so its values are whatever text was stored.
     */
    String isCod;
    
    String buttonMode;
    
    String saleType;
    
    /**
     * Lists default to null rather than empty, so callers must check before iterating.
     */
    List<Photo> groupPhotoList;
    
    List<ExtendInfo> extendList;
    
    /**
     * 商品的关键字
     */
    String seoKeyword;
    
    /**
     * 商品的描述
     */
    String seoDescription;
    
    /**
     * 商品的标题.
     */
    String seoTitle;
    
    /**
     * No accessor is defined for this field, so only same-package code can use it.
     */
    Integer isShowReminder;
    
    List<GiftInfo> giftList;
    
    TimingRushBuyRule timingRushBuyRule;
    
    List<Package> sbomPackageList;
    
    /**
     * LinkedHashMap keeps entries in insertion order, so iterating the selected packages returns
     * them in the order they were chosen.
     */
    LinkedHashMap<String, SbomPackageInfo> selectedPackageMap;
    
    /**
     * Selected gifts by String key, also insertion-ordered, so iteration follows the order of
     * selection.
     */
    LinkedHashMap<String, GiftInfo> selectedGiftMap;
    
    List<CombInfo> combList;
    
    List<SkuAttrValue> gbomAttrList;
    
    /**
     * Bundles are BundleInfo items; this field has no accessor here.
     */
    List<BundleInfo> bundleList;

    /**
     * @return promoLabel
     */
    
    public String getPromoLabel() {
        return promoLabel;
    }

    /**
     * @param promoLabel the promoLabel to set
     */
    
    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    /**
     * @return promotionWord
     */
    
    public String getPromotionWord() {
        return promotionWord;
    }

    /**
     * @param promotionWord the promotionWord to set
     */
    
    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    
    /**
     * @return timingRushBuyRule
     */
    
    public TimingRushBuyRule getTimingRushBuyRule() {
        return timingRushBuyRule;
    }

    /**
     * @param timingRushBuyRule the timingRushBuyRule to set
     */
    
    public void setTimingRushBuyRule(TimingRushBuyRule timingRushBuyRule) {
        this.timingRushBuyRule = timingRushBuyRule;
    }

    /**
     * @return startTime
     */
    
    public String getStartTime() {
        return startTime;
    }

    /**
     * @return endTime
     */
    
    public String getEndTime() {
        return endTime;
    }

    /**
     * @return sbomPackageList
     */
    
    public List<Package> getSbomPackageList() {
        return sbomPackageList;
    }

    /**
     * @return selectedPackageMap
     */
    
    public LinkedHashMap<String, SbomPackageInfo> getSelectedPackageMap() {
        return selectedPackageMap;
    }

    public String getIsCod() {
        return isCod;
    }

    /**
     * @return limitedQuantity
     */
    
    public Integer getLimitedQuantity() {
        return limitedQuantity;
    }

    /**
     * @param groupPhotoList the groupPhotoList to set
     */
    
    public void setGroupPhotoList(List<Photo> groupPhotoList) {
        this.groupPhotoList = groupPhotoList;
    }
    
    /**
     * @return groupPhotoList
     */
    
    public List<Photo> getGroupPhotoList() {
        return groupPhotoList;
    }

    /**
     * @return sbomCode
     */
    
    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * @return buttonMode
     */
    
    public String getButtonMode() {
        return buttonMode;
    }

    /**
     * @return buttonText
     */
    
    public String getButtonText() {
        return buttonText;
    }

    /**
     * @return gbomAttrList
     */
    
    public List<SkuAttrValue> getGbomAttrList() {
        return gbomAttrList;
    }

    /**
     * @param gbomAttrList the gbomAttrList to set
     */
    
    public void setGbomAttrList(List<SkuAttrValue> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    /**
     * @return combList
     */
    
    public List<CombInfo> getCombList() {
        return combList;
    }

    /**
     * @param combList the combList to set
     */
    
    public void setCombList(List<CombInfo> combList) {
        this.combList = combList;
    }

    /**
     * @param promPrice the promPrice to set
     */
    
    public void setPromPrice(BigDecimal promPrice) {
        this.promPrice = promPrice;
    }

    /**
     * @return promPrice
     */
    
    public BigDecimal getPromPrice() {
        return promPrice;
    }

    /**
     * @return timerPromWord
     */
    
    public String getTimerPromWord() {
        return timerPromWord;
    }

    /**
     * @return timerPromStartTime
     */
    
    public String getTimerPromStartTime() {
        return timerPromStartTime;
    }

    /**
     * @return timerPromEndTime
     */
    
    public String getTimerPromEndTime() {
        return timerPromEndTime;
    }

    /**
     * @return timerPromLink4APP
     */
    
    public String getTimerPromLink4APP() {
        return timerPromLink4APP;
    }

    /**
     * @param priceMode the priceMode to set
     */
    
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }
    
    /**
     * @return priceMode
     */
    
    public String getPriceMode() {
        return priceMode;
    }

    /**
     * @return inventory
     */
    
    public int getInventory() {
        // Unboxes with a null default: a stored null returns 0, a stored 5 returns 5.
        return null == inventory ? 0 : inventory;
    }

    /**
     * @param inventory the inventory to set
     */
    
    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    /**
     * @return name
     */
    
    public String getName() {
        return name;
    }

    /**
     * @return sbomPromWord
     */
    
    public String getSbomPromWord() {
        return sbomPromWord;
    }

    /**
     * @return photoPath
     */
    
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * @return photoName
     */
    
    public String getPhotoName() {
        return photoName;
    }

    /**
     * @return giftList
     */
    
    public List<GiftInfo> getGiftList() {
        return giftList;
    }

    /**
     * @return price
     */
    
    public BigDecimal getPrice() {
        return price;
    }
    
    /**
     * @return appUrl
     */
    
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * @return extendList
     */
    
    public List<ExtendInfo> getExtendList() {
        return extendList;
    }
}
