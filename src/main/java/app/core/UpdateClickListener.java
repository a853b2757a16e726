package app.core;

import com.android.kit.common.view.BaseWebViewActivity;
import com.android.kit.common.view.SearchBar;

/**
 * Forwards the search bar's update (reload) click to the web view activity, which loads its page
 * again.
 */
public final class UpdateClickListener
        implements SearchBar.OnUpdateClickListener {
    private final BaseWebViewActivity activity;

    public UpdateClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdateClick() {
        activity.refreshPage();
    }
}
