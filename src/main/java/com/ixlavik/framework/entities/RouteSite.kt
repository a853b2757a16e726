/*
 * Holds one route site entry as parsed by Gson from the route query response. Only accessType is
 * in the primary constructor, so the generated equals, hashCode, toString and copy look at that
 * field alone.
 */
package com.ixlavik.framework.entities

data class RouteSite (val accessType: String) {

    /**
     * Any lateinit field that the JSON leaves unset throws UninitializedPropertyAccessException on
     * first read, so readers must rely on the keys the server sends.
     */
    lateinit var countryCode //国家缩写
            : String
    lateinit var country_name //国家名
            : String
    lateinit var fcm_topic //fcm主题
            : String
    lateinit var country_topic_url: String
    lateinit var lang: String
    lateinit var branchid //分支网
            : String
    lateinit var wapUrl: String
    lateinit var webUrl: String
    lateinit var openAPIUrl: String
    lateinit var termsofuse_url: String
    lateinit var privacypolicy_url: String
    lateinit var paymentUrl: String
    lateinit var tmsUrl: String
    lateinit var dap_url: String
    lateinit var beCode: String
    lateinit var up_site_id: String
    lateinit var coin: String
    lateinit var coinCode: String
    lateinit var country_url: String
    lateinit var country_logo: String
    lateinit var support_version: String
    lateinit var subType: String
    lateinit var cart_image: String

    lateinit var reqClientType //客户端请求类型
            : String
    lateinit var loginChannel //登录渠道
            : String
    lateinit var orderSource //来源
            : String
    lateinit var domain_url: String
    /**
     * These flags are kept as strings rather than booleans, so callers compare the raw text.
     */
    lateinit var isEuropeCountry: String
    lateinit var isEuropeCountryDouble: String
    lateinit var webIntercept: String          //拦截url
    lateinit var remarkUrl: String
    lateinit var countryNumPrefix //手机号前缀
            : String
    lateinit var be_path: String
}
