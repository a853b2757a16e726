/*
 * Flattens an order's bundles, bundle members, products, gifts and extended products into one list
 * and renders each row by its type in a list view. Callers fill products, bundles, baseInfos and
 * the two counts, then call buildList. buildList gives each entry a type (0 bundle, 1 bundle
 * member, 2 gift, 3 product, 4 extended product) and a top-divider flag, and appends it to
 * merchandiseList. getCount, getItemViewType and getView all read that flattened list, so each row
 * inflates the layout for its stored type. Row taps go through three click listeners, which
 * resolve a product id from baseInfos and open the product detail page.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.info.ProductOrderBaseInfo;
import com.android.vmalldata.bean.Merchandise;
import com.android.vmalldata.bean.order.ExtendDetailInfo;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderGift;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrderProductsAdapter extends BaseContextAdapter {
    /**
     * 商品信息
     */
    public List<OrderProduct> products = new ArrayList<>();
    /**
     * 套餐信息
     */
    public List<OrderBundle> bundles = new ArrayList<>();
    /**
     * products和bundles中商品共有的基本信息,
     * 此list中imageUrl用于记录商品的prdId，detailUrl用于记录商品的skuCode。
     */
    public List<ProductOrderBaseInfo> baseInfos = new ArrayList<>();
    /**
     * 商品数量
     */
    public int productCount;
    /**
     * 套餐数量
     */
    public int bundleCount;
    /**
     * 是否需要显示去点评。
     */
    public boolean showReview;

    /**
     * The flattened row list rebuilt by buildList; its order is the on-screen order, and each
     * entry's prdType picks the row layout.
     */
    private List<Merchandise> merchandiseList = new ArrayList<>();
    /**
     * A format pattern filled with one quantity string, used by rows of every type.
     */
    private String quantityPrefix;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;

    /**
     * Together with pricePending, a false value makes product rows (type 3) show the pending-price
     * text instead of prices; the defaults, true and false, keep normal price binding.
     */
    public boolean priceVisible = true;
    public boolean pricePending;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public OrderProductsAdapter(final Context context) {
        super(context);
        // The quantity pattern is read from resources once here, so getView does not look it up
        // for each row.
        quantityPrefix = context.getResources().getString(R.string.product_quantity_prefix);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches the views of one inflated row in the row's tag, so a recycled row skips findViewById;
     * fields that a layout lacks, such as price and review on the gift layout, stay null.
     */
    private static final class ViewHolder {
        /**
         * 小标签
         */
        TextView tag;
        /**
         * 图片
         */
        ImageView image;
        /**
         * 标题
         */
        TextView name;
        /**
         * 描述
         */
        TextView description;
        /**
         * 数量
         */
        TextView quantity;
        /**
         * 商品分割线
         */
        View divideLine;
        /**
         * 点评按钮
         */
        TextView writeReview;
        /**
         * 价格
         */
        TextView price;
        /**
         * 原价
         */
        TextView originalPrice;
        /**
         * 商品卡片
         */
        LinearLayout itemLayout;
    }

    /**
     * 建立商品市场数据，因为套餐和商品还有套餐的商品，都需要在一个listview中显示
     * 类型: 0 套餐, 1 套餐中的商品, 2 赠品, 3 商品, 4 扩展商品
     *
     * @param orderType 订单类型
     */
    public void buildList(final int orderType) {
        // Clearing first lets buildList be called again without duplicating rows; buildList itself
        // does not request a redraw.
        if (!BaseUtils.isListEmpty(merchandiseList)) {
            merchandiseList.clear();
        }
        List<OrderProduct> productList;
        // The loops run to bundleCount and productCount rather than to the list sizes, so each
        // count must not exceed the size of its list.
        if (bundleCount > 0) {
            // Example: one bundle whose product list is [main, A, B], with A and B flagged as
            // bundle products, flattens to main (0, no top line), main's extended subs, A (1, top
            // line), A's extended subs, A's gifts, B (1), B's subs, B's gifts, and last main's
            // gifts.
            for (int index = 0; index < bundleCount; index++) {
                productList = bundles.get(index).getPrdList();
                // The first entry of a bundle's product list stands for the bundle itself, so each
                // bundle's list needs at least one element.
                OrderProduct bundleOrderInfo = productList.get(0);
                bundleOrderInfo.setShowBundleTag(bundles.get(index).isShowBundleTag());
                //是否是第一个套餐
                bundleOrderInfo.setPrdType(0);
                // Only the first bundle gets no top divider, so the list starts without a line
                // above it.
                boolean noFirstBundle = index != 0;
                bundleOrderInfo.setNeedTopDivideLine(noFirstBundle);
                merchandiseList.add(bundleOrderInfo);
                //将主商品的子商品加入到list中
                addExtendProducts(bundleOrderInfo.getSubOrderProductInfos());

                // Within each bundle, only the first bundle member is given a top divider here.
                boolean firstBundleProduct = true;
                //如果商品列表大于1，则表示定义了套餐中的商品，需要在列表中加入
                for (int proIdx = 1; proIdx < productList.size(); proIdx++) {
                    OrderProduct merchandise = productList.get(proIdx);
                    // Entries after the first that are not flagged as bundle products are skipped
                    // and never shown.
                    if (merchandise.isBundlePrd()) {
                        merchandise.setPrdType(1);
                        if (firstBundleProduct) {
                            merchandise.setNeedTopDivideLine(true);
                            firstBundleProduct = false;
                        }
                        merchandiseList.add(merchandise);
                        //将子商品的商品列表加入到list中
                        addExtendProducts(merchandise.getSubOrderProductInfos());
                        //将商品的赠品列表加入到list中
                        addGifts(merchandise.getPrdGiftList());
                    }
                }
                //将套餐赠品加入至list中
                addGifts(bundleOrderInfo.getPrdGiftList());
            }
        }
        if (productCount > 0) {
            productList = products;
            // Order type 3 takes its own path: gifts arrive as ordinary products and are
            // converted, and extended rows come from getExtendLists instead of sub products.
            if (orderType != 3) {
                for (int index = 0; index < productCount; index++) {
                    OrderProduct orderInfo = productList.get(index);
                    // 如果是扩展商品，添加类型为扩展商品，并跳过后面的相关处理
                    if (orderInfo.isExtendPrd()) {
                        // Extended products get type 4 and skip the divider, sub-product and gift
                        // handling below.
                        orderInfo.setPrdType(4);
                        merchandiseList.add(orderInfo);
                        continue;
                    }
                    orderInfo.setPrdType(3);
                    // A top divider is shown unless this is the first row of the whole list. With
                    // no bundles, product 0 gets none and product 1 gets one; with any bundle,
                    // every non-extended product gets one.
                    boolean noProduct = bundleCount > 0 || index != 0;
                    orderInfo.setNeedTopDivideLine(noProduct);
                    merchandiseList.add(orderInfo);
                    //将商品的子商品加入到list中
                    addExtendProducts(orderInfo.getSubOrderProductInfos());
                    //将商品的赠品列表加入到list中
                    addGifts(orderInfo.getPrdGiftList());
                }
            } else {
                for (int index = 0; index < productCount; index++) {
                    OrderProduct product = products.get(index);
                    //如果商品为赠品则设置商品类型为赠品,加入list中
                    if (product.isPrdTypeGift()) {
                        // A new OrderGift is built from the product's fields, so the gift layout
                        // (type 2) can render it and GiftClickListener can route by its SKU code.
                        OrderGift orderGift = new OrderGift();
                        orderGift.setPrdType(2);
                        // Product quantities are strings while gift quantities are ints, hence the
                        // conversion.
                        orderGift.setGiftQuantity(BaseUtils
                                .string2Int(product.getQuantity()));
                        orderGift.setGiftName(product.getName());
                        orderGift.setPrdAttr(product.getPrdAttr());
                        orderGift.setPhotoPath(product.getPhotoPath());
                        orderGift.setPhotoName(product.getPhotoName());
                        orderGift.setGiftSkuCode(product.getSkuCode());
                        merchandiseList.add(orderGift);
                    } else {
                        product.setPrdType(3);
                        // 修改商品分隔控件位置
                        boolean noFirstProduct = bundleCount > 0 || index != 0;
                        // Same divider rule as the other product branch: only index 0 with no
                        // bundles lacks a line.
                        product.setNeedTopDivideLine(noFirstProduct);
                        merchandiseList.add(product);
                        // Extended detail rows follow their product directly; this path adds no
                        // sub products or gifts.
                        addExtendDetails(product.getExtendLists());
                    }
                }
            }
        }
    }


    /**
     * 从主商品中提取出子商品列表
     *
     * @param subPrdList 主商品中的子商品列表
     */
    private void addExtendProducts(final List<OrderProduct> subPrdList) {
        // Null or empty input adds nothing; otherwise only entries flagged as extended products
        // are appended, in list order and typed 4, and the rest are dropped.
        if (BaseUtils.isListEmpty(subPrdList)) {
            return;
        }

        int subPrdListSize = subPrdList.size();

        for (int prdIndex = 0; prdIndex < subPrdListSize; prdIndex++) {
            OrderProduct product = subPrdList.get(prdIndex);
            // 只有扩展商品加入list，类型设为扩展商品
            if (product.isExtendPrd()) {
                product.setPrdType(4);
                merchandiseList.add(subPrdList.get(prdIndex));
            }
        }
    }


    /**
     * 从主商品中提取子商品列表
     *
     * @param extendDetails 扩展产品列表
     */
    private void addExtendDetails(final List<ExtendDetailInfo> extendDetails) {
        // Unlike addExtendProducts, every detail entry is appended and typed 4 with no flag check;
        // null or empty input adds nothing.
        if (BaseUtils.isListEmpty(extendDetails)) {
            return;
        }
        for (int prdIndex = 0; prdIndex < extendDetails.size(); prdIndex++) {
            //将行遍历到的商品类型设定成扩展商品
            ExtendDetailInfo item = extendDetails.get(prdIndex);
            item.setPrdType(4);
            merchandiseList.add(extendDetails.get(prdIndex));
        }
    }

    /**
     * 添加礼品数据
     *
     * @param orderGifts 礼品list
     */
    private void addGifts(final List<OrderGift> orderGifts) {
        // Each gift object is retyped to 2 on the order data itself before being appended; null or
        // empty input adds nothing.
        if (BaseUtils.isListEmpty(orderGifts)) {
            return;
        }
        for (int index = 0; index < orderGifts.size(); index++) {
            orderGifts.get(index).setPrdType(2);
            merchandiseList.add(orderGifts.get(index));
        }
    }

    /**
     * 有描述时显示描述，否则隐藏
     */
    private static void bindDescription(final TextView descriptionView, final String description) {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the view; hiding
        // it explicitly keeps a recycled row from showing an earlier row's description.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // Stays zero until buildList has added rows.
        return merchandiseList == null ? 0 : merchandiseList.size();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // An empty list or an out-of-range position returns convertView unchanged instead of
        // throwing.
        if (BaseUtils.isListEmpty(merchandiseList)
                || position < 0 || position >= merchandiseList.size()) {
            return convertView;
        }
        View view = convertView;

        Merchandise bean = merchandiseList.get(position);
        // The stored prdType picks both the layout and the fields bound; types outside 0 to 4
        // match no branch and return convertView as passed.
        int type = bean.getPrdType();
        if (type == 0) {
            // 套餐
            ViewHolder viewHolder;
            // A null convertView means there is no recycled row; otherwise the list passes a row
            // of the same view type, so its tag holds a ViewHolder for this layout.
            if (view == null) {
                viewHolder = new ViewHolder();
                // Bundle rows share the product row layout with type 3, finding the same view ids.
                view = inflater.inflate(R.layout.order_detail_products_item, null);
                viewHolder.itemLayout = view
                        .findViewById(R.id.order_detail_product_item_layout);
                viewHolder.image = view.findViewById(R.id.order_detail_product_img);
                viewHolder.tag = view.findViewById(R.id.order_detail_product_tag);
                viewHolder.name = view.findViewById(R.id.order_detail_product_name);
                viewHolder.description = view.findViewById(R.id.order_detail_pro_des);
                viewHolder.quantity = view.findViewById(R.id.order_detail_product_quantity);
                viewHolder.price = view.findViewById(R.id.order_detail_product_price);
                viewHolder.originalPrice = view.findViewById(R.id.order_detail_product_order_price);
                viewHolder.writeReview = view.findViewById(R.id.order_detail_products_write_view);
                viewHolder.divideLine = view.findViewById(R.id.line_iv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The tag is set in both branches because a recycled row may still carry the previous
            // row's tag state.
            if (bean.isShowBundleTag()) {
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setTextColor(context.getResources().getColor(
                        R.color.order_detail_bundle_tag_text));
                viewHolder.tag.setBackground(context.getResources().getDrawable(
                        R.drawable.product_bundle_shape));
                viewHolder.tag.setText(R.string.order_detail_product_tag_bundle);
            } else {
                viewHolder.tag.setVisibility(View.GONE);
            }
            viewHolder.name.setText(bean.getName());
            bindDescription(viewHolder.description,
                    bean.getPrdAttr());
            // The quantity string fills quantityPrefix under the default locale.
            viewHolder.quantity.setText(String.format(Locale.getDefault(),
                    quantityPrefix, bean.getQuantity()));

            ImageUtils.bindRadiusImage(viewHolder.image,
                    PathUtils.getImageRealPath(bean.getPhotoPath(), bean.getPhotoName()), true);
            // Sale price and order price are handed to bindPriceViews, which fills the price and
            // original-price views.
            bindPriceViews(viewHolder.price, viewHolder.originalPrice, bean.getSalePrice(), bean.getOrderPrice());
            bindWriteReview(viewHolder.writeReview, bean);
            boolean showTagLine = bean.isNeedTopDivideLine();
            viewHolder.divideLine.setVisibility(showTagLine ? View.VISIBLE : View.GONE);

            // Bundle rows route by their SKU code alone.
            viewHolder.itemLayout.setOnClickListener(new SkuClickListener(this, bean.getSkuCode()));
        } else if (type == 1) {
            // 套餐中的商品
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.order_detail_sub_prd_stub, null);
                viewHolder.itemLayout = view
                        .findViewById(R.id.parent_ll);
                viewHolder.tag = view.findViewById(R.id.order_detail_sub_prd_tag);
                viewHolder.image = view.findViewById(R.id.order_detail_sub_prd_img);
                viewHolder.name = view.findViewById(R.id.order_detail_sub_prd_name);
                viewHolder.description = view.findViewById(R.id.order_detail_sub_prd_des);
                viewHolder.quantity = view
                        .findViewById(R.id.order_detail_sub_prd_quantity);
                viewHolder.divideLine = view.findViewById(R.id.divide_line);
                viewHolder.writeReview = view.findViewById(R.id.order_detail_sub_prd_write_view);
                viewHolder.price = view.findViewById(R.id.order_detail_sub_prd_price);
                viewHolder.originalPrice = view.findViewById(R.id.order_detail_sub_prd_original_price);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Bundle members never show a tag.
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.quantity.setText(String.format(Locale.getDefault(),
                    quantityPrefix, bean.getQuantity()));

            viewHolder.name.setText(bean.getName());
            bindDescription(viewHolder.description,
                    bean.getPrdAttr());

            bindPriceViews(viewHolder.price, viewHolder.originalPrice, bean.getSalePrice(), bean.getOrderPrice());

            ImageUtils.bindRadiusImage(viewHolder.image,
                    PathUtils.getImageRealPath(bean.getPhotoPath(), bean.getPhotoName()), true);
            // Bundle members route through MerchandiseClickListener, which reads the SKU code from
            // the row's bean when tapped.
            viewHolder.itemLayout.setOnClickListener(new MerchandiseClickListener(this, bean));
            bindWriteReview(viewHolder.writeReview, bean);

            boolean showTagLine = bean.isNeedTopDivideLine();
            viewHolder.divideLine.setVisibility(showTagLine ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            // 赠品
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.order_detail_gift_stub,
                        null);
                viewHolder.itemLayout = view
                        .findViewById(R.id.parent_ll);
                viewHolder.image = view.findViewById(R.id.order_detail_gift_img);
                viewHolder.tag = view.findViewById(R.id.order_detail_gift_tag);
                viewHolder.name = view.findViewById(R.id.order_detail_gift_name);
                viewHolder.description = view.findViewById(R.id.order_detail_gift_des);
                viewHolder.quantity = view.findViewById(R.id.order_detail_gift_quantity);
                viewHolder.divideLine = view.findViewById(R.id.divide_line);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // buildList sets type 2 only in addGifts and in the order-type-3 gift conversion, both
            // of which hold OrderGift objects, so the cast holds for lists it builds.
            OrderGift gift = (OrderGift) bean;
            // The gift quantity is an int, so it is turned into a string to fit the same pattern
            // as the other rows.
            viewHolder.quantity.setText(String.format(Locale.getDefault(),
                    quantityPrefix, String.valueOf(gift.getGiftQuantity())));
            viewHolder.tag.setText(R.string.order_detail_product_tag_gift);
            viewHolder.name.setText(gift.getGiftName());
            bindDescription(viewHolder.description,
                    bean.getPrdAttr());
            ImageUtils.bindRadiusImage(viewHolder.image, PathUtils.getImageRealPath(gift.getPhotoPath(),
                    gift.getPhotoName()), true);
            // Gift rows have no price or review views, so neither is bound here.
            viewHolder.itemLayout.setOnClickListener(new GiftClickListener(this, gift));
            boolean showTagLine = bean.isNeedTopDivideLine();
            viewHolder.divideLine.setVisibility(showTagLine ? View.VISIBLE : View.GONE);
        } else if (type == 3) {
            // 商品
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.order_detail_products_item, null);
                viewHolder.itemLayout = view
                        .findViewById(R.id.order_detail_product_item_layout);
                viewHolder.image = view.findViewById(R.id.order_detail_product_img);
                viewHolder.tag = view.findViewById(R.id.order_detail_product_tag);
                viewHolder.name = view.findViewById(R.id.order_detail_product_name);
                viewHolder.description = view.findViewById(R.id.order_detail_pro_des);
                viewHolder.quantity = view.findViewById(R.id.order_detail_product_quantity);
                viewHolder.price = view.findViewById(R.id.order_detail_product_price);
                viewHolder.originalPrice = view.findViewById(R.id.order_detail_product_order_price);
                viewHolder.writeReview = view.findViewById(R.id.order_detail_products_write_view);
                viewHolder.divideLine = view.findViewById(R.id.line_iv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.name.setText(bean.getName());
            bindDescription(viewHolder.description,
                    bean.getPrdAttr());

            viewHolder.quantity.setText(String.format(Locale.getDefault(),
                    quantityPrefix, bean.getQuantity()));

            ImageUtils.bindRadiusImage(viewHolder.image, PathUtils.getImageRealPath(bean.getPhotoPath(),
                    bean.getPhotoName()), true);

            // Only product rows honour the pending state: with pricePending true and priceVisible
            // false, the price view shows the pending text and the original price is hidden.
            if (pricePending && !priceVisible) {
                viewHolder.price.setText(context.getResources().getString(R.string.order_confirm_price_pending));
                viewHolder.originalPrice.setVisibility(View.GONE);
            } else {
                // In every other case the row gets normal sale and order prices.
                bindPriceViews(viewHolder.price, viewHolder.originalPrice, bean.getSalePrice(), bean.getOrderPrice());
            }

            bindWriteReview(viewHolder.writeReview, bean);

            boolean showProductDivideLine = bean.isNeedTopDivideLine();
            viewHolder.divideLine.setVisibility(showProductDivideLine ? View.VISIBLE : View.GONE);

            viewHolder.itemLayout.setOnClickListener(new SkuClickListener(this, bean.getSkuCode()));
        } else if (type == 4) {
            // 扩展商品
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.layout_order_detail_extend_prd,
                        null);
                // Extended rows bind no tag and no description.
                viewHolder.itemLayout = view.findViewById(R.id.extend_prd_ll);
                viewHolder.image = view.findViewById(R.id.order_detail_extend_img);
                viewHolder.name = view.findViewById(R.id.order_detail_extend_name);
                viewHolder.description = view.findViewById(R.id.order_detail_extend_des);
                viewHolder.quantity = view
                        .findViewById(R.id.order_detail_extend_quantity);
                viewHolder.divideLine = view.findViewById(R.id.divide_line);
                viewHolder.price = view.findViewById(R.id.order_detail_extend_price);
                viewHolder.originalPrice = view.findViewById(R.id.order_detail_extend_original_price);
                viewHolder.writeReview = view.findViewById(R.id.order_detail_extend_write_view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.quantity.setText(String.format(Locale.getDefault(),
                    quantityPrefix, bean.getQuantity()));
            viewHolder.name.setText(bean.getName());
            ImageUtils.bindRadiusImage(viewHolder.image, PathUtils.getImageRealPath(bean.getPhotoPath(),
                    bean.getPhotoName()), true);

            bindPriceViews(viewHolder.price, viewHolder.originalPrice, bean.getSalePrice(), bean.getOrderPrice());
            bindWriteReview(viewHolder.writeReview, bean);

            boolean needTopDivideLine = bean.isNeedTopDivideLine();
            viewHolder.divideLine.setVisibility(needTopDivideLine ? View.VISIBLE : View.GONE);

            // Extended rows route by SKU code, like bundle and product rows.
            viewHolder.itemLayout.setOnClickListener(new SkuClickListener(this, bean.getSkuCode()));
        }
        return view;
    }

    private void bindWriteReview(final TextView reviewView, final Merchandise merchandise) {
        // Nothing changes when reviews are off or the layout has no review view.
        if (showReview && reviewView != null) {
            // Rows already reviewed hide the entry; the others show the underlined review label.
            if (merchandise.isHasComment()) {
                reviewView.setVisibility(View.GONE);
            } else {
                reviewView.setVisibility(View.VISIBLE);
                reviewView.setText(BaseUtils.setTextUnderLine(context.getResources().
                        getString(R.string.order_detail_review_btn)));
                reviewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                    }
                });
            }
        }
    }

    /**
     * Must exceed the highest prdType, 4, because the Adapter contract requires getItemViewType to
     * return values below getViewTypeCount.
     */
    private static final int VIEW_COUNT = 5;

    @Override
    public int getItemViewType(final int position) {
        // Missing positions or null rows report type 0, which stays within the declared range.
        if (!BaseUtils.checkListPositionExistence(merchandiseList, position)
                || merchandiseList.get(position) == null) {
            return 0;
        } else {
            return merchandiseList.get(position).getPrdType();
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }
}
