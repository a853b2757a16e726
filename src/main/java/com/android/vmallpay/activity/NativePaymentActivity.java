/*
 * Shows a payment screen for one order, lets the user pick a payment method and, where offered, a
 * bank, and then submits the payment. onCreate binds the views, registers with EventBus and calls
 * loadPaymentData, which starts an order-detail request and a PaymentInfoTask. The screen is then
 * filled from PaymentMethodInfo and PayOrderDetail events handled on the main thread: these build
 * the bank rows, product rows, total price and countdown. The user's choice lives in
 * selectedBankCode and selectedPayType, which the pay button reads to build a PaymentRequest for a
 * PaymentProcessTask. A PaymentRespInfo event opens PaymentActivity, and a FinishEvent closes this
 * screen.
 */
package com.android.vmallpay.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.Merchandise;
import com.android.vmalldata.bean.order.ExtendDetailInfo;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.bean.order.PromoDepositSku;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.android.vmallpay.R;
import com.android.vmallpay.entities.BankConfVO;
import com.android.vmallpay.entities.PayOrderDetail;
import com.android.vmallpay.entities.PaymentConfVO;
import com.android.vmallpay.entities.PaymentMethodInfo;
import com.dorbebex.global.pay.entities.PaymentRequest;
import com.android.vmallpay.entities.PaymentRespInfo;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;
import java.util.Locale;

import app.core.FinishEvent;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.OrderUtils;
import app.core.PaymentInfoTask;
import app.core.PaymentProcessTask;
import app.core.PaymentQuestionPopup;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the price question icon, the view-details text and the pay
 * button, told apart by view id in onClick.
 */
@Route(path = "/pay/nativepayment")
public class NativePaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sends the order-detail request, and its context is handed to both the info task and the
     * payment task.
     */
    private OrderUtils presenter;

    private Context context;

    /**
     * Read from the "orderCode" extra. It is shown in the header, sent with the detail request,
     * put into the PaymentRequest and forwarded to PaymentActivity.
     */
    private String orderCode;

    private List<PaymentConfVO> paymentConfList;

    private Button payButton;

    private ImageView priceQuestionIcon;

    private TextView orderCodeTv;

    TextView countDownTv;

    private CountDownTimer countDownTimer;

    private TextView totalPriceTv;

    private TextView viewDetailsTv;

    private LinearLayout orderInfoLayout;

    private SearchBar searchBar;

    private LinearLayout bankInfoLayout;

    private PaymentQuestionPopup priceQuestionPopup;

    private TextView priceQuestionTv;

    private PaymentMethodInfo paymentMethodInfo;

    /**
     * Holds either the chosen pay type's payCode or, when that type has banks, a bank's bankName.
     * It goes into the PaymentRequest unchanged and stays null until a PaymentMethodInfo with at
     * least one config arrives.
     */
    private String selectedBankCode;

    /**
     * payDesc of the chosen pay type, sent alongside selectedBankCode.
     */
    private String selectedPayType;

    /**
     * Flipped on each details click; false means orderInfoLayout is hidden.
     */
    private boolean detailsExpanded = false;

    /**
     * Cap on named product rows. Because addProductView increments before checking, at most 5
     * named rows plus one "..." row are added.
     */
    private int maxDisplayedProducts = 5;

    /**
     * Raw orderTime string from the order detail, parsed to milliseconds for the CountDownTimer.
     */
    private String countdownTime;

    private PaymentRequest paymentRequest;

    /**
     * Counts every row addProductView adds across products, sub products and extend items, the
     * "..." row included.
     */
    private int displayedProductCount = 0;

    /**
     * Taken from the launching intent and only forwarded to PaymentActivity.
     */
    private String totalCashPay = "";

    /**
     * From the "order_checkout_to_pay" extra. When true, both the back icon and the back key leave
     * the screen open.
     */
    boolean isCheckoutToPay = false;

    /**
     * Set when the deposit is already paid and the balance may be paid. The total then shows the
     * balance price and the countdown is hidden.
     */
    private boolean balancePaid = false;

    private LinearLayout countDownLayout;

    /**
     * Set in onPause and cleared in onResume.
     */
    boolean isPaused = false;

    // Base of the return URLs; the trade status is appended to it
    private static final String callbackUrlPrefix = GlobalDomainManager.getInstance().getOpenApiUrl()
        + "/payment/ips/callback?status=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_payment);
        context = this;
        // Registered before loadPaymentData runs, so the onEvent handlers are in place for the
        // events that follow the requests it starts. onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new OrderUtils(this);
        // initView
        orderCodeTv = findViewById(R.id.payment_order_code);
        countDownTv = findViewById(R.id.payment_count_time);
        totalPriceTv = findViewById(R.id.payment_total_price);
        priceQuestionIcon = findViewById(R.id.payment_price_question);
        viewDetailsTv = findViewById(R.id.payment_view_details);
        orderInfoLayout = findViewById(R.id.payment_order_info_ll);
        searchBar = findViewById(R.id.search_bar);
        payButton = findViewById(R.id.payment_button);
        bankInfoLayout = findViewById(R.id.payment_bank_info_ll);
        countDownLayout = findViewById(R.id.countDownTime_layout);
        // The back icon does nothing in the checkout-to-pay flow, matching onKeyDown.
        searchBar.setOnClickBackIconListener(new SearchBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if(isCheckoutToPay){
                    return;
                }
                finish();
            }
        });
        // Retry drops rapid repeat taps, then checks connectivity again. With no connection it
        // shows load state 1; otherwise it reruns loadPaymentData.
        retryView.setOnClickListener(v -> {
            if (UIUtils.isFastClick()) {
                return;
            }
            boolean available = BaseUtils.isConnectionAvailable(getApplicationContext());
            if (!available) {
                showLoadState(1);
            }
            if (available) {
                loadPaymentData();
            }
        });
        priceQuestionIcon.setOnClickListener(this);
        viewDetailsTv.setOnClickListener(this);
        payButton.setOnClickListener(this);
        priceQuestionPopup = new PaymentQuestionPopup(context);
        // Popup width is half the display width, e.g. 540 px on a 1080 px wide display; its height
        // wraps the text.
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        priceQuestionPopup.setWidth(width / 2);
        priceQuestionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = priceQuestionPopup.getContentView();
        priceQuestionTv = view.findViewById(R.id.payment_question_tv);
        priceQuestionTv.setText(getResources().getString(R.string.payment_price_question));
        priceQuestionPopup.setOutsideTouchable(true);
        // Extras are read through the SafeIntentEx wrapper. orderCode and totalCashPay are null
        // when the extras are absent.
        Intent intent = new SafeIntentEx(getIntent());
        totalCashPay = intent.getStringExtra("totalCashPay");
        orderCode = intent.getStringExtra("orderCode");
        isCheckoutToPay = intent.getBooleanExtra("order_checkout_to_pay", false);
        // Header text is the order-code label, a space, then the code.
        StringBuilder builderCode = new StringBuilder(getResources().getString(R.string.order_code));
        builderCode.append(new StringBuilder(" ").append(orderCode).toString());
        orderCodeTv.setText(builderCode.toString());
        loadPaymentData();
    }

    /**
     * Without a connection it shows load state 1 and returns without sending anything. Otherwise
     * it shows load state 0, sends the detail request tagged "NativePaymentActivity" and runs a
     * PaymentInfoTask on BaseHttpClient. Retry calls it too.
     */
    final void loadPaymentData() {
        boolean available = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!available) {
            showLoadState(1);
        }
        if (!available) {
            return;
        }
        showLoadState(0);
        presenter.sendOrderRequest(orderCode, "NativePaymentActivity");
        BaseHttpClient.runTask(new PaymentInfoTask(presenter.context));
    }

    /**
     * Builds one row per payment config into bankInfoLayout and preselects the first. A null or
     * empty list leaves the layout untouched and the selection null. Rows are appended without
     * clearing the layout, so each event adds a full set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentMethodInfo bean) {
        paymentMethodInfo = bean;
        paymentConfList = paymentMethodInfo.paymentConfList;
        if (BaseUtils.isListEmpty(paymentConfList)) {
            return;
        }
        // Each row captures its payCode, payDesc, banks and views in effectively final locals,
        // which its click listener reads later.
        int size = paymentConfList.size();
        for (int i = 0; i < size; i++) {
            LinearLayout bankItemLayout =
                (LinearLayout)View.inflate(context, R.layout.bank_item_layout, null);
            ImageView bankSelectIcon = bankItemLayout.findViewById(R.id.payment_bank_select);
            TextView bankNameView = bankItemLayout.findViewById(R.id.payment_bank_name);
            AutoWrapLinearLayout subBankLayout = bankItemLayout.findViewById(R.id.sub_bank_all_layout);
            bankNameView.setText(paymentConfList.get(i).payType);
            String payCode = paymentConfList.get(i).payCode;
            String payDesc = paymentConfList.get(i).payDesc;
            boolean hasChildNode = !BaseUtils.isListEmpty(paymentConfList.get(i).banks);
            List<BankConfVO> subBankList = paymentConfList.get(i).banks;
            // The first config starts selected: filled radio, its payCode and payDesc, or its
            // first bank's name when it has banks. Only this row's bank panel is made visible
            // here.
            if (i == 0) {
                bankSelectIcon.setImageResource(R.drawable.order_redio_filled);
                selectedBankCode = payCode;
                selectedPayType = payDesc;
                if (hasChildNode) {
                    subBankLayout.setVisibility(View.VISIBLE);
                    selectedBankCode = paymentConfList.get(0).banks.get(0).bankName;
                }
            }
            bankItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset loop assumes every child of the row's parent is a
                    // bank_item_layout: a LinearLayout whose child 0 holds the radio ImageView
                    // first and whose child 1 is the sub-bank panel. Any other kind of child would
                    // fail these casts.
                    LinearLayout bankLayout = (LinearLayout)bankItemLayout.getParent();
                    if(bankLayout != null){
                        for (int j = 0; j < bankLayout.getChildCount(); j++) {
                            LinearLayout itemLayout = (LinearLayout)bankLayout.getChildAt(j);
                            LinearLayout bankIconLayout = (LinearLayout)itemLayout.getChildAt(0);
                            LinearLayout subBankAllLayout = (LinearLayout)itemLayout.getChildAt(1);
                            ImageView select = (ImageView)bankIconLayout.getChildAt(0);
                            select.setImageResource(R.drawable.payment_default);
                            subBankAllLayout.setVisibility(View.GONE);
                        }
                    }
                    bankSelectIcon.setImageResource(R.drawable.order_redio_filled);
                    selectedBankCode = payCode;
                    // Picking a pay type that has banks sets the choice to its highlighted bank's
                    // name. Otherwise its payCode is used, so selectedBankCode holds either a pay
                    // code or a bank name.
                    if(hasChildNode){
                        subBankLayout.setVisibility(View.VISIBLE);
                        selectedBankCode = subBankList.get(0).bankName;
                        // Sub-bank tiles are added in list order, so child k maps to subBankList
                        // entry k. A selected tile overrides the first-bank default; for example,
                        // if the third tile was picked earlier, k = 2 sets that bank's name.
                        for (int k = 0; k < subBankLayout.getChildCount(); k++) {
                            if (subBankLayout.getChildAt(k).isSelected()) {
                                selectedBankCode = subBankList.get(k).bankName;
                            }
                        }
                    }
                    selectedPayType = payDesc;
                }
            });
            bankInfoLayout.addView(bankItemLayout);
            if (!BaseUtils.isListEmpty(paymentConfList.get(i).banks)) {

                // Panel margins use the font10 dimension and tile spacing uses font16, both as
                // pixel offsets. maxWidth is the screen width minus 80 dp, and tiles wrap within
                // that width.
                subBankLayout.marginTop = context.getResources().getDimensionPixelOffset(R.dimen.font10);
                subBankLayout.marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.font10);
                subBankLayout.horizontalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.font16);

                subBankLayout.maxWidth = Constants.getScreenWidth() - UIUtils.dpToPx(context, 80);
                List<BankConfVO> banks = paymentConfList.get(i).banks;
                for (int j = 0; j < banks.size(); j++) {
                    RelativeLayout subBankItemLayout =
                        (RelativeLayout)View.inflate(context, R.layout.sub_bank_item, null);
                    ImageView bankIcon = subBankItemLayout.findViewById(R.id.bank_img);
                    // Tiles are a fixed 108 px tall and icons a fixed 360 x 108 px, in raw pixels
                    // rather than dp.
                    subBankItemLayout.setLayoutParams(
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 108));
                    ViewGroup.LayoutParams linearParams = bankIcon.getLayoutParams();
                    linearParams.height = 108;
                    linearParams.width = 360;
                    bankIcon.setLayoutParams(linearParams);
                    String bankName = banks.get(j).bankName;
                    // The first bank in every group starts selected, but only the first group's
                    // first bank sets selectedBankCode, matching the preselected row.
                    if (j == 0) {
                        subBankItemLayout.setSelected(true);
                        if (i == 0) {
                            selectedBankCode = bankName;
                        }
                    }
                    String bankCode = banks.get(j).bankCode;
                    // An icon is bound only when bankCode is non-empty; otherwise no image is
                    // bound to the tile.
                    if(!TextUtils.isEmpty(bankCode)){
                        ImageUtils.bindImage(bankIcon, bankCode, false);
                    }
                    subBankItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deselecting every tile in this panel before selecting the tapped one
                            // keeps one selected tile per panel. The row click handler relies on
                            // this when it looks for the selected tile.
                            AutoWrapLinearLayout parent = (AutoWrapLinearLayout)subBankItemLayout.getParent();
                            if (parent != null) {
                                for (int k = 0; k < parent.getChildCount(); k++) {
                                    RelativeLayout subBankItem = (RelativeLayout)parent.getChildAt(k);
                                    subBankItem.setSelected(false);
                                }
                            }
                            subBankItemLayout.setSelected(true);
                            selectedBankCode = bankName;
                        }
                    });
                    subBankLayout.addView(subBankItemLayout);
                }
            }
        }
    }

    /**
     * Handles only details whose orderNo equals the tag passed to sendOrderRequest; any other bean
     * is ignored. It fills the product list, then the total price, then the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayOrderDetail bean) {
        if(bean != null && "NativePaymentActivity".equals(bean.orderNo)){
            countdownTime = bean.orderTime;
            // bean.orderDetails is dereferenced directly. A null orderDetailInfo skips both the
            // product rows and the price.
            OrderDetailInfo orderDetail = bean.orderDetails.orderDetailInfo;
            if (orderDetail != null) {
                PromoDepositSku promoDepositSku = orderDetail.getPromoDepositSku();
                List<OrderProduct> productList = orderDetail.getProductList();
                if (productList != null) {
                    // Rows go in this order: the product, its extend items, then each sub product
                    // followed by its extend items. The checks stop named rows at the cap, and
                    // addExtendViews checks the cap itself.
                    for (OrderProduct orderProduct : productList) {
                        if (displayedProductCount <= maxDisplayedProducts) {
                            addProductView(orderProduct, promoDepositSku);
                        }
                        addExtendViews(orderProduct.getExtendLists(), promoDepositSku);
                        List<OrderProduct> subProductList = orderProduct.getSubOrderProductInfos();
                        if (subProductList != null) {
                            for (OrderProduct subProduct : subProductList) {
                                if (displayedProductCount <= maxDisplayedProducts) {
                                    addProductView(subProduct, promoDepositSku);
                                }
                                addExtendViews(subProduct.getExtendLists(), promoDepositSku);
                            }
                        }
                    }
                }
            }
            if (orderDetail != null) {
                PromoDepositSku promoDepositSku = orderDetail.getPromoDepositSku();
                // With a deposit SKU, the deposit price is shown unless depositPayStatus is 1. If
                // it is 1 and couldPayBalancePrice is "1", the balance price is shown and
                // balancePaid is set; any other value shows the label alone. Without a SKU,
                // getCashPay is shown. Amounts use "#,##0.00", e.g. 1234.5 becomes 1,234.50.
                if (promoDepositSku != null) {
                    StringBuilder builder = new StringBuilder(getResources().getString(R.string.payment_total_price));
                    if (promoDepositSku.getDepositPayStatus() != 1) {
                        builder.append(new StringBuilder(" ").append(
                                CoinUtils.getCoin(promoDepositSku.getDepositPrice().doubleValue(), "#,##0.00"))
                            .toString());
                    }
                    if (promoDepositSku.getDepositPayStatus() == 1
                        && TextUtils.equals(promoDepositSku.getCouldPayBalancePrice(), "1")) {
                        builder.append(new StringBuilder(" ").append(
                                CoinUtils.getCoin(promoDepositSku.getBalancePrice().doubleValue(), "#,##0.00"))
                            .toString());
                        balancePaid = true;
                    }
                    totalPriceTv.setText(builder.toString());
                } else {
                    StringBuilder builder = new StringBuilder(getResources().getString(R.string.payment_total_price));
                    builder.append(new StringBuilder(" ").append(
                            CoinUtils.getCoin(orderDetail.getCashPay(), "#,##0.00"))
                        .toString());
                    totalPriceTv.setText(builder.toString());
                }
            }
            // The countdown is hidden once the balance is payable; otherwise a timer is started
            // from orderTime.
            if (balancePaid) {
                countDownLayout.setVisibility(View.GONE);
            } else {
                LogMaker.companion.getInstance().logInfo("NativePaymentActivity",
                    "[initCountDownTimer]countdownTime = " + countdownTime);
                long countDownTime = BaseUtils.string2Long(countdownTime);
                // A non-positive value, such as "0", shows 00:00:00 and returns without creating a
                // timer.
                if (countDownTime <= 0) {
                    StringBuilder builder = new StringBuilder("00:00:00");
                    countDownTv.setText(builder.toString());
                    return;
                }
                // The timer is created only once, so later detail events with a new time do not
                // restart it.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(countDownTime, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogMaker.companion.getInstance().logInfo("NativePaymentActivity",
                                "[initCountDownTimer] millisUntilFinished = " + millisUntilFinished);
                            // Ticks arriving while the activity is finishing leave the text
                            // untouched.
                            if (!isFinishing()) {
                                int[] countDownTimeWithDay = DateUtils.countDownTimeWithDay(millisUntilFinished);
                                // Whole days are folded into the hour count. For example, {1, 2,
                                // 5, 7} gives 1*24+2 = 26 hours and shows "26:05:07". Each part is
                                // zero-padded to two digits, and hours above 99 print every digit.
                                int hour = countDownTimeWithDay[0] * 24 + countDownTimeWithDay[1];
                                int minute = countDownTimeWithDay[2];
                                int second = countDownTimeWithDay[3];
                                StringBuilder builder = new StringBuilder();
                                if (hour > 9) {
                                    builder.append(new StringBuilder().append(hour).append(":").toString());
                                } else {
                                    builder.append(
                                        new StringBuilder().append("0").append(hour)
                                            .append(":")
                                            .toString());
                                }
                                if (minute > 9) {
                                    builder.append(
                                        new StringBuilder().append(minute).append(":").toString());
                                } else {
                                    builder.append(
                                        new StringBuilder().append("0").append(minute)
                                            .append(":")
                                            .toString());
                                }
                                if (second > 9) {
                                    builder.append(second);
                                } else {
                                    builder.append("0" + second);
                                }
                                countDownTv.setText(builder.toString());
                            }
                        }

                        @Override
                        public void onFinish() {
                            LogMaker.companion.getInstance().logInfo("NativePaymentActivity", "CountDownTimer onFinish");
                            StringBuilder builder = new StringBuilder("00:00:00");
                            countDownTv.setText(builder.toString());
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * Increments first, so the row that pushes the count past the cap becomes a "..." placeholder
     * with no price. Every other row shows the name with its attributes and a price, and every row
     * is added to orderInfoLayout.
     */
    private void addProductView(Merchandise orderProduct, PromoDepositSku promoDepositSku) {
        displayedProductCount++;
        View view =
            LayoutInflater.from(context).inflate(R.layout.payment_order_info, null);
        TextView productName = view.findViewById(R.id.payment_prd_name);
        if (displayedProductCount > maxDisplayedProducts) {
            productName.setText("...");
        } else {
            TextView prdPrice = view.findViewById(R.id.payment_prd_price);
            StringBuilder builderName = new StringBuilder(orderProduct.getName());

            // Attributes flagged by Utils.isNonDisPlay are skipped. A configured color name adds "
            // (value)", and an attribute named MEMORY, in any case, adds " value" to the product
            // name.
            List<GbomAttr> gbomAttrList = orderProduct.getGbomAttrList();
            if (!BaseUtils.isListEmpty(gbomAttrList)) {
                for (GbomAttr gbomAttr : gbomAttrList) {
                    if (!Utils.isNonDisPlay(gbomAttr.getAttrName())) {
                        if (isOapColorName(gbomAttr.getAttrName())) {
                            builderName.append(
                                new StringBuilder(" (").append(gbomAttr.getAttrValue())
                                    .append(")")
                                    .toString());
                        }
                        if (gbomAttr.getAttrName().toUpperCase(Locale.getDefault()).equals("MEMORY")) {
                            builderName.append(new StringBuilder(" ").append(gbomAttr.getAttrValue())
                                .toString());
                        }
                    }
                }
            }
            productName.setText(builderName.toString());

            // Price is salePrice times quantity, with a null sale price counting as 0; e.g. 199.00
            // with quantity "2" gives 398.00. When the deposit SKU's price is not yet confirmed
            // (isSurePrice not 1), the pending text is shown instead.
            double price = (orderProduct.getSalePrice() != null ? orderProduct.getSalePrice().doubleValue() : 0)
                * BaseUtils.string2Int(orderProduct.getQuantity());
            if (promoDepositSku != null && promoDepositSku.getIsSurePrice() != 1) {
                prdPrice.setText(getString(R.string.price_pending));
            } else {
                prdPrice.setText(CoinUtils.getCoin(price, "#,##0.00"));
            }
        }
        orderInfoLayout.addView(view);
    }

    /**
     * Adds one row per extend item while under the cap. A null or empty list adds nothing.
     */
    private void addExtendViews(List<ExtendDetailInfo> extendList, PromoDepositSku promoDepositSku) {
        if (!BaseUtils.isListEmpty(extendList)) {
            for (ExtendDetailInfo extendSkuInfo : extendList) {
                if (displayedProductCount <= maxDisplayedProducts) {
                    addProductView(extendSkuInfo, promoDepositSku);
                }
            }
        }
    }

    /**
     * Compares the name, ignoring case, against each trimmed entry of the comma-separated list
     * stored under "OAPP_COLOR_NAME", reading that list again on every call. An empty or null name
     * returns false.
     */
    private static boolean isOapColorName(String colorName) {
        if (TextUtils.isEmpty(colorName)) {
            return false;
        }
        String[] colorNames = SharedPerformanceManager.newInstance().getString("OAPP_COLOR_NAME", "").split(",");
        boolean isOapColorName = false;
        for (String color : colorNames) {
            if (colorName.equalsIgnoreCase(color.trim())) {
                isOapColorName = true;
            }
        }
        return isOapColorName;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Dispatches on the three views registered in onCreate.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.payment_price_question) {
            // The popup opens as a drop-down anchored to the total price text.
            priceQuestionPopup.showAsDropDown(totalPriceTv);
        } else if (id == R.id.payment_view_details) {
            // The label and the panel visibility are switched together, so the text always names
            // the action the next tap performs.
            if (detailsExpanded) {
                viewDetailsTv.setText(getResources().getString(R.string.payment_view_details));
                orderInfoLayout.setVisibility(View.GONE);
            } else {
                viewDetailsTv.setText(getResources().getString(R.string.payment_hide_details));
                orderInfoLayout.setVisibility(View.VISIBLE);
            }
            detailsExpanded = !detailsExpanded;
        } else if (id == R.id.payment_button) {
            // The fast-click guard keeps a double tap from starting two payment tasks.
            if (UIUtils.isFastClick()) {
                return;
            }
            // Success and failure return URLs are callbackUrlPrefix plus TRADE_SUCCESS or
            // TRADE_FAIL, and the currency code comes from the current country. If no payment
            // method has arrived yet, the bank code and pay type are null here.
            paymentRequest = new PaymentRequest(orderCode, callbackUrlPrefix + "TRADE_SUCCESS",
                    callbackUrlPrefix + "TRADE_FAIL", Constants.Country.getCoinCode(CommonUtils.getCountry()),
                    selectedBankCode, selectedPayType);
            BaseHttpClient.runTask(new PaymentProcessTask(presenter.context, paymentRequest));
        }
    }

    /**
     * Opens PaymentActivity with the redirect info and the fromNative flag. This screen stays open
     * until a FinishEvent or a back action closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentRespInfo info) {
        Intent intent = new Intent(NativePaymentActivity.this, PaymentActivity.class);
        intent.putExtra("fromNative", true);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("redirectInfo", info);
        intent.putExtra("totalCashPay", totalCashPay);
        startActivity(intent);
    }

    /**
     * The back key behaves like the back icon and finishes only outside the checkout-to-pay flow.
     * No key is passed to super, and the method returns false in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isCheckoutToPay){
                return false;
            }
            finish();
        }
        return false;
    }

    /**
     * Cancelling the timer stops ticks after destruction; unregistering stops all four handlers
     * from receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the screen only when the event asks for it; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        if (event != null && event.shouldFinish) {
            finish();
        }
    }
}
