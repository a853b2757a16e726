package app.core;

/**
 * 单例
 */
public final class SharedHolder {

    /** 单例实例 */
    public static final SharedHolder instance = new SharedHolder();

    /**
     * 单例模式 构造方法
     */
    private SharedHolder() {
    }
}
