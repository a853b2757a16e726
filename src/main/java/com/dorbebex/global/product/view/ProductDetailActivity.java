/*
 * Shows one product's detail screen: it reads the product id and sku code from the launch intent,
 * builds a four-page ViewPager, starts background queries through TaskExecutor and ProductApi, and
 * then takes their results back as EventBus events on the main thread. Most handlers drop events
 * whose hash code differs from this activity's, or whose requested product id or sku code differs
 * from the values in params, so responses meant for another open detail page are ignored. A
 * SkuState object holds the selected sku and the basic info, and it is shared with the basic
 * fragment, the ActionSheet and the bottom bar. Switches between progress, error, off-shelf and
 * content views go through MessageHandler messages, and onDestroy detaches the listeners, popups,
 * timers and fragment callbacks that onCreate set up.
 */
package com.dorbebex.global.product.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.bean.CartNumberPostEntity;
import com.android.vmalldata.bean.CouponCodeData;
import com.android.vmalldata.bean.LoginEvent;
import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.bean.UpdateMsgStatusResp;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.cart.entities.CartEventEntity;
import com.dorbebex.global.common.entities.TabShowEventEntity;
import com.dorbebex.global.common.entities.Template;
import com.dorbebex.global.common.entities.UpdateInfo;
import com.dorbebex.global.common.view.JallevioViewPager;
import com.dorbebex.global.exploration.view.MagicIndicator;
import com.dorbebex.global.exploration.view.TabView;
import com.dorbebex.global.firebase.manager.FireBaseManager;
import com.dorbebex.global.product.ProductConstants;
import com.dorbebex.global.product.entities.AddCouponEvent;
import com.dorbebex.global.product.entities.AddCouponResp;
import com.dorbebex.global.product.entities.BaseSkuInfo;
import com.dorbebex.global.product.entities.ClickCartEvent;
import com.dorbebex.global.product.entities.ClickView;
import com.dorbebex.global.product.entities.CommentData;
import com.dorbebex.global.product.entities.CommentDataEntity;
import com.dorbebex.global.product.entities.CommentsEntity;
import com.dorbebex.global.product.entities.ConsultationInfo;
import com.dorbebex.global.product.entities.CountTimerFinishEvent;
import com.dorbebex.global.product.entities.DisplaySkuAttr;
import com.dorbebex.global.product.entities.ImagesEntity;
import com.dorbebex.global.product.entities.PrdInventory;
import com.dorbebex.global.product.entities.PrdSkuDetailDispInfo;
import com.dorbebex.global.product.entities.ProductBasicInfoEntity;
import com.dorbebex.global.product.entities.ProductInfoBaseEntity;
import com.dorbebex.global.product.entities.ProductShowPopEvent;
import com.dorbebex.global.product.entities.ProductTabSelectEventEntity;
import com.dorbebex.global.product.entities.QueryConsultationResp;
import com.dorbebex.global.product.entities.QueryCouponBySbomResp;
import com.dorbebex.global.product.entities.QueryInvRecoveryNoticeResp;
import com.dorbebex.global.product.entities.QuerySbomDepositActivityResp;
import com.dorbebex.global.product.entities.RefreshCouponListEvent;
import com.dorbebex.global.product.entities.RelatedProduct;
import com.dorbebex.global.product.entities.ServerTimeResp;
import com.dorbebex.global.product.entities.ShowCouponPopupWindowEvent;
import com.dorbebex.global.product.entities.SimpleGbomAttr;
import com.dorbebex.global.product.entities.SkuChange;
import com.dorbebex.global.product.entities.SkuDetailDispInfo;
import com.dorbebex.global.product.entities.SkuInfo;
import com.dorbebex.global.product.entities.SubscribeInvRecoveryNoticeResp;
import com.dorbebex.global.utils.common.LiveActivityManager;
import com.dorbebex.global.utils.common.Utils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.PackageUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.ActionSheet;
import o.AddCouponTask;
import o.AppContext;
import o.AppIndexItem;
import o.AppIndexer;
import o.CartActivity;
import o.ConsultationHolder;
import o.CountTimerListener;
import o.CouponAdapter;
import o.CouponPopup;
import o.CustomerServiceActivity;
import org.greenrobot.eventbus.EventBus;
import o.FeedbackActivity;
import o.LoginHelper;
import o.LoginRedirectHelper;
import app.core.LogMaker;
import o.MessageListActivity;
import o.NotifyManager;
import o.PreferenceStore;
import o.ProductApi;
import o.ProductBasicFragment;
import o.ProductBottomBar;
import o.ProductDetailFragment;
import o.ProductDialogBuilder;
import o.ProductPagerAdapter;
import o.ProductReviewFragment;
import o.ProductSpecFragment;
import o.ProductTabFragment;
import o.QaHolder;
import o.QueryBasicInfoTask;
import o.QueryBuyNumTask;
import o.QueryDepositTask;
import o.QueryDisplaySkuTask;
import o.QueryInventoryTask;
import o.QueryMsgStatusTask;
import o.QueryRelatedTask;
import o.QueryServerTimeTask;
import o.QueryTemplateTask;
import o.SafeBundle;
import o.SkuState;
import org.greenrobot.eventbus.Subscribe;
import o.TaskExecutor;
import o.UpdateSbomStatusTask;
import o.UpdateUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商详主页面
 */
@Route(path = "/page/productdetail")
@ContentView(R.layout.productdetails_layout)
public class ProductDetailActivity extends BaseFragmentActivity
    implements View.OnClickListener, CountTimerListener {
    /**
     * Prefix used in onCreate to look up a style resource; when the lookup finds nothing, the
     * activity falls back to its own NoBackgroundAndTitleMain theme.
     */
    private static final String RESOURCE_TAG_ANDROIDHWEXT = "androidhwext";

    private static final String TAG = "ProductDetailActivity";

    @ViewInject(R.id.progress_bar)
    protected ProgressBar progressBar = null;

    @ViewInject(R.id.back_btn_layout)
    private RelativeLayout backBtnLayout;

    @ViewInject(R.id.right_btn_layout)
    private RelativeLayout rightBtnLayout;

    @ViewInject(R.id.back_button)
    private ImageView backButton;

    @ViewInject(R.id.right_button)
    private ImageView rightButton;

    @ViewInject(R.id.prd_not_support_img)
    private ImageView notSupportImg;

    @ViewInject(R.id.refresh)
    protected TextView refreshText;

    @ViewInject(R.id.tabview)
    private TabView tabView;

    @ViewInject(R.id.top_view)
    private View topView;

    @ViewInject(R.id.divide_line)
    private View divideLine;

    @ViewInject(R.id.not_support_layout)
    protected RelativeLayout notSupportLayout;

    @ViewInject(R.id.prd_not_support_msg)
    private TextView notSupportMsg;

    private View coverView;

    private NotifyManager notifyManager;

    @ViewInject(R.id.exception_layout)
    protected LinearLayout exceptionLayout;

    private ActionSheet buttonController;

    @ViewInject(R.id.honor_channel_network_error)
    protected RelativeLayout networkErrorLayout;

    /**
     * Set only when the page was opened from a VCode; getSkuState copies it into
     * SkuState.initialSkuCode when it first creates the state.
     */
    public String skuCode;

    /**
     * Read from the intent extras in onCreate, either as the string "true" or as a boolean extra,
     * and copied into SkuState.fromVCode.
     */
    public boolean isFromVCode;

    /**
     * Drop-down menu with the home, message and feedback buttons, anchored below rightButton;
     * dispatchTouchEvent closes it on any finger move or lift.
     */
    PopupWindow morePopup;

    @ViewInject(R.id.tv_overview_title)
    private TextView overviewTitle;

    private CouponPopup couponPopup;

    @ViewInject(R.id.honor_channel_server_error)
    protected RelativeLayout serverErrorLayout;

    /**
     * Sku code most recently passed to QueryBasicInfoTask, updated on load, on sku change, on a
     * coupon being added and on the first default-sku fetch.
     */
    private String sbomCode;

    private ImageView messageRedDot;

    @ViewInject(R.id.prd_viewpager)
    private JallevioViewPager viewPager;

    /**
     * The order here must match the four tab titles built in onCreate, because PageChangeListener
     * reads positions 0 to 3 as basic, details, parameters and reviews.
     */
    private List<ProductTabFragment> fragments = new ArrayList<>();

    private ProductPagerAdapter adapter;

    /**
     * Created lazily by getSkuState, which onCreate already calls while building the ActionSheet,
     * so later event handlers work on that same instance.
     */
    public SkuState skuState;

    /**
     * Bottom buy bar; hidden at creation and shown only once sku display info has arrived and the
     * sku can be sold in the app.
     */
    private ProductBottomBar bottomBar;

    /**
     * Batch and activity codes of the last AddCouponEvent, kept so the coupon request can be sent
     * again after the login that a 9206 response triggers.
     */
    private String batchCode;

    private String activityCode;

    /**
     * 加载状态：0 表示未加载完成，1 表示加载成功，2 表示加载失败
     */
    private int loadState = 0;

    /**
     * Index of the selected ViewPager page, written in onPageSelected; refreshBasicFragment
     * restarts the header animation only while it is 0.
     */
    private int currentTag = 0;

    /**
     * Time of the last accepted ClickView event, used by isRepeatClick for its 500 ms debounce.
     */
    private long lastClickTime = 0;

    /**
     * True between onPause and the next onResume; many handlers ignore events while it is set, and
     * onResume uses it to skip reloading data that already loaded.
     */
    private boolean isPaused = false;

    /**
     * Holds the keys "productId" and "sbomCode" once onCreate has read non-empty extras, with a
     * missing extra stored as an empty string; the loaders and isSameProduct read these keys.
     */
    public HashMap<String, String> params = new HashMap<>();

    /**
     * Coupons shown in couponPopup; RefreshCouponListEvent clears or replaces it, and its contents
     * are copied into the popup's adapter.
     */
    private List<CouponCodeData> couponList = new ArrayList<>();

    /**
     * True from VisibilityListener.onShow until onHide; while set, loadProductData does not show
     * the progress bar and the back key returns to the first tab.
     */
    private boolean isFullscreenShown = false;

    /**
     * True while page 0 is selected; loadProductData shows the full-screen progress state only on
     * that page.
     */
    private boolean isOnFirstPage = true;

    /**
     * The product id is appended to this prefix to form the template key, both when
     * QueryTemplateTask is started and when its Template result is read.
     */
    private String templateKeyPrefix = "apk_pdp_hms_confirm_text_";

    /**
     * 1 while the message menu should show its red dot, set from UpdateMsgStatusResp.
     */
    private int unreadMsg = 0;

    /**
     * Starts true and is only ever set to false, so the ProductBasicInfoEntity handler requests
     * the default sku's basic info at most once per activity.
     */
    private boolean needFetchSbom = true;

    @ViewInject(R.id.root_layout)
    private View rootLayout;

    @ViewInject(R.id.prd_all_layout)
    private FrameLayout allLayout;

    boolean isLoading = false;

    private Handler handler;

    /**
     * Last top-bar alpha, from 0 to 1, computed by TabScrollListener; it is applied again when
     * page 0 is reselected or the full-screen view closes.
     */
    private float alphaRatio;

    private ProductDetailFragment fragment2;

    private ProductSpecFragment fragment3;

    private ProductReviewFragment fragment4;

    private TabScrollListener scrollListener = new TabScrollListener();

    private VisibilityListener visibilityListener = new VisibilityListener();

    public ProductBasicFragment basicFragment;

    private PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Scroll distance over which the top bar fades in; for example, a 1080 px wide screen at
     * density 3 gives (1080 - 144) / 2 = 468 px.
     */
    private int scrollRange =
        (DensityUtil.getScreenWidth() - DensityUtil.dip2px(48)) / 2;

    /**
     * Scroll offset below which the top bar stays fully transparent, 1 dp converted to pixels.
     */
    private int tabTop = DensityUtil.dip2px(1);

    /**
     * Set when sku display info succeeds and the sku can be sold; refreshButtonMode makes the
     * bottom bar visible only after this.
     */
    private boolean isSkuReady = false;

    /**
     * Server time minus device time in milliseconds, computed from ServerTimeResp and passed to
     * the bottom bar.
     */
    public long timeOffset = 0;

    /**
     * Purchase notice dialog currently held, closed by dismissNoticeDialog and in onDestroy.
     */
    Dialog dialog;

    /**
     * Sku last shown on the basic page; SkuChange compares the new selection against it to decide
     * whether to scroll back to the top.
     */
    private SkuInfo skuInfo;

    @Override
    public final void onCountTimerFinish(int type) {
        // Forwards the finished timer's type as a CountTimerFinishEvent so that any EventBus
        // subscriber can react to the countdown ending.
        CountTimerFinishEvent event = new CountTimerFinishEvent();
        event.setType(type);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        // Injection must run before anything below touches an @ViewInject field such as tabView,
        // viewPager or backBtnLayout.
        x.view().inject(this);
        // Registration happens this early so that a sticky UpdateMsgStatusResp can be delivered,
        // although messageRedDot is still null until the more menu is inflated further down.
        EventBus.getDefault().register(this);
        handler = new MessageHandler(this);
        Bundle bundle = (new SafeIntent(getIntent())).getExtras();
        if (bundle != null) {
            try {
                SafeBundle safeBundle = new SafeBundle(bundle);
                String prdId = safeBundle.getString("prdId");
                String sbomId = safeBundle.getString("skuCode");
                String isFromVCodeStr = safeBundle.getString("isFromVCode");
                // A string extra takes precedence; only when it is absent is the boolean extra
                // read, so "true" and a true boolean both enable VCode mode.
                if (isFromVCodeStr == null) {
                    isFromVCode = safeBundle.getBoolean("isFromVCode");
                } else {
                    isFromVCode = "true".equals(isFromVCodeStr);
                }
                if (isFromVCode) {
                    this.skuCode = sbomId;
                }
                // Absent ids are stored as empty strings so later TextUtils.isEmpty checks treat
                // them the same as missing.
                params.put("productId", prdId == null ? "" : prdId);
                params.put("sbomCode", sbomId == null ? "" : sbomId);
            } catch (Exception e) {
                // Any failure while reading the extras is only logged, which can leave params
                // without either key.
                LogMaker.getInstance().logError(TAG, "SuperFuzz");
            }
        }
        mActionBar = getActionBar();
        if (null != mActionBar) {
            mActionBar.hide();
        }
        // getIdentifier returns 0 when the style cannot be found, and in that case the app's own
        // theme is applied.
        if (0 == getResources().getIdentifier(RESOURCE_TAG_ANDROIDHWEXT + ":style/Theme.Emui", null, null)) {
            setTheme(R.style.NoBackgroundAndTitleMain);
        }
        // Tab titles in the same order as the fragments list: product, details, parameters,
        // evaluations.
        String[] str = new String[4];
        str[0] = getResources().getString(R.string.product);
        str[1] = getResources().getString(R.string.details);
        str[2] = getResources().getString(R.string.product_parameters);
        str[3] = getResources().getString(R.string.product_evaluations);
        tabView.init(this, Arrays.asList(str), viewPager);
        // Marks the first tab as selected in the indicator, since the pager starts on page 0.
        if (tabView.tabTitles.size() > 0) {
            MagicIndicator indicator = tabView.magicIndicator;
            if (indicator.navigator != null) {
                indicator.navigator.onPageSelected(0);
            }
        }
        coverView = findViewById(R.id.view_cover);
        basicFragment = new ProductBasicFragment();
        fragment2 = new ProductDetailFragment();
        fragment3 = new ProductSpecFragment();
        fragment4 = new ProductReviewFragment();
        fragments.add(basicFragment);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        adapter = new ProductPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Keeping as many offscreen pages as there are fragments keeps all four pages alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Links the basic page's scrolling and full-screen view changes back to the top bar
        // handling in TabScrollListener and VisibilityListener.
        basicFragment.scrollCallback = scrollListener;
        basicFragment.visibilityCallback = visibilityListener;
        // getSkuState creates the shared SkuState here; because basicFragment already exists, it
        // is attached to the fragment as well.
        buttonController = new ActionSheet(this, getSkuState(), coverView);
        notifyManager = new NotifyManager(buttonController);
        couponPopup = new CouponPopup(this, couponList, coverView);
        View morePopupView = View.inflate(this, R.layout.popup_product_detail_more, null);
        morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setOutsideTouchable(false);
        morePopup.setFocusable(false);
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        View btnHome = morePopupView.findViewById(R.id.btn_home);
        View btnMessage = morePopupView.findViewById(R.id.btn_message);
        View btnFeedBack = morePopupView.findViewById(R.id.btn_feedback);
        messageRedDot = (ImageView) morePopupView.findViewById(R.id.v_message_red);
        // Reflects unreadMsg at creation; later UpdateMsgStatusResp events toggle the dot
        // directly.
        if (unreadMsg == 0) {
            messageRedDot.setVisibility(View.GONE);
        } else {
            messageRedDot.setVisibility(View.VISIBLE);
        }
        btnHome.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        LiveActivityManager.getInstance().addPrdActivity(this);
        FireBaseManager.getInstance().logScreenView("ProductDetailActivity");
        backBtnLayout.setOnClickListener(this);
        // The menu opens on finger lift, and returning true consumes every touch on this layout.
        rightBtnLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showMorePopup();
                }
                return true;
            }
        });
        // The bar stays hidden until PrdSkuDetailDispInfo confirms the sku is sellable.
        bottomBar = new ProductBottomBar(this, rootLayout, this);
        bottomBar.rootView.setVisibility(View.GONE);
        // Message status and purchase-notice template are queried once per creation, not on each
        // resume.
        TaskExecutor.execute(new QueryMsgStatusTask(this));
        TaskExecutor.execute(new QueryTemplateTask(this, templateKeyPrefix + params.get("productId")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the header animation, which onPause stopped, when page 0 is showing.
        refreshBasicFragment();
        // On a return from pause the data is reloaded only if the last load did not succeed; the
        // first resume after onCreate always loads.
        if (isPaused) {
            isPaused = false;
            if (isSkuLoaded()) {
                return;
            }
        }
        loadProductData();
    }

    /**
     * 手指抬起或移动时关闭更多菜单
     *
     * @param event MotionEvent 触摸事件
     * @return boolean 事件分发结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (morePopup != null && morePopup.isShowing()) {
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
            }
        }
        // The touch is still passed on, so closing the menu does not swallow the gesture.
        return super.dispatchTouchEvent(event);
    }

    private boolean isSkuLoaded() {
        // loadState becomes 1 only in the ProductBasicInfoEntity handler, once a selected sku has
        // been resolved.
        return loadState == 1;
    }

    /**
     * 刷新购买按钮状态
     */
    private void refreshButtonMode(SkuState skuState) {
        LogMaker.getInstance().logInfo("ProductDetailActivity", "freshButtonModeLayout");
        // The bar is made visible only after isSkuReady, so button refreshes that come earlier
        // never reveal an empty bar.
        if (isSkuReady) {
            bottomBar.rootView.setVisibility(View.VISIBLE);
        }
        BaseSkuInfo skuDetailInfo = skuState.selectedSku;
        if (skuDetailInfo == null) {
            return;
        }
        int inventory = skuDetailInfo.getInventory();
        if (isSkuReady) {
            bottomBar.rootView.setVisibility(View.VISIBLE);
        }
        String buttonMode = skuDetailInfo.getButtonMode();
        // With no mode from the server the buttons keep their current state.
        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }
        // A non-numeric mode is logged and the buttons are left unchanged.
        try {
            bottomBar.updateButtons(Integer.parseInt(buttonMode), inventory, skuState);
        } catch (NumberFormatException ex) {
            LogMaker.getInstance().logError(TAG, "NumberFormatException:");
        }
    }

    private void refreshBasicFragment() {
        // The header animator runs only on the first tab; onPause and the other pages stop it, and
        // this restarts it.
        if (null == basicFragment || null == basicFragment.headerAnimator) {
            return;
        }
        if (currentTag == 0) {
            basicFragment.headerAnimator.start();
        }
    }

    public final SkuState getSkuState() {
        // The state is built once, taking the VCode flag and initial sku code at that moment;
        // later changes to those fields do not reach it.
        if (null == skuState) {
            skuState = new SkuState();
            skuState.fromVCode = isFromVCode;
            skuState.initialSkuCode = skuCode;
            if (null != basicFragment) {
                basicFragment.skuState = skuState;
            }
        }
        return skuState;
    }

    private void loadProductData() {
        // The full-screen progress state replaces the content only on the first page and outside
        // the full-screen view, so a reload elsewhere keeps the current view.
        if (isOnFirstPage && !isFullscreenShown) {
            progressBar.setVisibility(View.VISIBLE);
            exceptionLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.INVISIBLE);
        }

        // Offline, no request is sent and loadState keeps its previous value; the exception
        // layout's refresh text calls back into this method.
        if (!BaseUtils.isConnectionAvailable(this)) {
            showNetworkError();
            return;
        }
        // Reset to "not loaded" until the ProductBasicInfoEntity reply sets 1 or 2.
        loadState = 0;
        ProductApi.requestSbomDetail(params.get("productId"), params.get("sbomCode"));
        // When the sku code is already known, its basic info is queried now, and needFetchSbom is
        // cleared so that the basic info handler does not fetch it again.
        if (!TextUtils.isEmpty(params.get("sbomCode"))) {
            sbomCode = params.get("sbomCode");
            needFetchSbom = false;
            TaskExecutor.execute(new QueryBasicInfoTask(this, sbomCode));
        }
        loadReviews();
        TaskExecutor.execute(new QueryServerTimeTask(this));
        ProductApi.requestProductDetail(this, "1", params.get("productId"), true);
    }

    /**
     * 更新消息状态响应
     *
     * @param resp 更新消息状态响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateMsgStatusResp resp) {
        // Events that arrive before the more menu exists only skip the dot; unreadMsg is then left
        // unchanged.
        if (messageRedDot != null) {
            if (resp.getHasUnreadMsg() == 1) {
                messageRedDot.setVisibility(View.VISIBLE);
                unreadMsg = 1;
            } else {
                unreadMsg = 0;
                messageRedDot.setVisibility(View.GONE);
            }
        }
    }

    private void loadReviews() {
        String spuId = params.get("productId");
        // Without a product id no review request is sent and the review block keeps its current
        // state.
        if (TextUtils.isEmpty(spuId)) {
            return;
        }
        LogMaker.getInstance().logDebug(TAG, "[loadData] queryRemarkEvaluate");
        // Asks for the first page of up to 20 reviews, tagged with this activity's hash code so
        // the reply can be matched in the CommentDataEntity handler.
        ArrayMap<String, String> headers = URLUtils.initRequestParams();
        headers.put("pid", spuId);
        headers.put("type", "0");
        headers.put("currentFlag", "1");
        headers.put("pageNum", "1");
        headers.put("pageSize", "20");
        headers.put("extraType", "0");
        ProductApi.requestEvaluates(hashCode(), headers, 0, false, true);
    }

    /**
     * 商详评价列表数据刷新
     *
     * @param result 评价列表数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentDataEntity result) {
        // The holder is created by the basic fragment, and replies that arrive before it exists
        // are dropped.
        if (null == basicFragment || null == basicFragment.qaHolder) {
            return;
        }
        QaHolder qaHolder = basicFragment.qaHolder;
        if (!result.isUsedInProduct()) {
            return;
        }
        if (qaHolder.context == null) {
            return;
        }
        // Only replies whose hash code equals the holder context's hash code are applied.
        if (result.getActivityHashcode() == qaHolder.context.hashCode()) {
            if (result.isSuccess()) {
                LayoutInflater inflater = LayoutInflater.from(qaHolder.context);
                CommentData data = result.getData();
                List<CommentsEntity> list = data.getComments();
                // With no reviews the block is hidden and the listener is told there is no data.
                if (BaseUtils.isListEmpty(list)) {
                    qaHolder.commentLayout.setVisibility(View.GONE);
                    if (qaHolder.hasDataListener != null) {
                        qaHolder.hasDataListener.onResult(false);
                    }
                    return;
                }
                if (qaHolder.hasDataListener != null) {
                    qaHolder.hasDataListener.onResult(true);
                }
                qaHolder.commentLayout.setVisibility(View.VISIBLE);
                // Picks the highest-scoring review, and ties keep the earlier one because the
                // comparison is strict; scores 3, 5, 5 select index 1.
                CommentsEntity bst = null;
                long maxscore = 0;
                for (int i = 0; i < list.size(); i++) {
                    CommentsEntity comment = list.get(i);
                    if (bst == null || comment.getScore() > maxscore) {
                        bst = comment;
                        maxscore = bst.getScore();
                    }
                }
                qaHolder.countText.setText("(" + data.getCount() + ")");
                qaHolder.authorText.setText(String.format(qaHolder.context.getResources().getString(R.string.product_detail_reviews_author_new),
                        bst.getUserName(), CommonUtils.getCustomizedTimeText(qaHolder.context, bst.getCreationTime())));
                qaHolder.ratingBar.setStar(bst.getScore());
                qaHolder.averageText.setText(String.format(qaHolder.context.getResources().getString(R.string.product_detail_reviews_average_score),
                        String.valueOf(data.getAverageScore())));
                qaHolder.contentText.setText(bst.getContent());
                // Type 0 reviews get the badge and their images; reviews of any other type show
                // neither.
                if (bst.getType() == 0) {
                    qaHolder.verifiedBadge.setVisibility(View.VISIBLE);
                } else {
                    qaHolder.verifiedBadge.setVisibility(View.GONE);
                }

                // 设置图片
                qaHolder.imageContainer.removeAllViews();
                List<ImagesEntity> images = bst.getImages();
                // Each small image is inflated into its own view, and its position i is given to
                // the load and click handlers so the viewer opens at the tapped picture.
                if (!BaseUtils.isListEmpty(images) && bst.getType() == 0) {
                    for (int i = 0; i < images.size(); i++) {
                        String url = images.get(i).getSmall();
                        View view = inflater.inflate(R.layout.layout_evaluation_four_images, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.comment_image_iv);
                        ImageUtils.bindImage(imageView, url, null, qaHolder.new ImageLoadCallback(imageView, i));
                        imageView.setOnClickListener(qaHolder.new ImageClickListener(i, images));
                        qaHolder.imageContainer.addView(view);
                    }
                }

                List<Reply> replies = bst.getReplies();
                // Only the first reply is shown; with no replies the reply layout keeps whatever
                // visibility it had.
                if (!BaseUtils.isListEmpty(replies)) {
                    qaHolder.replyLayout.setVisibility(View.VISIBLE);
                    Reply reply = replies.get(0);
                    qaHolder.replyerText.setText(reply.getReplyerName());
                    qaHolder.replyContentText.setText(reply.getReplyContent());
                    qaHolder.replyTimeText.setText(CommonUtils.getCustomizedTimeText(qaHolder.context, reply.getReplyTime()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Template result) {
        if (null == result) {
            return;
        }

        // Templates are requested with this activity's hash code, and other pages' templates are
        // ignored.
        if (result.getActivityHashcode() != hashCode()) {
            return;
        }

        Map<String, TemplateInfo> templateInfoMap = result.getTemplateMapping();
        if (!result.isSuccess() || templateInfoMap == null) {
            return;
        }

        // Looks up the same key that onCreate requested, the prefix plus the product id.
        TemplateInfo templateInfo = templateInfoMap.get(templateKeyPrefix + params.get("productId"));
        String content = "";
        if (templateInfo != null) {
            content = templateInfo.getContent();
        }

        // The interceptor is installed only when the template has text, so without it buy buttons
        // proceed without the notice dialog.
        if ((buttonController != null) && !BaseUtils.isEmpty(content)) {
            final String templateContent = content;
            buttonController.interceptor = new ActionSheet.Interceptor() {
                /**
                 * 是否拦截处理弹框
                 */
                @Override
                public final boolean intercept(String buttonText, ActionSheet.ActionSheetCallback callback) {
                    // Returning true stops the sheet's normal action; the callback later learns
                    // from the dialog whether to continue the purchase.
                    if (isAddCartButtonText(buttonText)) {
                        showPurchaseNoticeDialog(templateContent, callback);
                        return true;
                    }
                    return false;
                }
            };

        }
    }

    private void showPurchaseNoticeDialog(String message, final ActionSheet.ActionSheetCallback callback) {
        // Confirm sets continue to true and cancel sets false; a plain dismiss closes the dialog
        // without setting either.
        ProductDialogBuilder.ConfirmListener confirmListener = new ProductDialogBuilder.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                callback.setContinuePurchase(true);
                dismissNoticeDialog();
            }

            @Override
            public void onDismiss(Dialog dialog) {
                dismissNoticeDialog();
            }
        };
        ProductDialogBuilder.CancelListener cancelListener = new ProductDialogBuilder.CancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                callback.setContinuePurchase(false);
                dismissNoticeDialog();
            }
        };
        String popTitle = getString(R.string.purchase_information);
        String cancelText = getString(R.string.cancel);
        String confirmText = getString(R.string.word_i_understand);
        ProductDialogBuilder builder = new ProductDialogBuilder(this, 21);
        builder.confirmListener = confirmListener;
        builder.confirmText = confirmText;
        builder.cancelListener = cancelListener;
        builder.cancelText = cancelText;
        // The confirm listener also serves as dismiss listener, so dismissing the dialog runs its
        // onDismiss.
        builder.dismissListener = confirmListener;
        builder.title = popTitle;
        builder.message = message;
        Dialog noticeDialog = builder.create(true);
        // Transparent window background, then the window is sized to the full screen width and to
        // the screen height minus the status bar.
        noticeDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Kept in the field so dismissNoticeDialog and onDestroy can close it.
        dialog = noticeDialog;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = Constants.getScreenWidth();
        attributes.height = Constants.getScreenHeight() - UIUtils.getStatusBarHeight(this);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    private void dismissNoticeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isAddCartButtonText(String buttonText) {
        // The button texts that trigger the notice, compared as exact localized strings, so a text
        // that differs from all four is not intercepted.
        int[] addCartButtonTexts = {
            R.string.product_add_cart,
            R.string.product_buy,
            R.string.buy_now,
            R.string.deposit_prd_detail_button_pay
        };
        boolean isAddCartButtonText = false;
        for (int i = 0; i < addCartButtonTexts.length; i++) {
            if (getString(addCartButtonTexts[i]).equals(buttonText)) {
                isAddCartButtonText = true;
                break;
            }
        }
        return isAddCartButtonText;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductTabSelectEventEntity event) {
        // Ignored while paused and for other activities' events.
        if (isPaused()) {
            return;
        }
        if (!isSameHashcode(event.getActivityHashcode(), hashCode())) {
            return;
        }
        int tag = event.getTargetTab();
        // Jumps without animation, then flags the tab click and selects the tab after a 100 ms
        // delay so the indicator follows the page.
        viewPager.setCurrentItem(tag, false);
        if (tabView.pageListener != null) {
            tabView.pageListener.tabClicked = true;
        }
        tabView.selectHandler.sendEmptyMessageDelayed(tag, 100L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ProgressDialogUtil.dismissProgress();
        LiveActivityManager.getInstance().removeSelectedPrdActivity(this);
        // Unregistering first means no EventBus handler runs on the views released below.
        EventBus.getDefault().unregister(this);
        // The sheet is torn down holder by holder: its popup is closed, it is unregistered from
        // EventBus, its timer is released and each container is emptied and has its listeners
        // detached.
        if (buttonController != null) {
            if (buttonController.sheetWindow != null) {
                buttonController.sheetWindow.dismiss();
            }
            notifyManager = null;
            ActionSheet sheet = buttonController;
            EventBus.getDefault().unregister(sheet);
            sheet.activity = null;
            sheet.skuState = null;
            if (sheet.timerController != null) {
                sheet.timerController.release();
                sheet.timerController = null;
            }
            if (sheet.giftHolder != null) {
                if (sheet.giftHolder.container != null) {
                    sheet.giftHolder.container.removeAllViews();
                }
                if (sheet.giftHolder.listener != null) {
                    sheet.giftHolder.listener = null;
                }
                sheet.giftHolder = null;
            }
            if (sheet.packageHolder != null) {
                if (sheet.packageHolder.packageContainer != null) {
                    sheet.packageHolder.packageContainer.removeAllViews();
                }
                if (sheet.packageHolder.itemContainer != null) {
                    sheet.packageHolder.itemContainer.removeAllViews();
                }
                sheet.packageHolder.listener = null;
                sheet.packageHolder = null;
            }
            if (sheet.serviceHolder != null) {
                if (sheet.serviceHolder.container != null) {
                    sheet.serviceHolder.container.removeAllViews();
                    sheet.serviceHolder.container = null;
                }
                sheet.serviceHolder = null;
            }
            if (sheet.buyNumHolder != null) {
                if (sheet.buyNumHolder.buyNumLayout != null) {
                    // The buy-number layout's click listeners, callback and text watcher are
                    // detached before its views are removed.
                    ProductBuyNumLayout layout = sheet.buyNumHolder.buyNumLayout;
                    layout.minusButton.setOnClickListener(null);
                    layout.plusButton.setOnClickListener(null);
                    layout.listener = null;
                    layout.numberEdit.removeTextChangedListener(layout.textWatcher);
                    layout.textWatcher = null;
                    sheet.buyNumHolder.buyNumLayout.removeAllViewsInLayout();
                    sheet.buyNumHolder.buyNumLayout = null;
                }
                if (sheet.buyNumHolder.container != null) {
                    sheet.buyNumHolder.container.removeAllViewsInLayout();
                    sheet.buyNumHolder.container = null;
                }
                sheet.buyNumHolder = null;
            }
            if (sheet.attrHolder != null) {
                if (sheet.attrHolder.attrContainer != null) {
                    sheet.attrHolder.attrContainer.removeAllViews();
                }
                if (sheet.attrHolder.valueContainer != null) {
                    sheet.attrHolder.valueContainer.removeAllViews();
                }
                sheet.attrHolder.skuState = null;
                sheet.attrHolder.activity = null;
                sheet.attrHolder.clickListener = null;
                sheet.attrHolder.selectedAttrs = null;
                sheet.attrHolder = null;
            }
            if (sheet.comboHolder != null) {
                sheet.comboHolder.release();
                sheet.comboHolder = null;
            }
            sheet.sheetWindow.setOnDismissListener(null);
            sheet.sheetWindow = null;
            sheet.actionButton.setOnClickListener(null);
            sheet.confirmButton.setOnClickListener(null);
            sheet.closeButton.setOnClickListener(null);
            sheet.coverView = null;
            if (sheet.contentLayout != null) {
                sheet.contentLayout.removeAllViewsInLayout();
                sheet.contentLayout = null;
            }
            if (sheet.rootLayout != null) {
                sheet.rootLayout.removeAllViewsInLayout();
                sheet.rootLayout = null;
            }
            buttonController = null;
        }
        // Pending MessageHandler messages are removed so none is handled after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        // Closes the coupon popup and drops its listener and views.
        if (couponPopup != null) {
            if (couponPopup.popupWindow != null) {
                couponPopup.popupWindow.dismiss();
            }
            couponPopup.popupWindow.setOnDismissListener(null);
            couponPopup.popupWindow = null;
            couponPopup.closeButton.setOnClickListener(null);
            couponPopup.closeButton = null;
            if (couponPopup.contentLayout != null) {
                couponPopup.contentLayout.removeAllViewsInLayout();
                couponPopup.contentLayout = null;
            }
            couponPopup = null;
        }
        // Both bottom-bar countdown timers are cancelled so they stop firing after the page is
        // gone.
        if (bottomBar != null) {
            String barTag = bottomBar.tag;
            LogMaker.getInstance().logDebug(barTag == null ? "" : barTag, "release==");
            if (bottomBar.startTimer != null) {
                bottomBar.startTimer.cancel();
            }
            if (bottomBar.endTimer != null) {
                bottomBar.endTimer.cancel();
            }
            bottomBar = null;
        }
        // Clears the fragment list and breaks the callbacks between basicFragment, the pager and
        // this activity.
        fragments.clear();
        fragment3.release();
        fragment3 = null;
        basicFragment.scrollCallback = null;
        basicFragment.visibilityCallback = null;
        scrollListener = null;
        visibilityListener = null;
        viewPager.setOnPageChangeListener(null);
        viewPager.removeAllViewsInLayout();
        pageChangeListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdInventory result) {
        if (isPaused()) {
            return;
        }
        if (!isSameHashcode(result.getActivityHashcode(), hashCode())) {
            return;
        }
        // An inventory update resets the selected sku's gift choices to their initial selection.
        if (null != skuState.selectedSku) {
            skuState.selectedSku.clearSelectedGiftMap();
            skuState.selectedSku.initSelectedGift();
        }
        refreshBuyButtons();
        // An empty basic info is created when missing so the sku list reads below do not fail.
        if (skuState.basicInfo == null) {
            skuState.basicInfo = new ProductBasicInfoEntity();
        }
        List<SkuInfo> sbomList = skuState.basicInfo.getSbomList();
        SkuInfo skuInfo = skuState.selectedSku;
        if (skuState.basicInfo == null) {
            skuState.basicInfo = new ProductBasicInfoEntity();
        }
        String prdId = skuState.basicInfo.obtainRequestPrdId();
        // Inventory is queried for the whole sku list with the application context, and the
        // selected sku and product id are passed along.
        if (!BaseUtils.isListEmpty(sbomList)) {
            TaskExecutor.execute(new QueryInventoryTask(AppContext.getInstance().getApplicationContext(), sbomList, skuInfo, prdId));
        }
        if (skuState.basicInfo == null) {
            skuState.basicInfo = new ProductBasicInfoEntity();
        }
        // Display-sku and buy-number queries run only when the sku list has at least one entry.
        if (BaseUtils.checkListPositionExistence(skuState.basicInfo.getSbomList(), 0)) {
            if (skuState.basicInfo == null) {
                skuState.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> list = skuState.basicInfo.getSbomList();
            if (!BaseUtils.isListEmpty(list)) {
                TaskExecutor.execute(new QueryDisplaySkuTask(this, list));
            }
            if (!BaseUtils.isListEmpty(list)) {
                TaskExecutor.execute(new QueryBuyNumTask(this, list));
            }
        }
    }

    @Override
    public void onClick(View v) {
        LogMaker.getInstance().logDebug("ProductDetailActivity", "onClick curSelectTag" + currentTag);
        // Dispatches clicks on the back button and on the three more-menu buttons; each menu
        // button closes the menu before acting.
        switch (v.getId()) {
            case R.id.back_btn_layout:
                // 返回按钮
                onBackPressed();
                break;
            case R.id.radio_button_layout:
                showMorePopup();
                break;
            case R.id.btn_home:
                // 更多菜单中的“主页”按钮
                if (null != morePopup && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                new TabShowEventEntity(18).sendToTarget();
                JumpActivityUtils.jump2HomeFragment(this, true, true);
                break;
            case R.id.btn_message:
                // 更多菜单中的“消息”按钮
                if (null != morePopup && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                // Without HMS the message button starts a login instead of opening the message
                // list.
                if (!PackageUtils.isHMSExists(getApplicationContext())) {
                    LoginConstants.LoginType type = LoginConstants.LoginType.LOGIN_DIRECT;
                    LoginHelper.getInstance().login(this, "ProductDetailActivity");
                } else {
                    Intent intent = new Intent(this, MessageListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_feedback:
                // 更多菜单中的“意见反馈”按钮
                if (null != morePopup && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                Intent intFeedBack = new Intent(this, FeedbackActivity.class);
                startActivity(intFeedBack);
                break;
            default:
                break;
        }
    }

    final void showMorePopup() {
        // Not shown while the activity is finishing, and not shown again if it is already open.
        if (isFinishing()) {
            return;
        }
        if (morePopup != null && !morePopup.isShowing()) {
            morePopup.showAsDropDown(rightButton);
        }
    }

    public final void resetTopBarIcons() {
        // Puts the top bar back into its fully transparent state and resets the stored alpha to 0.
        alphaRatio = 0;
        backButton.setImageResource(R.drawable.topbar_back);
        rightButton.setImageResource(R.drawable.icon_more);
        tabView.darkMode = false;
        tabView.setAlpha(0);
        topView.setAlpha(0);
        divideLine.setAlpha(0);
    }

    private void setTopBarTransparent() {
        // Used once the top bar starts to fade in: extra padding on the back button and tabView in
        // dark mode.
        backButton.setImageResource(R.drawable.topbar_back);
        backButton.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(8), DensityUtil.dip2px(8),
            DensityUtil.dip2px(8));
        rightButton.setImageResource(R.drawable.icon_more);
        tabView.darkMode = true;
    }

    private void setTopBarNormal() {
        // Used while the top bar is fully transparent: no padding and tabView out of dark mode.
        backButton.setImageResource(R.drawable.topbar_back);
        backButton.setPadding(0, 0, 0, 0);
        rightButton.setImageResource(R.drawable.icon_more);
        tabView.darkMode = false;
    }

    private boolean isOnFirstTab() {
        // True only when the pager exists and is on page 0.
        if (null != viewPager && 0 == viewPager.getCurrentItem()) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponListEvent event) {
        if (isSameHashcode(event.getActivityHashcode(), hashCode())) {
            // An empty event list clears the existing list, while a non-empty one replaces the
            // reference; either way the adapter gets a fresh copy.
            if (BaseUtils.isListEmpty(event.getList())) {
                couponList.clear();
            } else {
                couponList = event.getList();
            }
            CouponAdapter couponAdapter = couponPopup.adapter;
            couponAdapter.list.clear();
            couponAdapter.list.addAll(couponList);
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCouponPopupWindowEvent event) {
        if (isSameHashcode(event.getActivityHashcode(), hashCode())) {
            if (couponPopup != null) {
                View anchor = rootLayout;
                // Shown only when the cover is hidden, the popup is not already open and the root
                // layout is visible; otherwise only the adapter contents are refreshed.
                if (couponPopup.coverView.getVisibility() != View.VISIBLE
                        && !couponPopup.popupWindow.isShowing() && anchor.getVisibility() == View.VISIBLE) {
                    // Posts a ClickCartEvent that asks for the sku info view, with the popup
                    // context's string form as the father code, before showing the popup.
                    ClickCartEvent clickCartEvent = new ClickCartEvent();
                    clickCartEvent.setFatherCode(couponPopup.context.toString());
                    clickCartEvent.setShowSkuInfoView(true);
                    EventBus.getDefault().post(clickCartEvent);
                    // The negative offset of the popup's height shifts it up from the drop-down
                    // position below the anchor.
                    couponPopup.popupWindow.showAsDropDown(anchor, 0, -couponPopup.popupWindow.getHeight());
                }
                CouponAdapter couponAdapter = couponPopup.adapter;
                couponAdapter.list.clear();
                couponAdapter.list.addAll(couponList);
                couponAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCouponEvent event) {
        if (isSameHashcode(event.getActivityHashcode(), hashCode())) {
            // The codes are kept so the LoginEvent handler can send the same coupon request again
            // after a login.
            activityCode = event.getActivityCode();
            batchCode = event.getBatchCode();
            AddCouponTask addCouponTask = new AddCouponTask(
                this,
                event.getActivityCode(),
                event.getBatchCode());
            TaskExecutor.execute(addCouponTask);
        }
    }

    /**
     * 获取定金sku信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySbomDepositActivityResp result) {
        if (result.getActivityHashcode() != hashCode()) {
            return;
        }
        // Success needs both the success flag and code "0"; anything else is only logged.
        boolean isGetDepositBySkuSuccess = result.isSuccess()
            && "0".equals(result.getCode());
        if (isGetDepositBySkuSuccess) {
            if (skuState.basicInfo == null) {
                skuState.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> sbomList = skuState.basicInfo.getSbomList();
            if (!BaseUtils.isListEmpty(sbomList)) {
                // The deposit info is written onto the sku whose code matches the reply, so later
                // selections of that sku already have it.
                for (SkuInfo info : sbomList) {
                    if (info.getSbomCode().equals(result.getSbomCode())) {
                        info.setDepositActivityInfo(result.getDepositActivityInfo());
                        break;
                    }
                }
            }
            ProductBasicFragment fragment = basicFragment;
            SkuState state = skuState;
            if (state == null) {
                LogMaker.getInstance().logError("ProductBasicAndEvalRefreshFragment", "got refreshDepositInfo data error");
            } else {
                // Rebinds the deposit and price views for the selected sku, then refreshes the
                // deposit block and the buy buttons.
                fragment.depositHolder.bind(state.selectedSku.getDepositActivityInfo());
                fragment.refreshPriceInfo();
                if (fragment.priceHolder != null) {
                    fragment.priceHolder.bind(state.selectedSku);
                }
            }
            basicFragment.refreshDeposit(skuState.selectedSku);
            refreshButtonMode(getSkuState());
        } else {
            LogMaker.getInstance().logError(TAG, "get QuerySbomDepositActivityResp error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCouponResp event) {
        if (event.getActivityHashcode() != hashCode()) {
            return;
        }
        ProgressDialogUtil.dismissProgress();
        // On success the selected sku's basic info is queried again so the page reflects the
        // coupon.
        if (event.isSuccess()) {
            ToastUtils.getInstance().showImageToastSingle(this,
                event.getAppReviceSuccTip(), null, 0);
            sbomCode = skuState.selectedSku.getSbomCode();
            needFetchSbom = false;
            TaskExecutor.execute(new QueryBasicInfoTask(this, sbomCode));
        } else {
            // Code 9206 starts a login tagged add_coupon_login; the LoginEvent handler then
            // retries with activityCode and batchCode.
            if (TextUtils.equals(event.getCode(), "9206")) {
                LoginConstants.LoginType type = LoginConstants.LoginType.LOGIN_DIRECT;
                LoginHelper.getInstance().login(this, "add_coupon_login");
                return;
            }
            if (!TextUtils.isEmpty(event.getErrorTip())) {
                ToastUtils.getInstance().showImageToast(this,
                    event.getErrorTip(), null, 0);
            } else {
                ToastUtils.getInstance().showImageToast(this,
                    getResources().getString(R.string.coupon_system_is_busy), null, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductBasicInfoEntity result) {
        // Dropped before SkuState exists, while paused, or when neither the product id nor the sku
        // code matches the request.
        if (skuState == null || isPaused()) {
            return;
        }
        if (!isSameProduct(result)) {
            return;
        }
        if (result != null && result.isSuccess()) {
            SkuState tempState = getSkuState();
            String sbomcode = params.get("sbomCode");
            tempState.basicInfo = result;
            // Each attribute name becomes one DisplaySkuAttr listing value to sku code pairs; for
            // example, Color with Black on S1 and White on S2 gives one entry with two pairs.
            if (result.getGbomAttrMappings() != null) {
                // 如果有参数k,v
                Map<String, List<SimpleGbomAttr>> simpleGbomAttrMap = result.getGbomAttrMappings();
                // Any existing attribute entries are cleared before the new ones are added.
                if (tempState.attrList == null) {
                    tempState.attrList = new ArrayList<>();
                } else {
                    tempState.attrList.clear();
                }
                for (Map.Entry<String, List<SimpleGbomAttr>> entry : simpleGbomAttrMap.entrySet()) {
                    DisplaySkuAttr displaySkuAttr = new DisplaySkuAttr();
                    displaySkuAttr.setAttrName(entry.getKey());
                    List<SimpleGbomAttr> simpleGbomAttrList = entry.getValue();
                    for (SimpleGbomAttr simpleGbomAttr : simpleGbomAttrList) {
                        displaySkuAttr.putSku2List(simpleGbomAttr.getAttrValue(), simpleGbomAttr.getSbomCode());
                    }
                    tempState.attrList.add(displaySkuAttr);
                }
                if (tempState.basicInfo == null) {
                    tempState.basicInfo = new ProductBasicInfoEntity();
                }
                tempState.basicInfo.setSkuAttrValueList(tempState.attrList);
            }

            // Selects the sku from the intent when one was given, otherwise the first sku in the
            // list.
            if (!BaseUtils.isListEmpty(result.getSbomList())) {
                if (BaseUtils.isEmpty(sbomcode)) {
                    tempState.selectedSbomCode = result.getSbomList().get(0).getSbomCode();
                } else {
                    tempState.selectedSbomCode = sbomcode;
                }
                // The lookup can return null, which leaves no selected sku and leads to the
                // no-data branch below.
                SkuInfo skuInfo = result.getSkuInfoWithCode(tempState.selectedSbomCode);
                if (skuInfo != null) {
                    skuInfo.initSelectedGift();
                }
                tempState.selectedSku = skuInfo;
                tempState.loadedFlags[3] = true;
            }
            if (null != basicFragment) {
                // Shows the content layout and refreshes the basic page as soon as basic info
                // arrives.
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_ALL_LAYOUT, 0);
                SkuInfo selectedSku = getSkuState().selectedSku;
                refreshSource source = refreshSource.INIT;
                basicFragment.refreshBasic(selectedSku);
            }
            List<SkuInfo> sbomList = result.getSbomList();
            // When the page was opened without a sku code, the default sku's basic info is queried
            // once; needFetchSbom keeps that reply from starting another query.
            if (!BaseUtils.isListEmpty(sbomList) && TextUtils.isEmpty(params.get("sbomCode"))) {
                if (needFetchSbom) {
                    sbomCode = skuState.selectedSku.getSbomCode();
                    needFetchSbom = false;
                    TaskExecutor.execute(new QueryBasicInfoTask(this, sbomCode));
                }
            }
            if (result.isDepositProduct()) {
                ProductApi.requestDepositInfo(sbomList, this);
            }
            // Loading counts as successful only once a sku is selected; otherwise the off-shelf
            // view is shown.
            if (getSkuState().selectedSku != null) {
                loadState = 1;
                LogMaker.getInstance().logDebug("ProductInfoManager", "onEvent(ProductBasicInfoEntity");
                SkuInfo skuInfo = skuState.selectedSku;
                if (!BaseUtils.isListEmpty(sbomList)) {
                    QueryRelatedTask task = new QueryRelatedTask(this, sbomList, skuInfo);
                    TaskExecutor.execute(task);
                }

                if (skuState.selectedSku != null) {
                    String title = skuState.selectedSku.getName();
                    params.get("productId");
                    params.get("sbomCode");
                    // Indexes the page with the sku name as title and description.
                    AppIndexItem appIndexItem = new AppIndexItem();
                    appIndexItem.title = title;
                    appIndexItem.description = title;
                    appIndexItem.url = "appindex://honor";
                    AppIndexer.index(appIndexItem);
                }
            } else {
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SERVER_NO_DATA, 0);
            }
        } else {
            // Failure sets loadState to 2 and shows a server error when online or a network error
            // when offline.
            loadState = 2;
            if (BaseUtils.isConnectionAvailable(getApplicationContext())) {
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_SERVER_ERROR, 0);
            } else {
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_NET_ERROR, 0);
            }
        }
    }

    /**
     * 服务器时间响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerTimeResp result) {
        if (result.getActivityHashcode() != hashCode()) {
            return;
        }
        if (result.isSuccess() && !TextUtils.isEmpty(result.getServerTime())) {
            // The server sends seconds, so they are scaled to milliseconds before subtracting
            // device time; server "500" with a device clock at 499000 ms gives +1000.
            timeOffset = Long.valueOf(result.getServerTime()) * 1000L
                - System.currentTimeMillis();
            if (bottomBar != null) {
                bottomBar.timeOffset = timeOffset;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickView view) {
        if (view == null) {
            return;
        }
        // The debounce runs before the hash code check, so a click meant for another page also
        // starts the 500 ms window.
        if (isRepeatClick()) {
            return;
        }
        if (!isSameHashcode(view.getFrom(), hashCode())) {
            return;
        }
        LogMaker.getInstance().logInfo("ProductDetailActivity", "clickView" + view);
        switch (view) {
            case BUY:
                // The buy and notify buttons both disable the notify state and open the buy sheet;
                // notify also needs a connection first.
                notifyManager.notifyState.setEnabled(false);
                buttonController.showBuyPopup(rootLayout, skuState, false);
                break;
            case NOTIFY_ME:
                if (!BaseUtils.isConnectionAvailable(getApplicationContext())) {
                    ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.net_error_toast), null, 0);
                    return;
                }
                notifyManager.notifyState.setEnabled(false);
                buttonController.showBuyPopup(rootLayout, skuState, false);
                break;
            case CART:
                // Cart, home, customer service and customized buttons navigate away, the last one
                // to the URL carried by the event.
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
            case HOME:
                JumpActivityUtils.jump2HomeFragment(this, true, true);
                new TabShowEventEntity(18).sendToTarget();
                break;
            case CUSTOMER:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case CUSTOMIZED:
                JumpActivityUtils.startActivityByUrl(this, view.getUrl());
                break;
            default:
                break;
        }
    }

    private boolean isRepeatClick() {
        // A click counts only if more than 500 ms passed since the last accepted one, and rejected
        // clicks do not move the mark; with clicks at 0, 300 and 600 ms, the 300 ms click is
        // dropped.
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    private void animateTopBar(int visibility) {
        // Despite the name this animates the cover view: showing makes it visible before the
        // animation, and hiding sets it GONE only when the dismiss animation ends.
        if (visibility == View.VISIBLE) {
            coverView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.prd_show_pop);
            coverView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.clearAnimation();
                }
            });
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.prd_dismiss_pop);
            coverView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.clearAnimation();
                    coverView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 跳转回传数据
     *
     * @param requestCode 请求码
     * @param resultCode  回传类型
     * @param data        回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with result 1002 finishes this page; this check runs even when no data was
        // returned.
        boolean finishFrom2Check = 1001 == requestCode
            && 1002 == resultCode;
        if (finishFrom2Check) {
            finish();
        }
        if (data == null) {
            return;
        }
        // Request 1 with RESULT_OK (-1) and data posts a CartEventEntity.
        if (1 == requestCode && -1 == resultCode) {
            new CartEventEntity(1).sendToTarget();
        }
    }

    public final void refreshBuyButtons() {
        // Nothing happens without a selected sku or a button mode.
        if (skuState == null) {
            return;
        }
        BaseSkuInfo skuDetailInfo = skuState.selectedSku;
        if (skuDetailInfo == null) {
            return;
        }
        String buttonMode = skuDetailInfo.getButtonMode();
        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }
        int bundleIndex = skuState.bundleIndex;
        int inventory = skuDetailInfo.getInventory();
        LogMaker.getInstance().logInfo("ProductDetailActivity", "bundleIndex=" + bundleIndex + ",inventory=" + inventory);
        // A bundle index of Integer.MAX_VALUE or -1 goes through refreshButtonMode, which may also
        // reveal the bottom bar; any other index updates the buttons directly.
        if (Integer.MAX_VALUE == bundleIndex || -1 == bundleIndex) {
            refreshButtonMode(skuState);
            return;
        }
        try {
            int buttonModeInt = Integer.parseInt(buttonMode);
            if (bottomBar != null) {
                bottomBar.updateButtons(buttonModeInt, inventory, skuState);
            }
        } catch (NumberFormatException ex) {
            LogMaker.getInstance().logError(TAG, "NumberFormatException:");
        }
    }

    private boolean isPaused() {
        return isPaused;
    }

    @Event(R.id.exception_layout)
    private void exceptionLayoutClick(View view) {
        // A retry happens only when the refresh text is shown, no load is in progress and the tap
        // is not a fast repeat.
        if (!refreshText.isShown()) {
            return;
        }
        if (progressBar.isShown()) {
            return;
        }
        if (UIUtils.isFastClick()) {
            return;
        }
        loadProductData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page paused so incoming events are ignored, and stops the header animation.
        isPaused = true;
        if (null == basicFragment || null == basicFragment.headerAnimator) {
            return;
        }
        basicFragment.headerAnimator.stop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the buy sheet, then the coupon popup, and only then handles page
        // navigation.
        if (buttonController.isSheetShowing()) {
            if (buttonController.sheetWindow != null) {
                buttonController.sheetWindow.dismiss();
            }
            return;
        }
        if (couponPopup.isPopupShowing()) {
            if (couponPopup.popupWindow != null) {
                couponPopup.popupWindow.dismiss();
            }
            return;
        }

        // From the full-screen view or any tab other than the first, back returns to tab 0 and
        // scrolls to the top.
        if (canGoBackToFirstTab()) {
            viewPager.setCurrentItem(0, true);
            if (tabView.pageListener != null) {
                tabView.pageListener.tabClicked = true;
            }
            tabView.selectHandler.sendEmptyMessageDelayed(0, 100L);
            basicFragment.scrollToTop();
        } else {
            super.onBackPressed();
            // When this is the task root, leaving the page also opens the home tab.
            if (isTaskRoot()) {
                new TabShowEventEntity(18).sendToTarget();
                JumpActivityUtils.jump2HomeFragment(this, true, true);
            } else {
                finish();
            }
        }
    }

    private boolean canGoBackToFirstTab() {
        // True while the full-screen view is open or another tab than the first is selected.
        return isFullscreenShown || viewPager.getCurrentItem() != 0;
    }

    /**
     * 升级事件
     *
     * @param updateInfo 升级信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        if (skuState == null || isPaused()) {
            return;
        }
        // Only updates with target 7 are handled here, and each notify type either shows a toast
        // or opens a dialog.
        if (7 != updateInfo.obtainTarget()) {
            return;
        }
        int notifyType = updateInfo.obtainNotifyType();
        switch (notifyType) {
            case 56:
                ToastUtils.getInstance().showLongToast(this, R.string.get_version_failed);
                break;
            case 60:
                ToastUtils.getInstance().showLongToast(this, R.string.get_version_error);
                break;
            case 58:
                ToastUtils.getInstance().showLongToast(this, R.string.versionEqual);
                break;
            case 55:
                String downloadURL = updateInfo.obtainDownLoadUrl();
                try {
                    // The update dialog opens only when the isCheckAndDownload preference, true by
                    // default, is set and a download URL exists.
                    if (PreferenceStore.getInstance().getBoolean("isCheckAndDownload", true)) {
                        if (downloadURL != null) {
                            UpdateUtils.showUpdateDialog(this,
                                updateInfo.obtainUpdateDescription(), downloadURL, true);
                        }
                    }
                } catch (Exception ex) {
                    LogMaker.getInstance().logError(TAG, "Utils.showUpdataDialog is error");
                }
                break;
            case 62:
                String downloadUrl = updateInfo.obtainDownLoadUrl();
                if (downloadUrl != null) {
                    try {
                        UpdateUtils.showDownloadDialog(this, downloadUrl);
                    } catch (Exception ex) {
                        LogMaker.getInstance().logError(TAG, "Utils.showUpdataDialog is error");
                    }
                }
                break;
            case 91:
                break;
            default:
                break;
        }
    }

    private boolean isSameProduct(ProductInfoBaseEntity result) {
        String prdId = params.get("productId");
        String reqOutSkuCode = params.get("sbomCode");
        // Matches by product id first, then by sku code; when both are empty the result is treated
        // as another product.
        if (!TextUtils.isEmpty(prdId) && prdId.equals(result.obtainRequestPrdId())) {
            return true;
        }
        return !TextUtils.isEmpty(reqOutSkuCode) && reqOutSkuCode.equals(result.obtainRequestSkuCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddResultToast addResultToast) {
        // The success toast carries an icon, while the failure toast has none.
        if (addResultToast.isSuccess()) {
            ToastUtils.getInstance().showImageToast(this, addResultToast.obtainToastTxt(), R.drawable.toast_success, 0);
        } else {
            ToastUtils.getInstance().showImageToast(this, addResultToast.obtainToastTxt(), null, 0);
        }
    }

    /**
     * 查询是否订阅过补货通知
     *
     * @param resp 查询是否订阅补货通知响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryInvRecoveryNoticeResp resp) {
        // Result code 200916 starts a login tagged query_invrecovery_login, after which the
        // LoginEvent handler resumes through the sheet's login callback.
        if (TextUtils.equals(resp.getResultCode(), "200916")) {
            LoginConstants.LoginType type = LoginConstants.LoginType.LOGIN_DIRECT;
            LoginHelper.getInstance().login(this, "query_invrecovery_login");
            return;
        }
        if (TextUtils.equals(resp.getCode(), "0") && resp.isSuccess()) {
            // Already subscribed: the sku is remembered as notified and the button turns to a
            // disabled notify me; otherwise the email confirm button is enabled.
            if (resp.isSet()) {
                notifyManager.notifiedSboms.add(skuState.selectedSku.getSbomCode());
                buttonController.updateButton(buttonController.actionButton, false,
                    R.string.notify_me, 10);
                ToastUtils.getInstance()
                    .showImageToast(this,
                        getResources().getString(R.string.notification_confirm_email_success),
                        R.drawable.toast_success, 0);
            } else {
                notifyManager.notifyState.setEnabled(true);
                buttonController.updateButton(buttonController.actionButton,
                    true, R.string.confirm_email, 4);
            }
        }
    }

    /**
     * 订阅补货通知
     *
     * @param resp 订阅补货通知响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeInvRecoveryNoticeResp resp) {
        // Result code 200916 starts a login whose LoginEvent makes the sheet refresh after login.
        if (TextUtils.equals(resp.getResultCode(), "200916")) {
            // 需要登录
            LoginConstants.LoginType type = LoginConstants.LoginType.LOGIN_DIRECT;
            LoginHelper.getInstance().login(this, "SUBSCRIBE_INVRECOVERY_LOGIN");
            return;
        }
        if (TextUtils.equals(resp.getCode(), "0") && resp.isSuccess()) {
            // A successful subscription records the sku and disables the button; the isSet flag
            // only chooses which success toast appears.
            notifyManager.notifiedSboms.add(skuState.selectedSku.getSbomCode());
            notifyManager.notifyState.setEnabled(false);
            buttonController.updateButton(buttonController.actionButton, false,
                R.string.notify_me, 10);
            if (resp.isSet()) {
                ToastUtils.getInstance()
                    .showImageToast(this,
                        getResources().getString(R.string.notification_confirm_email_success),
                        R.drawable.toast_success, 0);
            } else {
                ToastUtils.getInstance()
                    .showImageToast(this, getResources().getString(R.string.confirm_email_success),
                        R.drawable.toast_success, 0);
            }
        } else {
            ToastUtils.getInstance()
                .showImageToast(this, getResources().getString(R.string.confirm_email_fail), null, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        String from = loginEvent.getFrom();
        // Only the three login tags started from this page are handled.
        if (!("query_invrecovery_login".equals(from) || "SUBSCRIBE_INVRECOVERY_LOGIN".equals(from)
            || "add_coupon_login".equals(from))) {
            return;
        }
        // Event code 4116 resumes the action that triggered the login, and 4098 only closes the
        // progress dialog.
        if (loginEvent.getEventCode() == 4116) {
            ProgressDialogUtil.dismissProgress();
            if ("query_invrecovery_login".equals(from)) {
                if (buttonController != null) {
                    LoginRedirectHelper.redirectAfterLogin(AppContext.getCurrentActivity(),
                        buttonController.loginCallback);
                }
            } else if ("SUBSCRIBE_INVRECOVERY_LOGIN".equals(from)) {
                if (buttonController != null) {
                    buttonController.refreshAfterLogin();
                }
            } else if ("add_coupon_login".equals(from)) {
                if (skuState != null) {
                    AddCouponTask addCouponTask = new AddCouponTask(
                        ProductDetailActivity.this,
                        activityCode,
                        batchCode);
                    TaskExecutor.execute(addCouponTask);
                }
            }
        } else if (loginEvent.getEventCode() == 4098) {
            ProgressDialogUtil.dismissProgress();
        }
    }

    /**
     * @param response sku详情展示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdSkuDetailDispInfo response) {
        if (isPaused) {
            return;
        }
        if (!isSameProduct(response)) {
            return;
        }
        // Failure hides the bottom bar and shows a network or server error depending on
        // connectivity.
        if (skuState == null || !response.isSuccess()) {
            if (!checkAndShowNetWork()) {
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_NET_ERROR, 0);
            } else {
                UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_SERVER_ERROR, 0);
            }
            bottomBar.rootView.setVisibility(View.GONE);
            return;
        }
        // A sku that cannot be sold in the app gets the not-supported view and the bar stays
        // hidden.
        if (!isSkuSupportedForSale(response)) {
            UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_NOT_SUPPORT_ERROR, 0);
            return;
        }
        isSkuReady = true;
        bottomBar.rootView.setVisibility(View.VISIBLE);
        // Once the sku is sellable the bar is shown and the cart count is requested.
        CartNumberManager.getInstance().requestShopCartNumber(getApplicationContext());
        // The basic page is rebuilt here only if basic info has already loaded; otherwise the
        // basic info handler refreshes it when it arrives.
        if (isSkuLoaded()) {
            if (skuState.loadedFlags.length > 1) {
                skuState.loadedFlags[1] = true;
            }
            UIUtils.sendEmptyMsg(handler, ProductConstants.ShowMsg.MSG_SHOW_ALL_LAYOUT, 0);
            LogMaker.getInstance().logDebug("ProductDetailActivity", "------------initView-------");
            refreshButtonMode(getSkuState());
            if (null != basicFragment) {
                skuInfo = getSkuState().selectedSku;
                LogMaker.getInstance().logDebug("ProductDetailActivity", "initView initBasicInfo");
                // A package label is set when the selected sku has packages.
                if (!BaseUtils.isListEmpty(skuInfo.getSbomPackageList())) {
                    skuState.packageLabel = getString(R.string.prd_attr_package).trim();
                }
                SkuInfo selectedSku = getSkuState().selectedSku;
                refreshSource source = refreshSource.INIT;
                basicFragment.refreshBasic(selectedSku);
                String screenName = skuInfo.getName() + "+FirstPage";
                FireBaseManager.getInstance().logScreenView(screenName);
            }
        }
        // The deposit block is refreshed even when basic info has not loaded yet.
        if (basicFragment != null) {
            basicFragment.refreshDeposit(skuState.selectedSku);
        }
    }

    /**
     * @param relatedProduct 商品相关返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelatedProduct relatedProduct) {
        if (skuState == null) {
            return;
        }
        if (isPaused()) {
            return;
        }
        if (!isSameProduct(relatedProduct)) {
            return;
        }
        // Stores the related products on the state and passes them to the basic page's list.
        skuState.relatedProduct = relatedProduct;
        if (basicFragment != null) {
            basicFragment.relatedList = relatedProduct.getRelatedProductList();
            if (basicFragment.relatedAdapter != null) {
                basicFragment.relatedAdapter.setData(
                    relatedProduct.getRelatedProductList());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductShowPopEvent event) {
        if (isSameHashcode(event.getActivityHashcode(), hashCode())) {
            boolean isCombo = event.isFromCombo();
            // A ProductShowPopEvent opens the buy sheet, in combo mode when the event says so.
            notifyManager.notifyState.setEnabled(false);
            buttonController.showBuyPopup(rootLayout, skuState, isCombo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuChange skuChange) {
        // Events are matched by this activity's toString rather than by its hash code.
        if (!skuChange.getfCode().equals(toString())) {
            return;
        }
        // 在首个页签切换了sku时回到顶部
        if (basicFragment != null && isOnFirstTab()) {
            if (!getSkuState().selectedSku.equals(skuInfo)) {
                basicFragment.scrollToTop();
            }
        }
        skuInfo = getSkuState().selectedSku;
        SkuState temp = getSkuState();
        // Cached gifts belong to the previous sku and are dropped before the new sku's basic info
        // is queried.
        if (temp.cachedGifts != null) {
            temp.cachedGifts.clear();
        }
        sbomCode = skuInfo.getSbomCode();
        needFetchSbom = false;
        TaskExecutor.execute(new QueryBasicInfoTask(this, sbomCode));
    }

    /**
     * 点击加购物车
     *
     * @param event 点击购物车事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickCartEvent event) {
        // Only events whose father code equals this activity's toString are handled.
        if (!event.getFatherCode().equals(toString())) {
            return;
        }
        // 关闭弹窗
        if (event.isDismissAddCart()) {
            LogMaker.getInstance().logDebug("ProductDetailActivity",
                "----------------isNeedRefresh---" + skuState.needsRefresh(3));
            animateTopBar(View.GONE);
            refreshBasicFragment();
            if (skuState.needsRefresh(3)) {
                LogMaker.getInstance().logDebug("ProductDetailActivity", "isNeedRefresh");
                if (null != basicFragment) {
                    refreshSource source = refreshSource.CLOSE_POP_WINDOW;
                    basicFragment.refreshBasic(skuInfo);
                }
                if (null != skuState.selectedSku) {
                    TaskExecutor.execute(new UpdateSbomStatusTask(this, skuState.selectedSku.getSbomCode(),
                        "3"));
                    TaskExecutor.execute(new QueryDepositTask(this, skuState.selectedSku.getSbomCode()));
                }
            }
        } else if (event.isShowSkuInfoView()) {
            animateTopBar(View.VISIBLE);
            if (basicFragment != null && basicFragment.headerAnimator != null) {
                basicFragment.headerAnimator.stop();
            }
        }
    }

    private boolean isSkuSupportedForSale(PrdSkuDetailDispInfo response) {
        // Returns true whenever the reply is unusable, so only a first entry whose price info
        // explicitly reports no app sale blocks the sku.
        if (skuState == null || isPaused()) {
            return true;
        }
        if (!isSameProduct(response)) {
            return true;
        }
        if (!response.isSuccess()) {
            return true;
        }
        List<SkuDetailDispInfo> listSkuDetail = response.getDetailDispInfos();
        if (BaseUtils.isListEmpty(listSkuDetail)) {
            return true;
        }
        SkuDetailDispInfo info = listSkuDetail.get(0);
        if (info.getSkuPriceInfo() == null) {
            return true;
        }
        return info.getSkuPriceInfo().isSupportAppForSale();
    }

    /**
     * @param event 购物车数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        if (bottomBar != null) {
            bottomBar.updateCartNumber(event);
        }
    }

    /**
     * @param event cartNumberPostEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartNumberPostEntity event) {
        // Stores the count globally and forwards it to the bar in the same form as a
        // ShopCartNumEventEntity.
        CartNumberManager.shopCartNumber = event.getNum();
        ShopCartNumEventEntity entity = new ShopCartNumEventEntity(event.getNum());
        if (bottomBar != null) {
            bottomBar.updateCartNumber(entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCouponBySbomResp event) {
        if (isSameHashcode(event.getActivityHashcode(), hashCode())) {
            // If the coupon holder does not exist yet, the reply is parked on the fragment to be
            // applied later.
            if (basicFragment.couponHolder != null) {
                basicFragment.couponHolder.onCouponResult(event);
            } else {
                basicFragment.hasPendingCoupon = true;
                basicFragment.pendingCouponResp = event;
            }
        }
    }

    private void showNetworkError() {
        // Shows the network error with its refresh text and hides the server error and progress
        // views.
        exceptionLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 商品问答数据刷新
     *
     * @param resp 问答查询响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryConsultationResp resp) {
        ProductBasicFragment fragment = basicFragment;
        String prdId = params.get("productId");
        // Only basic-page Q and A replies for this product id, while the fragment is attached, are
        // applied.
        if (fragment.getActivity() != null && TextUtils.equals(resp.getFromPrdId(), prdId) && resp.isFromBasicQA()) {
            // With no questions the empty layout and the plain title are shown.
            if (resp.getProductConsultationSum() == 0) {
                ConsultationHolder holder = fragment.consultationHolder;
                holder.emptyLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.titleText.setText(holder.context.getResources().getString(R.string.q_and_a_title));
                return;
            }
            ConsultationHolder holder = fragment.consultationHolder;
            holder.emptyLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // Otherwise the title shows the question count, and only the first question and its
            // answer are displayed.
            holder.titleText.setText(holder.context.getResources()
                .getString(R.string.q_and_a_title_num, String.valueOf(resp.getProductConsultationSum())));
            ConsultationInfo info = resp.getConsultationInfos().get(0);
            holder.questionTimeText.setText(holder.context.getResources()
                .getString(R.string.q_and_a_question_time, info.getUserName(),
                    CommonUtils.getCustomizedTimeText(holder.context, info.getCreateTime())));
            holder.questionText.setText(info.getQuestion());
            holder.answerTimeText.setText(holder.context.getResources()
                .getString(R.string.q_and_a_time,
                    CommonUtils.getCustomizedTimeText(holder.context, info.getAnswerTime())));
            holder.answerText.setText(info.getAnswer());
        }
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Hides the progress bar on every page change; page 0 restores the scroll alpha and
            // restarts the header animation, while the other pages make the top bar opaque and
            // stop it.
            currentTag = position;
            progressBar.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    isOnFirstPage = true;
                    if (isOnFirstTab() && alphaRatio == 0) {
                        setTopBarNormal();
                    } else {
                        setTopBarTransparent();
                    }
                    tabView.setAlpha(alphaRatio);
                    topView.setAlpha(alphaRatio);
                    divideLine.setAlpha(alphaRatio);
                    refreshBasicFragment();
                    break;
                case 1:
                    FireBaseManager.getInstance().logScreenView("ProductOverviewPage");
                    isOnFirstPage = false;
                    if (isOnFirstTab() && alphaRatio == 0) {
                        setTopBarNormal();
                    } else {
                        setTopBarTransparent();
                    }
                    tabView.setAlpha(1);
                    topView.setAlpha(1);
                    divideLine.setAlpha(1);
                    if (null != basicFragment && null != basicFragment.headerAnimator) {
                        basicFragment.headerAnimator.stop();
                    }
                    break;
                case 2:
                    FireBaseManager.getInstance().logScreenView("ProductSPECSPage");
                    isOnFirstPage = false;
                    if (isOnFirstTab() && alphaRatio == 0) {
                        setTopBarNormal();
                    } else {
                        setTopBarTransparent();
                    }
                    tabView.setAlpha(1);
                    topView.setAlpha(1);
                    divideLine.setAlpha(1);
                    if (null != basicFragment && null != basicFragment.headerAnimator) {
                        basicFragment.headerAnimator.stop();
                    }
                    break;
                case 3:
                    FireBaseManager.getInstance().logScreenView("ProductReviewPage");
                    isOnFirstPage = false;
                    if (isOnFirstTab() && alphaRatio == 0) {
                        setTopBarNormal();
                    } else {
                        setTopBarTransparent();
                    }
                    tabView.setAlpha(1);
                    topView.setAlpha(1);
                    divideLine.setAlpha(1);
                    if (null != basicFragment && null != basicFragment.headerAnimator) {
                        basicFragment.headerAnimator.stop();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    private final class VisibilityListener implements ProductBasicFragment.VisibilityCallback {
        @Override
        public final void onShow() {
            // The full-screen view locks paging, hides the tabs, makes the top bar opaque and
            // shows the overview title.
            LogMaker.getInstance().logInfo("ProductDetailActivity", "got show=====");
            isFullscreenShown = true;
            progressBar.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
            tabView.setVisibility(View.GONE);
            topView.setAlpha(1f);
            overviewTitle.setVisibility(View.VISIBLE);
            if (null != basicFragment && null != basicFragment.headerAnimator) {
                basicFragment.headerAnimator.stop();
            }
        }

        @Override
        public final void onHide() {
            // Leaving the full-screen view unlocks paging, shows the tabs, restores the scroll
            // alpha and restarts the header animation.
            LogMaker.getInstance().logInfo("ProductDetailActivity", "got hide=====");
            isFullscreenShown = false;
            viewPager.setNoScroll(false);
            overviewTitle.setVisibility(View.GONE);
            tabView.setVisibility(View.VISIBLE);
            topView.setAlpha(alphaRatio);
            refreshBasicFragment();
        }
    }

    private final class TabScrollListener implements ProductBasicFragment.ScrollCallback {
        @Override
        public final void onScrolled(int scrollY) {
            // Scrolling does not change the top bar while the full-screen overview title is shown.
            if (overviewTitle.getVisibility() == View.VISIBLE) {
                return;
            }
            float alpha;
            LogMaker.getInstance().logInfo("ProductDetailActivity", "tabTop:" + tabTop + " scrollY:" + scrollY);
            // Alpha is 0 below tabTop, then (scrollY - tabTop) / scrollRange, then 1; with tabTop
            // 3 and scrollRange 468, scrollY 237 gives 0.5.
            if (scrollY < tabTop) {
                alpha = 0;
            } else if (scrollY < scrollRange) {
                alpha = (float) (scrollY - tabTop) / scrollRange;
            } else {
                alpha = 1.0f;
            }
            if (alpha > 0) {
                setTopBarTransparent();
            } else {
                setTopBarNormal();
            }
            alphaRatio = alpha;
            tabView.setAlpha(alpha);
            topView.setAlpha(alpha);
            divideLine.setAlpha(alpha);
        }
    }

    private static final class MessageHandler extends Handler {
        /**
         * The handler holds the activity only weakly, and a message that arrives after the
         * activity is gone is dropped.
         */
        private WeakReference<ProductDetailActivity> activityRef;

        private MessageHandler(ProductDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            ProductDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Each message is expected to carry a ProductConstants.ShowMsg in obj, which chooses
            // which layouts to show.
            final ProductConstants.ShowMsg msg = (ProductConstants.ShowMsg) message.obj;
            switch (msg) {
                case MSG_SHOW_PROGRESSBAR:
                    // 显示进度框
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.exceptionLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.INVISIBLE);
                    break;
                case MSG_SHOW_NET_ERROR:
                    activity.showNetworkError();
                    break;
                case MSG_SHOW_SERVER_ERROR:
                    // 显示服务器错误界面
                    activity.exceptionLayout.setVisibility(View.VISIBLE);
                    activity.serverErrorLayout.setVisibility(View.VISIBLE);
                    activity.refreshText.setVisibility(View.VISIBLE);
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    break;
                case MSG_NOT_SUPPORT_ERROR:
                    // 显示商品不支持界面
                    activity.progressBar.setVisibility(View.GONE);
                    activity.notSupportLayout.setVisibility(View.VISIBLE);
                    activity.serverErrorLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.GONE);
                    activity.bottomBar.rootView.setVisibility(View.GONE);
                    break;
                case MSG_SHOW_ALL_LAYOUT:
                    activity.progressBar.setVisibility(View.GONE);
                    activity.exceptionLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.VISIBLE);
                    break;
                case MSG_SERVER_NO_DATA:
                    // 显示下架界面
                    activity.progressBar.setVisibility(View.GONE);
                    activity.notSupportLayout.setVisibility(View.VISIBLE);
                    activity.notSupportMsg.setText(R.string.product_not_on_shelves);
                    activity.notSupportImg.setImageResource(R.drawable.prd_not_support);
                    activity.serverErrorLayout.setVisibility(View.GONE);
                    activity.allLayout.setVisibility(View.GONE);
                    activity.bottomBar.rootView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Event(R.id.view_cover)
    private void onBtnClick(View view) {
        // Tapping the cover view opens the home fragment.
        JumpActivityUtils.jump2HomeFragment(this, true, true);
    }

    private static boolean isSameHashcode(int eventHashcode, int productDetailActivityHashcode) {
        // Event handlers use this to accept only events that carry this activity's hash code.
        return eventHashcode == productDetailActivityHashcode;
    }

    /**
     * 刷新来源
     */
    public enum refreshSource {
        /**
         * 初始化刷新数据
         */
        INIT,
        /**
         * 关闭弹窗
         */
        CLOSE_POP_WINDOW,
        /**
         * 改变sku
         */
        CHANGE_SKU
    }
}
