/*
 * Renders one coupon card for a Tangram cell. postBindView reads the cell's params, then picks the
 * card background, the amount, percentage or free-delivery text, and the validity range, and
 * finally wires the use button. Text colours captured in initView are restored on every bind
 * before the expired styling may override them. Only couponType "1" gets a click handler. When
 * logged in, that handler opens the coupon details route; otherwise it asks a ResourceLoader
 * service to load, with this view as the LoginResultCallback. onSuccess only logs, and onFailure
 * calls RefreshHelper.refresh().
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.uikit.R;

import java.text.DecimalFormat;

import app.core.LogMaker;
import app.core.LoginResultCallback;
import app.core.RefreshHelper;
import app.core.ResourceLoader;
import app.core.RouterNavigator;

public class CouponsView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener,
    LoginResultCallback {
    Context context;
    private TextView couponDesView;
    private CustomFontTextView discountCoinView;
    private TextView discountView;
    private TextView couponTagView;
    private TextView dateView;
    private RelativeLayout couponLayout;
    private TextView offView;
    private TextView freeDeliveryView;
    private TextView useView;
    /**
     * couponType from the latest bind, compared against the type codes below to choose the
     * background, the use-button label and whether a click handler is set.
     */
    private String couponType;
    /**
     * Text colours as inflated. postBindView puts them back on each bind because the expired
     * branch overwrites them with R.color.coupon_date_color.
     */
    private ColorStateList defaultDateColors;
    private ColorStateList defaultDiscountColors;
    private ColorStateList defaultOffColors;
    private ColorStateList defaultFreeDeliveryColors;
    private ColorStateList defaultCouponTagColors;
    /**
     * Codes matched against the cell's couponType param: "1" enables the use button's click, "2"
     * changes the background and label, and "3" greys the card and labels it expired.
     */
    String typeOne = "1";
    String typeBabyBlue = "2";
    String typeExpired = "3";
    /**
     * Codes for the deliveryFree param: "0" shows an amount or percentage, and any other non-empty
     * value shows the free-delivery label. Under type "2", "1" also selects the coupon_babyblue
     * background.
     */
    String deliveryFreeOff = "0";
    String deliveryFreeOn = "1";
    /**
     * The cell from the latest bind; the click handler reads its serviceManager to find a
     * ResourceLoader.
     */
    BaseCell baseCell;

    public CouponsView(Context context) {
        super(context);
        initView(context);
    }

    public CouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the child views are looked up once, before any bind.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_new_coupon, this);

        discountCoinView = findViewById(R.id.coupon_discount_tv_coin);
        discountView = findViewById(R.id.coupon_discount_tv);
        couponTagView = findViewById(R.id.coupon_tag_tv);
        dateView = findViewById(R.id.coupon_date_tv);
        couponLayout = findViewById(R.id.coupon_layout);
        offView = findViewById(R.id.off_tv);
        freeDeliveryView = findViewById(R.id.coupon_free_delivery_tv);
        couponDesView = findViewById(R.id.coupon_des_layout);
        useView = findViewById(R.id.coupo_use);
        // These snapshots must be taken here, before any bind changes the colours, so that they
        // hold the layout's own values.
        defaultDateColors = dateView.getTextColors();
        defaultDiscountColors = discountView.getTextColors();
        defaultOffColors = offView.getTextColors();
        defaultFreeDeliveryColors = freeDeliveryView.getTextColors();
        defaultCouponTagColors = couponTagView.getTextColors();
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(final BaseCell cell) {
        // Kept for the click handler, which runs after this method has returned.
        baseCell = cell;
        couponTagView.setVisibility(View.GONE);
        // 0、折扣，1、免邮
        String deliveryFree = cell.optStringParam("deliveryFree");
        // The amount is tested before the discount, so a cell carrying both non-zero shows only
        // the amount.
        Number amount = cell.optDoubleParam("amount");
        Number discount = cell.optDoubleParam("discount");
        // 开始时间
        String beginDate = cell.optStringParam("beginDate");
        // 结束时间
        String endDate = cell.optStringParam("endDate");
        String couponDes = cell.optStringParam("couponDes");
        couponType = cell.optStringParam("couponType");
        couponTagView.setVisibility(View.GONE);
        // An empty deliveryFree skips this block, leaving the discount, off and free-delivery
        // views as the previous bind set them.
        if (!TextUtils.isEmpty(deliveryFree)) {
            if (deliveryFree.equals(deliveryFreeOff)) {
                // Fixed-amount coupon. In RTL the currency icon goes in its own view and the
                // number is formatted with "###.##"; otherwise CoinUtils builds the whole string
                // into discountView and the icon view is hidden.
                if (amount.doubleValue() != 0) {
                    if (Utils.isNowRtl(getContext())) {
                        discountCoinView.setVisibility(View.VISIBLE);
                        discountCoinView.setText(CoinUtils.getPayIcon());
                        discountView.setText(CoinUtils.getNoCoinFormatPrice(amount.doubleValue(), "###.##"));
                    } else {
                        discountCoinView.setVisibility(View.GONE);
                        discountView.setText(CoinUtils.getCoinWithoutBlank(amount.doubleValue()));
                    }
                    couponLayout.setBackgroundResource(R.drawable.coupon_red);
                    discountView.setVisibility(VISIBLE);
                    offView.setVisibility(GONE);
                    freeDeliveryView.setVisibility(GONE);
                } else if (discount.doubleValue() != 0) {
                    couponLayout.setBackgroundResource(R.drawable.coupon_red);
                    DecimalFormat df = new DecimalFormat("0%");
                    String s = df.format(1 - discount.doubleValue());
                    discountView.setText(s);
                    discountView.setVisibility(VISIBLE);
                    offView.setVisibility(VISIBLE);
                    freeDeliveryView.setVisibility(GONE);
                }
            } else {
                // Free-delivery coupon. The background chosen here may be replaced below for
                // expired or type "2" coupons.
                if (couponType.equals(typeBabyBlue)) {
                    couponLayout.setBackgroundResource(R.drawable.coupon_babyblue);
                } else {
                    couponLayout.setBackgroundResource(R.drawable.coupon_blue);
                }
                discountView.setVisibility(GONE);
                offView.setVisibility(GONE);
                freeDeliveryView.setVisibility(VISIBLE);
            }

        }
        String newTime = "";
        // The colours are reset on every bind, so a view reused after an expired coupon loses its
        // grey text.
        dateView.setTextColor(defaultDateColors);
        discountView.setTextColor(defaultDiscountColors);
        offView.setTextColor(defaultOffColors);
        freeDeliveryView.setTextColor(defaultFreeDeliveryColors);
        couponTagView.setTextColor(defaultCouponTagColors);
        if (!TextUtils.isEmpty(couponType)) {
            // The two dates swap places only when a user language has been saved and the layout is
            // RTL; the " to " text between them stays the same.
            if (SharedPerformanceManager.newInstance().getString("USER_SET_LANG", null) != null &&
                    Utils.isNowRtl(getContext())) {
                newTime = formatDateRange(endDate, beginDate);
            } else {
                newTime = formatDateRange(beginDate, endDate);
            }
            // Expired overrides whatever the delivery branch chose: grey background, grey text in
            // five views, and an expired label on the use view.
            if (couponType.equals(typeExpired)) {
                dateView.setText(newTime);
                couponLayout.setBackgroundResource(R.drawable.coupon_gray);
                dateView.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
                discountView.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
                offView.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
                freeDeliveryView.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
                couponTagView.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
                useView.setText(this.context.getResources().getString(R.string.personal_center_coupons_expired));
            } else if (couponType.equals(typeBabyBlue)) {
                if (deliveryFree.equals(deliveryFreeOn)) {
                    couponLayout.setBackgroundResource(R.drawable.coupon_babyblue);
                } else {
                    couponLayout.setBackgroundResource(R.drawable.coupon_pink);
                }
                dateView.setText(newTime);
                useView.setText(this.context.getResources().getString(R.string.personal_center_coupons_used));
            } else {
                dateView.setText(newTime);
                useView.setText(this.context.getResources().getString(R.string.word_use));
            }
        }
        // Hidden again after all branches, so the tag never shows after a bind.
        couponTagView.setVisibility(View.GONE);
        couponDesView.setText(couponDes);

        // Coupons of other types get a null listener, so a recycled view does not keep the
        // previous cell's handler.
        if (couponType.equals(typeOne)) {
            useView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                        // FLAG false plus the cell's batch and coupon codes are passed to the
                        // details route. The codes are read when the user taps, from the captured
                        // cell.
                        VMPostcard postcard = new VMPostcard("/personal/CouponsInfo");
                        postcard.extras.putBoolean("FLAG", false);
                        postcard.extras.putString("batchCode", cell.optStringParam("batchCode"));
                        postcard.extras.putString("couponCode", cell.optStringParam("couponCode"));
                        RouterNavigator.navigate(context, postcard);
                    } else {
                        // Not logged in: the ResourceLoader service is asked to load with this
                        // view as the LoginResultCallback. If no such service is registered, the tap
                        // does nothing.
                        ResourceLoader resourceLoader = baseCell.serviceManager.getService(ResourceLoader.class);
                        if (resourceLoader != null) {
                            resourceLoader.loadResource(context, null, CouponsView.this);
                        }
                    }
                }
            });
        } else {
            useView.setOnClickListener(null);
        }

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Joins the two times formatted by CommonUtils with " to ". For RTL, callers pass the end date
     * first.
     */
    private String formatDateRange(String beginDate, String endDate) {
        return String.format(CommonUtils.getCustomizedExploreTimeText(context, beginDate)) + " to " + String.format(CommonUtils.getCustomizedExploreTimeText(context, endDate));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Login result from the ResourceLoader request. Success is only logged and the details route
     * is not opened; failure calls RefreshHelper.refresh().
     */
    @Override
    public void onSuccess(String s) {
        LogMaker.getInstance().logError("loginSuccess", "success");
    }

    @Override
    public void onFailure(String s) {
        RefreshHelper.refresh();
    }

}
