/*
 * Shows a card with an all-orders entry and unpaid, shipping and returns badges, and routes taps
 * to order tabs or to login. Each bind fires an order-count request and reads actionUrl and
 * pageInfo from the cell. The response comes back over EventBus as a QueryUserOrderCountsResp and
 * sets the three badges. A tap opens a subpage tab marked by the tapped view, or starts login or a
 * guest dialog first, depending on actionUrl and login state. clickedId carries the tapped view
 * across a login, so the LoginEvent handler can open that tab and refresh the counts.
 */
package com.dorbebex.global.personalCenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.QueryUserOrderCountsResp;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.LoginPathHelper;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.utils.LoginUtils;

import app.core.LoginObserver;
import app.core.LogMaker;
import app.core.BaseHttpClient;
import app.core.QueryOrderCountsRequest;
import app.core.CommonDialogFactory;
import app.core.RouterNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class OrderCardView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {
    private Context context;
    private View allOrders;
    private View unpaidView;
    private View shippingView;
    private View returnsView;
    /**
     * Cell parameter that onClick matches against the snapshot-profile aliases and the login path
     * list; it is tested with TextUtils.isEmpty, so null and empty take the same branch.
     */
    private String actionUrl;
    private LoginObserver loginObserver;
    /**
     * Guest-checkout dialog created by gotoLogin; the two static dialog helpers dismiss it, so
     * they must only run after it has been assigned.
     */
    private Dialog dialog;
    /**
     * Parsed from the cell's "pageInfo" JSON; it may be null, and reportOrderClick then leaves
     * page id and type unset.
     */
    private PageInfo pageInfo;
    /**
     * View id saved before login in the snapshot-profile branch of onClick only; the LoginEvent
     * handler opens it and then resets it to 0. No resource id is 0, so a reset value falls to the
     * switch default in openOrderTab.
     */
    private int clickedId;

    /**
     * Every constructor ends in initView, so badges, listeners and the EventBus registration exist
     * whichever inflation path creates the view.
     */
    public OrderCardView(Context context) {
        super(context);
        initView(context);
    }

    public OrderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // Type "0" request for order counts; nothing is returned here, and the answer arrives
        // later through onEvent(QueryUserOrderCountsResp). Each bind sends a fresh request.
        ArrayMap<String, String> stringStringArrayMap = URLUtils.initRequestParams();
        stringStringArrayMap.put("type", "0");
        BaseHttpClient.runTask(new QueryOrderCountsRequest(context, stringStringArrayMap));
        actionUrl = baseCell.optStringParam("actionUrl");
        SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
        pageInfo = safeGsonUtils.fromJson(baseCell.optStringParam("pageInfo"), PageInfo.class);
        // Click listeners are set at bind time, not in initView, so taps before the first bind do
        // nothing.
        allOrders.setOnClickListener(this);
        unpaidView.setOnClickListener(this);
        shippingView.setOnClickListener(this);
        returnsView.setOnClickListener(this);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already registers this view, and EventBus throws when one subscriber is
        // registered twice; the check lets a detached view re-register when attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (LoginManager.INSTANCE.loginObservable != null) {
            LoginManager.INSTANCE.loginObservable.addObserver(loginObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration on attach, so no count or login events reach the view while
        // it is off screen.
        EventBus.getDefault().unregister(this);
        if (LoginManager.INSTANCE.loginObservable != null) {
            LoginManager.INSTANCE.loginObservable.deleteObserver(loginObserver);
        }
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        // Registered at construction, so the subscriber is live from creation until the first
        // detach.
        EventBus.getDefault().register(this);
        // Only cancellation does anything: it resets all three badges and hides them, so counts
        // from an earlier session are not left showing.
        loginObserver = new LoginObserver() {
            @Override
            public void onLoginCancelled() {
                unpaidNumView.setText("0");
                unpaidNumView.setVisibility(View.INVISIBLE);
                shippingNumView.setText("0");
                shippingNumView.setVisibility(View.INVISIBLE);
                returnsNumView.setText("");
                returnsNumView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTokenReceived(String s) {

            }

            @Override
            public void onSessionExpired() {

            }

            @Override
            public void onLogout() {

            }
        };
        LoginManager manager = LoginManager.INSTANCE;
        if (manager.loginObservable != null) {
            manager.loginObservable.addObserver(loginObserver);
        }
        this.context = context;
        // The layout is inflated into this FrameLayout, and the findViewById calls below depend on
        // that having run first.
        View.inflate(this.context, R.layout.item_order_card, this);
        allOrders = findViewById(R.id.tv_all_orders);
        unpaidView = findViewById(R.id.rl_unpaid);
        shippingView = findViewById(R.id.rl_shipping);
        returnsView = findViewById(R.id.rl_returns);
        unpaidNumView = findViewById(R.id.tv_unpaid_num);
        shippingNumView = findViewById(R.id.tv_shipping_num);
        returnsNumView = findViewById(R.id.tv_returns_num);
    }

    @Override
    public void onClick(View v) {
        String getPathByActivity = "getPathByActivity activity name: " + v.getId();
        LogMaker.getInstance().logInfo("OrderCardView", getPathByActivity);
        // Login state is read once per tap and drives all three branches below.
        boolean loginState = LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP);
        // Snapshot-profile actionUrl: without HMS installed every tap goes to login, even when
        // logged in. Login-path actionUrl: login only when logged out. Any other non-empty
        // actionUrl opens the tab with no login check, and an empty one needs login.
        if (ActivityPathTable.APath.SNAPSHOT_PROFILE_ACTIVITY.aliases.contains(actionUrl)) {
            if (LoginUtils.Companion.isHMSInstall(context)) {
                if (!loginState) {
                    // Saved so the tab can be opened once login finishes; the other two branches
                    // call gotoLogin without saving it.
                    clickedId = v.getId();
                    gotoLogin();
                } else {
                    openOrderTab(v.getId());
                }
            } else {
                clickedId = v.getId();
                gotoLogin();
            }
        } else if (LoginPathHelper.getInstance().getPathList().contains(actionUrl)) {
            if (!loginState) {
                gotoLogin();
            } else {
                openOrderTab(v.getId());
            }
        } else {
            if (!TextUtils.isEmpty(actionUrl)) {
                openOrderTab(v.getId());
            } else {
                if (!loginState) {
                    gotoLogin();
                } else {
                    openOrderTab(v.getId());
                }
            }
        }
    }

    private void gotoLogin() {
        String isGuestOrder = SharedPerformanceManager.newInstance().getString(
            "ENABLE_GUEST_CHECKOUT", "");
        boolean isPushLogin = LoginUtils.Companion.isUPLogin(JallevioApplication.getInstance());
        // The guest dialog appears only when the user is not on UP login and the stored flag is
        // exactly "1"; a missing flag reads as "" and goes straight to login. startLogin casts
        // context to Activity, so the view must be created with an Activity context.
        if (!isPushLogin && TextUtils.equals("1", isGuestOrder)) {
            dialog = CommonDialogFactory.showGuestBuyDialog(context,
                this.context.getResources().getString(R.string.personal_center_order_check_target),
                    this.context.getResources().getString(R.string.personal_center_sign_in),
                    view -> loginFromDialog(OrderCardView.this),
                    this.context.getResources().getString(R.string.personal_center_order_check_target_guest),
                    view -> openGuestOrderFromDialog(OrderCardView.this));
        } else {
            LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
        }
    }

    /**
     * Called from the dialog's sign-in button; it starts login and then dismisses the dialog that
     * gotoLogin stored on the same view.
     */
    public static void loginFromDialog(OrderCardView orderCardView) {
        LoginManager.getInstance().startLogin((Activity) orderCardView.context, "MineFragment");
        orderCardView.dialog.dismiss();
    }

    /**
     * Guest button: opens the guest order list without any login, then closes the dialog.
     */
    public static void openGuestOrderFromDialog(OrderCardView orderCardView) {
        VMPostcard toOrderlist = new VMPostcard("/guest/order");
        RouterNavigator.navigate(orderCardView.context, toOrderlist);
        orderCardView.dialog.dismiss();
    }

    /**
     * All four ids open the same personal subpage, and the "mark" extra picks the tab. Only the
     * three count tabs send a click report, and unknown ids do nothing.
     */
    private void openOrderTab(int id) {
        if (context == null) {
            return;
        }
        VMPostcard vmPostcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath);
        switch (id) {
            case R.id.tv_all_orders:
                /**
                 * 全部订单
                 */
                LogMaker.getInstance().logInfo("OrderCardView", "tv_all_orders");
                vmPostcard.extras.putString("mark", "all_order");
                RouterNavigator.navigate(

                    context, vmPostcard);
                break;
            case R.id.rl_unpaid:
                /**
                 * 待支付
                 */
                LogMaker.getInstance().logInfo("OrderCardView", "rl_unpaid");
                vmPostcard.extras.putString("mark", "unpaid");
                RouterNavigator.navigate(

                    context, vmPostcard);
                // Report index 1, 2 or 3 gives the tab's position; the report carries the subpage
                // path as its target.
                reportOrderClick(1, "UNPAID", vmPostcard.path);
                break;
            case R.id.rl_shipping:
                /**
                 * 待收货
                 */
                LogMaker.getInstance().logInfo("OrderCardView", "rl_shipping");
                vmPostcard.extras.putString("mark", "shipping");
                RouterNavigator.navigate(

                    context, vmPostcard);
                reportOrderClick(2, "SHIPPING", vmPostcard.path);
                break;
            case R.id.rl_returns:
                LogMaker.getInstance().logInfo("OrderCardView", "rl_returns");
                vmPostcard.extras.putString("mark", "return");
                RouterNavigator.navigate(

                    context, vmPostcard);
                reportOrderClick(3, "RETURNS", vmPostcard.path);
                break;
            default:
                break;
        }
    }

    /**
     * Badge views assigned in initView and written by the login observer and by the count handler.
     */
    TextView unpaidNumView;
    TextView shippingNumView;
    TextView returnsNumView;

    private void reportOrderClick(int index, String title, String gotoURL) {
        // This postcard is never navigated; it is built only to supply its path as the report's
        // more_gotoURL.
        VMPostcard vmPostcard2 = new VMPostcard("/order/orderlist");
        vmPostcard2.extras.putInt("orderType", 0);
        ReportMoudleBean reportMoudleBean = new ReportMoudleBean();
        if (pageInfo != null) {
            reportMoudleBean.setPageId(pageInfo.getPageId());
            reportMoudleBean.setPageType(pageInfo.getPageType());
        }
        reportMoudleBean.setComTitle("My Orders");
        reportMoudleBean.setIndex(index);
        reportMoudleBean.setTitle(title);
        reportMoudleBean.setGotoURL(gotoURL);
        reportMoudleBean.setSubtitle(title);
        reportMoudleBean.setMore_gotoURL(vmPostcard2.path);
        // Sends the filled bean under the fixed component id given here.
        DapReportManager.getInstance().reportComponentClick(context, "110001701", reportMoudleBean);
    }

    /**
     * Each count uses the same three tiers: over 99 shows "99+" on a 24dp badge, 10 to 99 shows
     * the number at 20dp, and anything else uses a 16dp round badge. Examples: 150 gives "99+" at
     * 24dp, 42 gives "42" at 20dp, 0 sets "0" but hides it. A negative count falls in the last
     * tier and stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryUserOrderCountsResp result) {
        int unpaidOrderCount = result.getUnpaidOrderCount();
        String unpaidstring;
        if (unpaidOrderCount > 99) {
            unpaidstring = "99+";
            unpaidNumView.setBackgroundResource(R.drawable.shopcart_num_most_bg);
            ViewGroup.LayoutParams layoutParams = unpaidNumView.getLayoutParams();
            // dip2px turns the dp width into pixels for this screen's density before it is written
            // to the layout params.
            layoutParams.width = DensityUtil.dip2px(24);
            unpaidNumView.setLayoutParams(layoutParams);
        } else {
            if (unpaidOrderCount <= 99 && unpaidOrderCount > 9) {
                unpaidstring = String.valueOf(unpaidOrderCount);
                unpaidNumView.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                ViewGroup.LayoutParams layoutParams = unpaidNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(20);
                unpaidNumView.setLayoutParams(layoutParams);
            } else {
                unpaidstring = String.valueOf(unpaidOrderCount);
                unpaidNumView.setBackgroundResource(R.drawable.round_blue);
                ViewGroup.LayoutParams layoutParams = unpaidNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(16);
                unpaidNumView.setLayoutParams(layoutParams);
            }
        }
        unpaidNumView.setText(unpaidstring);
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when a count drops to zero.
        unpaidNumView.setVisibility((unpaidOrderCount == 0) ? View.INVISIBLE : View.VISIBLE);
        int unreceiptOrderCount = result.getUnreceiptOrderCount();
        String unreceiptstring;
        if (unreceiptOrderCount > 99) {
            unreceiptstring = "99+";
            shippingNumView.setBackgroundResource(R.drawable.shopcart_num_most_bg);
            ViewGroup.LayoutParams layoutParams = shippingNumView.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(24);
            shippingNumView.setLayoutParams(layoutParams);
        } else {
            if (unreceiptOrderCount <= 99 && unreceiptOrderCount > 9) {
                unreceiptstring = String.valueOf(unreceiptOrderCount);
                shippingNumView.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                ViewGroup.LayoutParams layoutParams = shippingNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(20);
                shippingNumView.setLayoutParams(layoutParams);
            } else {
                unreceiptstring = String.valueOf(unreceiptOrderCount);
                shippingNumView.setBackgroundResource(R.drawable.round_blue);
                ViewGroup.LayoutParams layoutParams = shippingNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(16);
                shippingNumView.setLayoutParams(layoutParams);
            }
        }
        shippingNumView.setText(unreceiptstring);
        // Same zero rule as the unpaid badge, applied to the unreceipted-order count.
        shippingNumView.setVisibility((unreceiptOrderCount == 0) ? View.INVISIBLE : View.VISIBLE);
        int mRmaAppCount = result.getRmaAppCount();
        String rmaAppstring;
        if (mRmaAppCount > 99) {
            rmaAppstring = "99+";
            returnsNumView.setBackgroundResource(R.drawable.shopcart_num_most_bg);
            ViewGroup.LayoutParams layoutParams = returnsNumView.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(24);
            returnsNumView.setLayoutParams(layoutParams);
        } else {
            if (mRmaAppCount <= 99 && mRmaAppCount > 9) {
                rmaAppstring = String.valueOf(mRmaAppCount);
                returnsNumView.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                ViewGroup.LayoutParams layoutParams = returnsNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(20);
                returnsNumView.setLayoutParams(layoutParams);
            } else {
                rmaAppstring = String.valueOf(mRmaAppCount);
                returnsNumView.setBackgroundResource(R.drawable.round_blue);
                ViewGroup.LayoutParams layoutParams = returnsNumView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(16);
                returnsNumView.setLayoutParams(layoutParams);
            }
        }
        returnsNumView.setText(rmaAppstring);
        // Same zero rule for the return-application count.
        returnsNumView.setVisibility((mRmaAppCount == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Login events are ignored outside native-country builds, as the log line states.
        if (!Constants.isNativeCountryCode(CommonUtils.getCountry())) {
            LogMaker.getInstance().logDebug("OrderCardView", "wap login success, ignore.");
            return;
        }
        // Only event code 4116 is handled: the saved tab opens, clickedId is cleared so a later
        // event cannot open it again, and the counts are requested anew for the logged-in user.
        if (loginEvent.getEventCode() == 4116) {
            LogMaker.getInstance().logDebug("OrderCardView", "loginEvent.isSuccess");
            openOrderTab(clickedId);
            clickedId = 0;
            ArrayMap<String, String> stringStringArrayMap = URLUtils.initRequestParams();
            stringStringArrayMap.put("type", "0");
            BaseHttpClient.runTask(new QueryOrderCountsRequest(context, stringStringArrayMap));
        }
    }
}
