package app.core;

/**
 * 数据加载监听
 */
public interface Refreshable {

    /**
     * 加载数据
     */
    void onLoadData();

}
