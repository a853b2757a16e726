/*
 * Feeds the return list from dataList, reusing row views through a ViewHolder kept as each row's
 * plain tag. getView sets the keyed tags that locate a row, then refreshItem fills it. refreshItem
 * can also be called alone with a row's holder to redraw that row. One actionListener is shared by
 * every row's action button, which tells rows apart by its tags.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.bean.RmaBaseInfoVO;
import com.android.order.entities.RmaProduct;
import com.android.order.entities.RmaStatus;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

/**
 * Rows of the return list: the request number, its state, the date and the first product. A
 * request whose state allows it gets an action button (cancel); the button carries the row, its
 * position, the request number and the apply type as tags for the screen's listener.
 */
public final class RmaListAdapter extends BaseAdapter {
    private final Context context;
    public final List<RmaBaseInfoVO> dataList;
    private final View.OnClickListener actionListener;

    public RmaListAdapter(Context context, List<RmaBaseInfoVO> dataList, View.OnClickListener actionListener) {
        this.context = context;
        this.dataList = dataList;
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // New rows are inflated with no parent and their views looked up once; reused rows
            // take the holder back from their tag.
            convertView = View.inflate(context, R.layout.rma_list_item, null);
            holder = new ViewHolder();
            holder.rmaNoView = convertView.findViewById(R.id.rma_list_item_no);
            holder.statusView = convertView.findViewById(R.id.rma_list_item_status);
            holder.timeView = convertView.findViewById(R.id.rma_list_item_time);
            holder.productImage = convertView.findViewById(R.id.rma_list_item_img);
            holder.productName = convertView.findViewById(R.id.rma_list_item_name);
            holder.productDes = convertView.findViewById(R.id.rma_list_item_des);
            holder.actionButton = convertView.findViewById(R.id.rma_list_item_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The keyed tags are rewritten on every call because a recycled view may now stand at
        // another position.
        convertView.setTag(R.id.rma_list_item_view, convertView);
        convertView.setTag(R.id.rma_list_item_position, position);
        holder.actionButton.setTag(R.id.rma_list_item_view, convertView);
        refreshItem(holder, position);
        return convertView;
    }

    /** Binds one row from dataList; also used to redraw a single row after a cancel. */
    public void refreshItem(ViewHolder holder, int position) {
        // A null holder or a position outside dataList, for example after the list shrank, leaves
        // the row unchanged.
        if (holder == null || !BaseUtils.checkListPositionExistence(dataList, position)) {
            return;
        }
        RmaBaseInfoVO vo = dataList.get(position);
        holder.rmaNoView.setText(vo.rmaNo);
        holder.timeView.setText(CommonUtils.getCustomizedTimeText(context, vo.createTime));
        RmaStatus.CODE code = RmaStatus.CODE.fromCode(vo.status);
        // Apply types 1 and 3 use the status title, and any other type, such as 2, uses the
        // secondary title. A status that RmaStatus does not know shows its raw text.
        boolean isReturn = vo.applyType == 1 || vo.applyType == 3;
        if (code != null) {
            holder.statusView.setText(context.getString(isReturn ? code.titleResId : code.secondaryTitleResId));
        } else {
            holder.statusView.setText(vo.status);
        }
        List<RmaProduct> products = vo.products;
        // Only the first product is shown; an empty or null list blanks the name and description.
        if (!BaseUtils.isListEmpty(products)) {
            RmaProduct first = products.get(0);
            holder.productName.setText(first.getProductName());
            // returnType is checked only for null, so an empty returnType shows as empty text
            // rather than falling back to the colour name.
            holder.productDes.setText(first.returnType == null ? first.getColorName() : first.returnType);
            ImageUtils.bindRadiusImage(holder.productImage, first.imageUrl, true);
        } else {
            holder.productName.setText("");
            holder.productDes.setText("");
        }
        // Hidden when the status is unknown or not actionable. The tags below are still set on
        // every bind, so a recycled button never carries another row's request.
        holder.actionButton.setVisibility(code != null && code.actionable ? View.VISIBLE : View.GONE);
        holder.actionButton.setTag(R.id.rma_list_item_position, position);
        holder.actionButton.setTag(R.id.rma_code, vo.rmaNo);
        holder.actionButton.setTag(R.id.rma_apply_type, vo.applyType);
        holder.actionButton.setOnClickListener(actionListener);
    }

    /**
     * The fields are package-visible and filled in getView; refreshItem expects all of them to be
     * non-null.
     */
    public static final class ViewHolder {
        TextView rmaNoView;
        TextView statusView;
        TextView timeView;
        ImageView productImage;
        TextView productName;
        TextView productDes;
        TextView actionButton;
    }
}
