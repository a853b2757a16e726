/*
 * The base for image layout children. It holds the image URL and an integer scale type, which
 * defaults to 1 and indexes the static scaleTypes table. The string and int attribute setters
 * first offer each key to the superclass, and they handle their own key only when the superclass
 * returns false. Subclasses override loadImage and setDrawable, which do nothing here.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

public abstract class ScaledImageBase
  extends LayoutChild
{
  public int scaleType;
  public String imageUrl;
  public static SparseArray<ImageView.ScaleType> scaleTypes;
  
  public ScaledImageBase(ViewContext viewContext, LayoutConfig layoutConfig)
  {
    super(viewContext, layoutConfig);
    imageKey = "imgUrl";
    scaleType = 1;
  }
  
  @Override
  public void reset()
  {
    super.reset();
    drawable = null;
  }
  
  @Override
  public final boolean setStringAttr(int key, String value)
  {
    boolean flag = super.setStringAttr(key, value);
    if (!flag) {
      if (key == 114148)
      {
        // A dimension-like value for key 114148 is handed to the resolver instead of being stored
        // as the URL.
        if (DimenUtils.isDimen(value)) {
          resolver.resolve(this, 114148, value, 2);
        } else {
          imageUrl = value;
        }
        flag = true;
      }
      else
      {
        // A false result tells the caller that this key is not handled here.
        flag = false;
      }
    }
    return flag;
  }
  
  @Override
  public final boolean setIntAttr(int key, int value)
  {
    boolean flag = super.setIntAttr(key, value);
    if (!flag) {
      if (key == -1877911644)
      {
        scaleType = value;
        flag = true;
      }
      else
      {
        flag = false;
      }
    }
    return flag;
  }
  
  public void setDrawable(Drawable drawable) {}
  
  public void loadImage(String url) {}
  
  static
  {
    // Maps scale-type codes 0 to 7 to ImageView.ScaleType values.
    scaleTypes = new SparseArray<>();
    scaleTypes.put(0, ImageView.ScaleType.MATRIX);
    scaleTypes.put(1, ImageView.ScaleType.FIT_XY);
    scaleTypes.put(2, ImageView.ScaleType.FIT_START);
    scaleTypes.put(3, ImageView.ScaleType.FIT_CENTER);
    scaleTypes.put(4, ImageView.ScaleType.FIT_END);
    scaleTypes.put(5, ImageView.ScaleType.CENTER);
    scaleTypes.put(6, ImageView.ScaleType.CENTER_CROP);
    scaleTypes.put(7, ImageView.ScaleType.CENTER_INSIDE);
  }
}
