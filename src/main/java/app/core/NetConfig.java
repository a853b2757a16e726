/*
 * Holds settings for network requests as mutable public fields: the Context, host, path and base
 * URL, title, retry count (starting at 5), and client values such as session id, token, device id,
 * app, version, channel, country, language and user agent.
 */
package app.core;

import android.content.Context;

/**
 * NetConfig 配置相关
 */
public final class NetConfig {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 请求的host
     */
    public String host;

    /**
     * 请求的path
     */
    public String path;

    /**
     * 请求的baseUrl
     */
    public String baseUrl;

    /**
     * 请求的title
     */
    public String title;

    /**
     * 默认5
     */
    public int retryCount = 5;

    private boolean enabled = true;

    /**
     * 序列号
     */
    public String sessionId;

    /**
     * token
     */
    public String token;

    /**
     * 设备id
     */
    public String deviceId;

    /**
     * 应用名称
     */
    public String appName;

    /**
     * 版本名
     */
    public String versionName;

    /**
     * 渠道
     */
    public String channel;

    /**
     * 国家
     */
    public String country;

    /**
     * 语言
     */
    public String language;

    private String cacheDir = "";

    /**
     * User-Agent
     */
    public String userAgent;

    private String cookie = "";
}
