/*
 * Passes each app bar vertical offset change to the fragment's static header handler, along with
 * the fragment given at construction.
 */
package app.core;

import com.google.android.material.appbar.AppBarLayout;
import com.dorbebex.global.personalCenter.view.MineFragment;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final MineFragment fragment;
    public AppBarOffsetListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        MineFragment.onHeaderOffsetChanged(fragment, verticalOffset);
    }
}
