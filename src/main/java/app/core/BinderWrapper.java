/*
 * Wraps an IBinder as a RemoteHandle whose equality and hash code follow the wrapped binder, so
 * wrappers of one binder are interchangeable.
 */
package app.core;

import android.os.IBinder;

class BinderWrapper implements RemoteHandle {
  private final IBinder binder;

  BinderWrapper(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof BinderWrapper) && ((BinderWrapper) o).binder.equals(binder);
  }

  @Override
  public int hashCode() {
    return binder.hashCode();
  }
}
