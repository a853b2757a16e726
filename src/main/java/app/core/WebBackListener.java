package app.core;

import com.android.kit.common.view.BaseWebViewActivity;
import com.android.kit.common.view.SearchBar;

/**
 * Forwards the search bar's back click to the web view activity.
 */
public final class WebBackListener
        implements SearchBar.OnBackClickListener {
    private final BaseWebViewActivity activity;

    public WebBackListener(BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onBackClick() {
        // The search bar's back button then behaves exactly like system back.
        activity.onBackPressed();
    }
}
