/*
 * Starts the owning activity's search when the keyboard's search action fires and reports that
 * action as consumed.
 */
package com.dorbebex.global.search.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final UIKitSearchResultActivity activity;

    SearchEditorActionListener(UIKitSearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Value 3 is EditorInfo.IME_ACTION_SEARCH; other editor actions are left to default
        // handling.
        if (actionId == 3) {
            this.activity.doSearch();
            // True consumes the action; the false below lets the TextView apply its own default
            // handling for that action.
            return true;
        }

        return false;
    }
}
