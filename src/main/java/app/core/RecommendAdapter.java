/*
 * Shows recommended products as cards in a RecyclerView. Binding a row turns a CartRecProduct into
 * a RecommendCardBean with its name, image path and price, and tags the row container with the
 * product id and SKU code. The one click listener passed in is set on every container when its
 * holder is created, so it tells rows apart through those tags. A null or empty list gives zero
 * rows.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.bean.RecommendCardBean;
import com.dorbebex.global.cart.entities.CartRecProduct;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.RecommendCardView;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加购推荐商品 Adapter
 */
public final class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;

    List<CartRecProduct> products;

    /** onClick 的监听器 */
    private View.OnClickListener clickListener;

    AdapterCallback callback;

    /**
     * 加购推荐商品 Adapter
     *
     * @param context - Context
     * @param products - list商品
     * @param clickListener - 回调
     */
    public RecommendAdapter(Context context, List<CartRecProduct> products, View.OnClickListener clickListener) {
        this.context = context;
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if (BaseUtils.isListEmpty(products)) {
            return 0;
        }
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                com.dorbebex.global.R.layout.item_cart_recommend, parent, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        // Positions outside the list and null entries return without touching the holder.
        if (BaseUtils.checkListPositionExistence(products, position)) {
            CartRecProduct product = products.get(position);
            if (product == null) {
                return;
            }

            String image = PathUtils.getImageRealPath(product.getPhotoPath(), product.getPhotoName());
            RecommendCardBean cardData = new RecommendCardBean();
            cardData.setName(product.getSkuName());
            cardData.setPhotoPath(image);
            cardData.setTagPhotoPath("");
            cardData.setPriceMode(0);
            // Rounded half up to two places, so 0.125 shows as 0.13 and 12.5 as 12.50.
            BigDecimal oldPrdPrice = new BigDecimal(product.getPrice());
            cardData.setOprice(context.getResources().getString(R.string.pay_icon, CoinUtils.getPayIcon(),
                    oldPrdPrice.setScale(2, BigDecimal.ROUND_HALF_UP)));

            cardData.setTagShow(0);

            // The original price and the current price get the same formatted value.
            cardData.setPrice(context.getResources().getString(R.string.pay_icon,
                    CoinUtils.getPayIcon(), oldPrdPrice.setScale(2, BigDecimal.ROUND_HALF_UP)));

            viewHolder.cardView.setData(cardData);

            long prdId = product.getPrdId();
            String skuCode = product.getSkuCode();
            // The click listener receives this container, so it reads prdId and skuCode back from
            // these tags.
            viewHolder.container.setTag(com.dorbebex.global.R.id.prd_productid, prdId);
            viewHolder.container.setTag(com.dorbebex.global.R.id.prd_skucode, skuCode);
        }
    }

    public final class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendCardView cardView;
        public RelativeLayout container;

        public RecommendViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(com.dorbebex.global.R.id.recommend_prd_ll);
            // Set once per holder rather than on every bind; the per-row tags carry the product
            // identity.
            container.setOnClickListener(clickListener);
            cardView = (RecommendCardView) v.findViewById(com.dorbebex.global.R.id.cart_recommend_card);
        }
    }

    /**
     * Adapter Callback
     */
    public interface AdapterCallback {
        /**
         * 改变时回调
         */
        void onChanged();
    }
}
