/*
 * ViewPager adapter over a fixed fragment list, with a special path for fragments that also appear
 * in the pending list. For such fragments, instantiateItem either moves the existing view into the
 * pager or adds the fragment through an immediately executed transaction, and destroyItem only
 * removes the view and keeps the fragment added. Every other position, and any exception, falls
 * back to FragmentPagerAdapter's normal attach and detach handling. Item ids come from fragment
 * hash codes, not positions.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for the fragment view pager.
 */
public final class FragmentViewPagerAdapterEx extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    private List<? extends Fragment> pendingFragments;

    private FragmentManager fragmentManager;

    public FragmentViewPagerAdapterEx(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        fragmentManager = fm;

        if (list == null) {
            // A null list becomes an empty one, so getCount returns 0 and getItem is never
            // reached.
            fragments = new ArrayList<>();
        } else {
            fragments = list;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the instantiated object.
     * A tracked fragment that is already added gets its view re-attached, otherwise it is added;
     * any other position is handled by the superclass.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            Fragment fragment = null;
            // Positions outside the list leave fragment null, which sends the call to the
            // superclass path.
            if (CommonUtils.indexNotOutOfBounds(fragments, position)) {
                fragment = fragments.get(position);
            }
            LogMaker.Companion.getInstance().logDebug("JallevioWapActivity", "instantiateItem index = " + position);
            if (isValidFragment(fragment)) {
                if (fragment.isAdded()) {
                    View view = fragment.getView();
                    if (view != null) {
                        // A view can have only one parent, so it is removed from its old parent
                        // before being added to the pager container.
                        ViewGroup vp = (ViewGroup) (view).getParent();
                        if (vp != null) {
                            vp.removeView(view);
                        }
                        container.addView(view);
                    } else {
                        // Added with a tag but no container id; executePendingTransactions makes
                        // the add finish before the fragment is returned to the pager.
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(fragment, fragment.getClass().getSimpleName());
                        ft.commit();
                        fragmentManager.executePendingTransactions();
                    }
                    return fragment;
                } else { // 添加到视窗里面
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(fragment, fragment.getClass().getSimpleName());
                    ft.commit();
                    fragmentManager.executePendingTransactions();
                    return fragment;
                }
            }
            return super.instantiateItem(container, position);

        } catch (Throwable throwable) {
            LogMaker.Companion.getInstance().logDebug("FragmentViewPagerAdapterEx", "instantiateItem error");
            // Any failure on the custom path is logged and retried through the standard
            // FragmentPagerAdapter behavior.
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            LogMaker.Companion.getInstance().logDebug("JallevioWapActivity", "destroyItem index = " + position);
            Fragment fragment = null;
            if (CommonUtils.indexNotOutOfBounds(fragments, position)) {
                fragment = fragments.get(position);
            }

            if (isValidFragment(fragment)) {
                // Only the view leaves the container, and the fragment stays added, so the next
                // instantiateItem takes the re-attach branch.
                container.removeView(fragment.getView());
            } else {
                super.destroyItem(container, position, object);
            }
        } catch (Throwable throwable) {
            LogMaker.Companion.getInstance().logDebug("FragmentViewPagerAdapterEx", "destroyItem error");
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns true if the fragment is non-null and contained in the pending fragment list.
     */
    private boolean isValidFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // Membership uses the list's contains check, so for fragments this is a reference-equality
        // lookup unless equals is overridden.
        if (!BaseUtils.isListEmpty(pendingFragments) && pendingFragments.contains(fragment)) {
            return true;
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tags from this id, so a fragment keeps its tag
        // when it moves to another position.
        return fragments.get(position).hashCode();
    }
}
