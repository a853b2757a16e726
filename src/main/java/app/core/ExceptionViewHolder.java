package app.core;

import android.view.View;

/**
 * Views of a page's error block and the listener that retries the page.
 */
public final class ExceptionViewHolder {
    public View exceptionLayout;
    public View refreshView;
    public View serverErrorLayout;
    public View networkErrorLayout;
    public final View.OnClickListener clickListener;

    public ExceptionViewHolder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
