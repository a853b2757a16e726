package app.core;

/**
 * 按钮功能的响应类
 */
public interface ActionListener {
    /**
     * 确定按钮的回调
     */
    void onConfirm();

    /**
     * 取消按钮的回调
     */
    void onCancel();

    /**
     * 切换回调
     *
     * @param tag 切换状态
     */
    void onToggle(boolean tag);
}
