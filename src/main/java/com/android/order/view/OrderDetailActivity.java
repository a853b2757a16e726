/*
 * Shows one order's details for the order code passed in the launching intent. onCreate binds the
 * views and registers for EventBus. loadOrderDetail then sends the detail, logistics and task
 * requests, and the results come back as main-thread events. The OrderDetail event stores the
 * response, fills the product and bundle lists and inflates the price summary. The
 * QueryOrderTagPhotoResq event renders status, buttons, prices, address and products from that
 * stored state. Cancel, login, review and cart events adjust this state later, and finish returns
 * result code 101 telling the caller whether the order was canceled or whether it can still be
 * paid.
 */
package com.android.order.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.Utils;
import com.android.kit.common.view.SearchBar;
import com.android.order.R;
import com.android.order.entities.OrderBillingAddress;
import com.android.order.entities.OrderDetail;
import com.android.order.entities.OrderStatus;
import com.android.order.entities.PayStatus;
import com.android.order.event.OrderCancelEvent;
import com.android.order.info.ProductOrderBaseInfo;
import com.android.order.manager.OrderStatusManager;
import com.android.order.response.QueryOrderDetailsResp;
import com.android.order.response.QueryOrderTagPhotoResq;
import com.android.order.response.QueryUserOrderLogisticsResp;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.order.InvoiceConfigEnum;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderDeliveryAddress;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.bean.order.OrderOperateLog;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.bean.order.PaymentInfo;
import com.dorbebex.global.reviews.entities.Product;
import com.android.vmalldata.bean.order.PromoDepositSku;
import com.android.vmalldata.bean.review.AddCommentResponse;
import com.android.vmalldata.bean.review.WriteReviewSuccessEntity;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmallpay.activity.PaymentActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.rma.view.RmaOrderRequestActivity;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.BaseHttpClient;
import app.core.AlertDialogUtils;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.FlagHolder;
import app.core.InvoiceShowView;
import app.core.InvoiceUtils;
import app.core.LogMaker;
import app.core.NoticeInfo;
import app.core.OrderAddressHelper;
import app.core.OrderApi;
import app.core.OrderDetailTask;
import app.core.OrderProductsAdapter;
import app.core.SiteNameTable;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one order, reached through the router path. It listens to the search bar's back icon
 * and to its own buttons, and stays registered on EventBus from onCreate until onDestroy.
 */
@Route(path = "/order/orderdetail")
public class OrderDetailActivity extends BaseActivity implements
        SearchBar.OnBackClickListener, View.OnClickListener {
    /**
     * Besides logging, TAG is the source marker given to loadDetail and startLogin, and incoming
     * OrderDetail and LoginEvent events are matched against it.
     */
    private static final String TAG = "OrderDetailActivity";

    /**
     * Shown only when at least one of the cancel, pay, replace or return buttons ends up visible
     * after a render.
     */
    private LinearLayout bottomBtnLayout;
    private TextView orderIdView;
    private TextView createTimeView;
    private ImageView statusIconView;
    private TextView statusView;
    private TextView statusTimeView;
    /**
     * Holds either the live payment countdown sentence or the dispose info of the last operate
     * log, depending on the resolved status.
     */
    TextView statusCommentView;
    private TextView trackView;
    private SearchBar searchBar;
    private ScrollView scrollView;
    private OrderDetailListView productListView;
    /**
     * The replace, pay/cancel and payment-method stubs are inflated in onCreate. The price summary
     * and invoice stubs are inflated later, once each, behind their boolean flags.
     */
    private ViewStub replaceStub;
    private ViewStub payCancelStub;
    private ViewStub cancelPolicyStub;
    private ViewStub priceSummaryStub;
    private ViewStub replacePolicyStub;
    private ViewStub invoiceStub;
    private TextView replaceCommentView;
    private TextView cancelCommentView;
    private Button replaceButton;
    private Button returnButton;
    private Button totalPriceReplaceButton;
    private Button payButton;
    private Button cancelButton;
    private Button totalPriceButton;
    /**
     * The discount icon row and the two fields after it are looked up when the price summary is
     * inflated. Tapping the row expands or collapses the discount breakdown.
     */
    private RelativeLayout discountIconLayout;
    LinearLayout discountDetailLayout;
    ImageView discountBtnView;
    private TextView subtotalView;
    private TextView shippingView;
    private RelativeLayout pointDeductionLayout;
    private TextView pointView;
    private TextView discountView;
    private TextView discountProductView;
    private TextView discountCartView;
    private TextView grandTotalView;
    /**
     * COD surcharge row. It becomes visible only when the first payment is of type "3" and a
     * non-zero COD_ADDITIONAL_CHARGE setting exists.
     */
    private ViewGroup codPriceLayout;
    private TextView codPriceView;
    private ViewStub paymentModStub;
    private TextView paymentModView;
    private TextView codFeeView;

    private static int displayLimit = 7;
    private OrderDeliveryAddress deliveryAddress;
    private OrderBillingAddress billingAddress;

    private OrderAddressHelper addressHelper;
    private OrderProductsAdapter productAdapter;
    private OrderApi presenter;

    private List<OrderProduct> products = new ArrayList<>();
    private List<OrderBundle> bundles = new ArrayList<>();

    private String orderCode;
    /**
     * Remaining pay time in milliseconds as text, copied from data.orderTime. A value of 0 or less
     * means no countdown is started.
     */
    private String cutDownTime = "0";

    private List<OrderOperateLog> operateLogs;
    private OrderDetailInfo orderDetailInfo;
    private List<PaymentInfo> paymentInfos;

    private QueryOrderDetailsResp orderDetailsResp;
    private QueryUserOrderLogisticsResp logisticsResp;
    /**
     * SKUs reported as already commented. They are applied to the product flags only when both
     * productsLoaded and commentsReceived are true, whichever of the two events arrives last.
     */
    private List<Product> commentedProducts = new ArrayList();
    private boolean productsLoaded = false;
    private boolean commentsReceived = false;

    private Dialog cancelDialog;
    /**
     * Either this flag or cancelRequested makes finish report the order as canceled instead of
     * reporting the pay button state.
     */
    private boolean orderCanceled = false;
    boolean cancelRequested = false;
    private String extraInfo = "";

    private boolean invoiceInflated = false;

    private boolean priceSummaryInflated = false;

    /**
     * Set when a cancel request fails. The next successful login from this page then repeats the
     * cancel instead of reloading the detail.
     */
    private boolean needRelogin = false;
    /**
     * Starts true and is only ever set to false, by setupDepositViews when the balance price is
     * not fixed. From then on the totals show the pending text for the rest of the activity's
     * life.
     */
    private boolean priceKnown = true;
    private String orderStatusFlag = "1";
    /**
     * At most one timer exists. It is created only while the field is null, and is cancelled and
     * cleared on a successful cancel, on an enabled FlagHolder and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Amount passed to PaymentActivity. It starts as the order's cash pay and is replaced by the
     * deposit price while the deposit is unpaid, or by the balance price when the balance may be
     * paid.
     */
    private double cashPay;

    private List<InvoiceShowView> invoiceViews = new ArrayList<InvoiceShowView>();

    /**
     * Only the exact string "true" enables the return/replace buttons and the cancel button for
     * fully paid orders.
     */
    private String idealEnabled;

    /**
     * The order matters here: settings and the EventBus registration come before any request, so
     * no result event can arrive unhandled and idealEnabled is ready before the first render.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Utils.setImmersionWhite(this);
        idealEnabled = SharedPerformanceManager.newInstance().getString("OAPP_IDEAL_ENABLED", "");
        EventBus.getDefault().register(this);
        orderCode = new SafeIntentEx(getIntent()).getStringExtra("order_code");

        this.bottomBtnLayout = ((LinearLayout) findViewById(R.id.bottom_btn_layout));
        this.orderIdView = ((TextView) findViewById(R.id.order_id_value));
        this.createTimeView = ((TextView) findViewById(R.id.order_create_time));
        this.statusIconView = ((ImageView) findViewById(R.id.order_detail_statue_icon));
        this.statusView = ((TextView) findViewById(R.id.order_detail_statue));
        this.statusTimeView = ((TextView) findViewById(R.id.order_detail_statue_time));
        this.statusCommentView = ((TextView) findViewById(R.id.order_detail_statue_comment));
        this.trackView = ((TextView) findViewById(R.id.order_detail_track));
        this.searchBar = ((SearchBar) findViewById(R.id.search_bar));
        this.scrollView = ((ScrollView) findViewById(R.id.order_detail_scroll));
        this.productListView = ((OrderDetailListView) findViewById(R.id.order_detail_product_list));
        this.replaceStub = ((ViewStub) findViewById(R.id.stub_order_detail_replace));
        this.payCancelStub = ((ViewStub) findViewById(R.id.stub_order_detail_pay_cancel));

        this.cancelPolicyStub = ((ViewStub) findViewById(R.id.cancel_policy_view_stub));
        this.replacePolicyStub = ((ViewStub) findViewById(R.id.replace_policy_view_stub));
        this.paymentModStub = (ViewStub) findViewById(R.id.stub_order_detail_payment_mod);
        this.invoiceStub = (ViewStub) findViewById(R.id.order_detail_view_stub_invoice);
        this.priceSummaryStub = ((ViewStub) findViewById(R.id.order_detail_price_summary_view_stub));
        this.productAdapter = new OrderProductsAdapter(this);
        this.productListView.setAdapter(this.productAdapter);
        // A site-level switch removes the product list background.
        if (SiteNameTable.hideListBackground) {
            productListView.setBackground(null);
        }

        trackView.setText(getResources().getString(R.string.order_detail_track_btn));

        // Inflated right away so the replace and return button references exist before any render
        // event changes their visibility.
        View replaceView = this.replaceStub.inflate();

        this.replaceButton = ((Button) replaceView.findViewById(R.id.order_detail_replace_btn));
        this.returnButton = ((Button) replaceView.findViewById(R.id.order_detail_return_btn));
        this.totalPriceReplaceButton = ((Button) replaceView.findViewById(R.id.order_detail_total_price_replace));
        this.replaceButton.setOnClickListener(this);
        this.returnButton.setOnClickListener(this);

        // Inflating the payment-method stub here gives paymentModView a value, and renders only
        // toggle the stub's visibility afterwards.
        View paymentView = this.paymentModStub.inflate();
        this.paymentModStub.setVisibility(View.VISIBLE);
        this.paymentModView = ((TextView) paymentView.findViewById(R.id.order_detail_payment_mod_comment));

        View bottomView = this.payCancelStub.inflate();
        this.totalPriceButton = ((Button) bottomView.findViewById(R.id.order_detail_total_price));
        this.payButton = ((Button) bottomView.findViewById(R.id.order_detail_pay_btn));
        this.cancelButton = ((Button) bottomView.findViewById(R.id.order_detail_cancel_btn));

        // setVisibility on an inflated ViewStub is forwarded to the view it inflated. On a stub
        // not yet inflated, VISIBLE inflates it, so this also inflates the cancel policy layout.
        View payCancelView = this.payCancelStub;
        View cancelPolicyView = this.cancelPolicyStub;
        payCancelView.setVisibility(View.VISIBLE);
        cancelPolicyView.setVisibility(View.VISIBLE);

        this.payButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.searchBar.setOnClickBackIconListener(this);
        this.trackView.setOnClickListener(this);

        // The presenter must exist before loadOrderDetail, which issues requests through it.
        this.presenter = new OrderApi(this);
        this.loadOrderDetail();
        // 埋点发送screnName
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        // Screen-view analytics event with a fixed screen name.
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "OrderDetailPage");
        tracker.logEvent("screenView", screenBundle);
    }

    /**
     * Rebuilds the invoice notice area from stored configs each time a detail arrives. It does
     * nothing unless OVERSEA_INVOICE_SUPPORT allows invoices.
     */
    private void initInvoiceViews(OrderDetail data) {

        String oversea_invoice_support = SharedPerformanceManager.newInstance().getString("OVERSEA_INVOICE_SUPPORT", "");
        // Invoices are shown only when the setting is present and does not contain "0"
        boolean invoiceSupported = false;
        if (!TextUtils.isEmpty(oversea_invoice_support)) {
            // For example "1,2" enables invoices, while "1,0,2" disables them because one split
            // item is exactly "0".
            String[] supportsArray = oversea_invoice_support.split(",");
            boolean hasZero = false;
            for (String support : supportsArray) {
                if ("0".equals(support)) {
                    hasZero = true;
                    break;
                }
            }
            invoiceSupported = !hasZero;
        }
        if (!invoiceSupported) {
            return;
        }
        // A ViewStub can be inflated only once, and a second inflate throws IllegalStateException,
        // so the flag guards repeated detail events.
        if (!this.invoiceInflated) {
            this.invoiceInflated = true;
            this.invoiceStub.inflate();
        }
        ViewGroup rootView = findViewById(R.id.ll_dynamic_add_view);
        // Clearing both the list and the container makes each detail event rebuild the invoice
        // views instead of appending duplicates.
        this.invoiceViews.clear();
        rootView.removeAllViews();

        List<NoticeInfo> configList = InvoiceUtils.getInvoiceConfigs();
        if (!BaseUtils.isListEmpty(configList)) {
            for (NoticeInfo configItem : configList) {
                // Config titles that map to no settings key are skipped.
                String key = InvoiceConfigEnum.getConfigKey(configItem.title);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String config = SharedPerformanceManager.newInstance().getString(key, "");
                NoticeInfo noticeInfo = null;
                if (!TextUtils.isEmpty(config)) {
                    try {
                        // A stored JSON string that fails to parse is logged and its entry is
                        // skipped, so one bad config does not stop the others.
                        noticeInfo = new SafeGsonUtils().fromJson(config, NoticeInfo.class);
                    } catch (JsonSyntaxException e) {
                        LogMaker.getInstance().logDebug(TAG, "JsonSyntaxException");
                    }
                }
                if (noticeInfo == null) {
                    continue;
                }
                InvoiceShowView invoiceShowView = new InvoiceShowView(this, noticeInfo);
                this.invoiceViews.add(invoiceShowView);
                rootView.addView(invoiceShowView);
            }
        }

        // When enabled, the Mexico invoice view is always added after the configured notices.
        boolean invoiceConfig = InvoiceUtils.isMexicoInvoiceEnabled();
        if (invoiceConfig) {
            InvoiceShowView mexicoInvoiceLayout = new InvoiceShowView(this);
            this.invoiceViews.add(mexicoInvoiceLayout);
            rootView.addView(mexicoInvoiceLayout);
        }

        if (data == null || data.detail == null || data.detail.detailInfo == null) {
        }
    }

    /**
     * Shows the pending-payment sentence with a zero-second count. It is used when the countdown
     * is already expired on load or finishes while the page is open.
     */
    final void showPendingPaymentText() {
        String text = String.valueOf(0) + " " + getResources().getQuantityString(R.plurals.second_string, 0, 0);
        String displayText = String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.order_detail_payment_pending_sentence, 1), text);
        this.statusCommentView.setText(displayText);
    }

    /**
     * Hides pay and greys out cancel without click handling. Because pay is hidden, finish then
     * reports pay button status 0.
     */
    final void disablePayButton() {
        payButton.setVisibility(View.GONE);
        cancelButton.setTextColor(getResources().getColor(R.color.font_color_9));
        cancelButton.setBackground(getResources().getDrawable(R.drawable.order_detail_cancel_bg_press));
        cancelButton.setClickable(false);
    }

    /**
     * Fires the detail, logistics and task requests, whose results come back as events. The
     * progress dialog is shown only if it is not already up, so repeated reloads do not stack
     * dialogs.
     */
    private void loadOrderDetail() {
        this.presenter.loadDetail(this.orderCode, TAG);
        presenter.loadLogistics(orderCode);
        ArrayMap<String, String> requestMap = URLUtils.initRequestParams();
        BaseHttpClient.runTask(new OrderDetailTask(this, requestMap));

        if (!ProgressDialogUtil.isProgressShow()) {
            ProgressDialogUtil.showProgress(this, R.string.rush_is_loading, false, false);
        }
    }

    /**
     * Counts products, bundle products and all their gifts. Above 15 items the scroll view
     * switches to a software layer. For example, 5 products with 2 gifts each count 15 and keep
     * the default, and one more gift gives 16 and switches. No branch here switches back.
     */
    private void updateLayerType() {
        int giftnum = 0;
        if (!BaseUtils.isListEmpty(this.products)) {
            for (OrderProduct product : products) {
                if (!BaseUtils.isListEmpty(product.getPrdGiftList())) {
                    giftnum += product.getPrdGiftList().size();
                }
            }
            giftnum += products.size();
        }

        if (!BaseUtils.isListEmpty(this.bundles)) {
            for (OrderBundle bundle : bundles) {
                List<OrderProduct> prds = bundle.getPrdList();
                for (OrderProduct product : prds) {
                    if (!BaseUtils.isListEmpty(product.getPrdGiftList())) {
                        giftnum += product.getPrdGiftList().size();
                    }
                }
                giftnum += prds.size();
            }
        }
        if (giftnum > 15) {
            this.scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onClick(View view) {

        // Taps within 800 ms of the previous one are ignored, both here and inside the dialog
        // buttons.
        if (UIUtils.isFastClick(800)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.order_detail_cancel_btn) {
            // Confirming calls cancelOrder, whose outcome arrives later as an OrderCancelEvent.
            // Declining only closes the dialog.
            cancelDialog = AlertDialogUtils.showConfirmDialog(this,
                    getString(R.string.order_detail_cancel_dialog_comment),
                    getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.isFastClick(800)) {
                                return;
                            }
                            presenter.cancelOrder(orderCode);
                            cancelDialog.dismiss();
                        }
                    }, getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.isFastClick(800)) {
                                return;
                            }
                            if (cancelDialog != null) {
                                cancelDialog.dismiss();
                            }
                        }
                    });
        } else if (id == R.id.order_detail_track) {
            // Passes both stored responses to the tracking screen. The logistics one stays null
            // until its event has been accepted.
            Bundle bundle = new Bundle();
            bundle.putParcelable("TRACK_ORDER_OPERATOR_LOGS", orderDetailsResp);
            bundle.putParcelable("TRACK_ORDER_LOGISTICS_LOGS", logisticsResp);
            Intent intent = new Intent(OrderDetailActivity.this, TrackOrderActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.order_detail_return_btn || id == R.id.order_detail_replace_btn) {
            // Apply type 1 asks for a return, 2 for a replacement.
            Intent intent = new Intent(this, RmaOrderRequestActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("applyType", id == R.id.order_detail_return_btn ? "1" : "2");
            startActivity(intent);
        } else if (id == R.id.order_detail_pay_btn) {
            // Pays the current cashPay, formatted with the pattern "#,##0.00". The value depends
            // on the deposit state found at the last render.
            PaymentActivity.start(this, orderCode, CoinUtils.getCoin(cashPay, "#,##0.00"));
        }
    }

    /**
     * Accepts the detail response, then sets up the summary views, invoices, COD surcharge and
     * product lists that the QueryOrderTagPhotoResq render reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OrderDetail data) {
        LogMaker.getInstance().logInfo(TAG, "data.getActivityHashCode() = "
                + data.productCount + "|hashCode() = " + hashCode());
        // The event is taken only when its orderNo equals TAG and its productCount equals this
        // activity's hashCode, so responses meant for other pages or instances are dropped.
        if (!(TAG.equals(data.orderNo)
                && data.productCount == hashCode())) { /* 请和其他的Page对齐 */
            return;
        }
        if (!data.isSuccess()) {
            // Result code "200916" starts login with TAG as the source. The matching LoginEvent
            // then reloads the page, or retries a cancel if needRelogin is set. Other failures
            // show a toast and close the page.
            if ("200916".equals(data.getResultCode())) {
                LoginManager.getInstance().startLogin(this, TAG);
            } else {
                String error = getResources().getString(R.string.common_load_data_failed);
                if (TextUtils.equals(data.getResultCode(), "50012")) {
                    ToastUtils.getInstance().showShortToast(getApplicationContext(), getResources().getString(R.string.order_not_exist));
                } else {
                    ToastUtils.getInstance().showShortToast(getApplicationContext(), error);
                }
                ProgressDialogUtil.dismissProgress();
                finish();
                LogMaker.getInstance().logError(TAG, "got order detail null");
            }
            return;
        }

        // The summary views are looked up only once, right after inflation. The later render
        // writes into them without null checks, so it depends on this block having run.
        if (!this.priceSummaryInflated) {
            this.priceSummaryInflated = true;
            this.priceSummaryStub.inflate();
            subtotalView = (TextView) findViewById(R.id.order_detail_payment_subtotal_value);
            shippingView = (TextView) findViewById(R.id.order_detail_payment_shipping_value);
            pointDeductionLayout = (RelativeLayout) findViewById(R.id.point_deduction_rl);
            pointView = (TextView) findViewById(R.id.order_detail_payment_point_value);
            discountView = (TextView) findViewById(R.id.order_detail_payment_discount_value);
            discountIconLayout = (RelativeLayout) findViewById(R.id.order_detail_total_discount_icon_layout);
            discountBtnView = (ImageView) findViewById(R.id.order_detail_payment_discount_btn);
            discountProductView = (TextView) findViewById(R.id.order_detail_payment_discount_product);
            discountCartView = (TextView) findViewById(R.id.order_detail_payment_discount_cart);
            discountDetailLayout = (LinearLayout) findViewById(R.id.discount_detail_layout);
            grandTotalView = (TextView) findViewById(R.id.order_detail_payment_grand_total_value);
            codFeeView = (TextView) findViewById(R.id.cod_fee_tv);
            codPriceLayout = (ViewGroup) findViewById(R.id.rl_cod_price);
            codPriceView = (TextView) findViewById(R.id.tv_cod_price);
            discountIconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The icon is chosen from the visibility before the toggle: an open breakdown
                    // gets the plus icon and is then hidden, a closed one gets minus and is shown.
                    discountBtnView.setImageResource(discountDetailLayout.getVisibility() == View.VISIBLE ? R.drawable.payment_summry_plus_icon : R.drawable.payment_summry_minus_icon);
                    discountDetailLayout.setVisibility(discountDetailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                }
            });
        }


        initInvoiceViews(data);

        if (data.detail != null && data.detail.payments != null && data.detail.payments.size() > 0) {
            List<PaymentInfo> paymentInfos = data.detail.payments;
            if (paymentInfos.get(0).getPaymentType().equals("3")) {
                String codPrice = SharedPerformanceManager.newInstance().getString("COD_ADDITIONAL_CHARGE", "");
                if (!TextUtils.isEmpty(codPrice) && !TextUtils.equals(codPrice, "0")) {
                    codPriceLayout.setVisibility(View.VISIBLE);
                    // BigDecimal.valueOf goes through the double's shortest text form, so "2.345"
                    // becomes exactly 2.345 and rounds HALF_UP to 2.35 instead of drifting below
                    // the half.
                    BigDecimal priceDecimal = BigDecimal.valueOf(Double.valueOf(codPrice));
                    codPriceView.setText(CoinUtils.getCoin(priceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), "#,##0.00"));
                }
            }
        }

        // Taken before the null check, so the countdown source updates even when the detail body
        // is missing.
        this.cutDownTime = data.orderTime;

        this.orderDetailsResp = data.detail;
        // With no detail body, the earlier lists and info stay as they were and no render state is
        // refreshed.
        if (this.orderDetailsResp == null) {
            return;
        }
        this.deliveryAddress = this.orderDetailsResp.deliveryAddress;
        this.billingAddress = this.orderDetailsResp.billingAddress;

        this.orderDetailInfo = this.orderDetailsResp.detailInfo;

        this.paymentInfos = this.orderDetailsResp.payments;
        // Both lists are emptied before refilling. Products get a copy of the entries, while
        // bundles is replaced by the info's own list only when that list is non-empty.
        this.products.clear();
        this.bundles.clear();

        // The processed info replaces the raw one, and the null checks below apply to the
        // processed result.
        orderDetailInfo = presenter.processDetailInfo(orderDetailInfo);

        if (orderDetailInfo != null && !BaseUtils.isListEmpty(orderDetailInfo.getProductList())) {
            this.products.addAll(orderDetailInfo.getProductList());
        }

        if (orderDetailInfo != null && !BaseUtils.isListEmpty(orderDetailInfo.getBundleList())) {
            this.bundles = orderDetailInfo.getBundleList();
        }

        // Marks the product side of the comment handshake. If comments are already known, the
        // flags are updated now.
        this.productsLoaded = true;
        updateCommentStatus();


        this.operateLogs = this.orderDetailsResp.operateLogs;

        updateLayerType();
        this.presenter.updateProductStatus(this.products, this.bundles);

    }

    /**
     * Only login flows started from this page (from == TAG) are handled. Success either retries a
     * failed cancel or reloads, and failure just drops the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (!TAG.equals(event.from)) {
            return;
        }
        switch (event.getEventCode()) {
            case LoginConstants.LOGIN_SERVER_SUCCESS:
                if (needRelogin) {
                    needRelogin = false;
                    this.presenter.cancelOrder(orderCode);
                } else {
                    loadOrderDetail();
                }
                break;
            case LoginConstants.LOGIN_FAIL:
                ProgressDialogUtil.dismissProgress();
                break;
        }
    }

    /**
     * Main render pass. It stores the product base infos in the adapter and then draws status,
     * buttons, price summary, address and product list from the state stored by the detail event.
     * There is no source check, so every event of this type re-renders the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryOrderTagPhotoResq productsBaseInfo) {

        List<ProductOrderBaseInfo> list = productsBaseInfo.products;
        productAdapter.baseInfos = list;

        // If this event comes before a usable detail has been stored, the page reports a load
        // failure and closes.
        if (orderDetailInfo == null) {
            LogMaker.getInstance().logError(TAG, "updateUI got null");
            ToastUtils.getInstance().showImageToastSingle(this, getResources().getString(R.string.common_load_data_failed), null, Toast.LENGTH_SHORT);
            ProgressDialogUtil.dismissProgress();
            finish();
            return;
        }

        scrollView.setVisibility(View.VISIBLE);

        OrderStatus.CODE statusCode = OrderStatus.CODE.fromCode(orderDetailInfo.getOrderStatus());
        PayStatus.CODE paymentCode = PayStatus.CODE.fromCode(orderDetailInfo.getPaymentStatus());

        OrderStatusManager.IN_ORDER_STATUS status = OrderStatusManager.resolveStatus(
                orderDetailInfo.getPaymentStatus(),
                orderDetailInfo.getOrderStatus(),
                orderDetailInfo.getIsCod());


        // Unknown status or payment codes skip only the button logic. The header, prices and
        // products below are still drawn.
        if (statusCode == null || paymentCode == null) {
            LogMaker.getInstance().logError(TAG, "got updateStub error");
        } else {
            int orderStatus = orderDetailInfo.getOrderStatus();
            int orderType = orderDetailInfo.getOrderType();
            int payStatus = orderDetailInfo.getPaymentStatus();
            String payType = orderDetailInfo.getPaymentMethod();
            int paySubType = orderDetailInfo.getPaymentType();
            // Every button container is reset to GONE first, so each render starts clean and the
            // branches below only turn things on. GONE on a stub not yet inflated does not inflate
            // it.
            ViewStub replaceStub = this.replaceStub;
            View replacePolicyView = this.replacePolicyStub;
            replaceStub.setVisibility(View.GONE);
            replacePolicyView.setVisibility(View.GONE);
            View payCancelView = this.payCancelStub;
            View cancelPolicyView = this.cancelPolicyStub;
            payCancelView.setVisibility(View.GONE);
            cancelPolicyView.setVisibility(View.GONE);
            paymentModStub.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.GONE);


            if (paymentModView != null && !TextUtils.isEmpty(payType)) {
                paymentModStub.setVisibility(View.VISIBLE);
                paymentModView.setText(orderDetailInfo.getPaymentMethod());
            }

            // Payment type 3 overrides the method text with the cash-on-delivery label.
            if (paySubType == 3) {
                paymentModStub.setVisibility(View.VISIBLE);
                paymentModView.setText(getResources().getString(R.string.order_detail_cash_on_delivery));
            }
            // For order type 3 every action stays hidden, including the bottom bar that was set
            // GONE above.
            if (orderType == 3) {
                LogMaker.getInstance().logDebug(TAG, "got order type == ORDER_TYPE_RMA");
            } else {

                payButton.setVisibility(View.GONE);
                // Type 18 orders below AUDIT_FAILED that are unpaid or partly paid get a pay
                // button. Other types need an empty payType or one of the four listed methods
                // before the same payment check applies.
                if (18 == orderType && OrderStatus.CODE.AUDIT_FAILED.code > orderStatus) {
                    if ((PayStatus.CODE.UNPAID.code == payStatus)
                            || (PayStatus.CODE.PAID_PART.code == payStatus)) {
                        payCancelView.setVisibility(View.VISIBLE);
                        cancelPolicyView.setVisibility(View.VISIBLE);
                        payButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(payType) || (payType.equals(
                            "ALIPAY") || payType.equals("C_M_B") || payType.equals("TENPAY") || payType.equals("BALANCE"))) {
                        if ((PayStatus.CODE.UNPAID.code == payStatus
                                || (PayStatus.CODE.PAID_PART.code == payStatus)) && OrderStatus.CODE.AUDIT_FAILED.code > orderStatus) {
                            payCancelView.setVisibility(View.VISIBLE);
                            cancelPolicyView.setVisibility(View.VISIBLE);
                            payButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Exactly one payment record of type "3" hides pay and the status comment. The
                // cancel visibility set here is decided again by the cancel chain below.
                if (!(BaseUtils.isListEmpty(this.paymentInfos) || (this.paymentInfos.size() != 1)) && this.paymentInfos.get(0).getPaymentType().equals("3")) {
                    payButton.setVisibility(View.GONE);
                    statusCommentView.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
                returnButton.setVisibility(View.GONE);
                replaceButton.setVisibility(View.GONE);
                // Completed orders other than types 14 and 24 can offer return or replace, but
                // only when idealEnabled is "true".
                if ((OrderStatus.CODE.COMPLETED.code == orderStatus
                        && (orderType != 14 && orderType != 24))) {
                    if (TextUtils.equals(idealEnabled, "true")) {
                        replaceStub.setVisibility(View.VISIBLE);
                        replacePolicyView.setVisibility(View.VISIBLE);
                        returnButton.setVisibility(View.GONE);
                        replaceButton.setVisibility(View.GONE);

                        String ideal = SharedPerformanceManager.newInstance().getString("OAPP_RMA_SUPPORT", "");
                        // The setting is matched by substring: "3" shows both buttons, and
                        // otherwise "1" shows return and "2" shows replace, so "1,2" shows both
                        // and "" shows neither.
                        if (ideal.contains("3")) {
                            returnButton.setVisibility(View.VISIBLE);
                            replaceButton.setVisibility(View.VISIBLE);
                        } else {
                            if (ideal.contains("1")) {
                                returnButton.setVisibility(View.VISIBLE);
                            }
                            if (ideal.contains("2")) {
                                replaceButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // If neither button survived, the replace area and its policy are hidden
                        // again so no empty row remains.
                        if (replaceButton.getVisibility() == View.GONE && returnButton.getVisibility() == View.GONE) {
                            replaceStub.setVisibility(View.GONE);
                            replacePolicyView.setVisibility(View.GONE);
                        }
                    } else {
                        replaceStub.setVisibility(View.GONE);
                        replacePolicyView.setVisibility(View.GONE);
                    }
                }


                // The first matching branch decides whether the pay/cancel area appears. Orders at
                // PENDING_DELIVERY or later, type 24 and type 17 leave it hidden. Type 19 with
                // AUDIT_FAILED, fully paid orders, and orders at or below AUDIT_FAILED that are
                // not type 14 (or type 14 still unpaid) show it.
                if ((OrderStatus.CODE.PENDING_DELIVERY.code <= orderStatus)
                        || (24 == orderType)) {
                } else if (OrderStatus.CODE.AUDIT_FAILED.code == orderStatus
                        && 19 == orderType) {
                    payCancelView.setVisibility(View.VISIBLE);
                    cancelPolicyView.setVisibility(View.VISIBLE);
                } else if (17 == orderType) {
                } else if (PayStatus.CODE.ABSOLUTE_PAYMENT.code == payStatus) {
                    payCancelView.setVisibility(View.VISIBLE);
                    cancelPolicyView.setVisibility(View.VISIBLE);
                } else if ((OrderStatus.CODE.AUDIT_FAILED.code >= orderStatus && 14 != orderType)
                        || (14 == orderType && payStatus == PayStatus.CODE.UNPAID.code)) {
                    payCancelView.setVisibility(View.VISIBLE);
                    cancelPolicyView.setVisibility(View.VISIBLE);
                }
                // Cancel is reset and decided by a similar chain. Fully paid orders at or below
                // AUDIT_FAILED show it only when idealEnabled is "true", and any order not caught
                // by an earlier branch shows it.
                cancelButton.setVisibility(View.GONE);
                if ((OrderStatus.CODE.PENDING_DELIVERY.code <= orderStatus)
                        || (24 == orderType)) {
                } else if (17 == orderType) {
                } else if (PayStatus.CODE.ABSOLUTE_PAYMENT.code == payStatus) {
                    if (OrderStatus.CODE.AUDIT_FAILED.code >= orderStatus) {
                        payCancelView.setVisibility(View.VISIBLE);
                        cancelPolicyView.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(idealEnabled, "true")) {
                            cancelButton.setVisibility(View.VISIBLE);
                        } else {
                            cancelButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    payCancelView.setVisibility(View.VISIBLE);
                    cancelPolicyView.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
                boolean needShowBottomBtn = cancelButton.getVisibility() == View.VISIBLE
                        || payButton.getVisibility() == View.VISIBLE
                        || replaceButton.getVisibility() == View.VISIBLE
                        || returnButton.getVisibility() == View.VISIBLE;
                LogMaker.getInstance().logInfo(TAG, "needShowBottomBtn" + needShowBottomBtn);
                bottomBtnLayout.setVisibility(needShowBottomBtn ? View.VISIBLE : View.GONE);
            }
        }

        this.orderIdView.setText(orderDetailInfo.getOrderCode());
        this.createTimeView.setText(CommonUtils.getCustomizedTimeText(this, orderDetailInfo.getOrderTime()));
        this.statusView.setText(getString(status.labelRes));
        this.statusIconView.setImageResource(status.iconRes);


        // A payment-pending order whose payment status is not 3 shows the countdown in the comment
        // line instead of the status time.
        if ((status.code == OrderStatusManager.IN_ORDER_STATUS.PAYMENT_PENDING.code)
                && (orderDetailInfo.getPaymentStatus() != 3)) {
            this.statusTimeView.setVisibility(View.GONE);

            //如果是cod支付，不显示等待支付
            if (orderDetailInfo.getPaymentType() != 3) {
                LogMaker.getInstance().logInfo(TAG, "[initCutDownTimer]cutdownTime = " + cutDownTime);
                long countDown = BaseUtils.string2Long(cutDownTime);
                // If the countdown is 0, negative or absent, the expired text appears and pay is
                // disabled right away, without starting a timer.
                if (countDown <= 0) {
                    showPendingPaymentText();
                    disablePayButton();
                } else {
                    // A timer already running is kept on re-render, so a later detail event does
                    // not restart it with the new remaining time.
                    if (countDownTimer == null) {
                        countDownTimer = new CountDownTimer(countDown, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                LogMaker.getInstance().logInfo(TAG,
                                        "[initCutDownTimer] millisUntilFinished = "
                                                + millisUntilFinished);
                                if (isFinishing()) { /* 页面退出了，不需要继续刷新了 */
                                    return;
                                }
                                int[] cutdownTime =
                                        DateUtils.countDownTimeWithDay(millisUntilFinished);
                                // Index 0 is treated as days and folded into hours. For example 1
                                // day 2 h 5 min 9 s gives hour 26, and the text reads 26, 5 and 9,
                                // each followed by its plural unit.
                                int hour = cutdownTime[0] * 24 + cutdownTime[1];
                                int minute = cutdownTime[2];
                                int second = cutdownTime[3];

                                StringBuilder sb = new StringBuilder();
                                // With hours left, all three units are shown even when minutes are
                                // 0. Under an hour, minutes and seconds are shown. In the last
                                // minute, only seconds.
                                if (hour > 0) {
                                    sb.append(hour).append(" ");
                                    sb.append(getResources().getQuantityString(
                                            R.plurals.hour_string, hour, hour)).append(" ");
                                    sb.append(minute).append(" ");
                                    sb.append(getResources().getQuantityString(
                                            R.plurals.minute_string, minute, minute)).append(" ");
                                    sb.append(second).append(" ");
                                    sb.append(getResources().getQuantityString(
                                            R.plurals.second_string, second, second));
                                } else if (minute > 0) {
                                    sb.append(minute).append(" ");
                                    sb.append(
                                            getResources().getQuantityString(R.plurals.minute_string,
                                                    minute, minute)).append(" ");
                                    sb.append(second).append(" ");
                                    sb.append(
                                            getResources().getQuantityString(R.plurals.second_string,
                                                    second, second));
                                } else {
                                    sb.append(second).append(" ");
                                    sb.append(
                                            getResources().getQuantityString(R.plurals.second_string,
                                                    second, second));
                                }
                                String displayText = String.format(Locale.getDefault(),
                                        getResources().getQuantityString(R.plurals.order_detail_payment_pending_sentence, 1),
                                        sb.toString());
                                statusCommentView.setText(displayText);
                            }

                            @Override
                            public void onFinish() {
                                LogMaker.getInstance().logInfo(TAG, "CountDownTimer onFinish");
                                // An expired countdown counts as canceled for finish, so the
                                // caller gets ORDER_DETAIL_CANCELED_KEY.
                                cancelRequested = true;
                                showPendingPaymentText();
                                disablePayButton();
                            }
                        };
                        countDownTimer.start();

                    }
                }
                this.statusCommentView.setVisibility(View.VISIBLE);
                this.statusCommentView.setTextColor(
                        getResources().getColor(R.color.order_detail_cut_down_time));

            }


        } else {
            // Every other status shows the last update time and, if there is a last operate log,
            // its dispose info.
            this.statusTimeView.setVisibility(View.VISIBLE);
            this.statusTimeView.setText(CommonUtils.getCustomizedTimeText(this, orderDetailInfo.getUpdateTime()));
            if ((!BaseUtils.isListEmpty(this.operateLogs))
                    && this.operateLogs.get(this.operateLogs.size() - 1) != null) {
                this.statusCommentView
                        .setText(this.operateLogs.get(this.operateLogs.size() - 1).getDisposeInfo());
            }

            this.statusCommentView.setVisibility(View.VISIBLE);
            this.statusCommentView.setTextColor(getResources().getColor(R.color.font_color_6));
        }

        if (this.replaceCommentView != null) {
            final int replaceNum = OrderApi.getReplaceCount(orderDetailsResp);
            if (replaceNum >= 0) {
                this.replaceCommentView.setText(String.format(Locale.getDefault(),
                        getString(R.string.order_detail_replace_comment), replaceNum));
            } else {
                this.replaceCommentView.setVisibility(View.GONE);
            }
        }
        if (this.cancelCommentView != null) {
            this.cancelCommentView.setText(getText(R.string.order_detail_cancel_comment));
        }


        // These summary views exist only after the detail event inflated the price summary stub.
        this.codFeeView.setText(getResources().getString(R.string.cod_fee) + ":");
        this.subtotalView.setText(
                CoinUtils.getCoin(orderDetailInfo.getTotalOriginalPrice(), "#,##0.00"));
        String shippingFree = getResources().getString(R.string.order_detail_payment_shipping_free);
        double deliveryFee = orderDetailInfo.getDeliveryFee();
        // Fees within 0.000001 of zero count as free. For example 0.0000001 shows the free text
        // and 0.01 shows the formatted amount.
        String displayString = Math.abs(deliveryFee - 0.0) > 0.000001 ?
                CoinUtils.getCoin(deliveryFee, "#,##0.00") : shippingFree;
        this.shippingView.setText(displayString);
        BigDecimal pointPay = new BigDecimal(orderDetailInfo.getPointPay());
        // compareTo ignores scale, so any zero point payment hides the row.
        if (pointPay.compareTo(BigDecimal.ZERO) == 0) {
            pointDeductionLayout.setVisibility(View.GONE);
        } else {
            pointView.setText(
                    "- " + CoinUtils.getCoin(orderDetailInfo.getPointPay(), "#,##0.00"));
        }

        double discountPrice = orderDetailInfo.getPreferentialPrice();//总优惠金额
        // A positive total discount is shown negated in the highlight color with the breakdown
        // toggle. Otherwise 0 is shown and the toggle is hidden.
        if (discountPrice > 0) {
            discountView.setText(
                    "- " + CoinUtils.getCoin(discountPrice, "#,##0.00"));
            discountView.setTextColor(getResources().getColor(R.color.order_detail_track));
            discountIconLayout.setVisibility(View.VISIBLE);
        } else {
            discountView.setText(CoinUtils.getCoin(0.0F, "#,##0.00"));
            discountView.setTextColor(getResources().getColor(R.color.font_color_6));
            discountIconLayout.setVisibility(View.GONE);
        }
        discountProductView
                .setText(CoinUtils.getCoin(orderDetailInfo.getCouponDeduct(), "#,##0.00"));
        discountCartView
                .setText(CoinUtils.getCoin(orderDetailInfo.getDiscount(), "#,##0.00"));
        // Default pay amount. The deposit branches below may overwrite it.
        cashPay = orderDetailInfo.getCashPay();


        //税额
        OrderPriceHolder holder = new OrderPriceHolder();
        holder.taxAmountLayout = (RelativeLayout) findViewById(R.id.tax_amount_layout);
        holder.taxQuestionMarkView = (ImageView) findViewById(R.id.tax_question_mark_iv);
        holder.taxAmountView = (TextView) findViewById(R.id.tax_amount_tv);
        holder.taxAmountNumView = (TextView) findViewById(R.id.tax_amount_num_tv);

        if (CommonUtils.isIndia()) {
            holder.taxAmountView.setText(getResources().getString(R.string.order_confirm_gst));
        } else {
            holder.taxAmountView.setText(getResources().getString(R.string.order_confirm_tax_amount));
        }
        holder.taxQuestionMarkView.setVisibility(View.GONE);
        // Tax is shown as a number by default. An unfixed balance price later swaps it for the
        // question-mark popup.
        holder.taxAmountNumView.setVisibility(View.VISIBLE);
        holder.taxAmountNumView
                .setText(CoinUtils.getCoin(orderDetailInfo.getTaxAmount(), "#,##0.00"));

        // Deposit and balance rows appear only for orders with a deposit SKU. Status 1 on each
        // part means paid.
        PromoDepositSku promoDepositSku = orderDetailInfo.getPromoDepositSku();
        if (promoDepositSku != null) {
            holder.depositLayout = (RelativeLayout) findViewById(R.id.layout_deposit);
            holder.balanceLayout = (RelativeLayout) findViewById(R.id.layout_balance);
            holder.depositInfoView = (TextView) findViewById(R.id.order_detail_payment_deposit_info);
            holder.depositAmountView = (TextView) findViewById(R.id.order_detail_payment_deposit_amount);
            holder.balanceInfoView = (TextView) findViewById(R.id.order_detail_payment_balance_info);
            holder.balanceAmountView = (TextView) findViewById(R.id.order_detail_payment_balance_amount);
            holder.balanceTimeLimitView = (TextView) findViewById(R.id.pay_balance_time_limit_tv);

            holder.balanceLayout.setVisibility(View.VISIBLE);
            holder.depositLayout.setVisibility(View.VISIBLE);
            if (holder.balanceTimeLimitView != null) {
                holder.balanceTimeLimitView.setVisibility(View.GONE);
            }
            if (promoDepositSku.getDepositPayStatus() == 1) { //定金状态 已付
                holder.depositInfoView.setText(getResources().getString(R.string.deposit_paid));
                holder.depositAmountView
                        .setText(CoinUtils.getCoin(promoDepositSku.getDepositPrice().doubleValue(), "#,##0.00"));
                if (promoDepositSku.getBalancePayStatus() == 1) { //尾款状态 已付
                    holder.balanceInfoView.setText(getResources().getString(R.string.balance_paid));
                    holder.balanceAmountView
                            .setText(CoinUtils.getCoin(promoDepositSku.getBalancePrice().doubleValue(), "#,##0.00"));
                } else {  //尾款状态未付
                    setupDepositViews(holder, promoDepositSku);
                    // Order statuses 12 and 8 hide the balance payment window. Other statuses show
                    // it when an end time exists.
                    if ((orderDetailInfo.getOrderStatus() == 12)
                            || (orderDetailInfo.getOrderStatus() == 8)) {
                        if (holder.balanceTimeLimitView != null) {
                            holder.balanceTimeLimitView.setVisibility(View.GONE);
                        }
                    } else {
                        if (promoDepositSku.getBalanceEndTime() != null) {
                            String tStartTime = CommonUtils.getCustomizedTimeText(this,
                                    promoDepositSku.getBalanceStartTime());
                            String tEndTime = CommonUtils.getCustomizedTimeText(this,
                                    promoDepositSku.getBalanceEndTime());
                            if (holder.balanceTimeLimitView != null) {
                                holder.balanceTimeLimitView.setVisibility(View.VISIBLE);
                                holder.balanceTimeLimitView.setText(String.format(Locale.getDefault(),
                                        getResources().getString(R.string.order_detail_pay_time_limit),
                                        tStartTime,
                                        tEndTime));
                            }

                        }
                    }

                }
            } else {  //定金状态未付
                holder.depositInfoView.setText(getResources().getString(R.string.deposit_due));
                payButton.setText(getResources().getString(R.string.order_detail_pay_deposit));
                holder.depositAmountView
                        .setText(CoinUtils.getCoin(promoDepositSku.getDepositPrice().doubleValue(), "#,##0.00"));
                // With the deposit unpaid, pay charges the deposit price. setupDepositViews then
                // skips its balance-pay part because the deposit status is not 1.
                cashPay = promoDepositSku.getDepositPrice().doubleValue();

                setupDepositViews(holder, promoDepositSku);

            }
        }

        // When the balance price is not fixed, the grand total, subtotal and both total buttons
        // all show the pending text instead of amounts.
        if (priceKnown) {
            this.grandTotalView
                    .setText(CoinUtils.getCoin(orderDetailInfo.getCashPay(), "#,##0.00"));
            this.totalPriceButton
                    .setText(CoinUtils.getCoin(orderDetailInfo.getCashPay(), "#,##0.00"));
            this.totalPriceReplaceButton
                    .setText(CoinUtils.getCoin(orderDetailInfo.getCashPay(), "#,##0.00"));
        } else {
            this.grandTotalView.setText(
                    getResources().getString(R.string.order_confirm_price_pending));
            this.subtotalView.setText(
                    getResources().getString(R.string.order_confirm_price_pending));
            this.totalPriceButton.setText(
                    getResources().getString(R.string.order_confirm_price_pending));
            this.totalPriceReplaceButton.setText(
                    getResources().getString(R.string.order_confirm_price_pending));
        }
        // The address helper is cached in the scroll view's tag, so the address stub is inflated
        // only on the first render and later renders only rebind.
        this.addressHelper = (OrderAddressHelper) this.scrollView.getTag(R.id.order_detail_address_event);
        if (this.addressHelper == null) {

            this.addressHelper = new OrderAddressHelper(this);
            this.scrollView.setTag(R.id.order_detail_address_event, this.addressHelper);

            ViewStub addressStub = (ViewStub) this.scrollView.findViewById(R.id.order_detail_address_view_stub);
            if (addressStub != null) {
                addressStub.setLayoutResource(R.layout.layout_order_detail_address);
                addressStub.inflate();
            }
            this.addressHelper
                    .bind(this.scrollView, this.deliveryAddress,
                            this.billingAddress);
        } else {
            this.addressHelper
                    .bind(this.scrollView, this.deliveryAddress,
                            this.billingAddress);
        }
        // Type 14 orders without a delivery address hide the address block.
        boolean isCod = orderDetailInfo.getOrderType() == 14 && deliveryAddress == null;
        if (isCod) {
            addressHelper.contentLayout.setVisibility(View.GONE);
        } else {
            addressHelper.contentLayout.setVisibility(View.VISIBLE);
        }
        // Review entries are enabled only for completed orders. The adapter is given fresh counts
        // and rebuilt before being notified.
        this.productAdapter.showReview = status.code == OrderStatusManager.IN_ORDER_STATUS.COMPLETED.code;
        this.productAdapter.products = this.products;
        this.productAdapter.productCount = this.productAdapter.products == null ? 0 : this.productAdapter.products.size();
        this.productAdapter.bundles = this.bundles;
        this.productAdapter.bundleCount = this.productAdapter.bundles == null ? 0 : this.productAdapter.bundles.size();
        this.productAdapter.buildList(orderDetailInfo.getOrderType());
        this.productAdapter.notifyDataSetChanged();


        // Scrolls back to the top after the re-render and ends the loading dialog started by
        // loadOrderDetail.
        this.scrollView.smoothScrollTo(0, 0);
        ProgressDialogUtil.dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderCancelEvent event) {
        // Code "0" is success: the countdown stops, the canceled flag is set for finish and the
        // page reloads.
        if (TextUtils.equals(event.getCode(), "0")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            orderCanceled = true;
            needRelogin = false;
            loadOrderDetail();
            ToastUtils.getInstance().showShortToast(OrderDetailActivity.this,
                    getString(R.string.order_detail_cancel_success));
        } else {
            // Any failed cancel marks a retry as pending. The next LOGIN_SERVER_SUCCESS login event from this
            // page then repeats the cancel instead of reloading.
            needRelogin = true;
            if (TextUtils.equals("200916", event.getResultCode())) {
                LoginManager.getInstance().startLogin(this, TAG);
            } else {
                ToastUtils.getInstance().showShortToast(OrderDetailActivity.this,
                        getString(R.string.order_detail_cancel_failed));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        // An enabled flag stops the countdown and closes the page.
        if (event.enabled) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            finish();
        }
    }

    /**
     * Reports to the caller with result code 101. A cancel, or an expired countdown, takes
     * precedence. Otherwise pay status 1 means the pay button is both visible and clickable, so a
     * greyed balance button reports 0.
     */
    @Override
    public void finish() { /* 通知上一个页面 */
        Intent data = new Intent();
        if (orderCanceled || cancelRequested) {
            data.putExtra("ORDER_DETAIL_CANCELED_KEY", true);
        } else {
            data.putExtra("order_detail_page_pay_button_status",
                    payButton.getVisibility() == View.VISIBLE && payButton.isClickable()
                            ? 1 : 0);
        }
        setResult(101, data);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and stops the timer, so no event or tick reaches the destroyed page.
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgress();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCommentResponse addCommentResponse) {
        if (addCommentResponse == null) {
            return;
        }
        // Only responses tagged with this instance's hashCode are used. A non-empty product list
        // completes the comment side of the handshake.
        if (addCommentResponse.getActivityHashCode()
                != hashCode()) { /* 请和其他的Page对齐 */
            return;
        }
        if (addCommentResponse.getAddCommentEntity() != null
                && (!BaseUtils.isListEmpty(addCommentResponse.getAddCommentEntity().getProducts()))) {
            commentsReceived = true;
            commentedProducts.clear();
            commentedProducts.addAll(addCommentResponse.getAddCommentEntity().getProducts());
            updateCommentStatus();
        }
    }

    /**
     * Runs once both the products and the comment list have arrived, then resets both flags. A
     * product flagged hasComment is cleared when its SKU matches any commented product. For
     * example, SKU A with comments [B, A] stays true after B and becomes false at A. Products
     * already false are never set true here.
     */
    private void updateCommentStatus() {
        if (!productsLoaded || !commentsReceived) {
            return;
        }
        productsLoaded = false;
        commentsReceived = false;
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < commentedProducts.size(); j++) {
                if (products.get(i).isHasComment()) {
                    products.get(i).setHasComment(!TextUtils
                            .equals(products.get(i).getSkuCode(),
                                    commentedProducts.get(j).getSkuCode()));
                }
            }
        }
        for (int n = 0; n < bundles.size(); n++) {
            // The bundle pass stops at the first bundle whose product list is empty, so bundles
            // after it are not examined.
            if (BaseUtils.isListEmpty(bundles.get(n).getPrdList())) {
                break;
            }
            for (int k = 0; k < bundles.get(n).getPrdList().size(); k++) {
                for (int m = 0; m < commentedProducts.size(); m++) {
                    if (bundles.get(n).getPrdList().get(k).isHasComment()) {
                        bundles.get(n).getPrdList().get(k).setHasComment(!TextUtils
                                .equals(bundles.get(n).getPrdList().get(k).getSkuCode(),
                                        commentedProducts.get(m).getSkuCode()));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteReviewSuccessEntity writeReviewSuccess) {
        if (!writeReviewSuccess.isSuccess()) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            if (TextUtils.equals(writeReviewSuccess.getSkuCode(), products.get(i).getSkuCode())) {
                products.get(i).setHasComment(true);
                productAdapter.products = products;
                productAdapter.productCount = productAdapter.products == null ? 0 : productAdapter.products.size();
                productAdapter.buildList(orderDetailInfo.getOrderType());
                productAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < bundles.size(); i++) {
            for (int j = 0; j < bundles.get(i).getPrdList().size(); j++) {
                if (TextUtils.equals(writeReviewSuccess.getSkuCode(),
                        bundles.get(i).getPrdList().get(j).getSkuCode())) {
                    bundles.get(i).getPrdList().get(j).setHasComment(true);
                    productAdapter.bundles = bundles;
                    productAdapter.bundleCount = productAdapter.bundles == null ? 0 : productAdapter.bundles.size();
                    productAdapter.buildList(orderDetailInfo.getOrderType());
                    productAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryUserOrderLogisticsResp resp) {
        // Logistics results are matched by comparing logisticsStatus to this instance's hashCode.
        // An accepted result is only stored, for the track screen.
        if (resp.logisticsStatus != hashCode()) {
            return;
        }
        logisticsResp = resp;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After finishing, a page that was the root of its task opens the home fragment.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (isTaskRoot()) {
            JumpActivityUtils.jump2HomeFragment(this, true, true);
        }

    }

    /**
     * Fills the balance row for deposit orders. With the deposit paid, the balance is payable only
     * when couldPayBalancePrice is "1" and the price is fixed; otherwise pay is greyed and
     * unclickable. An unfixed price switches the totals, the adapter and the tax row to pending
     * mode.
     */
    private void setupDepositViews(final OrderPriceHolder holder, final PromoDepositSku data) {
        holder.balanceInfoView.setText(getResources().getString(R.string.balance_due));
        if (data.getDepositPayStatus() == 1) {
            if (TextUtils.equals(data.getCouldPayBalancePrice(), "1") && data.getIsSurePrice() == 1) {
                cashPay = data.getBalancePrice().doubleValue();
            } else {
                payButton.setTextColor(getResources().getColor(R.color.font_color_9));
                payButton.setBackground(getResources().getDrawable(R.drawable.order_detail_cancel_bg_press));
                payButton.setClickable(false);
            }
            payButton.setText(getResources().getString(R.string.order_detail_pay_balance));
        }

        if (data.getIsSurePrice() == 1) {
            holder.balanceAmountView
                    .setText(CoinUtils.getCoin(data.getBalancePrice().doubleValue(), "#,##0.00"));
        } else {
            priceKnown = false;
            productAdapter.pricePending = true;
            productAdapter.priceVisible = false;
            holder.balanceAmountView.setText(getString(R.string.price_pending));
            holder.taxAmountLayout.setVisibility(View.VISIBLE);
            holder.taxAmountNumView.setVisibility(View.GONE);
            holder.taxQuestionMarkView.setVisibility(View.VISIBLE);

            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.popwindow_tax_calculated, null, false);

            // The popup is focusable but not touchable. Closing it by any means restores full
            // window brightness.
            taxPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            taxPopup.setBackgroundDrawable(new ColorDrawable());
            taxPopup.setOutsideTouchable(false);
            taxPopup.setTouchable(false);
            taxPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIUtils.setBackgroundAlpha(OrderDetailActivity.this, 1.0f);
                }
            });
            holder.taxQuestionMarkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View anchor = holder.taxAmountView;
                    // Shows the tax explanation below the tax label, shifted by the label's x
                    // position, and dims the window to 0.9 while it is open.
                    if (taxPopup != null && !taxPopup.isShowing()) {
                        UIUtils.setBackgroundAlpha(OrderDetailActivity.this, 0.9f);
                        taxPopup.showAsDropDown(anchor, (int) anchor.getX(), 0);
                    }
                }
            });


        }
    }

    /**
     * Created only when a balance price is unfixed. It stays null otherwise, and
     * dispatchTouchEvent checks for that.
     */
    private PopupWindow taxPopup;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the tax popup is open, the first touch only closes it. The event returns false
        // without reaching the page's views.
        if (taxPopup != null && taxPopup.isShowing()) {
            if (taxPopup != null && taxPopup.isShowing()) {
                taxPopup.dismiss();
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        //刷新顶部的购物车数字
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = event.obtainCartnum();
        // The shared cart count is written and broadcast only when it changed, but the search bar
        // badge is updated on every event.
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(event.obtainCartnum());
    }

    /**
     * Same exit path as the system back key: finish, then go home when this page is the task root.
     */
    @Override
    public final void onBackClick() {
        finish();
        if (isTaskRoot()) {
            JumpActivityUtils.jump2HomeFragment(this, true, true);
        }
    }

    /**
     * Per-render view holder for the tax and deposit rows. The deposit and balance fields are
     * filled only when the order has a deposit SKU.
     */
    static final class OrderPriceHolder {
        TextView depositInfoView;
        TextView depositAmountView;
        TextView balanceInfoView;
        TextView balanceAmountView;
        TextView balanceTimeLimitView;
        RelativeLayout balanceLayout;
        RelativeLayout depositLayout;

        RelativeLayout taxAmountLayout;
        ImageView taxQuestionMarkView;
        TextView taxAmountView;
        TextView taxAmountNumView;

    }


}
