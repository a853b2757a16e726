/*
 * Main settings screen with a notification-subscription switch, the stored country code, a logout
 * button and a cookie-settings entry. Logout appears only for a logged-in native session, and the
 * cookie entry only when "cookie.set.switch" is "0" or "2". Each subscription change goes three
 * ways: the agreement store for the current country, a SaleInfoTask run through BaseHttpClient,
 * and LocationUtils.setSubscribeSwitch. onCreate registers with EventBus and adds a LoginObserver
 * that finishes the screen on any login state change; onDestroy removes both, so they must stay
 * paired.
 */
package com.dorbebex.global.personalCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.LocationUtils;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CommonDialog;
import app.core.ContextHolder;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.GlobalConfigSharedManager;
import app.core.BaseHttpClient;
import app.core.LoginObserver;
import app.core.SaleInfoTask;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_setting_second)
@Route(path = "/page/settingactivity")
public class SettingSecondActivity extends BaseActivity {

    @ViewInject(R.id.message_receive_btn)
    private Switch messageReceiveSwitch;

    @ViewInject(R.id.setting_logout_btn)
    private Button logoutButton;

    @ViewInject(R.id.setting_country_code_tv)
    private TextView countryCodeText;

    @ViewInject(R.id.search_bar)
    private SearchBar searchBar;

    @ViewInject(R.id.rl_cookie_policy)
    private LinearLayout cookiePolicyLayout;

    @ViewInject(R.id.lastLine)
    private View lastLine;

    private Context context;

    private SharedPerformanceManager preferenceManager = null;

    /**
     * Stays false unless the agreement store holds an entry for the current country.
     */
    private boolean needNotification = false;

    private Dialog logoutDialog;

    private LoginObserver loginObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Utils.setImmersionWhite(this);
        x.view().inject(this);

        preferenceManager = SharedPerformanceManager.newInstance();

        AgreementStateBase agreementStateBase = AgreementStateStore.SingletonHolder.INSTANCE;

        String currentCountryBeCode = CommonUtils.getCountry();
        // An empty country, a null map or a missing key all keep the default false.
        if (!TextUtils.isEmpty(currentCountryBeCode) && agreementStateBase.stateMap != null && agreementStateBase.stateMap.containsKey(currentCountryBeCode)) {
            needNotification = agreementStateBase.stateMap.get(currentCountryBeCode).isNeedReceivingNotification();
        }
        messageReceiveSwitch.setChecked(needNotification);
        // Attached after the initial setChecked, so showing the stored state does not update the
        // store or send a request.
        messageReceiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus(CommonUtils.getCountry(), isChecked);
                ContextHolder contextHolder = new ContextHolder(JallevioApplication.getInstance());
                BaseHttpClient.runTask(new SaleInfoTask(contextHolder.context, isChecked));
                SharedPerformanceManager pfm = SharedPerformanceManager.newInstance();
                LocationUtils.setSubscribeSwitch(pfm);
            }
        });

        // Shown exactly as stored, or empty when no code was saved.
        String currentCountryCode = preferenceManager.getString("CURRENT_COUNTRY_CODE", "");
        countryCodeText.setText(currentCountryCode);

        if (LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }

        //cookie.set.switch 为 0 或 2 时显示cookie设置入口
        String cookieSwitch = GlobalConfigSharedManager.getInstance().getString("cookie.set.switch", "");
        // Any other value, including the empty default, hides both the cookie entry and its
        // divider line.
        boolean isCookieSwitcher = "0".equals(cookieSwitch) || "2".equals(cookieSwitch);
        if (isCookieSwitcher) {
            cookiePolicyLayout.setVisibility(View.VISIBLE);
            lastLine.setVisibility(View.VISIBLE);
        } else {
            cookiePolicyLayout.setVisibility(View.GONE);
            lastLine.setVisibility(View.GONE);
        }

        // Logs a screen view with screenName "AppSettingPage".
        EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
        Bundle androidEcommerceEventLogEntitys = new Bundle();
        androidEcommerceEventLogEntitys.putString("screenName", "AppSettingPage");
        ecommerceTracker.logEvent("screenView", androidEcommerceEventLogEntitys);

        //订阅消息
        EventBus.getDefault().register(this);

        //监听登录状态
        loginObserver = new LoginObserver() {
            @Override
            public void onTokenReceived(String accessToken) {
                finish();
            }

            @Override
            public void onSessionExpired() {
                finish();
            }

            @Override
            public void onLogout() {
                finish();
            }

            @Override
            public void onLoginCancelled() {
                finish();
            }
        };
        // The observer is added only if the observable exists; onDestroy checks the same before
        // deleting it.
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.loginObservable != null) {
            loginManager.loginObservable.addObserver(loginObserver);
        }
    }

    @Event({R.id.rl_notifications_receive})
    private void onReceiveClick(View view) {
        //邮件订阅
        boolean isChecked = messageReceiveSwitch.isChecked();
        // Because the state changes, setChecked also fires the switch listener, which repeats the
        // store update, request and local save with the same value.
        messageReceiveSwitch.setChecked(!isChecked);
        boolean notification = !isChecked;
        AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus(CommonUtils.getCountry(), notification);
        //发送到后台
        ContextHolder contextHolder = new ContextHolder(JallevioApplication.getInstance());
        BaseHttpClient.runTask(new SaleInfoTask(contextHolder.context, notification));
        //本地保存订阅的状态
        SharedPerformanceManager pfm = SharedPerformanceManager.newInstance();
        LocationUtils.setSubscribeSwitch(pfm);
    }

    @Event({R.id.rl_country})
    private void onCountryClick(View view) {
        startActivity(new Intent(this, CountrySelectorActivity.class));
    }

    /**
     * 跳转设置界面
     *
     * @param view 点击view
     */
    @Event({R.id.rl_setting})
    private void onSettingClick(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }


    /**
     * 跳转cookie设置界面
     *
     * @param view 点击view
     */
    @Event({R.id.rl_cookie_policy})
    private void onSettingCookieClick(View view) {
        startActivity(new Intent(this, SettingCookieActivity.class));
    }

    /**
     * 退出登录
     *
     * @param view 点击view
     */
    @Event({R.id.setting_logout_btn})
    private void onLogoutClick(View view) {
        //退出提示框
        if (null == logoutDialog) {
            // The dialog is built once and reused on later taps. Confirm logs out the native
            // session and dismisses the dialog; cancel only dismisses it.
            String checkOutBtnText = getString(R.string.setting_logout_dialog_title);
            String logoutBtnText = getString(R.string.setting_logout_dialog_ok);
            View.OnClickListener sureOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getInstance().logout(LoginConstants.LoginFunction.NATIVE_UP, SettingSecondActivity.this);
                    logoutDialog.dismiss();
                }
            };

            String cancelBtnText = getString(R.string.word_cancel);
            View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            };
            CommonDialog commonDialog = new CommonDialog(SettingSecondActivity.this, 11);
            commonDialog.message = checkOutBtnText;
            commonDialog.btnOneText = logoutBtnText;
            commonDialog.btnOneListener = sureOnClickListener;
            commonDialog.btnTwoText = cancelBtnText;
            commonDialog.btnTwoListener = cancelOnClickListener;
            logoutDialog = commonDialog.show();
            // Back presses and outside touches do not close it, so one of the two buttons must be
            // used.
            logoutDialog.setCancelable(false);
            logoutDialog.setCanceledOnTouchOutside(false);
            if (logoutDialog.getWindow() != null) {
                logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            logoutDialog.show();
        }

        //显示弹框
        logoutDialog.show();
    }

    /**
     * 接收登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only this event code reveals the logout button; every other code is ignored, and nothing
        // here hides the button again.
        if(loginEvent.getEventCode()== 4116) {
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);

        if (loginObserver != null) {
            LoginManager loginManager = LoginManager.INSTANCE;
            if (loginManager.loginObservable != null) {
                loginManager.loginObservable.deleteObserver(loginObserver);
            }
            // Cleared so a later call skips removal.
            loginObserver = null;
        }
    }

    /**
     * 处理购物车数字变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity) {
        //购物车数量
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        // The shared cart count is updated and notified only when it differs, while the search bar
        // badge is set on every event.
        int cartNumber = shopCartNumEventEntity.obtainCartnum();
        if (cartNumber != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNumber;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }
}
