/*
 * Pull-to-refresh reloads the cart and recommendations through CartFragment.isPageVisible, which
 * also handles being offline.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CartFragment fragment;

    RefreshListener(CartFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh() {
        fragment.isPageVisible();
    }
}
