/*
 * Binds the product step's products into rows and reports box changes through the caller's
 * checkListener, which receives the box with its product as a tag. Each bind rebuilds the row's
 * sub product views from scratch. A change of a main box re-binds every row, so the sub product
 * boxes follow the updated selected flags.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.order.entities.RmaProduct;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The products of the product step of the return form, each with a check box (its product is
 * the box's rma_req_list_prd tag) and its sub products below it with their own boxes. While
 * repairFlag (the whole order) is set, the boxes show the choice but cannot be changed. For apply
 * types other than "1" only returnable sub products can be chosen.
 */
public final class RmaChooseAdapter extends RecyclerView.Adapter<RmaChooseAdapter.Holder> {
    private final Activity activity;
    private final List<RmaProduct> products;
    private final CompoundButton.OnCheckedChangeListener checkListener;
    private final String stepType;
    /**
     * Read only while binding, so a change takes effect once the rows are bound again, for example
     * after notifyDataSetChanged.
     */
    public boolean repairFlag;

    public RmaChooseAdapter(Activity activity, List<RmaProduct> products,
            CompoundButton.OnCheckedChangeListener checkListener, boolean repairFlag, String stepType) {
        this.activity = activity;
        this.products = products;
        this.checkListener = checkListener;
        this.repairFlag = repairFlag;
        this.stepType = stepType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.rma_choose_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RmaProduct product = products.get(position);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire that listener with the previous product.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setTag(R.id.rma_req_list_prd, product);
        holder.checkBox.setChecked(product.selected);
        holder.checkBox.setEnabled(!repairFlag);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkListener.onCheckedChanged(buttonView, isChecked);
                // A parent's box also sets its sub products' boxes.
                notifyDataSetChanged();
            }
        });
        holder.nameView.setText(product.getProductName());
        // A null quantity or price shows as empty text; a quantity of 3 shows as x3.
        holder.quantityView.setText(product.getQuantity() == null ? "" : "x" + product.getQuantity());
        holder.priceView.setText(product.price == null ? "" : CoinUtils.getCoin(product.price.doubleValue(), "#,##0.00"));
        ImageUtils.bindRadiusImage(holder.imageView, product.imageUrl, true);
        // A recycled holder still contains the previous product's sub rows, so they are removed
        // before new ones are inflated.
        holder.subLayout.removeAllViews();
        if (product.subProducts != null) {
            for (RmaProduct sub : product.subProducts) {
                View row = LayoutInflater.from(activity).inflate(R.layout.rma_choose_sub_product_item, holder.subLayout, false);
                CheckBox subBox = row.findViewById(R.id.sub_prd_cb);
                subBox.setTag(R.id.rma_req_list_prd, sub);
                subBox.setChecked(sub.selected);
                // With repairFlag clear and apply type "2", a sub product that is not returnable
                // is shown disabled; apply type "1" enables every sub box.
                subBox.setEnabled(!repairFlag && ("1".equals(stepType) || sub.isReturnable()));
                // The listener is attached after setChecked, so the initial state does not fire
                // it. Sub boxes call checkListener directly and do not redraw the list.
                subBox.setOnCheckedChangeListener(checkListener);
                TextView subName = row.findViewById(R.id.sub_prd_name_tv);
                subName.setText(sub.getProductName());
                holder.subLayout.addView(row);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return products == null ? 0 : products.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView imageView;
        final TextView nameView;
        final TextView quantityView;
        final TextView priceView;
        final LinearLayout subLayout;

        Holder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.rma_choose_prd_cb);
            imageView = view.findViewById(R.id.rma_choose_prd_iv);
            nameView = view.findViewById(R.id.rma_choose_prd_name_tv);
            quantityView = view.findViewById(R.id.rma_choose_prd_qty_tv);
            priceView = view.findViewById(R.id.rma_choose_prd_price_tv);
            subLayout = view.findViewById(R.id.rma_choose_sub_ll);
        }
    }
}
