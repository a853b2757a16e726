/*
 * Feeds a ViewPager from the given list of fragments through FragmentPagerAdapter. The list is
 * kept by reference, so later changes to it show up in getItem and getCount.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns null when BaseUtils.checkListPositionExistence rejects the position.
        if (BaseUtils.checkListPositionExistence(this.fragments, position)) {
            return this.fragments.get(position);
        }
        return null;
    }

    @Override
    public final int getCount() {
        // Reports 0 pages whenever BaseUtils.isListEmpty says the list is empty.
        if (BaseUtils.isListEmpty(this.fragments)) {
            return 0;
        }
        return this.fragments.size();
    }
}
