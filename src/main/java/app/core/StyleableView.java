/*
 * Declares a wrapper that exposes its underlying View, visibility and checked state, and lets
 * callers set its padding, background and size.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface StyleableView {

  View getView();

  boolean isVisible();

  boolean isChecked();

  void setPadding(int left, int top, int right, int bottom);

  void setBackground(Drawable d);

  Drawable getBackground();

  void setSize(int w, int h);
}
