package app.core;

import android.content.Context;

/**
 * 资源加载。
 * <p>加载后的回调在{@link LoginResultCallback}参数里。
 */
public abstract interface ResourceLoader {

    /**
     * 加载资源。
     */
    void loadResource(Context context, String elementId, LoginResultCallback callback);
}
