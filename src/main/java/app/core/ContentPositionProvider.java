/*
 * Exposes a view's four content-edge coordinates, which PagerNavigator reads during layout.
 */
package app.core;

public interface ContentPositionProvider extends Marker {
    int getContentTop();

    int getContentRight();

    int getContentBottom();

    int getContentLeft();
}
