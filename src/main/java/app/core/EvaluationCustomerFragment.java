/*
 * Shows a product's customer reviews in a paged list whose header holds the average score, the
 * review count, three sort buttons and a buyers-only check box. Requests go out through loadData,
 * which builds the query from the current sort (extraType), buyer filter (commentType) and page.
 * The replies arrive as EventBus events handled on the main thread. The CommentDataEntity handler
 * appends a page, replaces the list when the sort or filter changed, falls back once from hottest
 * to most recent, or shows an empty or login view. Likes follow the same request-then-event path,
 * and a like or write action that needs login is finished by the LoginEvent handler.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.AutoFlowLayout;
import com.android.vmalldata.view.JallevioProgressBar;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.product.R;
import com.jallevio.product.entities.CommentDataEntity;
import com.jallevio.product.entities.CommentsEntity;
import com.jallevio.product.entities.LikeEntity;
import com.jallevio.product.view.LoadMoreListView;
import com.jallevio.product.view.LoadMoreScrollview;
import com.jallevio.product.view.ProductDetailActivity;
import com.jallevio.product.view.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class EvaluationCustomerFragment extends BaseFragment implements CustomerReviewListAdapter.ReviewActionListener, View.OnClickListener {
  /**
   * Last reply accepted by onEvent(CommentDataEntity).
   */
  private CommentDataEntity commentData;
  
  private TextView myReviewsTab;
  
  private TextView hottestButton;
  
  private RatingBar ratingBar;
  
  private ImageView checkBoxImage;
  
  private Button writeReviewsButton;
  
  private JallevioProgressBar progressBar;
  
  private RelativeLayout gotoMyReviewsLayout;
  
  /**
   * Keyed by the commentDataType values 0 to 5. An entry is true when the last reply for that sort
   * and filter pair carried comments, and false when it came back empty; the empty-state check in
   * onEvent reads all six.
   */
  private SparseBooleanArray loadedTypes = new SparseBooleanArray();
  
  /**
   * Backing list shared with the adapter. It is changed in place and followed by
   * notifyDataSetChanged, so it must stay the same instance.
   */
  private List<CommentsEntity> commentList;
  
  private ReloadClickListener reloadClickListener = new ReloadClickListener();
  
  private CheckBoxClickListener checkBoxClickListener = new CheckBoxClickListener();
  
  private LoadMoreListView listView;
  
  private CustomerReviewListAdapter adapter = null;
  
  private ScrollLoadListener scrollLoadListener = new ScrollLoadListener();
  
  private ViewGroup commentsHeadLayout;
  
  private ViewGroup noCommentLayout;
  
  private AutoFlowLayout commentFlowLayout;
  
  private TextView ratingText;
  
  private TextView commentsCountText;
  
  private TextView mostRecentButton;
  
  private TextView withImagesButton;
  
  private TextView customerTab;
  
  private String hottestText;
  
  private String mostRecentText;
  
  private String withImageText;
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    DisplayMetrics displayMetrics;
    displayMetrics = new DisplayMetrics();
    getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
  }
  
  private ArrayList<String> sortTitles = new ArrayList<String>();
  
  /**
   * Sort value sent as extraType: "1" hottest, "0" most recent, "2" with images, as set by the
   * sort buttons.
   */
  private String extraType = "1";
  
  private TextView mediaExpertTab;
  
  private ViewGroup reviewsErrorLayout;
  
  /**
   * Buyer filter. Only COMMENT_TYPE_ONLY_ORDER adds commentType=0 to the request; the check box
   * toggles between the two values.
   */
  private String commentType = "COMMENT_TYPE_LOGIN_AND_ORDER";
  
  private ViewGroup noLoginLayout;
  
  /**
   * Set once the empty-hottest fallback to most recent has run and never cleared, so that fallback
   * happens at most once per fragment instance.
   */
  private boolean switchedToRecent = false;
  
  private LoadMoreCallback loadMoreCallback = new LoadMoreCallback();
  
  /**
   * The like in flight is kept here so the result handler can find its row and a like interrupted
   * by login can be sent again.
   */
  private String likeCommentId = "";
  
  private String likeType = "";
  
  /**
   * True between a like result that started login and the matching LoginEvent.
   */
  private boolean pendingLike = false;
  
  private String likeExtraInfo = "";
  
  /**
   * Index 0 to 5 combining filter and sort, computed by updateCommentDataType for the request
   * being sent.
   */
  private int commentDataType = 0;
  
  /**
   * Type of the previous request, compared with the reply's type to decide between replacing and
   * appending the list.
   */
  private int requestedDataType = 0;
  
  /**
   * Guards the first load so it runs only once.
   */
  private boolean loadOnVisible = false;
  
  private boolean viewCreated = false;
  
  /**
   * 1-based page to request, overwritten from each reply's page info.
   */
  private int pageNum = 1;
  
  private int totalPage = 1;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Guarded because EventBus throws when a subscriber registers twice, which could happen if the
    // view is created again while the fragment lives on.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    View view = inflater.inflate(R.layout.remark_list, container, false);
    this.commentList = new ArrayList<CommentsEntity>();
    this.listView = (LoadMoreListView)view.findViewById(R.id.remark_listView);
    if (this.listView != null) {
      // Everything above the reviews (score, tabs, sort buttons, error and empty layouts) lives in
      // a list header, so it scrolls with the rows.
      View headerView = View.inflate(getContext(), R.layout.comment_head_view, null);
      this.progressBar = (JallevioProgressBar)headerView.findViewById(R.id.progress_bar);
      this.commentFlowLayout = (AutoFlowLayout)headerView.findViewById(R.id.prd_comment_layout);
      this.commentFlowLayout.setClickTag(false);
      this.progressBar.setVisibility(View.VISIBLE);
      this.commentsHeadLayout = (ViewGroup)headerView.findViewById(R.id.ll_comments_head);
      this.ratingText = (TextView)headerView.findViewById(R.id.evaluation_rating_tv);
      this.commentsCountText = (TextView)headerView.findViewById(R.id.comments_count_tv);
      this.ratingBar = (RatingBar)headerView.findViewById(R.id.evaluation_rating_bar);
      this.checkBoxImage = (ImageView)headerView.findViewById(R.id.check_box_iv);
      this.writeReviewsButton = (Button)headerView.findViewById(R.id.write_reviews_btn);
      this.writeReviewsButton.setOnClickListener(this);
      this.gotoMyReviewsLayout = (RelativeLayout)headerView.findViewById(R.id.goto_my_reviews_layout);
      this.gotoMyReviewsLayout.setOnClickListener(this);
      this.errorLayoutContainer = (ViewGroup)headerView.findViewById(R.id.error_layout);
      this.networkErrorView = (ViewGroup)headerView.findViewById(R.id.honor_channel_network_error);
      this.serverErrorView = (ViewGroup)headerView.findViewById(R.id.honor_channel_server_error);
      this.noLoginLayout = (ViewGroup)headerView.findViewById(R.id.no_login_layout);
      this.noCommentLayout = (ViewGroup)headerView.findViewById(R.id.no_comment_layout);
      this.reviewsErrorLayout = (ViewGroup)headerView.findViewById(R.id.reviews_error_layout);
      this.customerTab = (TextView)headerView.findViewById(R.id.customer_tv);
      this.mediaExpertTab = (TextView)headerView.findViewById(R.id.media_expert_tv);
      this.myReviewsTab = (TextView)headerView.findViewById(R.id.my_reviews_tv);
      this.customerTab.setOnClickListener(this);
      this.mediaExpertTab.setOnClickListener(this);
      this.myReviewsTab.setOnClickListener(this);
      this.hottestButton = (TextView)headerView.findViewById(R.id.pdp_review_customer_hottest);
      this.mostRecentButton = (TextView)headerView.findViewById(R.id.pdp_review_customer_moset_recent);
      this.withImagesButton = (TextView)headerView.findViewById(R.id.pdp_review_customer_with_images);
      this.hottestButton.setOnClickListener(this);
      this.mostRecentButton.setOnClickListener(this);
      this.withImagesButton.setOnClickListener(this);
      // Hottest starts as the selected sort, matching the initial extraType "1". The selected
      // button gets white text on the filled background, and the others get black text on the
      // bordered one.
      this.hottestButton.setTextColor(getResources().getColor(R.color.white));
      this.hottestButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bg));
      this.mostRecentButton.setTextColor(getResources().getColor(R.color.black));
      this.mostRecentButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      this.withImagesButton.setTextColor(getResources().getColor(R.color.black));
      this.withImagesButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      this.errorLayoutContainer.setOnClickListener(new RetryClickListener(this));
      this.checkBoxImage.setOnClickListener(this.checkBoxClickListener);
      this.listView.addHeaderView(headerView);
      // Mode 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
      this.listView.setOverScrollMode(2);
      this.adapter = new CustomerReviewListAdapter(getContext(), this.commentList);
      CustomerReviewListAdapter reviewListAdapter3 = this.adapter;
      // Like taps on rows come back to onLike through this listener.
      reviewListAdapter3.listener = this;
      this.listView.setAdapter(reviewListAdapter3);
    } 
    this.hottestText = getContext().getResources().getString(R.string.product_detail_evaluation_hottest);
    this.mostRecentText = getContext().getResources().getString(R.string.product_detail_evaluation_most_recent);
    this.withImageText = getContext().getResources().getString(R.string.product_detail_evaluation_with_image);
    // Tapping the error area reloads through ReloadClickListener, which checks the network first.
    this.errorLayoutContainer.setOnClickListener(this.reloadClickListener);
    this.listView.setOnLoadMoreListener(this.loadMoreCallback);
    this.viewCreated = true;
    // Re-runs the visibility check now that viewCreated is true, so a fragment that was already
    // visible before its view existed starts its first load here.
    setUserVisibleHint(getUserVisibleHint());
    return view;
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Loads once, the first time the fragment is visible with its view created.
    if (getUserVisibleHint() && this.viewCreated && !this.loadOnVisible) {
      this.loadOnVisible = true;
      onInitListeners();
    } 
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CommentDataEntity commentDataEntity) {
    FragmentActivity fragmentActivity = getActivity();
    int activityHashcode = fragmentActivity != null ? getActivity().hashCode() : 0;
    // Only replies that are not marked as used by the product page and that carry the hash this
    // activity sent in loadData are handled, so replies meant for another activity instance are
    // dropped.
    if (!commentDataEntity.isUsedInProduct() && commentDataEntity.getActivityHashcode() == activityHashcode) {
      this.progressBar.setVisibility(View.GONE);
      if (!BaseUtils.isConnectionAvailable(getContext()))
        ToastUtils.getInstance().showImageToastSingle(getContext(), getResources().getString(R.string.net_error_toast), null, 0); 
      // A failed reply outside the buyer-filter case shows the toast and then still runs through
      // the handling below.
      if (!commentDataEntity.isSuccess()) {
        ToastUtils.getInstance().showImageToast(getContext(), getContext().getResources().getString(R.string.load_failed), null, 0);
        // On a failed buyer-filter toggle the handler returns without touching the list, so the
        // rows of the previous filter stay on screen.
        if (commentDataEntity.isVerifyBuyer()) {
          // the buyer filter switch failed to load, so flip the check box back
          if (TextUtils.equals(this.commentType, "COMMENT_TYPE_ONLY_ORDER")) {
            this.commentType = "COMMENT_TYPE_LOGIN_AND_ORDER";
            this.checkBoxImage.setImageResource(R.drawable.checkbox_combo_normal);
            return;
          } 
          this.commentType = "COMMENT_TYPE_ONLY_ORDER";
          this.checkBoxImage.setImageResource(R.drawable.checkbox_combo_checked);
          return;
        } 
      } 
      this.commentData = commentDataEntity;
      // Replace or append: loadData saved the previous type in requestedDataType. Example: with
      // hottest and no filter (0) showing, tapping most recent makes the reply type 2; since 2 !=
      // 0, the old rows and their expanded states are dropped. For page 2 of most recent, the
      // requested type and the reply type are both 2, so the rows are appended.
      if (this.requestedDataType != commentDataEntity.getCurrentCommentDataType()) {
        this.commentList.clear();
        CustomerReviewListAdapter reviewListAdapter3 = this.adapter;
        if (reviewListAdapter3.expandedStates != null)
          reviewListAdapter3.expandedStates.clear(); 
      } 
      if (commentDataEntity.getData() != null && !BaseUtils.isListEmpty(commentDataEntity.getData().getComments())) {
        showErrorView(0);
        this.totalPage = commentDataEntity.getData().getPage().getTotalPage();
        this.pageNum = commentDataEntity.getData().getPage().getPageNum();
        int currentPage = this.pageNum;
        int pageCount = this.totalPage;
        // With page 2 of 5, the list is re-armed for load-more. With page 5 of 5, it is marked
        // fully loaded.
        if (currentPage < pageCount) {
          this.listView.setLoadCompleted();
        } else if (currentPage == pageCount) {
          this.listView.setAllLoaded();
        } 
        updateLoadedType(commentDataEntity.getCurrentCommentDataType(), true);
        this.ratingText.setText(String.format(Locale.getDefault(), getActivity().getResources().getString(R.string.product_detail_reviews_average_score), String.valueOf(commentDataEntity.getData().getAverageScore())));
        // The cast truncates, so an average of 4.7 draws 4 stars while the text shows 4.7.
        this.ratingBar.setStar((int)commentDataEntity.getData().getAverageScore());
        // The count both picks the plural form and fills the format argument.
        this.commentsCountText.setText(getActivity().getResources().getQuantityString(R.plurals.product_detail_reviews_count, commentDataEntity.getData().getCount(), commentDataEntity.getData().getCount()));
        this.commentList.addAll(commentDataEntity.getData().getComments());
      } else {
        updateLoadedType(commentDataEntity.getCurrentCommentDataType(), false);
        // The fallback fires only when the hottest sort is active, hottest without buyer filter
        // (type 0) is not marked as having comments, and it has not fired before. It then restyles
        // the buttons for most recent and requests again.
        if (!this.switchedToRecent && TextUtils.equals(this.extraType, "1") && !this.loadedTypes.get(0)) {
          // no hottest comments: fall back to the most recent ones once
          this.switchedToRecent = true;
          this.extraType = "0";
          this.mostRecentButton.setTextColor(getResources().getColor(R.color.white));
          this.mostRecentButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bg));
          this.hottestButton.setTextColor(getResources().getColor(R.color.black));
          this.hottestButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
          this.withImagesButton.setTextColor(getResources().getColor(R.color.black));
          this.withImagesButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
          if (getActivity() == null) {
            LogMaker.getInstance().logError("EvaluationCustomerFragment", "dealWithEvaluationData getActivity is null");
            return;
          } 
          loadData(((ProductDetailActivity)getActivity()).requestParams.get("productId"), false);
          return;
        } 
        if (BaseUtils.isListEmpty(this.commentList)) {
          // The full empty state shows only when none of the six sort and filter pairs is marked
          // as having returned comments. Otherwise only the list footer says there is no data.
          if (!(this.loadedTypes.get(0) || this.loadedTypes.get(1) || this.loadedTypes.get(2) || this.loadedTypes.get(3) || this.loadedTypes.get(4) || this.loadedTypes.get(5))) {
            this.listView.setNoData();
            // Logged-out users get the login prompt (code 4), and logged-in users get the
            // no-comment view (code 101).
            if (!LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
              showErrorView(4);
            } else {
              showErrorView(101);
            } 
            View errorView = this.reviewsErrorLayout;
            // stretch the error view over the space between the reviews menu and the bottom bar
            int[] location = new int[2];
            getActivity().findViewById(R.id.bottom_layout).getLocationInWindow(location);
            int bottomTop = location[1];
            getActivity().findViewById(R.id.wb_reviews_menu).getLocationInWindow(location);
            // Example: bottom bar top at 1800 px, menu top at 300 px, menu height 120 px, and 20
            // dp equal to 60 px at density 3 give 1800 - 300 - 120 - 60 = 1320 px.
            int height = bottomTop - location[1] - getActivity().findViewById(R.id.wb_reviews_menu).getHeight() - UIUtils.dpToPx(getContext(), 20.0F);
            errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
          } else {
            this.listView.setNoData();
          } 
        } 
      } 
      // Rebuilds the sort titles with the active sort first and the other two after it in a fixed
      // order.
      this.sortTitles.clear();
      if (TextUtils.equals(this.extraType, "1")) {
        this.sortTitles.add(this.hottestText);
        this.sortTitles.add(this.mostRecentText);
        this.sortTitles.add(this.withImageText);
      } else if (TextUtils.equals(this.extraType, "0")) {
        this.sortTitles.add(this.mostRecentText);
        this.sortTitles.add(this.hottestText);
        this.sortTitles.add(this.withImageText);
      } else {
        this.sortTitles.add(this.withImageText);
        this.sortTitles.add(this.hottestText);
        this.sortTitles.add(this.mostRecentText);
      } 
      // One notify covers every path that reaches here, whether the rows were cleared, appended or
      // left unchanged.
      this.adapter.notifyDataSetChanged();
    } 
  }
  
  @Override
  public final void onInitListeners() {
    super.onInitListeners();
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "getActivity is null");
      return;
    } 
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "getData getActivity is null");
      return;
    } 
    loadData(((ProductDetailActivity)getActivity()).requestParams.get("productId"), false);
  }
  
  @Override
  public final void onLike(String commentId, String auditResult, String type) {
    this.likeCommentId = commentId;
    this.likeType = type;
    this.likeExtraInfo = auditResult;
    likeComment(commentId, type);
  }
  
  @Override
  public final void onReleaseResources() {
    this.listView.setOnScrollListener(null);
    this.errorLayoutContainer.setOnClickListener(null);
    this.reloadClickListener = null;
    this.listView.setOnLoadMoreListener(null);
    this.loadMoreCallback = null;
    ImageView imageView = this.checkBoxImage;
    if (imageView != null) {
      imageView.setOnClickListener(null);
      this.checkBoxClickListener = null;
    } 
  }
  
  @Override
  public final void onRetry() {
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "onTryLoadAgagin getActivity is null");
      return;
    } 
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "onTryLoadAgagin getActivity is null");
      return;
    } 
    loadData(((ProductDetailActivity)getActivity()).requestParams.get("productId"), false);
  }
  
  /**
   * When offline, shows error code 1 and sends nothing. Otherwise it builds the query with a page
   * size of 4 and sends it tagged with the activity's hash; the reply arrives in
   * onEvent(CommentDataEntity). verifyBuyer is passed through so that a failed filter toggle can
   * be undone there.
   */
  private void loadData(String productId, boolean verifyBuyer) {
    if (!BaseUtils.isConnectionAvailable(getContext())) {
      showErrorView(1);
      return;
    } 
    LogMaker.getInstance().logInfo("EvaluationCustomerFragment", "[loadData] queryRemarkEvaluate");
    ArrayMap<String, String> arrayMap = URLUtils.initRequestParams();
    arrayMap.put("pid", productId);
    arrayMap.put("type", "0");
    arrayMap.put("currentFlag", "1");
    arrayMap.put("pageNum", String.valueOf(this.pageNum));
    arrayMap.put("pageSize", "4");
    if (TextUtils.equals(this.commentType, "COMMENT_TYPE_ONLY_ORDER"))
      arrayMap.put("commentType", "0"); 
    arrayMap.put("extraType", this.extraType);
    // Order matters: saving the type before updateCommentDataType keeps the old type for the
    // replace-or-append check.
    this.requestedDataType = this.commentDataType;
    updateCommentDataType();
    if (getActivity() != null)
      RemarkRequest.queryRemarkEvaluate(getActivity(), getActivity().hashCode(), arrayMap, this.commentDataType, verifyBuyer, false); 
  }
  
  /**
   * When offline, the page number is not advanced, so the next attempt asks for the same page.
   */
  private synchronized void loadMore() {
    if (!BaseUtils.isConnectionAvailable(getContext())) {
      ToastUtils.getInstance().showImageToast(getContext(), getString(R.string.rma_upload_img_net_error), null, 0);
      // Offline, the page stays and the list is re-armed, so the next scroll asks for it again.
      this.listView.setLoadCompleted();
      return;
    } 
    // Advanced before loadData reads it. For example, after page 1 of 3 this requests page 2, and
    // the reply's page info then sets pageNum and totalPage again.
    this.pageNum++;
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "loadMore getActivity is null");
      return;
    } 
    loadData(((ProductDetailActivity)getActivity()).requestParams.get("productId"), false);
  }
  
  /**
   * Sends the like for one comment of the current product. The result comes back as a LikeEntity
   * event.
   */
  private void likeComment(String commentId, String type) {
    if (getActivity() == null) {
      LogMaker.getInstance().logError("EvaluationCustomerFragment", "likeComment getActivity is null");
      return;
    } 
    ArrayMap<String, String> arrayMap = URLUtils.initRequestParams();
    arrayMap.put("pid", ((ProductDetailActivity)getActivity()).requestParams.get("productId"));
    arrayMap.put("commentId", commentId);
    arrayMap.put("type", type);
    FragmentActivity fragmentActivity = getActivity();
    BaseHttpClient.runTask(new LikeTask(fragmentActivity, arrayMap));
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LikeEntity likeEntity) {
    if (getActivity() != null && likeEntity.getActivityHashcod() == getActivity().hashCode()) {
      if (!likeEntity.isSuccess()) {
        ToastUtils.getInstance().showImageToast(getContext(), getContext().getResources().getString(R.string.load_failed), null, 0);
        return;
      } 
      if (TextUtils.equals(likeEntity.getResultCode(), "42003")) {
        this.pendingLike = true;
        LoginManager loginManager = LoginManager.getInstance();
        FragmentActivity fragmentActivity = getActivity();
        LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
        loginManager.startLogin(fragmentActivity, EvaluationCustomerFragment.class.getName());
        return;
      } 
      if (TextUtils.equals(likeEntity.getResultCode(), "60008")) {
        ToastUtils.getInstance().showImageToast(getContext(), getResources().getString(R.string.product_detail_evaluation_like_twice), null, 0);
        return;
      } 
      if (!TextUtils.equals(likeEntity.getResultCode(), "0")) {
        ToastUtils.getInstance().showImageToastSingle(getContext(), getResources().getString(R.string.product_detail_evaluation_like_failed), null, 0);
        return;
      } 
      for (int i = 0; i < this.commentList.size(); i++) {
        if (TextUtils.equals(this.likeCommentId, this.commentList.get(i).getCommentId())) {
          this.commentList.get(i).setHasClickLike(true);
          break;
        } 
      } 
      this.adapter.notifyDataSetChanged();
    } 
  }
  
  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    // Write review needs a network. The login result is handled in onEvent(LoginEvent), which
    // reloads the list and moves the pager to page 2.
    if (viewId == R.id.write_reviews_btn) {
      if (!BaseUtils.isConnectionAvailable(getContext())) {
        ToastUtils.getInstance().showImageToastSingle(getContext(), getResources().getString(R.string.net_error_toast), null, 0);
        return;
      } 
      LoginManager loginManager = LoginManager.getInstance();
      FragmentActivity fragmentActivity = getActivity();
      LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
      loginManager.startLogin(fragmentActivity, EvaluationCustomerFragment.class.getName());
      return;
    } 
    if (viewId == R.id.goto_my_reviews_layout) {
      ViewPager viewPager = ((EvaluationPagerFragment)getParentFragment()).viewPager;
      if (viewPager != null)
        viewPager.setCurrentItem(2); 
      return;
    } 
    if (viewId == R.id.customer_tv) {
      ViewPager viewPager = ((EvaluationPagerFragment)getParentFragment()).viewPager;
      if (viewPager != null)
        viewPager.setCurrentItem(0); 
      return;
    } 
    if (viewId == R.id.media_expert_tv) {
      ViewPager viewPager = ((EvaluationPagerFragment)getParentFragment()).viewPager;
      if (viewPager != null)
        viewPager.setCurrentItem(1); 
      return;
    } 
    if (viewId == R.id.my_reviews_tv) {
      ViewPager viewPager = ((EvaluationPagerFragment)getParentFragment()).viewPager;
      if (viewPager != null)
        viewPager.setCurrentItem(2); 
      return;
    } 
    if (viewId == R.id.pdp_review_customer_hottest) {
      this.extraType = "1";
      this.hottestButton.setTextColor(getResources().getColor(R.color.white));
      this.hottestButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bg));
      this.mostRecentButton.setTextColor(getResources().getColor(R.color.black));
      this.mostRecentButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      this.withImagesButton.setTextColor(getResources().getColor(R.color.black));
      this.withImagesButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      LoadMoreListView loadMoreListView = this.listView;
      // Clearing the list view's flags lets load-more fire again for the new sort.
      loadMoreListView.isLoading = false;
      loadMoreListView.noMoreData = false;
      this.pageNum = 1;
      this.totalPage = 1;
      List<CommentsEntity> list = this.commentList;
      if (!BaseUtils.isListEmpty(list))
        this.commentList.clear(); 
      onInitListeners();
      return;
    } 
    if (viewId == R.id.pdp_review_customer_moset_recent) {
      this.extraType = "0";
      this.mostRecentButton.setTextColor(getResources().getColor(R.color.white));
      this.mostRecentButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bg));
      this.hottestButton.setTextColor(getResources().getColor(R.color.black));
      this.hottestButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      this.withImagesButton.setTextColor(getResources().getColor(R.color.black));
      this.withImagesButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      LoadMoreListView loadMoreListView = this.listView;
      loadMoreListView.isLoading = false;
      loadMoreListView.noMoreData = false;
      this.pageNum = 1;
      this.totalPage = 1;
      List<CommentsEntity> list = this.commentList;
      if (!BaseUtils.isListEmpty(list))
        this.commentList.clear(); 
      onInitListeners();
      return;
    } 
    if (viewId == R.id.pdp_review_customer_with_images) {
      this.extraType = "2";
      this.withImagesButton.setTextColor(getResources().getColor(R.color.white));
      this.withImagesButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bg));
      this.mostRecentButton.setTextColor(getResources().getColor(R.color.black));
      this.mostRecentButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      this.hottestButton.setTextColor(getResources().getColor(R.color.black));
      this.hottestButton.setBackground(getResources().getDrawable(R.drawable.pdp_customer_bord));
      LoadMoreListView loadMoreListView = this.listView;
      loadMoreListView.isLoading = false;
      loadMoreListView.noMoreData = false;
      this.pageNum = 1;
      this.totalPage = 1;
      List<CommentsEntity> list = this.commentList;
      if (!BaseUtils.isListEmpty(list))
        this.commentList.clear(); 
      onInitListeners();
    } 
  }
  
  @Override
  public void onDestroy() {
    // Unregisters the subscriber registered in onCreateView.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginEvent loginEvent) {
    if (!loginEvent.getFrom().equals(EvaluationCustomerFragment.class.getName()) && !loginEvent.getFrom().equals(ProductReviewsFragment.class.getName()))
      return; 
    if (loginEvent.getEventCode() == 4116) {
      if (this.pendingLike) {
        this.pendingLike = false;
        likeComment(this.likeCommentId, this.likeType);
        return;
      } 
      onInitListeners();
      ViewPager viewPager = ((EvaluationPagerFragment)getParentFragment()).viewPager;
      if (viewPager != null)
        viewPager.setCurrentItem(2); 
    } 
  }
  
  @Override
  public final void showErrorView(int errorCode) {
    super.showErrorView(errorCode);
    this.progressBar.setVisibility(View.GONE);
    if (errorCode != 0) {
      if (errorCode != 1) {
        if (errorCode != 2) {
          if (errorCode != 3) {
            if (errorCode != 4) {
              if (errorCode == 101) {
                this.errorLayoutContainer.setVisibility(View.GONE);
                this.serverErrorView.setVisibility(View.GONE);
                this.networkErrorView.setVisibility(View.GONE);
                this.commentsHeadLayout.setVisibility(View.GONE);
                this.noLoginLayout.setVisibility(View.GONE);
                this.noCommentLayout.setVisibility(View.VISIBLE);
              } 
              return;
            } 
            this.errorLayoutContainer.setVisibility(View.GONE);
            this.serverErrorView.setVisibility(View.GONE);
            this.networkErrorView.setVisibility(View.GONE);
            this.commentsHeadLayout.setVisibility(View.GONE);
            this.noCommentLayout.setVisibility(View.GONE);
            this.noLoginLayout.setVisibility(View.VISIBLE);
            return;
          } 
          this.commentsHeadLayout.setVisibility(View.VISIBLE);
          return;
        } 
        this.commentsHeadLayout.setVisibility(View.GONE);
        this.errorLayoutContainer.setVisibility(View.GONE);
        this.serverErrorView.setVisibility(View.VISIBLE);
        this.networkErrorView.setVisibility(View.GONE);
        this.noCommentLayout.setVisibility(View.GONE);
        this.noLoginLayout.setVisibility(View.GONE);
        return;
      } 
      this.commentsHeadLayout.setVisibility(View.GONE);
      return;
    } 
    this.commentsHeadLayout.setVisibility(View.VISIBLE);
    this.noLoginLayout.setVisibility(View.GONE);
    this.noCommentLayout.setVisibility(View.GONE);
    this.errorLayoutContainer.setVisibility(View.GONE);
    this.serverErrorView.setVisibility(View.GONE);
    this.networkErrorView.setVisibility(View.GONE);
  }
  
  private void updateLoadedType(int dataType, boolean loaded) {
    // Writes the flag only for types 0 to 5 and ignores other values, so loadedTypes never gains
    // keys outside that range.
    if (dataType != 0) {
      if (dataType != 1) {
        if (dataType != 2) {
          if (dataType != 3) {
            if (dataType != 4) {
              if (dataType == 5)
                this.loadedTypes.put(5, loaded); 
              return;
            } 
            this.loadedTypes.put(4, loaded);
            return;
          } 
          this.loadedTypes.put(3, loaded);
          return;
        } 
        this.loadedTypes.put(2, loaded);
        return;
      } 
      this.loadedTypes.put(1, loaded);
      return;
    } 
    this.loadedTypes.put(0, loaded);
  }
  
  private void updateCommentDataType() {
    // Maps filter and sort to an index. Without the buyer filter, hottest is 0, most recent 2 and
    // with images 4; with it, they are 1, 3 and 5. Any extraType other than "1" or "0" counts as
    // with images.
    if (TextUtils.equals(this.commentType, "COMMENT_TYPE_LOGIN_AND_ORDER")) {
      if (TextUtils.equals(this.extraType, "1")) {
        this.commentDataType = 0;
        return;
      } 
      if (TextUtils.equals(this.extraType, "0")) {
        this.commentDataType = 2;
        return;
      } 
      this.commentDataType = 4;
      return;
    } 
    if (TextUtils.equals(this.extraType, "1")) {
      this.commentDataType = 1;
      return;
    } 
    if (TextUtils.equals(this.extraType, "0")) {
      this.commentDataType = 3;
      return;
    } 
    this.commentDataType = 5;
  }
  
  /**
   * Bridges the list view's load-more action to loadMore.
   */
  final class LoadMoreCallback implements ActionCallback {
    private LoadMoreCallback() {}
    
    @Override
    public final void onAction() {
      EvaluationCustomerFragment.this.loadMore();
    }
  }
  
  /**
   * Asks for the next page at the bottom only while pages remain. For example, at page 2 of 3 it
   * loads, and at page 3 of 3 it does not.
   */
  final class ScrollLoadListener implements LoadMoreScrollview.OnScrollToBottomListener {
    private ScrollLoadListener() {}
    
    @Override
    public final void onScrollToBottom() {
      if (EvaluationCustomerFragment.this.pageNum < EvaluationCustomerFragment.this.totalPage)
        EvaluationCustomerFragment.this.loadMore(); 
    }
  }
  
  /**
   * Toggles the buyers-only filter by flipping commentType and the check box image, resetting
   * paging and the list's flags, and then reloading with verifyBuyer true. The rows are not
   * cleared here: the reply's data type differs (for example 0 becomes 1), so onEvent replaces
   * them, and a failed reply flips the toggle back.
   */
  final class CheckBoxClickListener implements View.OnClickListener {
    private CheckBoxClickListener() {}
    
    @Override
    public final void onClick(View param1View) {
      if (param1View.getId() == R.id.check_box_iv) {
        if (!BaseUtils.isConnectionAvailable(EvaluationCustomerFragment.this.getContext())) {
          ToastUtils.getInstance().showImageToastSingle(EvaluationCustomerFragment.this.getContext(), EvaluationCustomerFragment.this.getResources().getString(R.string.net_error_toast), null, 0);
          return;
        } 
        if (TextUtils.equals(EvaluationCustomerFragment.this.commentType, "COMMENT_TYPE_ONLY_ORDER")) {
          EvaluationCustomerFragment.this.commentType = "COMMENT_TYPE_LOGIN_AND_ORDER";
          EvaluationCustomerFragment.this.checkBoxImage.setImageResource(R.drawable.checkbox_combo_normal);
        } else {
          EvaluationCustomerFragment.this.commentType = "COMMENT_TYPE_ONLY_ORDER";
          EvaluationCustomerFragment.this.checkBoxImage.setImageResource(R.drawable.checkbox_combo_checked);
        } 
        EvaluationCustomerFragment.this.pageNum = 1;
        EvaluationCustomerFragment.this.totalPage = 1;
        LoadMoreListView loadMoreListView = EvaluationCustomerFragment.this.listView;
        loadMoreListView.isLoading = false;
        loadMoreListView.noMoreData = false;
        if (EvaluationCustomerFragment.this.getActivity() == null) {
          LogMaker.getInstance().logError("EvaluationCustomerFragment", "CheckBuyListener getActivity is null");
          return;
        } 
        EvaluationCustomerFragment evaluationCustomerFragment = EvaluationCustomerFragment.this;
        evaluationCustomerFragment.loadData(((ProductDetailActivity)evaluationCustomerFragment.getActivity()).requestParams.get("productId"), true);
      } 
    }
  }
  
  /**
   * Reloads when the error area is tapped and shows a toast instead when offline. Paging is left
   * as it is.
   */
  final class ReloadClickListener implements View.OnClickListener {
    private ReloadClickListener() {}
    
    @Override
    public final void onClick(View param1View) {
      if (!BaseUtils.isConnectionAvailable(EvaluationCustomerFragment.this.getContext())) {
        ToastUtils.getInstance().showImageToast(EvaluationCustomerFragment.this.getContext(), EvaluationCustomerFragment.this.getResources().getString(R.string.net_error_toast), null, 0);
        return;
      } 
      EvaluationCustomerFragment.this.onInitListeners();
    }
  }
}
