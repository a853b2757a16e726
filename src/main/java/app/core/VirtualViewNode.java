/*
 * Virtual layout node with RatioLayout behaviour, shown on screen through a ContainerView that
 * receives this node via setVirtualViewOnly. onMeasure, onLayout and setBounds delegate to that
 * ContainerView. The MeasurableView methods measure, layout and draw call back into the inherited
 * RatioLayout measuring, layout and overlay drawing. The nested Factory returns a fresh node per
 * call.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

public final class VirtualViewNode extends RatioLayout implements MeasurableView {

    private ContainerView nativeView;

    public VirtualViewNode(AppManagers appManagers, BindingState bindingState) {
        super(appManagers, bindingState);
        nativeView = new ContainerView(appManagers.getCurrentContext());
        nativeView.setVirtualViewOnly(this);
    }

    @Override
    public View getView() {
        return nativeView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        nativeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        nativeView.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean isVirtual() {
        return true;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Only left and top are kept on the node; the ContainerView gets the whole rectangle.
        this.left = left;
        this.top = top;
        nativeView.layout(left, top, right, bottom);
    }

    @Override
    public void drawBorder(Canvas canvas) {
    }

    /**
     * Empty, so calls to drawOverlay on this node draw nothing; draw reaches the RatioLayout
     * version through super.
     */
    @Override
    public void drawOverlay(Canvas canvas) {
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout(boolean changed, int r, int b) {
        // Laid out from 0,0, which puts content in the ContainerView's own coordinates instead of
        // the setBounds position.
        super.onLayout(changed, 0, 0, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        super.drawOverlay(canvas);
    }

    public static final class Factory implements VirtualView.LayoutHelperFactory {

        @Override
        public VirtualView createVirtualView(AppManagers appManagers, BindingState bindingState) {
            return new VirtualViewNode(appManagers, bindingState);
        }

    }

}
