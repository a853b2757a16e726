/*
 * Shows the outcome of a payment. onCreate reads three inputs from the launching intent: flags, a
 * JSON order snapshot and a string map. The map's status value picks the success or failure
 * layout, which is then filled in. On success the screen shows the order code and requests order
 * details. For guest buyers it also inflates and binds product, price and address sections from
 * the first ConfirmVO and logs a purchase. On failure it shows the unpaid amount and an optional
 * support text. The activity is registered on EventBus from onCreate to onDestroy so onEvent can
 * log a purchase from the order-details response, and onClick routes the three buttons.
 */
package com.android.vmallpay.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.order.view.OrderDetailActivity;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.TabShowEventEntity;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.bean.order.BuildOrderInfo;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.android.vmallpay.R;
import com.android.vmallpay.entities.PayOrderDetail;
import com.android.vmallpay.entities.QueryOrderDetailsResp;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.EcommerceTracker;
import app.core.LogMaker;
import app.core.OrderAddressEvent;
import app.core.OrderSummaryAdapter;
import app.core.OrderUtils;
import app.core.PaymentSummaryView;
import app.core.PopupDismissListener;
import app.core.PopupTouchListener;
import app.core.ProductBundles;
import app.core.ProductListHelper;
import app.core.SiteNameTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付结果页面Activity
 */
@Route(path = "/pay/paymentresult")
public class PaymentResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Heading of the success layout; its text is chosen from isCod in onCreate.
     */
    private CustomFontTextView successText;

    /**
     * True only when the map's payment_result_status value is exactly "true". It decides the
     * layout, which views are looked up and which buttons get listeners.
     */
    private boolean paymentSuccess;

    /**
     * Found only on the success layout. It is hidden for guest buyers and shown for everyone else.
     */
    private Button orderDetailButton;

    private Button continueShoppingButton;

    /**
     * String map passed as the payment_result_info extra. When it is absent this stays null and
     * paymentSuccess stays false, so the failure layout is shown.
     */
    private HashMap<String, String> paymentResultInfo;

    /**
     * Order code shown on success and passed to the order detail screen. It is taken from
     * out_trade_no, falling back to order_code when that is empty.
     */
    private String orderCode;

    /**
     * Found only on the failure layout, where it is the only button that gets a listener.
     */
    private Button payNowButton;

    private ScrollView resultScrollView;

    /**
     * Amount shown on the failure screen and handed to the payment screen by the pay-now button.
     * It stays empty when the map is null.
     */
    private String cashPayAmount = "";

    /**
     * Raw iscod value from the map. Only "1" selects the cash-on-delivery success text; any other
     * value, or null, selects the online-payment text.
     */
    private String isCod;

    /**
     * Read from the isGuestBuy extra, false when absent. Only guest buyers get the inline order
     * summary and the purchase logged from the ConfirmVO.
     */
    private boolean isGuestBuy = false;

    /**
     * Order snapshot parsed from the buildOrderInfo JSON extra. It stays null on a parse error,
     * which skips the whole guest summary.
     */
    private BuildOrderInfo buildOrderInfo;

    /**
     * Root of the success layout. It holds the three view stubs and carries the helper objects as
     * view tags.
     */
    private LinearLayout parentLayout;

    /**
     * Address section helper, cached as a tag on parentLayout under order_address_event.
     */
    private OrderAddressEvent orderAddressEvent;

    /**
     * Product list helper, cached as a tag on parentLayout under order_summary_event.
     */
    private ProductListHelper productListHelper;

    /**
     * Price breakdown helper, cached as a tag on parentLayout under order_price_calculation_event.
     */
    private PaymentSummaryView priceSummaryView;

    /**
     * Product type extra, -1 when absent. It is passed to the summary adapter and the price view,
     * and does not itself choose a branch here.
     */
    private int productType;

    /**
     * Divider images that are made visible only when a guest summary is built.
     */
    private ImageView firstLineImage;

    private ImageView secondLineImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the order-details response requested further down can reach onEvent.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        Intent intent = new SafeIntentEx(getIntent());
        isGuestBuy = intent.getBooleanExtra("isGuestBuy", false);
        productType = intent.getIntExtra("productType", -1);
        // A JSON syntax error is only logged and leaves buildOrderInfo null. The guest summary is
        // then skipped instead of the screen failing to open.
        try {
            SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
            buildOrderInfo = safeGsonUtils.fromJson(intent.getStringExtra("buildOrderInfo"),
                            BuildOrderInfo.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("PaymentResultActivity", "JsonSyntaxException");
        }

        // The extra is cast to a String-to-String map; a missing extra leaves it null and skips
        // both reads below.
        paymentResultInfo = (HashMap<String, String>) intent
                .getSerializableExtra("payment_result_info");
        if (paymentResultInfo != null) {
            // A missing status keeps paymentSuccess false, so only the exact string "true" counts
            // as success. For example, "TRUE" or "1" would show the failure layout.
            if (paymentResultInfo.get("payment_result_status") != null) {
                paymentSuccess = "true"
                        .equals(paymentResultInfo.get("payment_result_status"));
            }
            isCod = paymentResultInfo.get("iscod");
        }

        // The two layouts hold different views, so every later findView call must match the branch
        // chosen here.
        setContentView(paymentSuccess ? R.layout.content_payment_success
                : R.layout.content_payment_failure);

        successText = findViewById(R.id.payment_success_tv);
        firstLineImage = findViewById(R.id.fst_line_iv);
        secondLineImage = findViewById(R.id.sec_line_iv);
        parentLayout = findViewById(R.id.parent_layout);
        resultScrollView = findViewById(R.id.payment_result_sv);
        // paymentSuccess can only be true when paymentResultInfo is non-null, so the map lookups
        // in this branch never run against a null map.
        if (paymentSuccess) {
            if (TextUtils.equals(isCod, "1")) {
                // 货到付款订单下单成功
                successText.setText(getResources()
                    .getString(R.string.payment_cod_success_text));
            } else {
                // 在线支付订单下单成功
                successText.setText(getResources()
                    .getString(R.string.payment_success_text));
            }
            orderDetailButton = findView(R.id.order_detail_btn);
            continueShoppingButton = findView(R.id.continue_shopping_btn);

            // Example: with out_trade_no missing or empty and order_code "A123", orderCode becomes
            // "A123".
            orderCode = paymentResultInfo.get("out_trade_no");
            if (TextUtils.isEmpty(orderCode)) {
                orderCode = paymentResultInfo.get("order_code");
            }

            // Fills the localized order_id_text template with orderCode, using the device locale.
            String payCodeText = String.format(Locale.getDefault(),
                    getString(R.string.order_id_text), orderCode);
            TextView payCodeTextView = findView(R.id.order_id_text);
            payCodeTextView.setText(payCodeText);

            // Requests the order details with a tag string. onEvent accepts only PayOrderDetail
            // events whose orderNo equals this same tag string.
            OrderUtils orderUtils = new OrderUtils(this);
            orderUtils.sendOrderRequest(orderCode, "FireBaseManager");

            // For guest buyers the detail button is hidden, and summary, price and address
            // sections are built inline from the first ConfirmVO. Other buyers only get the detail
            // button shown.
            if (this.isGuestBuy) {
                orderDetailButton.setVisibility(View.GONE);
                // Needs a parsed snapshot with at least one ConfirmVO; only the first one is used.
                // Without it a guest sees just the heading and order code, and no purchase is
                // logged here.
                if (buildOrderInfo != null && !BaseUtils.isListEmpty(buildOrderInfo.getConfirmVOLists())) {
                    ConfirmVO vo = buildOrderInfo.getConfirmVOLists().get(0);
                    if (vo != null) {
                        firstLineImage.setVisibility(View.VISIBLE);
                        secondLineImage.setVisibility(View.VISIBLE);
                        // A ViewStub can be inflated only once and leaves the hierarchy
                        // afterwards. The helper kept as a tag therefore marks the section as
                        // already built, and the stub null check covers a stub that is already
                        // gone.
                        productListHelper = (ProductListHelper) parentLayout.getTag(R.id.order_summary_event);
                        if (productListHelper == null) {
                            productListHelper = new ProductListHelper(this);
                            parentLayout.setTag(R.id.order_summary_event, productListHelper);
                            ViewStub summaryStub = parentLayout.findViewById(R.id.order_summary_view_stub);
                            if (summaryStub != null) {
                                summaryStub.setLayoutResource(R.layout.layout_order_summary);
                                summaryStub.inflate();
                            }
                            // These lookups find views only after the stub above has been inflated
                            // into parentLayout.
                            productListHelper.listView = parentLayout.findViewById(R.id.order_summary_lv);
                            productListHelper.countText = parentLayout.findViewById(R.id.order_item_num_tv);
                            productListHelper.titleText = parentLayout.findViewById(R.id.title_tv);
                            productListHelper.titleText.setText(productListHelper.context.getResources()
                                                                                        .getString(R.string.payment_success_order_details));
                            // The count text is hidden here, though it is still filled in further
                            // down.
                            productListHelper.countText.setVisibility(View.GONE);
                            // Single products and package products are kept in two separate lists.
                            // Both are cleared first so a reused helper never holds entries twice.
                            List<SingleProductVO> itemList = vo.getSinglePrdList();
                            List<SingleProductVO> selectedItemList = vo.getPackagePrdList();
                            if (!BaseUtils.isListEmpty(productListHelper.items)) {
                                productListHelper.items.clear();
                            }
                            if (!BaseUtils.isListEmpty(productListHelper.selectedItems)) {
                                productListHelper.selectedItems.clear();
                            }
                            // processItems runs only on a list that actually received items.
                            if (!BaseUtils.isListEmpty(itemList)) {
                                productListHelper.items.addAll(itemList);
                                productListHelper.processItems(productListHelper.items);
                            }
                            if (!BaseUtils.isListEmpty(selectedItemList)) {
                                productListHelper.selectedItems.addAll(selectedItemList);
                                productListHelper.processItems(productListHelper.selectedItems);
                            }
                            // The adapter gets both lists plus the ConfirmVO and productType.
                            productListHelper.adapter = new OrderSummaryAdapter(productListHelper.context, vo,
                                    productListHelper.items, productListHelper.selectedItems, productType);
                            // The two list counts are added, for example 4 + 2 = 6. That 6 both
                            // selects the plural form and fills its placeholder, and the result is
                            // wrapped in parentheses.
                            int totalNumber = ProductListHelper.countTotalQuantity(productListHelper.items)
                                + ProductListHelper.countTotalQuantity(productListHelper.selectedItems);
                            if (productListHelper.countText != null) {
                                String safeSetQuantityString = productListHelper.context.getResources()
                                                                                    .getQuantityString(
                                                                                        R.plurals.order_confirm_items,
                                                                                        totalNumber, totalNumber);
                                productListHelper.countText.setText("(" + safeSetQuantityString + ")");
                            }
                            // The adapter is attached only after both lists are filled.
                            productListHelper.listView.setAdapter(productListHelper.adapter);
                        }

                        // Same tag caching as the product list. The price stub is inflated and the
                        // fields are bound only when no PaymentSummaryView is attached yet.
                        priceSummaryView = (PaymentSummaryView) parentLayout.getTag(R.id.order_price_calculation_event);
                        if (priceSummaryView == null) {
                            priceSummaryView = new PaymentSummaryView(this, productType);
                            parentLayout.setTag(R.id.order_price_calculation_event, priceSummaryView);
                            PaymentSummaryView priceView = priceSummaryView;
                            ViewStub priceStub = parentLayout.findViewById(R.id.order_price_caculation_view_stub);
                            if (priceStub != null) {
                                priceStub.setLayoutResource(R.layout.layout_order_price_calculation);
                                priceStub.inflate();
                            }
                            // Every view field of the price view is bound from the freshly
                            // inflated layout. The listeners set just below rely on
                            // discountIconLayout and taxIcon being found here.
                            priceView.subtotalText = parentLayout.findViewById(R.id.order_subtotal_tv);
                            priceView.freightText = parentLayout.findViewById(R.id.order_shipping_charges_tv);
                            priceView.discountIconLayout = parentLayout.findViewById(R.id.order_total_discount_icon_layout);
                            priceView.expandIcon = parentLayout.findViewById(R.id.order_total_discount_iv);
                            priceView.discountContent = parentLayout.findViewById(R.id.order_total_discount_price_ll);
                            priceView.discountText = parentLayout.findViewById(R.id.order_product_discount_tv);
                            priceView.totalDiscountText = parentLayout.findViewById(R.id.order_total_discount_tv);
                            priceView.couponText = parentLayout.findViewById(R.id.order_coupon_discount_tv);
                            priceView.totalText = parentLayout.findViewById(R.id.order_total_tv);
                            priceView.codTotalLayout = parentLayout.findViewById(R.id.rl_total_price_cod);
                            priceView.codPriceText = parentLayout.findViewById(R.id.tv_cod_price);
                            priceView.pointPayLayout = parentLayout.findViewById(R.id.point_pay_layout);
                            priceView.pointPayText = parentLayout.findViewById(R.id.point_pay_tv);
                            priceView.vatText = parentLayout.findViewById(R.id.tax_amount_num_tv);
                            priceView.shippingText = parentLayout.findViewById(R.id.product_shipping_tv);
                            priceView.taxAnchor = parentLayout.findViewById(R.id.tax_amount_tv);
                            priceView.balanceText = parentLayout.findViewById(R.id.pay_balance_num_tv);
                            priceView.depositText = parentLayout.findViewById(R.id.pay_deposit_num_tv);
                            priceView.balanceTimeLimitText = parentLayout.findViewById(R.id.pay_balance_time_limit_tv);
                            priceView.cartDiscountText = parentLayout.findViewById(R.id.order_cart_discount_tv);
                            priceView.depositDiscountText = parentLayout.findViewById(R.id.discount_from_deposit_tv);
                            priceView.depositDiscountLayout = parentLayout.findViewById(R.id.discount_from_deposit_layout);
                            priceView.depositLayout = parentLayout.findViewById(R.id.deposit_layout);
                            priceView.orderTotalLayout = parentLayout.findViewById(R.id.order_total_layout);
                            priceView.taxIcon = parentLayout.findViewById(R.id.tax_question_mark_iv);
                            priceView.taxTipText = parentLayout.findViewById(R.id.copy_tax_law_tip);
                            // The price view itself handles clicks on the discount row and on the
                            // tax icon. The tax icon also gets a touch listener built around the
                            // same price view.
                            priceView.discountIconLayout.setOnClickListener(priceView);
                            priceView.taxIcon.setOnClickListener(priceView);
                            priceView.taxIcon.setOnTouchListener(new PopupTouchListener(priceView));
                            new OrderUtils(priceView.context);
                            // The first product of the ConfirmVO supplies the deposit amounts,
                            // quantity, balance start time and price-definite flag used below.
                            SingleProductVO product = OrderUtils.getFirstProduct(vo);
                            // The discount breakdown shows when at least one of product discount,
                            // coupon deduction or order discount is positive. A null amount fails
                            // its guard, so it counts as not positive.
                            if (vo.getDiscount() != null && vo.getDiscount().compareTo(BigDecimal.ZERO) > 0
                                    || vo.getCouponDeduct() != null
                                    && vo.getCouponDeduct().compareTo(BigDecimal.ZERO) > 0
                                    || vo.getOrderDiscount() != null
                                    && vo.getOrderDiscount().compareTo(BigDecimal.ZERO) > 0) {
                                priceView.discountIconLayout.setVisibility(View.VISIBLE);
                                // Example: discount 30 and coupon deduction 10 give a total
                                // discount of 40. The order discount is not added here; the
                                // product line below subtracts it from discount instead.
                                BigDecimal totalDiscount = zeroIfNull(vo.getDiscount()).add(zeroIfNull(vo.getCouponDeduct()));
                                BigDecimal depositDiscount = new BigDecimal(0);
                                // Example: deposit deduct amount 50, deposit price 20 and quantity
                                // 2 give (50 − 20) × 2 = 60. If either amount is null the value
                                // stays 0.
                                if (product.getDepositDeductAmount() != null && product.getDepositPrice() != null) {
                                    depositDiscount = product.getDepositDeductAmount().subtract(product.getDepositPrice())
                                            .multiply(new BigDecimal(product.getQuantity()));
                                }
                                // 类型4为定金商品
                                if (priceView.mode == 4) {
                                    priceView.depositDiscountLayout.setVisibility(View.VISIBLE);
                                    // setScale(2, ROUND_HALF_UP) rounds to cents before
                                    // formatting, so 12.345 becomes 12.35.
                                    priceView.depositDiscountText.setText(CoinUtils.getCoin(
                                            depositDiscount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00"));
                                } else {
                                    priceView.depositDiscountLayout.setVisibility(View.GONE);
                                }
                                // Layout direction 1 is right-to-left, so there the minus sign
                                // goes after the amount, as in "40.00 -". Otherwise it goes
                                // before, as in "- 40.00".
                                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                                    priceView.totalDiscountText.setText(CoinUtils.getCoin(
                                            totalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00") + " -");
                                } else {
                                    priceView.totalDiscountText.setText("- " + CoinUtils.getCoin(
                                            totalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00"));
                                }
                                // The total discount color depends on a static flag in
                                // SiteNameTable.
                                if (SiteNameTable.highlightDiscount) {
                                    priceView.totalDiscountText.setTextColor(priceView.context.getResources()
                                            .getColorStateList(R.color.huawei_red));
                                } else {
                                    priceView.totalDiscountText.setTextColor(priceView.context.getResources()
                                            .getColorStateList(R.color.payment_success_text));
                                }
                                // Example: discount 100 and order discount 30 give a product
                                // discount of 70. In mode 4, with the deposit discount of 60 from
                                // above, 10 is shown.
                                BigDecimal productDiscount = zeroIfNull(vo.getDiscount()).subtract(zeroIfNull(vo.getOrderDiscount()));
                                BigDecimal shownProductDiscount = priceView.mode == 4 && depositDiscount != null
                                        ? productDiscount.subtract(depositDiscount) : productDiscount;
                                priceView.discountText.setText(CoinUtils.getCoin(
                                        shownProductDiscount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                                // The cart and coupon lines show their own amounts, with null
                                // shown as 0.00.
                                priceView.cartDiscountText.setText(CoinUtils.getCoin(
                                        zeroIfNull(vo.getOrderDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                                priceView.couponText.setText(CoinUtils.getCoin(
                                        zeroIfNull(vo.getCouponDeduct()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                            } else {
                                // With no positive discount the row shows 0.00 in a neutral color,
                                // and its expandable detail is hidden.
                                priceView.discountIconLayout.setVisibility(View.GONE);
                                priceView.totalDiscountText.setText(CoinUtils.getCoin(
                                        new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                                priceView.totalDiscountText.setTextColor(priceView.context.getResources()
                                        .getColorStateList(R.color.font_color_6));
                                priceView.discountContent.setVisibility(View.GONE);
                            }
                            // Mode 4 shows the deposit section and sets 20dp above and 16dp below
                            // the total row. Other modes show cash pay as the total.
                            if (priceView.mode == 4) {
                                priceView.depositLayout.setVisibility(View.VISIBLE);
                                // LinearLayout.LayoutParams copies width and height from the
                                // current params, so only the margins change.
                                ViewGroup.MarginLayoutParams params =
                                        new LinearLayout.LayoutParams(priceView.orderTotalLayout.getLayoutParams());
                                params.setMargins(0, UIUtils.dpToPx(priceView.context, 20.0f), 0,
                                        UIUtils.dpToPx(priceView.context, 16.0f));
                                priceView.orderTotalLayout.setLayoutParams(params);
                                if (vo.getDepositAmount() != null) {
                                    priceView.depositText.setText(CoinUtils.getCoin(
                                            vo.getDepositAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00"));
                                }
                                if (product.getBalanceStartTime() != null) {
                                    priceView.balanceTimeLimitText.setText(String.format(Locale.getDefault(),
                                            priceView.context.getResources()
                                                    .getString(R.string.order_confirm_pay_balance_time_limit),
                                            CommonUtils.getCustomizedTimeText(priceView.context,
                                                    product.getBalanceStartTime())));
                                }
                                // When the price is not final, the tax amount is replaced by a
                                // question icon with a popup. Balance and total then show the
                                // pending text instead of amounts.
                                if (!product.isPriceDefinite()) {
                                    priceView.vatText.setVisibility(View.GONE);
                                    priceView.taxIcon.setVisibility(View.VISIBLE);
                                    View popupView = LayoutInflater.from(priceView.context)
                                            .inflate(R.layout.popwindow_tax_calculated, null, false);
                                    // Only the first pass creates the popup; a later pass keeps
                                    // the existing one.
                                    if (priceView.taxPopup == null) {
                                        priceView.taxPopup = new PopupWindow(popupView,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        priceView.taxPopup.setBackgroundDrawable(new ColorDrawable());
                                        priceView.taxPopup.setOutsideTouchable(false);
                                        priceView.taxPopup.setTouchable(false);
                                        // The dismiss listener is given the price view.
                                        priceView.taxPopup.setOnDismissListener(new PopupDismissListener(priceView));
                                    }
                                    priceView.balanceText.setText(priceView.context.getResources()
                                            .getString(R.string.order_confirm_price_pending));
                                    priceView.totalText.setText(priceView.context.getResources()
                                            .getString(R.string.order_confirm_price_pending));
                                } else {
                                    priceView.vatText.setVisibility(View.VISIBLE);
                                    priceView.taxIcon.setVisibility(View.GONE);
                                    // Example: balance 800 and deposit 200 give a total of
                                    // 1,000.00. A null balance adds nothing and leaves its text
                                    // unset; a null deposit adds nothing.
                                    BigDecimal payTotal = new BigDecimal(0);
                                    if (vo.getBalanceAmount() != null) {
                                        priceView.balanceText.setText(CoinUtils.getCoin(
                                                vo.getBalanceAmount().setScale(2, BigDecimal.ROUND_HALF_UP)
                                                        .doubleValue(), "#,##0.00"));
                                        payTotal = payTotal.add(vo.getBalanceAmount());
                                    }
                                    BigDecimal orderTotal = vo.getDepositAmount() != null
                                            ? payTotal.add(vo.getDepositAmount()) : payTotal;
                                    priceView.totalText.setText(CoinUtils.getCoin(
                                            orderTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00"));
                                }
                            } else {
                                // Outside mode 4 the total is the cash pay amount. When it is null
                                // the total text keeps whatever the layout set.
                                BigDecimal cashPay = vo.getCashPay();
                                if (cashPay != null) {
                                    priceView.totalText.setText(CoinUtils.getCoin(
                                            cashPay.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), "#,##0.00"));
                                }
                                // European sites get a 20dp top margin and no bottom margin on the
                                // total row.
                                if (CommonUtils.isEuropeCountry()) {
                                    ViewGroup.MarginLayoutParams params =
                                            new LinearLayout.LayoutParams(priceView.orderTotalLayout.getLayoutParams());
                                    params.setMargins(0, UIUtils.dpToPx(priceView.context, 20.0f), 0, 0);
                                    priceView.orderTotalLayout.setLayoutParams(params);
                                }
                            }
                            // A null tax total is shown as 0.00.
                            BigDecimal totalTaxAmount = vo.getTotalTaxAmount();
                            if (totalTaxAmount != null) {
                                priceView.vatText.setText(CoinUtils.getCoin(
                                        totalTaxAmount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                            } else {
                                priceView.vatText.setText(CoinUtils.getCoin(0.0f, "#,##0.00"));
                            }
                            // India uses the GST label and other sites the generic tax label. The
                            // shipping text is hidden in both cases.
                            if (CommonUtils.isIndia()) {
                                priceView.taxAnchor.setText(priceView.context.getResources()
                                        .getString(R.string.order_confirm_gst));
                                priceView.shippingText.setVisibility(View.GONE);
                            } else {
                                priceView.taxAnchor.setText(priceView.context.getResources()
                                        .getString(R.string.order_confirm_tax_amount));
                                priceView.shippingText.setVisibility(View.GONE);
                            }
                            // compareTo returning 1 means the fee is above zero and its formatted
                            // amount is shown. Zero or below shows the free label, and a null fee
                            // shows two dashes.
                            BigDecimal deliveryFee = vo.getDeliveryFee();
                            if (deliveryFee != null) {
                                if (deliveryFee.compareTo(BigDecimal.ZERO) == 1) {
                                    priceView.freightText.setText(CoinUtils.getCoin(
                                            deliveryFee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                            "#,##0.00"));
                                } else {
                                    priceView.freightText.setText(priceView.context.getResources()
                                            .getString(R.string.shipping_charges_free));
                                }
                            } else {
                                priceView.freightText.setText("- -");
                            }
                            // In mode 4 a pending price shows the pending text. Otherwise the
                            // original price is shown when present, and the layout default is kept
                            // when it is null.
                            BigDecimal originalPrice = vo.getOriginalPrice();
                            boolean priceDefinite = product.isPriceDefinite();
                            if (priceView.mode == 4 && !priceDefinite) {
                                priceView.subtotalText.setText(priceView.context.getResources()
                                        .getString(R.string.order_confirm_price_pending));
                            } else if (originalPrice != null) {
                                priceView.subtotalText.setText(CoinUtils.getCoin(
                                        originalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                        "#,##0.00"));
                            }
                        }

                        // Same tag caching for the address section. buildOrderInfo is known to be
                        // non-null here because of the outer check.
                        orderAddressEvent = (OrderAddressEvent) parentLayout.getTag(R.id.order_address_event);
                        if (orderAddressEvent == null) {
                            orderAddressEvent = new OrderAddressEvent(this);
                            parentLayout.setTag(R.id.order_address_event, orderAddressEvent);
                            OrderAddressEvent addressView = orderAddressEvent;
                            // Guest delivery and billing addresses from the snapshot. Either may
                            // be null, and the branches below cover each combination.
                            OrderAddressInfo shippingEntry = buildOrderInfo.getGuestDeliveryAddress();
                            OrderAddressInfo billingEntry = buildOrderInfo.getGuestBillingAddress();
                            ViewStub addressStub = parentLayout.findViewById(R.id.order_confirm_address_view_stub);
                            if (addressStub != null) {
                                addressStub.setLayoutResource(R.layout.layout_pay_order_address);
                                addressStub.inflate();
                            }
                            addressView.addressLine = parentLayout.findViewById(R.id.address_line);
                            addressView.shippingLayout =
                                    parentLayout.findViewById(R.id.order_confirm_shipping_address_layout);
                            addressView.billingLayout =
                                    parentLayout.findViewById(R.id.order_confirm_billing_address_layout);
                            addressView.addNewAddressLayout = parentLayout.findViewById(R.id.add_new_address_layout);
                            addressView.lineImage = parentLayout.findViewById(R.id.line_iv);
                            // Clicks on both address layouts and on the add-new row go to the
                            // OrderAddressEvent.
                            addressView.shippingLayout.setOnClickListener(addressView);
                            addressView.billingLayout.setOnClickListener(addressView);
                            addressView.addNewAddressLayout.setOnClickListener(addressView);
                            // The billing layout never shows its add-address row on this screen.
                            addressView.billingLayout.addAddressLayout.setVisibility(View.GONE);
                            // No address at all: the shipping layout switches to its add-address
                            // state, and billing shows only the same-address text.
                            if (shippingEntry == null && billingEntry == null) {
                                addressView.hasAddress = false;
                                addressView.shippingLayout.setAddressTypeText(addressView.context.getResources()
                                        .getString(R.string.shipping_address));
                                addressView.shippingLayout.arrowIcon.setVisibility(View.GONE);
                                addressView.billingLayout.arrowIcon.setVisibility(View.GONE);
                                addressView.shippingLayout.showAddressLayout.setVisibility(View.GONE);
                                addressView.shippingLayout.addAddressLayout.setVisibility(View.VISIBLE);
                                addressView.shippingLayout.addAddressLayout.setOnClickListener(addressView);
                                addressView.billingLayout.showAddressLayout.setVisibility(View.GONE);
                                addressView.billingLayout.sameAddressText.setVisibility(View.VISIBLE);
                                addressView.addNewAddressLayout.setVisibility(View.GONE);
                                addressView.addressLine.setVisibility(View.GONE);
                                if (!BaseUtils.isListEmpty(null) && ((List<?>) null).size() > 0) {
                                    addressView.shippingLayout.setAddressChooseTypeText(addressView.context
                                            .getResources().getString(R.string.choose_shippinggaddress));
                                    addressView.shippingLayout.setAddressChooseIcon();
                                } else {
                                    addressView.shippingLayout.setAddressChooseTypeText(addressView.context
                                            .getResources().getString(R.string.order_add_new_address));
                                    addressView.shippingLayout.setAddressAddIcon();
                                }
                            } else {
                                // At least one address exists. A missing shipping address falls
                                // back to the choose-address state, while billing is still decided
                                // below.
                                addressView.hasAddress = true;
                                addressView.shippingLayout.showAddressLayout.setVisibility(View.VISIBLE);
                                addressView.shippingLayout.addAddressLayout.setVisibility(View.GONE);
                                addressView.shippingLayout.arrowIcon.setVisibility(View.VISIBLE);
                                addressView.billingLayout.arrowIcon.setVisibility(View.VISIBLE);
                                addressView.addressLine.setVisibility(View.VISIBLE);
                                if (shippingEntry != null) {
                                    addressView.shippingLayout.setDataAndShow(shippingEntry,
                                            "ORDER_CONFIRM_SHIPPING_ADDRESS", addressView.isGuestMode);
                                } else {
                                    addressView.shippingLayout.setAddressTypeText(addressView.context.getResources()
                                            .getString(R.string.shipping_address));
                                    addressView.shippingLayout.arrowIcon.setVisibility(View.GONE);
                                    addressView.shippingLayout.showAddressLayout.setVisibility(View.GONE);
                                    addressView.shippingLayout.addAddressLayout.setVisibility(View.VISIBLE);
                                    addressView.shippingLayout.addAddressLayout.setOnClickListener(addressView);
                                    addressView.addNewAddressLayout.setVisibility(View.GONE);
                                    addressView.addressLine.setVisibility(View.GONE);
                                    addressView.shippingLayout.setAddressChooseTypeText(addressView.context
                                            .getResources().getString(R.string.choose_shippinggaddress));
                                    addressView.shippingLayout.setAddressChooseIcon();
                                }
                                // 判断账单地址是否与收货地址相同
                                boolean sameAddress = true;
                                // Guest mode compares ten address fields with TextUtils.equals,
                                // where two nulls count as equal, and one differing field marks
                                // billing as different. Otherwise the ids decide, and a null id on
                                // either side counts as different. Billing without shipping is
                                // different; shipping without billing stays the same.
                                if (addressView.isGuestMode) {
                                    if (shippingEntry != null && billingEntry != null
                                            && (!TextUtils.equals(shippingEntry.getEmail(), billingEntry.getEmail())
                                            || !TextUtils.equals(shippingEntry.getMobile(), billingEntry.getMobile())
                                            || !TextUtils.equals(shippingEntry.getAddress(),
                                            billingEntry.getAddress())
                                            || !TextUtils.equals(shippingEntry.getPinCode(),
                                            billingEntry.getPinCode())
                                            || !TextUtils.equals(shippingEntry.getConsignee(),
                                            billingEntry.getConsignee())
                                            || !TextUtils.equals(shippingEntry.getBuilding(),
                                            billingEntry.getBuilding())
                                            || !TextUtils.equals(shippingEntry.getProvinceName(),
                                            billingEntry.getProvinceName())
                                            || !TextUtils.equals(shippingEntry.getProvince(),
                                            billingEntry.getProvince())
                                            || !TextUtils.equals(shippingEntry.getCityName(),
                                            billingEntry.getCityName())
                                            || !TextUtils.equals(shippingEntry.getCity(), billingEntry.getCity()))) {
                                        sameAddress = false;
                                    }
                                } else if (shippingEntry != null && billingEntry != null) {
                                    if (shippingEntry.getId() != null && billingEntry.getId() != null) {
                                        sameAddress = TextUtils.equals(shippingEntry.getId(), billingEntry.getId());
                                    } else {
                                        sameAddress = false;
                                    }
                                } else if (billingEntry != null && shippingEntry == null) {
                                    sameAddress = false;
                                }
                                // Billing details appear only when different; otherwise the
                                // same-address text appears instead. Whenever sameAddress is
                                // false, billingEntry is non-null, so setDataAndShow always
                                // receives an address.
                                addressView.billingLayout.showAddressLayout
                                        .setVisibility(!sameAddress ? View.VISIBLE : View.GONE);
                                addressView.billingLayout.sameAddressText
                                        .setVisibility(sameAddress ? View.VISIBLE : View.GONE);
                                if (!sameAddress) {
                                    addressView.billingLayout.setDataAndShow(billingEntry,
                                            "ORDER_CONFIRM_BILLING_ADDRESS", addressView.isGuestMode);
                                }
                            }
                            addressView.billingLayout.setAddressTypeText(addressView.context.getResources()
                                    .getString(R.string.billing_address));
                            // Guest mode hides the add-new row and switches both address layouts
                            // to an edit icon.
                            if (addressView.isGuestMode) {
                                addressView.addNewAddressLayout.setVisibility(View.GONE);
                                addressView.shippingLayout.setEditAddressIcon();
                                addressView.billingLayout.setEditAddressIcon();
                            }
                            // 结果页隐藏账单地址和操作入口
                            if (orderAddressEvent.billingLayout != null) {
                                // This comes after all the branches, so it overrides whatever
                                // visibility they gave these views.
                                orderAddressEvent.billingLayout.setVisibility(View.GONE);
                            }
                            if (orderAddressEvent.shippingLayout != null) {
                                orderAddressEvent.shippingLayout.arrowIcon.setVisibility(View.GONE);
                            }
                            if (orderAddressEvent.lineImage != null) {
                                orderAddressEvent.lineImage.setVisibility(View.GONE);
                            }
                            if (orderAddressEvent.addNewAddressLayout != null) {
                                orderAddressEvent.addNewAddressLayout.setVisibility(View.GONE);
                            }
                        }

                        // Returns the scroll view to the top after the sections have been added.
                        resultScrollView.smoothScrollTo(0, 0);
                        if (paymentSuccess) {
                            // The coupon code is passed only when it is non-empty; otherwise null
                            // is passed.
                            String coupon = null;
                            CouponInfo couponInfo = vo.getUsedCouponInfo();
                            if (couponInfo != null && !TextUtils.isEmpty(couponInfo.getCouponCode())) {
                                coupon = couponInfo.getCouponCode();
                            }
                            // The purchase is logged from the ConfirmVO only when cash pay,
                            // delivery fee and tax are all present; otherwise an error is logged
                            // and nothing is tracked here.
                            if (vo.getCashPay() != null && vo.getDeliveryFee() !=null && vo.getTotalTaxAmount() != null) {
                                // Bundles for single products come first, and package products are
                                // appended to the same list.
                                ArrayList<Bundle> items = ProductBundles
                                        .buildSingleProductBundles(vo.getSinglePrdList());
                                List<SingleProductVO> selectedSingleProducts = vo.getPackagePrdList();
                                if (!BaseUtils.isListEmpty(selectedSingleProducts)) {
                                    items.addAll(
                                            ProductBundles.buildSingleProductBundles(selectedSingleProducts));
                                }
                                // Anonymization is on only when the stored preference is exactly
                                // the string "true". A missing key yields "" and leaves it off.
                                boolean needAnonymous = TextUtils.equals(
                                        SharedPerformanceManager.newInstance()
                                                .getString("order.orderid.anonymization", ""), "true");
                                EcommerceTracker.Companion.getInstance()
                                        .logPurchase(needAnonymous, orderCode, vo.getCashPay().doubleValue(),
                                                vo.getDeliveryFee().doubleValue(), vo.getTotalTaxAmount().doubleValue(),
                                                coupon, items);
                            } else {
                                LogMaker.getInstance().logError("PaymentResultActivity", "got data error");
                            }
                        }
                    }
                }
            } else {
                // Non-guest buyers get the detail button, which opens the order by orderCode.
                orderDetailButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Failure branch: on this layout only the pay-now button is looked up.
            payNowButton = findView(R.id.pay_now_btn);
            if (paymentResultInfo != null) {
                // totalCashPay is used as is. When it is empty, trade_amount is parsed and
                // formatted instead. Example: "1234.5" becomes 1234.5 and is formatted by
                // CoinUtils with the pattern #,##0.00, while a missing or unparsable value formats
                // 0.
                cashPayAmount = paymentResultInfo.get("totalCashPay");
                if (TextUtils.isEmpty(cashPayAmount)) {
                    double amount = 0d;
                    if (paymentResultInfo.get("trade_amount") != null) {
                        try {
                            amount = Double.parseDouble(paymentResultInfo.get("trade_amount"));
                        } catch (NumberFormatException e) {
                            LogMaker.getInstance()
                                    .logError(PaymentResultActivity.class.getSimpleName(), "NumberFormatException");
                        }
                    }
                    cashPayAmount = CoinUtils.getCoin(amount, "#,##0.00");
                }

                // The amount is inserted into the failure template, and the span colors its first
                // occurrence in the resulting text.
                String content = String.format(Locale.getDefault(),
                        getString(R.string.payment_amount_failure_text), cashPayAmount);
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.payment_failure_amount_text_color));
                builder.setSpan(colorSpan, content.indexOf(cashPayAmount),
                        content.indexOf(cashPayAmount) + cashPayAmount.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView amountText = findView(R.id.payment_failure_text);
                amountText.setText(builder);
                TextView paymentConfTextView = (TextView) findViewById(R.id.payment_failed_conf_text);
                // The stored support template is shown only when it is non-empty; otherwise the
                // view keeps its layout visibility.
                String value = TemplateShared.newInstance(this)
                        .getTemplateContent("OAPK_PAY_SUPPORT");
                if (!TextUtils.isEmpty(value)) {
                    paymentConfTextView.setVisibility(View.VISIBLE);
                    paymentConfTextView.setText(value);
                }
            }
        }
        // bind listener
        if (paymentSuccess) {
            // The buttons bound here were looked up in the matching branch above. The success
            // buttons are found whether or not the buyer is a guest.
            orderDetailButton.setOnClickListener(this);
            continueShoppingButton.setOnClickListener(this);
        } else {
            payNowButton.setOnClickListener(this);
        }
        // The screen view is logged with the same screen name for both success and failure.
        EcommerceTracker tracker = EcommerceTracker.Companion.getInstance();
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "PaymentSuccessPage");
        tracker.logEvent("screenView", screenBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only successful events whose orderNo equals the tag string passed
     * to sendOrderRequest in onCreate are handled. A null at any level of the response ends the
     * method without logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayOrderDetail event) {
        boolean needAnonymous;
        if (event == null || !event.isSuccess()
                || !TextUtils.equals("FireBaseManager", event.orderNo)) {
            return;
        }

        QueryOrderDetailsResp detailsResp = event.orderDetails;
        if (detailsResp == null) {
            return;
        }
        OrderDetailInfo detailInfo = detailsResp.orderDetailInfo;
        if (detailInfo == null) {
            return;
        }
        String orderCode = detailInfo.getOrderCode();
        // Amounts come straight from the order detail as doubles, without the two-place rounding
        // used on the guest path.
        double cashPay = detailInfo.getCashPay();
        double shippingFee = detailInfo.getDeliveryFee();
        double tax = detailInfo.getTaxAmount();
        String couponCode = detailInfo.getCouponCode();
        // Items are the order's own products, followed by each bundle's products in bundle order.
        ArrayList<Bundle> items = ProductBundles.buildOrderProductBundles(detailInfo.getProductList());
        List<OrderBundle> bundles = detailInfo.getBundleList();
        if (!BaseUtils.isListEmpty(bundles)) {
            for (OrderBundle bundle : bundles) {
                items.addAll(ProductBundles.buildOrderProductBundles(bundle.getPrdList()));
            }
        }
        // Same preference rule as in onCreate: only the exact string "true" turns anonymization
        // on.
        needAnonymous = TextUtils.equals(
                SharedPerformanceManager.newInstance()
                        .getString("order.orderid.anonymization", ""), "true");
        boolean finalNeedAnonymous = needAnonymous;
        EcommerceTracker.Companion.getInstance().logPurchase(finalNeedAnonymous, orderCode, cashPay, shippingFee,
                tax, couponCode, items);
    }

    @Override
    public void onClick(View v) {
        // Order detail and pay-now finish this screen after starting the next one. Continue
        // shopping jumps to the home fragment and posts a tab event without finishing.
        int id = v.getId();
        if (id == R.id.order_detail_btn) {
            // The tap is ignored when no payment map was received.
            if (paymentResultInfo == null) {
                return;
            }
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_code", orderCode);
            startActivity(intent);
            finish();
        } else if (id == R.id.continue_shopping_btn) {
            // The two true flags are passed through to the jump helper unchanged.
            JumpActivityUtils.jump2HomeFragment(PaymentResultActivity.this, true, true);
            // 发广播切换到首页
            new TabShowEventEntity(18).sendToTarget();
        } else if (id == R.id.pay_now_btn) {
            if (paymentResultInfo == null) {
                return;
            }
            // Restarts payment with out_trade_no, not orderCode, together with the amount shown on
            // this failure screen.
            PaymentActivity.start(this, paymentResultInfo.get("out_trade_no"), cashPayAmount);
            finish();
        }
    }

    /**
     * Treats a missing amount as zero, so the discount arithmetic can add and subtract without
     * separate null checks.
     */
    private static BigDecimal zeroIfNull(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }
}
