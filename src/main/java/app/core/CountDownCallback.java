package app.core;

/**
 * Told by ProductBuyBarController when one of its count-downs ends.
 */
public interface CountDownCallback {
    void onCountDownFinish(int type);
}
