/*
 * Adapts a list of Specification sections to an expandable list. Group rows show each section's
 * name, and child rows show the name and value of each entry in that section's content list. The
 * counts tolerate a null section list or null content, but getChild and getChildView read the
 * content list directly. Row views are reused through convertView and filled anew on each call.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallevio.product.R;
import com.jallevio.product.entities.Specification;

import java.util.List;

/**
 * Specifications of a product as an expandable list: each group is a specification section
 * (its name), each child one name and value of that section's content.
 */
public final class ParameterListAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;

    private final List<Specification> groups;

    public ParameterListAdapter(Context context, List<Specification> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null section list gives zero groups rather than failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Specification> content = groups.get(groupPosition).getContent();
        // A section whose content is null counts as having no children, so it expands to nothing.
        return content == null ? 0 : content.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getContent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, and child ids repeat in every group, so they do not stay tied to
        // an entry when the data changes; this matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row is inflated only when no recycled view is given, and its text is always
        // overwritten, so a reused row never keeps an old section name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parameter_group_item, parent, false);
        }
        TextView nameText = convertView.findViewById(R.id.parameter_group_name);
        nameText.setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parameter_child_item, parent, false);
        }
        Specification item = (Specification) getChild(groupPosition, childPosition);
        TextView nameText = convertView.findViewById(R.id.parameter_name);
        TextView valueText = convertView.findViewById(R.id.parameter_value);
        nameText.setText(item.getName());
        valueText.setText(item.getValue());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows only display data, so tapping a specification does nothing.
        return false;
    }
}
