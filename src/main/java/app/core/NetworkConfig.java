/*
 * Mutable set of network request settings, exposed as public fields with defaults, plus a copy
 * constructor.
 */
package app.core;

import java.util.Map;

public final class NetworkConfig {
    
    public String url = "";
    
    public String tag = "";
    
    public ConfigValue options = new ConfigValue();
    
    public String body = "";
    
    public String contentType = "";
    
    public int timeout = 10;
    
    public int retryCount = 7;
    
    public boolean useCache = true;
    
    public boolean followRedirect = true;
    
    public boolean ignoreErrors = false;
    
    public long lastUpdated = 0L;
    
    public boolean cancelable;
    
    public String key;
    
    public String value;
    
    public boolean secure;
    
    public Map<String, String> headers;
    
    public String endpoint;

    /**
     * 复制构造函数，逐个复制另一个配置项的字段
     * @param other 需要复制的原始配置项
     */
    public NetworkConfig(NetworkConfig other) {
        // Shallow copy: options and headers are shared references, so changing the ConfigValue or
        // the map through the copy also changes the original.
        options = other.options;
        cancelable = other.cancelable;
        key = other.key;
        value = other.value;
        url = other.url;
        tag = other.tag;
        body = other.body;
        contentType = other.contentType;
        secure = other.secure;
        timeout = other.timeout;
        retryCount = other.retryCount;
        useCache = other.useCache;
        followRedirect = other.followRedirect;
        ignoreErrors = other.ignoreErrors;
        headers = other.headers;
        endpoint = other.endpoint;
        lastUpdated = other.lastUpdated;
    }

    /**
     * Keeps the field initializers: timeout 10, retryCount 7, caching and redirects on, string
     * fields empty, and key, value, headers and endpoint null.
     */
    public NetworkConfig() {
    }
}
