/*
 * Contract for setting a visibility value and attaching a view to a parent group.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public interface ViewVisibilityController {
    void setVisibility(int i);
    void attachView(ViewGroup viewGroup, View view);
}
