/*
 * Feeds a list of image URLs to an adapter view as an endlessly repeating gallery. With two or
 * more items, getCount reports Integer.MAX_VALUE and getItem and getView map each position back
 * with position % itemCount, so scrolling wraps around; one item gives a single page. itemCount is
 * captured once in the constructor, so it does not follow later changes to the list. Each row is
 * inflated once, sized to a square of the smaller screen side, and reused through its ViewHolder
 * tag.
 */
package app.core;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {
    List<String> items;
    int itemCount;
    private Activity activity;

    public GalleryAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
        if (this.items != null) {
            itemCount = this.items.size();
        }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver param) {
        // Null observers are ignored rather than passed to the base class.
        if (param != null) {
            super.unregisterDataSetObserver(param);
        }
    }

    @Override
    public final int getCount() {
        // A count of 0 for a null or empty list means no positions are requested, so the modulo by
        // an itemCount of 0 is not reached.
        if (items == null || items.size() == 0) {
            return 0;
        } else if (1 == items.size()) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position % this.itemCount);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the raw position, not the wrapped index, so repeated images get distinct ids.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        // For example, with 3 items position 7 maps to index 1.
        final int virtualPosition = position % this.itemCount;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_gallery_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.product_gallery_iv);
            int screenWidth = com.android.vmalldata.utils.UIUtils.screenWidth(activity);
            int screenHeight = com.android.vmalldata.utils.UIUtils.screenHeight(activity);
            // On a 1080 by 2340 screen each image becomes 1080 by 1080.
            int minSize = Math.min(screenWidth, screenHeight);
            viewHolder.image.setLayoutParams(
                    new android.widget.LinearLayout.LayoutParams(minSize, minSize));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binds only when the wrapped index exists in the current list.
        if (BaseUtils.checkListPositionExistence(items, virtualPosition)) {
            ImageUtils.bindImageForBanner(viewHolder.image, items.get(virtualPosition), true,
                    ImageView.ScaleType.FIT_CENTER);
        }

        return convertView;
    }

    static final class ViewHolder {
        ImageView image;
    }

}
