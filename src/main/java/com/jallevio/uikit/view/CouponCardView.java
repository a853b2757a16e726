/*
 * Renders one coupon card inside a Tangram layout and handles taps on it. postBindView copies the
 * cell's parameters into fields, builds the description text with a level tag drawn as an image
 * span, and styles the card first by coupon type and then by receive state. onClick later reads
 * the stored receiveState, couponCode, batchCode and cell, so it depends on an earlier bind. A tap
 * either asks a DataLoader service to claim the coupon or a ResourceLoader service to start login,
 * passing this view as the callback, and then reports the click. onCouponAdded and onFailure
 * trigger a refresh, and the claim result is shown as a toast posted to the main thread.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.AddCouponResp;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.CouponImageSpan;

import java.text.DecimalFormat;
import java.util.Locale;

import app.core.DataLoader;
import org.greenrobot.eventbus.EventBus;
import app.core.LoginResultCallback;
import app.core.LogMaker;
import app.core.PlaceholderHolder;
import app.core.RefreshHelper;
import app.core.CouponCallback;
import app.core.ResourceLoader;

/**
 * 优惠卡片自定义view
 */
public class CouponCardView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener,
        LoginResultCallback, CouponCallback {
    private Context context;

    /**
     * Cell from the latest postBindView; onClick reaches services through its serviceManager, so a
     * tap before the first bind finds this null.
     */
    private BaseCell cell;

    private TextView freeDeliveryTv;

    private TextView discountTv;

    private TextView tagTv;

    /**
     * Holds the level label text; it is measured so the tag drawable in the description span gets
     * the same width and height.
     */
    private TextView valueTv;

    /**
     * Level tag text such as "V3-V5", "V5" or empty; its length is the end of the image span in
     * descriptionSpan, so an empty label gives a zero-length span.
     */
    private String levelLabel;

    /**
     * Padding handed to CouponImageSpan: 3dp for "V5", 5dp for ranges; levels 0 and 1 do not
     * assign it, so the value from the previous bind remains.
     */
    private int tagPadding;

    private TextView dateTv;

    private RelativeLayout couponLayout;

    private TextView offTv;

    private TextView descriptionTv;

    /**
     * Rebuilt on every bind as the level label, two spaces and the description (the label and
     * spaces are dropped for levels 0 and 1).
     */
    private SpannableString descriptionSpan;

    private TextView useTv;

    /**
     * Read from "receiveStates": 1 claimable, 3 starting soon, -1 not claimable, any other value
     * styled as expired; onClick blocks the claim only for -1.
     */
    private int receiveState;

    /**
     * Both specs are UNSPECIFIED with size 0, so measuring valueTv with them yields the label's
     * natural size without any parent limit.
     */
    private int widthSpec;

    private int heightSpec;

    private String pageId;

    private String pageType;

    private String cardId;

    private String layoutType;

    private String index;

    /**
     * Taken from the "activityCode" parameter; sent with batchCode to the DataLoader and included
     * in the click report.
     */
    private String couponCode;

    private String batchCode;

    private String cardLocation;

    public CouponCardView(Context context) {
        super(context);
        this.initView(context);

    }

    public CouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CouponCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    /**
     * Every constructor calls this, so the child views and the card click listener are set before
     * any bind or tap.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.item_coupons, this);
        this.freeDeliveryTv = (TextView) findViewById(R.id.coupon_free_delivery_tv);
        this.discountTv = (TextView) findViewById(R.id.coupon_discount_tv);
        this.tagTv = (TextView) findViewById(R.id.coupon_tag_tv);
        this.valueTv = (TextView) findViewById(R.id.coupon_value);
        this.dateTv = (TextView) findViewById(R.id.coupon_date_tv);
        this.couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        this.offTv = (TextView) findViewById(R.id.off_tv);
        this.descriptionTv = (TextView) findViewById(R.id.coupon_des_tv);
        this.useTv = (TextView)findViewById(R.id.coupo_use);
        couponLayout.setOnClickListener(this);
        this.widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // In dark mode the whole card is drawn at 90% opacity.
        if (UIUtils.isDarkMode(getResources().getConfiguration())) {
            couponLayout.setAlpha(0.9f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the card layout has this view as its listener, but the click report at the end runs
        // for any id.
        if (id == R.id.coupon_layout) { // 点击优惠券，触发事件
            // Not-claimable coupons show an error toast; the report below still runs after it.
            if (receiveState == -1) { // 领取按钮不可点击状态
                ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.coupon_error03), null, Toast.LENGTH_SHORT);
            } else {
                // The offline check returns early, so an offline tap shows a toast and skips the
                // click report.
                if (!BaseUtils.isConnectionAvailable(context)) {
                    ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                    return;
                }
                // Logged in: request the claim with couponCode and batchCode, passing this view as
                // the callback; nothing is requested if no DataLoader service is registered.
                if (LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                    DataLoader dataLoader = cell.serviceManager.getService(DataLoader.class);
                    if (dataLoader != null) {
                        dataLoader.loadData(context, couponCode, batchCode,this);
                    }
                    // Posted on the default EventBus whether or not a DataLoader was found.
                    EventBus.getDefault().post(new PlaceholderHolder());
                } else { // 未登录，先登录
                    // When not logged in, this view is passed as the LoginResultCallback for the login
                    // flow.
                    ResourceLoader resourceLoader = cell.serviceManager.getService(ResourceLoader.class);
                    if (resourceLoader != null) {
                        resourceLoader.loadResource(context, null, this);
                    }
                }
            }
        }
        // Builds the click report from fields stored in postBindView and sends it with a fixed
        // event id and this class's simple name as component name.
        ReportMoudleBean opEntity = new ReportMoudleBean();
        opEntity.setPageId(pageId);
        opEntity.setPageType(pageType);
        opEntity.setComName(this.getClass().getSimpleName());
        opEntity.setComId(cardId);
        opEntity.setComType(layoutType);
        opEntity.setIndex(index);
        opEntity.setCouponBatch(batchCode);
        opEntity.setCouponCode(couponCode);
        opEntity.setLocation(cardLocation);
        DapReportManager.getInstance().reportComponentClick(getContext(), "110001101", opEntity);
    }


    @Override
    public void cellInited(BaseCell cell) {

    }


    @Override
    public void postBindView(BaseCell cell) {
        this.cell = cell;
        pageId = cell.optStringParam("relatedPageId");
        pageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardLocation = cell.optStringParam("cardLocation");
        layoutType = cell.optStringParam("layoutType");
        int couponType = cell.optIntParam("couponType");
        receiveState = cell.optIntParam("receiveStates");
        index = cell.optStringParam("index");
        String description = cell.optStringParam("description");
        String userLevel = cell.optStringParam("userLevel");
        // Both times are unboxed with longValue below, so the begin and end date parameters must
        // yield non-null numbers.
        Number startTime = cell.optLongParam("activityBeginDate");
        Number endTime = cell.optLongParam("activityEndDate");
        couponCode = cell.optStringParam("activityCode");
        batchCode = cell.optStringParam("batchCode");
        // Shows "<begin> to <end>", each side built by CommonUtils from the epoch value.
        dateTv.setText(String.format(Locale.getDefault(), CommonUtils.getCustomizedExploreTimeText(context, startTime.longValue())) + " to "
                + String.format(Locale.getDefault(), CommonUtils.getCustomizedExploreTimeText(context, endTime.longValue())));
        // 拼接级别字符串
        this.levelLabel = String.valueOf(Integer.parseInt(userLevel) - 1);
        // The label is derived first from the level minus one, so userLevel must be an integer
        // string or parseInt throws. Examples: "4" gives 3, then "V3-V5" with 5dp padding; "6"
        // gives "V5" with 3dp; "0" and "1" give an empty label and a plain description.
        if (userLevel.equals("6")) {
            this.levelLabel = "V5";
            this.tagPadding = UIUtils.dpToPx(context, 3f);
            descriptionSpan = new SpannableString(levelLabel + "  " + description);
        } else if (userLevel.equals("0") || userLevel.equals("1")) {
            this.levelLabel = "";
            descriptionSpan = new SpannableString(levelLabel + description);
        } else {
            this.levelLabel = "V" + levelLabel + "-" + "V5";
            tagPadding = UIUtils.dpToPx(context, 5f);
            descriptionSpan = new SpannableString(levelLabel + "  " + description);
        }
        valueTv.setText(levelLabel);
        // Measuring here sizes the label before layout, so the tag bounds can be fixed now.
        valueTv.measure(widthSpec, heightSpec);
        // Tag size is the label's natural width plus 4dp and its natural height; the same bounds
        // are used for the pink, blue and gray tag drawables.
        int tagWidth = valueTv.getMeasuredWidth() + UIUtils.dpToPx(context, 4f);
        int tagHeight = valueTv.getMeasuredHeight();
        int spanPadding = UIUtils.dpToPx(context, 10f);
        // Type 1 is an amount coupon, 2 a discount, 3 free delivery; any other type leaves the
        // value views and description text as they were.
        if (couponType == 1) {  // 金额券
            Number couponValue = cell.optDoubleParam("couponVal");
            couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_red));
            // Only a nonzero amount updates the value text, the description span and the
            // visibility; with 0 those views keep their previous content.
            if (couponValue.doubleValue() != 0) {
                discountTv.setText(CoinUtils.getCoinWithoutBlank(couponValue.doubleValue()));
                Drawable drawable = context.getResources().getDrawable(R.drawable.couponcard_bg_pink);
                drawable.setBounds(0, 0, tagWidth, tagHeight);
                descriptionSpan.setSpan(new CouponImageSpan(drawable, context.getResources().getColor(R.color.white),
                        spanPadding, tagPadding, tagWidth, tagHeight), 0, this.levelLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionTv.setText(descriptionSpan);
                discountTv.setVisibility(VISIBLE);
                offTv.setVisibility(GONE);
                freeDeliveryTv.setVisibility(GONE);
            }
        } else if (couponType == 2) { // 折扣券
            Number couponRate = cell.optDoubleParam("couponRat");
            DecimalFormat dcmFmt = new DecimalFormat("0%");
            // Shows the share taken off, not the rate paid: a rate of 0.8 gives 1 - 0.8, formatted
            // by "0%" as "20%", followed by the "off" string.
            discountTv.setText(dcmFmt.format(1 - couponRate.doubleValue()) + context.getResources().getString(R.string.personal_center_coupon_discount_off));
            Drawable drawable = context.getResources().getDrawable(R.drawable.couponcard_bg_pink);
            drawable.setBounds(0, 0, tagWidth, tagHeight);
            descriptionSpan.setSpan(new CouponImageSpan(drawable, context.getResources().getColor(R.color.white),
                    spanPadding, tagPadding, tagWidth, tagHeight),
                    0, this.levelLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionTv.setText(descriptionSpan);
            discountTv.setVisibility(VISIBLE);
            offTv.setVisibility(GONE);
            freeDeliveryTv.setVisibility(GONE);
        } else if (couponType == 3) { // 免运费券
            // Free-delivery coupons show only freeDeliveryTv and use the tag drawable instead of
            // the pink one.
            couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_blue));
            Drawable drawable = context.getResources().getDrawable(R.drawable.couponcard_tag_bg);
            drawable.setBounds(0, 0, tagWidth, tagHeight);
            descriptionSpan.setSpan(new CouponImageSpan(drawable, context.getResources().getColor(R.color.white),
                    spanPadding, tagPadding, tagWidth, tagHeight),
                    0, this.levelLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionTv.setText(descriptionSpan);
            discountTv.setVisibility(GONE);
            offTv.setVisibility(GONE);
            freeDeliveryTv.setVisibility(VISIBLE);
        }
        // Every branch of this block sets the background again, so it replaces the one chosen by
        // coupon type above.
        if (receiveState == 1) { // 可领取状态
            if (couponType == 3) { //免邮券
                couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_blue));
            } else {
                couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_red));
            }
            dateTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            discountTv.setTextColor(context.getResources().getColor(R.color.huawei_red));
            offTv.setTextColor(context.getResources().getColor(R.color.huawei_red));
            freeDeliveryTv.setTextColor(context.getResources().getColor(R.color.coupon_color1));
            descriptionTv.setTextColor(context.getResources().getColor(R.color.black));
            useTv.setText(context.getResources().getString(R.string.word_claim));
        } else if (receiveState == 3) { // 即将开始状态
            if (couponType == 3) { //免邮券
                couponLayout.setBackground((context.getResources().getDrawable(R.drawable.coupon_babyblue)));
            } else {
                couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_pink));
            }
            dateTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            discountTv.setTextColor(context.getResources().getColor(R.color.huawei_red));
            offTv.setTextColor(context.getResources().getColor(R.color.huawei_red));
            freeDeliveryTv.setTextColor(context.getResources().getColor(R.color.coupon_color1));
            descriptionTv.setTextColor(context.getResources().getColor(R.color.black));
            useTv.setText(context.getResources().getString(R.string.word_starts_soon));
        } else if (receiveState == -1) { // 不可领取状态
            couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_gray));
            dateTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            discountTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            freeDeliveryTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            offTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            Drawable drawable = context.getResources().getDrawable(R.drawable.couponcard_bg_gray);
            drawable.setBounds(0, 0, tagWidth, tagHeight);
            descriptionSpan.setSpan(new CouponImageSpan(drawable, context.getResources().getColor(R.color.white),
                    spanPadding, tagPadding, tagWidth, tagHeight), 0, this.levelLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionTv.setText(descriptionSpan);
            descriptionTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            useTv.setText(context.getResources().getString(R.string.word_receive));
        } else { // 已过期状态
            couponLayout.setBackground(context.getResources().getDrawable(R.drawable.coupon_gray));
            dateTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            discountTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            freeDeliveryTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            offTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            Drawable drawable = context.getResources().getDrawable(R.drawable.couponcard_bg_gray);
            drawable.setBounds(0, 0, tagWidth, tagHeight);
            descriptionSpan.setSpan(new CouponImageSpan(drawable, context.getResources().getColor(R.color.white),
                    spanPadding, tagPadding, tagWidth, tagHeight), 0, this.levelLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionTv.setText(descriptionSpan);
            descriptionTv.setTextColor(context.getResources().getColor(R.color.coupon_date_color));
            useTv.setText(context.getResources().getString(R.string.word_expired01));
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Login success only logs; the card is not changed here.
     */
    @Override
    public final void onSuccess(String s) {
        LogMaker.getInstance().logError("loginSuccess", "success");
    }

    @Override
    public final void onFailure(String s) {
        // On failure the shared refresh helper is triggered.
        RefreshHelper.refresh();
    }

    @Override
    public final void onCouponAdded(AddCouponResp respBean) {
        // Refresh runs first, for both success and failure results.
        RefreshHelper.refresh();
        if (respBean.isSuccess()) {
            try {
                // The toast is posted to the main Looper's Handler, so it is shown on the UI
                // thread whatever thread delivers the callback; the success text comes from
                // resources and uses the application context.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(getContext().getApplicationContext(), context.getResources().getString(R.string.coupon_receive), null, Toast.LENGTH_SHORT));
            } catch (RuntimeException e) {
                LogMaker.getInstance().logError("CouponCardView", "RuntimeException");
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(getContext().getApplicationContext(), context.getResources().getString(R.string.coupon_receive), null, Toast.LENGTH_SHORT));
            }
        } else {
            // A non-empty error tip from the response is shown as is; otherwise a generic busy
            // message is shown.
            if (!TextUtils.isEmpty(respBean.getErrorTip())) {
                try {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(getContext(), respBean.getErrorTip(), null, Toast.LENGTH_SHORT));
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(getContext(), respBean.getErrorTip(), null, Toast.LENGTH_SHORT));
                }

            } else {
                try {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(context, getResources().getString(R.string.coupon_system_is_busy), null, Toast.LENGTH_SHORT));
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.getInstance().showImageToastSingle(context, getResources().getString(R.string.coupon_system_is_busy), null, Toast.LENGTH_SHORT));
                }
            }
        }
    }
}
