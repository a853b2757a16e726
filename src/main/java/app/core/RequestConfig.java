/*
 * Holds a request type code and derives enabled from it. enabled starts false and the constructor
 * sets it true only for type 2; for example, new RequestConfig(2) is enabled and new
 * RequestConfig(1) is not.
 */
package app.core;

/**
 * 请求配置项类.
 */
public final class RequestConfig extends BaseHttpManager {

    // ==============================================================
    // FIELDS (public)
    // ==============================================================

    /** 类型为2时启用. */
    public boolean enabled = false;

    /**
     * 类型.
     */
    public int type;

    /**
     * 定义版本监听.
     */
    public VersionCheckTask listener;

    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================

    /**
     * 构造函数.
     *
     * @param typeParam 类型
     */
    public RequestConfig(final int typeParam) {
        super();

        if (typeParam == 2) {
            this.enabled = true;
        }
        this.type = typeParam;
    }
}
