/*
 * Shows a product's question-and-answer list page by page and lets a logged-in user submit a new
 * question in a popup. onCreate reads productId, productName and the askQuestion flag from the
 * intent, wires the views, and requests page 1 through RemarkRequest when a network is available.
 * Responses arrive as EventBus events on the main thread (QueryConsultationResp,
 * AddConsultationResp, LoginEvent), so the activity registers in onCreate and unregisters in
 * onDestroy. Paging is driven by shared state: LoadMoreHandler advances currentPage, and the query
 * handler replaces or appends consultationInfos and recomputes totalPages. Asking goes through
 * checkLoginAndAsk, which either starts a login tagged with a "from" string or opens the popup;
 * the login result is routed back by that tag.
 */
package com.jallevio.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.product.R;
import com.jallevio.product.entities.AddConsultationResp;
import com.jallevio.product.entities.ConsultationInfo;
import com.jallevio.product.entities.QueryConsultationResp;

import java.util.ArrayList;

import app.core.ActionCallback;
import org.greenrobot.eventbus.EventBus;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.Subscribe;
import app.core.LogMaker;
import app.core.QuestionAnswerAdapter;
import app.core.RemarkRequest;
import app.core.SiteNameTable;
import app.core.SubmitQuestionPopup;

import org.greenrobot.eventbus.ThreadMode;

public class QAndADetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private LoadMoreListView loadMoreListView;

    /**
     * Backing list shared with consultationAdapter; it is cleared when a page-1 response arrives
     * and appended to otherwise, so the adapter must be notified after each change.
     */
    private ArrayList<ConsultationInfo> consultationInfos = new ArrayList<>();

    /**
     * 1-based page index sent to RemarkRequest; only LoadMoreHandler increments it, and it does so
     * before the request.
     */
    private int currentPage = 1;

    private String productId;
    private String productName;

    /**
     * Total count reported by the last query response, combined with pageSize to derive
     * totalPages.
     */
    private int consultationSum = 0;

    private int totalPages = 0;

    /**
     * Starts at 1 but is set to 10 in onCreate; it is the divisor in the totalPages calculation,
     * so it must stay positive.
     */
    private int pageSize = 1;

    private QuestionAnswerAdapter consultationAdapter;

    private RelativeLayout submitResultLayout;

    private TextView contentText;

    private SubmitQuestionPopup askPopup;

    private TextView askQuestionText;

    private TextView askQuestionButton;

    private ViewGroup qaDetailLayout;

    private ViewGroup noQaLayout;

    private ViewGroup noErrorLayout;

    private View rightButton;

    /**
     * Set from the askQuestion extra; while true, the ask flow starts on first window focus, or on
     * a refresh tap once a network is available. showAskPopup clears it.
     */
    boolean pendingAskQuestion;

    /**
     * Marks the pending ask flow as already started, so onWindowFocusChanged does not run it again
     * after the refresh button has.
     */
    boolean focusHandled;

    /**
     * Invoked by loadMoreListView to fetch the next page.
     */
    private ActionCallback loadMoreListener = new LoadMoreHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        Utils.setImmersionWhite(this);
        // Registration precedes the first request because its response is delivered only to
        // registered onEvent handlers.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.back_button_in_qa);
        loadMoreListView = findViewById(R.id.load_more_listview);
        askQuestionButton = findViewById(R.id.btn_ask_question);
        askQuestionText = findViewById(R.id.tv_ask_question);
        qaDetailLayout = findViewById(R.id.ll_qa_detail);
        submitResultLayout = findViewById(R.id.show_submit_result);
        contentText = findViewById(R.id.tx_content);
        noQaLayout = findViewById(R.id.no_qa_layout);
        noErrorLayout = findViewById(R.id.no_error_layout);
        rightButton = findViewById(R.id.refresh);
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "Q&AListPage");
        tracker.logEvent("screenView", bundle);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = new SafeIntentEx(getIntent());
        productId = intent.getStringExtra("productId");
        productName = intent.getStringExtra("productName");
        pendingAskQuestion = intent.getBooleanExtra("askQuestion",false);
        try {
            // Sets a page size of 10 for the totalPages calculation.
            pageSize = Integer.parseInt("10");
        } catch (NumberFormatException exception) {
            LogMaker.getInstance().logError("QAndADetailActivity", "exception");
        }
        askQuestionButton.setOnClickListener(this);
        askQuestionText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        consultationAdapter = new QuestionAnswerAdapter(this, consultationInfos);
        loadMoreListView.setAdapter(consultationAdapter);
        loadMoreListView.setOnLoadMoreListener(loadMoreListener);
        loadMoreListView.setFootViewDivideLine(!SiteNameTable.isDarkMode);
        // If an auto-ask is still pending and a network is now available, this runs the ask flow
        // once and sets focusHandled so the focus callback skips it. It then reloads the current
        // page.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pendingAskQuestion && BaseUtils.isConnectionAvailable(QAndADetailActivity.this)){
                    pendingAskQuestion = false;
                    focusHandled = true;
                    checkLoginAndAsk();
                }
                loadConsultations();
            }
        });
        // With no network, status 1 hides both layouts and no request is sent; the refresh button
        // is the way to retry.
        boolean networkStatus = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!networkStatus){
            showStatus(1);
        }
        if(networkStatus){
            loadConsultations();
        }
    }

    /**
     * Page 1 is requested only when productId is non-empty, with the last argument true. Later
     * pages are sent with false regardless of productId. Results come back in
     * onEvent(QueryConsultationResp).
     */
    final void loadConsultations() {
        if (currentPage == 1) {
            if (!TextUtils.isEmpty(productId)) {
                RemarkRequest.request(this, String.valueOf(currentPage), productId, true);
            }
        } else {
            RemarkRequest.request(this, String.valueOf(currentPage), productId, false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        // Runs the deferred ask flow the first time the window has focus, so the window is
        // attached when the popup or login starts.
        if(pendingAskQuestion && !focusHandled){
            checkLoginAndAsk();
            focusHandled = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes a still-open popup so it does not outlive the activity window.
        if (askPopup != null && askPopup.isShowing()) {
            askPopup.closeWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // The ask button and the ask text both start the same login-or-ask flow.
        int id = v.getId();
        if (id == R.id.btn_ask_question) {
            checkLoginAndAsk();
        } else if (id == R.id.tv_ask_question) {
            checkLoginAndAsk();
        } else if (id == R.id.back_button_in_qa) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryConsultationResp queryConsultationResp) {
        // The network is checked again when the response arrives; if the connection is gone,
        // status 1 is shown, the progress dialog is dismissed and the response is dropped, leaving
        // the list unchanged.
        boolean networkStatus = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!networkStatus){
            showStatus(1);
        }
        if (!networkStatus) {
            ProgressDialogUtil.dismissProgress();
            return;
        }
        ProgressDialogUtil.dismissProgress();
        consultationSum = queryConsultationResp.getProductConsultationSum();
        if (consultationSum > 0) {
            showStatus(0);
            // Ceiling division: for example, 23 consultations with pageSize 10 gives (23 + 9) / 10
            // = 3 pages.
            totalPages = (consultationSum + pageSize - 1) / pageSize;
            // A page-1 response, such as after a refresh, replaces the items; later pages append.
            if (currentPage == 1) {
                consultationInfos.clear();
            }
            consultationInfos.addAll(queryConsultationResp.getConsultationInfos());
            consultationAdapter.notifyDataSetChanged();
            // For example, on page 2 of 3 the footer can load again; on page 3 it is marked all
            // loaded.
            if (currentPage < totalPages) {
                loadMoreListView.setLoadCompleted();
            } else {
                loadMoreListView.setAllLoaded();
            }
        } else if (consultationSum == 0) {
            showStatus(3);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddConsultationResp addConsultationResp) {
        // Result code 200916 restarts login tagged "fromSubmit" and returns before the popup or
        // progress dialog is closed, so onEvent(LoginEvent) can resubmit through the same popup
        // after login.
        if (TextUtils.equals(addConsultationResp.getResultCode(),"200916")) {
            startLogin("fromSubmit");
            return;
        }
        // Any other result closes the popup, dismisses the progress dialog and shows a success or
        // failure toast.
        if (askPopup != null && askPopup.isShowing()) {
            askPopup.closeWindow();
        }
        ProgressDialogUtil.dismissProgress();
        String text;
        if (addConsultationResp.isSuccess()) {
            text = getResources().getString(R.string.q_and_a_submit_success);
            ToastUtils.getInstance().showImageToast(this, text);
        } else {
            text = getResources().getString(R.string.q_and_a_submit_fail);
            ToastUtils.getInstance().showImageToast(this, text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginEvent loginEvent) {
        // Only logins started from this screen are handled; the tag chooses between resubmitting
        // from the popup and opening a new one.
        if (TextUtils.equals(loginEvent.getFrom(), "QAndADetailActivity")
                || TextUtils.equals(loginEvent.getFrom(), "fromSubmit")) {
            // 4116: login succeeded, 4098: login ended without success
            if (loginEvent.getEventCode() == 4116) {
                ProgressDialogUtil.dismissProgress();
                if (TextUtils.equals(loginEvent.getFrom(), "fromSubmit")) {
                    askPopup.submitQuestion("fromSubmit");
                } else {
                    showAskPopup();
                    LogMaker.getInstance().logInfo("QAndADetailActivity", "loginEvent.isSuccess");

                }
                return;
            }
            // On 4098 only the progress dialog is dismissed; the popup state is left as is.
            if (loginEvent.getEventCode() == 4098) {
                ProgressDialogUtil.dismissProgress();
            }
        }
    }

    private void showAskPopup() {
        // Clears the pending flag first so the auto-ask does not fire again. The early returns
        // keep at most one popup showing and skip a finishing activity.
        pendingAskQuestion = false;
        if (askPopup != null && askPopup.isShowing()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        askPopup = new SubmitQuestionPopup(this, productId, productName);
        // Restores full window alpha on dismissal, undoing the dim applied after the popup is
        // shown.
        askPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Centred on the window of askQuestionButton and shifted up by 24dp.
        askPopup.showAtLocation(askQuestionButton, Gravity.CENTER, 0, UIUtils.dpToPx(this,-24f));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup: alpha 0.6 in dark mode, 0.2 otherwise.
        lp.alpha = SiteNameTable.isDarkMode ? 0.6f : 0.2f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void startLogin(String from) {
        // The from tag comes back through LoginEvent.getFrom(); without a network only a toast is
        // shown and no login starts.
        if (!BaseUtils.isConnectionAvailable(this)) {
            ToastUtils.getInstance().showImageToast(this,getResources().getString(R.string.net_error_toast),null,0);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
        loginManager.startLogin(this, from);
    }

    final void checkLoginAndAsk() {
        if (!BaseUtils.isConnectionAvailable(this)) {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
            return;
        }
        // A user not logged in for NATIVE_UP goes through login first, and the popup opens from
        // the login event; otherwise the popup opens immediately.
        if ((!LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP))) {
            startLogin("QAndADetailActivity");
        } else {
            showAskPopup();
        }
    }

    /**
     * With a network, currentPage advances before the request, so the response handler appends
     * rather than replaces. Offline, the page is unchanged and setLoadCompleted resets the footer
     * so the user can try again.
     */
    final class LoadMoreHandler implements ActionCallback {
        @Override
        public void onAction() {
            if (BaseUtils.isConnectionAvailable(QAndADetailActivity.this)) {
                currentPage++;
                loadConsultations();
            } else {
                ToastUtils.getInstance().showImageToast(QAndADetailActivity.this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                loadMoreListView.setLoadCompleted();
            }
        }
    }

    // 0: consultations loaded, 1: no network, 3: no consultations yet
    @Override
    public final void showStatus(int status){
        // The base class handles the status first. Status 2 is treated like 1 and hides both
        // layouts; other values change nothing here.
        super.showStatus(status);
        switch (status){
            case 0:
                noQaLayout.setVisibility(View.GONE);
                noErrorLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                noQaLayout.setVisibility(View.GONE);
                noErrorLayout.setVisibility(View.GONE);
                break;
            case 3:
                noQaLayout.setVisibility(View.VISIBLE);
                noErrorLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
