/*
 * Builds the read-only rows of an order confirmation summary list, where positions first index the
 * main products and then the extra products. getView fills one recycled row per position. For a
 * main product, its row's nested container is cleared and refilled in this order: its extend,
 * accident and care sub-items (bindSubItems and bindGiftItem), then each bundle child followed by
 * that child's gifts, then the product's own gifts. For an extra product, the container gets its
 * bundle items sorted by product type (addSubOrderViews), then its gifts. The main price shows a
 * pending string instead of amounts when the constructor-supplied type is 4 and the order's price
 * info says the price is not definite.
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

import com.android.order.R;
import com.android.vmalldata.bean.GiftVO;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 下单页商品费用描述的adapter
 */
public final class OrderSummaryAdapter2 extends BaseContextAdapter {

    /**
     * 普通商品信息集合
     */
    private List<SingleProductVO> mainProducts;

    /**
     * Extra products are shown after all main products, so a position p at or beyond the main list
     * size maps to index p minus that size.
     */
    private List<SingleProductVO> extraProducts;

    /**
     * 下单商品数量（没有乘以对应的数量）
     */
    private int mainCount;

    /**
     * 辅助商品数量（没有乘以对应的数量）
     */
    private int extraCount;

    /**
     * Created in the constructor from the same context.
     */
    private OrderApi priceHelper;

    /**
     * Starts true, so without price info from the order the pending-price text is never used.
     */
    private boolean specialPriceFlag = true;

    /**
     * Only the value 4 is checked, and only in combination with specialPriceFlag being false.
     */
    private int priceType = -1;

    /**
     * constructor.
     * @param context Context
     * @param confirmVO ConfirmVO
     * @param extraList 辅助商品集合
     * @param merList 下单商品集合
     * @param type 类型
     */
    public OrderSummaryAdapter2(Context context, ConfirmVO confirmVO, List<SingleProductVO> extraList, List<SingleProductVO> merList, int type) {
        // The list references are stored as given, not copied, and positions are mapped against
        // their sizes at each getView call.
        super(context);
        extraProducts = extraList;
        mainProducts = merList;
        priceHelper = new OrderApi(context);
        // The flag is replaced only when price info exists; otherwise it keeps its default true.
        if (OrderApi.getPriceInfo(confirmVO) != null) {
            specialPriceFlag = OrderApi.getPriceInfo(confirmVO).isPriceDefinite();
        }
        priceType = type;
    }

    /**
     * Returning false for every position makes all rows non-selectable and non-clickable in the
     * list.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        // getView assumes this count covers the main products first and then the extra products,
        // in that order.
        return countItems(mainProducts, extraProducts);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated and its child views are looked up once and cached in a ViewHolder
        // stored as the view's tag; a recycled row reuses that cached holder.
        if (convertview == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.order_summary_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.prd_name);
            holder.descText = (TextView) view.findViewById(R.id.prd_des);
            holder.qtyText = (TextView) view.findViewById(R.id.prd_qty);
            holder.imageView = (ImageView) view.findViewById(R.id.prd_img);
            holder.priceText = (TextView) view.findViewById(R.id.prd_price);
            holder.originalPriceText = (TextView) view.findViewById(R.id.prd_originalPrice);
            holder.tagText = (TextView) view.findViewById(R.id.prd_tag);
            holder.invalidText = (TextView) view.findViewById(R.id.product_invalid_tv);
            holder.giftLayout = (LinearLayout) view.findViewById(R.id.order_confirm_gift_bundle_stub);
            holder.lineImage = (ImageView) view.findViewById(R.id.line_iv);
            holder.copyTaxText = (TextView) view.findViewById(R.id.copy_tax);
            holder.ecoTaxText = (TextView) view.findViewById(R.id.eco_tax);
            holder.careLabel1 = (TextView) view.findViewById(R.id.honor_care_label1);
            holder.careLabel2 = (TextView) view.findViewById(R.id.honor_care_label2);
            view.setTag(holder);
        } else {
            view = convertview;
            holder = (ViewHolder) view.getTag();
        }
        // Both sizes are recomputed on every call, with null lists counting as zero, because they
        // drive the position mapping and the last-row check at the end.
        mainCount = (mainProducts == null) ? 0 : mainProducts.size();
        extraCount = (extraProducts == null) ? 0 : extraProducts.size();
         /**
         * 处理下单商品列表
         */
        if (mainProducts != null && mainCount - 1 >= position) {
            // Reached when position is below the main list size; for example, with 3 main and 2
            // extra products, positions 0 to 2 land here.
            SingleProductVO singleProductVO = mainProducts.get(position);
            List<SingleProductVO> singleProductVOs = singleProductVO.getSubOrderItemVOs();
            // The extend, accident and care lists are merged in that order, which is the order
            // their rows appear inside the container.
            List<SingleProductVO> tempList = new ArrayList<SingleProductVO>();
            if (!BaseUtils.isListEmpty(singleProductVO.getExtendList())) {
                tempList.addAll(singleProductVO.getExtendList());
            }
            if (!BaseUtils.isListEmpty(singleProductVO.getAccidentList())) {
                tempList.addAll(singleProductVO.getAccidentList());
            }
            if (!BaseUtils.isListEmpty(singleProductVO.getCareUList())) {
                tempList.addAll(singleProductVO.getCareUList());
            }
            // Every visibility is set explicitly because the holder may come from a recycled extra
            // row that hid the tag or showed the care labels.
            holder.tagText.setVisibility(View.VISIBLE);
            holder.careLabel1.setVisibility(View.GONE);
            holder.careLabel2.setVisibility(View.GONE);
            holder.nameText.setText(singleProductVO.getName());

            TextView descTV = holder.descText;
            String prdAttr = singleProductVO.getPrdAttr();
            if (!TextUtils.isEmpty(prdAttr)) {
                descTV.setVisibility(View.VISIBLE);
                descTV.setText(prdAttr);
            } else {
                descTV.setVisibility(View.GONE);
            }

            holder.qtyText.setText(singleProductVO.getQuantity());
            ImageUtils.bindRadiusImage(holder.imageView,
                    PathUtils.getImageRealPath(singleProductVO.getPhotoPath(), singleProductVO.getPhotoName()), false);

            // When this branch runs, the original price view is hidden and the amounts are not
            // bound.
            if (priceType == 4 && !specialPriceFlag) {
                holder.priceText.setText(context.getResources().getString(R.string.order_confirm_price_pending));
                holder.originalPriceText.setVisibility(View.GONE);
            } else {
                bindPriceViews(holder.priceText, holder.originalPriceText, singleProductVO.getSkuPrice(), singleProductVO.getOrderPrice());
            }
            TaxViewUtils.showStatus(context, holder.invalidText, singleProductVO.getDisableStatus());
            //绑定辅助商品
            holder.giftLayout.removeAllViews();
            // A recycled row still holds the child views added for its previous position, so they
            // are removed before anything is appended; each later append makes the container
            // visible again.
            holder.giftLayout.setVisibility(View.GONE);

            //绑定辅助商品--意外保,延保U
            bindSubItems(tempList, holder, singleProductVO);
            //绑定打包商品
            for (int i = 0; i < singleProductVOs.size(); i++) {
                // Each bundle child becomes its own stub row with the tag hidden, and its gifts
                // are appended directly after it by the call at the end of this loop.
                SingleProductVO children = singleProductVOs.get(i);
                holder.giftLayout.setVisibility(View.VISIBLE);
                View giftView = LayoutInflater.from(context).inflate(R.layout.place_order_gift_stub, null);
                //辅助商品的标记
                TextView tagView = (TextView) giftView.findViewById(R.id.order_detail_gift_tag);
                tagView.setVisibility(View.GONE);
                TextView giftName = (TextView) giftView.findViewById(R.id.order_detail_gift_name);
                giftName.setText(children.getName());
                TextView giftQuantity = (TextView) giftView.findViewById(R.id.order_detail_gift_quantity);
                giftQuantity.setText(children.getQuantity());
                TextView giftDesc = (TextView) giftView.findViewById(R.id.order_detail_gift_des);
                String giftAttr = children.getPrdAttr();
                if (!TextUtils.isEmpty(giftAttr)) {
                    giftDesc.setVisibility(View.VISIBLE);
                    giftDesc.setText(giftAttr);
                } else {
                    giftDesc.setVisibility(View.GONE);
                }

                TextView giftPrice = (TextView) giftView.findViewById(R.id.order_detail_gift_price);
                TextView giftOriginalPrice = (TextView) giftView.findViewById(R.id.order_detail_gift_original_price);
                TextView giftEcoTax = (TextView) giftView.findViewById(R.id.eco_tax);
                TextView giftCopyTax = (TextView) giftView.findViewById(R.id.copy_tax);
                TaxViewUtils.showTaxes(children.getCopyTaxes(), giftCopyTax, giftEcoTax);
                bindPriceViews(giftPrice, giftOriginalPrice, children.getSkuPrice(), children.getOrderPrice());
                UIUtils.setHorizontalLayout(context, giftPrice, giftOriginalPrice);

                // When the helper reports the strings too long for the limit of 8, the pair
                // switches from the horizontal layout set just above to a vertical one.
                if (UIUtils.priceLengthIsTooLong(Objects.toString(children.getSkuPrice(), null),
                        Objects.toString(children.getOrderPrice(), null), 8)) {
                    UIUtils.setVerticalLayout(context, giftPrice, giftOriginalPrice);
                }

                RelativeLayout giftPriceLayout = (RelativeLayout) giftView.findViewById(R.id.gift_price_layout);
                // The price area is hidden only when both prices are null; a single present price
                // keeps it visible.
                if (children.getSkuPrice() == null && children.getOrderPrice() == null) {
                    giftPriceLayout.setVisibility(View.GONE);
                } else {
                    giftPriceLayout.setVisibility(View.VISIBLE);
                }

                TextView giftInvalidStatus = (TextView) giftView.findViewById(R.id.order_detail_product_invalid_tv);
                TaxViewUtils.showStatus(context, giftInvalidStatus, children.getDisableStatus());
                ImageView productIcon = (ImageView) giftView.findViewById(R.id.order_detail_gift_img);
                ImageUtils.bindRadiusImage(productIcon,
                        PathUtils.getImageRealPath(children.getPhotoPath(), children.getPhotoName()), true);
                holder.giftLayout.addView(giftView);
                // These gifts belong to this bundle child, so the child's quantity is passed as
                // the multiplier instead of the main product's.
                bindGifts(holder, children.getGiftList(), children.getQuantity());
            }

            //绑定复制税
            TaxViewUtils.showTaxes(singleProductVO.getCopyTaxes(), holder.copyTaxText, holder.ecoTaxText);
            //辅助商品
            bindGifts(holder, singleProductVO.getGiftList(), singleProductVO.getQuantity());

            // The horizontal layout is restored first because a recycled row may have been
            // switched to vertical for a previous position with long prices.
            UIUtils.setHorizontalLayout(context, holder.priceText, holder.originalPriceText);

            // This uses the same length limit of 8 as the nested rows, applied to the main row's
            // own price views.
            if (UIUtils.priceLengthIsTooLong(mainProducts.get(position).getSkuPrice().toString(), mainProducts.get(position).getOrderPrice().toString(), 8)) {
                UIUtils.setVerticalLayout(context, holder.priceText, holder.originalPriceText);
            }
        } else if (extraProducts != null && position - mainCount < extraProducts.size()) {
            /**
             * 处理辅助商品购列表
             */
            SingleProductVO extendItem = extraProducts.get(position - mainCount);
            // Reached when position minus the main count is within the extra list; with 3 main and
            // 2 extra products, position 4 maps to extra index 1.
            holder.nameText.setText(extendItem.getName());

            TextView descTV = holder.descText;
            String prdAttr = extendItem.getPrdAttr();
            if (!TextUtils.isEmpty(prdAttr)) {
                descTV.setVisibility(View.VISIBLE);
                descTV.setText(prdAttr);
            } else {
                descTV.setVisibility(View.GONE);
            }
            // Extra rows hide the tag that main rows show.
            holder.tagText.setVisibility(View.GONE);
            holder.qtyText.setText(extendItem.getQuantity());
            ImageUtils.bindRadiusImage(holder.imageView,
                    PathUtils.getImageRealPath(extendItem.getPhotoPath(), extendItem.getPhotoName()), false);
            // The pending-price rule is the same one used for main rows.
            if (priceType == 4 && !specialPriceFlag) {
                holder.priceText.setText(context.getResources().getString(R.string.order_confirm_price_pending));
                holder.originalPriceText.setVisibility(View.GONE);
            } else {
                bindPriceViews(holder.priceText, holder.originalPriceText, extendItem.getSkuPrice(), extendItem.getOrderPrice());
            }
            TaxViewUtils.showTaxes(extendItem.getCopyTaxes(), holder.copyTaxText, holder.ecoTaxText);
            // S1 类型：显示两个标签并隐藏描述
            if (TextUtils.equals(extendItem.getItemType(), "S1")) {
                // This runs after the description was bound above, so for S1 rows it overrides a
                // description that was just made visible.
                holder.careLabel1.setVisibility(View.VISIBLE);
                holder.careLabel2.setVisibility(View.VISIBLE);
                holder.descText.setVisibility(View.GONE);
            } else {
                // Both labels are hidden explicitly because the holder may come from an S1 row.
                holder.careLabel1.setVisibility(View.GONE);
                holder.careLabel2.setVisibility(View.GONE);
            }

            TaxViewUtils.showStatus(context, holder.invalidText, extendItem.getDisableStatus());
            // The container is cleared for the same recycling reason as in the main branch.
            holder.giftLayout.removeAllViews();
            holder.giftLayout.setVisibility(View.GONE);
            extendItem.getQuantity();
            //绑定套包
            if (!BaseUtils.isListEmpty(extendItem.getSubOrderItemVOs())) {
                // Unlike the main branch, which keeps the bundle list order, extra products show
                // their bundle items sorted by product type.
                addSubOrderViews(holder.giftLayout, extendItem);
                holder.giftLayout.setVisibility(View.VISIBLE);
            }

            //辅助商品
            bindGifts(holder, extendItem.getGiftList(), extendItem.getQuantity());

            // The horizontal layout is reset before the length check, as for main rows.
            UIUtils.setHorizontalLayout(context, holder.priceText, holder.originalPriceText);
            if (UIUtils.priceLengthIsTooLong(extraProducts.get(position - mainCount).getSkuPrice().toString(), extraProducts.get(position - mainCount).getOrderPrice().toString(), 8)) {
                UIUtils.setVerticalLayout(context, holder.priceText, holder.originalPriceText);
            }
        }
        // Only the final row hides its divider; with 3 main and 2 extra products, that is position
        // 4.
        if (position == mainCount + extraCount - 1) {
            holder.lineImage.setVisibility(View.GONE);
        } else {
            holder.lineImage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 绑定辅助商品-意外保，延保
     *
     * @param subItms_accident     辅助商品
     * @param holder               ViewHolder
     * @param mainItem             主商品
     */
    private void bindSubItems(List<SingleProductVO> subItms_accident, final ViewHolder holder,
                                final SingleProductVO mainItem) {

        // Only the last sub-item can get a bottom line, and only when the main product has gifts
        // or bundle items that will be appended after it. For example, with two sub-items and a
        // main product that has one gift, the first gets no line and the second gets one.
        for (int i = 0; i < subItms_accident.size(); i++) {
            if (i == subItms_accident.size() - 1) {
                if (BaseUtils.isListEmpty(mainItem.getGiftList())
                        && BaseUtils.isListEmpty(mainItem.getSubOrderItemVOs())) {
                    bindGiftItem(holder, subItms_accident.get(i), false);
                } else {
                    bindGiftItem(holder, subItms_accident.get(i), true);
                }
            } else {
                bindGiftItem(holder, subItms_accident.get(i), false);
            }
        }

    }

    /**
     * 绑定单个辅助商品
     *
     * @param holder        ViewHolder
     * @param singleProductVO     礼品主商品
     * @param isNeedLine    是否需要绘制底线
     */
    private void bindGiftItem(final ViewHolder holder, final SingleProductVO singleProductVO,
                              final boolean isNeedLine) {
        // Making the container visible here keeps it shown even if nothing else is appended to it
        // later.
        holder.giftLayout.setVisibility(View.VISIBLE);
        View giftView = LayoutInflater.from(context).inflate(R.layout.place_order_gift_stub, null);
        //辅助商品的标记
        TextView tagView = (TextView) giftView.findViewById(R.id.order_detail_gift_tag);
        tagView.setVisibility(View.GONE);
        //辅助商品的主商品名
        TextView mainPrdNameTv = (TextView) giftView.findViewById(R.id.prd_name);
        // These views are made visible but receive no text here; addGiftViews hides the same views
        // for gift rows.
        mainPrdNameTv.setVisibility(View.VISIBLE);
        TextView mainPrdDesTv = (TextView) giftView.findViewById(R.id.prd_des);
        mainPrdDesTv.setVisibility(View.VISIBLE);
        TextView giftName = (TextView) giftView.findViewById(R.id.order_detail_gift_name);
        giftName.setText(singleProductVO.getName());
        TextView giftQuantity = (TextView) giftView.findViewById(R.id.order_detail_gift_quantity);
        giftQuantity.setText(singleProductVO.getQuantity());
        TextView giftPrice = (TextView) giftView.findViewById(R.id.order_detail_gift_price);
        TextView giftOriginalPrice = (TextView) giftView.findViewById(R.id.order_detail_gift_original_price);
        TextView giftEcoTax = (TextView) giftView.findViewById(R.id.eco_tax);
        TextView giftCopyTax = (TextView) giftView.findViewById(R.id.copy_tax);
        View line = giftView.findViewById(R.id.buttom_line);
        // The caller decides the line so that a separator appears only between this sub-item group
        // and content that follows it.
        if (isNeedLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        TaxViewUtils.showTaxes(singleProductVO.getCopyTaxes(), giftCopyTax, giftEcoTax);

        bindPriceViews(giftPrice, giftOriginalPrice, singleProductVO.getSkuPrice(), singleProductVO.getOrderPrice());
        UIUtils.setHorizontalLayout(context, giftPrice, giftOriginalPrice);

        // Objects.toString with a null default passes null, not the text "null", for a missing
        // price into the length check.
        if (UIUtils.priceLengthIsTooLong(Objects.toString(singleProductVO.getSkuPrice(), null),
                Objects.toString(singleProductVO.getOrderPrice(), null), 8)) {
            UIUtils.setVerticalLayout(context, giftPrice, giftOriginalPrice);
        }
        RelativeLayout giftPriceLayout = (RelativeLayout) giftView.findViewById(R.id.gift_price_layout);
        // The price area is hidden only when both prices are null.
        if (singleProductVO.getSkuPrice() == null && singleProductVO.getOrderPrice() == null) {
            giftPriceLayout.setVisibility(View.GONE);
        } else {
            giftPriceLayout.setVisibility(View.VISIBLE);
        }

        TextView giftInvalidStatus = (TextView) giftView.findViewById(R.id.order_detail_product_invalid_tv);
        TaxViewUtils.showStatus(context, giftInvalidStatus, singleProductVO.getDisableStatus());
        ImageView productIcon = (ImageView) giftView.findViewById(R.id.order_detail_gift_img);
        ImageUtils.bindRadiusImage(productIcon,
                PathUtils.getImageRealPath(singleProductVO.getPhotoPath(), singleProductVO.getPhotoName()), true);
        holder.giftLayout.addView(giftView);
        //绑定辅助商品的辅助商品,即辅件商品
        List<GiftVO> giftsInGifts = singleProductVO.getGiftList();
        String mainQuantity = singleProductVO.getQuantity();
        if (!BaseUtils.isListEmpty(giftsInGifts)) {
            addGiftViews(holder.giftLayout, giftsInGifts, mainQuantity);
            holder.giftLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定辅助商品--辅助赠品商品
     *
     * @param holder      ViewHolder
     * @param giftList    辅助商品
     * @param mainQuantity 主商品数量
     */
    private void bindGifts(final ViewHolder holder, List<GiftVO> giftList, String mainQuantity) {
        // A null or empty list appends nothing and leaves the container's visibility as it was.
        if (!BaseUtils.isListEmpty(giftList)) {
            addGiftViews(holder.giftLayout, giftList, mainQuantity);
            holder.giftLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定套包
     *
     * @param layout    辅件根布局
     * @param extendItem   主商品
     */
    private void addSubOrderViews(final LinearLayout layout, final SingleProductVO extendItem) {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<SingleProductVO> gifts = extendItem.getSubOrderItemVOs();
        List<SingleProductVO> tempSubOrderList = new ArrayList<SingleProductVO>();
        // Four passes over the same list give a stable order grouped by type: 1, then 6, then 15,
        // then every other type. For example, types [15, 1, 3, 6, 1] become [1, 1, 6, 15, 3]. The
        // last pass excludes exactly those three types, so each item is added once.
        if (!BaseUtils.isListEmpty(gifts)) {
            // 按商品类型 1、6、15、其他 的顺序排列
            for (SingleProductVO children : gifts) {
                if (1 == children.getPrdType()) {
                    tempSubOrderList.add(children);
                }
            }
            for (SingleProductVO children : gifts) {
                if (6 == children.getPrdType()) {
                    tempSubOrderList.add(children);
                }
            }
            for (SingleProductVO children : gifts) {
                if (15 == children.getPrdType()) {

                    tempSubOrderList.add(children);
                }
            }
            for (SingleProductVO children : gifts) {
                if (15 != children.getPrdType() && 6 != children.getPrdType()&&
                        1 != children.getPrdType()) {
                    tempSubOrderList.add(children);
                }
            }
        }
        //绑定子商品(套包内商品)
        for (int i = 0; i < tempSubOrderList.size(); i++) {
            SingleProductVO singleProductVO = tempSubOrderList.get(i);
            // The container is shown only when at least one bundle item exists.
            layout.setVisibility(View.VISIBLE);
            View group = inflater.inflate(R.layout.place_order_gift_stub, null);
            //辅助商品的标记
            TextView giftTag = (TextView) group.findViewById(R.id.order_detail_gift_tag);
            giftTag.setVisibility(View.GONE);
            //辅助商品的名称
            TextView giftName = (TextView) group.findViewById(R.id.order_detail_gift_name);
            giftName.setText(singleProductVO.getName());
            // 显示主商品的名称
            TextView mainPrdNameTv = (TextView) group.findViewById(R.id.prd_name);
            mainPrdNameTv.setVisibility(View.VISIBLE);
            TextView mainPrdDesTv = (TextView) group.findViewById(R.id.prd_des);
            mainPrdDesTv.setVisibility(View.VISIBLE);
            TextView giftQuantity = (TextView) group.findViewById(R.id.order_detail_gift_quantity);
            giftQuantity.setText(singleProductVO.getQuantity());

            TextView giftPrice = (TextView) group.findViewById(R.id.order_detail_gift_price);
            TextView giftOriginalPrice = (TextView) group.findViewById(R.id.order_detail_gift_original_price);
            TextView giftEcoTax = (TextView) group.findViewById(R.id.eco_tax);
            TextView giftCopyTax = (TextView) group.findViewById(R.id.copy_tax);
            // Only the last bundle item may show a bottom line, and only if the extra product has
            // gifts, which getView appends after these rows. This separates the bundle from the
            // gifts.
            if (i == tempSubOrderList.size() - 1) {
                // 给套包加行下线
                List<GiftVO> giftsInGifts = extendItem.getGiftList();
                if (!BaseUtils.isListEmpty(giftsInGifts)) {
                    View line = group.findViewById(R.id.buttom_line);
                    line.setVisibility(View.VISIBLE);
                } else {
                    View line = group.findViewById(R.id.buttom_line);
                    line.setVisibility(View.GONE);
                }
            } else {
                View line = group.findViewById(R.id.buttom_line);
                line.setVisibility(View.GONE);
            }
            bindPriceViews(giftPrice, giftOriginalPrice, singleProductVO.getSkuPrice(), singleProductVO.getOrderPrice());
            UIUtils.setHorizontalLayout(context, giftPrice, giftOriginalPrice);
            if (UIUtils.priceLengthIsTooLong(Objects.toString(singleProductVO.getSkuPrice(), null),
                    Objects.toString(singleProductVO.getOrderPrice(), null), 8)) {
                UIUtils.setVerticalLayout(context, giftPrice, giftOriginalPrice);
            }
            // As with the other nested rows, the price area disappears only when both prices are
            // null.
            RelativeLayout giftPriceLayout = (RelativeLayout) group.findViewById(R.id.gift_price_layout);
            if (singleProductVO.getSkuPrice() == null && singleProductVO.getOrderPrice() == null) {
                giftPriceLayout.setVisibility(View.GONE);
            } else {
                giftPriceLayout.setVisibility(View.VISIBLE);
            }

            TextView giftInvalidStatus = (TextView) group.findViewById(R.id.order_detail_product_invalid_tv);
            TaxViewUtils.showStatus(context, giftInvalidStatus, singleProductVO.getDisableStatus());
            TaxViewUtils.showTaxes(singleProductVO.getCopyTaxes(), giftCopyTax, giftEcoTax);
            ImageView productIcon = (ImageView) group.findViewById(R.id.order_detail_gift_img);
            ImageUtils.bindRadiusImage(productIcon,
                    PathUtils.getImageRealPath(singleProductVO.getPhotoPath(), singleProductVO.getPhotoName()), true);
            layout.addView(group);
        }
    }

    /**
     * 绑定辅助商品--辅助赠品商品
     *
     * @param layout    辅件根布局
     * @param gifts     辅助商品
     * @param mainQuantity 主商品数量
     */
    private void addGiftViews(final LinearLayout layout, final List<GiftVO> gifts, String mainQuantity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each gift row carries the gift tag text and hides the main-product name and description
        // views that sub-item rows show.
        for (GiftVO gift : gifts) {
            View group = inflater.inflate(R.layout.place_order_gift_stub, null);
            TextView giftTag = (TextView) group.findViewById(R.id.order_detail_gift_tag);
            giftTag.setText(R.string.order_detail_product_tag_gift);

            TextView giftName = (TextView) group.findViewById(R.id.order_detail_gift_name);
            giftName.setText(gift.getName());
            // 隐藏主商品的名称
            TextView mainPrdNameTv = (TextView) group.findViewById(R.id.prd_name);
            mainPrdNameTv.setVisibility(View.GONE);
            TextView mainPrdDesTv = (TextView) group.findViewById(R.id.prd_des);
            mainPrdDesTv.setVisibility(View.GONE);
            TextView giftQuantity = (TextView) group.findViewById(R.id.order_detail_gift_quantity);
            // 辅助商品数量*主商品数量
            giftQuantity.setText(BaseUtils.mul(gift.getQuantity(), mainQuantity));

            TextView giftInvalidStatus = (TextView) group.findViewById(R.id.order_detail_product_invalid_tv);
            TaxViewUtils.showStatus(context, giftInvalidStatus, gift.getDisableStatus());

            // The description view is hidden when the gift has no attribute text, so an empty line
            // is not left in the row.
            TextView descTV = (TextView) group.findViewById(R.id.order_detail_gift_des);
            String prdAttr = gift.getPrdAttr();
            if (!TextUtils.isEmpty(prdAttr)) {
                descTV.setVisibility(View.VISIBLE);
                descTV.setText(prdAttr);
            } else {
                descTV.setVisibility(View.GONE);
            }

            ImageView productIcon = (ImageView) group.findViewById(R.id.order_detail_gift_img);
            ImageUtils.bindRadiusImage(productIcon, PathUtils.getImageRealPath(gift.getPhotoPath(), gift.getPhotoName()), false);
            // Rows are appended in list order, after whatever the container already holds.
            layout.addView(group);
        }
    }

    /**
     * Holds the row's child views, looked up once at inflation, so that recycled rows are rebound
     * without searching the view tree again.
     */
    static final class ViewHolder {
        TextView nameText;
        TextView descText;
        TextView qtyText;
        ImageView imageView;
        TextView priceText;
        TextView originalPriceText;
        TextView tagText;
        TextView invalidText;
        LinearLayout giftLayout;
        ImageView lineImage;
        TextView copyTaxText;
        TextView ecoTaxText;
        TextView careLabel1;
        TextView careLabel2;
    }

}
