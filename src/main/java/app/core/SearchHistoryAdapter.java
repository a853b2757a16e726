/*
 * Each row inflates the history layout once and reuses it afterwards, then shows the keyword of
 * the matching entry.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.search.entities.SearchHistoryItem;

import java.util.List;

/**
 * History list of the search page: one row per earlier keyword.
 */
public final class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Set from outside and read on every layout pass; null shows an empty list.
     */
    public List<SearchHistoryItem> historyItems;

    private final LayoutInflater inflater;

    public SearchHistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return historyItems == null ? 0 : historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; a position out of range still throws.
        return historyItems == null ? null : historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, parent, false);
        }
        TextView wordText = convertView.findViewById(R.id.search_word_text);
        // Not null here, because while historyItems is null getCount is 0 and no rows are
        // requested.
        wordText.setText(historyItems.get(position).keyword);
        return convertView;
    }
}
