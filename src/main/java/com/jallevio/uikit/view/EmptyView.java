package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Blank cell that fills the rest of a card's last row.
 */
public class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
