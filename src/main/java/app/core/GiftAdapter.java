/*
 * Adapts a list of GiftInfo into square image cells for an AbsListView. When no recycled view is
 * given, getView builds a 30 dp ImageView with 2 dp padding and a border background and keeps a
 * ViewHolder in its tag. It then binds the gift's image path into that view. getCount, getItem and
 * getItemId all index into the same gifts list, which the adapter holds by reference.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.List;

/**
 * 礼物图片适配器.
 */
public final class GiftAdapter extends BaseAdapter {

    /**
     * ViewHolder.
     *
     */
    static final class ViewHolder {

        /**
         * imageView .
         */
        ImageView image;

        private ViewHolder() {

        }
    }

    /**
     * 礼物列表.
     */
    List<GiftInfo> gifts;

    /**
     * 上下文.
     */
    private Context context;

    /**
     * 构造函数.
     *
     * @param context  上下文
     * @param giftList 礼物列表
     */
    GiftAdapter(final Context context, final List<GiftInfo> giftList) {
        // The list is stored as passed, not copied, so later changes to it show up on the next
        // getCount or getView.
        this.gifts = giftList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.gifts.size();
    }

    /**
     * 重写.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // The ImageView is itself the cell view and its tag carries the holder, so a recycled
        // convertView must have come from this adapter.
        if (convertView == null) {
            holder = new ViewHolder();
            holder.image = new ImageView(this.context);

            int size = UIUtils.dpToPx(this.context, 30.0F);
            holder.image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int padding = UIUtils.dpToPx(this.context, 2.0F);
            holder.image.setPadding(padding, padding, padding, padding);

            holder.image.setBackgroundResource(R.drawable.gift_border);
            view = holder.image;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        GiftInfo giftInfo = null;
        if (BaseUtils.checkListPositionExistence(this.gifts, position)) {
            giftInfo = this.gifts.get(position);
        }
        ImageUtils.bindImage(holder.image,
                PathUtils.getImageRealPath(giftInfo.getPhotoPath(), giftInfo.getPhotoName()), true);
        return view;
    }

    @Override
    public Object getItem(final int position) {
        // A position outside the list yields null instead of an exception.
        if (BaseUtils.checkListPositionExistence(this.gifts, position)) {
            return this.gifts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are the positions themselves, so they do not stay attached to an item when the list
        // changes.
        return position;
    }

}
