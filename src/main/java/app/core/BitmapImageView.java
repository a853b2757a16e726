/*
 * Draws a Bitmap into a layout child, scaling it to the child's size, and requests the image
 * through the view context's loader once width and height are positive. Its bounds come from the
 * bitmap's pixel size. Measuring and laying out are handed to a LayoutHelperState, which is
 * attached at construction and detached on reset().
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

public final class BitmapImageView
  extends ScaledImageBase
{
  protected Matrix scaleMatrix;
  protected Bitmap bitmap;
  private LayoutChild.LayoutHelperState sizeTracker;
  
  public BitmapImageView(ViewContext context, LayoutConfig layoutConfig)
  {
    super(context, layoutConfig);
    sizeTracker = new LayoutChild.LayoutHelperState();
    scaleMatrix = new Matrix();
    sizeTracker.attach(this);
  }
  
  @Override
  public final void reset()
  {
    super.reset();
    sizeTracker.detach();
    bitmap = null;
  }
  
  @Override
  public final void updateBounds()
  {
    if (bitmap != null)
    {
      if (bounds != null) {
        // Bounds always start at the origin and match the bitmap's pixel size, and they are reused
        // when already allocated.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      } else {
        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      }
    }
    else if ((width > 0) && (height > 0))
    {
      String str = imageUrl;
      if (!TextUtils.isEmpty(str))
      {
        loadImage(imageUrl);
        return;
      }
    }
  }
  
  @Override
  public final void loadImage(String url)
  {
    if ((width > 0) && (height > 0))
    {
      ImageLoader imageLoader = viewContext.getImageLoader();
      int paramInt1 = width;
      int paramInt2 = height;
      // Nothing is loaded if the image loader has no backing loader. The loader gets this view as
      // its target, along with the current size.
      if (imageLoader.loader != null) {
        imageLoader.loader.load(url, this, paramInt1, paramInt2);
      }
    }
  }
  
  @Override
  public final void draw(Canvas canvas)
  {
    super.draw(canvas);
    if (bounds == null) {
      updateBounds();
    }
    if (bounds != null) {
      // Scale type 1 or 2 stretches the bitmap to the view, for example a 200x100 bitmap in a
      // 400x100 view scales by 2 and 1. Type 0 draws unscaled at the origin. Any other type draws
      // nothing.
      switch (scaleType)
      {
      default: 
        return;
      case 1: 
        scaleMatrix.setScale((float) width / bounds.width(), (float) height / bounds.height());
        canvas.drawBitmap(bitmap, scaleMatrix, paint);
        return;
      case 2: 
        scaleMatrix.setScale((float) width / bounds.width(), (float) height / bounds.height());
        canvas.drawBitmap(bitmap, scaleMatrix, paint);
        return;
      case 0: 
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return;
      }
    }
  }
  
  @Override
  public final void onAttach()
  {
    super.onAttach();
    // Filtering smooths the bitmap when the scale matrix enlarges or shrinks it.
    paint.setFilterBitmap(true);
    loadImage(imageUrl);
  }
  
  @Override
  public final void measure(int paramInt1, int paramInt2)
  {
    sizeTracker.measure(paramInt1, paramInt2);
  }
  
  @Override
  public final void layout(int paramInt1, int paramInt2)
  {
    sizeTracker.layout(paramInt1, paramInt2);
  }
  
  @Override
  public final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {}
  
  public static final class Factory
    implements LayoutChild.LayoutChildFactory
  {
    @Override
    public final LayoutChild create(ViewContext context, LayoutConfig layoutConfig)
    {
      return new BitmapImageView(context, layoutConfig);
    }
  }
}
