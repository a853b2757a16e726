/*
 * Empty marker type; PagerNavigator adds instances that are Views as its indicator.
 */
package app.core;

public interface IndicatorProvider  {
}
