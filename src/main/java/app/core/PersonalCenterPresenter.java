/*
 * Turns taps in the personal center screen into page launches and login requests, and keeps the
 * signed-in user's profile fields for the profile page. onMenuClick handles a fixed set of ids
 * itself and sends every other id to routeAfterLogin. When no native login exists, routeAfterLogin
 * stores the id in pendingTab and starts login; otherwise it tries tryOpenPage and then
 * openOrderPage. notifyLoginState reads the current account from LoginManager and LoginSession,
 * reports it to the listener, and caches the nickname, email and phone for later profile launches.
 * onLoginDone counts down loginRefCount and tells the listener when it reaches zero or below.
 * Login paths cast context to Activity, so the presenter must be built with an Activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.order.view.OrderAllListActivity;
import com.android.order.view.RmaListActivity;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.personalCenter.view.CustomerServiceActivity;
import com.dorbebex.global.personalCenter.view.FeedbackActivity;
import com.dorbebex.global.personalCenter.view.HonorCareActivity;
import com.dorbebex.global.personalCenter.view.SettingSecondActivity;
import com.dorbebex.global.personalCenter.view.VCodeActivity;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.AccountUserInfo;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.personalcenter.coupons.view.CouponsActivity;
import com.jallevio.personalcenter.profile.MyInfoActivity;

/**
 * Personal center presenter
 *
 */
public final class PersonalCenterPresenter {

    /**
     * Created in the constructor and used only by tryOpenPage to open the address page.
     */
    private final AddressNavigator addressNavigator;
    /**
     * context
     */
    public Context context = null;
    /**
     * listener
     */
    public PersonalCenterView listener;
    /**
     * shared preferences
     */
    public SharedPerformanceManager preferences = null;
    /**
     * pending tab
     */
    public int pendingTab = 0;
    /**
     * login ref count
     */
    public int loginRefCount = 0;
    /**
     * Filled by notifyLoginState and empty until then; sent as extras whenever openProfile or
     * tryOpenPage opens MyInfoActivity.
     */
    private String userNickname = "";
    private String userEmail = "";
    private String userPhone = "";

    /**
     * constructor
     *
     * @param context context
     */
    public PersonalCenterPresenter(Context context) {
        this.context = context;
        addressNavigator = new AddressNavigator();
        preferences = SharedPerformanceManager.newInstance();
    }

    /**
     * click event
     *
     * @param viewId  view id
     * @param isLogin is login
     */
    public void onMenuClick(int viewId, boolean isLogin) {

        // Ids handled here open their page without checking native login state; any id not listed
        // falls through to routeAfterLogin.
        switch (viewId) {
            case R.id.civ_head_portrait:
                // pendingTab is reset to 0 before either branch, so no stored page from an earlier
                // tap remains recorded.
                pendingTab = 0;
                if (isLogin) {
                    // The cast requires context to be an Activity; any other Context throws
                    // ClassCastException.
                    LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
                } else {
                    // openHmsPage initialises HMS when it is not installed, and jumps to it
                    // otherwise.
                    openHmsPage();
                }
                break;
            case R.id.rl_profile:
                openProfile(isLogin);
                break;
            case R.id.rl_setting://Settings
                if (context != null) {
                    Intent settingIntent = new Intent(context, SettingSecondActivity.class);
                    context.startActivity(settingIntent);
                }
                break;
            case R.id.rl_feedback://Feedback
                Intent intent = new Intent(context, FeedbackActivity.class);
                // The caller's isLogin flag is passed on unchanged as the isLogin extra.
                intent.putExtra("isLogin", isLogin);
                context.startActivity(intent);
                break;
            case R.id.rl_honor_care://Guardianship Service
                context.startActivity(new Intent(context, HonorCareActivity.class));
                break;
            case R.id.rl_customer_service://Customer service
                if (context != null) {
                    Intent customerIntent = new Intent(context, CustomerServiceActivity.class);
                    context.startActivity(customerIntent);
                }
                break;
            case R.id.rl_search://Search

                JumpActivityUtils.jump2SearchPage(context);

                break;
            case R.id.tv_login:
                // As with the avatar, pendingTab is cleared to 0 before login starts.
                pendingTab = 0;
                LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
                break;
            default:
                // Example: R.id.rl_coupons is not matched here. routeAfterLogin opens
                // CouponsActivity when a native login exists; otherwise it starts login with
                // pendingTab = R.id.rl_coupons.
                routeAfterLogin(viewId);
                break;
        }
    }

    /**
     * Jump to personal data page after login
     *
     * @param isLogin is login
     */
    private void openProfile(boolean isLogin) {
        // MyInfoActivity is opened directly, with the cached nickname, email and phone, only when
        // HMS is installed and isLogin is false; every other combination starts login.
        if (LoginUtils.Companion.isHMSInstall(context)) {
            if (isLogin) {
                LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
            } else {
                if (context != null) {
                    Intent goToPerson = new Intent(context, MyInfoActivity.class);
                    goToPerson.putExtra("FLAG", false);
                    goToPerson.putExtra("USER_NICKNAME", userNickname);
                    goToPerson.putExtra("USER_EMAIL", userEmail);
                    goToPerson.putExtra("USER_PHONE", userPhone);
                    context.startActivity(goToPerson);
                }
            }
        } else {
            LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
        }
        // This runs whichever branch was taken above: isLogin true records the profile row in
        // pendingTab.
        if (isLogin) {
            pendingTab = R.id.rl_profile;
        }
    }

    /**
     * Open the page of the given view, asking for login first when needed
     *
     * @param tabId id
     */
    public void routeAfterLogin(int tabId) {

        // The check uses the NATIVE_UP login function. When it fails, the id is stored in
        // pendingTab before login starts, and nothing is opened now.
        if (!LoginManager.getInstance().isLoggedIn(
            LoginConstants.LoginFunction.NATIVE_UP)) {
            pendingTab = tabId;
            LoginManager.getInstance().startLogin((Activity) context, "MineFragment");
            return;
        }
        // tryOpenPage returns false only for ids it has no case for, and only those reach
        // openOrderPage.
        if (!tryOpenPage(tabId)) {
            openOrderPage(tabId);
        }
    }

    /**
     * Jump to points/coupons/address/review/verification code/subscription/personal data page
     *
     * @param holderTabId id
     * @return true/false
     */
    private boolean tryOpenPage(int holderTabId) {
        Intent intent;
        // Starts true so every matched case reports handled; only the default case sets it false.
        boolean handled = true;
        switch (holderTabId) {
            case R.id.rl_profile:
                if (context != null) {
                    Intent profileIntent = new Intent(context, MyInfoActivity.class);
                    profileIntent.putExtra("FLAG", false);
                    profileIntent.putExtra("USER_NICKNAME", userNickname);
                    profileIntent.putExtra("USER_EMAIL", userEmail);
                    profileIntent.putExtra("USER_PHONE", userPhone);
                    context.startActivity(profileIntent);
                }
                break;
            // The top and lower point rows share one case and open the same routed page, with mark
            // set to points.
            case R.id.rl_top_point:
            case R.id.rl_point:
                VMPostcard vmPostcard = new VMPostcard(
                        ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath);
                vmPostcard.extras.putString("mark", "points");
                RouterNavigator.navigate(context, vmPostcard);
                break;
            case R.id.rl_top_coupons:
            case R.id.rl_coupons://coupons
                if (context != null) {
                    Intent couponIntent = new Intent(context, CouponsActivity.class);
                    context.startActivity(couponIntent);
                }
                break;
            // The intent carries only the from extra; addressNavigator decides which page to start
            // with it.
            case R.id.rl_addresses://address
                intent = new Intent();
                intent.putExtra("from", AddressConstants.FROM.MINE);
                addressNavigator.openAddressPage(context, intent);
                break;
            case R.id.rl_top_review:
            case R.id.rl_reviews://review
                VMPostcard reviewsPostcard = new VMPostcard(
                        "/personal/reviewsactivity");
                RouterNavigator.navigate(context, reviewsPostcard);
                break;
            case R.id.rl_vcode://Validation code
                if (context != null) {
                    Intent vCodeIntent = new Intent(context, VCodeActivity.class);
                    context.startActivity(vCodeIntent);
                }
                break;
            case R.id.rl_email_subscribe:// subscribe management
                VMPostcard subscriptionsPostcard = new VMPostcard(
                        "/personal/subscriptionsactivity");
                RouterNavigator.navigate(context, subscriptionsPostcard);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Jump to order list page
     *
     * @param viewId view id
     */
    private void openOrderPage(int viewId) {
        // The three order ids all open OrderAllListActivity and differ only in orderType: 0 for
        // tv_all_orders, 1 for rl_unpaid, 2 for rl_shipping.
        if (viewId == R.id.tv_all_orders) {
            Intent intent = new Intent(context,
                    OrderAllListActivity.class);
            intent.putExtra("orderType", 0);
            context.startActivity(intent);
        } else if (viewId == R.id.rl_unpaid) {
            //Start the order list interface
            Intent intent = new Intent(context,
                    OrderAllListActivity.class);
            intent.putExtra("orderType", 1);
            context.startActivity(intent);
        } else if (viewId == R.id.rl_shipping) {
            Intent intent = new Intent(context,
                    OrderAllListActivity.class);
            intent.putExtra("orderType", 2);
            context.startActivity(intent);
        } else if (viewId == R.id.rl_returns) {
            if (context != null) {
                Intent intent = new Intent(context,RmaListActivity.class);
                context.startActivity(intent);
            }

        } else if (viewId == R.id.rl_message || viewId == com.jallevio.login.R.id.layout_iv_message_bell || viewId == R.id.rl_notifications) {
            //Query unread messages
            BaseHttpClient.runTask(new UnreadMsgTask(context));
            // Three different ids share this path: the unread-message task is submitted to
            // BaseHttpClient, then the message page opens in the same tap.
            JumpActivityUtils.jump2Message(context);
        } else {

            // Ids matched neither by tryOpenPage nor by any branch here are only logged.
            LogMaker.getInstance().logInfo("PersonalCenterHelper", "null click");
        }
    }

    /**
     * Jump to HMS page
     */
    private void openHmsPage() {
        if (!LoginUtils.Companion.isHMSInstall(context)) {
            LoginUtils.Companion.initHMS(context, null);
        } else {
            LoginUtils.Companion.jump2HMS(context);
        }
    }

    /**
     * Callback interface
     */
    public interface PersonalCenterView {
        /**
         * update user information
         *
         * @param headUrl    head url
         * @param loginName  login name
         * @param sid        sid
         */
        void onUserInfoUpdated(String headUrl, String loginName, String sid);

        /**
         * Login interface closed
         */
        void onLoginClosed();
    }

    /**
     * Notify login status
     *
     * @param headUrl Avatar information
     */
    public void notifyLoginState(String headUrl) {

        // Login name and token go only to the listener; the cached profile fields come from
        // LoginSession's userInfo instead.
        String loginName = LoginManager.getInstance().getLoginName();
        String sid = LoginManager.getInstance().getUserToken();
        AccountUserInfo userInfo = LoginSession.getInstance(LoginManager.getInstance().context).userInfo;
        String nickname = "";
        String email;
        String phone;
        // With no userInfo, nickname, email and phone all become empty strings, clearing any
        // earlier cached values.
        if (null != userInfo) {
            nickname = LoginSession.getInstance(LoginManager.getInstance().context).userInfo.getRealNickName();
            email = LoginSession.getInstance(LoginManager.getInstance().context).userInfo.getEMail();
            phone = LoginSession.getInstance(LoginManager.getInstance().context).userInfo.getPhone();
        } else {
            email = "";
            phone = "";
        }
        if (listener != null) {
            listener.onUserInfoUpdated(headUrl, loginName, sid);
        }
        // The cache is written after the listener call, so anything the listener triggers
        // synchronously still sees the previous values.
        userNickname = nickname;
        userEmail = email;
        userPhone = phone;
    }

    /**
     * Close login interface successfully
     */
    public void onLoginDone() {
        // Each call lowers the count by one. The listener is told the login page closed whenever
        // the result is zero or below, so further calls below zero keep notifying it.
        loginRefCount--;
        if (loginRefCount <= 0 && listener != null) {
            listener.onLoginClosed();
        }
    }
}
