/*
 * Abstract holder of an item list whose subclasses build the item view.
 */
package app.core;

import android.view.View;

import java.util.List;

public abstract class ItemViewFactory<T> {

    public List<T> items;
public abstract View createItemView();

}
