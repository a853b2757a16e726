package app.core;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

/**
 * Base for image layout children; holds the image URL and an integer scale-type code.
 */
public abstract class ScaledImageBase
  extends LayoutChild
{
  public int scaleType;
  public String imageUrl;
  public static SparseArray<ImageView.ScaleType> scaleTypes;
  
  public ScaledImageBase(ViewContext paramViewContext, LayoutConfig paramLayoutConfig)
  {
    super(paramViewContext, paramLayoutConfig);
    imageKey = "imgUrl";
    // The default code 1 maps to FIT_XY in scaleTypes.
    scaleType = 1;
  }
  
  @Override
  public void reset()
  {
    super.reset();
    drawable = null;
  }
  
  @Override
  public final boolean setStringAttr(int paramInt, String paramString)
  {
    // Only attributes the parent did not claim are handled here.
    boolean flag = super.setStringAttr(paramInt, paramString);
    if (!flag) {
      if (paramInt == 114148)
      {
        // Dimension-style values go to the resolver and are not kept as the image URL.
        if (DimenUtils.isDimen(paramString)) {
          resolver.resolve(this, 114148, paramString, 2);
        } else {
          imageUrl = paramString;
        }
        flag = true;
      }
      else
      {
        flag = false;
      }
    }
    return flag;
  }
  
  @Override
  public final boolean setIntAttr(int paramInt1, int paramInt2)
  {
    boolean flag = super.setIntAttr(paramInt1, paramInt2);
    if (!flag) {
      if (paramInt1 == -1877911644)
      {
        scaleType = paramInt2;
        flag = true;
      }
      else
      {
        flag = false;
      }
    }
    return flag;
  }
  
  public void setDrawable(Drawable paramDrawable) {}
  
  public void loadImage(String paramString) {}
  
  /**
   * Maps scale-type codes 0 to 7 onto ImageView.ScaleType values.
   */
  static
  {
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
