package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huawei.jallevio.network.CallbackLifecycleHandler;
import com.huawei.jallevio.network.HttpCallback;

/**
 * Delivers an HTTP result only while the page that asked for it is still alive: an activity that
 * is neither finishing nor destroyed, a fragment that is still added.
 */
public final class PageLifecycleCallbackHandler implements CallbackLifecycleHandler {
    final JallevioModuleManager manager;

    public PageLifecycleCallbackHandler(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean validateLifecycle(HttpCallback callback) {
        Object owner = callback == null ? null : callback.getInnerCallback();
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).isAdded();
        }
        return true;
    }
}
