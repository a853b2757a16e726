/*
 * Collects the string fields that describe one reported page element. These cover the page (id,
 * URL, type, release time, version), the component and its position, a sub-component, links,
 * images and coupon data. Every field is a package-private String that starts as null. Several
 * setters have int overloads that turn the number into its decimal string, so getters always
 * return text. setPageVersion takes only an int and ignores values that are not positive.
 */
package com.android.vmalldata.bean.report;

public class ReportMoudleBean {
	/**
	 * pageId, pageType and index are stored as text even when set through the int overloads, e.g.
	 * setPageType(5) stores "5".
	 */
	String pageId;
	String pageURL;
	String pageType;

    String releaseTime;
    String pageVersion;

    String location;

    String comId;
    String comName;

    String index;
    /**
     * The underscore names carry through to the accessors getMore_index and setMore_index, so
     * renaming the field alone leaves those names unchanged.
     */
    String more_index;

    String imgURL;
    String title;
    String gotoURL;
    String subtitle;
    String comTitle;
    String comType;
    String sbomcode;
    String more_gotoURL;
    String couponBatch;
    String couponCode;

    public String getCouponBatch() {
        return couponBatch;
    }

    public void setCouponBatch(String couponBatch) {
        this.couponBatch = couponBatch;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getComTitle() {
        return comTitle;
    }

    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getSbomcode() {
        return sbomcode;
    }

    public void setSbomcode(String sbomcode) {
        this.sbomcode = sbomcode;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Converts with String.valueOf, so setPageId(12) stores "12". Unlike the String overload, this
     * path can never store null.
     */
    public void setPageId(int pageId) {
        this.pageId = String.valueOf(pageId);
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = String.valueOf(pageType);
    }

    /**
     * subindex is declared here. The sub-component fields used by the accessors further down are
     * declared at the end of the class.
     */
    String subindex;

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getPageVersion() {
        return pageVersion;
    }

    /**
     * Values of 0 or below are dropped and the previous value stays. On a new object,
     * setPageVersion(0) leaves null and setPageVersion(2) stores "2". There is no String overload,
     * so a non-null version always reads back as a positive number.
     */
    public void setPageVersion(int pageVersion) {
        if (pageVersion > 0) this.pageVersion = String.valueOf(pageVersion);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * No range check here, unlike setPageVersion: setIndex(-1) stores "-1".
     */
    public void setIndex(int index) {
        this.index = String.valueOf(index);
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGotoURL() {
        return gotoURL;
    }

    public void setGotoURL(String gotoURL) {
        this.gotoURL = gotoURL;
    }

    public String getMore_gotoURL() {
        return more_gotoURL;
    }

    public void setMore_gotoURL(String more_gotoURL) {
        this.more_gotoURL = more_gotoURL;
    }

    public String getSubindex() {
        return subindex;
    }

    public void setSubindex(String subindex) {
        this.subindex = subindex;
    }

    public String getSubcomName() {
        return subcomName;
    }

    public void setSubcomName(String subcomName) {
        this.subcomName = subcomName;
    }

    public String getSubcomType() {
        return subcomType;
    }

    public void setSubcomType(String subcomType) {
        this.subcomType = subcomType;
    }

    public String getSubcomindex() {
        return subcomindex;
    }

    public void setSubcomindex(String subcomindex) {
        this.subcomindex = subcomindex;
    }

    /**
     * These back the accessors getSubcomName, getSubcomType and getSubcomindex above and are null
     * until set.
     */
    String subcomName;
    String subcomType;
    String subcomindex;

    public String getMore_index() {
        return more_index;
    }

    public void setMore_index(String more_index) {
        this.more_index = more_index;
    }

}
