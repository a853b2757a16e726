/*
 * A mutable data holder for one product's display fields: identifiers, name, picture and page
 * path, regular and promotional price, rating figures, stock flag and tag image. It has no logic
 * beyond plain getters and setters, so whatever fills it decides every value, and nothing here
 * checks ranges or consistency between fields.
 */
package com.dorbebex.global.search.entities;

import java.math.BigDecimal;

public class SearchPrdInfo
{
    private String skuCode;

    private Long tagId;

    private String tagPhotoUrl;

    /**
     * Starts at zero rather than null, so a reader gets a usable amount before any setter runs;
     * the setter accepts null and would replace that default.
     */
    private BigDecimal promPrice = new BigDecimal(0);

    private String goodRate;

    /**
     * The accessors are isInventoryEnough and setInventoryEnough, so under JavaBean naming the
     * property reads as inventoryEnough, not isInventoryEnough.
     */
    private boolean isInventoryEnough;

    private String name;

    private String picUrl;

    private String prdId;

    private String prdPath;

    private int prdStatus;

    /**
     * Like promPrice, defaults to zero so arithmetic on an unset price does not hit null.
     */
    private BigDecimal price = new BigDecimal(0);

    /**
     * Boxed, unlike prdStatus and scoreAverage, so it can be null when unset, while those int
     * fields read 0 instead.
     */
    private Integer priceMode;

    private boolean prom;

    private String promotionWord;

    /**
     * Boxed Integer and may be null until set; callers unboxing it without a check would throw.
     */
    private Integer rateCount;

    private int scoreAverage;

    public String getSkuCode()
    {
        return skuCode;
    }

    public void setSkuCode(String skuCode)
    {
        this.skuCode = skuCode;
    }

    public Long getTagId()
    {
        return tagId;
    }

    public void setTagId(Long tagId)
    {
        this.tagId = tagId;
    }

    public String getTagPhotoUrl()
    {
        return tagPhotoUrl;
    }

    public void setTagPhotoUrl(String tagPhotoUrl)
    {
        this.tagPhotoUrl = tagPhotoUrl;
    }

    public BigDecimal getPromPrice()
    {
        return promPrice;
    }

    public void setPromPrice(BigDecimal promPrice)
    {
        this.promPrice = promPrice;
    }

    public String getGoodRate()
    {
        return goodRate;
    }

    public void setGoodRate(String goodRate)
    {
        this.goodRate = goodRate;
    }

    public boolean isInventoryEnough()
    {
        return isInventoryEnough;
    }

    public void setInventoryEnough(boolean isEnough)
    {
        this.isInventoryEnough = isEnough;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public String getPrdId()
    {
        return prdId;
    }

    public void setPrdId(String prdId)
    {
        this.prdId = prdId;
    }

    public String getPrdPath()
    {
        return prdPath;
    }

    public void setPrdPath(String prdPath)
    {
        this.prdPath = prdPath;
    }

    public int getPrdStatus()
    {
        return prdStatus;
    }

    public void setPrdStatus(int prdStatus)
    {
        this.prdStatus = prdStatus;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public Integer getPriceMode()
    {
        return priceMode;
    }

    public void setPriceMode(Integer priceMode)
    {
        this.priceMode = priceMode;
    }

    public boolean isProm()
    {
        return prom;
    }

    public void setProm(boolean prom)
    {
        this.prom = prom;
    }

    public String getPromotionWord()
    {
        return promotionWord;
    }

    public void setPromotionWord(String promotionWord)
    {
        this.promotionWord = promotionWord;
    }

    public Integer getRateCount()
    {
        return rateCount;
    }

    public void setRateCount(Integer rateCount)
    {
        this.rateCount = rateCount;
    }

    public int getScoreAverage()
    {
        return scoreAverage;
    }

    public void setScoreAverage(int scoreAverage)
    {
        this.scoreAverage = scoreAverage;
    }
}
