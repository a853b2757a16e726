package app.core;

/**
 * 带有一个String回参的回调
 */
public interface StringCallback2 {
    void onResult(String s);
}
