/*
 * Walks LiveActivityManager's weak-reference list from its last entry back to its first and
 * returns the first activity still referenced and not finishing. An empty list, or one whose
 * entries are all cleared or finishing, yields null.
 */
package app.core;

import android.app.Activity;

import com.dorbebex.global.utils.common.LiveActivityManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Tells the modules which live page is on top, from LiveActivityManager's list.
 */
public final class PageProviders implements ProviderRegistry.PageProvider {
    public static final PageProviders instance = new PageProviders();

    private PageProviders() {
    }

    @Override
    public Activity getTopActivity() {
        List<WeakReference<Activity>> activities = LiveActivityManager.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
