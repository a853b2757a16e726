/*
 * Adapts an order's products into read-only summary rows for an Android list, with the first
 * list's products shown first and the second list's after them. getView maps a position to one of
 * the two lists, binds the row through a recycled ViewHolder and rebuilds the nested child rows in
 * the holder's giftBundle. Those child rows are services, sub-order items and gifts, built by
 * addSubItems, bindGiftRow, addSubOrderItems, addGiftViews and bindGifts. Each helper appends to
 * the same LinearLayout, so the order of their calls sets the visual order. The price-pending
 * display depends on state fixed in the constructor (priceDefinite and priceStatus), shared by
 * every row.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.GiftVO;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmallpay.R;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 订单商品摘要列表adapter
 */
public final class OrderSummaryAdapter extends BaseContextAdapter {
    /**
     * Main product list; it fills positions 0 to size minus 1, and a null list counts as zero
     * rows.
     */
    private List<SingleProductVO> products;
    /**
     * Second product list, placed after the main list; position minus primaryCount indexes into
     * it.
     */
    private List<SingleProductVO> extraProducts;
    /**
     * Defaults to true, so the pending-price text can only appear when the order's first product
     * reports false.
     */
    private boolean priceDefinite = true;
    /**
     * Row counts of the two lists, recomputed at the start of every getView call so the divider
     * check uses the current list sizes.
     */
    private int primaryCount;
    private int extraCount;
    private OrderUtils confirmHelper;
    /** 作为判断一口价是不是尚未确定标签 **/
    private int priceStatus = -1;

    /**
     * Keeps references to both lists as passed, and reads price definiteness once from the order's
     * first product rather than per row.
     */
    public OrderSummaryAdapter(Context context, ConfirmVO order,
            List<SingleProductVO> extraProducts, List<SingleProductVO> products, int status) {
        super(context);
        this.extraProducts = extraProducts;
        this.products = products;
        confirmHelper = new OrderUtils(context);

        // When the order has no first product, priceDefinite keeps its true default and the
        // pending-price branch in getView can never run.
        if (OrderUtils.getFirstProduct(order) != null) {
            priceDefinite = OrderUtils.getFirstProduct(order).isPriceDefinite();
        }

        // Replaces the -1 initial value with the caller's status; getView compares it against 4
        // together with priceDefinite.
        priceStatus = status;
    }

    /**
     * Returning false for every position makes all rows unselectable and unclickable in the
     * hosting list.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        // The row total comes from countItems on both lists; getView's index mapping assumes this
        // total equals the main list size plus the second list size.
        return countItems(products, extraProducts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds one summary row. The view is inflated once and its subviews are cached in a
        // ViewHolder stored as the view's tag. Every visibility and text is set again on each call
        // because a recycled view still shows the previous row's state.
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout's root layout params are not applied
            // against the list.
            convertView = View.inflate(context, R.layout.order_summary_item, null);

            holder.name = (TextView) convertView.findViewById(R.id.prd_name);
            holder.description = (TextView) convertView.findViewById(R.id.prd_des);
            holder.quantity = (TextView) convertView.findViewById(R.id.prd_qty);
            holder.image = (ImageView) convertView.findViewById(R.id.prd_img);
            holder.price = (TextView) convertView.findViewById(R.id.prd_price);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.prd_originalPrice);
            holder.tag = (TextView) convertView.findViewById(R.id.prd_tag);
            holder.invalidLabel = (TextView) convertView.findViewById(R.id.product_invalid_tv);
            holder.giftBundle = (LinearLayout) convertView
                    .findViewById(R.id.order_confirm_gift_bundle_stub);
            holder.lineImage = (ImageView) convertView.findViewById(R.id.line_iv);
            holder.copyTax = (TextView) convertView.findViewById(R.id.copy_tax);
            holder.ecoTax = (TextView) convertView.findViewById(R.id.eco_tax);
            
            holder.careLabel1 = (TextView) convertView.findViewById(R.id.honor_care_label1);
            holder.careLabel2 = (TextView) convertView.findViewById(R.id.honor_care_label2);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recomputed here because the divider check at the end of this method needs both counts
        // even when position falls in the second list.
        primaryCount = products == null ? 0 : products.size();
        extraCount = extraProducts == null ? 0 : extraProducts.size();

        // Main-list branch. Example: with 3 main products, positions 0 to 2 land here and position
        // 3 falls through to the second list.
        if (products != null && products.size() - 1 >= position) {// 主商品列表
            SingleProductVO product = products.get(position);

            List<SingleProductVO> gifts = product.getSubOrderItemVOs();
            // Collects the product's service items in a fixed order: extended warranty, then
            // accident insurance, then care services. addSubItems renders them in this order.
            List<SingleProductVO> partOrders = new ArrayList<SingleProductVO>();
            if (!BaseUtils.isListEmpty(product.getExtendList())) {// 添加延保、意外险、免费保修服务数据
                partOrders.addAll(product.getExtendList());
            }
            if (!BaseUtils.isListEmpty(product.getAccidentList())) {
                partOrders.addAll(product.getAccidentList());
            }
            if (!BaseUtils.isListEmpty(product.getCareUList())) {
                partOrders.addAll(product.getCareUList());
            }

            // The main-list branch shows the tag and hides both care labels. The second-list
            // branch sets these the other way, so both assignments are needed for recycled views.
            holder.tag.setVisibility(View.VISIBLE);
            holder.careLabel1.setVisibility(View.GONE);
            holder.careLabel2.setVisibility(View.GONE);
            holder.name.setText(product.getName());
            TextView description = holder.description;
            String prdAttr = product.getPrdAttr();
            if (!TextUtils.isEmpty(prdAttr)) {
                description.setVisibility(View.VISIBLE);
                description.setText(prdAttr);
            }
            else {
                description.setVisibility(View.GONE);
            }

            holder.quantity.setText(product.getQuantity());
            ImageUtils.bindRadiusImage(holder.image, PathUtils.getImageRealPath(
                    product.getPhotoPath(), product.getPhotoName()), false);

            // 倘若一口价没有结果，则显示“尚待定价”
            if (priceStatus == 4
                    && priceDefinite == false) {
                holder.price.setText(context.getResources().getString(R.string.order_confirm_price_pending));
                holder.originalPrice.setVisibility(View.GONE);
            }
            else {// 其他情况，则直接显示价格
                bindPriceViews(holder.price, holder.originalPrice, product.getSkuPrice(),
                        product.getOrderPrice());
            }

            // 增加标签
            TaxViewUtils.showStatus(context, holder.invalidLabel, product.getDisableStatus());

            // 添加赠品
            holder.giftBundle.removeAllViews();
            // Clearing and hiding first means a product with no services, sub-items or gifts
            // leaves the container hidden. Every helper below makes it visible again as soon as it
            // appends a row.
            holder.giftBundle.setVisibility(View.GONE);
            // 增加延保、免费保修服务、意外保险三种服务小件的展示
            addSubItems(partOrders, holder, product);

            // 增加礼包小件的展示
            for (int p = 0; p < gifts.size(); p++) {
                SingleProductVO gift = gifts.get(p);
                holder.giftBundle.setVisibility(View.VISIBLE);
                View bundle = LayoutInflater.from(context).inflate(R.layout.place_order_gift_stub,
                        null);
                // Sub-order item rows hide the gift tag; only rows built by addGiftViews set it.
                bundle.findViewById(R.id.order_detail_gift_tag).setVisibility(View.GONE);

                TextView name = (TextView) bundle.findViewById(R.id.order_detail_gift_name);
                name.setText(gift.getName());
                TextView quantity = (TextView) bundle.findViewById(R.id.order_detail_gift_quantity);
                quantity.setText(gift.getQuantity());

                TextView des = (TextView) bundle.findViewById(R.id.order_detail_gift_des);
                String giftAttr = gift.getPrdAttr();
                if (!TextUtils.isEmpty(giftAttr)) {
                    des.setVisibility(View.VISIBLE);
                    des.setText(giftAttr);
                }
                else {
                    des.setVisibility(View.GONE);
                }

                TextView price = (TextView) bundle.findViewById(R.id.order_detail_gift_price);
                TextView originalPrice = (TextView) bundle
                        .findViewById(R.id.order_detail_gift_original_price);
                TextView eco_tax = (TextView) bundle.findViewById(R.id.eco_tax);
                TextView copy_tax = (TextView) bundle.findViewById(R.id.copy_tax);

                // Tax labels for the sub-item are bound from its own copy-tax data, independent of
                // the main product's tax views.
                ProductLabelBinder.updateTaxViews(gift.getCopyTaxes(), copy_tax, eco_tax);

                bindPriceViews(price, originalPrice, gift.getSkuPrice(), gift.getOrderPrice());

                // Resets to horizontal before testing, since a recycled view may have been
                // switched to vertical. The vertical layout applies only when priceLengthIsTooLong
                // accepts both price strings with 8 as its third argument.
                UIUtils.setHorizontalLayout(context, price, originalPrice);
                // Objects.toString with a null default passes null rather than the text "null"
                // when a price is missing.
                if (UIUtils.priceLengthIsTooLong(Objects.toString(gift.getSkuPrice(), null),
                        Objects.toString(gift.getOrderPrice(), null), 8)) {
                    UIUtils.setVerticalLayout(context, price, originalPrice);
                }

                RelativeLayout priceLayout = (RelativeLayout) bundle
                        .findViewById(R.id.gift_price_layout);
                // The whole price area is hidden only when both prices are null; a single price is
                // enough to keep it visible.
                if (gift.getSkuPrice() == null && gift.getOrderPrice() == null) {
                    priceLayout.setVisibility(View.GONE);
                }
                else {
                    priceLayout.setVisibility(View.VISIBLE);
                }
                
                // 增加标签
                TaxViewUtils.showStatus( context,(TextView) bundle.findViewById(R.id.order_detail_product_invalid_tv), gift.getDisableStatus());
                
                ImageUtils.bindRadiusImage((ImageView) bundle.findViewById(R.id.order_detail_gift_img),
                        PathUtils.getImageRealPath(gift.getPhotoPath(), gift.getPhotoName()), true);
                holder.giftBundle.addView(bundle);

                // The sub-item's gifts are appended right after its row, using the sub-item's
                // quantity as the parent quantity.
                bindGifts(holder, gift.getGiftList(), gift.getQuantity());

            }

            ProductLabelBinder.updateTaxViews(product.getCopyTaxes(), holder.copyTax, holder.ecoTax);

            // The main product's own gifts come last, after all service and sub-order rows.
            bindGifts(holder, product.getGiftList(), product.getQuantity());

            // 主商品价格横竖排
            UIUtils.setHorizontalLayout(context, holder.price, holder.originalPrice);
            // Unlike the child rows, the main row calls toString on both prices directly instead
            // of going through Objects.toString.
            if (UIUtils.priceLengthIsTooLong(products.get(position).getSkuPrice().toString(),
                    products.get(position).getOrderPrice().toString(), 8)) {
                UIUtils.setVerticalLayout(context, holder.price, holder.originalPrice);
            }

        }
        else if (extraProducts != null && (position - primaryCount) < extraProducts.size()) {// 第二个商品列表
            SingleProductVO product = extraProducts.get(position - primaryCount);
            holder.name.setText(product.getName());
            TextView description = holder.description;
            String prdAttr = product.getPrdAttr();
            if (!TextUtils.isEmpty(prdAttr)) {
                description.setVisibility(View.VISIBLE);
                description.setText(prdAttr);
            }
            else {
                description.setVisibility(View.GONE);
            }
            // The second list never shows the tag that main-list rows show.
            holder.tag.setVisibility(View.GONE);

            holder.quantity.setText(product.getQuantity());
            ImageUtils.bindRadiusImage(holder.image, PathUtils.getImageRealPath(
                    product.getPhotoPath(), product.getPhotoName()), false);

            // 倘若一口价没有结果，则显示“尚待定价”
            if (priceStatus == 4
                    && priceDefinite == false) {
                holder.price.setText(context.getResources().getString(R.string.order_confirm_price_pending));
                holder.originalPrice.setVisibility(View.GONE);
            }
            else {// 其他情况，则直接显示价格
                bindPriceViews(holder.price, holder.originalPrice, product.getSkuPrice(),
                        product.getOrderPrice());
            }

            ProductLabelBinder.updateTaxViews(product.getCopyTaxes(), holder.copyTax, holder.ecoTax);

            // The "S1" item type shows both care labels and hides the description, overriding the
            // description visibility set just above. That is why this check must come after the
            // description binding.
            if (TextUtils.equals(product.getItemType(), "S1")) { // 显示两个服务标签，隐藏描述
                holder.careLabel1.setVisibility(View.VISIBLE);
                holder.careLabel2.setVisibility(View.VISIBLE);
                holder.description.setVisibility(View.GONE);
            }
            else {
                holder.careLabel1.setVisibility(View.GONE);
                holder.careLabel2.setVisibility(View.GONE);
            }
            // 增加标签
            TaxViewUtils.showStatus(context,holder.invalidLabel,product.getDisableStatus());

            // 添加赠品
            holder.giftBundle.removeAllViews();
            holder.giftBundle.setVisibility(View.GONE);
            // 赠品下面，有小件显示
            final String quantity = product.getQuantity(); // 作为小件显示时，作为数量
            if (!BaseUtils.isListEmpty(product.getSubOrderItemVOs())) {// 添加小件
                addSubOrderItems(holder.giftBundle, product);
                holder.giftBundle.setVisibility(View.VISIBLE);
            }
            
            // 添加赠品的赠品
            bindGifts(holder, product.getGiftList(), quantity);

            // 价格横竖排
            UIUtils.setHorizontalLayout(context, holder.price, holder.originalPrice);
            if (UIUtils.priceLengthIsTooLong(
                    extraProducts.get(position - primaryCount).getSkuPrice().toString(),
                    extraProducts.get(position - primaryCount).getOrderPrice().toString(),
                    8)) {
                UIUtils.setVerticalLayout(context, holder.price, holder.originalPrice);
            }

        }

        // 分割线，最后一条消失
        if (position == (primaryCount + extraCount - 1)) {
            holder.lineImage.setVisibility(View.GONE);
        }
        else {
            holder.lineImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 添加延保、意外险、免费保修服务小件，最后一项在其后还有赠品或小件时显示底线
     */
    private void addSubItems(List<SingleProductVO> partOrders, ViewHolder holder,
            SingleProductVO product) {
        // Renders each service item through bindGiftRow. Only the last one can get a bottom line,
        // and only when gift or sub-order rows will follow it in the same container. Example: two
        // services and a product with one gift give row 0 no line and row 1 a line. An empty list
        // adds nothing.
        final int size = partOrders.size();

        for (int r = 0; r < size; r++) {
            if (r == (size - 1)) {
                if (!BaseUtils.isListEmpty(product.getGiftList())
                        || !BaseUtils.isListEmpty(product.getSubOrderItemVOs())) {
                    bindGiftRow(holder, partOrders.get(r), true);
                }
                else {
                    bindGiftRow(holder, partOrders.get(r), false);
                }
            }
            else {
                bindGiftRow(holder, partOrders.get(r), false);
            }
        }
    }

    /**
     * Appends one service-item row to giftBundle and then appends that item's own gifts scaled by
     * its quantity. isShow controls the row's bottom line. The name and description subviews are
     * made visible here, which addGiftViews hides for gift rows.
     */
    private void bindGiftRow(ViewHolder holder, SingleProductVO product, boolean isShow) {
        holder.giftBundle.setVisibility(View.VISIBLE);
        View bundle = LayoutInflater.from(context).inflate(R.layout.place_order_gift_stub, null);
        bundle.findViewById(R.id.order_detail_gift_tag).setVisibility(View.GONE);
        bundle.findViewById(R.id.prd_name).setVisibility(View.VISIBLE);
        bundle.findViewById(R.id.prd_des).setVisibility(View.VISIBLE);

        TextView name = (TextView) bundle.findViewById(R.id.order_detail_gift_name);
        name.setText(product.getName());
        TextView quantity = (TextView) bundle.findViewById(R.id.order_detail_gift_quantity);
        quantity.setText(product.getQuantity());

        TextView price = (TextView) bundle.findViewById(R.id.order_detail_gift_price);
        TextView originalPrice = (TextView) bundle
                .findViewById(R.id.order_detail_gift_original_price);
        TextView eco_tax = (TextView) bundle.findViewById(R.id.eco_tax);
        TextView copy_tax = (TextView) bundle.findViewById(R.id.copy_tax);

        if (isShow) {
            // The bottom line separates this row from the rows that follow it in the same
            // container.
            bundle.findViewById(R.id.buttom_line).setVisibility(View.VISIBLE);
        }
        else {
            bundle.findViewById(R.id.buttom_line).setVisibility(View.GONE);
        }
        ProductLabelBinder.updateTaxViews(product.getCopyTaxes(), copy_tax, eco_tax);
        bindPriceViews(price, originalPrice, product.getSkuPrice(), product.getOrderPrice());

        // Same horizontal reset then vertical switch as the other rows, passing 8 as the third
        // argument to priceLengthIsTooLong.
        UIUtils.setHorizontalLayout(context, price, originalPrice);
        if (UIUtils.priceLengthIsTooLong(Objects.toString(product.getSkuPrice(), null),
                Objects.toString(product.getOrderPrice(), null), 8)) {
            UIUtils.setVerticalLayout(context, price, originalPrice);
        }

        RelativeLayout priceLayout = (RelativeLayout) bundle.findViewById(R.id.gift_price_layout);
        // The price area is hidden only when both prices are null.
        if (product.getSkuPrice() == null && product.getOrderPrice() == null) {
            priceLayout.setVisibility(View.GONE);
        }
        else {
            priceLayout.setVisibility(View.VISIBLE);
        }

        // 增加标签
        TaxViewUtils.showStatus(context,(TextView) bundle.findViewById(R.id.order_detail_product_invalid_tv),product.getDisableStatus());
        
        ImageUtils.bindRadiusImage(
                (ImageView) bundle.findViewById(R.id.order_detail_gift_img),
                PathUtils.getImageRealPath(product.getPhotoPath(), product.getPhotoName()), true);
        holder.giftBundle.addView(bundle);

        // Gifts attached to the service item are placed directly after its row, ahead of any later
        // service rows.
        List<GiftVO> giftList = product.getGiftList();
        String quantityStr = product.getQuantity();

        if (!BaseUtils.isListEmpty(giftList)) {
            addGiftViews(holder.giftBundle, giftList, quantityStr);
            holder.giftBundle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends gift rows only for a non-empty list and then shows the container; for a null or
     * empty list it changes nothing, so earlier visibility stays as set.
     */
    private void bindGifts(ViewHolder holder, List<GiftVO> giftList, String quantity) {
        if (!BaseUtils.isListEmpty(giftList)) {
            addGiftViews(holder.giftBundle, giftList, quantity);
            holder.giftBundle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 赠品下面，有小件显示
     * 
     * @param giftBundle
     * @param product
     */
    private void addSubOrderItems(LinearLayout giftBundle, SingleProductVO product) {
        // Renders a product's sub-order items into giftBundle in a fixed type order. It does not
        // render the items' own gift lists, unlike the main-list branch of getView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        List<SingleProductVO> gifts = product.getSubOrderItemVOs();
        List<SingleProductVO> sorteList = new ArrayList<SingleProductVO>();

        // 按类型 1、6、15、其他 的顺序排列
        if (!BaseUtils.isListEmpty(gifts)) {
            for (SingleProductVO p : gifts) {
                if (1 == p.getPrdType()) {
                    sorteList.add(p);
                }
            }

            for (SingleProductVO p : gifts) {
                if (6 == p.getPrdType()) {
                    sorteList.add(p);
                }
            }

            for (SingleProductVO p : gifts) {
                if (15 == p.getPrdType()) {
                    sorteList.add(p);
                }
            }
            for (SingleProductVO p : gifts) {
                if ((15 != p.getPrdType())
                        && (6 != p.getPrdType())
                        && (1 != p.getPrdType())) {
                    sorteList.add(p);
                }
            }
        }

        // 增加延保、免费保修服务、意外保险三种服务小件的展示
        for (int g = 0; g < sorteList.size(); g++) {
            SingleProductVO gift = sorteList.get(g);
            giftBundle.setVisibility(View.VISIBLE);
            View bundle = layoutInflater.inflate(R.layout.place_order_gift_stub, null);
            bundle.findViewById(R.id.order_detail_gift_tag).setVisibility(View.GONE);
            TextView name = (TextView) bundle.findViewById(R.id.order_detail_gift_name);
            name.setText(gift.getName());
            bundle.findViewById(R.id.prd_name).setVisibility(View.VISIBLE);
            bundle.findViewById(R.id.prd_des).setVisibility(View.VISIBLE);
            TextView quantity = (TextView) bundle.findViewById(R.id.order_detail_gift_quantity);
            quantity.setText(gift.getQuantity());

            TextView price = (TextView) bundle.findViewById(R.id.order_detail_gift_price);
            TextView originalPrice = (TextView) bundle
                    .findViewById(R.id.order_detail_gift_original_price);
            TextView eco_tax = (TextView) bundle.findViewById(R.id.eco_tax);
            TextView copy_tax = (TextView) bundle.findViewById(R.id.copy_tax);

            // Only the last sorted row can get a bottom line, and only when the product has gifts,
            // which getView appends next through bindGifts.
            if (g == (sorteList.size() - 1)) {
                if (!BaseUtils.isListEmpty(product.getGiftList())) {
                    bundle.findViewById(R.id.buttom_line).setVisibility(View.VISIBLE);
                }
                else {
                    bundle.findViewById(R.id.buttom_line).setVisibility(View.GONE);
                }
            }
            else {
                bundle.findViewById(R.id.buttom_line).setVisibility(View.GONE);
            }
            bindPriceViews(price, originalPrice, gift.getSkuPrice(), gift.getOrderPrice());

            UIUtils.setHorizontalLayout(context, price, originalPrice);
            if (UIUtils.priceLengthIsTooLong(Objects.toString(gift.getSkuPrice(), null),
                    Objects.toString(gift.getOrderPrice(), null), 8)) {
                UIUtils.setVerticalLayout(context, price, originalPrice);
            }

            RelativeLayout priceLayout = (RelativeLayout) bundle.findViewById(R.id.gift_price_layout);
            if (gift.getSkuPrice() == null && gift.getOrderPrice() == null) {
                priceLayout.setVisibility(View.GONE);
            }
            else {
                priceLayout.setVisibility(View.VISIBLE);
            }

            // 增加标签
            TaxViewUtils.showStatus(context,(TextView) bundle.findViewById(R.id.order_detail_product_invalid_tv),gift.getDisableStatus());

            // Tax labels for each sub-order item are bound from that item's own copy-tax data.
            ProductLabelBinder.updateTaxViews(gift.getCopyTaxes(), copy_tax, eco_tax);

            ImageUtils.bindRadiusImage((ImageView) (bundle.findViewById(R.id.order_detail_gift_img)), PathUtils.getImageRealPath(gift.getPhotoPath(),gift.getPhotoName()), true);
            giftBundle.addView(bundle);
        }
    }

    /**
     * Appends one row per gift with the gift tag text set and the name and description subviews
     * hidden. The shown quantity comes from BaseUtils.mul applied to the gift's quantity and the
     * parent's quantity.
     */
    private void addGiftViews(LinearLayout giftBundle, List<GiftVO> gifts, String mainQuantity) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (GiftVO gift : gifts) {
            View bundle = layoutInflater.inflate(R.layout.place_order_gift_stub, null);
            ((TextView) bundle.findViewById(R.id.order_detail_gift_tag))
                    .setText(R.string.order_detail_product_tag_gift);
            ((TextView) bundle.findViewById(R.id.order_detail_gift_name)).setText(gift.getName());
            bundle.findViewById(R.id.prd_name).setVisibility(View.GONE);
            bundle.findViewById(R.id.prd_des).setVisibility(View.GONE);
            ((TextView) bundle.findViewById(R.id.order_detail_gift_quantity)).setText(BaseUtils
                    .mul(gift.getQuantity(), mainQuantity));
            // The invalid-status label is bound from each gift's own disable status.
            TaxViewUtils.showStatus(
                    context,
                    (TextView) bundle.findViewById(R.id.order_detail_product_invalid_tv),
                    gift.getDisableStatus());

            TextView des = (TextView) bundle.findViewById(R.id.order_detail_gift_des);
            String giftAttr = gift.getPrdAttr();

            if (!TextUtils.isEmpty(giftAttr)) {
                des.setVisibility(View.VISIBLE);
                des.setText(giftAttr);
            }
            else {
                des.setVisibility(View.GONE);
            }
            // Gift images are bound with false as the last argument, while service and sub-order
            // rows pass true.
            ImageUtils.bindRadiusImage((ImageView) bundle.findViewById(R.id.order_detail_gift_img),
                    PathUtils.getImageRealPath(gift.getPhotoPath(), gift.getPhotoName()), false);
            giftBundle.addView(bundle);
        }
    }

    /**
     * Caches the subviews of one inflated summary row so recycled views skip repeated findViewById
     * calls. It is stored as the row view's tag and read back in getView.
     */
    static final class ViewHolder {
        ImageView image;
        TextView quantity;
        TextView price;
        TextView originalPrice;
        TextView name;
        TextView description;
        
        TextView tag;
        TextView invalidLabel;
        /**
         * Container for all nested child rows. It is emptied at the start of each bind and
         * refilled by the helpers in call order.
         */
        LinearLayout giftBundle;
        /**
         * Divider image, hidden only for the last overall row.
         */
        ImageView lineImage;

        TextView copyTax;
        TextView ecoTax;
        
        /**
         * Care labels, shown only for second-list products whose item type is "S1".
         */
        TextView careLabel1;
        TextView careLabel2;
    }

}
