/*
 * A callback that receives a single string result through onResult.
 */
package app.core;

/**
 * 带有一个String回参的回调
 */
public interface CardLoadMoreCallback {
    void onResult(String s);
}
