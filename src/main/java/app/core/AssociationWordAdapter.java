/*
 * Backs a list view with the suggestion words in wordList, inflating one row per word and
 * rendering each word's HTML markup into the row's text view. wordList is read on every call, so
 * replacing it takes effect on the list's next refresh.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.search.entities.AssociationWordInfo;

import java.util.List;

/**
 * Suggestion list of the search page: one row per association word, with the server's font
 * markup shown as formatted text.
 */
public final class AssociationWordAdapter extends BaseAdapter {
    /**
     * Public and read on every call; while it is null the list has no rows.
     */
    public List<AssociationWordInfo> wordList;

    private final LayoutInflater inflater;

    public AssociationWordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no row views.
        return wordList == null ? 0 : wordList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordList == null ? null : wordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a new row is inflated, with attachToRoot false
        // because the list view adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_association_word_item, parent, false);
        }
        TextView wordText = convertView.findViewById(R.id.search_word_text);
        String word = wordList.get(position).getWord();
        // A null word shows as an empty string instead of being passed to Html.fromHtml.
        wordText.setText(word == null ? "" : Html.fromHtml(word));
        return convertView;
    }
}
