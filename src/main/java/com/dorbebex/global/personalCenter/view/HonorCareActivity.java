/*
 * Shows a two-step flow where the user enters a device serial number, queries which extension
 * products are offered for it, then buys them. onCreate wires the views, pre-fills the serial from
 * BaseUtils.getSerial and starts on step 0 (serial input with the confirm button). Confirm sends
 * an sn query through BaseHttpClient. The queryTcsProductResponse subscriber then either shows the
 * not-supported panel or switches to step 1 and fills the product list. Results arrive as EventBus
 * events handled on the main thread, so the activity registers in onCreate and unregisters in
 * onDestroy. serialNumber and extendProducts are shared between the text watcher, the query, the
 * buy-now button and the login callback.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.bean.order.BuildOrderInfo;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.JallevioButton;
import com.dorbebex.global.R;
import com.dorbebex.global.cart.view.MyListView;
import com.dorbebex.global.exploration.activity.ContentDetailActivity;
import com.dorbebex.global.utils.HonorCareUtil;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.coupons.entities.TcsExtendInfo;
import com.jallevio.personalcenter.coupons.entities.queryNoticeDetailResponse;
import com.jallevio.personalcenter.coupons.entities.queryTcsProductResponse;

import java.util.ArrayList;
import java.util.List;

import app.core.CareHelper;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.ContextHolder7;
import org.greenrobot.eventbus.EventBus;
import app.core.ExtendProductAdapter;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.QueryNoticeDetailTask;
import app.core.QueryTcsProductTask;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 荣耀care活动页
 *
 */

@Route(path = "/page/careactivity")
public class HonorCareActivity extends BaseActivity implements View.OnClickListener {

    private MyListView listView;

    /**
     * Adapter over extendProducts; it reports through enableListener whether the buy-now button
     * may be enabled.
     */
    private ExtendProductAdapter extendAdapter;

    protected SearchBar searchBar;

    private ScrollView scrollView;

    private RelativeLayout notSupportLayout;

    private RelativeLayout alreadyPurchasedLayout;

    private TextView notSupportConfirm;

    private TextView alreadyPurchasedConfirm;

    private TextView purchaseDescription;

    /**
     * Holds the main content. Network or server states from onStateChanged, the not-supported
     * result and the already-purchased result hide it.
     */
    private ViewGroup contentLayout;

    private JallevioButton buyNowButton;

    private TextView stepQueryNo;

    private TextView stepPurchaseNo;

    private TextView stepQueryDesc;

    private TextView stepPurchaseDesc;

    private ScrollView inputScrollView;

    private EditText snEditText;

    private TextView snErrorText;

    private View snLine;

    private JallevioButton confirmButton;

    private CheckBox permitCheckBox;

    /**
     * Inclusive length bounds for a valid serial, read from integer resources in onCreate; checked
     * both on focus loss and in updateConfirmState.
     */
    int minSnLength;

    int maxSnLength;

    /**
     * The product list handed to the adapter. It is cleared and refilled in place on a successful
     * query, and passed as-is to the buy-now helpers.
     */
    ArrayList<TcsExtendInfo> extendProducts = new ArrayList<>();

    private static final Integer DEFAULT_STEP = 1;

    /**
     * 序列号
     */
    String serialNumber;

    /**
     * Created lazily by getSnPresenter; only its context is used, to build the HTTP tasks.
     */
    ContextHolder7 snPresenter;

    CareHelper careHelper;

    /**
     * Lets the adapter drive the buy-now button, which starts disabled until the adapter reports
     * that purchase is possible.
     */
    private ExtendProductAdapter.AdapterListener adapterListener = new ExtendProductAdapter.AdapterListener() {
        @Override
        public void onEnabledChange(boolean enabled) {
            buyNowButton.setEnabled(enabled);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_care);
        Utils.setImmersionWhite(this);

        minSnLength = getResources().getInteger(R.integer.min_num_of_sn);
        maxSnLength = getResources().getInteger(R.integer.max_num_of_sn);

        snPresenter = getSnPresenter();
        careHelper = new CareHelper(this);

        // EventBus rejects registering the same subscriber twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        listView = (MyListView) findViewById(R.id.honor_care_listview);
        purchaseDescription = findViewById(R.id.purchase_description);
        scrollView = findViewById(R.id.honor_care_scroll_view);
        buyNowButton = findViewById(R.id.buy_now);
        notSupportLayout = findViewById(R.id.not_support_layout);
        contentLayout = findViewById(R.id.content_layout);
        alreadyPurchasedLayout = findViewById(R.id.already_purchased_layout);
        notSupportConfirm = findViewById(R.id.not_support_confirm);
        alreadyPurchasedConfirm = findViewById(R.id.already_purchased_confirm);
        searchBar = findViewById(R.id.search_bar);
        stepQueryNo = (TextView) findSafeView(R.id.tv_step_query_no);
        stepPurchaseNo = (TextView) findSafeView(R.id.tv_step_purchase_no);
        stepQueryDesc = (TextView) findSafeView(R.id.tv_step_query_desc);
        stepPurchaseDesc = (TextView) findSafeView(R.id.tv_step_purchase_desc);
        inputScrollView = (ScrollView) findSafeView(R.id.honor_care_input);
        snEditText = (EditText) findSafeView(R.id.et_sn);

        // When a device serial is available, it is stored directly in serialNumber. The field
        // shows it followed by a localized label, and the text watcher strips that label again
        // when the text changes.
        String serial = BaseUtils.getSerial();
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            snEditText.setText(serialNumber + careHelper.context.getString(R.string.honor_care_your_sn));
        }

        snLine = findSafeView(R.id.v_sn_line);
        snErrorText = (TextView) findSafeView(R.id.tv_sn_error);
        snErrorText.setVisibility(View.GONE);
        permitCheckBox = (CheckBox) findSafeView(R.id.cb_permit);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setEnabled(false);

        // The adapter must be attached before any response arrives, because the response handler
        // only refills the list and calls notifyDataSetChanged.
        extendAdapter = new ExtendProductAdapter(this, extendProducts);
        listView.setAdapter(extendAdapter);

        scrollView.smoothScrollTo(0, 0);
        String noticeId = TemplateShared.newInstance(this).getTemplateContent("purchase_description");

        // The notice template is parsed as HTML. Only its first link is kept as a live link, and
        // it is replaced by a span that opens the notice inside the app instead of following the
        // URL.
        purchaseDescription.setText(Html.fromHtml(noticeId));
        purchaseDescription.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = purchaseDescription.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
            // clearSpans drops every span from the copy, including the original URLSpans and HTML
            // styling, so only the span added below stays clickable.
            spannableBuilder.clearSpans();

            if (urlSpans != null && urlSpans.length > 0) {
                URLSpan urlSpan = urlSpans[0];

                String url = urlSpan.getURL();
                // The replacement span covers exactly the range of the first URLSpan. Its URL
                // string is not opened; it is sent as the id parameter of a notice-detail query,
                // and the result is handled by the queryNoticeDetailResponse subscriber, which
                // opens ContentDetailActivity.
                spannableBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.prd_tab_selected));
                    }

                    @Override
                    public void onClick(View widget) {
                        // Repeated taps within the window passed to isFastClick are ignored, so
                        // one tap sends at most one query.
                        if (UIUtils.isFastClick(800)) {
                            return;
                        }

                        boolean isConnect = BaseUtils.isConnectionAvailable(getApplicationContext());
                        if (!isConnect) {
                            onStateChanged(1);
                        }
                        if (!isConnect) {
                            return;
                        }
                        ContextHolder7 snPresenter = getSnPresenter();
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("id", url);
                        BaseHttpClient.runTask(new QueryNoticeDetailTask(snPresenter.context, params));
                    }
                }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            purchaseDescription.setText(spannableBuilder);
        }

        buyNowButton.setEnabled(false);

        // The error line is only judged when the field loses focus, so typing never shows the
        // error. Regaining focus always hides it.
        snEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    setSnErrorVisible(!(!TextUtils.isEmpty(serialNumber) && serialNumber.length() >= minSnLength
                            && serialNumber.length() <= maxSnLength));
                } else {
                    setSnErrorVisible(false);
                }
            }
        });

        snEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The serial is the text before the first "(" when that index is above 0. For example
            // "AB12(x)" gives "AB12", while "(x)" or text without "(" is taken whole. Clearing the
            // field leaves the previous serialNumber unchanged, because the assignment is skipped
            // for empty text.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int parenIndex = text.indexOf("(");
                if (text.length() > 0) {
                    serialNumber = parenIndex > 0 ? text.substring(0, parenIndex) : text;
                }

                updateConfirmState();
            }
        });

        permitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmState();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryTcsProduct();
            }
        });

        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HonorCareUtil.buyNowLogin(HonorCareActivity.this, serialNumber, extendProducts, "S1");
            }
        });

        extendAdapter.enableListener = adapterListener;

        notSupportConfirm.setOnClickListener(this);
        alreadyPurchasedConfirm.setOnClickListener(this);

        // retryView comes from BaseActivity and may be absent; when present, retry repeats the
        // serial query with the current serialNumber.
        if (null != retryView) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryTcsProduct();
                }
            });
        }
        switchStep(0);
    }

    /**
     * Step 0 highlights the query step and shows the serial input and confirm button. Any other
     * value highlights the purchase step and shows the product scroll view and buy-now button. The
     * two sets of views are always toggled together.
     */
    private void switchStep(int step) {
        if (step != 0) {
            stepQueryDesc.setSelected(false);
            stepQueryNo.setSelected(false);
            stepPurchaseDesc.setSelected(true);
            stepPurchaseNo.setSelected(true);
            scrollView.setVisibility(ScrollView.VISIBLE);
            buyNowButton.setVisibility(JallevioButton.VISIBLE);
            confirmButton.setVisibility(JallevioButton.GONE);
            inputScrollView.setVisibility(ScrollView.GONE);
        } else {
            stepQueryDesc.setSelected(true);
            stepQueryNo.setSelected(true);
            stepPurchaseDesc.setSelected(false);
            stepPurchaseNo.setSelected(false);
            scrollView.setVisibility(ScrollView.GONE);
            buyNowButton.setVisibility(JallevioButton.GONE);
            confirmButton.setVisibility(JallevioButton.VISIBLE);
            inputScrollView.setVisibility(ScrollView.VISIBLE);
        }
    }

    /**
     * Handles the serial query result. An empty product list shows the not-supported panel and
     * hides the content. Otherwise the view moves to step 1, the not-supported panel is hidden and
     * the list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.jallevio.personalcenter.coupons.entities.queryTcsProductResponse response) {
        boolean isConnect = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isConnect) {
            onStateChanged(1);
        }

        if (!isConnect) {
            return;
        }

        if (!response.isSuccess()) {
            onStateChanged(2);
        }
        onStateChanged(0);

        // isListEmpty decides between the not-supported panel and the purchase step.
        if (BaseUtils.isListEmpty(response.getExtendProducts())) {
            notSupportLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            switchStep(1);
            List<TcsExtendInfo> products = response.getExtendProducts();

            if (notSupportLayout.getVisibility() == View.VISIBLE) {
                notSupportLayout.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.VISIBLE);

            if (!BaseUtils.isListEmpty(products)) {
                extendProducts.clear();
                extendProducts.addAll(products);
                extendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the result code "34336" is acted on: it replaces the content with the already-purchased
     * panel. Every other build-order result is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildOrderInfo info) {
        if (TextUtils.equals(info.getResultCode(), "34336")) {
            alreadyPurchasedLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the fetched notice HTML in ContentDetailActivity, tagged with isFrom "honor_care". An
     * unsuccessful response does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.jallevio.personalcenter.coupons.entities.queryNoticeDetailResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        Intent intent = new Intent(this, ContentDetailActivity.class);
        intent.putExtra("html", response.getNoticeInfo().getContent());
        intent.putExtra("isFrom", "honor_care");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both confirm buttons, on the not-supported panel and on the already-purchased panel, close
     * the activity; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_support_confirm:
            case R.id.already_purchased_confirm:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //编辑框没有焦点时不处理
            if (snEditText == null || !snEditText.hasFocus()) {
                return super.dispatchTouchEvent(motionEvent);
            }

            // Raw coordinates are used because getLocationOnScreen gives screen coordinates. Width
            // and height serve as the right and bottom extents. For example, with the field at
            // (100, 400) and size 300×50, a touch at (50, 420) fails x >= 100 and closes the
            // keyboard.
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            int[] outLocation = new int[2];
            snEditText.getLocationOnScreen(outLocation);
            int outLeft = outLocation[0];
            int outTop = outLocation[1];
            int outRight = snEditText.getWidth();
            int outBottom = snEditText.getHeight();
            if (x < outLeft || x > outLeft + outRight || y < outTop || y > outTop + outBottom) {
                // 触摸范围不是控件本身时隐藏软键盘
                snEditText.clearFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(snEditText.getWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onStateChanged(int state) {
        super.onStateChanged(state);
        switch (state) {
            case 0:
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
            case 2:
            case 3:
                contentLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = event.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(event.obtainCartnum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Login events from other pages are ignored, so only a login started here continues the
        // purchase.
        if (!TextUtils.equals(loginEvent.getFrom(), "HonorCareActivity")) {
            LogMaker.getInstance().logInfo("HonorCareActivity", "care login success, ignore.");
            return;
        }
        // Only event code 4116 resumes the purchase, with the same serial, product list and "S1"
        // value that buyNowLogin received.
        if (loginEvent.getEventCode() == 4116) {
            LogMaker.getInstance().logInfo("HonorCareActivity", "loginEvent.isSuccess");
            HonorCareUtil.toBuyNow(HonorCareActivity.this, serialNumber, extendProducts, "S1");
        }
    }

    /**
     * Selecting the underline view switches it to its selected drawable state together with
     * showing the error text, so both always change together.
     */
    private void setSnErrorVisible(boolean isErrorVisible) {
        if (isErrorVisible) {
            snLine.setSelected(true);
            snErrorText.setVisibility(TextView.VISIBLE);
        } else {
            snLine.setSelected(false);
            snErrorText.setVisibility(TextView.GONE);
        }
    }

    private void updateConfirmState() {
        // Confirm is enabled only when the serial length lies in [minSnLength, maxSnLength] and
        // the permission box is checked. For example, with bounds 8 and 16, a 10-character serial
        // with the box unchecked stays disabled.
        boolean isEnabled = !TextUtils.isEmpty(serialNumber) && serialNumber.length() >= minSnLength
                && serialNumber.length() <= maxSnLength;
        if (isEnabled && permitCheckBox.isChecked()) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * When offline, this only switches to state 1. When online, it sends the current serialNumber
     * as "sn"; the reply is expected as the queryTcsProductResponse event.
     */
    private void queryTcsProduct() {
        boolean isConnect = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isConnect) {
            onStateChanged(1);
        }

        if (isConnect) {
            ContextHolder7 snPresenter = getSnPresenter();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("sn", serialNumber);
            BaseHttpClient.runTask(new QueryTcsProductTask(snPresenter.context, params));
        }
    }

    private ContextHolder7 getSnPresenter() {
        if (snPresenter == null) {
            snPresenter = new ContextHolder7(this);
        }
        return snPresenter;
    }

}
