/*
 * A compound LinearLayout that shows the selected string and opens or closes a list of the other
 * strings below it when tapped. setItemsData displays the first string and keeps the rest in
 * items, and each time the list opens a new FilterAdapter is built over that list. Tapping a row
 * copies its text into the selected text, turns the arrow down and hides the list again. The
 * previous selection is not put back into items, so the list keeps offering the original
 * alternatives.
 */
package com.dorbebex.global.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.view.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义下拉列表控件.
 *
 */
public class DropDownListView extends LinearLayout
{
    /**
     * Its visibility is the open or closed state: the click handler treats GONE as closed.
     */
    LinearLayout listLayout;
    
    private View compoundView;
    
    private TextView selectedText;
    
    ImageView arrowImage;
    
    private DropDownItemClickListener itemClickListener;
    
    /**
     * The choices shown in the list, without the first string given to setItemsData; each
     * FilterAdapter reads this same list object.
     */
    private List<String> items = new ArrayList<>();
    
    public DropDownListView(Context context)
    {
        this(context, null);
    }
    
    public DropDownListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout becomes children of this view and the call returns
        // this view, so the findViewById calls below search those children.
        View view = inflater.inflate(R.layout.view_drop_down_listview, this, true);
        compoundView = view.findViewById(R.id.compound);
        selectedText = (TextView)view.findViewById(R.id.text);
        arrowImage = (ImageView)view.findViewById(R.id.btn);
        listLayout = (LinearLayout)view.findViewById(R.id.list_layout);
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // GONE means closed: the list opens with the arrow pointing up and a new adapter
                // over the current items; any other visibility closes the list.
                if (listLayout.getVisibility() == View.GONE) {
                    arrowImage.setImageResource(R.drawable.review_filter_up);
                    WrapContentListView listView =
                        (WrapContentListView)listLayout.findViewById(R.id.listView);
                    listView.setOverScrollMode(OVER_SCROLL_NEVER);
                    // A new adapter on every open shows any items that setItemsData changed since
                    // the list was last opened.
                    FilterAdapter adapter = new FilterAdapter(getContext(), items);
                    listView.setAdapter(adapter);
                    listLayout.setVisibility(View.VISIBLE);
                }
                else {
                    arrowImage.setImageResource(R.drawable.review_filter_down);
                    listLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * 设置下拉条目数据源.
     * 
     * @param list 参数
     */
    public void setItemsData(ArrayList<String> list) {
        // The list must hold at least one string, since get(0) throws on an empty list. For
        // ["All", "Good", "Bad"], the text shows All and items becomes [Good, Bad].
        selectedText.setText(list.get(0));
        items.clear();
        items.addAll(list);
        // This is the index overload of remove, which drops the copy of the first entry now shown
        // as the selection.
        items.remove(0);
    }
    
    /**
     * 设置下拉item点击监听事件.
     * 
     * @param listener 参数
     */
    public void setDropDownItemClickListener(DropDownItemClickListener listener) {
        // The listener is only stored here; the interface declares no methods, so nothing is ever
        // called on it.
        this.itemClickListener = listener;
    }
    
    /**
     * 定义点击条目的回调事件、目前无实现.
     * 
     */
    public interface DropDownItemClickListener
    {
        
    }
    
    final class FilterAdapter extends BaseAdapter
    {
        
        Context context;
        
        List<String> items;
        
        LayoutInflater inflater;
        
        public FilterAdapter(Context context, List<String> items)
        {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(this.context);
        }
        
        @Override
        public int getCount()
        {
            if (!BaseUtils.isListEmpty(items))
            {
                return items.size();
                
            }
            return 0;
        }
        
        @Override
        public Object getItem(int position)
        {
            // Every position returns null, because getView takes each row's text straight from
            // items.
            return null;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            FilterItemHolder holder;
            // Rows are recycled: a new row is inflated only when none is passed in, and the holder
            // kept in its tag saves repeated findViewById calls.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_drop_down_listview, null);
                holder = new FilterItemHolder();
                holder.layout =
                    (RelativeLayout)convertView.findViewById(R.id.filter_item_layout);
                holder.name =
                    (TextView)convertView.findViewById(R.id.filter_name_tv);
                convertView.setTag(holder);
            }
            else
            {
                holder = (FilterItemHolder)convertView.getTag();
            }

            // The bounds check covers a position outside the current items; such a row is returned
            // without being rebound.
            if (!BaseUtils.isListEmpty(items) && position >= 0
                && position < items.size())
            {
                holder.name.setText(items.get(position));
                // This is final so the click handler shows the text the row had when it was bound.
                final String itemName = items.get(position);
                holder.layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v) {
                        selectedText.setText(itemName);
                        arrowImage.setImageResource(R.drawable.review_filter_down);
                        listLayout.setVisibility(View.GONE);
                    }
                });
            }
            return convertView;
        }
    }
    
    static final class FilterItemHolder
    {
        TextView name;
        
        RelativeLayout layout;
    }
}
