package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter of one row layout: the rows are the items of rows() (none while it is null); each
 * subclass fills a row from its item.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int rowLayout;

    protected RowAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /** The items shown, or null for none. */
    protected abstract List<T> rows();

    /** Fills the row (new or reused) with the item at position. */
    protected abstract void bindRow(View row, T item, int position);

    @Override
    public int getCount() {
        List<T> rows = rows();
        return rows == null ? 0 : rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        bindRow(view, getItem(position), position);
        return view;
    }
}
