/*
 * Wraps a PaintedView as a layout node. Measuring, layout, size and bounds go straight to the
 * view, and each paint update pushes the node's paint color, width and style into it. destroy
 * releases the view and clears the field, so no other method may be called afterwards.
 */
package app.core;

import android.view.View;

public final class PaintedViewNode extends BaseLayoutHelper2 {
    /**
     * Lets the layout system create painted nodes.
     */
    public static final class PaintedViewFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild create(ViewContext vc, LayoutConfig config) {
            return new PaintedViewNode(vc, config);
        }
    }

    private PaintedView view;

    public PaintedViewNode(ViewContext context, LayoutConfig config) {
        super(context, config);
        // The view receives this node as well as the context.
        view = new PaintedView(context.getCurrentContext(), this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        view.release();
        view = null;
    }

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void updatePaint() {
        super.updatePaint();
        // The base update runs first, and then the view receives the node's current color, width
        // and style.
        view.setPaintParam(paintColor, paintWidth, paintStyle);
    }

    @Override
    public final void onMeasureSpec(int widthSpec, int heightSpec) {
        view.onMeasureSpec(widthSpec, heightSpec);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        view.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final void layout(boolean ch, int l, int t, int r, int b) {
        view.layout(ch, l, t, r, b);
    }

    @Override
    public final int getWidth() {
        return view.getWidth();
    }

    @Override
    public final int getHeight() {
        return view.getHeight();
    }

    @Override
    public final void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        view.setBounds(x, y, width, height);
    }
}
