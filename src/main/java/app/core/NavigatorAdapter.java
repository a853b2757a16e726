/*
 * Supplies the item count, title views and indicator; notifying observable makes a registered
 * PagerNavigator rebuild its views.
 */
package app.core;

import android.database.DataSetObservable;

public abstract class NavigatorAdapter  {
    final DataSetObservable observable = new DataSetObservable();
    public abstract int getCount();
    public abstract IndicatorProvider getIndicator();
    public abstract Marker getTitleView();

}
