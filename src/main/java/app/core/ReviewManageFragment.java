/*
 * Shows the user's reviewed products in a paged list that loads more as it scrolls, with empty,
 * error and retry states. onCreateView registers on the default EventBus and with the login
 * observable, then requests page one. Responses arrive through the main-thread onEvent handlers.
 * These append comments, update paging and request product details for the comments' SKU codes,
 * whose results fill a second list. pageNum is raised before each load-more request and lowered
 * again on failure. reload resets all paging and list state, and onDestroy undoes both
 * registrations.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.vmalldata.bean.Page;
import com.android.vmalldata.bean.review.ProductBaseInfo;
import com.android.vmalldata.bean.review.QueryTagPhotoResq;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.JallevioProgressBar;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.entities.Comment;
import com.jallevio.personalcenter.reviews.entities.UserCommentProductResp;
import com.jallevio.personalcenter.reviews.entities.UserCommentProductdataResp;
import com.jallevio.product.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ReviewManageFragment extends BaseFragment implements View.OnClickListener {
    private String tag = "ReviewManageFragment";
    private LoadMoreListView listView;
    private Button shopNowButton;
    private LinearLayout errorLayout;
    private ReviewManageListAdapter adapter;
    /**
     * Total pages reported by the server; it stays 0 until a successful response carries a page
     * object, and while it is 0 load-more never fires.
     */
    private int totalPage = 0;
    private ViewGroup noReviewsLayout;
    JallevioProgressBar progressBar;
    /**
     * Last page requested; package-visible so the retry listener can request it again.
     */
    int pageNum = 1;
    private int pageSize = 20;
    /**
     * Both lists are handed to the adapter at creation and afterwards only mutated in place, each
     * change followed by notifyDataSetChanged.
     */
    private List<Comment> comments = new ArrayList<>();
    private List<ProductBaseInfo> products = new ArrayList<>();
    private LoginObserver loginObserver;
    private LoadMoreCallback loadMoreCallback = new LoadMoreCallback();

    final class LoadMoreCallback implements ActionCallback {
        private LoadMoreCallback() {
        }

        @Override
        public final void onAction() {
            // Loads only while a later page exists: with totalPage 3, pages 2 and 3 are fetched,
            // then pageNum 3 stops further requests.
            if (BaseUtils.isConnectionAvailable(getActivity()) && pageNum < totalPage) {
                ReviewManageFragment.this.pageNum = pageNum+1;
                loadPage(ReviewManageFragment.this.pageNum);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_manage,container,false);
        // EventBus throws if an object registers twice, and this method can run again for the same
        // fragment when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onViewCreated(view,savedInstanceState);
        progressBar=(JallevioProgressBar)view.findViewById(R.id.progressbar);
        listView=(LoadMoreListView)view.findViewById(R.id.load_more_listview);
        listView.setFootViewDivideLine(false);
        adapter = new ReviewManageListAdapter(getActivity(),comments,products);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(loadMoreCallback);
        shopNowButton=(Button)view.findViewById(R.id.shop_now);
        noReviewsLayout=(ViewGroup)view.findViewById(R.id.no_reviews_layout);
        errorLayout=(LinearLayout)view.findViewById(R.id.error_layout);
        if (this.checkNetwork()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadPage(this.pageNum);
        }
        this.errorLayoutContainer.setOnClickListener(new ReviewManageRetryClickListener(this));
        shopNowButton.setOnClickListener(this);
        // Reused across view recreations; onDestroy removes it from the observable and nulls it so
        // the next creation builds a fresh one.
        if (loginObserver == null) {
            loginObserver = new LoginStateObserver(this);
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.observable != null) {
            loginManager.observable.addObserver(loginObserver);
        }
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loginObserver != null) {
            LoginManager loginManager = LoginManager.INSTANCE;
            if (loginManager.observable != null) {
                loginManager.observable.deleteObserver(loginObserver);
            }
            loginObserver = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shop_now) {
            if (MixWebBridge.Holder.getInstance().enabled) {
                MixWebBridge bridge = MixWebBridge.Holder.getInstance();
                getContext();
                bridge.sendMainEvent();
            } else {
                JumpActivityUtils.jump2HomeFragment(getActivity(), true);
            }
        }
    }

    /**
     * Clears the list's loading and no-more flags along with the data so load-more works again
     * after the fresh page one arrives.
     */
    public final void reload() {
        this.pageNum = 1;
        this.totalPage = 0;
        this.comments.clear();
        this.products.clear();
        this.adapter.notifyDataSetChanged();
        this.listView.isLoading = false;
        this.listView.noMoreData = false;
        if (this.checkNetwork()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadPage(this.pageNum);
        }
    }

    /**
     * Every caller here passes pageNum, which the response handler reads to decide between
     * replacing and appending comments.
     */
    final void loadPage(int page) {
        ArrayMap<String, String> requestParams = URLUtils.initRequestParams();
        requestParams.put("pageSize", this.pageSize + "");
        requestParams.put("pageNum", String.valueOf(page));
        requestParams.put("history", "0");
        requestParams.put("isQueryReply", "1");
        BaseHttpManager.runTask(new UserCommentProductTask(getActivity(), requestParams));
    }

    @Override
    public final void showErrorView(int errorType) {
        super.showErrorView(errorType);
        // 0 shows the list, and 1 or 2 show the error layout. 3 shows the empty-reviews layout. 4
        // hides the list and empty layout but leaves the error layout as it was. Other values get
        // only the base handling.
        switch (errorType) {
            case 0:
                this.listView.setVisibility(View.VISIBLE);
                this.noReviewsLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.GONE);
                return;
            case 1:
            case 2:
                this.listView.setVisibility(View.GONE);
                this.noReviewsLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.listView.setVisibility(View.GONE);
                this.noReviewsLayout.setVisibility(View.VISIBLE);
                this.errorLayout.setVisibility(View.GONE);
                return;
            case 4:
                this.listView.setVisibility(View.GONE);
                this.noReviewsLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCommentProductdataResp resp) {
        this.progressBar.setVisibility(View.GONE);
        // Result code 42003 is ignored apart from hiding the progress bar.
        if (!TextUtils.equals(resp.getResultCode(), "42003")) {
            if (TextUtils.equals("0", resp.getResultCode())) {
                showErrorView(0);
                UserCommentProductResp userCommentProductResp = resp.getData();
                Page page = userCommentProductResp.getPage();
                // Without a page object totalPage keeps its previous value; on a first load it
                // stays 0, so the footer is marked all loaded.
                if (page != null) {
                    this.totalPage = page.getTotalPage();
                }
                if (!BaseUtils.isListEmpty(userCommentProductResp.getCommentList())) {
                    // Page one replaces earlier comments; later pages are appended.
                    if (this.pageNum == 1) {
                        comments.clear();
                    }
                    comments.addAll(userCommentProductResp.getCommentList());
                    adapter.notifyDataSetChanged();
                    if (this.pageNum < this.totalPage) {
                        this.listView.setLoadCompleted();
                    } else {
                        this.listView.setAllLoaded();
                    }
                    String skuCode;
                    // Collects only the non-empty SKU codes of this page's comments, sent as a
                    // JSON array; the products handler below accepts only type 1, the value passed
                    // to this task.
                    List<String> sboms = new ArrayList<>();
                    for (Comment item : userCommentProductResp.getCommentList()) {
                        skuCode = item.getSkuCode();
                        if (!TextUtils.isEmpty(skuCode)) {
                            sboms.add(skuCode);
                        }
                    }
                    ArrayMap<String, String> params = new ArrayMap<>();
                    new SafeGsonUtils();
                    params.put("sbomCodes", SafeGsonUtils.toJson(sboms));
                    BaseHttpManager.runTask(new QuerySbomByCodesTask(getActivity(), params, 1));
                } else if (BaseUtils.isListEmpty(comments)) {
                    showErrorView(3);
                    return;
                } else {
                    if (this.pageNum < this.totalPage) {
                        this.listView.setLoadCompleted();
                    } else {
                        this.listView.setAllLoaded();
                    }
                    return;
                }
            } else if (this.pageNum == 1 && this.totalPage == 0) {
                showErrorView(2);
            } else {
                this.pageNum = pageNum-1;
                if (this.pageNum < this.totalPage) {
                    this.listView.setLoadCompleted();
                    ToastUtils.getInstance().showImageToast(getActivity(), getResources().getString(R.string.system_busy), null, Toast.LENGTH_SHORT);
                }
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryTagPhotoResq resq) {
        // Products are appended here and are cleared only by reload.
        if (resq.getType() == 1) {
            List<ProductBaseInfo> productList = resq.getSbomList();
            if (!BaseUtils.isListEmpty(productList)) {
                this.products.addAll(productList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only login events tagged with this fragment's tag are handled; code 4116 repeats the
        // current page request and 4098 closes the host activity.
        if (!TextUtils.equals(event.from, this.tag)) {
            return;
        }
        if (event.getEventCode() == 4116) {
            this.loadPage(this.pageNum);
        } else if (event.getEventCode() == 4098) {
            this.getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RefreshHelper.pauseRefresh();
    }
}
