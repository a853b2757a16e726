/*
 * Holds the parameters of an incoming link or intent as plain strings: target intent, country,
 * codes, product and SKU identifiers, redirect and detail addresses, language, raw data, URI and
 * tab index. Each field starts null and changes only through its setter, with no parsing or
 * validation, so readers must handle null and malformed values themselves.
 */
package com.dorbebex.global.common.entities;

/**
 * wap协议参数.
 *
 */

public class WapIntentBean {
    private String intent;
    private String country;
    private String beCode;
    private String wi;
    private String cid;
    /**
     * Kept as given; nothing here checks that this value or prdDetailUrl is a well-formed address.
     */
    private String redirectURL;
    private String prdId;
    private String prdDetailUrl;
    private String skuCode;
    private String intentFrom;
    private String lang;
    private String urlData;
    private String uri;
    /**
     * Stored as text, not as a number. A caller that needs one of the IndexConstants tab positions
     * must parse it and handle text that is not a number.
     */
    private String tabIndex;

    public String getPrdDetailUrl() {
        return prdDetailUrl;
    }

    public void setPrdDetailUrl(String prdDetailUrl) {
        this.prdDetailUrl = prdDetailUrl;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBeCode() {
        return beCode;
    }

    public void setBeCode(String beCode) {
        this.beCode = beCode;
    }

    public String getWi() {
        return wi;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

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

    public String getIntentFrom() {
        return intentFrom;
    }

    public void setIntentFrom(String intentFrom) {
        this.intentFrom = intentFrom;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }
}
