package com.jallevio.uikit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a Tangram page: tells the activity's engine about every scroll so that its
 * cards can load their next data.
 */
public final class TangramScrollListener extends RecyclerView.OnScrollListener {
    final BaseUIActivity activity;

    public TangramScrollListener(BaseUIActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.activity.engine != null) {
            this.activity.engine.onScrolled();
        }
    }
}
