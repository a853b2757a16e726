/*
 * Binds a list of OrderItemInfo to order_list_item rows, caching each row's child views in a
 * ViewHolder stored as the row's tag. For every position, getView fills status, price, time,
 * product or bundle details and a promo deposit/balance section. It then decides whether the pay
 * button shows, from sku status, payment status and selectedIndex, and wires the pay and delete
 * click handlers. Binding writes pay statuses into the item's PromoDepositSku, and both the
 * pay-button rule and the pay handler later read them back. The delete handler shows a
 * confirmation dialog, kept in the shared dialog field, whose positive button calls deleteListener
 * with the row position.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.entities.OrderStatus;
import com.android.order.entities.PayStatus;
import com.android.order.info.OrderItemInfo;
import com.android.vmallpay.activity.PaymentActivity;
import com.android.order.manager.OrderStatusManager;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.bean.order.PromoDepositSku;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;
import java.util.Locale;

/**
 * 订单适配器
 */
public final class OrderItemAdapter extends BaseAdapter {

    /**
     * Must be non-null by the time a deletion is confirmed, because the dialog's positive button
     * calls it directly.
     */
    public OnDeleteListener deleteListener;


    /**
     * Kept as the caller's list, not copied. getCount and getView read it on each call.
     */
    private List<OrderItemInfo> items;

    /**
     * Used only for a null check and to build PayBalanceClickListener. When it is null, the
     * balance help view stays hidden.
     */
    public OnItemActionListener itemListener;

    Context context;


    /**
     * 构造函数
     *
     * @param context 上下文
     * @param items 订单
     */
    public OrderItemAdapter(Context context, List<OrderItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        return BaseUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int intPosition) {
        // Returns null for every position, and getItemId returns 0 for every position; rows read
        // items directly instead.
        return null;
    }

    @Override
    public long getItemId(int intPosition) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final View retView;

        // A fresh slot inflates the layout once and caches every child view in the holder tag. A
        // recycled slot reuses that tag, so every field below must be reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.order_list_item, null);
            viewHolder.proBundle = (TextView) convertView.findViewById(R.id.order_pro_bundle);
            viewHolder.proName = (TextView) convertView.findViewById(R.id.order_pro_name);
            viewHolder.proDes = (TextView) convertView.findViewById(R.id.order_pro_des);
            viewHolder.proImg = (ImageView) convertView.findViewById(R.id.order_pro_img);
            viewHolder.status = (TextView) convertView.findViewById(R.id.order_status);
            viewHolder.time = (TextView) convertView.findViewById(R.id.order_time);
            viewHolder.price = (TextView) convertView.findViewById(R.id.order_price);
            viewHolder.moreItem = (TextView) convertView.findViewById(R.id.order_more_item);
            viewHolder.returnTips = (TextView) convertView.findViewById(R.id.return_tips);
            viewHolder.tipImage = (ImageView) convertView.findViewById(R.id.order_tip_img);
            viewHolder.depositLayout = (LinearLayout) convertView.findViewById(R.id.layout_deposit);
            viewHolder.balanceLayout = (LinearLayout) convertView.findViewById(R.id.layout_balance);
            viewHolder.depositInfo = (TextView) convertView.findViewById(R.id.deposit_info);
            viewHolder.depositAmount = (TextView) convertView.findViewById(R.id.deposite_amount);
            viewHolder.balanceInfo = (TextView) convertView.findViewById(R.id.balance_info);
            viewHolder.balanceAmount = (TextView) convertView.findViewById(R.id.balance_amount);
            viewHolder.priceInfoLayout = (RelativeLayout) convertView.findViewById(R.id.price_info_layout);
            viewHolder.questionMarkLayout = (RelativeLayout) convertView.findViewById(R.id.question_mark_layout);
            viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
            viewHolder.payBtn = (TextView) convertView.findViewById(R.id.pay_btn);
            viewHolder.deleteOrder = (ImageView) convertView.findViewById(R.id.delete_order);
            viewHolder.honorCareLayout = (LinearLayout) convertView.findViewById(R.id.honor_care_label_layout);
            convertView.setTag(viewHolder);
            retView = convertView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            retView = convertView;
        }

        // For a position outside the list, the row is returned without being bound.
        if (BaseUtils.checkListPositionExistence(items, position)) {
            final OrderItemInfo item = items.get(position);
            // Reset on each bind, because a recycled row may still carry the previous row's pay
            // text and visibility.
            viewHolder.payBtn.setVisibility(View.GONE);
            viewHolder.payBtn.setText(context.getResources().getString(R.string.pay_now));
            viewHolder.returnTips.setVisibility(View.GONE);
            OrderStatusManager.IN_ORDER_STATUS inStatus;
            // productCount is passed here with skuStatus and selectedIndex. It is also read as the
            // payment status further down.
            inStatus = OrderStatusManager.resolveStatus(item.productCount, item.skuStatus, item.selectedIndex);
            viewHolder.status.setText(context.getString(inStatus.labelRes));
            viewHolder.tipImage.setImageResource(inStatus.iconRes);

            final String price = CoinUtils.getCoin(item.payPrice, "#,##0.00");
            viewHolder.price.setText(price);

            // Shows returnStatus - 1 as the plural count; for example, 3 gives "2" more items. A
            // value of 1 or less hides the label.
            if (item.returnStatus > 1) {
                viewHolder.moreItem.setText(context.getResources().getQuantityString(R.plurals.word_show_more_item,
                                                                                     item.returnStatus - 1, item.returnStatus - 1));
                viewHolder.moreItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreItem.setVisibility(View.GONE);
            }

            viewHolder.time.setText(CommonUtils.getCustomizedTimeText(context, item.deliveryDate));

            List<OrderProduct> skuList = item.products;
            List<OrderBundle> bundles = item.bundles;
            OrderProduct orderProduct;

            // Plain products take priority over bundles. If both lists are empty, neither branch
            // sets the name, description or image.
            if (!BaseUtils.isListEmpty(skuList)) {
                viewHolder.proBundle.setVisibility(View.GONE);
                orderProduct = skuList.get(0);
                viewHolder.proName.setText(orderProduct.getName());
                TextView orderProDestxet = viewHolder.proDes;
                String prdAttr = orderProduct.getPrdAttr();
                if (!TextUtils.isEmpty(prdAttr)) {
                    orderProDestxet.setVisibility(View.VISIBLE);
                    orderProDestxet.setText(prdAttr);
                } else {
                    orderProDestxet.setVisibility(View.GONE);
                }
                String imageRealPath = PathUtils.getImageRealPath(orderProduct.getPhotoPath(), orderProduct.getPhotoName());
                ImageUtils.bindRadiusImage(viewHolder.proImg, imageRealPath, true);
            } else if (!BaseUtils.isListEmpty(bundles)) {
                OrderBundle orderFitting = bundles.get(0);
                viewHolder.proBundle.setVisibility(orderFitting.isShowBundleTag() ? View.VISIBLE : View.GONE);
                // The bundle's first product supplies the image, so its product list must be
                // non-empty. The name and attributes come from the bundle itself.
                orderProduct = orderFitting.getPrdList().get(0);
                viewHolder.proName.setText(orderFitting.getName());
                TextView orderProDestxet = viewHolder.proDes;
                String prdAttr = orderFitting.getPrdAttr();
                if (!TextUtils.isEmpty(prdAttr)) {
                    orderProDestxet.setVisibility(View.VISIBLE);
                    orderProDestxet.setText(prdAttr);
                } else {
                    orderProDestxet.setVisibility(View.GONE);
                }
                String imageRealPath = PathUtils.getImageRealPath(orderProduct.getPhotoPath(), orderProduct.getPhotoName());
                ImageUtils.bindRadiusImage(viewHolder.proImg, imageRealPath, true);
            }

            final PromoDepositSku promoDepositSku = item.promoDeposit;
            // 判断是否是Promo商品
            boolean isPromoSku = item.skuType == 18;
            Context payContext = context;
            OrderItemAdapter.OnItemActionListener payActionListener = itemListener;

            // All three promo views are hidden first, so non-promo rows and recycled rows start
            // hidden.
            viewHolder.balanceLayout.setVisibility(View.GONE);
            viewHolder.depositLayout.setVisibility(View.GONE);
            viewHolder.questionMarkLayout.setVisibility(View.GONE);
            if (isPromoSku && null != promoDepositSku) {
                viewHolder.balanceLayout.setVisibility(View.VISIBLE);
                viewHolder.depositLayout.setVisibility(View.VISIBLE);

                // A null deposit price forces the deposit status to 0. A null balance price forces
                // the balance status to 0 and isSurePrice to 0; otherwise isSurePrice is 1. These
                // writes change the shared item, and the pay-button rule and pay handler read
                // isSurePrice later.
                if (promoDepositSku.getDepositPrice() == null) {
                    promoDepositSku.setDepositPayStatus(0);
                }
                if (promoDepositSku.getBalancePrice() == null) {
                    promoDepositSku.setBalancePayStatus(0);
                    promoDepositSku.setIsSurePrice(0);
                } else {
                    promoDepositSku.setIsSurePrice(1);
                }

                // 如果押金已支付
                if (promoDepositSku.getDepositPayStatus() == 1) {
                    viewHolder.depositInfo.setText(payContext.getResources()
                                                             .getString(R.string.deposit_paid));
                    // A deposit status of 1 can only survive the reset above when the deposit
                    // price is non-null, so doubleValue is reached only with a price.
                    viewHolder.depositAmount.setText(CoinUtils.getCoin(promoDepositSku.getDepositPrice()
                                                                               .doubleValue(), "#,##0.00"));

                    if (promoDepositSku.getBalancePayStatus() == 1) {
                        viewHolder.balanceInfo.setText(payContext.getResources()
                                                                 .getString(R.string.balance_paid));
                        // For the same reason, a balance status of 1 here implies a non-null
                        // balance price.
                        viewHolder.balanceAmount.setText(CoinUtils.getCoin(promoDepositSku.getBalancePrice()
                                                                                   .doubleValue(), "#,##0.00"));
                    } else {
                        // 尾款未支付，按钮显示支付尾款
                        viewHolder.payBtn.setText(payContext.getResources()
                                                            .getString(R.string.order_detail_pay_balance));
                        OrderPayHelper.bindPromoPayInfo(viewHolder,
                                                       promoDepositSku,
                                                       item,
                                                       payContext);
                        // 点击支付尾款时的说明View
                        if (null != payActionListener && item.skuStatus != 12 && item.skuStatus != 8) {
                            // The help view needs a listener and a skuStatus other than 12 and 8.
                            viewHolder.questionMarkLayout.setVisibility(View.VISIBLE);
                            PayBalanceClickListener balanceClickListener = new PayBalanceClickListener(payContext,
                                                                                          promoDepositSku,
                                                                                          payActionListener,
                                                                                          viewHolder);
                            viewHolder.questionMarkLayout.setOnClickListener(balanceClickListener);
                        }
                    }
                } else {
                    // 押金未支付，按钮显示支付押金
                    viewHolder.payBtn.setText(payContext.getResources()
                                                        .getString(R.string.order_detail_pay_deposit));
                    viewHolder.depositInfo.setText(payContext.getResources()
                                                             .getString(R.string.deposit_due));

                    // This unpaid branch also runs when the deposit price is null; the amount then
                    // shows the price_pending text.
                    if (promoDepositSku.getDepositPrice() != null) {
                        viewHolder.depositAmount.setText(CoinUtils.getCoin(promoDepositSku.getDepositPrice()
                                                                                   .doubleValue(), "#,##0.00"));
                    } else {
                        viewHolder.depositAmount.setText(payContext.getString(R.string.price_pending));
                    }
                    OrderPayHelper.bindPromoPayInfo(viewHolder, promoDepositSku, item, payContext);
                }
            } else if (!isPromoSku) {
                // A promo sku with no deposit data matches neither branch and keeps the layouts
                // hidden by the reset above.
                viewHolder.balanceLayout.setVisibility(View.GONE);
                viewHolder.depositLayout.setVisibility(View.GONE);
            }
            // Promo rows whose quantity is not 2 replace the formatted price with pending text;
            // for example, quantity 1 shows pending.
            if (isPromoSku && item.quantity != 2) {
                viewHolder.price.setText(payContext.getResources().getString(R.string.order_confirm_price_pending));
            }

            // 根据订单状态与支付状态决定是否显示支付按钮
            final int intSkuType = item.skuType;
            final int productStatus = item.skuStatus;
            // productCount is compared against PayStatus codes from here on.
            final int paymentStatus = item.productCount;
            final int selectedIndex = item.selectedIndex;
            // The button shows only if the status code is below AUDIT_FAILED, the payment status
            // is UNPAID or PAID_PART, and hasOrderStatus ends up true. Every other path hides it.
            if (productStatus < OrderStatus.CODE.AUDIT_FAILED.code) {
                if (paymentStatus == PayStatus.CODE.UNPAID.code || paymentStatus == PayStatus.CODE.PAID_PART.code) {
                    final String skuSubjoin = item.comment;
                    boolean hasOrderStatus = false;
                    // The comment field is parsed as a number. A value above 0 enables the button
                    // for non-promo items and for promo items with an unpaid or missing deposit.
                    final long intBizOrdeStatus = BaseUtils.string2Long(skuSubjoin);
                    if (18 == intSkuType) {
                        // A missing promoDeposit is treated like an unpaid deposit.
                        PromoDepositSku depositSku = item.promoDeposit;

                        if (null != depositSku && depositSku.getDepositPayStatus() == 1) {

                            // Promo商品支付尾款
                            if (TextUtils.equals(item.payTime, "1") && depositSku
                                    .getIsSurePrice() == 1) {
                                hasOrderStatus = true;
                            }

                        } else {
                            if (intBizOrdeStatus > 0) {
                                // 如果订单状态大于0就显示支付按钮
                                hasOrderStatus = true;
                            }
                        }
                    } else {
                        if (intBizOrdeStatus > 0) {
                            // 如果订单状态大于0就显示支付按钮
                            hasOrderStatus = true;
                        }
                    }

                    if (hasOrderStatus) {
                        viewHolder.payBtn.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.payBtn.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.payBtn.setVisibility(View.GONE);
                }
            } else {
                viewHolder.payBtn.setVisibility(View.GONE);
            }
            // selectedIndex 1 overrides every decision above.
            if (selectedIndex == 1) {
                viewHolder.payBtn.setVisibility(View.GONE);
            }

            View proDes = viewHolder.proDes;
            View honorCareLabelLayout = viewHolder.honorCareLayout;
            // This overrides the description visibility set from prdAttr: type 14 always hides it,
            // and every other type always shows it.
            if (item.skuType == 14) {
                proDes.setVisibility(View.GONE);
                honorCareLabelLayout.setVisibility(View.VISIBLE);
            } else {
                proDes.setVisibility(View.VISIBLE);
                honorCareLabelLayout.setVisibility(View.GONE);
            }

            // skuId is passed to PaymentActivity as the order id.
            final String strOrderId = item.skuId;

            // 支付按钮
            viewHolder.payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 判断是否是Promo商品
                    boolean isPromoSku = 18 == item.skuType && null != item.promoDeposit ;

                    if (isPromoSku) {

                        PromoDepositSku promoDepositSku = item.promoDeposit;
                        String price;
                        // The amount is chosen in order: the balance price when the deposit is
                        // paid, payTime is "1" and isSurePrice is 1 (isSurePrice 1 implies a
                        // non-null balance price); else the deposit price if present; else
                        // payPrice. For example, a paid deposit of 100 with payTime "0" gives
                        // "100.00".
                        if (promoDepositSku.getDepositPayStatus() == 1 && TextUtils.equals(item.payTime, "1") && promoDepositSku.getIsSurePrice() == 1) {
                            // 支付尾款
                            price = CoinUtils.getCoin(promoDepositSku.getBalancePrice().doubleValue(), "#,##0.00");
                        } else if (promoDepositSku.getDepositPrice() != null) {
                            // 支付押金
                            price = CoinUtils.getCoin(promoDepositSku.getDepositPrice().doubleValue(), "#,##0.00");
                        } else {
                            price = CoinUtils.getCoin(item.payPrice, "#,##0.00");
                        }
                        PaymentActivity.start(context, strOrderId, price);

                    } else {
                        final String payPrice = CoinUtils.getCoin(item.payPrice, "#,##0.00");
                        PaymentActivity.start(context, strOrderId, payPrice);
                    }
                }
            });

            // Same item as at the top of the bind. The delete icon shows only when its gift flag
            // is set.
            OrderItemInfo orderItemInfo = items.get(position);
            if (orderItemInfo.gift) {
                viewHolder.deleteOrder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteOrder.setVisibility(View.GONE);
            }

            // Captures the bind-time position, which is what deleteItem receives.
            viewHolder.deleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String deleteContent = context.getString(R.string.order_delete_content);
                    String deleteText = context.getString(R.string.order_delete_button);
                    View.OnClickListener deleteClickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Returns before deleting or dismissing whenever
                            // UIUtils.isFastClick(800) is true.
                            if (UIUtils.isFastClick(800)) {
                                return;
                            }
                            deleteListener.deleteItem(position);
                            // Reads the shared field at click time; it refers to the dialog most
                            // recently shown from any row.
                            dialog.dismiss();
                        }
                    };
                    String cancelText = context.getString(R.string.order_detail_cancel_btn);
                    View.OnClickListener cancelClickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (UIUtils.isFastClick(800)) {
                                return;
                            }
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        }
                    };

                    // A button is added only when its text is non-empty, and the text is
                    // upper-cased with the default locale.
                    CustomDialogBuilder builder = new CustomDialogBuilder(context, 19);
                    builder.message = deleteContent;
                    if (!TextUtils.isEmpty(deleteText)) {
                        builder.positiveText = deleteText.toUpperCase(Locale.getDefault());
                        builder.positiveListener = deleteClickListener;
                    }
                    if (!TextUtils.isEmpty(cancelText)) {
                        builder.negativeText = cancelText.toUpperCase(Locale.getDefault());
                        builder.negativeListener = cancelClickListener;
                    }
                    Dialog deleteDialog = builder.create(false);
                    deleteDialog.setCancelable(true); //点击取消dialog消失
                    deleteDialog.setCanceledOnTouchOutside(true); //点击外部dialog消失
                    // A transparent window background leaves only the dialog layout's own
                    // background visible.
                    deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    deleteDialog.show();
                    // Stored after show() so that both button listeners, which read this field
                    // when clicked, dismiss this dialog.
                    OrderItemAdapter.this.dialog = deleteDialog;
                }
            });

            // divideLine may be absent from the layout. When present, only the last row shows it.
            if (null != viewHolder.divideLine) {
                if (position == items.size() - 1) {
                    viewHolder.divideLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divideLine.setVisibility(View.GONE);
                }
            }
        }
        return retView;
    }

    /**
     * One field shared by all rows; it holds only the latest delete dialog.
     */
    Dialog dialog;

    /**
     * 设置item是否显示支付按钮
     *
     * @param selectedView 需要设置的按钮
     * @param isVisible 是否显示按钮
     */
    public static void setPayButtonVisible(View selectedView, boolean  isVisible) {
        // A null view or a missing tag does nothing. A tag of another type makes the cast throw.
        // The next getView for that row recomputes the visibility and overrides this call.
        if (null == selectedView) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) selectedView.getTag();
        if (null == viewHolder) {
            return;
        }
        viewHolder.payBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public interface OnItemActionListener {

        void onItemAction(View action, String views);
    }

    public interface OnDeleteListener {

        void deleteItem(int position);
    }

    /**
     * Cached child views of one row, stored as the row's tag. setPayButtonVisible reads this tag
     * back, and divideLine may be null.
     */
    static final class ViewHolder {

        TextView proBundle;

        TextView proName;

        TextView proDes;

        TextView status;

        ImageView tipImage;

        TextView time;

        TextView price;

        TextView moreItem;

        TextView returnTips;

        ImageView proImg;

        LinearLayout depositLayout;

        LinearLayout balanceLayout;

        TextView depositInfo;

        TextView depositAmount;

        TextView balanceInfo;

        TextView balanceAmount;

        RelativeLayout priceInfoLayout;

        RelativeLayout questionMarkLayout;

        View divideLine;

        TextView payBtn;

        ImageView deleteOrder;

        LinearLayout honorCareLayout;
    }
}
