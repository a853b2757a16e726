package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.jallevio.personalcenter.coupons.entities.TcsExtendInfo;

import java.util.List;

/**
 * The service products (extended warranty, care plans) offered for a device: one row each, one of
 * them can be chosen. The listener hears whether a product is chosen, which enables buying.
 */
public final class ExtendProductAdapter extends RowAdapter<TcsExtendInfo> {
    /**
     * Told whether a product is chosen.
     */
    public interface AdapterListener {
        void onEnabledChange(boolean enabled);
    }

    public AdapterListener enableListener;
    private final List<TcsExtendInfo> products;

    public ExtendProductAdapter(Context context, List<TcsExtendInfo> products) {
        super(context, R.layout.item_extend_product);
        this.products = products;
    }

    @Override
    protected List<TcsExtendInfo> rows() {
        return products;
    }

    @Override
    protected void bindRow(View view, TcsExtendInfo product, final int position) {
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
