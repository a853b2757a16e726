/*
 * Keeps the process-wide list of handlers for JSON action messages, each matched by the message's
 * TYPE string, plus a table from page names to router paths. The single instance, created when
 * SingletonHolder is first used, starts with the tab-jump and cart-refresh handlers; callers add
 * or remove others. Some handlers act only for the exact Context instance they were built with. A
 * handler returns true to claim a message, sometimes even with a null callback, and false to leave
 * it. Page jumps go through the router, and pages on the login path list open only after a login
 * succeeds.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TabInfoValues;
import com.android.vmalldata.utils.LoginPathHelper;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class JsActionManager {
    /**
     * Kept in insertion order, with addHandlerFirst putting a handler at the front; a handler
     * equal to one already present is refused.
     */
    List<JsAction> handlers = new ArrayList<>();
    /**
     * Maps a TYPE value to a router path; "Cart" appears here and as a tab, so which applies
     * depends on TabJumpHandler's branch.
     */
    Map<String, String> pathMap;
    private JsActionManager() {
        handlers.add(new TabJumpHandler());
        handlers.add(new CartRefreshHandler());
        pathMap = new HashMap<>();
        pathMap.put("Message", "/message/messagecenter");
        pathMap.put("Coupon", ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.mainPath);
        pathMap.put("Profile", ActivityPathTable.APath.SNAPSHOT_PROFILE_ACTIVITY.mainPath);
        pathMap.put("Subscription", "/personal/subscriptionsactivity");
        pathMap.put("Review", "/personal/reviewsactivity");
        pathMap.put("ServiceCare", "/page/careactivity");
        pathMap.put("Setting", "/page/settingactivity");
        pathMap.put("Country", "/page/countrySelector");
        pathMap.put("Cart", "/product/wapcart");
    }

    public final void addHandler(JsAction handler) {
        if (handler != null) {
            if (handlers != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    /**
     * A handler already present keeps its position rather than moving to the front.
     */
    public final void addHandlerFirst(JsAction handler) {
        if (handler != null) {
            if (handlers != null && !handlers.contains(handler)) {
                handlers.add(0, handler);
            }
        }
    }

    /**
     * Removes one occurrence matched by equals; a handler not in the list is ignored.
     */
    public final void removeHandler(JsAction handler) {
        if (handler != null) {
            if (handlers != null) {
                if (handlers.contains(handler)) {
                    handlers.remove(handler);
                }
            }
        }
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public interface HideUiCallback {
        void onHide();
    }

    public interface PullRefreshCallback {
        void onPullDownEnabled(boolean allow);
    }

    public interface ShareCallback {
        void onShare(String title);
    }

    public static final class HideExceptionHandler implements JsAction {
        private Context context;
        private HideUiCallback callback;

        public HideExceptionHandler(Context context, HideUiCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Compares TYPE case-insensitively by upper-casing both sides with the default locale, and
         * only for the same Context instance given at construction; a null callback makes it
         * decline.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type) || callback == null || this.context != context) {
                return false;
            }
            if (TextUtils.equals("HideExceptionUI".toUpperCase(Locale.getDefault()), type.toUpperCase(Locale.getDefault()))) {
                callback.onHide();
                return true;
            }
            return false;
        }
    }

    /**
     * The instance is built when this holder class is initialized, so the path table and the two
     * default handlers exist before any caller gets it.
     */
    public static final class SingletonHolder {
        private static JsActionManager instance = new JsActionManager();

        public static JsActionManager getInstance() {
            return instance;
        }
    }

    public static final class PullRefreshHandler implements JsAction {
        private PullRefreshCallback callback;
        private Context context;

        public PullRefreshHandler(PullRefreshCallback callback, Context context) {
            this.callback = callback;
            this.context = context;
        }

        /**
         * Same TYPE and Context rules as HideExceptionHandler: ForbidPullDownRefresh passes false,
         * AllowPullDownRefresh passes true, and "allowpulldownrefresh" matches too.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type) || callback == null || this.context != context) {
                return false;
            }
            if (TextUtils.equals("ForbidPullDownRefresh".toUpperCase(Locale.getDefault()), type.toUpperCase(Locale.getDefault()))) {
                callback.onPullDownEnabled(false);
                return true;
            }
            if (TextUtils.equals("AllowPullDownRefresh".toUpperCase(Locale.getDefault()), type.toUpperCase(Locale.getDefault()))) {
                callback.onPullDownEnabled(true);
                return true;
            }
            return false;
        }
    }

    public static final class ProductShareHandler implements JsAction {
        private ShareCallback callback;
        private Context context;

        public ProductShareHandler(ShareCallback callback, Context context) {
            this.callback = callback;
            this.context = context;
        }

        /**
         * TYPE must be exactly "ProductShare", case included, with the construction-time Context.
         * The message is claimed even when TITLE is empty or no callback is set, in which case
         * nothing is shared.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if ("ProductShare".equals(type)
                    && this.context == context) {
                String title = data.optString("TITLE");
                if (!TextUtils.isEmpty(title) && callback != null) {
                    callback.onShare(title);
                }
                return true;
            }
            return false;
        }
    }

    public static final class RefreshPageHandler implements JsAction {
        private RefreshCallback callback;

        public RefreshPageHandler(RefreshCallback callback) {
            this.callback = callback;
        }

        /**
         * Matches "refreshPage" exactly, with no Context check, and claims it even without a
         * callback.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if ("refreshPage".equals(type)) {
                if (callback != null) {
                    callback.onRefresh();
                }
                return true;
            }
            return false;
        }
    }

    public static final class CartRefreshHandler implements JsAction {
        /**
         * optInt reads a missing or non-numeric NUM as 0, so such a message posts a count of 0 on
         * the default EventBus; a negative count is claimed but not posted.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if ("CartRefresh".equals(type)) {
                int num = data.optInt("NUM");
                if (num >= 0) {
                    EventBus.getDefault().post(new ShopCartNumEventEntity(num));
                }
                return true;
            }
            return false;
        }
    }

    public static final class TabJumpHandler implements JsAction {
        TabJumpHandler() {}

        /**
         * With MixWebBridge enabled, tab names are skipped and TYPE goes straight to the path
         * table, so "Cart" opens "/product/wapcart" instead of the cart tab. Otherwise the five
         * tab names open "/page/main" with the tab's ordinal under JUMP_TAB_TYPE, and any other
         * TYPE falls back to the path table.
         */
        @Override
        public final boolean handle(Context context, JSONObject data) {
            if (MixWebBridge.Holder.getInstance().enabled) {
                return jumpToCommonPage(context, data);
            }
            boolean handled = false;
            int tabType = -1;
            String type = data.optString("TYPE");
            // optString gives "" for a missing TYPE, so the switch never sees null and an empty
            // TYPE maps to no tab.
            switch (type) {
                case "Index":
                    tabType = TabInfoValues.Home.ordinal();
                    break;
                case "Category":
                    tabType = TabInfoValues.Category.ordinal();
                    break;
                case "Explore":
                    tabType = TabInfoValues.Explore.ordinal();
                    break;
                case "Cart":
                    tabType = TabInfoValues.Car.ordinal();
                    break;
                case "Personal":
                    tabType = TabInfoValues.Mine.ordinal();
                    break;
            }
            if (tabType != -1) {
                VMPostcard postcard = new VMPostcard("/page/main");
                postcard.extras.putInt("JUMP_TAB_TYPE", tabType);
                RouterNavigator.navigate(context, postcard);
                handled = true;
            }
            return handled || jumpToCommonPage(context, data);
        }

        /**
         * Returns true whenever TYPE names a known path, even when a login is started and later
         * fails; an unknown or empty TYPE returns false.
         */
        private boolean jumpToCommonPage(Context context, JSONObject data) {
            String type = data.optString("TYPE");
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            String jumpPath = JsActionManager.SingletonHolder.getInstance().pathMap.get(type);
            if (!TextUtils.isEmpty(jumpPath)) {
                AbstractCollection<String> list = LoginPathHelper.getInstance().getPathList();
                LogMaker.getInstance().logDebug("JsActionManager", "jumpCommonPage path = " + jumpPath);
                // Pages that need login open only after a successful login
                if (list.contains(jumpPath) && !LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                    // This branch casts the Context to Activity, so callers must pass an Activity
                    // for pages on the login list; on success it navigates to the path the
                    // callback reports.
                    LoginManager.getInstance().startLoginWithCallback((Activity) context, jumpPath, new LoginResultCallback() {
                        @Override
                        public final void onFailure(String from) {
                            LogMaker.getInstance().logDebug("JsActionManager", "onLoginFail from = " + from);
                        }

                        @Override
                        public final void onSuccess(String from) {
                            LogMaker.getInstance().logDebug("JsActionManager", "onLoginSuccess from = " + from);
                            VMPostcard postcard = new VMPostcard(from);
                            RouterNavigator.navigate(context, postcard);
                        }
                    });
                } else {
                    VMPostcard postcard = new VMPostcard(jumpPath);
                    // Only the cart page gets isFormModule set to false.
                    if (TextUtils.equals(jumpPath, "/product/wapcart")) {
                        postcard.extras.putBoolean("isFormModule", false);
                    }
                    RouterNavigator.navigate(context, postcard);
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
