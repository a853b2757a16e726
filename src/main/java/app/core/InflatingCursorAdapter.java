/*
 * Cursor adapter that builds both list rows and drop-down rows by inflating layout resources with
 * the system LayoutInflater fetched once at construction.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapterBase {
 
  private int layoutRes;
  private int dropDownLayoutRes;
  private LayoutInflater inflater;

  @Deprecated
  public InflatingCursorAdapter(Context context, int layoutRes)
  {
    super(context);
    this.layoutRes = layoutRes;
    // Drop-down rows start with the same layout as normal rows.
    dropDownLayoutRes = layoutRes;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    // Passing false for attachToRoot leaves adding the row to the caller, while parent still
    // supplies the layout params.
    return inflater.inflate(layoutRes, parent, false);
  }

  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup parent)
  {
    return inflater.inflate(dropDownLayoutRes, parent, false);
  }
}
