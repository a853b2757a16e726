/*
 * Drives a product detail screen. It reads a product id and SKU code from the launching intent,
 * fires a set of requests, and fills four swipeable pages (content, overview, parameters, reviews)
 * from responses that arrive as EventBus events on the main thread. Most handlers accept an event
 * only when it carries this activity's hashCode or toString, or request ids that match
 * requestParams, and many drop events while the activity is paused. Shared product state lives in
 * one ProductDetailState, created by getProductData during onCreate and handed to the content
 * fragment and the SKU popup. Loading, error and not-supported overlays are switched through
 * MainHandler messages. loadState records whether basic info has loaded so onResume can skip a
 * reload, and the header's transparency follows content scrolling and page selection through three
 * inner listener classes.
 */
package com.jallevio.product.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.constants.ProductConstants;
import com.android.kit.common.entities.BaseSkuInfo;
import com.android.kit.common.entities.DisplaySkuAttr;
import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.PrdSkuDetailDispInfo;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.ProductInfoBaseEntity;
import com.android.kit.common.entities.RelatedProduct;
import com.android.kit.common.entities.SimpleGbomAttr;
import com.android.kit.common.entities.SkuDetailDispInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.kit.common.service.CommonService;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.bean.AddCouponResp;
import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.bean.CartNumberPostEntity;
import com.android.vmalldata.bean.CouponCodeData;
import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.ServerTimeResp;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TabShowEventEntity;
import com.android.vmalldata.bean.Template;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.bean.UpdateInfo;
import com.android.vmalldata.bean.UpdateMsgStatusResp;
import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.firebase.entities.ProductItem;
import com.android.vmalldata.firebase.utils.ReportUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.android.vmalldata.view.JallevioViewPager;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.AddCouponEvent;
import com.jallevio.product.entities.CartEventEntity;
import com.jallevio.product.entities.ClickCartEvent;
import com.jallevio.product.entities.ClickView;
import com.jallevio.product.entities.CommentData;
import com.jallevio.product.entities.CommentDataEntity;
import com.jallevio.product.entities.CommentsEntity;
import com.jallevio.product.entities.CountTimerFinishEvent;
import com.jallevio.product.entities.PrdInventory;
import com.jallevio.product.entities.ProductShowPopEvent;
import com.jallevio.product.entities.ProductTabSelectEventEntity;
import com.jallevio.product.entities.QueryConsultationResp;
import com.jallevio.product.entities.QueryCouponBySbomResp;
import com.jallevio.product.entities.QueryInvRecoveryNoticeResp;
import com.jallevio.product.entities.QuerySbomDepositActivityResp;
import com.jallevio.product.entities.RefreshCouponListEvent;
import com.jallevio.product.entities.ShowCouponPopupWindowEvent;
import com.jallevio.product.entities.SkuChange;
import com.jallevio.product.entities.SubscribeInvRecoveryNoticeResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.AccountInfo;
import app.core.AddCouponEventTask;
import app.core.AppIndexHelper;
import app.core.BaseFragment;
import app.core.BaseHttpManager;
import app.core.CartDialogBuilder;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CountDownCallback;
import app.core.CouponReceivePopup;
import app.core.EcommerceTracker;
import app.core.EvaluationPagerFragment;

import app.core.FragmentListPagerAdapter;
import app.core.LogMaker;
import app.core.LoginPromptDialog;
import app.core.MetaDataReader;
import app.core.PrdOverviewTask;
import app.core.ProductAllParameterFragment;
import app.core.BasicEvalFragment;
import app.core.ProductBuyBarController;
import app.core.ProductDetailPopWindow;
import app.core.ProductDetailState;
import app.core.ProductOverviewFragment;
import app.core.ProductReviewHolder;
import app.core.QueryCouponBySbomTask;
import app.core.QuerySkuInventoryTask;
import app.core.RecoveryNoticeRequester;
import app.core.RemarkRequest;
import app.core.ReviewCountRequest;
import app.core.SbomInventoryTask;
import app.core.ServerTimeTask;
import app.core.SkuDetailQueryTask;
import app.core.SkuInventoryTask;
import app.core.SkuSpecificRequest;
import app.core.SubscribeHelper;
import app.core.UnreadMsgTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Reachable through the router path on the annotation. The activity is the click listener for the
 * back button and the three entries of the "more" popup. It is also the CountDownCallback, and
 * each timer finish is rebroadcast as a CountTimerFinishEvent.
 */
@Route(path = "/product/productdetailnative")
public class ProductDetailActivity extends BaseFragmentActivity
        implements View.OnClickListener, CountDownCallback {
    /**
     * The exception, error and not-supported layouts below are shown and hidden only in groups, by
     * MainHandler and showNetworkError, so a change to one case has to keep the others consistent.
     */
    protected LinearLayout exceptionLayout;
    protected RelativeLayout serverErrorLayout;
    protected ProgressBar progressBar = null;
    protected RelativeLayout networkErrorLayout;
    protected RelativeLayout notSupportLayout;
    protected TextView refreshText;
    /**
     * First pager page. It receives the shared ProductDetailState, the scroll listener and the
     * slide listener, and holds the gallery, review and coupon holders that many handlers here
     * reach into.
     */
    public BasicEvalFragment productContentFragment;
    /**
     * Copied into the ProductDetailState only at the moment getProductData first creates it, so a
     * later change to either VCode field does not reach the shared state.
     */
    public boolean isFromVCode;
    public String fromVCodeSkuCode;
    /**
     * Holds the keys "productId" and "sbomCode". Once onCreate has parsed a bundle, a missing
     * extra is stored as an empty string. With no bundle, or an exception before the puts, the
     * keys are absent and get returns null, which TextUtils.isEmpty also treats as empty.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public String category = "";
    /**
     * Created lazily by getProductData. onCreate triggers that creation when it builds the SKU
     * popup, and several handlers below dereference this field directly on that basis.
     */
    public ProductDetailState productDataHolder;
    public String reportSource;
    boolean pendingRefresh = false;
    PopupWindow morePopupWindow;
    ImageView rightButton;
    /**
     * Holds the latest purchase-notice dialog built in the Template handler's button hook. Both of
     * its buttons dismiss it through dismissCouponDialog, and onDestroy dismisses it if it is
     * still showing.
     */
    Dialog couponDialog;
    private JallevioViewPager viewPager;
    private ProductOverviewFragment detailFragment;
    private ProductAllParameterFragment parameterFragment;
    private ProductBuyBarController bottomBar;
    private SkuInfo currentSku;
    private CouponReceivePopup couponPopup;
    private RelativeLayout rightButtonLayout;
    /**
     * Mirrors the message red dot. It is 1 when the last UpdateMsgStatusResp reported unread
     * messages and 0 otherwise.
     */
    private int unreadMsgFlag = 0;
    private ImageView messageRedDot;
    private FrameLayout allLayout;
    private RelativeLayout backButtonLayout;
    private ImageView backButton;
    private Button continueShoppingButton;
    /**
     * The activity and batch codes of the last AddCouponEvent are kept so the add-coupon request
     * can be sent again after an "add_coupon_login" login succeeds.
     */
    private String couponActivityCode;
    private String couponBatchCode;
    private FragmentListPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<CouponCodeData> couponList = new ArrayList<CouponCodeData>();
    /**
     * 0 while loading, 1 once basic info produced a selected SKU, 2 after a failed basic-info
     * answer. onResume after a pause skips the reload only for 1, and the SKU detail handler
     * builds the first-page view only for 1.
     */
    private int loadState = 0;
    private int currentSelectTag = 0;
    private ProductDetailPopWindow skuPopupController;
    private SubscribeHelper subscribeHelper;
    private Handler uiHandler;
    /**
     * Timestamp of the last accepted ClickView event, used for the click debounce.
     */
    private long lastClickTime = 0;
    private View coverView;
    private View rootLayout;
    /**
     * The three listeners are kept in fields so onDestroy can detach them from the content
     * fragment and the pager and then drop them.
     */
    private ScrollListener scrollListener = new ScrollListener();
    private ContentVisibilityListener visibilityListener = new ContentVisibilityListener();
    private PagerChangeListener pageChangeListener = new PagerChangeListener();
    private PrdTabLayout tabLayout;
    private TextView overviewTitle;
    /**
     * Scroll distance in pixels over which the header fades in. Example: on a 1080-pixel-wide
     * screen where 48dp is 144 px, (1080 - 144) / 2 = 468.
     */
    private int scrollThreshold = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(48.0F)) / 2;
    /**
     * Scrolls shorter than this leave the header fully transparent. At a density of 3 it is 3 px.
     */
    private int tabTopOffset = DensityUtil.dip2px(1.0F);
    /**
     * Last header alpha from ScrollListener. Pages 1 to 3 force the header opaque, so this value
     * is what page 0 and onSlideClosed restore.
     */
    private float headerAlpha;
    private EvaluationPagerFragment evaluationFragment;
    private View topView;
    private View divideLine;
    private TextView notSupportMessage;
    private ImageView notSupportImage;
    private boolean isPaused = false;
    private LoginPromptDialog addCouponErrorDialog;

    /**
     * Taken from the "isShowMyReviews" extra. It opens the pager on the review page (index 3), and
     * each visit to that page then asks the evaluation fragment to reload.
     */
    private boolean showMyReviews;

    /**
     * SBOM code for which the last coupon query was started.
     */
    private String selectedSbomCode;

    /**
     * Starts true and is cleared by every path that starts a coupon query. The basic-info handler
     * queries coupons for the default SKU only while it is still true, so at most once and only
     * when no query came first.
     */
    private boolean needAutoSbomSelect = true;

    /**
     * The customer-review screen event is logged only on the first visit to page 3 in this
     * activity's life.
     */
    private boolean isFirstReviewVisit = true;

    /**
     * True between onSlideOpened and onSlideClosed. While true, loadProductData leaves the visible
     * layouts alone, and back scrolls the content to the top instead of leaving.
     */
    private boolean isContentOverlay = false;

    /**
     * True only while page 0 is selected. loadProductData shows the loading overlay only in that
     * case.
     */
    private boolean isOverviewPage = true;

    /**
     * 是否有Sku
     */
    private boolean hasSkuLoaded = false;

    /**
     * Prefix of the template key. The key is the prefix plus the product id; it is sent with
     * ReviewCountRequest in onCreate and looked up again in the Template handler.
     */
    private String templatePrefix = "apk_pdp_hms_confirm_text_";

    /**
     * 服务器时间戳的差值
     */
    public long serverTimeOffset = 0;

    /**
     * Creates the shared state once, copies the VCode flags into it and hands the same instance to
     * the content fragment. Because that fragment exists before onCreate first calls this method,
     * it always ends up with the holder. Later calls return the same object.
     */
    public ProductDetailState getProductData() {
        if (productDataHolder == null) {
            productDataHolder = new ProductDetailState();
            productDataHolder.isFromVCode = isFromVCode;
            productDataHolder.fromVCodeSkuCode = fromVCodeSkuCode;
            if (productContentFragment != null) {
                productContentFragment.productData = productDataHolder;
            }
        }
        return productDataHolder;
    }

    /**
     * Wraps the finished timer's type in an event posted to every subscriber. No activity hash is
     * attached, so each registered listener for that event type receives it.
     */
    @Override
    public void onCountDownFinish(int time) {
        CountTimerFinishEvent finishEvent = new CountTimerFinishEvent();
        finishEvent.setType(time);
        EventBus.getDefault().post(finishEvent);
    }

    /**
     * Registration comes before the views exist, so events delivered during register, such as a
     * sticky UpdateMsgStatusResp, meet null views. The order of the rest is needed: fragments
     * before getProductData, getProductData before the popups, and the buy bar before the first
     * requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productdetails_layout);
        Utils.setImmersionWhite(this);

        EventBus.getDefault().register(this);

        // Any exception while reading extras is logged and swallowed. The activity continues with
        // whatever params were put before the throw, possibly none.
        Bundle bundle = new SafeIntentEx(getIntent()).getExtras();
        if (null != bundle) {
            try {
                MetaDataReader mr = new MetaDataReader(bundle);
                String prdId = mr.getString("prdId");
                String skuCode = mr.getString("skuCode");
                category = mr.getString("category");
                String isFromVCode = mr.getString("isFromVCode");
                // The string form wins when present, and only the exact text "true" counts, so
                // "TRUE" gives false. The boolean extra is read only when no string is present.
                if (isFromVCode == null) {
                    this.isFromVCode = mr.getBoolean("isFromVCode");
                } else {
                    this.isFromVCode = "true".equals(isFromVCode);
                }
                showMyReviews = mr.getBoolean("isShowMyReviews");
                // The SKU code is remembered as the VCode SKU only for VCode launches. For other
                // launches fromVCodeSkuCode stays null.
                if (this.isFromVCode) {
                    fromVCodeSkuCode = skuCode;
                }
                // Null becomes "" so later emptiness checks treat a missing and an empty extra
                // alike.
                requestParams.put("productId", prdId == null ? "" : prdId);
                requestParams.put("sbomCode", skuCode == null ? "" : skuCode);

            } catch (RuntimeException e) {
                LogMaker.getInstance().logError("ProductDetailActivity", "RuntimeException");
            } catch (Exception e) {
                LogMaker.getInstance().logError("ProductDetailActivity", "SuperFuzz");
            }
        }

        // actionBar is inherited from the base activity and hidden here. The screen draws its own
        // top bar with the back and more buttons.
        actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        // getIdentifier returns 0 when that style resource does not exist, and only then is the
        // app's own no-background, no-title theme set.
        int resId = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);

        if (0 == resId) {
            setTheme(R.style.NoBackgroundAndTitleMain);
        }

        coverView = findViewById(R.id.view_cover);
        exceptionLayout = (LinearLayout) findViewById(R.id.exception_layout);
        notSupportLayout = (RelativeLayout) findViewById(R.id.not_support_layout);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.honor_channel_network_error);
        serverErrorLayout = (RelativeLayout) findViewById(R.id.honor_channel_server_error);
        refreshText = (TextView) findViewById(R.id.refresh);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        viewPager = (JallevioViewPager) findViewById(R.id.prd_viewpager);

        overviewTitle = (TextView) findViewById(R.id.tv_overview_title);
        backButton = findViewById(R.id.back_button);
        backButtonLayout = findViewById(R.id.back_btn_layout);

        rightButton = findViewById(R.id.right_button);
        rightButtonLayout = findViewById(R.id.right_btn_layout);

        topView = findViewById(R.id.top_view);

        tabLayout = findViewById(R.id.prd_tablayout);
        divideLine = findViewById(R.id.divide_line);

        continueShoppingButton = (Button) findViewById(R.id.continue_shopping_btn);

        notSupportMessage = (TextView) findViewById(R.id.prd_not_support_msg);
        notSupportImage = (ImageView) findViewById(R.id.prd_not_support_img);

        allLayout = (FrameLayout) findViewById(R.id.prd_all_layout);

        rootLayout = findViewById(R.id.root_layout);

        // Continue shopping on the not-supported page always leaves for the home fragment.
        continueShoppingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.jump2HomeFragment(ProductDetailActivity.this, true, true);
            }
        });
        // Tapping the error area retries through ExceptionRetryListener. onClick also has a branch
        // for this id with its own retry guards.
        exceptionLayout.setOnClickListener(new ExceptionRetryListener(this));
        // The handler holds the activity only weakly. Visibility changes for loading, errors and
        // the full layout are posted to it rather than applied inline.
        uiHandler = new MainHandler(this);

        // The order in which fragments are added fixes the page indices: 0 content, 1 overview, 2
        // parameters, 3 evaluations. onPageSelected, showMyReviews and onBackPressed all rely on
        // these numbers.
        productContentFragment = new BasicEvalFragment();
        detailFragment = new ProductOverviewFragment();
        parameterFragment = new ProductAllParameterFragment();
        evaluationFragment = new EvaluationPagerFragment();
        fragments.add(productContentFragment);
        fragments.add(detailFragment);
        fragments.add(parameterFragment);
        fragments.add(evaluationFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The limit equals the page count (4), so the pager keeps every page alive instead of
        // rebuilding them while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        productContentFragment.scrollListener = scrollListener;
        productContentFragment.slideStateListener = visibilityListener;

        // The titles are applied by tab index in the loop below, so their order must match the
        // fragment order.
        String[] titles = {
                getResources().getString(R.string.product),
                getResources().getString(R.string.details),
                getResources().getString(R.string.product_parameters),
                getResources().getString(R.string.product_evaluations),
        };

        // setupWithViewPager creates one tab per adapter page. The listener then recolours a tab's
        // text when its selection changes.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new PrdTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(PrdTabLayout.Tab tab) {
                setTabTextColor(true, tab.getCustomView().findViewById(R.id.textview));
            }

            @Override
            public void onTabUnselected(PrdTabLayout.Tab tab) {
                setTabTextColor(false, tab.getCustomView().findViewById(R.id.textview));
            }

            @Override
            public void onTabReselected(PrdTabLayout.Tab tab) {

            }
        });

        // Each tab gets the custom text layout. The first tab starts in the brand colour to match
        // page 0 being selected at start.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.prd_layout_tab_text);
            TextView tv = ((CustomFontTextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.textview));
            tv.setText(titles[i]);
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.brand_color));
            }
        }

        // This call to getProductData creates the shared state, so the SKU popup, the content
        // fragment and productDataHolder all share one instance from here on.
        skuPopupController = new ProductDetailPopWindow(this, getProductData(), coverView);
        subscribeHelper = new SubscribeHelper(skuPopupController);
        // The popup receives the current couponList object. When RefreshCouponListEvent replaces
        // the list, refresh is called with the new one.
        couponPopup = new CouponReceivePopup(this, couponList, coverView);

        // 展示更多菜单
        View popupWindow = View.inflate(this, R.layout.popup_product_detail_more, null);
        // The "more" menu is neither focusable nor closed by outside touches on its own.
        // dispatchTouchEvent closes it on the next move or up anywhere on screen.
        morePopupWindow = new PopupWindow(popupWindow, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        morePopupWindow.setOutsideTouchable(false);
        morePopupWindow.setFocusable(false);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        View btnHome = popupWindow.findViewById(R.id.btn_home);
        View btnMessage = popupWindow.findViewById(R.id.btn_message);
        View btnFadeback = popupWindow.findViewById(R.id.btn_feedback);
        messageRedDot = (ImageView) popupWindow.findViewById(R.id.v_message_red);

        // The red dot starts from unreadMsgFlag and is updated later by the UpdateMsgStatusResp
        // handler.
        if (unreadMsgFlag == 0) {
            messageRedDot.setVisibility(View.GONE);
        } else {
            messageRedDot.setVisibility(View.VISIBLE);
        }

        btnHome.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
        btnFadeback.setOnClickListener(this);

        // Logs a screen view for the product detail page on every create.
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle screenName = new Bundle();
        screenName.putString("screenName", "ProductDetailActivity");
        tracker.logEvent("screenView", screenName);

        backButtonLayout.setOnClickListener(this);

        // The more button opens the menu on ACTION_UP and consumes every touch, so it needs no
        // click listener. dispatchTouchEvent sees the same up event first and closes an open menu
        // before this runs.
        rightButtonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showMorePopupWindow();
                }
                return true;
            }
        });
        // The buy bar starts hidden and is shown only after SKU details arrive, through
        // hasSkuLoaded.
        bottomBar = new ProductBuyBarController(this, rootLayout, this);
        bottomBar.buyBar.setVisibility(View.GONE);
        // Opening on the review page skips the animation. onPageSelected(3) then marks the
        // evaluation fragment for reload.
        if (showMyReviews) {
            viewPager.setCurrentItem(3, false);
        }
        // Server time and the template lookup are requested once per create, not on each resume.
        BaseHttpManager.runTask(new ServerTimeTask(this));
        BaseHttpManager.runTask(new ReviewCountRequest(this, templatePrefix + requestParams.get("productId")));
    }

    /**
     * Runs on first start and after every pause. Gallery auto-scroll resumes through
     * initContainers. After a pause the data reloads unless basic info already loaded (loadState
     * 1); after a failure (2) or an unfinished load (0) it reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        initContainers();
        if (isPaused) {
            isPaused = false;
            if (loadState == 1) {
                return;
            }
        }
        loadProductData();
    }

    /**
     * Any up or move anywhere closes the "more" menu before normal dispatch. Events still reach
     * the views, so the touch that closes the menu also acts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the buy bar only after SKU details have loaded. Returns quietly when there is no
     * selected SKU or its button mode is empty. Otherwise the mode text is parsed ("3" gives 3)
     * and passed with the inventory state to the bar. A non-numeric mode is logged and the bar is
     * left as it was.
     */
    private void updateButtonMode(ProductDetailState productInfo) {
        LogMaker.getInstance().logDebug("ProductDetailActivity", "freshButtonModeLayout");
        if (hasSkuLoaded) {
            bottomBar.buyBar.setVisibility(View.VISIBLE);
        }

        BaseSkuInfo skuInfo = productInfo.selectedSku;

        if (null == skuInfo) {
            return;
        }

        int state = skuInfo.getInventory();
        if (hasSkuLoaded) {
            bottomBar.buyBar.setVisibility(View.VISIBLE);
        }
        String buttonMode = skuInfo.getButtonMode();

        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }

        try {
            int btnMode = Integer.parseInt(buttonMode);
            bottomBar.refreshLayout(btnMode, state, productInfo);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("ProductDetailActivity", "NumberFormatException:");
        }
    }

    /**
     * Resumes gallery auto-scroll, but only once the content fragment has built its gallery and
     * while currentSelectTag is 0.
     */
    private void initContainers() {
        if (productContentFragment == null) {
            return;
        }
        if (productContentFragment.galleryHolder != null) {
            if (currentSelectTag == 0) {
                productContentFragment.galleryHolder.resumeAutoScroll();
            }
        }
    }

    /**
     * Starts a full reload. The loading overlay appears only on page 0 with no slide overlay, so
     * other pages keep their content visible. Without a connection the network error shows and
     * loadState keeps its old value.
     */
    void loadProductData() {
        if (isOverviewPage && !isContentOverlay) {
            progressBar.setVisibility(View.VISIBLE);
            exceptionLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.INVISIBLE);
        }

        if (!BaseUtils.isConnectionAvailable(this)) {
            showNetworkError();
            return;
        }

        // Reset before requests go out, so a resume during this load sees 0 and reloads again.
        loadState = 0;

        RemarkRequest.queryProductRemark(this, requestParams.get("productId"), requestParams.get("sbomCode"));

        // A requested SKU gets its coupons right away, which also clears needAutoSbomSelect so the
        // basic-info handler does not query coupons a second time.
        if (!TextUtils.isEmpty(requestParams.get("sbomCode"))) {
            String sbomCode = requestParams.get("sbomCode");
            needAutoSbomSelect = false;
            selectedSbomCode = sbomCode;
            BaseHttpManager.runTask(new QueryCouponBySbomTask(this, selectedSbomCode));
        }
        loadRemarkEvaluate();
        BaseHttpManager.runTask(new UnreadMsgTask(this));
        // Asks for page "1" of the remark list for this product.
        RemarkRequest.queryRemarkList(this, "1", requestParams.get("productId"), true);
    }

    /**
     * Sticky, so the last posted status reaches this activity on registration. The flag and the
     * dot are updated only once the dot view exists; before that the event is ignored, flag
     * included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateMsgStatusResp resp) {
        if (messageRedDot != null) {
            if (resp.getHasUnreadMsg() == 1) {
                messageRedDot.setVisibility(View.VISIBLE);
                unreadMsgFlag = 1;
            } else {
                unreadMsgFlag = 0;
                messageRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the first page of 20 evaluations, passing this activity's hashCode with the
     * request. Nothing is sent when there is no product id.
     */
    private void loadRemarkEvaluate() {
        String prdId = requestParams.get("productId");
        if (TextUtils.isEmpty(prdId)) {
            return;
        }
        LogMaker.getInstance().logInfo("ProductDetailActivity", "[loadData] queryRemarkEvaluate");
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("pid", prdId);
        params.put("type", "0");
        params.put("currentFlag", "1");
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        params.put("extraType", "0");
        RemarkRequest.queryRemarkEvaluate(this, hashCode(), params, 0, false, true);
    }

    /**
     * A response is used only when it is meant for the product page, belongs to the holder's
     * activity and succeeded. An empty comment list hides the footer and reports that there are no
     * comments. One that comes before the review block is built waits in the content fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentDataEntity entity) {
        if (null == productContentFragment) {
            return;
        }
        // A response that comes before the review holder exists is stored as it is, before the
        // product-page, activity and success checks; those apply only once a holder is present.
        if (null == productContentFragment.reviewHolder) {
            productContentFragment.pendingCommentData = entity;
            return;
        }

        ProductReviewHolder holder = productContentFragment.reviewHolder;

        if (!entity.isUsedInProduct()) {
            return;
        }

        if (holder.activity == null || entity.getActivityHashcode() != holder.activity.hashCode()) {
            return;
        }
        if (!entity.isSuccess()) {
            return;
        }

        LayoutInflater mInflater = LayoutInflater.from(holder.activity);

        CommentData data = entity.getData();
        List<CommentsEntity> list = data.getComments();
        if (BaseUtils.isListEmpty(list)) {
            holder.footerView.setVisibility(View.GONE);
            if (holder.listener != null) {
                holder.listener.onVisibilityChanged(false);
            }
            return;
        }

        if (holder.listener != null) {
            holder.listener.onVisibilityChanged(true);
        }

        holder.footerView.setVisibility(View.VISIBLE);

        // 取评分最高的一条评价展示
        long max = 0;
        CommentsEntity mostHelpful = null;
        for (int i = 0; i < list.size(); i++) {
            CommentsEntity item = list.get(i);
            long currentScore = item.getScore();
            if (mostHelpful == null || currentScore > max) {
                max = currentScore;
                mostHelpful = item;
            }
        }

        // The total comment count appears in brackets, for example "(12)".
        holder.nameView.setText("(" + data.getCount() + ")");

        holder.reviewCountView.setText(String.format(Locale.getDefault(),
                holder.activity.getResources().getString(R.string.product_detail_reviews_author_new),
                mostHelpful.getUserName(),
                CommonUtils.getCustomizedTimeText(holder.activity, mostHelpful.getCreationTime())));

        holder.ratingBar.setStar(mostHelpful.getScore());

        holder.summaryView.setText(String.format(Locale.getDefault(),
                holder.activity.getResources().getString(R.string.product_detail_reviews_average_score),
                data.getAverageScore() + ""));
        holder.priceView.setText(mostHelpful.getContent());

        // Only type 0 comments show the title view and their images.
        if (0 == mostHelpful.getType()) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // Old thumbnails are removed first, so a repeated response replaces the images rather than
        // adding to them.
        holder.imagesContainer.removeAllViews();
        List<ImagesEntity> images = mostHelpful.getImages();
        if (!BaseUtils.isListEmpty(images) && 0 == mostHelpful.getType()) {
            for (int j = 0; j < images.size(); j++) {
                String smallUrl = images.get(j).getSmall();
                View imageLayout = mInflater.inflate(R.layout.layout_evaluation_four_images, null);
                ImageView imageView = (ImageView) imageLayout.findViewById(R.id.comment_image_iv);
                // Each thumbnail gets its index, so the size callback and the click listener know
                // its position, and the click listener gets the full image list.
                ProductReviewHolder.ImageSizeCallback listener = holder.new ImageSizeCallback(imageView, j);
                ImageUtils.bindImage(imageView, smallUrl, null, listener);
                ProductReviewHolder.ImageClickListener clickListener = holder.new ImageClickListener(j, images);
                imageView.setOnClickListener(clickListener);
                holder.imagesContainer.addView(imageLayout);
            }
        }

        List<Reply> replies = mostHelpful.getReplies();
        // Only the first reply is shown. With no replies the reply area keeps its previous
        // visibility.
        if (!BaseUtils.isListEmpty(replies)) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            Reply reply = replies.get(0);
            holder.moreView.setText(reply.getReplyerName());
            holder.countView.setText(reply.getReplyContent());
            holder.scoreView.setText(CommonUtils.getCustomizedTimeText(holder.activity, reply.getReplyTime()));
        }
    }

    /**
     * Installs a purchase-notice hook on the SKU popup, but only for this activity's successful
     * template answer whose content for this product is not empty. Otherwise no hook is set and
     * buttons act at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Template template) {
        if (template == null || template.getActivityHashcode() != hashCode()) {
            return;
        }

        final Map<String, TemplateInfo> templateMapping = template.getTemplateMapping();
        if (!template.isSuccess() || null == templateMapping) {
            return;
        }
        // The lookup key is the same prefix plus product id sent in onCreate. A missing entry
        // gives empty content and no hook.
        TemplateInfo info = templateMapping.get(templatePrefix + requestParams.get("productId"));
        final String content;
        if (info != null) {
            content = info.getContent();
        } else {
            content = "";
        }

        if (null == skuPopupController || BaseUtils.isEmpty(content)) {
            return;
        }

        skuPopupController.buttonHandler = new ProductDetailPopWindow.ButtonActionHandler() {
            @Override
            public boolean onButtonAction(String actionName, final ProductDetailPopWindow.ResultCallback callback) {
                // 加购、购买类按钮先弹出购买须知
                int[] customActionIds = {R.string.product_add_cart,
                        R.string.product_buy, R.string.buy_now, R.string.deposit_prd_detail_button_pay};
                boolean userHandleAction = false;
                for (int customActionId : customActionIds) {
                    if ((getString(customActionId).equals(actionName))) {
                        userHandleAction = true;
                        break;
                    }
                }
                if (userHandleAction) {
                    // Confirm and close both report false to the popup, cancel reports true; both
                    // buttons first dismiss the dialog. Returning true tells the popup the hook
                    // has taken the action.
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissCouponDialog();
                            callback.onResult(false);
                        }
                    };

                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissCouponDialog();
                            callback.onResult(true);
                        }
                    };

                    String title = getString(R.string.purchase_information);
                    String buttonNo = getString(R.string.word_cancel);
                    String buttonYes = getString(R.string.word_i_understand);
                    // The dialog is stretched to the full screen width and to the screen height
                    // minus the status bar, over a transparent window background.
                    CartDialogBuilder builder = new CartDialogBuilder(ProductDetailActivity.this, 21);
                    builder.confirmListener = yesListener;
                    builder.confirmText = buttonYes;
                    builder.cancelListener = noListener;
                    builder.cancelText = buttonNo;
                    builder.closeListener = yesListener;
                    builder.title = title;
                    builder.message = content;
                    Dialog dialog = builder.build(true);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    couponDialog = dialog;
                    WindowManager.LayoutParams params = couponDialog.getWindow().getAttributes();
                    params.width = Constants.getScreenWidth();
                    params.height = Constants.getScreenHeight() - UIUtils.getStatusBarHeight(ProductDetailActivity.this);
                    couponDialog.getWindow().setAttributes(params);
                    couponDialog.show();
                    return true;
                }
                // Labels not in the list are left to the popup's own handling.
                return false;
            }
        };
    }

    /**
     * Switches pages without animation, only for this activity and not while paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductTabSelectEventEntity productTabSelectEventEntity) {
        if (isPaused) {
            return;
        }
        boolean isThisOne = productTabSelectEventEntity.getActivityHashcode() == hashCode();
        if (!isThisOne) {
            return;
        }

        int position = productTabSelectEventEntity.getTargetTab();
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Releases in this order: dialogs and progress, EventBus, SKU popup, pending handler messages,
     * menus, coupon popup, buy bar timers, and finally fragments and listeners. Removing handler
     * messages stops queued overlay changes from reaching views after destroy.
     */
    @Override
    public void onDestroy() {
        // 强行销毁所有popup window

        super.onDestroy();

        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }

        ProgressDialogUtil.dismissProgress();
        EventBus.getDefault().unregister(this);

        if (skuPopupController != null) {
            if (skuPopupController.popupWindow != null) {
                skuPopupController.popupWindow.dismiss();
            }
            subscribeHelper = null;
            skuPopupController.onReleaseResources();
            skuPopupController = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }

        if (couponPopup != null) {
            if (couponPopup.popupWindow != null) {
                couponPopup.popupWindow.dismiss();
            }
            couponPopup.onReleaseResources();
            couponPopup = null;
        }

        if (bottomBar != null) {
            String logTag = bottomBar.logTag;
            if (logTag == null) {
                logTag = "";
            }
            LogMaker.getInstance().logInfo(logTag, "release==");
            // Both buy bar timers are cancelled so no countdown fires onCountDownFinish after the
            // activity is gone.
            if (bottomBar.startCountDownTimer != null) {
                bottomBar.startCountDownTimer.cancel();
            }
            if (bottomBar.endCountDownTimer != null) {
                bottomBar.endCountDownTimer.cancel();
            }
            bottomBar = null;
        }

        // The fragment list is cleared and the parameter fragment released before the pager's
        // views are removed.
        fragments.clear();
        parameterFragment.onReleaseResources();
        parameterFragment = null;

        productContentFragment.scrollListener = null;
        productContentFragment.slideStateListener = null;
        scrollListener = null;
        visibilityListener = null;

        viewPager.setOnPageChangeListener(null);
        viewPager.removeAllViewsInLayout();
        pageChangeListener = null;
    }

    /**
     * For this activity, when not paused: resets the selected SKU's gift choice, refreshes the buy
     * bar through isTranslucentOrFloating, and asks for SBOM inventory. It then collects the codes
     * from every SKU's extend list; with none it stops before the detail and inventory tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdInventory prdInventory) {
        if (isPaused) {
            return;
        }
        boolean isForThisEntity = prdInventory.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }

        // productDataHolder is read without a null check, which holds because onCreate has already
        // called getProductData.
        if (productDataHolder.selectedSku != null) {
            productDataHolder.selectedSku.clearSelectedGiftMap();
            productDataHolder.selectedSku.initSelectedGift();
        }
        isTranslucentOrFloating();
        if (productDataHolder.basicInfo == null) {
            productDataHolder.basicInfo = new ProductBasicInfoEntity();
        }

        List<SkuInfo> skuList = productDataHolder.basicInfo.getSbomList();
        SkuInfo seletcedSku = productDataHolder.selectedSku;
        if (productDataHolder.basicInfo == null) {
            productDataHolder.basicInfo = new ProductBasicInfoEntity();
        }
        String prdId = productDataHolder.basicInfo.obtainRequestPrdId();
        if (!BaseUtils.isListEmpty(skuList)) {
            BaseHttpManager.runTask(new SbomInventoryTask(
                    getApplicationContext(), skuList, seletcedSku, prdId));
        }

        if (productDataHolder.basicInfo == null) {
            productDataHolder.basicInfo = new ProductBasicInfoEntity();
        }

        if (BaseUtils.checkListPositionExistence(productDataHolder.basicInfo.getSbomList(), 0)) {
            if (productDataHolder.basicInfo == null) {
                productDataHolder.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> skuInfo = productDataHolder.basicInfo.getSbomList();
            // Example: two SKUs with extend lists [A] and [B, C] give [A, B, C]. Duplicates are
            // kept.
            List<String> subSkuCodes = new ArrayList<String>();
            if (!BaseUtils.isListEmpty(skuInfo)) {
                for (SkuInfo info : skuInfo) {
                    List<ExtendInfo> infoList = info.getExtendList();
                    if (!BaseUtils.isListEmpty(infoList)) {
                        for (ExtendInfo item : infoList) {
                            subSkuCodes.add(item.getSbomCode());
                        }
                    }
                }
            }

            if (BaseUtils.isListEmpty(subSkuCodes)) {
                return;
            }

            if (!BaseUtils.isListEmpty(skuInfo)) {
                BaseHttpManager.runTask(new SkuDetailQueryTask(this, skuInfo, subSkuCodes));
            }
            if (!BaseUtils.isListEmpty(skuInfo)) {
                BaseHttpManager.runTask(new QuerySkuInventoryTask(this, skuInfo, subSkuCodes));
            }
        }
    }

    /**
     * Dispatches the back button and the three "more" menu entries by view id, closing the menu
     * first where it is open. The exception layout branch retries only when the refresh text is
     * shown, no spinner is visible and UIUtils does not report a fast click.
     */
    @Override
    public void onClick(View v) {
        String log = "onClick curSelectTag" + currentSelectTag;
        log = log == null ? "" : log;
        LogMaker.getInstance().logInfo("ProductDetailActivity", log);
        int id = v.getId();
        if (id == R.id.back_btn_layout) {
            onBackPressed();
        } else if (id == R.id.btn_home) {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            new TabShowEventEntity(18).sendToTarget();
            JumpActivityUtils.jump2HomeFragment(this, true, true);
        } else if (id == R.id.btn_message) {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            // The message page opens directly only when LoginUtils' check passes; otherwise a
            // login starts with this activity's name as its source.
            if (LoginUtils.Companion.isHMSInstall(getApplicationContext())) {
                JumpActivityUtils.jump2Message(this);
            } else {
                LoginManager.getInstance().startLogin(this, "ProductDetailActivity");
            }
        } else if (id == R.id.btn_feedback) {
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
            }
            JumpActivityUtils.jump2FeedbackActivity(this);
        } else if (id == R.id.exception_layout) {
            if (refreshText.isShown() && !progressBar.isShown() && !UIUtils.isFastClick()) {
                loadProductData();
            }
        }
    }

    /**
     * Static and holding a WeakReference, so queued messages do not keep a destroyed activity
     * alive. A message whose activity is gone is dropped.
     */
    private static final class MainHandler extends Handler {
        private WeakReference<ProductDetailActivity> activityRef;

        private MainHandler(ProductDetailActivity activity) {
            activityRef = new WeakReference<ProductDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProductDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // msg.obj carries a ProductConstants.ShowMsg value set by UIUtils.sendEmptyMsg, not
            // msg.what.
            switch ((ProductConstants.ShowMsg) msg.obj) {
                case MSG_SHOW_PROGRESSBAR:
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.exceptionLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.INVISIBLE);
                    break;
                case MSG_SHOW_NET_ERROR:
                    activity.showNetworkError();
                    break;
                case MSG_SHOW_SERVER_ERROR:
                    activity.exceptionLayout.setVisibility(View.VISIBLE);
                    activity.serverErrorLayout.setVisibility(View.VISIBLE);
                    activity.refreshText.setVisibility(View.VISIBLE);
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    break;
                // The not-supported case keeps the layout's default text and image; the
                // server-no-data case below sets the off-shelf text and image. Both hide the
                // content and the buy bar.
                case MSG_NOT_SUPPORT_ERROR:
                    activity.progressBar.setVisibility(View.GONE);
                    activity.notSupportLayout.setVisibility(View.VISIBLE);
                    activity.serverErrorLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.GONE);
                    activity.bottomBar.buyBar.setVisibility(View.GONE);
                    break;
                // Shows the content and hides the spinner and error area. The buy bar is left as
                // it is.
                case MSG_SHOW_ALL_LAYOUT:
                    activity.progressBar.setVisibility(View.GONE);
                    activity.exceptionLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.VISIBLE);
                    break;
                case MSG_SERVER_NO_DATA:
                    activity.progressBar.setVisibility(View.GONE);

                    activity.notSupportLayout.setVisibility(View.VISIBLE);
                    activity.notSupportMessage.setText(R.string.product_not_on_shelves);
                    activity.notSupportImage.setImageResource(R.drawable.prd_not_support);
                    activity.serverErrorLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.GONE);
                    activity.bottomBar.buyBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets the header to fully transparent with tab clicks off, the same state as scrolling back
     * above tabTopOffset, and clears headerAlpha.
     */
    public void fixOrientation2() {
        headerAlpha = 0;
        backButton.setImageResource(R.drawable.topbar_back);
        rightButton.setImageResource(R.drawable.icon_more);
        tabLayout.setCanClick(false);

        tabLayout.setAlpha(0f);
        topView.setAlpha(0f);
        divideLine.setAlpha(0f);
    }

    /**
     * Transparent-header look: icons only, no padding and tab clicks disabled. Alpha is not
     * changed here, so callers set it themselves.
     */
    private void resetTopBarStyle() {
        backButton.setImageResource(R.drawable.topbar_back);
        backButton.setPadding(0, 0, 0, 0);
        rightButton.setImageResource(R.drawable.icon_more);
        tabLayout.setCanClick(false);
    }

    /**
     * Solid-header look: the back icon gains 8dp padding and the tabs become clickable. Like
     * resetTopBarStyle, it leaves alpha to the caller.
     */
    private void setTopBarSolid() {
        backButton.setImageResource(R.drawable.topbar_back);
        backButton.setPaddingRelative(DensityUtil.dip2px(0.0F), DensityUtil.dip2px(8.0F), DensityUtil.dip2px(8.0F),
                DensityUtil.dip2px(8.0F));
        rightButton.setImageResource(R.drawable.icon_more);
        tabLayout.setCanClick(true);
    }

    /**
     * Shows the menu below the more button, shifted 90 px toward the start and aligned to the end.
     * It does nothing while finishing or when the menu is already showing.
     */
    void showMorePopupWindow() {
        if (!isFinishing()) {
            if (morePopupWindow != null && !morePopupWindow.isShowing()) {
                morePopupWindow.showAsDropDown(rightButton, -90, 0, Gravity.END);
            }
        }
    }

    /**
     * Views that are null or not TextViews are ignored, so a tab without the custom text view
     * keeps its colour.
     */
    void setTabTextColor(boolean selected, View view) {
        if (view != null && view instanceof TextView) {
            if (selected) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.brand_color));
                return;
            }
            ((TextView) view).setTextColor(getResources().getColor(R.color.prd_tab_normal));
        }
    }

    void dismissCouponDialog() {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    public enum refreshSource {
        INIT,
        CLOSE_POP_WINDOW,
        CHANGE_SKU,
    }

    /**
     * An empty answer clears the current list in place, which the coupon popup may still hold. A
     * non-empty answer replaces the reference, and the popup is refreshed with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponListEvent event) {
        boolean isForThisEntity = event.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        if (BaseUtils.isListEmpty(event.getList())) {
            couponList.clear();
        } else {
            couponList = event.getList();
        }
        couponPopup.refresh(couponList);
    }

    /**
     * The coupon popup opens only when its content and window are both hidden and the root layout
     * is visible. A ClickCartEvent is posted first with the popup context's toString as father
     * code; the ClickCartEvent handler acts only when that string equals this activity's toString.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCouponPopupWindowEvent event) {
        boolean isForThisEntity = event.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        if (couponPopup != null) {

            View parent = rootLayout;

            if (couponPopup.contentLayout.getVisibility() != View.VISIBLE
                    && !couponPopup.popupWindow.isShowing()
                    && parent.getVisibility() == View.VISIBLE) {
                ClickCartEvent cartEvent = new ClickCartEvent();
                cartEvent.setFatherCode(couponPopup.context.toString());
                cartEvent.setShowSkuInfoView(true);
                EventBus.getDefault().post(cartEvent);
                // The negative y offset of the popup's own height places it over the bottom of the
                // root layout instead of below it.
                couponPopup.popupWindow.showAsDropDown(parent, 0, -couponPopup.popupWindow.getHeight());
            }
            couponPopup.refresh(couponList);
        }
    }

    /**
     * Stores the codes so an "add_coupon_login" login can repeat the request, then sends the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCouponEvent event) {
        boolean isForThisEntity = event.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        couponActivityCode = event.getActivityCode();
        couponBatchCode = event.getBatchCode();
        String activityCode = event.getActivityCode();
        String batchCode = event.getBatchCode();
        BaseHttpManager.runTask(new AddCouponEventTask(this, activityCode, batchCode));
    }

    /**
     * On success with code "0", attaches the deposit info to the first SKU whose SBOM code
     * matches, then refreshes the deposit area, the product info and the buy bar. Any other answer
     * is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySbomDepositActivityResp resp) {
        boolean isForThisEntity = resp.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        if (resp.isSuccess() && "0".equals(resp.getCode())) {
            if (productDataHolder.basicInfo == null) {
                productDataHolder.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> skuList = productDataHolder.basicInfo.getSbomList();
            if (!BaseUtils.isListEmpty(skuList)) {
                for (SkuInfo sku : skuList) {
                    if (sku.getSbomCode().equals(resp.getSbomCode())) {
                        sku.setDepositActivityInfo(resp.getDepositActivityInfo());
                        break;
                    }
                }
            }
            productContentFragment.refreshDepositInfo(productDataHolder);
            productContentFragment.updateProductInfo(productDataHolder.selectedSku);
            updateButtonMode(getProductData());
        } else {
            LogMaker.getInstance().logError("ProductDetailActivity", "get QuerySbomDepositActivityResp error");
        }
    }

    /**
     * On success, re-queries coupons for the selected SKU so the list shows the new state. On
     * failure, code "9206" opens a login prompt; otherwise the server's tip is shown, or a busy
     * message when the tip is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCouponResp resp) {
        boolean isForThisEntity = resp.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        ProgressDialogUtil.dismissProgress();
        if (resp.isSuccess()) {
            ToastUtils.getInstance().showImageToastSingle(this, getResources().getString(R.string.coupon_receive), null, Toast.LENGTH_SHORT);
            String sbomCode = productDataHolder.selectedSku.getSbomCode();
            needAutoSbomSelect = false;
            selectedSbomCode = sbomCode;
            BaseHttpManager.runTask(new QueryCouponBySbomTask(this, selectedSbomCode));
        } else {
            if (TextUtils.equals(resp.getCode(), "9206")) {
                addCouponErrorDialog = new LoginPromptDialog(this);
                addCouponErrorDialog.show();
                return;
            }
            if (!TextUtils.isEmpty(resp.getErrorTip())) {
                ToastUtils.getInstance().showImageToast(this, resp.getErrorTip(), null, Toast.LENGTH_SHORT);
                return;
            }
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.coupon_system_is_busy), null, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles basic product info for the current request when not paused. A failed answer sets
     * loadState 2 and shows a server or network error depending on connectivity. A good answer
     * rebuilds the SKU attributes, chooses the selected SKU, shows the layout and starts follow-up
     * requests. Without a selected SKU it ends on the no-data page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductBasicInfoEntity productBasicInfo) {
        if (productDataHolder == null || isPaused || !isSameRequest(productBasicInfo)) {
            return;
        }
        if (productBasicInfo == null || !productBasicInfo.isSuccess()) {
            loadState = 2;
            if (BaseUtils.isConnectionAvailable(getApplicationContext())) {
                UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_SERVER_ERROR, 0);
            } else {
                UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_NET_ERROR, 0);
            }
            return;
        }

        ProductDetailState productInfo = getProductData();
        String skuCode = requestParams.get("sbomCode");

        productInfo.basicInfo = productBasicInfo;
        if (productBasicInfo.getGbomAttrMappings() != null) {
            Map<String, List<SimpleGbomAttr>> attrValueList = productBasicInfo.getGbomAttrMappings();

            if (productInfo.displaySkuAttrs == null) {
                productInfo.displaySkuAttrs = new ArrayList<DisplaySkuAttr>();
            } else {
                productInfo.displaySkuAttrs.clear();
            }

            // Each gbom attribute name becomes one DisplaySkuAttr that maps every attribute value
            // to its sbom code. The entries replace those of an earlier answer.
            Iterator<Map.Entry<String, List<SimpleGbomAttr>>> i = attrValueList.entrySet().iterator();

            while (i.hasNext()) {
                Map.Entry<String, List<SimpleGbomAttr>> entry = i.next();
                DisplaySkuAttr attr = new DisplaySkuAttr();
                attr.setAttrName(entry.getKey());
                List<SimpleGbomAttr> valueList = entry.getValue();

                for (SimpleGbomAttr item : valueList) {
                    attr.putSku2List(item.getAttrValue(), item.getSbomCode());
                }

                productInfo.displaySkuAttrs.add(attr);
            }
            if (productInfo.basicInfo == null) {
                productInfo.basicInfo = new ProductBasicInfoEntity();
            }
            productInfo.basicInfo.setSkuAttrValueList(productInfo.displaySkuAttrs);
        }

        if (!BaseUtils.isListEmpty(productBasicInfo.getSbomList())) {
            // The requested SKU code wins; otherwise the first SKU in the list is used. Example:
            // no requested code with SKUs [X, Y] selects X.
            if (BaseUtils.isEmpty(skuCode)) {
                productInfo.productId = productBasicInfo.getSbomList().get(0).getSbomCode();
            } else {
                productInfo.productId = skuCode;
            }

            // A requested code that is not in the list gives a null selected SKU, which leads to
            // the no-data page at the end of this method.
            SkuInfo selectedSku = productBasicInfo.getSkuInfoWithCode(productInfo.productId);

            if (selectedSku != null) {
                selectedSku.initSelectedGift();
            }

            productInfo.selectedSku = selectedSku;
            // Flag 3 is what the ClickCartEvent dismissal checks before refreshing the SKU views
            // and re-requesting overview and spec data.
            productInfo.checkedFlags[3] = true;
        }

        if (productContentFragment != null) {
            UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_ALL_LAYOUT, 0);
            productContentFragment.updateSkuInfo(getProductData().selectedSku);
        }
        List<SkuInfo> skuList = productBasicInfo.getSbomList();

        // Coupons for the default SKU are queried only when no SKU was requested and no coupon
        // query has run yet.
        if (!BaseUtils.isListEmpty(skuList) && TextUtils.isEmpty(requestParams.get("sbomCode")) && needAutoSbomSelect) {
            String sbomCode = productDataHolder.selectedSku.getSbomCode();
            needAutoSbomSelect = false;
            selectedSbomCode = sbomCode;
            BaseHttpManager.runTask(new QueryCouponBySbomTask(this, selectedSbomCode));
        }

        if (productBasicInfo.isDepositProduct()) {
            RemarkRequest.queryDepositInfo(skuList, this);
        }

        // loadState becomes 1 only with a selected SKU, which lets the SKU detail handler build
        // the first page and lets onResume skip a reload.
        if (getProductData().selectedSku != null) {
            loadState = 1;
            LogMaker.getInstance().logInfo("ProductInfoManager", "onEvent(ProductBasicInfoEntity");
            SkuInfo seletcedSku = productDataHolder.selectedSku;
            if (!BaseUtils.isListEmpty(skuList)) {
                BaseHttpManager.runTask(new SkuInventoryTask(
                        this, skuList, seletcedSku));
            }

            if (productDataHolder.selectedSku != null) {
                String title = productDataHolder.selectedSku.getName();
                String prdId = requestParams.get("productId");
                String skuCodeStr = requestParams.get("sbomCode");
                // The selected SKU's name fills both accountId and userName of the app-index
                // entry, with a fixed nickname.
                AccountInfo info = new AccountInfo();
                info.accountId = title;
                info.userName = title;
                info.nickname = "appindex://honor";
                AppIndexHelper.endAction(info);
            }
            return;
        }
        UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SERVER_NO_DATA, 0);
    }

    /**
     * The server reports seconds. Example: server time "1000" gives 1,000,000 ms; with the device
     * clock at 999,000 ms the offset is +1000 ms, which is also copied to the buy bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerTimeResp resp) {
        boolean isForThisEntity = resp.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        if (resp.isSuccess() && !TextUtils.isEmpty(resp.getServerTime())) {
            serverTimeOffset = Long.parseLong(resp.getServerTime()) * 1000 - System.currentTimeMillis();
            if (bottomBar != null) bottomBar.serverTimeOffset = serverTimeOffset;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickView clickView) {

        if (clickView != null) {
            // 500ms内的重复点击不处理
            boolean isReject = false;
            // The debounce is checked before the origin check, so an event meant for another
            // activity still restarts the 500 ms window here.
            if (System.currentTimeMillis() - lastClickTime > 500) {
                lastClickTime = System.currentTimeMillis();
            } else {
                isReject = true;
            }
            if (!isReject) {
                boolean isForThisEntity = clickView.getFrom() == hashCode();
                if (!isForThisEntity) {
                    return;
                }
                String log = "clickView" + clickView;
                log = log == null ? "" : log;
                LogMaker.getInstance().logDebug("ProductDetailActivity", log);
                switch (clickView) {
                    // Buy and notify-me both disable the subscribe state and open the SKU popup
                    // over the root layout, not from a combo. Notify-me first needs a connection
                    // and shows a toast otherwise.
                    case BUY:
                        subscribeHelper.stateHolder.setEnabled(false);
                        skuPopupController.showAt(rootLayout, productDataHolder, false);
                        break;
                    case CART:
                        JumpActivityUtils.jump2Cart(this);
                        break;
                    case NOTIFY_ME:
                        if (!BaseUtils.isConnectionAvailable(getApplicationContext())) {
                            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                        } else {
                            subscribeHelper.stateHolder.setEnabled(false);
                            skuPopupController.showAt(rootLayout, productDataHolder, false);
                        }
                        break;
                    case HOME:
                        JumpActivityUtils.jump2HomeFragment(this, true, true);
                        new TabShowEventEntity(18).sendToTarget();//选择首页tab
                        break;
                    case CUSTOMER:
                        JumpActivityUtils.jump2CustomerLiveChatActivity(this);
                        break;
                    case CUSTOMIZED:
                        JumpActivityUtils.startActivityByUrl(this, clickView.getUrl());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fades the dim cover in or out. It becomes visible at once when shown but turns GONE only
     * when the dismiss animation ends, so the fade stays visible.
     */
    private void animateSkuPopup(int visibility) {
        if (View.VISIBLE == visibility) {
            coverView.setVisibility(View.VISIBLE);

            Animation showAnimation = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.prd_show_pop);
            coverView.startAnimation(showAnimation);

            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Animation dismissAnimation = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.prd_dismiss_pop);
            coverView.startAnimation(dismissAnimation);

            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.clearAnimation();
                    coverView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The request and result pair 1001/1002 finishes the activity, and the method still goes on to
     * the cart check below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean isFinish = (1001 == requestCode) && (1002 == resultCode);
        if (isFinish) {
            finish();
        }

        if (null == data) {
            return;
        }

        // A cart event is sent only when result data came back.
        if ((1 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            new CartEventEntity(1).sendToTarget();
        }
    }

    /**
     * Refreshes the buy bar from the selected SKU. When minSelectablePrice is Integer.MAX_VALUE or
     * -1 it delegates to updateButtonMode, which also applies the hasSkuLoaded visibility rule.
     * Otherwise it calls refreshLayout directly without touching visibility. A missing SKU or
     * empty button mode returns early; a non-numeric mode is logged.
     */
    public void isTranslucentOrFloating() {
        if (productDataHolder == null) {
            return;
        }

        BaseSkuInfo selectedSku = productDataHolder.selectedSku;

        if (null == selectedSku) {
            return;
        }

        String buttonMode = selectedSku.getButtonMode();

        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }

        int bundleIndex = productDataHolder.minSelectablePrice;
        int state = selectedSku.getInventory();
        String log = "bundleIndex=" + bundleIndex + ",inventory=" + state;
        log = log == null ? "" : log;
        LogMaker.getInstance().logDebug("ProductDetailActivity", log);

        if (Integer.MAX_VALUE == bundleIndex
                || -1 == bundleIndex) {
            updateButtonMode(productDataHolder);
            return;
        }

        try {
            int btnMode = Integer.parseInt(buttonMode);
            ProductDetailState productInfo = productDataHolder;

            if (bottomBar != null) {
                bottomBar.refreshLayout(btnMode, state, productInfo);
            }

        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("ProductDetailActivity", "NumberFormatException:");
        }
    }

    /**
     * From here until onResume, handlers that check isPaused drop their events, and onResume
     * reloads the data unless basic info had already loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (productContentFragment != null
                && productContentFragment.galleryHolder != null) {
            productContentFragment.galleryHolder.pauseAutoScroll();
        }
    }

    /**
     * Back is consumed step by step: an open SKU popup closes first, then an open coupon popup.
     * Then, with the slide overlay open or any page other than 0 selected, the view returns to
     * page 0 and scrolls to the top. Only after that does the activity leave.
     */
    @Override
    public void onBackPressed() {
        if (skuPopupController.popupWindow != null && skuPopupController.popupWindow.isShowing()) {
            if (skuPopupController.popupWindow != null) {
                skuPopupController.popupWindow.dismiss();
            }
            return;
        }
        if (couponPopup.popupWindow != null && couponPopup.popupWindow.isShowing()) {
            if (couponPopup.popupWindow != null) {
                couponPopup.popupWindow.dismiss();
            }
            return;
        }

        boolean scrollToTop = isContentOverlay || viewPager.getCurrentItem() != 0;
        if (scrollToTop) {
            viewPager.setCurrentItem(0, true);
            productContentFragment.scrollToTop();
            return;
        }

        super.onBackPressed();
        // When this is the task root, leaving also opens the home fragment so the app does not
        // close; otherwise the activity finishes.
        if (this.isTaskRoot()) {
            new TabShowEventEntity(18).sendToTarget();//选择首页tab
            JumpActivityUtils.jump2HomeFragment(this, true, true);
        } else {
            this.finish();
        }
    }

    /**
     * Reacts only to update notices with target 7, while not paused. Type 55 shows the optional
     * update dialog when a URL exists and the "isCheckAndDownload" preference (default true)
     * allows it, and type 62 shows the forced dialog. Types 56, 58 and 60 show a toast each; 91
     * and unknown types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        if (productDataHolder == null || isPaused) {
            return;
        }

        if (7 != updateInfo.obtainTarget()) {
            return;
        }

        int tag = updateInfo.obtainNotifyType();

        switch (tag) {
            case 55:
                String url = updateInfo.obtainDownLoadUrl();

                try {
                    if (SharedPerformanceManager.newInstance().getBoolean("isCheckAndDownload", true)) {
                        if (url != null) {
                            CommonService.showUpdataDialog(this, updateInfo.getVersionName(),
                                    updateInfo.getNotifyType(), updateInfo.obtainUpdateDescription(), url, true);
                        }
                    }
                } catch (Exception e) {
                    LogMaker.getInstance().logError("ProductDetailActivity", "Utils.showUpdataDialog is error");
                }

                break;
            case 56:
                ToastUtils.getInstance().showLongToast(this, R.string.get_version_failed);
                break;
            case 58:
                ToastUtils.getInstance().showLongToast(this, R.string.versionEqual);
                break;
            case 60:
                ToastUtils.getInstance().showLongToast(this, R.string.get_version_error);
                break;
            case 62:
                String downloadUrl = updateInfo.obtainDownLoadUrl();

                if (downloadUrl != null) {
                    try {
                        CommonService.showForceUpdateDialog(this, updateInfo.getVersionCode(),
                                updateInfo.getNotifyType(), updateInfo.obtainUpdateDescription(), downloadUrl);
                    } catch (Exception e) {
                        LogMaker.getInstance().logError("ProductDetailActivity", "Utils.showUpdataDialog is error");
                    }
                }
                break;
            case 91:
                break;
            default:
                break;
        }
    }

    /**
     * 判断返回的商品信息与当前请求参数是否一致
     */
    private boolean isSameRequest(ProductInfoBaseEntity entity) {
        // A product id match wins at once; otherwise the SKU code must match. When both params are
        // empty the answer is false. Example: params ("", "S1") accept an entity whose request SKU
        // code is S1, whatever its product id.
        String prdId = requestParams.get("productId");
        String skuCode = requestParams.get("sbomCode");

        boolean samePrdRequest = !TextUtils.isEmpty(prdId) && prdId.equals(entity.obtainRequestPrdId());
        if (samePrdRequest) {
            return true;
        }

        return !TextUtils.isEmpty(skuCode) && skuCode.equals(entity.obtainRequestSkuCode());
    }

    /**
     * Has no activity filter, so every registered product page shows the toast. Success adds the
     * success icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddResultToast addResultToast) {

        if (addResultToast.isSuccess()) {
            ToastUtils.getInstance().showImageToast(this, addResultToast.obtainToastTxt(), R.drawable.toast_success, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.getInstance().showImageToast(this, addResultToast.obtainToastTxt(), null, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 查询到货通知接口的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QueryInvRecoveryNoticeResp registerReturnEntity) {
        // Result code "200916" starts a login tagged "query_invrecovery_login", and the LoginEvent
        // handler repeats the query after a successful login.
        if (TextUtils.equals(registerReturnEntity.getResultCode(), "200916")) {
            LoginManager.getInstance().startLogin(this, "query_invrecovery_login");
            return;
        }
        if (TextUtils.equals(registerReturnEntity.getCode(), "0")
                && registerReturnEntity.isSuccess()) {
            // isSet代表有无绑定邮箱
            if (registerReturnEntity.isSet()) {
                // The SKU is recorded as subscribed and the popup's first button turns into a
                // disabled notify-me button (state 10).
                subscribeHelper.subscribedSkuCodes.add(productDataHolder.selectedSku.getSbomCode());

                skuPopupController.setButtonState(
                        skuPopupController.firstButton,
                        false,
                        R.string.notify_me,
                        10
                );

                ToastUtils.getInstance().showImageToast(this,
                        getResources().getString(R.string.notification_confirm_email_success),
                        R.drawable.toast_success,
                        0);
            } else {
                // Without a bound email the subscribe state is enabled again and the first button
                // asks the user to confirm an email (state 4).
                subscribeHelper.stateHolder.setEnabled(true);
                skuPopupController.setButtonState(
                        skuPopupController.firstButton,
                        true,
                        R.string.confirm_email,
                        4);
            }
        }
    }

    /**
     * Code "200916" starts a login tagged "SUBSCRIBE_INVRECOVERY_LOGIN", after which the email is
     * submitted again. On success the SKU is marked subscribed and the button disabled; the toast
     * depends on isSet. Any other answer shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeInvRecoveryNoticeResp registerRequestReturnEntity) {
        if (TextUtils.equals(registerRequestReturnEntity.getResultCode(), "200916")) {
            LoginManager.getInstance().startLogin(this, "SUBSCRIBE_INVRECOVERY_LOGIN");
            return;
        }
        if (TextUtils.equals(registerRequestReturnEntity.getCode(), "0")
                && registerRequestReturnEntity.isSuccess()) {
            subscribeHelper.subscribedSkuCodes.add(productDataHolder.selectedSku.getSbomCode());
            subscribeHelper.stateHolder.setEnabled(false);

            skuPopupController.setButtonState(
                    skuPopupController.firstButton,
                    false,
                    R.string.notify_me,
                    10
            );

            if (registerRequestReturnEntity.isSet()) {
                ToastUtils.getInstance().showImageToast(this,
                        getResources().getString(R.string.notification_confirm_email_success),
                        R.drawable.toast_success,
                        0);
            } else {
                ToastUtils.getInstance().showImageToast(this,
                        getResources().getString(R.string.confirm_email_success),
                        R.drawable.toast_success,
                        0);
            }
        } else {
            ToastUtils.getInstance().showImageToast(this,
                    getResources().getString(R.string.confirm_email_fail),
                    null,
                    0);
        }
    }

    /**
     * Acts only on logins started by the inventory-notice query, the notice subscription or the
     * coupon add. Code 4116 dismisses the progress dialog and repeats the interrupted action; code
     * 4098 only dismisses the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        String from = loginEvent.getFrom();
        if (!"query_invrecovery_login".equals(from)
                && !"SUBSCRIBE_INVRECOVERY_LOGIN".equals(from)
                && !"add_coupon_login".equals(from)) {
            return;
        }
        if (loginEvent.getEventCode() == 4116) {
            ProgressDialogUtil.dismissProgress();
            if ("query_invrecovery_login".equals(from)) {
                if (skuPopupController != null) {
                    RecoveryNoticeRequester.queryRecoveryNotice(CommonApplication.getApplication(), skuPopupController.skuState);
                }
            } else if ("SUBSCRIBE_INVRECOVERY_LOGIN".equals(from)) {
                if (skuPopupController != null) {
                    skuPopupController.submitEmail();
                }
            } else if ("add_coupon_login".equals(from) && productDataHolder != null) {
                String activityCode = couponActivityCode;
                String batchCode = couponBatchCode;
                BaseHttpManager.runTask(new AddCouponEventTask(this, activityCode, batchCode));
            }
        } else if (loginEvent.getEventCode() == 4098) {
            ProgressDialogUtil.dismissProgress();
        }
    }

    /**
     * Handles SKU detail for the current request when not paused. A failure shows a server or
     * network error and hides the buy bar. An answer whose first detail is not for app sale shows
     * the not-supported page. Otherwise the buy bar appears, the cart count is requested, the
     * first page is built if basic info loaded, and a view_item event is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdSkuDetailDispInfo skuDetailEntity) {
        if (isPaused || !isSameRequest(skuDetailEntity)) {
            return;
        }

        if (productDataHolder == null || !skuDetailEntity.isSuccess()) {
            boolean networkAvailable = BaseUtils.isConnectionAvailable(this);
            if (!networkAvailable) {
                // Only the offline case dispatches event 1, before the network error is shown.
                dispatchEvent(1);
            }
            if (networkAvailable) {
                UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_SERVER_ERROR, 0);
            } else {
                UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_NET_ERROR, 0);
            }
            bottomBar.buyBar.setVisibility(View.GONE);
            return;

        }

        // 详情页返回的支持设备,如果 supportAppForSale不支持 ,goto 默认页
        boolean supportFlag = true;
        // At this point the answer has already passed the pause, request and success checks, so
        // only the first detail's price info decides support. An empty list or missing price info
        // counts as supported.
        if (productDataHolder != null && !isPaused && isSameRequest(skuDetailEntity)
                && skuDetailEntity.isSuccess()) {
            List<SkuDetailDispInfo> list = skuDetailEntity.getDetailDispInfos();
            if (!BaseUtils.isListEmpty(list)) {
                SkuDetailDispInfo info = list.get(0);
                if (info.getSkuPriceInfo() != null
                        && !info.getSkuPriceInfo().isSupportAppForSale()) {
                    supportFlag = false;
                }
            }
        }

        if (!supportFlag) {
            UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_NOT_SUPPORT_ERROR, 0);
            return;
        }

        hasSkuLoaded = true;
        bottomBar.buyBar.setVisibility(View.VISIBLE);

        CartNumberManager.getInstance();
        CartNumberManager.requestShopCartNumber(getApplicationContext());

        // The first-page view is built only after basic info produced a selected SKU (loadState
        // 1). If basic info is still pending, only the product info update below runs.
        if (loadState == 1) {
            if (1 < productDataHolder.checkedFlags.length) {
                productDataHolder.checkedFlags[1] = true;
            }
            UIUtils.sendEmptyMsg(uiHandler, ProductConstants.ShowMsg.MSG_SHOW_ALL_LAYOUT, 0);
            LogMaker.getInstance().logInfo("ProductDetailActivity", "------------initView-------");
            updateButtonMode(getProductData());
            if (productContentFragment != null) {
                currentSku = getProductData().selectedSku;
                LogMaker.getInstance().logInfo("ProductDetailActivity", "initView initBasicInfo");
                // A SKU with a package list sets categoryId to the trimmed package attribute
                // label.
                if (!BaseUtils.isListEmpty(currentSku.getSbomPackageList())) {
                    productDataHolder.categoryId = getString(R.string.prd_attr_package).trim();
                }
                productContentFragment.updateSkuInfo(getProductData().selectedSku);
                // The screen name is the SKU name plus "+FirstPage"; a SKU named "Alpha" gives
                // "Alpha+FirstPage".
                String pageName = currentSku.getName() + "+FirstPage";
                EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                Bundle screenParams = new Bundle();
                screenParams.putString("screenName", pageName);
                tracker.logEvent("screenView", screenParams);
            }
        }

        if (productContentFragment != null) {
            productContentFragment.updateProductInfo(productDataHolder.selectedSku);
        }

        BaseSkuInfo skuInfo = productDataHolder.selectedSku;
        if (skuInfo == null) {
            LogMaker.getInstance().logError("ProductDetailActivity", "got selected sku info null");
            return;
        }
        ProductItem item = new ProductItem();
        item.sbomName = skuInfo.getName();
        item.productName = category;
        item.skuCode = skuInfo.getSbomCode();
        EcommerceTracker.Holder.getInstance();
        // The price mode text is parsed to an int and combined with the price and promotion price
        // into the reported price range.
        item.priceText = EcommerceTracker.formatPriceRange(
                Integer.parseInt(skuInfo.getPriceMode()), skuInfo.getPrice(), skuInfo.getPromPrice());
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle eventBundle = new Bundle();
        Bundle itemBundle = ReportUtils.product2Bundle(item, 3);
        eventBundle.putBundle("items", itemBundle);
        tracker.logEvent("view_item", eventBundle);
    }

    /**
     * Stores the related products in the shared state and passes their list to the content
     * fragment, for the current request only and not while paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelatedProduct relatedProduct) {
        if (productDataHolder == null || isPaused || !isSameRequest(relatedProduct)) {
            return;
        }
        productDataHolder.relatedProduct = relatedProduct;
        if (productContentFragment != null) {
            productContentFragment.updateRelatedCategory(relatedProduct.getRelatedProductList());
        }
    }

    /**
     * Opens the SKU popup for this activity with the subscribe state disabled. The event decides
     * whether the popup opens from a combo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductShowPopEvent productShowPopEvent) {
        boolean isForThisEntity = productShowPopEvent.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        boolean isFromCombo = productShowPopEvent.isFromCombo();
        subscribeHelper.stateHolder.setEnabled(false);
        skuPopupController.showAt(rootLayout, productDataHolder, isFromCombo);
    }

    /**
     * Matched by this activity's toString rather than its hashCode. On page 0, a SKU different
     * from the last one scrolls the content to the top. The combo list is then cleared and coupons
     * are queried for the new SKU.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuChange skuChange) {
        boolean isForThisEntity = skuChange.getfCode().equals(toString());
        if (!isForThisEntity) {
            return;
        }

        if (productContentFragment != null && viewPager != null && viewPager.getCurrentItem() == 0) {
            if (!getProductData().selectedSku.equals(currentSku)) {
                productContentFragment.scrollToTop();
            }
        }
        currentSku = getProductData().selectedSku;
        if (getProductData().combSkuList != null) {
            getProductData().combSkuList.clear();
        }

        String sbomCode = currentSku.getSbomCode();
        needAutoSbomSelect = false;
        selectedSbomCode = sbomCode;
        BaseHttpManager.runTask(new QueryCouponBySbomTask(this, selectedSbomCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickCartEvent clickCartEvent) {
        boolean isForThisEntity = clickCartEvent.getFatherCode().equals(toString());
        if (!isForThisEntity) {
            return;
        }
        // When the add-to-cart popup is dismissed, the cover fades out and the gallery resumes.
        // The SKU views are refreshed and overview type "3" and spec data requested when
        // checkedFlags is shorter than 4 or flag 3 is set.
        if (clickCartEvent.isDismissAddCart()) {
            String s = "----------------isNeedRefresh---" + (productDataHolder.checkedFlags.length <= 3 || productDataHolder.checkedFlags[3]);
            s = s == null ? "" : s;
            LogMaker.getInstance().logInfo("ProductDetailActivity", s);
            animateSkuPopup(View.GONE);
            initContainers();
            if (productDataHolder.checkedFlags.length <= 3 || productDataHolder.checkedFlags[3]) {

                LogMaker.getInstance().logInfo("ProductDetailActivity", "isNeedRefresh");
                if (productContentFragment != null) {
                    productContentFragment.updateSkuInfo(currentSku);
                }
                if (productDataHolder.selectedSku != null) {
                    BaseHttpManager.runTask(new PrdOverviewTask(this, productDataHolder.selectedSku.getSbomCode(), "3"));

                    BaseHttpManager.runTask(new SkuSpecificRequest(this, productDataHolder.selectedSku.getSbomCode()));
                }
            }
            return;
        }
        // When the SKU view is shown, the cover fades in and gallery auto-scroll pauses while the
        // popup is up.
        if (clickCartEvent.isShowSkuInfoView()) {
            animateSkuPopup(View.VISIBLE);
            if (productContentFragment != null
                    && productContentFragment.galleryHolder != null) {
                productContentFragment.galleryHolder.pauseAutoScroll();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartEntity) {
        if (bottomBar != null) {
            bottomBar.updateCartNum(shopCartEntity);
        }
    }

    /**
     * The shared cart count is changed and listeners notified only when the number differs. The
     * buy bar is updated with the posted number either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartNumberPostEntity numberPostEntity) {
        CartNumberManager manager = CartNumberManager.getInstance();
        int num = numberPostEntity.getNum();
        if (num != manager.shopCartNumber) {
            manager.shopCartNumber = num;
            manager.notifyNumChange();
        }
        ShopCartNumEventEntity event = new ShopCartNumEventEntity(numberPostEntity.getNum());
        if (bottomBar != null) {
            bottomBar.updateCartNum(event);
        }
    }

    /**
     * If the coupon holder is not built yet, the answer is parked on the content fragment with its
     * pending flag set, for the fragment to show later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCouponBySbomResp resp) {
        boolean isForThisEntity = resp.getActivityHashcode() == hashCode();
        if (!isForThisEntity) {
            return;
        }
        if (productContentFragment.couponHolder != null) {
            productContentFragment.couponHolder.showCoupons(resp);
        } else {
            productContentFragment.pendingRefresh = true;
            productContentFragment.pendingCouponResp = resp;
        }
    }

    /**
     * Shows the network error inside the exception area. Unlike the server error it leaves
     * allLayout untouched.
     */
    private void showNetworkError() {
        exceptionLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Has no activity or request filter, so any consultation answer is passed to the content
     * fragment with this page's product id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryConsultationResp resp) {
        productContentFragment.onConsultationResponseReceived(resp, requestParams.get("productId"));
    }

    /**
     * Maps the content's vertical scroll to header alpha. Example with tabTopOffset 3 and
     * scrollThreshold 468: a scroll of 237 gives (237 - 3) / 468 = 0.5, and from 468 on the alpha
     * is 1. Any alpha above 0 switches to the solid style. Scrolls are ignored while the overview
     * title shows, so the slide overlay keeps its header.
     */
    private final class ScrollListener implements BasicEvalFragment.ScrollListener {
        @Override
        public void onScrolled(int distanceY) {
            boolean isShown = overviewTitle.getVisibility() == View.VISIBLE;
            if (isShown) {
                return;
            }
            String displayString = "tabTop:" + tabTopOffset + " scrollY:" + distanceY;
            displayString = displayString == null ? "" : displayString;
            LogMaker.getInstance().logDebug("ProductDetailActivity", displayString);
            float alpha;
            if (distanceY < tabTopOffset) {
                alpha = 0f;
            } else {
                if (distanceY < scrollThreshold) {
                    alpha = (float) (distanceY - tabTopOffset) / scrollThreshold;
                } else {
                    alpha = 1f;
                }
            }

            if (alpha > 0) {
                setTopBarSolid();
            } else {
                resetTopBarStyle();
            }
            headerAlpha = alpha;
            tabLayout.setAlpha(alpha);
            topView.setAlpha(alpha);
            divideLine.setAlpha(alpha);
        }
    }

    /**
     * While the content slides open, the pager cannot swipe, the tabs hide behind an opaque top
     * view with the overview title, and gallery scrolling pauses. Closing undoes all of this and
     * restores the header alpha last set by scrolling.
     */
    private final class ContentVisibilityListener implements BasicEvalFragment.SlideStateListener {
        @Override
        public void onSlideOpened() {
            LogMaker.getInstance().logDebug("ProductDetailActivity", "got show=====");
            isContentOverlay = true;
            progressBar.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
            tabLayout.setVisibility(View.GONE);
            topView.setAlpha(1f);
            overviewTitle.setVisibility(View.VISIBLE);
            if (productContentFragment != null
                    && productContentFragment.galleryHolder != null) {
                productContentFragment.galleryHolder.pauseAutoScroll();
            }
        }

        @Override
        public void onSlideClosed() {
            LogMaker.getInstance().logDebug("ProductDetailActivity", "got hide=====");
            isContentOverlay = false;
            viewPager.setNoScroll(false);
            overviewTitle.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            topView.setAlpha(headerAlpha);
            initContainers();
        }
    }

    /**
     * Pages 1 to 3 log their screen, clear isOverviewPage, make the header fully opaque and pause
     * the gallery; page 3 also handles the first-visit event and the review reload flag. Page 0
     * restores the scroll-based alpha and resumes the gallery. The spinner is hidden on every page
     * change.
     */
    private final class PagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            progressBar.setVisibility(View.GONE);
            switch (position) {
                case 3: {
                    EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", "ProductReviewPage");
                    tracker.logEvent("screenView", bundle);
                    if (isFirstReviewVisit) {
                        EcommerceTracker customerTracker = EcommerceTracker.Holder.getInstance();
                        Bundle customerBundle = new Bundle();
                        customerBundle.putString("screenName", "ProductReviews-CustomerPage");
                        customerTracker.logEvent("screenView", customerBundle);
                        isFirstReviewVisit = false;
                    }
                    if (showMyReviews) {
                        evaluationFragment.reloadRequested = true;
                    }
                    isOverviewPage = false;
                    // The style choice depends on the pager's current item and headerAlpha. The
                    // alpha is then forced to 1 whatever style was chosen.
                    if (viewPager != null && viewPager.getCurrentItem() == 0 && headerAlpha == 0f) {
                        resetTopBarStyle();
                    } else {
                        setTopBarSolid();
                    }
                    tabLayout.setAlpha(1f);
                    topView.setAlpha(1f);
                    divideLine.setAlpha(1f);
                    if (productContentFragment != null) {
                        if (productContentFragment.galleryHolder != null) {
                            productContentFragment.galleryHolder.pauseAutoScroll();
                        }
                    }
                    break;
                }
                case 2: {
                    EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", "ProductSPECSPage");
                    tracker.logEvent("screenView", bundle);
                    isOverviewPage = false;
                    if (viewPager != null && viewPager.getCurrentItem() == 0 && headerAlpha == 0f) {
                        resetTopBarStyle();
                    } else {
                        setTopBarSolid();
                    }
                    tabLayout.setAlpha(1f);
                    topView.setAlpha(1f);
                    divideLine.setAlpha(1f);
                    if (productContentFragment != null) {
                        if (productContentFragment.galleryHolder != null) {
                            productContentFragment.galleryHolder.pauseAutoScroll();
                        }
                    }
                    break;
                }
                case 1: {
                    EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", "ProductOverviewPage");
                    tracker.logEvent("screenView", bundle);
                    isOverviewPage = false;
                    if (viewPager != null && viewPager.getCurrentItem() == 0 && headerAlpha == 0f) {
                        resetTopBarStyle();
                    } else {
                        setTopBarSolid();
                    }
                    tabLayout.setAlpha(1f);
                    topView.setAlpha(1f);
                    divideLine.setAlpha(1f);
                    if (productContentFragment != null) {
                        if (productContentFragment.galleryHolder != null) {
                            productContentFragment.galleryHolder.pauseAutoScroll();
                        }
                    }
                    break;
                }
                // Page 0 puts back the alpha from the last scroll instead of forcing it opaque, so
                // the header looks as it did before leaving the page.
                case 0:
                    isOverviewPage = true;
                    if (viewPager != null && viewPager.getCurrentItem() == 0 && headerAlpha == 0f) {
                        resetTopBarStyle();
                    } else {
                        setTopBarSolid();
                    }
                    tabLayout.setAlpha(headerAlpha);
                    topView.setAlpha(headerAlpha);
                    divideLine.setAlpha(headerAlpha);
                    initContainers();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
