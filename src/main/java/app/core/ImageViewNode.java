/*
 * Wraps a ScaledImageView as a layout node. Measuring, layout, size and bounds are forwarded to
 * the view, and image loading is requested from the view context's image manager. When aspectMode
 * is 1 or 2, measuring first derives one exact dimension from the other through the width and
 * height ratios. After layout is ready and after each paint update, the node hands its current
 * size to the image loader; this step is skipped while no loader is set.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;

public final class ImageViewNode extends ScaledImageBase {
    protected ScaledImageView imageView;

    public ImageViewNode(ViewContext context, LayoutConfig config) {
        super(context, config);
        imageView = new ScaledImageView(context.getCurrentContext());
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final View getView() {
        return imageView;
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        // Reports the view's laid-out size to the loader with no URL; both dimensions are 0 before
        // the view has been laid out.
        ImageManager imageManager = viewContext.getImageManager();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (imageManager.imageLoader != null) {
            imageManager.imageLoader.onLoaded(null, this, width, height);
        }
    }

    @Override
    public final void updatePaint() {
        super.updatePaint();
        // The scale type is looked up in the scaleTypes table before the load request, so the view
        // is configured when loading starts.
        imageView.setScaleType(scaleTypes.get(scaleType));
        this.imageUrl = this.imageUrl;
        ImageManager imageManager = viewContext.getImageManager();
        String url = this.imageUrl;
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // A null imageLoader means no request is made; the URL and size are read fresh on each
        // paint update.
        if (imageManager.imageLoader != null) {
            imageManager.imageLoader.onLoaded(url, this, width, height);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 1 sets height from an exact width and mode 2 sets width from an exact height. Any
        // other mode, or a spec that is not EXACTLY, passes both specs through unchanged.
        if (aspectMode > 0) {
            switch (aspectMode) {
                case 1:
                    if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
                        // With an exact width of 300, heightRatio 9 and widthRatio 16, the height
                        // becomes 300 * 9 / 16 = 168 after truncation, also EXACTLY.
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio), MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) (MeasureSpec.getSize(heightMeasureSpec) * widthRatio / heightRatio), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        imageView.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies the same aspect rule as onMeasure, but the adjusted specs go to the view's
        // onMeasureSpec.
        if (aspectMode > 0) {
            switch (aspectMode) {
                case 1:
                    if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio), MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) (MeasureSpec.getSize(heightMeasureSpec) * widthRatio / heightRatio), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        imageView.onMeasureSpec(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void layout(boolean changed, int l, int t, int r, int b) {
        imageView.layout(changed, l, t, r, b);
    }

    @Override
    public final boolean isScaled() {
        return true;
    }

    @Override
    public final int getWidth() {
        return imageView.getWidth();
    }

    @Override
    public final int getHeight() {
        return imageView.getHeight();
    }

    @Override
    public final void setBounds(int x, int y, int width, int height) {
        // The base bounds are updated first, then the view's, so both hold the same rectangle.
        super.setBounds(x, y, width, height);
        imageView.setBounds(x, y, width, height);
    }

    /**
     * Factory through which the layout system creates image nodes.
     */
    public static final class ImageViewFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild create(ViewContext vc, LayoutConfig config) {
            return new ImageViewNode(vc, config);
        }
    }
}
