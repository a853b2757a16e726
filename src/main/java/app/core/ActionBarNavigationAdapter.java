/*
 * Forwards item selections from an AdapterView, such as a spinner, to an ActionBar navigation
 * listener, passing position and item id unchanged; with a null listener each selection is
 * ignored.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;

public final class ActionBarNavigationAdapter implements AdapterView.OnItemSelectedListener {
    private final ActionBar.OnNavigationListener listener;

    public ActionBarNavigationAdapter(ActionBar.OnNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
        if (listener != null) {
            listener.onNavigationItemSelected(position, itemId);
        }
    }

    /**
     * Losing the selection has nothing to forward, so this stays empty.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
