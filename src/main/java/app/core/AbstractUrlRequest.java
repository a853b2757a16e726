package app.core;

/**
 * 网络请求基类
 */
public abstract class AbstractUrlRequest implements JsonBuildable {

    /**
     * 请求url
     */
    protected String url = "";

    /**
     * 设置url
     * @param url 请求url
     */
    public final void setUrl(String url) {
        // Null is stored as given. The field starts as an empty string.
        this.url = url;
    }

}
