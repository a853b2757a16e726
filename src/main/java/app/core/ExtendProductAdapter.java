package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.jallevio.personalcenter.coupons.entities.TcsExtendInfo;

import java.util.List;

/**
 * The service products (extended warranty, care plans) offered for a device: one row each, one of
 * them can be chosen. The listener hears whether a product is chosen, which enables buying.
 */
public final class ExtendProductAdapter extends BaseAdapter {
    /**
     * Told whether a product is chosen.
     */
    public interface AdapterListener {
        void onEnabledChange(boolean enabled);
    }

    public AdapterListener enableListener;
    private final Context context;
    private final List<TcsExtendInfo> products;

    public ExtendProductAdapter(Context context, List<TcsExtendInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public TcsExtendInfo getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_extend_product, parent, false);
        }
        TcsExtendInfo product = getItem(position);
        TextView nameText = view.findViewById(R.id.tv_extend_name);
        TextView priceText = view.findViewById(R.id.tv_extend_price);
        CheckBox selectBox = view.findViewById(R.id.cb_extend_select);
        nameText.setText(product.getSbomName());
        priceText.setText(product.getUnitPrice() == null ? "" : product.getUnitPrice().toPlainString());
        selectBox.setChecked(product.isSelected());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        return view;
    }

    /**
     * Chooses the product at position, or clears the choice when it is the chosen one.
     */
    void select(int position) {
        boolean choose = !products.get(position).isSelected();
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setSelected(choose && i == position);
        }
        notifyDataSetChanged();
        if (enableListener != null) {
            enableListener.onEnabledChange(choose);
        }
    }
}
