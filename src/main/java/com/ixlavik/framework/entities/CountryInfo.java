/*
 * Per-country site settings, such as name, code, backend path, language and several service URLs,
 * built from a RouteSite by valueOf or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor move the same 14 strings in the same order, so a field added to one must go into the
 * other at the same position. The accessors are plain field access.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Countryinfo implements Parcelable
 */
public class CountryInfo implements Parcelable {

    /**
     * Parcelable factory; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };

    /**
     * Its accessors are named getCountryTopicUrl and setCountryTopicUrl, not in the underscore
     * style of most other fields.
     */
    private String country_topic_url;
    private String dap_url;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, code, be_path, lang_code, country_url, openAPIUrl, domain_url,
     * up_site_id, loginChannel, reqClientType, cart_image, fcm_topic, dap_url, country_topic_url;
     * each one may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country_name);
        dest.writeString(country_code);
        dest.writeString(be_path);
        dest.writeString(lang_code);
        dest.writeString(country_url);
        dest.writeString(openAPIUrl);
        dest.writeString(domain_url);
        dest.writeString(up_site_id);
        dest.writeString(loginChannel);
        dest.writeString(reqClientType);
        dest.writeString(cart_image);
        dest.writeString(fcm_topic);
        // dap_url and country_topic_url come last, matching the final two reads in the Parcel
        // constructor; swapping them would silently put each value into the other field.
        dest.writeString(dap_url);
        dest.writeString(country_topic_url);

    }

    /**
     *
     * @return country_topic_url
     */
    public String getCountryTopicUrl() {
        return country_topic_url;
    }

    /**
     *
     * @param topic_url Set for country_topic_url
     */
    public void setCountryTopicUrl(String topic_url) {
        this.country_topic_url = topic_url;
    }

    /**
     * dap_url's accessors keep the underscore name; the value is the thirteenth string in the
     * parcel.
     */
    public String getDap_url() {
        return dap_url;
    }

    public void setDap_url(String dap_url) {
        this.dap_url = dap_url;
    }

    /**
     *
     * @return country_name
     */
    public String getCountry_name() {
        return country_name;
    }

    /**
     *
     * @param country_name Set for country_name
     */
    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    /**
     *
     * @return country_code
     */
    public String getCountry_code() {
        return country_code;
    }

    /**
     *
     * @param country_code Set for country_code
     */
    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    /**
     *
     * @return be_path
     */
    public String getBe_path() {
        return be_path;
    }

    /**
     *
     * @param be_path Set for be_path
     */
    public void setBe_path(String be_path) {
        this.be_path = be_path;
    }

    /**
     *
     * @return lang_code
     */
    public String getLang_code() {
        return lang_code;
    }

    /**
     *
     * @param lang_code Set for lang_code
     */
    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    /**
     *
     * @return country_url
     */
    public String getCountry_url() {
        return country_url;
    }

    /**
     *
     * @param country_url Set for country_url
     */
    public void setCountry_url(String country_url) {
        this.country_url = country_url;
    }

    /**
     *
     * @return up_site_id
     */
    public String getUp_site_id() {
        return up_site_id;
    }

    /**
     *
     * @param up_site_id Set for up_site_id
     */
    public void setUp_site_id(String up_site_id) {
        this.up_site_id = up_site_id;
    }

    /**
     * The country's own account (UP) host, used when its site id maps to none.
     *
     * @return up_url
     */
    public String getUp_url() {
        return up_url;
    }

    /**
     *
     * @return loginChannel
     */
    public String getLoginChannel() {
        return loginChannel;
    }

    /**
     *
     * @param loginChannel Set for loginChannel
     */
    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    /**
     *
     * @return reqClientType
     */
    public String getReqClientType() {
        return reqClientType;
    }

    /**
     *
     * @param reqClientType Set for reqClientType
     */
    public void setReqClientType(String reqClientType) {
        this.reqClientType = reqClientType;
    }

    /**
     *
     * @return cart_image
     */
    public String getCart_image() {
        return cart_image;
    }

    /**
     *
     * @param cart_image Set for cart_image
     */
    public void setCart_image(String cart_image) {
        this.cart_image = cart_image;
    }

    /**
     *
     * @return fcm_topic
     */
    public String getFcm_topic() {
        return fcm_topic;
    }

    /**
     *
     * @param fcm_topic Set for fcm_topic
     */
    public void setFcm_topic(String fcm_topic) {
        this.fcm_topic = fcm_topic;
    }

    /**
     *
     * @return openAPIUrl
     */
    public String getOpenAPIUrl() {
        return openAPIUrl;
    }

    /**
     *
     * @param openAPIUrl Set for openAPIUrl
     */
    public void setOpenAPIUrl(String openAPIUrl) {
        this.openAPIUrl = openAPIUrl;
    }

    /**
     *
     * @return domain_url
     */
    public String getDomain_url() {
        return domain_url;
    }

    /**
     *
     * @param domain_url Set for domain_url
     */
    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    /**
     * Leaves every field null until the setters or valueOf fill them.
     */
    public CountryInfo() {
    }

    /**
     * Reads the strings back in write order; readString returns null wherever null was written, so
     * unset values survive the round trip.
     */
    protected CountryInfo(Parcel in) {
        country_name = in.readString();
        country_code = in.readString();
        be_path = in.readString();
        lang_code = in.readString();
        country_url = in.readString();
        openAPIUrl = in.readString();
        domain_url = in.readString();
        up_site_id = in.readString();
        loginChannel = in.readString();
        reqClientType = in.readString();
        cart_image = in.readString();
        fcm_topic = in.readString();
        dap_url = in.readString();
        country_topic_url = in.readString();
    }

    /**
     * 由 RouteSite 生成 CountryInfo
     *
     * @param siteinfo 站点信息
     */
    public static CountryInfo valueOf(RouteSite siteinfo) {
        // Copies each RouteSite field into the new object; a null siteinfo throws
        // NullPointerException at the first field access.
        CountryInfo countryinfo = new CountryInfo();
        countryinfo.country_name = siteinfo.country_name;
        // The RouteSite names differ here: beCode becomes country_code and, two lines down, lang
        // becomes lang_code.
        countryinfo.country_code = siteinfo.beCode;
        countryinfo.be_path = siteinfo.be_path;
        countryinfo.lang_code = siteinfo.lang;
        countryinfo.country_url = siteinfo.country_url;
        countryinfo.openAPIUrl = siteinfo.openAPIUrl;
        countryinfo.domain_url = siteinfo.domain_url;
        countryinfo.up_site_id = siteinfo.up_site_id;
        countryinfo.loginChannel = siteinfo.loginChannel;
        countryinfo.reqClientType = siteinfo.reqClientType;
        countryinfo.cart_image = siteinfo.cart_image;
        countryinfo.fcm_topic = siteinfo.fcm_topic;
        countryinfo.dap_url = siteinfo.dap_url;
        countryinfo.country_topic_url = siteinfo.country_topic_url;
        return countryinfo;
    }

    private String country_name;// 国家名称

    private String country_code;// 国家的简码

    private String be_path;// 主站请求路径

    private String lang_code;// 国家的语言类型

    private String country_url;// 国家的url

    private String openAPIUrl;// openAPIUrl

    private String domain_url;// domain_url

    /**
     * Copied from RouteSite and carried in the parcel like the fields above.
     */
    private String up_site_id;

    private String up_url;

    /**
     * loginChannel and reqClientType are copied from RouteSite and parcelled along with the other
     * strings.
     */
    private String loginChannel;

    private String reqClientType;

    private String cart_image;

    /**
     * fcm_topic is the twelfth string in the parcel, written just before dap_url.
     */
    private String fcm_topic;

}
