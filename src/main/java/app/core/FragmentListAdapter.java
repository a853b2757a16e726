/*
 * Feeds ViewPager2 pages from a list of Fragment instances given by the caller: the page count is
 * the list size, and each position returns the fragment stored at that index.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Holds the caller's list by reference, so later changes to that list change the page count
     * and contents.
     */
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // position must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
