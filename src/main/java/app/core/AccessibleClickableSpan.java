/*
 * Wraps a click on a text span as an accessibility action. On click it puts the span id into a
 * bundle under a fixed key, then asks the stored node to perform the stored number as an action
 * with that bundle.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A ClickableSpan that passes its span id and an item value to a listener when clicked.
 */
public final class AccessibleClickableSpan extends ClickableSpan {
    private final int spanId;

    private final AccessibilityNodeInfoCompat listener;

    private final int itemPosition;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat listener, int item) {
        this.spanId = spanId;
        this.listener = listener;
        this.itemPosition = item;
    }

    @Override
    public void onClick(View view) {
        Bundle tags = new Bundle();
        tags.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        // itemPosition is passed as the action id of performAction, not used as a list index.
        listener.performAction(itemPosition, tags);
    }
}
