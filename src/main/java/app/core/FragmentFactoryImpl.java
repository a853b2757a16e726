/*
 * Creates fragments by class name through Fragment.instantiate with the context held by the host;
 * the class loader is ignored and no arguments bundle is passed.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

final class FragmentFactoryImpl extends DefaultPolicy {
    final FragmentHost host;

    FragmentFactoryImpl(FragmentHost host) {
        this.host = host;
    }

    @Override
    public final Fragment createFragment(ClassLoader classLoader, String className) {
        Context context = this.host.holder.context;
        return Fragment.instantiate(context, className, null);
    }
}
