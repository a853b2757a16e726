/*
 * Drives a horizontal RecyclerView of related products inside relatedLayout, whose views are set
 * on the public fields from outside before setProducts is called. setProducts hides the row for a
 * null or empty list. Otherwise it creates the adapter and layout manager once and copies the
 * given products into the adapter's own list. Each bound row shows the name, plain price and
 * image, and a tap opens that product by id and sbom code through JumpActivityUtils.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.entities.RelatedProductNew;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The related-products row of the product page: a horizontal list of products that open their
 * own product page when tapped. The row is hidden while there are none.
 */
public final class RelatedProductsHolder implements Releasable {
    private BasicEvalFragment fragment;
    public ViewStub viewStub;
    public LinearLayout relatedLayout;
    public RecyclerView recyclerView;
    public RelatedAdapter adapter;

    public RelatedProductsHolder(BasicEvalFragment fragment) {
        this.fragment = fragment;
    }

    public void setProducts(List<RelatedProductNew> products) {
        // Until both views are set, calls are ignored and the products are not kept.
        if (relatedLayout == null || recyclerView == null) {
            return;
        }
        if (BaseUtils.isListEmpty(products)) {
            relatedLayout.setVisibility(View.GONE);
            return;
        }
        relatedLayout.setVisibility(View.VISIBLE);
        // The adapter is made only once; after release sets it to null, the next non-empty call
        // builds a new adapter and a new layout manager.
        if (adapter == null) {
            adapter = new RelatedAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        // Clearing and refilling keeps the adapter's own list, so later changes to the caller's
        // list do not reach the rows until setProducts is called again.
        adapter.products.clear();
        adapter.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
        fragment = null;
        adapter = null;
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.related_prd_image);
            name = itemView.findViewById(R.id.related_prd_name);
            price = itemView.findViewById(R.id.related_prd_price);
        }
    }

    final class RelatedAdapter extends RecyclerView.Adapter<ItemHolder> {
        final List<RelatedProductNew> products = new ArrayList<>();

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_product_item, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final RelatedProductNew product = products.get(position);
            holder.name.setText(product.getProductName());
            // A null price shows as empty text instead of failing on toPlainString.
            holder.price.setText(product.getPrice() == null ? "" : product.getPrice().toPlainString());
            ImageUtils.bindImage(holder.image, product.getDefaultImgPath(), true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null product id becomes an empty string rather than the text "null" that
                    // String.valueOf would give for a null object.
                    String prdId = product.getProductID() == null ? "" : String.valueOf(product.getProductID());
                    JumpActivityUtils.startActivityByPrdId(v.getContext(), prdId, product.getSbomCode());
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
