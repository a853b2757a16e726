/*
 * Handles query text events from the search view. A submit runs the activity's doSearch and
 * returns true to mark the event consumed. Text changes return false and leave the default
 * handling in place.
 */
package com.dorbebex.global.search.view;

import androidx.appcompat.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final UIKitSearchResultActivity activity;

    SearchQueryListener(UIKitSearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        this.activity.doSearch();
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return false;
    }
}
