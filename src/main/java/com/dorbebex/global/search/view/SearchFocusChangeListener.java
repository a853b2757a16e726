/*
 * Relays focus changes on the search query field to the activity. Gaining focus puts the action
 * bar into search mode, which shows the search button; losing focus does nothing.
 */
package com.dorbebex.global.search.view;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final UIKitSearchResultActivity activity;

    SearchFocusChangeListener(UIKitSearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            UIKitSearchResultActivity.switchToSearchMode(this.activity);
        }
    }
}
