/*
 * Builds and drives the upper part of a product detail page: the image gallery, price and
 * promotion texts, coupon tags, delivery and cash-on-delivery checks, the chosen attributes, combo
 * entry, related products, reviews, map, questions and answers, deposit and service blocks.
 * onCreateView inflates the layout, creates one holder object per block and binds its views, then
 * replays any data that reached the fragment before the views existed (coupons, reviews,
 * consultations, sku) from the pending fields. Data that arrives later goes straight to the
 * holders through updateSkuInfo, updateProductInfo, updateRelatedCategory, refreshDepositInfo and
 * onConsultationResponseReceived, all of which read the shared productData state. onViewCreated
 * forwards scroll offsets and the open or closed state of the sliding detail pane to the two
 * listener interfaces and loads the map the first time the pane opens. releaseResources and
 * onDestroy hand the holders their cleanup.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.entities.CombSkuInfo;
import com.android.kit.common.entities.DisplaySkuAttr;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.RelatedProductNew;
import com.android.kit.common.entities.SbomPackageInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.common.view.AdsGallery;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.product.R;
import com.jallevio.product.entities.CommentDataEntity;
import com.jallevio.product.entities.QueryConsultationResp;
import com.jallevio.product.entities.QueryCouponBySbomResp;
import com.jallevio.product.view.ProductDetailActivity;
import com.jallevio.product.view.RatingBar;
import com.jallevio.product.view.SingleLineLabelLayout;
import com.jallevio.product.view.SlideDetailsLayout;
import com.jallevio.product.view.SlideMonitorScrollView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the page state and one holder per block; the holders stay null until onCreateView runs,
 * which is why several update methods either check them or park their input in a pending field.
 */
public final class BasicEvalFragment extends BaseProductContentFragment implements View.OnClickListener {
    /**
     * Shared page state read by updateSkuInfo, updateChosenSummary and updateDeliveryVisibility;
     * the latter two dereference it directly, so it must be set before they run.
     */
    public ProductDetailState productData;
    /**
     * When true as onCreateView binds the coupon block, pendingCouponResp is shown and the flag is
     * cleared.
     */
    public boolean pendingRefresh = false;
    /**
     * Coupon response kept until the coupon block exists; shown only when pendingRefresh is also
     * true, then set to null.
     */
    public QueryCouponBySbomResp pendingCouponResp;
    /**
     * Review data received before the review block existed; replayed through the activity's
     * onEvent in onCreateView and then cleared.
     */
    public CommentDataEntity pendingCommentData;
    /**
     * Sku parked by updateSkuInfo when it could not be shown yet; passed back to updateSkuInfo at
     * the end of onCreateView.
     */
    public SkuInfo pendingSkuInfo;
    /**
     * Consultation response parked by onConsultationResponseReceived while qaHolder was null;
     * replayed after qaHolder is bound.
     */
    public QueryConsultationResp pendingConsultationResp;
    public ProductGalleryHolder galleryHolder;
    public PromoPriceBinder productInfoHolder;
    public CouponTagView couponHolder;
    public ProductReviewHolder reviewHolder;
    public RelatedProductsHolder relatedHolder;
    /**
     * Last list given to updateRelatedCategory; kept so onCreateView can hand it to a newly built
     * relatedHolder, and may still be null then.
     */
    public List<RelatedProductNew> relatedProducts;
    /**
     * Receives the vertical scroll offset of monitorScrollView as it changes; optional, checked
     * for null before each call.
     */
    public ScrollListener scrollListener;
    /**
     * Told when the sliding detail pane opens or closes; optional, checked for null before each
     * call.
     */
    public SlideStateListener slideStateListener;
    public DepositHolder depositHolder;
    public QaHolder qaHolder;
    private View rootView;
    private SlideDetailsLayout slideDetailsLayout;
    private SlideMonitorScrollView monitorScrollView;
    private ImageView showMoreIcon;
    private TextView pullTextView;
    private ImageButton backTopButton;
    private NestedScrollView overviewScrollView;
    private PincodeChecker deliveryHolder;
    private ProductPopHolder comboHolder;
    private MapHolder mapHolder;
    private SkuAttrSpanBuilder chosenAttrHolder;
    private View deliverAreaView;
    private ViewGroup emailSubscribeLayout;
    private ServiceHolder serviceHolder;
    private ViewGroup frontBottomLayout;

    /**
     * Callback for the scroll position of the overview scroll view; the int is the current
     * vertical scroll offset.
     */
    public interface ScrollListener {
        void onScrolled(int i);
    }

    /**
     * Callback pair for the sliding detail pane; exactly one of the two is called per status
     * change.
     */
    public interface SlideStateListener {
        void onSlideClosed();

        void onSlideOpened();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String productId;
        this.rootView = inflater.inflate(R.layout.fragment_basic_eval_refreshscrollview, container, false);
        if (getActivity() != null) {
            // Assumes the host is a ProductDetailActivity; with no activity attached the product
            // id falls back to "", which then reaches the share title and the QA block.
            productId = ((ProductDetailActivity) getActivity()).requestParams.get("productId");
        } else {
            productId = "";
        }
        this.galleryHolder = new ProductGalleryHolder(this);
        ProductGalleryHolder galleryHolder = this.galleryHolder;
        galleryHolder.gallery = (AdsGallery) this.rootView.findViewById(R.id.product_pic);
        galleryHolder.container = (RelativeLayout) this.rootView.findViewById(R.id.img_indicator);
        galleryHolder.currentIndexView = (TextView) this.rootView.findViewById(R.id.prd_pic_index);
        galleryHolder.totalCountView = (TextView) this.rootView.findViewById(R.id.prd_pic_total);
        // The gallery's click, selection and touch events are all routed to listeners owned by
        // galleryHolder.
        galleryHolder.gallery.setOnItemClickListener(galleryHolder.itemClickListener);
        galleryHolder.gallery.setOnItemSelectedListener(galleryHolder.itemSelectedListener);
        galleryHolder.gallery.touchListener = galleryHolder.galleryTouchListener;

        this.productInfoHolder = new PromoPriceBinder(this);
        PromoPriceBinder productInfoHolder = this.productInfoHolder;
        productInfoHolder.saleLabel = (TextView) this.rootView.findViewById(R.id.product_detail_product_name);
        productInfoHolder.priceText = (TextView) this.rootView.findViewById(R.id.prd_original_price);
        productInfoHolder.promPriceText = (TextView) this.rootView.findViewById(R.id.prd_real_price);
        productInfoHolder.sbomPromoText = (TextView) this.rootView.findViewById(R.id.prd_sbom_prom_tv);
        productInfoHolder.timerPromoText = (TextView) this.rootView.findViewById(R.id.prd_timer_prom_tv);
        productInfoHolder.depositPriceText = (TextView) this.rootView.findViewById(R.id.product_deposit_price);
        productInfoHolder.shareButton = (ImageView) this.rootView.findViewById(R.id.share_btn);
        productInfoHolder.shareButton.setOnClickListener(new ShareClickListener(productInfoHolder));
        productInfoHolder.countdownContainer = (ViewGroup) this.rootView.findViewById(R.id.ll_flash_sale);
        productInfoHolder.dayValue = (TextView) this.rootView.findViewById(R.id.tv_day_left);
        productInfoHolder.dayLabel = (TextView) this.rootView.findViewById(R.id.tv_day);
        productInfoHolder.hourValue = (TextView) this.rootView.findViewById(R.id.tv_hour_left);
        productInfoHolder.hourLabel = (TextView) this.rootView.findViewById(R.id.tv_hour);
        productInfoHolder.minuteValue = (TextView) this.rootView.findViewById(R.id.tv_min_left);
        productInfoHolder.minuteLabel = (TextView) this.rootView.findViewById(R.id.tv_min);
        productInfoHolder.secondValue = (TextView) this.rootView.findViewById(R.id.tv_sec_left);
        productInfoHolder.secondLabel = (TextView) this.rootView.findViewById(R.id.tv_sec);
        productInfoHolder.promotionWordText = (TextView) this.rootView.findViewById(R.id.tv_promotion_word);
        productInfoHolder.promoLabelText = (TextView) this.rootView.findViewById(R.id.tv_promo_label);
        // The share title starts as the product id; the holder may replace it later.
        this.productInfoHolder.shareTitle = productId;

        this.deliveryHolder = new PincodeChecker(getActivity());
        PincodeChecker deliveryHolder = this.deliveryHolder;
        // The delivery holder is registered with the default EventBus so it can receive posted
        // events.
        EventBus.getDefault().register(deliveryHolder);
        deliveryHolder.resultLayout = (LinearLayout) this.rootView.findViewById(R.id.config_ll);
        deliveryHolder.titleView = (TextView) this.rootView.findViewById(R.id.prd_config_time);
        deliveryHolder.soldByLayout = (LinearLayout) this.rootView.findViewById(R.id.prd_config_soldby_layout);
        deliveryHolder.infoView = (TextView) this.rootView.findViewById(R.id.prd_config_soldby);
        deliveryHolder.codLocationView = (TextView) this.rootView.findViewById(R.id.pincode_loction);
        deliveryHolder.checkAvailableView = (TextView) this.rootView.findViewById(R.id.check_available);
        deliveryHolder.pincodeInputLayout = (LinearLayout) this.rootView.findViewById(R.id.pincode_layout);
        deliveryHolder.clearView = (TextView) this.rootView.findViewById(R.id.check_pincode);
        deliveryHolder.pincodeEdit = (EditText) this.rootView.findViewById(R.id.pincode_edt);
        deliveryHolder.pincodeTipView = (TextView) this.rootView.findViewById(R.id.pincode_tip);
        deliveryHolder.pincodeBoxView = (TextView) this.rootView.findViewById(R.id.pin_code_line);
        deliveryHolder.errorView = (TextView) this.rootView.findViewById(R.id.pincode_check_error);
        deliveryHolder.successLayout = (LinearLayout) this.rootView.findViewById(R.id.check_pincode_result);
        deliveryHolder.statusView = (TextView) this.rootView.findViewById(R.id.pincode);
        deliveryHolder.pincodeChangeView = (TextView) this.rootView.findViewById(R.id.pincode_change);
        deliveryHolder.deliveryImage = (ImageView) this.rootView.findViewById(R.id.pincode_days_flag);
        deliveryHolder.codImage = (ImageView) this.rootView.findViewById(R.id.pincode_loction_flag);
        deliveryHolder.deliveryDaysView = (TextView) this.rootView.findViewById(R.id.pincode_days);
        deliveryHolder.shipImage = (ImageView) this.rootView.findViewById(R.id.cod_flag);
        deliveryHolder.hintView = (TextView) this.rootView.findViewById(R.id.product_can_cod);
        deliveryHolder.deliveryInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.pincode_days_layout);
        deliveryHolder.codInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.pincode_loction_layout);
        deliveryHolder.unavailableLayout = (LinearLayout) this.rootView.findViewById(R.id.product_not_available_layout);
        deliveryHolder.checkLayout = (LinearLayout) this.rootView.findViewById(R.id.prd_cod_layout);
        // All four tappable parts of the pincode block share one click listener, which tells them
        // apart itself.
        deliveryHolder.checkAvailableView.setOnClickListener(deliveryHolder.clickListener);
        deliveryHolder.clearView.setOnClickListener(deliveryHolder.clickListener);
        deliveryHolder.pincodeChangeView.setOnClickListener(deliveryHolder.clickListener);
        deliveryHolder.infoView.setOnClickListener(deliveryHolder.clickListener);
        // Typing in the pincode field is reported to the holder through its own text watcher.
        deliveryHolder.pincodeEdit.addTextChangedListener(new PincodeTextWatcher(deliveryHolder));

        this.couponHolder = new CouponTagView(getActivity());
        CouponTagView couponHolder = this.couponHolder;
        couponHolder.container = (ViewGroup) this.rootView.findViewById(R.id.coupon_root_view);
        // Inflated without a parent; setFootView supplies the layout params, WRAP_CONTENT in both
        // directions.
        View moreCouponView = LayoutInflater.from(couponHolder.activity).inflate(R.layout.more_coupons, null);
        TextView moreCouponNumText = (TextView) moreCouponView.findViewById(R.id.tv_more_coupon_num);
        TextView couponsText = (TextView) moreCouponView.findViewById(R.id.tv_coupons);
        couponHolder.labelLayout = (SingleLineLabelLayout) this.rootView.findViewById(R.id.singleline_label_layout);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The "more coupons" view is attached as the foot of the single-line label layout and gets
        // its count and text from the listener below.
        couponHolder.labelLayout.setFootView(moreCouponView, params);
        // Only one coupon label is shown inline; the rest are counted into the foot view.
        couponHolder.labelLayout.setMaxShowNum(1);
        couponHolder.labelLayout.setOnShowNumListener(new CouponTagView.ShowNumListener(couponHolder, moreCouponNumText, couponsText));
        couponHolder.labelLayout.setOnClickListener(couponHolder.clickListener);
        // Coupons that arrived before this point are shown only now that the label layout, foot
        // view and listeners are all in place.
        if (this.pendingRefresh) {
            LogMaker.getInstance().logInfo("TAG", "优惠劵数据优先准备完毕，等待刷新，现在开始刷新页面");
            this.pendingRefresh = false;
            if (this.pendingCouponResp != null) {
                this.couponHolder.showCoupons(this.pendingCouponResp);
                this.pendingCouponResp = null;
            }
        }

        this.chosenAttrHolder = new SkuAttrSpanBuilder();
        SkuAttrSpanBuilder chosenAttrHolder = this.chosenAttrHolder;
        FragmentActivity activity = getActivity();
        chosenAttrHolder.context = activity;
        ((RelativeLayout) this.rootView.findViewById(R.id.prd_choosed_attr_rl)).setOnClickListener(chosenAttrHolder);
        chosenAttrHolder.titleView = (TextView) this.rootView.findViewById(R.id.prd_choosed_title);
        chosenAttrHolder.nameView = (TextView) this.rootView.findViewById(R.id.prd_choosed_attr);

        this.comboHolder = new ProductPopHolder();
        ProductPopHolder comboHolder = this.comboHolder;
        comboHolder.container = (RelativeLayout) this.rootView.findViewById(R.id.prd_combo_rl);
        // The combo click listener gets the root view, presumably so it can anchor its popup
        // there.
        comboHolder.container.setOnClickListener(new ProductShowPopClickListener(comboHolder, this.rootView));
        // The combo row starts hidden; updateSkuInfo shows it only when the sku has a combo list.
        if (this.comboHolder.container != null) {
            this.comboHolder.container.setVisibility(View.GONE);
        }

        this.relatedHolder = new RelatedProductsHolder(this);
        RelatedProductsHolder relatedHolder = this.relatedHolder;
        relatedHolder.viewStub = (ViewStub) this.rootView.findViewById(R.id.related_prd_viewstub);
        // If the stub is still in the tree it is inflated before the related-products views are
        // looked up below.
        if (relatedHolder.viewStub != null) {
            relatedHolder.viewStub.inflate();
        }
        relatedHolder.relatedLayout = (LinearLayout) this.rootView.findViewById(R.id.relate_prd_layout);
        relatedHolder.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recommended_products_rcv);
        // May receive null when no related products have arrived yet; updateRelatedCategory fills
        // them in later.
        relatedHolder.setProducts(this.relatedProducts);

        this.reviewHolder = new ProductReviewHolder(getActivity());
        ProductReviewHolder reviewHolder = this.reviewHolder;
        reviewHolder.footerView = this.rootView.findViewById(R.id.root_view);
        reviewHolder.imageRow = (LinearLayout) this.rootView.findViewById(R.id.ll_review);
        reviewHolder.imagesContainer = (LinearLayout) this.rootView.findViewById(R.id.ll_images);
        reviewHolder.tagsLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_reply);
        reviewHolder.headerView = this.rootView.findViewById(R.id.view_divide);
        reviewHolder.nameView = (TextView) this.rootView.findViewById(R.id.tv_reviews_num);
        reviewHolder.summaryView = (TextView) this.rootView.findViewById(R.id.tv_point);
        reviewHolder.reviewCountView = (TextView) this.rootView.findViewById(R.id.custom_info_tv);
        reviewHolder.titleView = (TextView) this.rootView.findViewById(R.id.verified_buyer_tv);
        reviewHolder.ratingBar = (RatingBar) this.rootView.findViewById(R.id.remark_ratingbar);
        reviewHolder.priceView = (TextView) this.rootView.findViewById(R.id.tv_review_content);
        reviewHolder.countView = (TextView) this.rootView.findViewById(R.id.reply_content_tv);
        reviewHolder.moreView = (TextView) this.rootView.findViewById(R.id.replier_name_tv);
        reviewHolder.scoreView = (TextView) this.rootView.findViewById(R.id.evaluation_reply_time_tv);
        // Review content is cut to four lines with a trailing ellipsis.
        reviewHolder.countView.setMaxLines(4);
        reviewHolder.countView.setEllipsize(TextUtils.TruncateAt.END);
        reviewHolder.imageRow.setOnClickListener(reviewHolder.tabClickListener);
        // The review header divider stays hidden from the start.
        reviewHolder.headerView.setVisibility(View.GONE);

        this.mapHolder = new MapHolder(getActivity());
        // The map holder finds and binds its own views; its map is loaded lazily the first time
        // the detail pane opens.
        this.mapHolder.bind(this.rootView);

        this.qaHolder = new QaHolder(getActivity());
        QaHolder qaHolder = this.qaHolder;
        qaHolder.productId = productId;
        qaHolder.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_qa_empty);
        qaHolder.qaLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_qa_layout);
        qaHolder.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_qa_content);
        qaHolder.askButton = (Button) this.rootView.findViewById(R.id.btn_ask_question);
        // Two separate listener instances, one for the whole QA block and one for the ask button.
        qaHolder.qaLayout.setOnClickListener(qaHolder.new QaClickListener());
        qaHolder.askButton.setOnClickListener(qaHolder.new QaClickListener());
        qaHolder.divideLine = this.rootView.findViewById(R.id.divide_line_in_qa);
        qaHolder.questionInfoText = (TextView) this.rootView.findViewById(R.id.tv_q_attachinfo);
        qaHolder.questionText = (TextView) this.rootView.findViewById(R.id.tv_q_content);
        qaHolder.answerInfoText = (TextView) this.rootView.findViewById(R.id.tv_a_attachinfo);
        qaHolder.answerText = (TextView) this.rootView.findViewById(R.id.tv_a_content);
        qaHolder.qaNumText = (TextView) this.rootView.findViewById(R.id.tv_qanum);
        qaHolder.reviewQaDivideLine = this.rootView.findViewById(R.id.divide_line_review_qa);
        // The review block reports to the QA block through this listener link.
        this.reviewHolder.listener = this.qaHolder;
        // Reviews that came before the review block existed were parked by the host; shown now.
        if (this.pendingCommentData != null) {
            ((ProductDetailActivity) getActivity()).onEvent(this.pendingCommentData);
            this.pendingCommentData = null;
        }
        if (this.pendingConsultationResp != null) {
            // Replayed only after every qaHolder view is bound; calling it earlier would have
            // parked the response again.
            onConsultationResponseReceived(this.pendingConsultationResp, productId);
            this.pendingConsultationResp = null;
        }

        this.depositHolder = new DepositHolder(this);
        DepositHolder depositHolder = this.depositHolder;
        depositHolder.rootLayout = (LinearLayout) this.rootView.findViewById(R.id.product_deposit_root);
        depositHolder.titleText = (TextView) this.rootView.findViewById(R.id.prd_deposit_detail_title);
        depositHolder.msgText = (TextView) this.rootView.findViewById(R.id.prd_deposit_detail_msg);
        depositHolder.secondTitleText = (TextView) this.rootView.findViewById(R.id.prd_deposit_detail_title_2);
        depositHolder.secondMsgText = (TextView) this.rootView.findViewById(R.id.prd_deposit_detail_msg_2);
        // The deposit block starts hidden; DepositHolder.bind decides whether it shows for the
        // current sku.
        if (depositHolder.rootLayout != null) {
            depositHolder.rootLayout.setVisibility(View.GONE);
        }
        this.emailSubscribeLayout = ((ViewGroup)this.rootView.findViewById(R.id.email_subscribe_layout));
        // The subscribe block is shown only when the switch reads exactly "1". A missing value
        // reads "" and hides it.
        String switcherStr = SharedPerformanceManager.newInstance().getString("OAPP_SUBSCRIBE_SWITCH", "");
        // Any other switch value, including the "" default, hides the email subscribe block.
        if (TextUtils.equals(switcherStr, "1")) {
            this.emailSubscribeLayout.setVisibility(View.VISIBLE);
        } else {
            this.emailSubscribeLayout.setVisibility(View.GONE);
        }
        // The service block is created with its views found from rootView inside ServiceHolder.
        this.serviceHolder = new ServiceHolder(getActivity(), this.rootView, 1);
        this.backTopButton = ((ImageButton)this.rootView.findViewById(R.id.back_top));
        this.backTopButton.setOnClickListener(this);
        this.overviewScrollView = this.rootView.findViewById(R.id.overview_scrollview);
        this.frontBottomLayout = ((ViewGroup)this.rootView.findViewById(R.id.ll_front_bottom));
        // Tapping the bottom strip of the front page opens the detail pane, handled in onClick.
        this.frontBottomLayout.setOnClickListener(this);
        this.slideDetailsLayout = this.rootView.findViewById(R.id.slide_details_layout);
        SlideDetailsLayout slideDetailsLayout = this.slideDetailsLayout;
        // 53 dp converted to pixels for this device is passed as the slide layout's height
        // difference.
        slideDetailsLayout.setDiffHeight(UIUtils.dpToPx(getActivity(), 53.0F));
        this.monitorScrollView = this.rootView.findViewById(R.id.scrollview);
        this.showMoreIcon = ((ImageView) this.rootView.findViewById(R.id.img_show_more));
        this.pullTextView = ((TextView) this.rootView.findViewById(R.id.tv_pull));
        this.deliverAreaView = this.rootView.findViewById(R.id.prd_area_one_deliver);
        // A sku that came before the view existed is shown now that every holder is bound.
        if (this.pendingSkuInfo != null) {
            // The sku is cleared from the pending field only after it was shown, so it is not
            // replayed again.
            updateSkuInfo(this.pendingSkuInfo);
            this.pendingSkuInfo = null;
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.monitorScrollView.setOnScrollTouchListener(new SlideMonitorScrollView.ScrollPositionListener() {
            @Override
            public final void onScrolled(int mScrollY) {
                if (BasicEvalFragment.this.scrollListener != null) {
                    // Each scroll offset reported by the scroll view is forwarded unchanged, e.g.
                    // a scroll of 240 pixels reaches the listener as 240.
                    BasicEvalFragment.this.scrollListener.onScrolled(mScrollY);
                }
            }
        });
        this.slideDetailsLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public final void onStatusChanged(SlideDetailsLayout.Status status) {
                // OPEN switches the pane to its opened look; any other status is treated as closed
                // by the code after this branch.
                if (status == SlideDetailsLayout.Status.OPEN) {
                    if (BasicEvalFragment.this.slideStateListener != null) {
                        BasicEvalFragment.this.slideStateListener.onSlideOpened();
                    }
                    BasicEvalFragment.this.showMoreIcon.setImageResource(R.drawable.prd_show_less);
                    // getResources needs an attached fragment, so the label text is skipped when
                    // the activity is gone.
                    if (BasicEvalFragment.this.getActivity() != null) {
                        BasicEvalFragment.this.pullTextView.setText(BasicEvalFragment.this.getResources().getString(R.string.slide_down_hide));
                    }
                    if (BasicEvalFragment.this.mapHolder != null) {
                        MapHolder mapHolder = BasicEvalFragment.this.mapHolder;
                        // The loaded flag is set before load so the map is loaded only once,
                        // however often the pane opens.
                        if (!mapHolder.loaded) {
                            mapHolder.loaded = true;
                            mapHolder.load();
                        }
                    }
                    // The back-to-top button is visible only while the detail pane is open.
                    BasicEvalFragment.this.backTopButton.setVisibility(View.VISIBLE);
                    return;
                }
                if (BasicEvalFragment.this.slideStateListener != null) {
                    BasicEvalFragment.this.slideStateListener.onSlideClosed();
                }
                BasicEvalFragment.this.showMoreIcon.setImageResource(R.drawable.prd_show_more);
                if (BasicEvalFragment.this.getActivity() != null) {
                    BasicEvalFragment.this.pullTextView.setText(BasicEvalFragment.this.getResources().getString(R.string.slide_up_to_see_more));
                }
                BasicEvalFragment.this.backTopButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_top) {
            scrollToTop();
            return;
        }
        if (id == R.id.ll_front_bottom) {
            // Opens the detail pane; the status listener from onViewCreated then updates icon,
            // text, map and back-top button.
            this.slideDetailsLayout.open(true);
        }
    }

    /**
     * Returns the page to its start: both scroll views go to the top, the detail pane closes and
     * the host is told.
     */
    public final void scrollToTop() {
        // A null slide layout means onCreateView has not run, and then nothing is scrolled or
        // reported.
        if (this.slideDetailsLayout != null) {
            this.overviewScrollView.scrollTo(0, 0);
            this.slideDetailsLayout.close();
            this.monitorScrollView.scrollTo(0, 0);
            // host comes from the base class and may be null; it is only notified when present.
            if (this.host != null) {
                this.host.onBackToTop();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The map view must follow the fragment's lifecycle, so resume is forwarded when a map
        // view exists.
        if ((this.mapHolder != null) && (this.mapHolder.mapView != null)) {
            this.mapHolder.mapView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause is forwarded the same way, skipped when the map view is null or already cleared in
        // onDestroy.
        if ((this.mapHolder != null) && (this.mapHolder.mapView != null)) {
            this.mapHolder.mapView.onPause();
        }
    }

    /**
     * Joins the value of each sku attribute for productData.productId and the categoryId, each
     * followed by a full-width comma, e.g. "Black", "128GB" and category "c1" give
     * "Black，128GB，c1，". The text is only tested for being non-empty before the activity is
     * consulted.
     */
    private void updateChosenSummary() {
        // An empty basic-info entity is created first so the attribute list can be read without a
        // null check on basicInfo.
        if (this.productData.basicInfo == null) {
            this.productData.basicInfo = new ProductBasicInfoEntity();
        }
        if ((this.productData.basicInfo != null) && (this.productData.basicInfo.getSkuAttrValueList() != null)) {
        }
        else {
            // Returns when the basic info carries no attribute list, which is always the case for
            // a freshly created entity.
            return;
        }
        if (this.productData.basicInfo == null) {
            this.productData.basicInfo = new ProductBasicInfoEntity();
        }
        List<DisplaySkuAttr> skuAttrValues = this.productData.basicInfo.getSkuAttrValueList();
        StringBuilder summaryBuilder = new StringBuilder();
        Iterator iterator = skuAttrValues.iterator();
        while (iterator.hasNext())
        {
            String skuValue = ((DisplaySkuAttr)iterator.next()).getAttrValueBySku(this.productData.productId);
            // Attributes with no value for this product add nothing, so no empty entries or double
            // commas appear.
            if (!TextUtils.isEmpty(skuValue)) {
                summaryBuilder.append(skuValue).append("，");
            }
        }
        if (!TextUtils.isEmpty(this.productData.categoryId)) {
            summaryBuilder.append(this.productData.categoryId).append("，");
        }
        // Only reached with at least one value or a category id.
        if (summaryBuilder.toString().length() > 0)
        {
            ProductDetailActivity activity = (ProductDetailActivity)getActivity();
            if (activity.getProductData() != null) {
                activity.isTranslucentOrFloating();
            }
        }
    }

    /**
     * Applies a newly chosen sku to every block: cash-on-delivery state, name, prices, chosen
     * attributes, delivery texts, combo row, gallery images, sku code and deposit.
     */
    public final void updateSkuInfo(SkuInfo skuInfo) {
        // Nothing is updated when there is no sku, the fragment is detached, productData is not
        // set yet, or the views are not bound yet; the sku is kept for onCreateView.
        if ((skuInfo == null) || (getActivity() == null) || (this.productData == null) || (this.deliveryHolder == null)) {
            // Storing null here also clears any sku parked earlier.
            this.pendingSkuInfo = skuInfo;
            return;
        }
        PincodeChecker deliveryHolder = this.deliveryHolder;
        // source is assigned but not read further in this method.
        ProductDetailActivity.refreshSource source = ProductDetailActivity.refreshSource.CLOSE_POP_WINDOW;
        SkuInfo selectedSku = this.productData.selectedSku;
        List<CombSkuInfo> combSkuList = this.productData.combSkuList;
        List<SbomPackageInfo> selectedPackage;
        int allSupportCod;
        String enableCod;
        String skuIsCod;
        // ENABLE_COD must read exactly "1"; otherwise the whole pincode check area is hidden in
        // the else branch.
        if (TextUtils.equals(enableCod = SharedPerformanceManager.newInstance().getString("ENABLE_COD", ""), "1")) {
            deliveryHolder.checkLayout.setVisibility(View.VISIBLE);
            deliveryHolder.resultLayout.setVisibility(View.VISIBLE);
            // The cash-on-delivery flag comes from the page's selected sku in productData, not
            // from the skuInfo parameter.
            skuIsCod = selectedSku.getIsCod();
            // Packages are also read from productData.selectedSku, so the check reflects the page
            // state rather than the argument.
            selectedPackage = this.productData.selectedSku.getSelectedPackage();
            // COD is offered only if every package, every gift in stock and every combo item supports it
            allSupportCod = 1;
            // An empty or missing package list leaves allSupportCod at 1, so it does not block
            // cash on delivery.
            if (!BaseUtils.isListEmpty(selectedPackage)) {
                for (int k = 0; k < selectedPackage.size(); k++) {
                    if (!selectedPackage.get(k).canSupportCOD()) {
                        allSupportCod = 0;
                        break;
                    }
                }
            }
            // Gifts are checked only while nothing has failed yet; the first failure skips the
            // later loops.
            if (allSupportCod != 0) {
                List<GiftInfo> gifts = selectedSku.getSelectedGift();
                if (!BaseUtils.isListEmpty(gifts)) {
                    for (GiftInfo gift : gifts) {
                        // Gifts without stock are ignored: a gift with inventory 0 that lacks COD
                        // support does not block it, while one with inventory 3 does.
                        if (gift.getInventory() > 0 && !gift.canSupportCOD()) {
                            allSupportCod = 0;
                            break;
                        }
                    }
                }
            }
            if (allSupportCod != 0) {
                // Combo items are checked last; an empty or missing combo list leaves the result
                // unchanged.
                if (!BaseUtils.isListEmpty(combSkuList)) {
                    for (CombSkuInfo combSku : combSkuList) {
                        if (!combSku.canSupportCOD()) {
                            allSupportCod = 0;
                            break;
                        }
                    }
                }
            }
            // enableCod is always "1" here, so the outcome depends on the sku flag and the three
            // checks; for example sku flag "1" with one package lacking COD support still shows
            // the not-on-delivery text and icon.
            if ((!TextUtils.equals(enableCod, "1")) || (!TextUtils.equals(skuIsCod, "1")) || (allSupportCod == 0)) {
                deliveryHolder.shipImage.setVisibility(View.VISIBLE);
                deliveryHolder.hintView.setText(deliveryHolder.context.getResources().getString(R.string.cash_not_on_delivery));
            }
            else {
                // All conditions hold: the icon is hidden and the cash-on-delivery text is shown.
                deliveryHolder.shipImage.setVisibility(View.GONE);
                deliveryHolder.hintView.setText(deliveryHolder.context.getResources().getString(R.string.cash_on_delivery));
            }
        }
        else {
            deliveryHolder.checkLayout.setVisibility(View.GONE);
            deliveryHolder.resultLayout.setVisibility(View.GONE);
        }
        // Creating the entity when missing makes the following check always pass, so the name,
        // price and attribute blocks are always refreshed.
        if (this.productData.basicInfo == null) {
            this.productData.basicInfo = new ProductBasicInfoEntity();
        }
        if (this.productData.basicInfo != null) {
            this.productInfoHolder.saleLabel.setText(skuInfo.getName());
            // The QA block keeps the sku name as its product name.
            this.qaHolder.productName = skuInfo.getName();
            // Prices, promo words, deposit price and countdown are refreshed for this sku.
            updateProductInfo(skuInfo);

            SkuAttrSpanBuilder chosenAttrHolder = this.chosenAttrHolder;
            ProductDetailState state = this.productData;
            StringBuilder titleBuilder = new StringBuilder();
            StringBuilder valueBuilder = new StringBuilder();
            ArrayList<Integer> markPositions = new ArrayList<>();
            ArrayList<DisplaySkuAttr> attrs = state.displaySkuAttrs;
            // With no displayable attributes the row shows quantity instead, e.g. a quantity of 2
            // gives "x2" under the quantity title.
            if (BaseUtils.isListEmpty(attrs)) {
                StringBuilder titleText = titleBuilder.append(chosenAttrHolder.context.getString(R.string.qty));
                StringBuilder valueText = valueBuilder.append("x").append(state.quantity);
                chosenAttrHolder.titleView.setText(titleText.toString());
                if (chosenAttrHolder.nameView != null) {
                    chosenAttrHolder.nameView.setText(valueText.toString());
                }
                LogMaker.getInstance().logInfo("BasicAndEvalChoosed", "initChooseAttr attrArrayList is null");
            } else {
                // at most the first two attributes are shown
                int min = Math.min(attrs.size(), 2);
                for (int index = 0; index < min; index++) {
                    DisplaySkuAttr attr = attrs.get(index);
                    titleBuilder.append(attr.getAttrName());
                    // The map's keys are the attribute's values; the map's values are not read
                    // here.
                    AbstractMap attrList = attr.getAttrList();
                    if (attrList != null) {
                        // size counts the keys still to come, so " | " is added between values but
                        // not after the last one, e.g. "8GB" and "16GB" give "8GB | 16GB".
                        int size = attrList.keySet().size();
                        Iterator iterator = attrList.keySet().iterator();
                        String separator;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // The separator is reset to " | " on every pass, so only the color
                            // case below changes it for the step between attributes.
                            separator = " | ";
                            if (!hasNext) {
                                break;
                            }
                            String attrValue = (String) iterator.next();
                            size--;
                            // Color values are not written as text: each is a "* " placeholder
                            // whose start position is recorded for a span, so two colors give "* *
                            // " with marks at 0 and 2.
                            if (ColorAttrUtils.isColorAttr(attr.getAttrName())) {
                                // placeholder replaced later by a span at this position
                                markPositions.add(valueBuilder.length());
                                valueBuilder.append("* ");
                                continue;
                            }
                            valueBuilder.append(attrValue);
                            if (size > 0) {
                                valueBuilder.append(" | ");
                            }
                        }
                        // A separator is added only between the shown attributes, never after the
                        // last one.
                        if (index < min - 1) {
                            titleBuilder.append(" | ");
                            // Color placeholders already end with a space, so the separator drops
                            // its leading space: Color with Red and Blue, then Memory with 8GB,
                            // gives title "Color | Memory" and value "* * | 8GB".
                            if (ColorAttrUtils.isColorAttr(attr.getAttrName())) {
                                separator = "| ";
                            }
                            valueBuilder.append(separator);
                        }
                    }
                }
                SpannableString titleSpan = new SpannableString(titleBuilder);
                int indexOf = titleBuilder.indexOf("\u2503");
                // The heavy vertical bar gets an 11-size span only when found after the first
                // character; the " | " separators used above are plain bars and are not matched.
                if (indexOf > 0) {
                    chosenAttrHolder.applySizeSpan(titleSpan, indexOf, indexOf + 1, 11.0F);
                }
                // The recorded positions let the holder replace each "* " placeholder with a span
                // built from the attributes.
                SpannableString valueSpan = chosenAttrHolder.buildSkuSpans(valueBuilder, attrs, markPositions);
                if (chosenAttrHolder.titleView != null) {
                    chosenAttrHolder.titleView.setText(titleSpan);
                }
                if (chosenAttrHolder.nameView != null) {
                    chosenAttrHolder.nameView.setText(valueSpan);
                }
            }

            PincodeChecker deliveryConfigHolder = this.deliveryHolder;
            String deliveryText = SharedPerformanceManager.newInstance().getString("OAPP_PRD_DELIVERY", "");
            String soldByText = SharedPerformanceManager.newInstance().getString("OAPP_PRD_SOLDBY", "");
            String codSwitch = SharedPerformanceManager.newInstance().getString("ENABLE_COD", "");
            // The delivery area is hidden only when the delivery text and sold-by text are both
            // empty and COD is off; this overrides the result-layout visibility set in the COD
            // branch above.
            if (TextUtils.isEmpty(deliveryText) && TextUtils.isEmpty(soldByText) && !TextUtils.equals(codSwitch, "1")) {
                deliveryConfigHolder.resultLayout.setVisibility(View.GONE);
            } else {
                deliveryConfigHolder.resultLayout.setVisibility(View.VISIBLE);
                // Each of the two texts is shown only when its setting has a value.
                if (TextUtils.isEmpty(deliveryText)) {
                    deliveryConfigHolder.titleView.setVisibility(View.GONE);
                } else {
                    deliveryConfigHolder.titleView.setVisibility(View.VISIBLE);
                    deliveryConfigHolder.titleView.setText(deliveryText);
                }
                if (TextUtils.isEmpty(soldByText)) {
                    deliveryConfigHolder.soldByLayout.setVisibility(View.GONE);
                } else {
                    deliveryConfigHolder.soldByLayout.setVisibility(View.VISIBLE);
                    deliveryConfigHolder.infoView.setText(soldByText);
                }
            }
            // Runs after the attribute row is built; it returns early when the basic info has no
            // attribute list.
            updateChosenSummary();
            ProductPopHolder comboHolder = this.comboHolder;
            // The combo row is visible only when the sku has a non-empty combo list.
            boolean listEmpty = BaseUtils.isListEmpty(skuInfo.getCombList());
            if (comboHolder.container != null) {
                if (listEmpty) {
                    comboHolder.container.setVisibility(View.GONE);
                } else {
                    comboHolder.container.setVisibility(View.VISIBLE);
                }
            }
        }
        // These run for every sku that got past the first check, after the text blocks are
        // updated.
        this.galleryHolder.bindSkuImages(skuInfo);
        // The sku code is kept in the price holder for its later use.
        this.productInfoHolder.skuCode = skuInfo.getSbomCode();
        this.depositHolder.bind(skuInfo.getDepositActivityInfo());
        // Runs last so the delivery area reflects the settings and the deposit info of
        // productData's selected sku.
        updateDeliveryVisibility();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        Releasable[] arrayOfReleasable = new Releasable[]{this.productInfoHolder, this.galleryHolder, this.couponHolder, this.deliveryHolder, this.reviewHolder, this.chosenAttrHolder, this.comboHolder, this.relatedHolder, this.mapHolder, this.depositHolder, this.serviceHolder, this.qaHolder};
        // 12 is the length of the array above; adding a holder to the array means raising this
        // bound too.
        for (int j = 0; j < 12; j++)
        {
            Releasable releasable = arrayOfReleasable[j];
            if (releasable != null) {
                releasable.release();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 finishing with RESULT_OK. A missing "index" extra
        // reads as 0.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK))
        {
            ProductGalleryHolder galleryHolder = this.galleryHolder;
            // A null intent is passed to SafeIntentEx as is; an absent index is read as 0.
            int index = new SafeIntentEx(data).getIntExtra("index", 0);
            // Only galleries with more than one image are moved.
            if ((galleryHolder.imageCount > 1) && (galleryHolder.gallery != null)) {
                // The returned index is offset by 50 rounds of images, e.g. index 2 with 4 images
                // selects 202, which is still image 2 when counted modulo 4.
                galleryHolder.gallery.setSelection(index + galleryHolder.imageCount * 50);
            }
        }
    }

    /**
     * Refreshes the price area in a fixed order: prices with the page's package info, promo words,
     * deposit price, then the countdown; nothing happens before the holder exists.
     */
    public final void updateProductInfo(SkuInfo skuInfo) {
        PromoPriceBinder productInfoHolder = this.productInfoHolder;
        if (productInfoHolder != null) {
            // Reads productData.packageInfo, so productData must be set before this is called.
            productInfoHolder.bindPrice(this.productData.packageInfo, skuInfo);
            this.productInfoHolder.bindPromoWords(skuInfo);
            this.productInfoHolder.setDepositPrice(skuInfo);
            this.productInfoHolder.startCountdown();
        }
    }

    /**
     * Shows the related products; when they arrive before the view exists they are kept for
     * onCreateView.
     */
    public final void updateRelatedCategory(List<RelatedProductNew> products) {
        // The list is stored even when the holder exists, so a rebuilt view gets the latest
        // products.
        this.relatedProducts = products;
        if (this.relatedHolder != null) {
            this.relatedHolder.setProducts(products);
        }
    }

    /**
     * Shows the deposit section of the page's selected SKU.
     */
    public final void refreshDepositInfo(ProductDetailState state) {
        // Returns without effect before the deposit block exists or when there is no selected sku.
        if (this.depositHolder == null || state == null || state.selectedSku == null) {
            return;
        }
        this.depositHolder.bind(state.selectedSku.getDepositActivityInfo());
    }

    /**
     * Hands the product's consultations to the questions-and-answers section; one that comes before
     * the section exists is kept for onCreateView.
     */
    public final void onConsultationResponseReceived(QueryConsultationResp resp, String productId) {
        if (this.qaHolder != null) {
            // The product id is passed along with the response for the QA block to use.
            this.qaHolder.showConsultations(resp, productId);
        } else {
            this.pendingConsultationResp = resp;
        }
    }

    /**
     * Shows the delivery area when the delivery text or the sold-by text is set, or when the
     * selected sku has deposit info, and hides it otherwise.
     */
    public final void updateDeliveryVisibility() {
        SkuInfo skuInfo = this.productData.selectedSku;
        // Before onCreateView the area view is null and nothing changes; a missing selected sku
        // also leaves it as is.
        if ((this.deliverAreaView != null) && (skuInfo != null)) {
            String deliveryDate = SharedPerformanceManager.newInstance().getString("OAPP_PRD_DELIVERY", "");
            String soldBy = SharedPerformanceManager.newInstance().getString("OAPP_PRD_SOLDBY", "");
            // For example, empty delivery and sold-by settings still show the area if the sku has
            // a deposit activity.
            if ((!TextUtils.isEmpty(deliveryDate)) || (!TextUtils.isEmpty(soldBy)) || (skuInfo.getDepositActivityInfo() != null))
            {
                this.deliverAreaView.setVisibility(View.VISIBLE);
            }
            else {
                this.deliverAreaView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RelatedProductsHolder relatedHolder = this.relatedHolder;
        if (relatedHolder.recyclerView != null) {
            // Detaches the list's child views and drops the adapter reference.
            relatedHolder.recyclerView.removeAllViewsInLayout();
        }
        relatedHolder.adapter = null;
        MapHolder mapHolder = this.mapHolder;
        // The map view is cleared through MapUtils and then nulled, which also stops onResume and
        // onPause from forwarding to it.
        MapUtils.clear(mapHolder.mapView);
        mapHolder.mapView = null;
        // The map holder is unregistered from the default EventBus.
        EventBus.getDefault().unregister(mapHolder);
    }
}
