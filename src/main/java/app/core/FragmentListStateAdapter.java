/*
 * Feeds a ViewPager2 from the given list of fragments through FragmentStateAdapter. The list is
 * kept by reference.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListStateAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragments;

    public FragmentListStateAdapter(FragmentActivity activity, List<BaseFragment> list) {
        super(activity);
        this.fragments = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        // There is no bounds check, so the position must lie within the list.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return this.fragments.size();
    }
}
