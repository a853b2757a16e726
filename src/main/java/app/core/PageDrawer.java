/*
 * A renderable that draws a page into a sized int pixel array.
 */
package app.core;

public interface PageDrawer extends BaseRenderable {
    void drawPage(int width, int height,int[] pixels);
}
