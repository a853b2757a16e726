/*
 * RecyclerView adapter that shows each RelatedProductNew as a RecommendCardView card. Each
 * holder's outer layout gets the caller's click listener once, at creation. Each bind stores the
 * product id, sbom code and name on that layout as tags, so the listener can tell the tapped
 * product from the clicked view. The card's image path, name and one price text are packed into a
 * RecommendCardBean.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.entities.RelatedProductNew;
import com.android.vmalldata.bean.RecommendCardBean;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.RecommendCardView;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.List;

public final class RelatedProductAdapter extends RecyclerView.Adapter {

    final class RelatedProductViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cardLayout;
        RecommendCardView card;

        private RelatedProductViewHolder(View view) {
            super(view);
            // One listener is shared by all rows; which product a row holds is known only from the
            // tags set in onBindViewHolder.
            cardLayout = view.findViewById(R.id.recommend_prd_ll);
            cardLayout.setOnClickListener(clickListener);
            card = view.findViewById(R.id.prd_recommend_card);
        }
    }

    /**
     * 商品列表
     */
    List<RelatedProductNew> products;
    private Context context;
    private final View.OnClickListener clickListener;

    RelatedProductAdapter(Context context, View.OnClickListener clickListener, List<RelatedProductNew> products) {
        this.context = context;
        this.clickListener = clickListener;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // A null or empty product list yields zero rows.
        return BaseUtils.isListEmpty(products) ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prd_recommend_item, parent, false);
        return new RelatedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedProductViewHolder relatedProductViewHolder = (RelatedProductViewHolder) holder;
        // Binding is skipped for positions outside the list and for null items.
        if (BaseUtils.checkListPositionExistence(products, position)) {
            RelatedProductNew relatedProductNew = products.get(position);
            if (relatedProductNew != null) {
                // The image root path and the product's default image path are joined without
                // adding any separator.
                StringBuilder picPathStringBuilder = new StringBuilder(PathUtils.getImageRootPath());
                picPathStringBuilder.append(relatedProductNew.getDefaultImgPath());
                RecommendCardBean cardBean = new RecommendCardBean();
                cardBean.setPriceMode(0);
                cardBean.setTagShow(0);
                cardBean.setTagPhotoPath("");
                cardBean.setPhotoPath(picPathStringBuilder.toString());
                cardBean.setName(relatedProductNew.getProductName());
                // The purchase price is used unless its string form is "0". In that case the list
                // price is tried, and if that is "0" too, the without_price text is shown.
                String priceValue = String.valueOf(relatedProductNew.getPurchasePrice());
                if (priceValue.equals("0")) {
                    priceValue = String.valueOf(relatedProductNew.getPrice());
                }
                String price;
                if (priceValue.equals("0")) {
                    price = context.getString(R.string.without_price);
                } else {
                    // Otherwise the text is parsed as a double and formatted by CoinUtils with the
                    // pattern "######.##".
                    price = CoinUtils.getCoin(Double.parseDouble(priceValue), "######.##");
                }
                cardBean.setPrice(price);
                // The same text is given as both the price and the original price.
                cardBean.setOprice(price);
                Long productID = relatedProductNew.getProductID();
                String sbomCode = relatedProductNew.getSbomCode();
                // Tags are rewritten on every bind because holders are recycled across products.
                relatedProductViewHolder.cardLayout
                        .setTag(R.id.prd_productid, productID);
                relatedProductViewHolder.cardLayout
                        .setTag(R.id.prd_sbomcode, sbomCode);
                relatedProductViewHolder.cardLayout
                        .setTag(R.id.prd_name, relatedProductNew.getProductName());
                relatedProductViewHolder.card.setData(cardBean);
            }
        }
    }
}
