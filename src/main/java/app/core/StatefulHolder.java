package app.core;

import android.os.Parcelable;

/**
 * 状态持有者 保存状态
 */
public interface StatefulHolder {
  /**
   * 状态保存
   **/
  Parcelable saveState();

  /**
   * 状态恢复
   **/
  void restoreState(Parcelable state);
}
