/*
 * Sends cart and checkout analytics events to Firebase Analytics. Each static log method packs
 * labels, item bundles and the current country code into a Bundle and logs it. The enum instance
 * listens on the default EventBus for order-detail results and logs the purchase. initAnalytics
 * must run first: until then analytics is null, so every log call builds its Bundle but sends
 * nothing.
 */
package com.dorbebex.global.firebase.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorbebex.global.order.entities.ConfirmVO;
import com.dorbebex.global.order.entities.OrderBundle;
import com.dorbebex.global.order.entities.OrderDetail;
import com.dorbebex.global.order.entities.OrderDetailInfo;
import com.dorbebex.global.order.entities.OrderProduct;
import com.dorbebex.global.order.entities.QueryOrderDetailsResp;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.LogMaker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FireBase埋点
 *
 */
public enum FireBaseManager {
    instance;

    /**
     * Shared by all the methods, and assigned only in initAnalytics.
     */
    private static FirebaseAnalytics analytics;

    FireBaseManager() {
        // Runs once, when the enum constant is initialized, for example by getInstance; onEvent
        // receives OrderDetail posts only from then on.
        EventBus.getDefault().register(this);
    }

    public synchronized static FireBaseManager getInstance() {
        return instance;
    }

    /**
     * 初始化FirebaseAnalytics
     */
    public static void initAnalytics(Context context) {
        // Calling this again replaces the shared instance.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * 记录screenView
     *
     * @param screenName 页面名称
     */
    public static void logScreenView(String screenName) {
        Bundle event = new Bundle();
        event.putString("screenName", screenName);
        if (analytics != null) {
            // 当前国家代码
            event.putString("countryCode", CommonUtils.getCountry());
            analytics.logEvent("screenView", event);
        }
    }

    /**
     * 加入购物车
     *
     * @param phoneNo 商品ID，同时作为事件标签
     * @param pid     商品名称
     */
    public static void logAddToCart(String phoneNo, String pid) {
        Bundle params = new Bundle();
        params.putString("eventCategory", "Cart");
        params.putString("eventAction", "Add to cart");
        // phoneNo serves as both the label and the item id, and pid is the item name.
        params.putString("eventLabel", phoneNo);

        Bundle ecommerce = new Bundle();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, pid); //required
        item.putString(FirebaseAnalytics.Param.ITEM_ID, phoneNo); //required
        // Currency, brand, quantity 1 and index 1 are fixed for every add-to-cart item.
        item.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        item.putString(FirebaseAnalytics.Param.ITEM_BRAND, "honor");
        item.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        item.putLong(FirebaseAnalytics.Param.INDEX, 1L);
        ArrayList<Bundle> arrayOfBundles = new ArrayList<Bundle>();
        arrayOfBundles.add(item);
        // The single item goes into an "add" list inside a nested "ecommerce" bundle.
        ecommerce.putParcelableArrayList("add", arrayOfBundles);
        params.putBundle("ecommerce", ecommerce);
        if (analytics != null) {
            // 当前国家代码
            params.putString("countryCode", CommonUtils.getCountry());
            analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
        }
    }

    /**
     * 编辑收货信息
     */
    public static void logEditAddress(String accountInfoId) {
        Bundle params = new Bundle();
        params.putString("eventCategory", "Checkout");
        params.putString("eventAction", "Edit address");
        // String.valueOf turns a null id into the text "null" instead of failing.
        params.putString("eventLabel", String.valueOf(accountInfoId));
        if (analytics != null) {
            // 当前国家代码
            params.putString("countryCode", CommonUtils.getCountry());
            analytics.logEvent(FirebaseAnalytics.Event.CHECKOUT_PROGRESS, params);
        }
    }

    /**
     * 去支付页面
     *
     * @param orderId 订单id
     */
    public static void logPaymentStart(String orderId) {
        // Null or empty order ids are dropped before any Bundle is built.
        if (isNullOrEmpty(orderId)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("eventCategory", "Checkout");
        params.putString("eventAction", "Payment start");
        params.putString("eventLabel", orderId);
        Bundle ecommerce = new Bundle();
        ecommerce.putString("orderId", orderId);
        params.putBundle("ecommerce", ecommerce);
        if (analytics != null) {
            // 当前国家代码
            params.putString("countryCode", CommonUtils.getCountry());
            analytics.logEvent(FirebaseAnalytics.Event.CHECKOUT_PROGRESS, params);
        }
    }

    private static ArrayList<Bundle> buildOrderItems(OrderDetailInfo info) {
        ArrayList<Bundle> itemParams = new ArrayList<>();
        // 单机
        itemParams.addAll(buildProductBundles(info.getProductList()));
        // 组合包
        List<OrderBundle> bundleList = info.getBundleList();
        if (!BaseUtils.isListEmpty(bundleList)) {
            for (OrderBundle each : bundleList) {
                itemParams.addAll(buildProductBundles(each.getPrdList()));
            }
        }
        return itemParams;
    }

    private static ArrayList<Bundle> buildProductBundles(List<OrderProduct> productList) {
        ArrayList<Bundle> result = new ArrayList<>();
        if (!BaseUtils.isListEmpty(productList)) {
            for (OrderProduct product : productList) {
                Bundle each = new Bundle();
                each.putString(FirebaseAnalytics.Param.ITEM_ID, product.getSkuCode());
                each.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());
                each.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getProductType());
                // Price is stored as the Serializable value returned and quantity as a String,
                // whereas buildConfirmItems stores a double and an int.
                each.putSerializable(FirebaseAnalytics.Param.PRICE, product.getSalePrice());
                each.putString(FirebaseAnalytics.Param.QUANTITY, product.getQuantity());
                result.add(each);
            }
        }
        return result;
    }

    /**
     * 构建购物车项
     *
     * @param confirmVOS 购物车数据
     */
    public static ArrayList<Bundle> buildConfirmItems(List<ConfirmVO> confirmVOS) {
        ArrayList<Bundle> items = new ArrayList<Bundle>();
        // The index counts across all ConfirmVOs, so two entries holding 2 and 1 single products
        // get indices 1, 2 and 3. confirmVOS must not be null, because the loop dereferences it.
        int index = 1;

        for (ConfirmVO each : confirmVOS) {
            // 单机
            if (!BaseUtils.isListEmpty(each.getSinglePrdList())) {
                for (SingleProductVO prdVO : each.getSinglePrdList()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, prdVO.getName()); // required
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(prdVO.getProductId())); // required
                    Number salePrice = prdVO.getOrderPrice();
                    // A missing order price is sent as 0.0.
                    if (salePrice == null) {
                        salePrice = new BigDecimal(0);
                    }
                    bundle.putDouble(FirebaseAnalytics.Param.PRICE, salePrice.doubleValue()); // required
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "honor");
                    try {
                        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, Integer.parseInt(prdVO.getQuantity()));
                    } catch (NumberFormatException e) {
                        LogMaker.getInstance().logError("FireBaseManager", "NumberFormatException:");
                    }
                    bundle.putLong(FirebaseAnalytics.Param.INDEX, index++);
                    items.add(bundle);
                }
            }
        }
        return items;
    }

    /**
     * Returns the argument unchanged, or a new zero when it is null.
     */
    public static BigDecimal nullToZero(BigDecimal data) {
        if (data == null) {
            data = new BigDecimal(0);
        }
        return data;
    }

    public static void logEvent(String eventName, Bundle values) {
        // Adds countryCode to the caller's own Bundle, so that Bundle is modified. A null Bundle,
        // or analytics not yet set, sends nothing.
        if (analytics != null && values != null) {
            // 当前国家代码
            values.putString("countryCode", CommonUtils.getCountry());
            analytics.logEvent(eventName, values);
        }
    }

    private static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }

    /**
     * BACKGROUND delivery runs this off the main thread when the post comes from the main thread;
     * a post from a background thread is handled on that same thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(OrderDetail event) {
        if (event != null && event.isSuccess()) {
            // Only OrderDetail posts whose source is this exact tag are logged, and all others are
            // ignored.
            if ("FireBaseManager".equals(event.getFrom())) {
                QueryOrderDetailsResp orderDetails = event.getOrderDetails();
                if (orderDetails != null) {
                    OrderDetailInfo info = orderDetails.getOrderDetailInfo();
                    if (info != null) {
                        String orderCode = info.getOrderCode();
                        // VALUE is the total original price; shipping and tax are sent as separate
                        // values.
                        double payedPrice = info.getTotalOriginalPrice();
                        double shippingFee = info.getDeliveryFee();
                        double taxPrice = info.getTaxAmount();
                        String couponCode = info.getCoupon();

                        Bundle params = new Bundle();
                        params.putString("eventCategory", "Checkout");
                        params.putString("eventAction", "Payment success");
                        params.putString("eventLabel", orderCode);
                        params.putParcelableArrayList("items", buildOrderItems(info));
                        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderCode);
                        params.putDouble(FirebaseAnalytics.Param.SHIPPING, shippingFee);
                        params.putDouble(FirebaseAnalytics.Param.VALUE, payedPrice);
                        // Currency is looked up from the current country code, not fixed as in the
                        // cart events.
                        params.putString(FirebaseAnalytics.Param.CURRENCY, Constants.Country.getCoinCode(CommonUtils.getCountry()));
                        params.putDouble(FirebaseAnalytics.Param.TAX, taxPrice);
                        // The coupon key is added only for a non-empty code.
                        if (!TextUtils.isEmpty(couponCode)) {
                            params.putString(FirebaseAnalytics.Param.COUPON, couponCode);
                        }
                        if (analytics != null) {
                            // 当前国家代码
                            params.putString("countryCode", CommonUtils.getCountry());
                            analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
                        }
                    }
                }
            }
        }
    }
}
