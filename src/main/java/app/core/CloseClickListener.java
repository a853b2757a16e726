package app.core;

import com.android.kit.common.view.BaseWebViewActivity;
import com.android.kit.common.view.SearchBar;

/**
 * Forwards the search bar's close click to the web view activity, which closes.
 */
public final class CloseClickListener
        implements SearchBar.OnCloseClickListener {
    private final BaseWebViewActivity activity;

    public CloseClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseClick() {
        activity.finish();
    }
}
