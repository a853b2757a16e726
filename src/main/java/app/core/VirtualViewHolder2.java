/*
 * Lets a VirtualView act as the real View of a layout child. The nested factory creates one holder
 * per child. The holder's own measure and layout overrides pass straight to the wrapped view. The
 * Measurable entry points go to the super class implementations of measureView, layoutView and
 * drawContent, not to the overrides here. drawContent and drawOverlay do nothing, and isOpaque
 * reports true.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

public final class VirtualViewHolder2 extends FrameLayoutHelper implements Measurable {
    public static final class VirtualViewFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild create(ViewContext context, LayoutConfig config) {
            return new VirtualViewHolder2(context, config);
        }
    }

    private VirtualView view;

    public VirtualViewHolder2(ViewContext parent, LayoutConfig config) {
        super(parent, config);
        view = new VirtualView(parent.getCurrentContext());
        // Links the view back to this holder.
        view.setVirtualViewOnly(this);
    }

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void measureView(int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
    }

    @Override
    public final void layoutView(boolean changed, int left, int top, int right, int bottom) {
        view.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Only left and top are stored here; right and bottom go straight to the view's layout.
        this.left = left;
        this.top = top;
        view.layout(left, top, right, bottom);
    }

    @Override
    public final void measure(int widthSpec, int heightSpec) {
        super.measureView(widthSpec, heightSpec);
    }

    @Override
    public final void layout(boolean changed, int right, int bottom) {
        // Layout through Measurable always starts at origin 0,0, so only the right and bottom
        // extents matter.
        super.layoutView(changed, 0, 0, right, bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.drawContent(canvas);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Does nothing
    }

    @Override
    public final boolean isOpaque() {
        return true;
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        // DOES nothing
    }
}
