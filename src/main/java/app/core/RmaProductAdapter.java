/*
 * Lists each RMA product as one row, with its gift or bundle tag, image, name, quantity, price and
 * return type, and nests a newly inflated child view for every sub product. Rows are recycled
 * through a ViewHolder kept in the view tag, so getView resets every view it may have changed
 * before. A click on a row or on a sub product looks up the product id in baseInfoList to find the
 * display product id, then navigates to the product detail route carrying both ids.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.bean.RmaPhotoVo;
import com.android.order.entities.RmaProduct;
import com.android.vmalldata.bean.review.ProductBaseInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the products of an RMA detail page, each with its bundled sub products.
 */
public final class RmaProductAdapter
        extends BaseContextAdapter {
    /**
     * Kept by reference; getCount treats null as zero rows.
     */
    private List<RmaProduct> rmaProducts;
    /**
     * Maps sbom codes to display product ids. It is public, and each click reads it afresh, so a
     * list assigned after binding still applies. If it is null, a click logs and navigates with an
     * empty prdId.
     */
    public List<ProductBaseInfo> baseInfoList = new ArrayList();

    public RmaProductAdapter(Context context, List<RmaProduct> rmaProducts) {
        super(context);
        this.rmaProducts = rmaProducts;
    }

    @Override
    public final int getCount() {
        if (rmaProducts == null) {
            return 0;
        }
        return rmaProducts.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View itemView;
        String tagText;
        // A new row is inflated and its views looked up once; recycled rows take the holder from
        // the tag, which works because every row uses this one layout.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = View.inflate(context, R.layout.rma_detail_products_item, null);
            viewHolder.itemLayout = itemView.findViewById(R.id.rma_detail_product_item_layout);
            viewHolder.imageView = itemView.findViewById(R.id.rma_detail_product_img);
            viewHolder.tagView = itemView.findViewById(R.id.rma_detail_product_tag);
            viewHolder.nameView = itemView.findViewById(R.id.rma_detail_product_name);
            viewHolder.quantityView = itemView.findViewById(R.id.rma_detail_product_quantity);
            viewHolder.desView = itemView.findViewById(R.id.rma_detail_product_des);
            viewHolder.priceView = itemView.findViewById(R.id.rma_detail_product_price);
            viewHolder.dividingLine = itemView.findViewById(R.id.rma_detail_dividing_line);
            viewHolder.childLayout = itemView.findViewById(R.id.child_item_layout);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // An empty list or an out-of-range position returns the row without binding it.
        if (!BaseUtils.isListEmpty(rmaProducts)
                && position >= 0
                && position < rmaProducts.size()) {
            // Reset to visible first, because a recycled row may carry a hidden divider.
            viewHolder.dividingLine.setVisibility(View.VISIBLE);
            // The flag decides whether the last or the first item goes without a divider.
            if (SiteNameTable.hideLastDivider) {
                if (position == rmaProducts.size() - 1) {
                    viewHolder.dividingLine.setVisibility(View.GONE);
                }
            }else {
                if(position == 0){
                    viewHolder.dividingLine.setVisibility(View.GONE);
                }
            }

            RmaProduct rmaProduct = rmaProducts.get(position);
            String statusCode = rmaProduct.statusCode;
            TextView tagView = viewHolder.tagView;
            // Status "G" gets the gift tag and "P" the bundle tag; any other code, null included,
            // gets empty text.
            if (TextUtils.equals("G", statusCode)) {
                tagView.setBackground(context.getResources().getDrawable(R.drawable.product_gift_shape));
                tagView.setTextColor(context.getResources().getColor(R.color.order_detail_gift_tag_text));
                tagText = context.getString(R.string.order_detail_product_tag_gift);
            } else if (TextUtils.equals("P", statusCode)) {
                tagView.setBackground(context.getResources().getDrawable(R.drawable.product_bundle_shape));
                tagView.setTextColor(context.getResources().getColor(R.color.rma_request_bundle_text_color));
                tagText = context.getString(R.string.order_detail_product_tag_bundle);
            } else {
                tagText = "";
            }
            UIUtils.setContentAndVisibility(viewHolder.tagView, tagText);
            viewHolder.nameView.setText(rmaProduct.returnRemark);
            viewHolder.quantityView.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.product_quantity_prefix), rmaProduct.serialNo));

            RmaPhotoVo photos = rmaProduct.photos;
            // Clearing the drawable when there are no photos keeps a recycled row from showing the
            // previous product's image.
            if (photos != null) {
                ImageUtils.bindRadiusImage(viewHolder.imageView, PathUtils.getImageRealPath(photos.originUrl, photos.thumbUrl), true);
            } else {
                viewHolder.imageView.setImageDrawable(null);
            }

            // A null price hides the view rather than showing zero.
            if (rmaProduct.price != null) {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                viewHolder.priceView.setText(CoinUtils.getCoin(rmaProduct.price.doubleValue(), "#######.##"));
            } else {
                viewHolder.priceView.setVisibility(View.GONE);
            }

            viewHolder.desView.setText(rmaProduct.returnType);
            // Old child views are removed and the container is hidden before rebuilding, so a
            // recycled row never keeps another item's sub products. The container becomes visible
            // again only if at least one sub product exists.
            viewHolder.childLayout.removeAllViews();
            viewHolder.childLayout.setVisibility(View.GONE);
            List<RmaProduct> list = rmaProduct.subProducts;
            if (!BaseUtils.isListEmpty(list)) {
                // A fresh child view is inflated for each sub product on every bind; child views
                // are not recycled.
                for (int i = 0; i < list.size(); i++) {
                    final RmaProduct product = list.get(i);
                    ViewGroup childLayout = viewHolder.childLayout;
                    childLayout.setVisibility(View.VISIBLE);
                    View childView = View.inflate(context, R.layout.rma_detail_listview_child_item, null);
                    ImageView image = childView.findViewById(R.id.rma_prd_iv);
                    TextView bundleTv = childView.findViewById(R.id.rma_prd_bundle_tv);
                    TextView nameTv = childView.findViewById(R.id.rma_prd_name_tv);
                    TextView quantityTv = childView.findViewById(R.id.rma_prd_qty_tv);
                    TextView priceTv = childView.findViewById(R.id.rma_prd_price_tv);
                    TextView desTv = childView.findViewById(R.id.rma_prd_attr_tv);
                    LinearLayout honorcareLayout = childView.findViewById(R.id.honor_care_layout);
                    // Each sub product's photos must be non-null here, since its fields are read
                    // directly.
                    ImageUtils.bindRadiusImage(image, PathUtils.getImageRealPath(product.photos.originUrl, "142_142_", product.photos.thumbUrl), true);
                    // Status "G" shows the bundle label view; any other status hides it.
                    if (TextUtils.equals("G", product.statusCode)) {
                        bundleTv.setVisibility(View.VISIBLE);
                    } else {
                        bundleTv.setVisibility(View.GONE);
                    }
                    // Returnable sub products show the care layout in place of the return type
                    // text, so only one of the two is visible.
                    if (product.isReturnable()) {
                        honorcareLayout.setVisibility(View.VISIBLE);
                        desTv.setVisibility(View.GONE);
                    } else {
                        honorcareLayout.setVisibility(View.GONE);
                        desTv.setVisibility(View.VISIBLE);
                        desTv.setText(product.returnType);
                    }
                    nameTv.setText(product.returnRemark);
                    quantityTv.setText(context.getString(R.string.product_quantity_prefix, product.serialNo));
                    // Each child gets its own listener holding its product, so the click opens
                    // that sub product rather than the parent row.
                    childView.setOnClickListener(new MyOnClickListener(product));

                    if (product.price != null) {
                        priceTv.setVisibility(View.VISIBLE);
                        priceTv.setText(CoinUtils.getCoin(product.price.doubleValue(), "#######.##"));
                    } else {
                        priceTv.setVisibility(View.GONE);
                    }
                    childLayout.addView(childView);
                }
            }

            // Captured as final for the listener; each bind sets a new listener, so a recycled row
            // opens the product it was last bound to.
            final String productId = rmaProduct.productId;
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays empty when no entry matches or the list is null; the route still
                    // opens, with only skuCode naming the product.
                    String disPrdId = "";
                    if (baseInfoList != null) {
                        Iterator<ProductBaseInfo> iterator = baseInfoList.iterator();
                        while (iterator.hasNext()) {
                            ProductBaseInfo baseInfo = iterator.next();
                            // The first matching sbom code wins; getSbomCode must not return null,
                            // or equals throws.
                            if (baseInfo.getSbomCode().equals(productId)) {
                                disPrdId = baseInfo.getDisPrdId();
                                break;
                            }
                        }
                    } else {
                        LogMaker.getInstance().logDebug("RmaDetailProductAdapter", "got sbomList null");
                    }

                    VMPostcard postcard = new VMPostcard("/product/productdetail");
                    postcard.extras.putString("prdId", disPrdId);
                    postcard.extras.putString("skuCode", productId);
                    RouterNavigator.navigate(context, postcard);
                }
            });

        }
        return itemView;
    }

    /**
     * Opens the detail page of a sub product.
     */
    private class MyOnClickListener
            implements View.OnClickListener {
        /**
         * The sub product whose id is looked up and sent when this listener fires.
         */
        private RmaProduct product;

        public MyOnClickListener(RmaProduct product) {
            this.product = product;
        }

        @Override
        public void onClick(View view) {
            // Same lookup and navigation as the row click, but keyed on the sub product's id.
            String disPrdId = "";
            if (baseInfoList != null) {
                Iterator<ProductBaseInfo> iterator = baseInfoList.iterator();
                while (iterator.hasNext()) {
                    ProductBaseInfo baseInfo = iterator.next();
                    if (baseInfo.getSbomCode().equals(product.productId)) {
                        disPrdId = baseInfo.getDisPrdId();
                        break;
                    }
                }
            } else {
                LogMaker.getInstance().logDebug("RmaDetailProductAdapter", "got sbomList null");
            }
            VMPostcard gotoPageByCode = new VMPostcard("/product/productdetail");
            gotoPageByCode.extras.putString("prdId", disPrdId);
            gotoPageByCode.extras.putString("skuCode", product.productId);
            RouterNavigator.navigate(context, gotoPageByCode);

        }
    }

    /**
     * Views found once per inflated row and stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    private static final class ViewHolder {
        TextView desView;
        TextView nameView;
        TextView priceView;
        TextView quantityView;
        TextView tagView;
        ViewGroup itemLayout;
        ViewGroup childLayout;
        ImageView imageView;
        View dividingLine;
    }
}
