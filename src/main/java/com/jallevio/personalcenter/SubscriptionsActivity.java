/*
 * Shows the user's subscription details and lets them cancel their subscriptions. On creation it
 * checks the network, then issues a query whose response arrives as a GetSubscriberDetailsResp
 * event. That handler stores the subscriber groups and switches between the subscriptions layout
 * and the empty layout through setViewState. Cancelling goes through a confirm dialog; unsubscribe
 * then sends the stored groups in a cancel request, and its UnsubscribeSubscriberResp event
 * updates the view or shows a toast. When either response carries result code "200916", login
 * starts with a tag naming the action, and the matching LoginEvent later retries that action or
 * closes the screen. Cart count events update the search bar.
 */
package com.jallevio.personalcenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.dorbebex.global.common.entities.GetSubscriberDetailsResp;
import com.dorbebex.global.common.entities.SubscriberGroup;
import com.android.vmalldata.bean.subscription.UnsubscribeSubscriberResp;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;

import java.util.List;

import app.core.CancelEmailSubscribeRequest;
import app.core.CartDialogBuilder;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.ContextHolder;
import app.core.QuerySubscriptionRequest;
import app.core.RequestExecutor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:  我的订阅详情界面
 */
@Route(path = "/personal/subscriptionsactivity")
public class SubscriptionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 退订按钮
     */
    private TextView unsubscribeButton;
    /**
     * 搜索
     */
    private SearchBar searchBar;
    /**
     * Its context field is the context passed to both the query request and the cancel request.
     */
    private ContextHolder presenter;
    /**
     * 没订阅容器
     */
    private ViewGroup noSubscriptionsLayout;
    /**
     * 有订阅容器
     */
    private ViewGroup subscriptionsLayout;
    /**
     * 退订复选框
     */
    private CheckBox checkBox;
    /**
     * Set only by a query answered with code "0" and a non-empty list, and passed unchanged to the
     * cancel request; stays null until such a response arrives.
     */
    private List<SubscriberGroup> subscriberGroups;
    /**
     * Built lazily on the first unsubscribe click and reused afterwards; onDestroy dismisses and
     * clears it.
     */
    private Dialog unsubscribeDialog;
    /**
     * 查询订阅和退订时的登录来源
     */
    private final String queryNoLoginFrom = "query_subscriptions_no_login";
    /**
     * Paired with queryNoLoginFrom: onEvent(LoginEvent) compares the event's source with these two
     * tags to decide which action to rerun after login.
     */
    private final String cancelNoLoginFrom = "cancel_subscriptions_no_login";
    /**
     * Listener instances are created once per activity, so the checkbox and the reused dialog
     * always get the same objects; onDestroy clears the check and dismiss listeners.
     */
    private ButtonToggleListener checkListener = new ButtonToggleListener();
    private CloseDialogListener closeDialogListener = new CloseDialogListener();
    private ConfirmUnsubscribeListener confirmListener = new ConfirmUnsubscribeListener();
    private CancelDialogListener cancelListener = new CancelDialogListener();
    private DialogDismissListener dismissListener = new DialogDismissListener();
    /**
     * Compared against getCode of the unsubscribe response; "100" and "102" both lead to the same
     * failure toast.
     */
    private final String errorCode100 = "100";
    private final String errorCode102 = "102";
    private final String successCode = "200";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        setContentView(R.layout.activity_subscriptions);
        // Registered before the query below is issued, so the subscriber methods are in place for
        // its response; onDestroy unregisters.
        EventBus.getDefault().register(this);
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        noSubscriptionsLayout = (ViewGroup) findViewById(R.id.no_subscriptions_layout);
        subscriptionsLayout = (ViewGroup) findViewById(R.id.subscriptions_layout);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        unsubscribeButton = (TextView) findViewById(R.id.btn_unsubscribe);
        presenter = new ContextHolder(this);
        // The checkbox gates the unsubscribe button, which is enabled only while the box is
        // checked.
        checkBox.setOnCheckedChangeListener(checkListener);
        unsubscribeButton.setOnClickListener(this);
        // retryView comes from the base class and may be null; when present, tapping it reruns the
        // network check and the query.
        if (retryView != null) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    refreshSubscriptions();
                }
            });
        }
        // Without a connection the view goes to state 1 and no request is sent; with one, the
        // query runs and its result is delivered to onEvent(GetSubscriberDetailsResp).
        boolean isConnectionAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isConnectionAvailable) {
            setViewState(1);
        }
        if (isConnectionAvailable) {
            RequestExecutor.execute(new QuerySubscriptionRequest(presenter.context));
        }
    }

    @Override
    public final void setViewState(int i) {
        ProgressDialogUtil.dismissProgress();
        super.setViewState(i);
        switch (i) {
            case 0:
                noSubscriptionsLayout.setVisibility(View.GONE);
                subscriptionsLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
            case 2:
            default:
                return;
            case 3:
                noSubscriptionsLayout.setVisibility(View.VISIBLE);
                subscriptionsLayout.setVisibility(View.GONE);
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = shopCartNumEventEntity.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }

    /**
     * Same check-and-query sequence as onCreate; used by the retry view and after a login that was
     * started from a query.
     */
    final void refreshSubscriptions() {
        boolean isConnectionAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isConnectionAvailable) {
            setViewState(1);
        }
        if (isConnectionAvailable) {
            RequestExecutor.execute(new QuerySubscriptionRequest(presenter.context));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_unsubscribe) {
            // Built only once; later clicks show the same dialog with the same listeners.
            if (unsubscribeDialog == null) {
                String title = getString(R.string.subscribe_cancle_dialog_title);
                String content = getString(R.string.unsubscribe_dialog_content);
                CloseDialogListener closeDialogListener = this.closeDialogListener;
                String positiveText = getString(R.string.order_add_address_confirm);
                ConfirmUnsubscribeListener confirmUnsubscribeListener = this.confirmListener;
                String negativeText = getString(R.string.giveup_buy);
                CancelDialogListener cancelDialogListener = this.cancelListener;
                CartDialogBuilder cartDialogBuilder = new CartDialogBuilder(this, 16);
                cartDialogBuilder.closeListener = closeDialogListener;
                cartDialogBuilder.negativeText = negativeText;
                cartDialogBuilder.negativeListener = cancelDialogListener;
                cartDialogBuilder.positiveText = positiveText;
                cartDialogBuilder.positiveListener = confirmUnsubscribeListener;
                cartDialogBuilder.title = title;
                cartDialogBuilder.content = content;
                Dialog dialog = cartDialogBuilder.create(false);
                // Clears the window's default background so only the dialog's own content is
                // drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                unsubscribeDialog = dialog;
                // Restores the button's clickability whichever control closed the dialog.
                unsubscribeDialog.setOnDismissListener(dismissListener);
            }
            unsubscribeButton.setClickable(false);
            unsubscribeDialog.show();
        }
    }

    /**
     * With no network only a toast is shown. Otherwise the stored subscriberGroups are sent in a
     * cancel request, whose answer arrives as UnsubscribeSubscriberResp.
     */
    private void unsubscribe() {
        if (!BaseUtils.isConnectionAvailable(this)) {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
        } else {
            RequestExecutor.execute(new CancelEmailSubscribeRequest(presenter.context, subscriberGroups));
        }
    }

    @Override
    public void onDestroy() {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(null);
        }
        checkListener = null;
        if (unsubscribeDialog != null) {
            unsubscribeDialog.setOnDismissListener(null);
            unsubscribeDialog.dismiss();
            unsubscribeDialog = null;
        }
        dismissListener = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSubscriberDetailsResp getSubscriberDetailsResp) {
        ProgressDialogUtil.dismissProgress();
        unsubscribeButton.setClickable(true);
        if (TextUtils.equals(getSubscriberDetailsResp.getResultCode(), "200916")) {
            LoginManager loginManager = LoginManager.getInstance();
            LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
            loginManager.startLogin(this, queryNoLoginFrom);
        } else if (TextUtils.equals(getSubscriberDetailsResp.getCode(), "0")) {
            if (!BaseUtils.isListEmpty(getSubscriberDetailsResp.getSubscriberGroups())) {
                setViewState(0);
                subscriberGroups = getSubscriberDetailsResp.getSubscriberGroups();
            } else {
                setViewState(3);
            }
        } else {
            setViewState(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnsubscribeSubscriberResp unsubscribeSubscriberResp) {
        unsubscribeButton.setClickable(true);
        if (TextUtils.equals(unsubscribeSubscriberResp.getResultCode(), "200916")) {
            LoginManager loginManager = LoginManager.getInstance();
            LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
            loginManager.startLogin(this, cancelNoLoginFrom);
        } else if (TextUtils.equals(unsubscribeSubscriberResp.getCode(), "200")) {
            setViewState(3);
        } else if (TextUtils.equals(unsubscribeSubscriberResp.getCode(), errorCode102)) {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.unsubscribe_failed), null, Toast.LENGTH_SHORT);
        } else if (TextUtils.equals(unsubscribeSubscriberResp.getCode(), errorCode100)) {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.unsubscribe_failed), null, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.add_subscribe_system_error), null, Toast.LENGTH_SHORT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        String from = loginEvent.getFrom();
        if (TextUtils.equals(from, queryNoLoginFrom) || TextUtils.equals(from, cancelNoLoginFrom)) {
            if (loginEvent.getEventCode() == 4116) {
                if (queryNoLoginFrom.equals(from)) {
                    refreshSubscriptions();
                } else if (cancelNoLoginFrom.equals(from)) {
                    unsubscribe();
                }
            } else if (loginEvent.getEventCode() == 4098) {
                ProgressDialogUtil.dismissProgress();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, new SafeIntentEx(data));
    }

    /**
     * Keeps the unsubscribe button's enabled state equal to the checkbox's checked state.
     */
    final class ButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                unsubscribeButton.setEnabled(true);
            } else {
                unsubscribeButton.setEnabled(false);
            }
        }
    }

    /**
     * Re-enables clicks on the unsubscribe button after the dialog closes by any path that reaches
     * dismiss while this listener is set.
     */
    final class DialogDismissListener implements DialogInterface.OnDismissListener {
        private DialogDismissListener() {
        }

        @Override // android.content.DialogInterface.OnDismissListener
        public final void onDismiss(DialogInterface dialogInterface) {
            unsubscribeButton.setClickable(true);
        }
    }

    /**
     * Sends the cancel request first, then dismisses; the dismissal makes the button clickable
     * again through the dismiss listener.
     */
    final class ConfirmUnsubscribeListener implements View.OnClickListener {
        private ConfirmUnsubscribeListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            unsubscribe();
            unsubscribeDialog.dismiss();
        }
    }

    /**
     * Close and cancel both only dismiss the dialog; no request is sent.
     */
    final class CloseDialogListener implements View.OnClickListener {
        private CloseDialogListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            unsubscribeDialog.dismiss();
        }
    }

    final class CancelDialogListener implements View.OnClickListener {
        private CancelDialogListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            unsubscribeDialog.dismiss();
        }
    }
}
