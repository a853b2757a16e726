/*
 * Shows the user's own reviews for the product in the host ProductDetailActivity, as one tab of a
 * parent pager. onCreateView and onViewCreated wire the views and adapter and start loadReviews.
 * The request's result comes back as a UserOrderAndPrdCommentEntity on the EventBus, where onEvent
 * refills the productReviews and comments lists the adapter reads and switches views through
 * showErrorView. Login and write-review events rebuild the same request from buildRequestParams.
 * The loggedIn flag from the last result decides whether the write button opens the review editor
 * or starts login.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.bean.Comment;
import com.android.vmalldata.bean.review.CommentProduct;
import com.android.vmalldata.bean.review.WriteReviewSuccessEntity;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.JallevioProgressBar;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.product.R;
import com.jallevio.product.entities.UserOrderAndPrdCommentEntity;
import com.jallevio.product.view.ProductDetailActivity;
import com.jallevio.product.view.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab listing the current user's reviews for the product shown by the hosting
 * ProductDetailActivity. It loads when its view is made, and again after login, after a review is
 * written, and on a tap of the error layout.
 */
public class ProductReviewsFragment extends BaseFragment implements View.OnClickListener {
    private WrapContentListView reviewsListView;
    private ReviewListAdapter reviewsAdapter;
    /**
     * The adapter holds this same list instance, so onEvent clears and refills it in place rather
     * than replacing it.
     */
    private List<CommentProduct> productReviews = new ArrayList<>();
    private Button writeReviewsButton;
    private List<Comment> comments = new ArrayList<>();
    /**
     * Set from the last result: false on code 42003 and true otherwise. Until a result arrives it
     * stays false, so the write button starts login.
     */
    private boolean loggedIn = false;
    private LinearLayout noLoginLayout;
    private TextView needLoginTextView, totalReviewsTextView;
    private JallevioProgressBar progressBar;
    private TextView customerTextView, mediaExpertTextView, myReviewsTextView;
    private ReloadClickListener reloadListener = new ReloadClickListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_my_reviews, container, false);
        progressBar = (JallevioProgressBar) view.findViewById(R.id.rl_progressbar);
        // Stays visible until a result or showErrorView hides it.
        progressBar.setVisibility(View.VISIBLE);
        errorLayoutContainer = view.findViewById(R.id.error_layout);
        networkErrorView = view.findViewById(R.id.honor_channel_network_error);
        serverErrorView = view.findViewById(R.id.honor_channel_server_error);
        noLoginLayout = (LinearLayout) view.findViewById(R.id.my_reviews_no_login_layout);
        customerTextView = (TextView) view.findViewById(R.id.customer_tv);
        mediaExpertTextView = (TextView) view.findViewById(R.id.media_expert_tv);
        myReviewsTextView = (TextView) view.findViewById(R.id.my_reviews_tv);
        customerTextView.setOnClickListener(this);
        mediaExpertTextView.setOnClickListener(this);
        myReviewsTextView.setOnClickListener(this);
        // Tapping the error layout retries the load.
        errorLayoutContainer.setOnClickListener(reloadListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created more than once while the fragment lives, and unregistering
        // happens only in onDestroy, so registration is guarded against a duplicate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        reviewsListView = view.findViewById(R.id.my_reviews_listView);
        writeReviewsButton = view.findViewById(R.id.write_reviews_btn);
        needLoginTextView = view.findViewById(R.id.need_login_tv);
        // New lists are made before the adapter, so the adapter and onEvent share these instances.
        // Replacing them later without a new adapter would leave the adapter showing stale lists.
        productReviews = new ArrayList<CommentProduct>();
        comments = new ArrayList<Comment>();
        reviewsAdapter = new ReviewListAdapter(getContext(), productReviews, comments);
        // Colors the "my reviews" tab as selected and the other two as normal, using one of two
        // palettes.
        if (SiteNameTable.useRedTabColors) {
            customerTextView.setTextColor(getActivity().getResources().getColor(R.color.font_color_858383));
            myReviewsTextView.setTextColor(getActivity().getResources().getColor(R.color.huawei_red));
            mediaExpertTextView.setTextColor(getActivity().getResources().getColor(R.color.font_color_858383));
        } else {
            customerTextView.setTextColor(getActivity().getResources().getColor(R.color.prd_tab_normal));
            myReviewsTextView.setTextColor(getActivity().getResources().getColor(R.color.prd_tab_selected));
            mediaExpertTextView.setTextColor(getActivity().getResources().getColor(R.color.prd_tab_normal));
        }
        View headerView = View.inflate(getContext(), R.layout.total_reviews_layout, null);
        totalReviewsTextView = (TextView) headerView.findViewById(R.id.total_reviews_tv);
        // The header holds the total count and is passed as not selectable.
        reviewsListView.addHeaderView(headerView,null,false);
        reviewsListView.setHeaderDividersEnabled(false);
        reviewsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        reviewsListView.setAdapter(reviewsAdapter);
        writeReviewsButton.setOnClickListener(this);
        loadReviews();
    }

    public final void loadReviews() {
        // A request is sent only when checkNetwork passes.
        if (checkNetwork()) {
            FragmentActivity fragmentActivity = getActivity();
            ArrayMap<String, String> params = buildRequestParams();
            BaseHttpClient.runTask(new ReviewsRequestTask(fragmentActivity, params));
        }
    }

    final class ReloadClickListener implements View.OnClickListener {

        private ReloadClickListener() {
        }

        @Override
        public final void onClick(View v) {
            ProductReviewsFragment.this.loadReviews();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserOrderAndPrdCommentEntity entity) {
        if (getActivity() == null) {
            return;
        }
        // EventBus delivers the result to every registered subscriber, so only results tagged with
        // this fragment's activity hash are handled.
        if (entity.getActivityHashcode() != getActivity().hashCode()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Code 42003 marks the user as not logged in and shows the login prompt through view code
        // 4.
        if (TextUtils.equals(entity.getResultCode(), "42003")) {
            loggedIn = false;
            showErrorView(4);
            return;
        }
        loggedIn = true;
        if (entity.getData() != null) {
            showErrorView(0);
            if (entity.getData().getCommentCount() > 0) {
                // The count is set only when positive, so a zero count leaves the header's earlier
                // text.
                totalReviewsTextView.setText(getContext().getResources().
                        getQuantityString(R.plurals.product_detail_evaluation_total_reviews, entity.getData().getCommentCount(), entity.getData().getCommentCount()));
            }
            // Both lists are cleared and refilled on each result, so repeated loads do not pile up
            // entries.
            if (!BaseUtils.isListEmpty(productReviews)) {
                productReviews.clear();
            }
            if (!BaseUtils.isListEmpty(entity.getData().getCommentProduct())) {
                productReviews.addAll(entity.getData().getCommentProduct());
            }
            if (!BaseUtils.isListEmpty(comments)) {
                comments.clear();
            }
            if (!BaseUtils.isListEmpty(entity.getData().getCommentList())) {
                comments.addAll(entity.getData().getCommentList());
            }
            // If both lists are empty, view code 3 shows the empty layout without the login text.
            if (BaseUtils.isListEmpty(productReviews) && BaseUtils.isListEmpty(comments)) {
                showErrorView(3);
                return;
            }
            // The adapter's SKU list is refreshed from the activity's product data, which gets an
            // empty basic info if none is set yet.
            ProductDetailState productInfo = ((ProductDetailActivity) getActivity()).productDataHolder;
            if (productInfo.basicInfo == null) {
                productInfo.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> skuInfos = productInfo.basicInfo.getSbomList();
            reviewsAdapter.skuInfos.clear();
            reviewsAdapter.skuInfos.addAll(skuInfos);
            noLoginLayout.setVisibility(View.GONE);
            reviewsListView.setVisibility(View.VISIBLE);
            reviewsAdapter.notifyDataSetChanged();
        } else {
            showErrorView(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only logins started from this fragment or the customer tab trigger a reload.
        if (!loginEvent.getFrom().equals(EvaluationCustomerFragment.class.getName()) && !loginEvent.getFrom().equals(ProductReviewsFragment.class.getName())) {
            return;
        }
        if (loginEvent.getEventCode() == 4116) {
            FragmentActivity fragmentActivity = getActivity();
            ArrayMap<String, String> params = buildRequestParams();
            // This path sends the request without the checkNetwork test used by loadReviews.
            BaseHttpClient.runTask(new ReviewsRequestTask(fragmentActivity, params));
        }
    }

    /**
     * Adds pid and a comma-joined skuCodes to the common request parameters. For example, SKUs A,
     * B and C give "A,B,C", and an empty SKU list gives "". With no activity, pid is left out and
     * skuCodes is "".
     */
    final ArrayMap<String, String> buildRequestParams() {
        ArrayMap<String, String> requestParams = URLUtils.initRequestParams();
        StringBuffer stringBuffer = new StringBuffer();
        if (getActivity() != null) {
            ProductDetailState productInfo = ((ProductDetailActivity) getActivity()).productDataHolder;
            if (productInfo.basicInfo == null) {
                productInfo.basicInfo = new ProductBasicInfoEntity();
            }
            List<SkuInfo> skuInfos = productInfo.basicInfo.getSbomList();
            if (!BaseUtils.isListEmpty(skuInfos)) {
                for (int i = 0; i < skuInfos.size(); i++) {
                    // The last code is appended without a trailing comma.
                    if (i == skuInfos.size() - 1) {
                        stringBuffer.append(skuInfos.get(i).getSbomCode());
                    } else {
                        stringBuffer.append(skuInfos.get(i).getSbomCode() + ",");
                    }
                }
            }
            requestParams.put("pid", ((ProductDetailActivity) getActivity()).requestParams.get("productId"));
        }
        requestParams.put("skuCodes", stringBuffer.toString());
        return requestParams;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.write_reviews_btn) {
            // A second tap within 800 ms is ignored.
            if (UIUtils.isFastClick((long) 800)) {
                return;
            }
            if (!BaseUtils.isConnectionAvailable(getContext())) {
                ToastUtils.getInstance().showImageToastSingle(getContext(), getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                return;
            }

            if (loggedIn) {
                if (getActivity() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", ((ProductDetailActivity) getActivity()).requestParams.get("productId"));
                bundle.putString("skuCode", ((ProductDetailActivity) getActivity()).getProductData().productId);
                bundle.putString("commentType", "1");
                JumpActivityUtils.jump2WriteReviews(getContext(), bundle);
            } else {
                // The class name given as the login source is what the LoginEvent handler matches
                // to reload after login.
                LoginManager.getInstance().startLogin(getActivity(), ProductReviewsFragment.class.getName());
            }
        }

        // Each tab text selects its page in the parent pager: customer 0, media expert 1, my
        // reviews 2. The write button's id matches none of these checks.
        if (v.getId() == R.id.customer_tv) {
            ((EvaluationPagerFragment) getParentFragment()).viewPager.setCurrentItem(0);
            return;
        }
        if (v.getId() == R.id.media_expert_tv) {
            ((EvaluationPagerFragment) getParentFragment()).viewPager.setCurrentItem(1);
            return;
        }
        if (v.getId() == R.id.my_reviews_tv) {
            ((EvaluationPagerFragment) getParentFragment()).viewPager.setCurrentItem(2);
        }
    }

    @Override
    public final void showErrorView(int viewCode) {
        super.showErrorView(viewCode);
        progressBar.setVisibility(View.GONE);
        // Code 0 shows the list, 4 shows the login prompt and hides every error view, 3 shows the
        // empty layout, and 2 hides the list and prompt. Any other code only hides the progress
        // bar after the superclass's handling.
        switch (viewCode) {
            case 0:
                noLoginLayout.setVisibility(View.GONE);
                reviewsListView.setVisibility(View.VISIBLE);
                break;
            case 4:
                noLoginLayout.setVisibility(View.VISIBLE);
                needLoginTextView.setVisibility(View.VISIBLE);
                reviewsListView.setVisibility(View.GONE);
                errorLayoutContainer.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                serverErrorView.setVisibility(View.GONE);
                break;
            case 3:
                noLoginLayout.setVisibility(View.VISIBLE);
                needLoginTextView.setVisibility(View.GONE);
                reviewsListView.setVisibility(View.GONE);
                break;
            case 2:
                noLoginLayout.setVisibility(View.GONE);
                needLoginTextView.setVisibility(View.GONE);
                reviewsListView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onReleaseResources() {
        // Detaches the retry listener so the error layout no longer calls back into this fragment.
        errorLayoutContainer.setOnClickListener(null);
        reloadListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteReviewSuccessEntity writeReviewSuccessEntity) {
        // Only a successful write reloads the list and shows the success toast.
        if (writeReviewSuccessEntity.isSuccess()) {
            FragmentActivity fragmentActivity = getActivity();
            ArrayMap<String, String> params = buildRequestParams();
            BaseHttpClient.runTask(new ReviewsRequestTask(fragmentActivity, params));
            ToastUtils.getInstance().showImageToast(getContext(), getResources().getString(R.string.personal_center_write_review_success));
        }
    }

}
