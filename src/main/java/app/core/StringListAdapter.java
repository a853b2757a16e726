package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a popup list of texts (one text each); ItemPickListener hears which row was picked.
 */
public final class StringListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list = new ArrayList<>();

    public StringListAdapter(Context context, List<String> list) {
        this.context = context;
        setList(list);
    }

    public interface ItemPickListener {
        void onItemPicked(int position);
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_string_list, parent, false);
        }
        ((TextView) view.findViewById(R.id.string_item_text)).setText(getItem(position));
        return view;
    }
}
