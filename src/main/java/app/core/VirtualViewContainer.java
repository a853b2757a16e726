/*
 * Hosts a virtual view by wrapping BaseVirtualView and exposing it through the LayoutHost and
 * VirtualViewHost interfaces. Data goes to a VirtualViewDelegate built from the ViewContext:
 * setData marks the data changed and refreshes, while recycle resets and clears it. Measure and
 * layout requests are forwarded to the view's own measure, layout, onMeasure and onLayout, and the
 * page size is the measured size.
 */
package app.core;

import android.view.View;

public final class VirtualViewContainer extends BaseVirtualView implements LayoutHost, VirtualViewHost {
    protected LayoutChild virtualView;


    public VirtualViewContainer(ViewContext context) {
        super(context.getCurrentContext());
        delegate = new VirtualViewDelegate(context);
    }

    public void setContainerId(int id) {
        delegate.setContainerId(id);
    }

    public void recycle() {
        reset();
        delegate.setData(null);
    }

    public void setData(Object data) {
        dataChanged = true;
        delegate.setData(data);
        refresh();
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void measureChild(int w, int h) {
        measure(w, h);
    }

    @Override
    public void setChildBounds(int x1, int y1, int x2, int y2) {
        layout(x1, y1, x2, y2);
    }

    @Override
    public int getPageWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getPageHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void setVirtualView(LayoutChild child) {
        virtualView = child;
    }

    @Override
    public LayoutChild getVirtualView() {
        return virtualView;
    }

    /**
     * No Android View is exposed here, and getVirtualId below returns -1 as this host's id.
     */
    @Override
    public View getView() {
        return null;
    }

    @Override
    public int getVirtualId() {
        return -1;
    }

    /**
     * The arguments reach onMeasure as measure specs; no scrolling takes place.
     */
    @Override
    public void scrollToPosition(int w, int h) {
        onMeasure(w, h);
    }

    @Override
    public void layoutChild(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }
}
