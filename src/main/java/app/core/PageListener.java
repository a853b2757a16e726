/*
 * Callback contract for page selection, scroll progress, scroll start and refresh events.
 */
package app.core;

public interface PageListener {
    void onPageSelected(int position);

    void onScrolled(int position, float positionOffset);

    void onScrollStarted(int positionOffset);

    void onRefresh();
}
