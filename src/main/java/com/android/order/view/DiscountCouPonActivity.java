/*
 * Shows the order coupon picker: a header with a code field and apply button above a list of
 * coupons that arrives as a sticky EventBus event. Picking a usable list entry, or a typed code
 * the order build accepts, ends the page with result code 3 and the code in extra
 * "selectcouponCode". A typed code is checked by posting a NeedBuildOrderEvent marked with a page
 * tag. The answer comes back as a BuildOrderInfo with that tag, which finishes the page, starts a
 * login or shows an error. After a login started here succeeds, the build is posted again with the
 * saved code in selectedCouponCode.
 */
package com.android.order.view;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.Utils;
import com.android.order.R;
import com.android.order.event.DiscountPonEvent;
import com.android.order.event.NeedBuildOrderEvent;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.order.BuildOrderInfo;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.view.CustomFontButton;
import com.android.vmalldata.view.CustomFontEditText;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;

import app.core.EcommerceTracker;
import app.core.DiscountCouponAdapter;
import app.core.LogMaker;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/discountcoupon")
public class DiscountCouPonActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * The same list instance is handed to the adapter, so the sticky handler fills it in place
     * rather than replacing it.
     */
    ArrayList<CouponInfo> couponList = new ArrayList();
    private ListView couponListView;
    private CustomFontEditText couponEditText;
    private View.OnClickListener itemClickListener;
    private CustomFontButton applyButton;
    private CustomFontTextView errorMsgTextView;
    private View dividerView;
    private CustomFontTextView noCouponTextView;
    /**
     * Holds the typed code between the apply tap and the build result or a later login retry, so
     * both return paths use the same code.
     */
    private String selectedCouponCode;
    /**
     * List positions below this count are selectable. With a value of 2, positions 0 and 1 return
     * a coupon and position 2 is only logged.
     */
    int effectiveCouponsSize;
    private ArrayList<OrderItemReqArgg> orderItemReqArgs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_coupon_activity);
        Utils.setImmersionWhite(this);
        // Must run before the empty check and adapter setup. Registering delivers any pending
        // sticky coupon list at once to the MAIN subscriber on this thread, which fills couponList
        // first.
        EventBus.getDefault().register(this);
        SafeIntentEx safeIntentEx = new SafeIntentEx(getIntent());
        orderItemReqArgs = safeIntentEx.getParcelableArrayListExtra("orderItemReqArgs");
        // A missing extra gives 0, so then no list entry can be chosen and only a typed code
        // works.
        effectiveCouponsSize = safeIntentEx.getIntExtra("mEffectiveCouponsSize", 0);
        couponListView = (ListView) findViewById(R.id.discount_coupon_list_view);
        findView(R.id.cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The parent is passed only for layout params; attachToRoot is false because addHeaderView
        // attaches the header.
        View checkCouponV = getLayoutInflater().inflate(R.layout.header_order_check_coupon,
                couponListView, false);
        couponEditText = checkCouponV.findViewById(R.id.discount_coupon_edit_text);
        applyButton = checkCouponV.findViewById(R.id.discount_coupon_apply_button);
        noCouponTextView = checkCouponV.findViewById(R.id.discount_no_coupon_tv);
        errorMsgTextView = checkCouponV.findViewById(R.id.error_msg_tv);
        dividerView = checkCouponV.findViewById(R.id.devider_line);
        couponListView.addHeaderView(checkCouponV, null, true);
        // Checked after registration, so the text reflects whether the sticky list has already
        // arrived.
        if (!BaseUtils.isListEmpty(couponList))
        {
            noCouponTextView.setText(R.string.or_select_coupon);
        }
        else
        {
            LogMaker.getInstance().logDebug("DiscountCouPonActivity",
                    "优惠券返回为空: " );
            noCouponTextView.setText(R.string.discount_no_coupon);
        }
        applyButton.setOnClickListener(this);
        // 优惠列表加载
        itemClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The view's tag is read as an int index into couponList; a non-Integer tag would
                // fail this cast.
                int position = (int) v.getTag();
                LogMaker.getInstance().logDebug("DiscountCouPonActivity",
                        "优惠券按钮有点击返回为空: ==position" + position);
                if (position < effectiveCouponsSize)
                {
                    Intent intent = new Intent();
                    intent.putExtra("selectcouponCode", couponList.get(position).getCouponCode());
                    // Result code 3 with "selectcouponCode" is the same contract used when a typed
                    // code succeeds.
                    setResult(3, intent);
                    finish();
                }
                else
                {
                    LogMaker.getInstance().logDebug("DiscountCouPonActivity",
                            "点击不可用的优惠券: ==position" + position);
                }
            }
        };
        DiscountCouponAdapter couponAdapter = new DiscountCouponAdapter(DiscountCouPonActivity.this,
                couponList, itemClickListener, effectiveCouponsSize);
        couponListView.setAdapter(couponAdapter);
        Bundle params = new Bundle();
        params.putString("screenName", "DiscountCoupononOrderPage");
        EcommerceTracker.Holder.getInstance().logEvent(
                "screenView", params);

    }

    /**
     * 接收优惠券列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ArrayList<CouponInfo> couponInfos) {
        if (couponInfos != null) {
            // Removing the sticky event stops it from being delivered again to later
            // registrations. A null payload leaves the current list unchanged.
            EventBus.getDefault().removeStickyEvent(couponInfos);
            couponList.clear();
            // An empty list just leaves couponList cleared.
            if (couponInfos.size() > 0) {
                couponList.addAll(couponInfos);
            }
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v)
    {
        // Clears the previous error text and red divider first, so only the outcome of this tap is
        // shown.
        errorMsgTextView.setVisibility(View.GONE);
        dividerView.setBackgroundColor(getResources().getColor(R.color.line_color));
        // Blank or whitespace-only input stops here without posting a build.
        if (couponEditText.getText() == null || (couponEditText.getText() != null &&
                (TextUtils.isEmpty(couponEditText.getText().toString())
                        || TextUtils.isEmpty(couponEditText.getText().toString().trim()))))
        {
            // 输入的优惠券code为空
            LogMaker.getInstance().logDebug("DiscountCouPonActivity", "输入的优惠券code为空");
            errorMsgTextView.setText(getResources().getString(R.string.enter_code));
            errorMsgTextView.setVisibility(View.VISIBLE);
            dividerView.setBackgroundColor(getResources().getColor(R.color.fail_text_color));
            return;
        }
        // The raw text is kept, including any surrounding spaces, since only the trimmed emptiness
        // check was applied.
        selectedCouponCode = couponEditText.getText().toString();
        NeedBuildOrderEvent buildOrderEvent = new NeedBuildOrderEvent();
        buildOrderEvent.orderId = selectedCouponCode;
        // This marker is the value the BuildOrderInfo handler below compares with getInvokedBy to
        // recognise replies for this page.
        buildOrderEvent.orderNo = "COUPON_PAGE_NEED_BUILD_ORDER";
        //创建订单
        EventBus.getDefault().post(buildOrderEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountPonEvent event)
    { }

    /**
     * 处理创建订单结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildOrderInfo event)
    {
        // Build results started from other screens carry a different invokedBy and are ignored
        // here.
        if (TextUtils.equals(event.getInvokedBy(), "COUPON_PAGE_NEED_BUILD_ORDER"))
        {
            if (TextUtils.equals(event.getResultCode(), "200916"))
            { // 需要重新登录
                LoginManager loginManager = LoginManager.getInstance();
                LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
                // The tag passed here is the same string the LoginEvent handler compares with
                // event.from before posting the build again.
                loginManager.startLogin(DiscountCouPonActivity.this, "DiscountCouPonActivity");
                return;
            }
            // On success the code saved at the apply tap is returned, not whatever is in the field
            // now.
            if (event.isSuccess())
            {
                String couponCode = selectedCouponCode;
                Intent intent = new Intent();
                intent.putExtra("selectcouponCode", couponCode);
                setResult(3, intent);
                finish();
            }
            else {
                int resultCode = 0;
                try
                {
                    // An unparseable code leaves resultCode at 0. No case matches 0, so the
                    // generic failure message is used.
                    resultCode = Integer.parseInt(event.getResultCode());
                }
                catch (Exception e)
                {
                    LogMaker.getInstance().logError("DiscountCouPonActivity", "exception");
                }
                String errorMsg;
                // Each listed numeric code maps to its own string resource. Any other value falls
                // to the generic failure message.
                switch (resultCode)
                {
                    case 34217:
                        errorMsg = getResources().getString(R.string.coupon_not_your_own_coupon);
                        break;
                    case 34221:
                        errorMsg = getResources().getString(R.string.coupon_has_been_used);
                        break;
                    case 34209:
                        errorMsg = getResources().getString(R.string.coupon_order_can_be_purchased_using);
                        break;
                    case 34330:
                        errorMsg = getResources().getString(R.string.coupon_no_any_coupon_is_available);
                        break;
                    case 34210:
                        errorMsg = getResources().getString(R.string.coupon_amount_cannot_be_larger);
                        break;
                    case 34218:
                        errorMsg = getResources().getString(R.string.coupon_can_not_use);
                        break;
                    case 34208:
                        errorMsg = getResources().getString(R.string.coupon_outside_the_valid_date_range);
                        break;
                    case 34211:
                        errorMsg = getResources().getString(R.string.coupon_are_not_available_for_this_order);
                        break;
                    case 34100:
                        errorMsg = getResources().getString(R.string.coupon_system_is_busy);
                        break;
                    case 34333:
                        errorMsg = getResources().getString(R.string.coupon_has_exceeded_the_limit);
                        break;
                    case 34334:
                        errorMsg = getResources().getString(R.string.coupon_products_use_limit);
                        break;
                    default:
                        errorMsg = getResources().getString(R.string.coupon_fail_to_use_coupon);
                }
                // Every branch assigns from a resource, so this is empty only if that resource
                // string is empty.
                if (!TextUtils.isEmpty(errorMsg))
                {
                    errorMsgTextView.setText(errorMsg);
                    errorMsgTextView.setVisibility(android.view.View.VISIBLE);
                    dividerView.setBackgroundColor(getResources().getColor(R.color.fail_text_color));
                }
                else
                {
                    LogMaker.getInstance().logDebug("DiscountCouPonActivity", "errorMsg is empty!");
                }
            }
        }
    }
    /**
     * 接收用户是否登录成功事件
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LoginEvent event) {
        // Only a login started from this page with event code LOGIN_SERVER_SUCCESS reposts the
        // order build. It uses the same coupon code and marker as the apply button.
        if ("DiscountCouPonActivity".equals(event.from)
                && event.getEventCode() == com.android.vmalldata.constant.LoginConstants.LOGIN_SERVER_SUCCESS) {
            LogMaker.getInstance().logDebug("DiscountCouPonActivity", "onEvent:MCP 登录成功");
            NeedBuildOrderEvent buildOrderEvent = new NeedBuildOrderEvent();
            buildOrderEvent.orderId = selectedCouponCode;
            buildOrderEvent.orderNo = "COUPON_PAGE_NEED_BUILD_ORDER";
            EventBus.getDefault().post(buildOrderEvent);
        }
    }
}
