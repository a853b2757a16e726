/*
 * Adapter over a list of strings: rows() hands RowAdapter the current list and bindRow puts each
 * string into the row's text view.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a popup list of texts (one text each); ItemPickListener hears which row was picked.
 */
public final class StringListAdapter extends RowAdapter<String> {
    private List<String> list = new ArrayList<>();

    public StringListAdapter(Context context, List<String> list) {
        super(context, R.layout.item_string_list);
        setList(list);
    }

    public interface ItemPickListener {
        void onItemPicked(int position);
    }

    public void setList(List<String> list) {
        // A null list becomes an empty one so rows() never returns null; a non-null list is kept
        // as given, and later changes to it show after the next refresh.
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    protected List<String> rows() {
        return list;
    }

    @Override
    protected void bindRow(View view, String text, int position) {
        ((TextView) view.findViewById(R.id.string_item_text)).setText(text);
    }
}
