/*
 * Abstract source of child views looked up by index, with a check for whether any children exist.
 */
package app.core;

import android.view.View;

public abstract class ChildViewProvider {
    public abstract View getChildView(int index);

    public abstract boolean hasChildren();
}
