package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManagerCompat {

    /**
     * Shared by every instance that has no policy of its own.
     */
    static final DefaultPolicy defaultPolicy = new DefaultPolicy();
    private DefaultPolicy policy = null;

    /**
     * Passing null makes getPolicy() return the shared default again.
     */
    public final void setPolicy(final DefaultPolicy newPolicy) {
        policy = newPolicy;
    }

    /**
     * Falls back lazily to the shared default, so this never returns null.
     */
    public DefaultPolicy getPolicy() {
        if (policy == null) {
            policy = defaultPolicy;
        }
        return policy;
    }

    public abstract Fragment findFragmentById(int id);

    public abstract Fragment findFragmentByTag(String tag);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args);

    public abstract boolean executePendingTransactions();

    public abstract Fragment getFragment(Bundle bundle, String key);

    public abstract List<Fragment> getFragments();

    public abstract boolean isDestroyed();

    public abstract void putFragment(Bundle bundle, String key, Fragment fragment);

    /**
     * Register a {@link LifecycleCallbacks} to listen to lifecycle events
     * happening to Fragments managed by this FragmentManager.
     *
     * @param cb Callbacks to register
     */
    public abstract void registerCallbacks(LifecycleCallbacks cb);

    public abstract Fragment.SavedState saveFragmentInstanceState(Fragment fragment);

    public abstract void popBackStack(int backStackEntryId);

    /**
     * Unregister a {@link LifecycleCallbacks} that was previously registered
     * via {@link #registerCallbacks}.
     *
     * @param cb the previously registered {@link LifecycleCallbacks}
     */
    public abstract void unregisterCallbacks(LifecycleCallbacks cb);

    public abstract boolean isStackEmpty();

    public abstract boolean isStateSaved();

    /**
     * The caller commits the returned transaction.
     */
    public abstract FragmentTransaction beginTransaction();

    /**
     * The callback has an empty default body, so subclasses override only what they need.
     */
    public abstract static class LifecycleCallbacks {
        public void onFragmentViewCreated(FragmentManagerCompat fm, Fragment f, View v) {
        }
    }
}
