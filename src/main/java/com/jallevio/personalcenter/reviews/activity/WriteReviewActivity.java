/*
 * Lets the user write a new product review for an order or edit an existing one, with star
 * ratings, text, a consent checkbox and uploaded images. onCreate reads intent extras, wires the
 * inputs and requests either the comment detail or the order's product info. Every network result
 * comes back as an EventBus event, handled on the main thread by an onEvent overload. submitReview
 * checks the rating and content flags, then sends a service-rating save plus a comment save or
 * update. onSaveComplete waits for both saved flags, then shows a reward popup or finishes, and
 * finish posts a success entity.
 */
package com.jallevio.personalcenter.reviews.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.utils.UploadImageUtil;
import com.android.kit.common.view.AutoLineLayoutManager;
import com.android.kit.common.view.BaseSearchBar;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.SysGlobalBEConfigResp;
import com.android.vmalldata.bean.UploadImg;
import com.android.vmalldata.bean.localAlbum.SpaceItemDecoration;
import com.android.vmalldata.bean.localAlbum.UploadEntity;
import com.android.vmalldata.bean.localAlbum.UploadVoJsonEntity;
import com.dorbebex.global.reviews.entities.Product;
import com.android.vmalldata.bean.review.AddCommentResponse;
import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.bean.review.WriteReviewSuccessEntity;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.R;
import com.dorbebex.global.commentReward.entities.ResCommentReward;
import com.jallevio.personalcenter.reviews.entities.Comment;
import com.jallevio.personalcenter.reviews.entities.GetUserCommentDetailEntity;
import com.jallevio.personalcenter.reviews.entities.SaveCommentEntity;
import com.jallevio.personalcenter.reviews.entities.SaveServiceCommentEntity;
import com.jallevio.personalcenter.reviews.entities.UpdateCommentEntity;
import com.jallevio.product.view.RatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.AddCommentTask;
import app.core.LogMaker;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CommentDetailTask;
import app.core.CommentRewardContextHolder;
import app.core.AlertDialogUtils;
import app.core.DrawPopupWindow;
import app.core.DismissProgressRunnable;
import app.core.RestoreWindowAlpha;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.GlobalConfigSharedManager;
import app.core.BaseHttpClient;
import app.core.ImageAdapter;
import app.core.InitAppRunnable;
import app.core.LoadPageTask;
import app.core.LoginObserver;
import app.core.RefreshHelper;
import app.core.RequestSpec;
import app.core.ReviewRequestManager;
import app.core.ReviewSubmitRunnable;
import app.core.SaveCommentTask;
import app.core.SiteNameTable;
import app.core.SubmitReviewTask;
import org.greenrobot.eventbus.Subscribe;
import app.core.UpdateCommentTask;
import app.core.ReviewUploadImageRunnable;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/page/writereviews")
public class WriteReviewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WriteReviewActivity";

    /**
     * Result code that marks a successful service-rating save; onEvent(SaveServiceCommentEntity)
     * also accepts "42012".
     */
    private static final String SAVE_SERVICE_COMMENT_QUESTION = "0";

    /**
     * Result code compared in onEvent(SaveCommentEntity) to set commentSaved.
     */
    private static final String SAVE_COMMENT_QUESTION = "0";

    /**
     * Result code compared in onEvent(UpdateCommentEntity) to set commentSaved.
     */
    private static final String UPDATE_COMMENT_QUESTION = "0";

    /**
     * Result code on a save or update that shows the illegal-character toast instead of the
     * generic busy toast.
     */
    private static final String ILLEGAL_CHAR_ERROR = "42023";

    /**
     * Taken from the "id" extra. It is sent as "id" in the service rating and as "pid" for a typed
     * comment.
     */
    private String productId;

    /**
     * From the intent. It picks the matching entry in products and is put on the success entity.
     */
    private String skuCode;

    /**
     * Key for the product-info request, the service rating, an untyped comment save and the reward
     * query.
     */
    private String orderCode;

    /**
     * Used only to request the comment detail in edit mode.
     */
    private String commentId;

    /**
     * From the "from" extra, defaulting to 1. A value of 0 shows the account rating layout with
     * skuName; anything else shows the common layout. It also picks the tracked screen name.
     */
    private int fromSource;

    private String skuName;

    private TextView productNameView;

    /**
     * Filled from AddCommentResponse. buildCommentParams takes pid and skuCode from the first
     * entry whose skuCode matches, so entries appended again by a repeated response do not change
     * the result.
     */
    private List<Product> products = new ArrayList<>();

    /**
     * Set when the comment save or update returns success. onSaveComplete needs it together with
     * serviceCommentSaved and clears both afterwards.
     */
    private boolean commentSaved = false;

    /**
     * Set by a successful service-rating save, or directly in submitReview when no service request
     * is sent (typed comment or edit), so onSaveComplete does not wait for a response that is
     * never requested.
     */
    private boolean serviceCommentSaved = false;

    EditText reviewEditText;

    private LinearLayout deliveryServiceLayout;

    private LinearLayout uploadImagesLayout;

    TextView noContentView;

    private TextView submitView;

    /**
     * Product score as the string of an integer star count. It is written by both product rating
     * bars and by the comment-detail backfill, and sent as "score" and as "packScore".
     */
    String score;

    /**
     * Scores from the three service rating bars, each the integer part of the rating as a string;
     * only the service-rating request sends them.
     */
    String packageScore;

    String deliveryScore;

    String attitudeScore;

    /**
     * Becomes true on the first product rating change or when editing. It is one of the six flags
     * submitReview ANDs.
     */
    boolean scoreRated = false;

    /**
     * Only assigned here, so in the shown code it never blocks submitReview.
     */
    private boolean termsAllowed = true;

    /**
     * True while the review text has at least 10 characters; recomputed on every text change.
     */
    boolean contentValid = false;

    /**
     * The three service flags are preset to true for typed comments and for edits, where the
     * service ratings are hidden.
     */
    boolean packageRated = false;

    boolean deliveryRated = false;

    boolean attitudeRated = false;

    /**
     * Set once both saves succeed; finish posts successEntity only when it is true.
     */
    private boolean reviewSaved = false;

    /**
     * Created lazily before each request and by getRequestManager, and shared by the tasks that
     * receive this activity.
     */
    private ReviewRequestManager requestHelper;

    private String prdImageUrl;

    private ImageOptions imageOptions;

    private RatingBar productRatingBar;

    private RatingBar secondProductRatingBar;

    private CheckBox permitCheckBox;

    private Context appContext;

    /**
     * Images shown by imageAdapter, both server images and newly uploaded ones. It is created in
     * initData because the adapter is built with this same list reference.
     */
    private List<ImagesEntity> selectedImages;

    private WriteReviewSuccessEntity successEntity;

    Dialog legalDialog;

    TextView wordsCountView;

    private LinearLayout reviewLayout;

    private RecyclerView imageRecyclerView;

    private ImageAdapter imageAdapter;

    /**
     * Server images of the edited comment that are still kept; their ids are joined into
     * "oldImages" on update.
     */
    private List<ImagesEntity> existingImages = new ArrayList<>();

    /**
     * Maps each newly uploaded image to its returned URL. The LinkedHashMap from initData keeps
     * upload order, and buildImagesParam joins the URLs in that order.
     */
    private Map<ImagesEntity, String> uploadedImageUrls;

    /**
     * Ids of server images the user deleted, gathered in onClick.
     */
    private List<String> removedImageIds = new ArrayList<>();

    /**
     * The last picked image that has a path. Its path becomes the new ImagesEntity when the upload
     * result arrives.
     */
    private UploadImg pendingUpload;

    /**
     * Last comment-detail response. buildModifyCommentParams reads commentId, pid and orderCode
     * from it, so an update sent before it arrives lacks those keys.
     */
    private GetUserCommentDetailEntity userCommentDetail;

    /**
     * A non-empty value hides the service ratings and image upload, skips the service-rating
     * request and switches the save parameters to pid and skuCode.
     */
    private String commentType;

    /**
     * From the "isModifying" extra. It switches the page from save to update and skips the reward
     * popup.
     */
    private boolean editingExisting;

    /**
     * True from the start of an upload until its UploadEntity arrives. While it is true, the
     * upload button only shows a toast.
     */
    private boolean imageUploading = false;

    private LoginObserver loginObserver;

    private SearchBar searchBar;

    /**
     * The three from-tags are passed to startLogin and matched against LoginEvent.from to choose
     * which step to rerun after login.
     */
    private String saveCommentFrom = "save_comment_no_login";

    private String getPrdInfoFrom = "get_prd_info_no_login";

    private String getCommentInfoFrom = "get_comment_info_no_login";

    /**
     * accountRateLayout and commonRateLayout are toggled in onCreate so that exactly one is
     * visible, chosen by fromSource.
     */
    private RelativeLayout accountRateLayout;

    private LinearLayout commonRateLayout;

    /**
     * Error hints under the two product rating bars; they are always shown or hidden together.
     */
    TextView noPrdRatingView;

    TextView noPrdRatingSecondView;

    /**
     * One hint shared by all three service ratings. It is hidden only once all three are rated.
     */
    TextView pleaseTapToRateView;

    /**
     * Builds the page: binds views, sets listeners, reads extras, presets flags for typed or
     * edited comments and sends one initial data request. It then logs screen views, attaches a
     * login observer and requests the global config. The order matters in places noted below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_write_review);
        // Registers before any request is sent so that no response event is missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        appContext = this;
        // initData must run before the ImageAdapter is built, since the adapter receives
        // selectedImages and would otherwise get a null list.
        initData();
        reviewLayout = (LinearLayout) findViewById(R.id.review_layout);
        permitCheckBox = (CheckBox) findViewById(R.id.review_permit);
        // Wraps the launch intent in SafeIntentEx; every later extra is read through this wrapper.
        Intent intent = new SafeIntentEx(getIntent());
        prdImageUrl = intent.getStringExtra("prdimages");
        // The same default drawable is shown while loading and on failure, for the product picture
        // bound next.
        imageOptions = new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.icon_honor_default).setFailureDrawableId(R.drawable.icon_honor_default)
                .setAnimation(ImageUtils.getAnimation()).build();
        ImageView prdImage = (ImageView) findViewById(R.id.prd_pic);
        ImageUtils.bindImage(prdImage, prdImageUrl, imageOptions);
        productRatingBar = (RatingBar) findViewById(R.id.prd_rating_bar);
        secondProductRatingBar = (RatingBar) findViewById(R.id.prd_rating_bar_second);
        submitView = (TextView) findViewById(R.id.review_submit_tv);
        searchBar = findView(R.id.title_bar);
        imageRecyclerView = (RecyclerView) findViewById(R.id.write_review_choose_edit_rv);
        RelativeLayout productPackage = (RelativeLayout) findViewById(R.id.product_package_rating_layout);
        RelativeLayout packagingQuality = (RelativeLayout) findViewById(R.id.delivery_speed_rating_layout);
        RelativeLayout couriersService = (RelativeLayout) findViewById(R.id.courier_service_rating_layout);
        reviewEditText = (EditText) findViewById(R.id.write_review_et);
        // Common rating
        TextView packageText = (TextView) productPackage.findViewById(R.id.rating_type_tv);
        TextView packagingText = (TextView) packagingQuality.findViewById(R.id.rating_type_tv);
        TextView couriersText = (TextView) couriersService.findViewById(R.id.rating_type_tv);
        packageText.setText(getResources().getString(R.string.personal_center_product_package));
        packagingText.setText(getResources().getString(R.string.personal_center_delivery_speed));
        couriersText.setText(getResources().getString(R.string.personal_center_couriers_service));
        wordsCountView = (TextView) findViewById(R.id.words_count_tv);
        RatingBar productPackageRatingBar = (RatingBar) productPackage.findViewById(R.id.review_rating_bar);
        RatingBar packingQualityRatingBar = (RatingBar) packagingQuality.findViewById(R.id.review_rating_bar);
        RatingBar courierServiceRatingBar = (RatingBar) couriersService.findViewById(R.id.review_rating_bar);
        noContentView = (TextView) findViewById(R.id.no_content_tv);
        noPrdRatingView = (TextView) findViewById(R.id.no_prd_rating_tv);
        noPrdRatingSecondView = (TextView) findViewById(R.id.no_prd_rating_tv_second);
        pleaseTapToRateView = (TextView) findViewById(R.id.please_tap_to_rate_tv);
        deliveryServiceLayout = (LinearLayout) findViewById(R.id.delivery_service_layout);
        uploadImagesLayout = (LinearLayout) findViewById(R.id.upload_images_layout);
        commonRateLayout = findView(R.id.common_rate);
        accountRateLayout = (RelativeLayout) findViewById(R.id.account_rate);
        productNameView = (TextView) findViewById(R.id.prd_name);
        // Both product bars feed the same score, so either one counts. The float is truncated: a
        // rating of 4.5 becomes "4". String.valueOf of an int is never empty, so any change sets
        // scoreRated and hides both hints.
        productRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                score = String.valueOf((int) rating);
                if (!TextUtils.isEmpty(score)) {
                    scoreRated = true;
                    noPrdRatingView.setVisibility(View.INVISIBLE);
                    noPrdRatingSecondView.setVisibility(View.INVISIBLE);
                }
            }
        });
        secondProductRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                score = String.valueOf((int) rating);
                if (!TextUtils.isEmpty(score)) {
                    scoreRated = true;
                    noPrdRatingView.setVisibility(View.INVISIBLE);
                    noPrdRatingSecondView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Toggling the consent checkbox enables or greys out the submit button.
        permitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitButton();
            }
        });
        // This bar sits in the delivery-speed layout and writes deliveryScore. The hint is hidden
        // only after the other two service bars have also been rated.
        packingQualityRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                deliveryScore = String.valueOf((int) rating);
                if (!TextUtils.isEmpty(deliveryScore)) {
                    deliveryRated = true;
                    if (packageRated && attitudeRated) {
                        pleaseTapToRateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Writes packageScore. Like the other service bars, it hides the shared hint only when all
        // three flags are set.
        productPackageRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                packageScore = String.valueOf((int) rating);
                if (!TextUtils.isEmpty(packageScore)) {
                    packageRated = true;
                    if (deliveryRated && attitudeRated) {
                        pleaseTapToRateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Writes attitudeScore for the courier-service row.
        courierServiceRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                attitudeScore = String.valueOf((int) rating);
                if (!TextUtils.isEmpty(attitudeScore)) {
                    attitudeRated = true;
                    if (packageRated && deliveryRated) {
                        pleaseTapToRateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // The activity is passed as the click listener, so upload_iv and close_iv clicks from the
        // adapter items arrive in onClick.
        imageAdapter = new ImageAdapter(this, selectedImages, this);
        // While the text can scroll, the parent is asked not to intercept, so dragging scrolls the
        // text instead of the page; the request is dropped on ACTION_UP. Returning false lets the
        // EditText handle the event normally.
        reviewEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.write_review_et && canVerticalScroll(reviewEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        reviewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length. Typing 9 characters leaves contentValid
                // false; the tenth sets it true and hides the empty-content hint. The hint is not
                // shown again here when the text shrinks; submitReview does that.
                wordsCountView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.personal_center_write_comment_count), String.valueOf(s.length())));
                if (!TextUtils.isEmpty(reviewEditText.getText()) && reviewEditText.getText().length() >= 10) {
                    contentValid = true;
                    noContentView.setVisibility(View.GONE);
                } else {
                    contentValid = false;
                }
            }
        });
        submitView.setOnClickListener(this);
        // itemSpace serves both as the layout manager spacing and as the decoration spacing. The
        // decoration's first argument is chosen by layout direction: 3 for RTL, 0 otherwise.
        int itemSpace = (int) getResources().getDimension(R.dimen.font20);
        RecyclerView.LayoutManager layoutManager = new AutoLineLayoutManager(this, itemSpace);
        layoutManager.setAutoMeasureEnabled(true);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.addItemDecoration(Utils.isNowRtl(this) ? new SpaceItemDecoration(3, itemSpace) : new SpaceItemDecoration(0, itemSpace));
        imageRecyclerView.setAdapter(imageAdapter);
        CustomFontTextView termsText = (CustomFontTextView) findViewById(R.id.terms_connect);
        // Turns the link spans of the terms text into styled or clickable spans.
        linkifyLegalText(termsText);
        productId = intent.getStringExtra("id");
        skuCode = intent.getStringExtra("skuCode");
        orderCode = intent.getStringExtra("orderCode");
        commentId = intent.getStringExtra("commentId");
        commentType = intent.getStringExtra("commentType");
        editingExisting = intent.getBooleanExtra("isModifying", false);
        // Defaults to 1 when the extra is missing, which selects the common layout.
        fromSource = intent.getIntExtra("from", 1);
        skuName = intent.getStringExtra("skuName");

        if (fromSource == 0) {
            commonRateLayout.setVisibility(View.GONE);
            accountRateLayout.setVisibility(View.VISIBLE);
            productNameView.setText(skuName);
        } else {
            commonRateLayout.setVisibility(View.VISIBLE);
            accountRateLayout.setVisibility(View.GONE);
        }

        // With no comment type, the service ratings and image upload stay visible and must be
        // filled in before submit passes.
        if (TextUtils.isEmpty(commentType)) {
            deliveryServiceLayout.setVisibility(View.VISIBLE);
            uploadImagesLayout.setVisibility(View.VISIBLE);
        } else {
            // 有评论类型时不评服务、不传图片
            packageRated = true;
            deliveryRated = true;
            attitudeRated = true;
            uploadImagesLayout.setVisibility(View.GONE);
            deliveryServiceLayout.setVisibility(View.GONE);
        }

        // 修改评论
        if (editingExisting) {
            // Edit mode presets every rating flag, including scoreRated, so only the content has
            // to be valid; the score itself is restored from the comment detail.
            packageRated = true;
            deliveryRated = true;
            attitudeRated = true;
            scoreRated = true;
        }

        performanceManager = SharedPerformanceManager.newInstance();
        // Runs InitAppRunnable with the application before the first data request.
        BaseHttpClient.runTask(new InitAppRunnable(CommonApplication.getApplication()));
        // Exactly one initial request is sent: the comment detail when editing, product info
        // otherwise. Their responses arrive as GetUserCommentDetailEntity or AddCommentResponse.
        if (editingExisting) {
            // 查询评论详情，回填内容
            if (null == requestHelper) {
                requestHelper = new ReviewRequestManager();
            }
            ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
            mapParams.put("commentId", commentId);
            BaseHttpClient.runTask(new CommentDetailTask(this, mapParams));
        } else {
            // 查询商品信息
            if (null == requestHelper) {
                requestHelper = new ReviewRequestManager();
            }
            ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
            mapParams.put("orderCode", orderCode);
            BaseHttpClient.runTask(new AddCommentTask(this, mapParams));
        }

        // An untyped edit also hides the service layout that the branch above made visible. It
        // logs an account-page screen view here in addition to the one logged below, so such an
        // edit with fromSource 0 logs that screen twice.
        if (editingExisting && TextUtils.isEmpty(commentType)) {
            deliveryServiceLayout.setVisibility(View.GONE);
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "WriteReviewonAccountPage");
            EcommerceTracker.Holder.getInstance().logEvent("screenView", screenBundle);
        }

        // Tracks the screen name by entry point.
        if (fromSource == 0) {
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "WriteReviewonAccountPage");
            EcommerceTracker.Holder.getInstance().logEvent("screenView", screenBundle);
        } else {
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "WriteReviewonPDPpage");
            EcommerceTracker.Holder.getInstance().logEvent("screenView", screenBundle);
        }


        if (loginObserver == null) {
            // A received token reruns the submit flow on the UI thread through
            // ReviewSubmitRunnable; the other callbacks do nothing.
            loginObserver = new LoginObserver() {
                @Override
                public void onTokenReceived(String userText) {
                    ThreadModeCallback.runOnUIThread(new ReviewSubmitRunnable(WriteReviewActivity.this));
                }

                @Override
                public void onLogout() {
                }

                @Override
                public void onLoginCancelled() {
                }

                @Override
                public void onSessionExpired() {
                }
            };
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        // Attached only if the observable exists; onDestroy removes the same observer.
        if (loginManager.loginObservable != null) {
            loginManager.loginObservable.addObserver(loginObserver);
        }
        // Requests the global config tagged with TAG. onEvent(SysGlobalBEConfigResp) ignores
        // responses that carry any other tag.
        BaseHttpClient.runTask(new LoadPageTask(this, TAG));
    }

    /**
     * Shows the legal consent block only when the config key equals "1", and then syncs the submit
     * button with the checkbox. Otherwise the block is hidden and the button is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SysGlobalBEConfigResp resp) {
        if (TAG.equals(resp.getFrom())) {
            String enableReviewLegal = GlobalConfigSharedManager.getInstance()
                    .getString("enable.review.legal.checkbox", "");
            if ("1".equals(enableReviewLegal)) {
                reviewLayout.setVisibility(View.VISIBLE);
                updateSubmitButton();
            } else {
                reviewLayout.setVisibility(View.GONE);
            }
        }
    }

    // 页面点击事件
    @Override
    public void onClick(View v) {
        // Handles the submit button and the adapter's upload and delete buttons. The delete
        // button's tag is the ImagesEntity of its item.
        if (v.getId() == R.id.review_submit_tv) {
            // 评论提交
            submitReview();
        } else if (v.getId() == R.id.upload_iv) {
            // 上传图片
            if (UIUtils.isFastClick(800L)) {
                // Drops clicks that come within 800 ms of the previous one.
                return;
            }
            // Only one upload runs at a time; a second pick while uploading just shows a toast.
            if (!imageUploading) {
                UploadImageUtil.toChooseImg(WriteReviewActivity.this);
            } else {
                ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.img_uploading), null, Toast.LENGTH_SHORT);
            }

        } else if (v.getId() == R.id.close_iv) {
            // 点击图片删除
            if (!TextUtils.isEmpty(((ImagesEntity) v.getTag()).getId())) {
                // 已有图片，记录删除的 id
                removedImageIds.add(((ImagesEntity) v.getTag()).getId());
                // An image with an id came from the server. Besides recording the id, the code
                // drops the image from existingImages so that its id leaves "oldImages".
                for (int i = 0; i < existingImages.size(); i++) {
                    if (TextUtils.equals(((ImagesEntity) v.getTag()).getId(), existingImages.get(i).getId())) {
                        existingImages.remove(i);
                    }
                }
            } else {
                // A new upload has no id (it is built with null), so its URL is removed from the
                // map and will not be sent in "images".
                if (!uploadedImageUrls.isEmpty()) {
                    uploadedImageUrls.remove(v.getTag());
                }
            }
            // The image leaves the adapter list in both cases.
            selectedImages.remove(v.getTag());
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the soft keyboard first. The gate uses non-short-circuit &, so every flag is read.
     * With all six true the requests are sent; otherwise each missing field gets its hint.
     */
    private void submitReview() {
        CommonUtils.hiddenSoft(this);
        if (scoreRated & termsAllowed & contentValid & packageRated & deliveryRated & attitudeRated) {
            // Typed comments and edits send no service rating, so its flag is set at once and
            // onSaveComplete waits only for the comment result.
            if (!TextUtils.isEmpty(commentType) || editingExisting) {
                // 有评论类型或修改评论时不请求服务评价接口
                serviceCommentSaved = true;
            } else {
                // 保存APP服务评价接口
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = buildServiceCommentParams();
                // The response arrives as SaveServiceCommentEntity.
                BaseHttpClient.runTask(new SubmitReviewTask(this, mapParams));
            }
            // 修改评论接口
            if (editingExisting) {
                // An edit sends only the update and returns, so SaveCommentTask is never sent for
                // it; the result arrives as UpdateCommentEntity.
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = buildModifyCommentParams();
                BaseHttpClient.runTask(new UpdateCommentTask(this, mapParams));
                return;
            }
            // 保存评论接口
            if (null == requestHelper) {
                requestHelper = new ReviewRequestManager();
            }
            ArrayMap<String, String> mapParams = buildCommentParams();
            // New comment. The result arrives as SaveCommentEntity; a 42003 result sends the user
            // to login and later back here.
            BaseHttpClient.runTask(new SaveCommentTask(this, mapParams));
        } else {
            // contentValid false means 0 to 9 characters. Empty text asks for a review; 1 to 9
            // characters asks for ten, with 10 formatted into the message.
            if (!contentValid) {
                if (!TextUtils.isEmpty(reviewEditText.getText())) {
                    if (reviewEditText.getText().length() > 0 && reviewEditText.getText().length() < 10) {
                        noContentView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.personal_center_enter_ten_chars), 10));
                    }
                } else {
                    noContentView.setText(getResources().getString(R.string.personal_center_please_enter_your_review));
                }
                noContentView.setVisibility(View.VISIBLE);
            }
            // Both product hints are shown together, matching how the rating listeners hide them.
            if (!scoreRated) {
                noPrdRatingView.setText(getResources().getString(R.string.personal_center_please_tap_stars));
                noPrdRatingView.setVisibility(View.VISIBLE);
                noPrdRatingSecondView.setText(getResources().getString(R.string.personal_center_please_tap_stars));
                noPrdRatingSecondView.setVisibility(View.VISIBLE);
            }
            // The three service flags share one hint, so any unrated service shows the same text.
            if (!packageRated) {
                pleaseTapToRateView.setVisibility(View.VISIBLE);
                pleaseTapToRateView.setText(getResources().getString(R.string.personal_center_please_tap_stars));
            }
            if (!deliveryRated) {
                pleaseTapToRateView.setVisibility(View.VISIBLE);
                pleaseTapToRateView.setText(getResources().getString(R.string.personal_center_please_tap_stars));
            }
            if (!attitudeRated) {
                pleaseTapToRateView.setVisibility(View.VISIBLE);
                pleaseTapToRateView.setText(getResources().getString(R.string.personal_center_please_tap_stars));
            }
        }
    }

    /**
     * Service-rating request. It carries the three service scores, the product score as packScore,
     * custId from the login refresh token and productId as id. It also carries orderCode and the
     * fixed client and channel values of "3".
     */
    private ArrayMap<String, String> buildServiceCommentParams() {
        ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
        mapParams.put("userClient", "3");
        mapParams.put("packageScore", packageScore);
        mapParams.put("deliveryScore", deliveryScore);
        mapParams.put("attitudeScore", attitudeScore);
        mapParams.put("custId", LoginManager.getInstance().getRefreshToken());
        mapParams.put("id", productId);
        mapParams.put("packScore", score);
        mapParams.put("operationChannel", "3");
        mapParams.put("orderCode", orderCode);
        return mapParams;
    }

    /**
     * Typed comments identify the product by pid and skuCode from the intent; untyped ones use
     * orderCode. A matching product from the product-info response then sets pid and skuCode:
     * skuCode "S1" matched by a product with pid "P9" sends pid "P9". If products is still empty,
     * an untyped save carries no pid.
     */
    private ArrayMap<String, String> buildCommentParams() {
        ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
        if (!TextUtils.isEmpty(commentType)) {
            mapParams.put("commentType", commentType);
            mapParams.put("pid", productId);
            mapParams.put("skuCode", skuCode);
        } else {
            mapParams.put("orderCode", orderCode);
        }
        if (!BaseUtils.isListEmpty(products)) {
            for (int i = 0; i < products.size(); i++) {
                if (TextUtils.equals(products.get(i).getSkuCode(), skuCode)) {
                    mapParams.put("pid", products.get(i).getPid());
                    mapParams.put("skuCode", products.get(i).getSkuCode());
                    break;
                }
            }
        }
        mapParams.put("score", score);
        if (!TextUtils.isEmpty(reviewEditText.getText())) {
            mapParams.put("content", reviewEditText.getText().toString());
        }
        // Holds new uploads only, joined as comma-separated URLs; it is the empty string when
        // nothing was uploaded.
        mapParams.put("images", buildImagesParam());
        mapParams.put("userClient", "3");
        // Every save is sent with isAnonymous "1".
        mapParams.put("isAnonymous", "1");
        return mapParams;
    }

    /**
     * commentId and pid come from the loaded detail, and orderCode is added only for a typed
     * comment; without a detail these keys are absent. New image URLs go in "images" and the ids
     * of kept server images in "oldImages".
     */
    private ArrayMap<String, String> buildModifyCommentParams() {
        ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
        if (userCommentDetail != null) {
            Comment comment = userCommentDetail.getComment();
            if (comment != null) {
                mapParams.put("commentId", String.valueOf(comment.getCommentId()));
                mapParams.put("pid", String.valueOf(comment.getProductId()));
                if (!TextUtils.isEmpty(commentType)) {
                    mapParams.put("orderCode", comment.getOrderCode());
                }
            }
        }
        mapParams.put("score", score);
        if (!TextUtils.isEmpty(reviewEditText.getText())) {
            mapParams.put("content", reviewEditText.getText().toString());
        }
        mapParams.put("isAnonymous", "1");
        // The unconditional put two steps below writes the same value, so "images" is present for
        // every update.
        if (!TextUtils.isEmpty(commentType)) {
            mapParams.put("images", buildImagesParam());
        }
        mapParams.put("userClient", "3");
        mapParams.put("images", buildImagesParam());
        // Joins ids with commas: kept ids 11 and 12 give "11,12", and no kept images give "".
        StringBuilder oldImages = new StringBuilder();
        for (int i = 0; i < existingImages.size(); i++) {
            oldImages.append(existingImages.get(i).getId());
            if (i < existingImages.size() - 1) {
                oldImages.append(",");
            }
        }
        mapParams.put("oldImages", oldImages.toString());
        return mapParams;
    }

    /**
     * 权限显示
     *
     * @param requestCode  请求码
     * @param permissions  权限名
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UploadImageUtil.dealPermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 上传图片回调接口
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UploadImageUtil.getImageAbsolutePath(this, requestCode, resultCode, data);
    }

    /**
     * An empty path means the pick failed: error type 1 shows the oversized-image toast, 2 the
     * wrong-type toast, 3 the network toast, and other types show nothing. With a path and error
     * type 1, the size toast is shown and nothing is uploaded. Otherwise the image is uploaded
     * behind a non-cancelable progress dialog, and the result arrives as UploadEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadImg uploadImg) {
        if (TextUtils.isEmpty(uploadImg.getPath())) {
            int type = uploadImg.getErrType();
            if (type == 1) {
                ToastUtils.getInstance().showShortToast(this, getString(R.string.rma_upload_img_bigger));
            } else if (type == 2) {
                ToastUtils.getInstance().showShortToast(this, getString(R.string.personal_center_image_type_wrong));
            } else if (type == 3) {
                ToastUtils.getInstance().showShortToast(this, getString(R.string.rma_upload_img_net_error));
            }
        } else {
            // Kept so that the upload result can be paired with this path.
            pendingUpload = uploadImg;
            if (uploadImg.getErrType() != 1) {
                imageUploading = true;
                ProgressDialogUtil.showProgress(this, R.string.img_uploading, false, false);
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                BaseHttpClient.runTask(new ReviewUploadImageRunnable(this, uploadImg.getPath()));
            } else {
                ToastUtils.getInstance().showShortToast(this, String.format(Locale.getDefault(), getResources().getString(R.string.personal_center_image_size_toast), 1));
            }
        }
    }

    /**
     * In edit mode this also shows a progress indicator, dismissed when a comment detail
     * containing a comment arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Event code 4116 reloads either the comment detail or the product info, depending on the
        // mode. The from tag passed to startLogin then selects a step to run again, but never the
        // comment detail the edit mode has just reloaded. A pending save is retried by submitReview.
        if (event.getEventCode() == 4116) {
            if (editingExisting) {
                RefreshHelper.showProgress(this, "");
                // 查询评论详情，回填内容
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
                mapParams.put("commentId", commentId);
                BaseHttpClient.runTask(new CommentDetailTask(this, mapParams));
            } else {
                // 查询商品信息
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
                mapParams.put("orderCode", orderCode);
                BaseHttpClient.runTask(new AddCommentTask(this, mapParams));
            }
            // 登录回调刷新评论,再次调用保存评论接口
            if (TextUtils.equals(event.from, saveCommentFrom)) {
                // Reruns the whole submit, including the flag checks and every request it sends.
                submitReview();
            } else if (!editingExisting && TextUtils.equals(event.from, getCommentInfoFrom)) {
                // 查询评论详情
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
                mapParams.put("commentId", commentId);
                BaseHttpClient.runTask(new CommentDetailTask(this, mapParams));
            } else if (TextUtils.equals(event.from, getPrdInfoFrom)) {
                // 查询商品信息
                if (null == requestHelper) {
                    requestHelper = new ReviewRequestManager();
                }
                ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
                mapParams.put("orderCode", orderCode);
                BaseHttpClient.runTask(new AddCommentTask(this, mapParams));
            }
        }
    }

    /**
     * Progress and the uploading flag are cleared first, so any result, including an error,
     * unblocks the next pick. 60063 shows the photo-limit toast and 60003 the wrong-type toast.
     * Any other code counts as success when the parsed data has a small URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEntity entity) {
        ProgressDialogUtil.dismissProgress();
        imageUploading = false;
        if (entity != null) {
            if (entity.isException()) {
                ToastUtils.getInstance().showImageToastSingle(this, getString(R.string.system_busy), null, Toast.LENGTH_SHORT);
            } else {
                if (entity.getResultCode() == 60063) {
                    ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.upper_photos_limit));
                } else if (entity.getResultCode() == 60003) {
                    ToastUtils.getInstance().showShortToast(this, getString(R.string.personal_center_image_type_wrong));
                } else {
                    UploadVoJsonEntity voJsonEntity = SafeGsonUtils.fromJson(entity.getVoJson(), UploadVoJsonEntity.class);
                    if (null != voJsonEntity.getData() && !TextUtils.isEmpty(voJsonEntity.getData().getSmall())) {
                        if (null != pendingUpload) {
                            // A new image has a null id, which is how onClick tells it apart from
                            // server images.
                            ImagesEntity imageEntity = new ImagesEntity(null, pendingUpload.getPath(), pendingUpload.getPath());
                            // Each collection is capped at 4 entries. The map pairs this entity
                            // with the returned small URL, which is later sent in "images".
                            if (selectedImages.size() < 4) {
                                selectedImages.add(imageEntity);
                            }
                            if (uploadedImageUrls.size() < 4) {
                                uploadedImageUrls.put(imageEntity, voJsonEntity.getData().getSmall());
                            }
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Removes the login observer and the EventBus registration taken in onCreate. If the reward
     * popup is open, it clears the dim flag and dismisses the popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消观察者
        if (loginObserver != null) {
            LoginManager loginManager = LoginManager.INSTANCE;
            if (loginManager.loginObservable != null) {
                loginManager.loginObservable.deleteObserver(loginObserver);
            }
            loginObserver = null;
        }
        EventBus.getDefault().unregister(this);
        if (rewardDialog != null) {
            if (rewardDialog.popupWindow != null) {
                rewardDialog.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                rewardDialog.popupWindow.dismiss();
            }
            ProgressDialogUtil.dismissProgress();
            ProgressDialogUtil.dismissProgress();
        }
    }

    /**
     * 42003 sends the user to login with getPrdInfoFrom, so the LoginEvent handler reloads product
     * info. Otherwise the returned products are appended for buildCommentParams.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCommentResponse entity) {
        if (entity != null) {
            if (TextUtils.equals(entity.getResultCode(), "42003")) {
                // 未登录时去登录
                LoginManager.getInstance().startLogin(this, getPrdInfoFrom);
            } else {
                // 添加评论商品信息
                if (entity.getAddCommentEntity() != null && !BaseUtils.isListEmpty(entity.getAddCommentEntity().getProducts())) {
                    products.addAll(entity.getAddCommentEntity().getProducts());
                }
            }
        }
    }

    /**
     * 42003 sends the user to login with getCommentInfoFrom. Otherwise the detail is stored for
     * buildModifyCommentParams, and its content, score and images are copied into the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetUserCommentDetailEntity entity) {
        if (TextUtils.equals(entity.getResultCode(), "42003")) {
            // 未登录时去登录
            LoginManager.getInstance().startLogin(this, getCommentInfoFrom);
        } else {
            // 设置评论详情回填
            userCommentDetail = entity;
            Comment comment = entity.getComment();
            if (null != comment) {
                RefreshHelper.dismissProgress();
                if (!TextUtils.isEmpty(comment.getContent())) {
                    reviewEditText.setText(comment.getContent());
                }
                score = String.valueOf(comment.getScore());
                // Both product bars show the restored score, so either layout reflects it.
                productRatingBar.setStar(comment.getScore());
                secondProductRatingBar.setStar(comment.getScore());
                // The previous server images are removed from the adapter list before the new ones
                // are added, so a reload after login does not show them twice; newly uploaded
                // images stay.
                selectedImages.removeAll(existingImages);
                existingImages.clear();
                if (!BaseUtils.isListEmpty(comment.getImages())) {
                    existingImages.addAll(comment.getImages());
                    selectedImages.addAll(comment.getImages());
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Offline results only show a toast and leave the flags unchanged. Result "0" or "42012" marks
     * the service rating saved. onSaveComplete runs for any non-null result but completes only
     * when the comment is saved too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveServiceCommentEntity entity) {
        boolean networkAvailable = BaseUtils.isConnectionAvailable(this);
        if (!networkAvailable) {
            ToastUtils.getInstance().showImageToastSingle(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
            return;
        }
        if (entity != null) {
            if (SAVE_SERVICE_COMMENT_QUESTION.equals(entity.getResultCode()) || "42012".equals(entity.getResultCode())) {
                serviceCommentSaved = true;
            }
            onSaveComplete();
        }
    }

    /**
     * 42003 starts login with saveCommentFrom and returns, so submitReview reruns after login.
     * Success sets commentSaved. The illegal-character code and other codes show a toast, and
     * onSaveComplete then finds commentSaved false and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveCommentEntity entity) {
        boolean networkAvailable = BaseUtils.isConnectionAvailable(this);
        if (!networkAvailable) {
            ToastUtils.getInstance().showImageToastSingle(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
            return;
        }
        if (entity != null) {
            if ("42003".equals(entity.getResultCode())) {
                LoginManager.getInstance().startLogin(this, saveCommentFrom);
                return;
            } else if (SAVE_COMMENT_QUESTION.equals(entity.getResultCode())) {
                commentSaved = true;
            } else if (ILLEGAL_CHAR_ERROR.equals(entity.getResultCode())) {
                ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.personal_center_review_illegal_char));
            } else {
                ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.system_busy));
            }
            onSaveComplete();
        }
    }

    /**
     * Handles the update result sent in edit mode the same way a save result is handled, including
     * the login retry through saveCommentFrom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCommentEntity entity) {
        boolean networkAvailable = BaseUtils.isConnectionAvailable(this);
        if (!networkAvailable) {
            ToastUtils.getInstance().showImageToastSingle(this, getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
            return;
        }
        if ("42003".equals(entity.getResultCode())) {
            LoginManager.getInstance().startLogin(this, saveCommentFrom);
            return;
        } else if (UPDATE_COMMENT_QUESTION.equals(entity.getResultCode())) {
            commentSaved = true;
        } else if (ILLEGAL_CHAR_ERROR.equals(entity.getResultCode())) {
            ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.personal_center_review_illegal_char));
        } else {
            ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.system_busy));
        }
        onSaveComplete();
    }

    /**
     * Both flags are read with non-short-circuit &. Only when both are true does the code reset
     * them for a later submit, build the success entity with skuCode (marked as a modify for
     * edits) and set reviewSaved so finish posts it. A new review then requests the reward popup;
     * an edit finishes at once.
     */
    private void onSaveComplete() {
        if (serviceCommentSaved & commentSaved) {
            serviceCommentSaved = false;
            commentSaved = false;
            successEntity = new WriteReviewSuccessEntity();
            successEntity.setSuccess(true);
            successEntity.setSkuCode(skuCode);
            /* 修改的评论无奖励浮层 */
            if (editingExisting) {
                successEntity.setModify(true);
            }
            reviewSaved = true;
            if (!editingExisting) {
                showRewardDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Joins the uploaded URLs in insertion order with commas between them: URLs u1 then u2 give
     * "u1,u2", and an empty map gives "".
     */
    private String buildImagesParam() {
        StringBuilder images = new StringBuilder();
        Iterator<Map.Entry<ImagesEntity, String>> iterator = uploadedImageUrls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ImagesEntity, String> entry = iterator.next();
            if (iterator.hasNext()) {
                images.append(entry.getValue()).append(",");
            } else {
                images.append(entry.getValue());
            }
        }
        return images.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the image list and the ordered URL map; it must run before the adapter is built in
     * onCreate.
     */
    private void initData() {
        selectedImages = new ArrayList<>();
        uploadedImageUrls = new LinkedHashMap<>();
    }

    /**
     * Reward popup, created lazily by showRewardDialog and read by the reward handler,
     * dispatchTouchEvent and onDestroy.
     */
    DrawPopupWindow rewardDialog = null;

    /**
     * Sends the reward query for orderCode and creates the popup anchored at the main view. The
     * popup is shown only when the ResCommentReward response arrives.
     */
    private void showRewardDialog() {
        BaseHttpClient.runTask(new RequestSpec(new CommentRewardContextHolder(this).context, orderCode, 1, 1));
        if (rewardDialog == null) {
            rewardDialog = new DrawPopupWindow(this, findViewById(R.id.write_main_view), orderCode);
        }
    }

    /**
     * Decides by queryTag. Null or 0 finishes unless the popup is already showing. 1 dims the
     * window and shows the popup with thanks text. 2 shows the draw result chosen by type. A
     * positive limit uses showDrawInfo; otherwise the holder views are set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResCommentReward entity) {

        if (rewardDialog != null) {
            if (rewardDialog.holder != null) {
                rewardDialog.holder.drawPlayDraw.setEnabled(true);
            }
            // Whatever the result, the confirm button is re-enabled and DismissProgressRunnable is run
            // 800 ms later.
            new Handler().postDelayed(new DismissProgressRunnable(rewardDialog), 800L);
        }

        /* 无抽奖信息时，浮层未显示则直接关闭页面 */
        if (entity == null || entity.getQueryTag() == 0) {
            // When the popup is open, the page stays so the user can dismiss it.
            if (rewardDialog == null || !(rewardDialog.popupWindow != null && rewardDialog.popupWindow.isShowing())) {
                finish();
                return;
            }
            return;
        }

        if (entity.getQueryTag() == 1) {
            // A window alpha of 0.3 with FLAG_DIM_BEHIND darkens the page; RestoreWindowAlpha is
            // set as the dismiss listener to undo it.
            WindowManager.LayoutParams params = rewardDialog.activity.getWindow().getAttributes();
            params.alpha = 0.3f;
            rewardDialog.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            rewardDialog.activity.getWindow().setAttributes(params);
            rewardDialog.popupWindow.setOnDismissListener(new RestoreWindowAlpha(rewardDialog));
            rewardDialog.popupWindow.showAtLocation(rewardDialog.anchorView, Gravity.CENTER, 0, 0);
            if (entity.getLimit() > 0) {
                rewardDialog.showDrawInfo(R.drawable.draw_smile_face, R.string.draw_tip_0_thanks, getString(R.string.draw_tip_1_review_sended), entity.getLimit(), entity.getType());
            } else {
                // With no draws left, the message, draw and run-out views are hidden, and only the
                // thanks text and image remain.
                if (rewardDialog.holder != null) {
                    rewardDialog.holder.drawMessage.setVisibility(View.GONE);
                    rewardDialog.holder.drawEnable.setVisibility(View.GONE);
                    rewardDialog.holder.drawRunOut.setVisibility(View.GONE);
                    rewardDialog.holder.contentImg.setImageResource(R.drawable.draw_smile_face);
                    rewardDialog.holder.tip0.setText(rewardDialog.activity.getString(R.string.draw_tip_0_thanks));
                    rewardDialog.holder.tip1.setText(rewardDialog.activity.getString(R.string.draw_tip_1_review_sended));
                }
            }
        } else if (entity.getQueryTag() == 2) {
            // 按抽奖结果类型显示图标与文案
            if (rewardDialog != null) {
                int messageResId = R.drawable.draw_smile_face;
                int titleResId = R.string.draw_tip_0_thanks;
                String message = "";
                // Type 0 shows the sad face with the not-prize tip. Type 1 shows the coupon image
                // with the congratulation title and prize tip. Any other type shows the smile face
                // with the thanks title and prize tip.
                switch (entity.getType()) {
                    case 0:
                        titleResId = R.string.draw_tip_0_thanks;
                        message = entity.getAppNotPrizeTip();
                        messageResId = R.drawable.draw_sad_face;
                        break;
                    case 1:
                        titleResId = R.string.draw_tip_0_congratulation;
                        message = entity.getAppPrizeTip();
                        messageResId = R.drawable.draw_coupon;
                        break;
                    default:
                        titleResId = R.string.draw_tip_0_thanks;
                        message = entity.getAppPrizeTip();
                        messageResId = R.drawable.draw_smile_face;
                        break;
                }
                if (entity.getLimit() > 0) {
                    rewardDialog.showDrawInfo(messageResId, titleResId, message, entity.getLimit(), entity.getType());
                } else {
                    // For a limit of 0 or less, the run-out view and run-out message are shown
                    // instead of the draw button, and updateTextColor receives the type.
                    int type = entity.getType();
                    rewardDialog.holder.drawMessage.setVisibility(View.VISIBLE);
                    rewardDialog.holder.drawEnable.setVisibility(View.GONE);
                    rewardDialog.holder.drawRunOut.setVisibility(View.VISIBLE);
                    rewardDialog.holder.contentImg.setImageResource(messageResId);
                    rewardDialog.updateTextColor(type);
                    rewardDialog.holder.tip0.setText(rewardDialog.activity.getString(titleResId));
                    rewardDialog.holder.tip1.setText(message);
                    rewardDialog.holder.drawMessage.setText(rewardDialog.activity.getString(R.string.draw_message_run_out));
                }
            }
        }
    }

    /**
     * While the reward popup is showing, touches to the activity are swallowed by returning false,
     * so the page beneath cannot be used.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (rewardDialog != null && rewardDialog.popupWindow != null && rewardDialog.popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Posts the success entity only after a successful save, so leaving without saving posts
     * nothing.
     */
    @Override
    public void finish() {
        super.finish();
        if (reviewSaved) {
            // 填写评论成功回传消息
            EventBus.getDefault().post(successEntity);
        }
    }

    /**
     * Stores the new cart count in the shared manager and notifies only when it changed. It then
     * shows the count in the title bar if the search bar was bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = event.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        BaseSearchBar baseSearchBar = this.searchBar;
        if (baseSearchBar == null) {
            LogMaker.getInstance().logDebug(TAG, "WRITE REVIEWS ACTIVITY SEARCH_BAR NULL_EXCEPTION");
            return;
        }
        baseSearchBar.setCartNum(event.obtainCartnum());
    }

    /**
     * The button's enabled state and colors follow the consent checkbox.
     */
    void updateSubmitButton() {
        if (permitCheckBox.isChecked()) {
            submitView.setEnabled(true);
            submitView.setTextColor(appContext.getResources().getColor(R.color.white));
            submitView.setBackground(appContext.getResources().getDrawable(R.drawable.address_no_radius_btn_bg_selector));
        } else {
            submitView.setEnabled(false);
            submitView.setTextColor(appContext.getResources().getColor(R.color.font_color_D));
            submitView.setBackgroundColor(appContext.getResources().getColor(R.color.font_color_9A));
        }
    }

    /**
     * LinkMovementMethod is needed for the clickable spans to receive taps. Text that is not
     * Spannable is left unchanged. Each URLSpan is replaced by a new span over the same range: URL
     * "blod" becomes a non-clickable styled span, and every other URL becomes a clickable span
     * that opens the legal dialog.
     */
    private void linkifyLegalText(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Removes the original URLSpans from the copy, so only the new spans remain.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                final String mUrl = url.getURL();
                boolean blod = TextUtils.equals(mUrl, "blod");
                CharacterStyle characterStyle;
                if (blod) {
                    // The color passed to the constructor is overridden in updateDrawState by the
                    // resolved black_ninty color. The span also sets a 14 dp size and the medium
                    // asset font.
                    characterStyle = new ForegroundColorSpan(R.color.black_ninty) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(getResources().getColor(R.color.black_ninty));
                            ds.setTextSize(UIUtils.dpToPx(WriteReviewActivity.this, 14.0F));
                            Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Font_Medium.ttf");
                            ds.setTypeface(mTypeface);

                        }
                    };
                } else {
                    characterStyle = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(getResources().getColor(R.color.prd_tab_selected));
                            // A global flag chooses the system bold typeface over the medium asset
                            // font.
                            if (SiteNameTable.useBoldTypeface) {
                                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Font_Medium.ttf");
                                ds.setTypeface(mTypeface);
                            }
                        }

                        @Override
                        public void onClick(View widget) {
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            Context context = WriteReviewActivity.this;
                            if (context != null) {
                                // The dialog text comes from the global config key
                                // wap_review_legal_popup_content and is empty if that key is
                                // unset. The dialog is kept in a field so its button listener can
                                // dismiss it.
                                String content = GlobalConfigSharedManager.getInstance().getString("wap_review_legal_popup_content", "");
                                legalDialog = AlertDialogUtils.createDialog(context, "", content,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != legalDialog) {
                                                    legalDialog.dismiss();
                                                }
                                            }
                                        });
                                legalDialog.show();
                            }
                        }
                    };
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
                style.setSpan(characterStyle, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置文本
            textView.setText(style);
        }
    }

    // 输入框内容超出可见高度、可以上下滚动时返回 true
    private static boolean canVerticalScroll(EditText editText) {
        // scrollRange is the text layout height minus the visible content height: a 300 px layout
        // in a 200 px view with 10 px top and bottom padding gives 120. A zero range returns
        // false; otherwise the result is true while scrollY is above 0 or below 119.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }

    /**
     * Builds the comment-detail parameters from this activity's commentId, for callers in other
     * classes.
     */
    public static ArrayMap buildCommentDetailParams(WriteReviewActivity writeReviewActivity) {
        ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
        mapParams.put("commentId", writeReviewActivity.commentId);
        return mapParams;
    }

    /**
     * Lazily creates the shared request manager, the same way as the inline checks in this class.
     */
    public static ReviewRequestManager getRequestManager(WriteReviewActivity writeReviewActivity) {
        if (null == writeReviewActivity.requestHelper) {
            writeReviewActivity.requestHelper = new ReviewRequestManager();
        }
        return writeReviewActivity.requestHelper;
    }

    /**
     * Product-info parameters keyed by orderCode, matching the map onCreate builds.
     */
    public static ArrayMap buildAddCommentParams(WriteReviewActivity writeReviewActivity) {
        ArrayMap<String, String> mapParams = URLUtils.initRequestParams();
        mapParams.put("orderCode", writeReviewActivity.orderCode);
        return mapParams;
    }

    /**
     * Static accessors for edit mode and for the context set in onCreate, used by classes that
     * only hold a reference to this activity.
     */
    public static boolean isModifying(WriteReviewActivity writeReviewActivity) {
        return writeReviewActivity.editingExisting;
    }

    public static Context getAppContext(WriteReviewActivity writeReviewActivity) {
        return writeReviewActivity.appContext;
    }
}
