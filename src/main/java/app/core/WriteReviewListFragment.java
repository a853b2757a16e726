/*
 * Fragment that shows a paged list of CommentProduct rows. Requests go out as BaseHttpManager
 * tasks, and their replies come back as EventBus events handled on the main thread. A
 * NoCommentsDataResp fills the list and page count, then a follow-up query by the rows' sku codes
 * returns a QueryTagPhotoResq, whose photos and attributes are merged into matching rows. pageNum,
 * totalPage and reviews are shared by the load-more handler, the retry listener and the event
 * handlers. Registration with EventBus and the login observable happens in onCreateView and is
 * undone in onDestroy.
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

import com.android.vmalldata.bean.Page;
import com.android.vmalldata.bean.review.CommentProduct;
import com.android.vmalldata.bean.review.ProductBaseInfo;
import com.android.vmalldata.bean.review.QueryTagPhotoResq;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.JallevioProgressBar;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.entities.NoCommentsDataResp;
import com.jallevio.personalcenter.reviews.entities.NoCommentsResp;
import com.jallevio.product.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WriteReviewListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Identifies this fragment when starting a login; LoginEvents carrying a different from value
     * are ignored.
     */
    private String fromTag = "WriteReviewListFragment";
    private WriteReviewListAdapter adapter;
    private Button shopNowButton;
    /**
     * Page count from the last successful reply; 0 means no page has loaded yet, which the failure
     * branch uses to spot a first-load error.
     */
    public int totalPage = 0;

    public JallevioProgressBar progressBar;
    private LinearLayout errorLayout;

    /**
     * 1-based number of the page most recently requested; load-more increments it before
     * requesting and a failed reply decrements it again.
     */
    public int pageNum = 1;
    private int pageSize = 20;

    /**
     * Backing list handed to the adapter; it is only cleared or appended in place and then the
     * adapter is notified, so the adapter keeps seeing the same list.
     */
    public List<CommentProduct> reviews = new ArrayList();

    private ViewGroup noReviewsLayout;
    public LoadMoreListView listView;
    private LoadMoreHandler loadMoreListener = new LoadMoreHandler();
    /**
     * Created lazily, so a recreated view reuses the same observer instance.
     */
    private LoginObserver observer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_review_list, container, false);
        // The check matters because EventBus throws when an already registered subscriber
        // registers again, as on view recreation.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        onViewCreated(view, savedInstanceState);
        this.progressBar = view.findViewById(R.id.progressbar);
        this.noReviewsLayout = view.findViewById(R.id.no_reviews_layout);
        this.listView = view.findViewById(R.id.load_more_listview);
        this.listView.setFootViewDivideLine(false);
        this.adapter = new WriteReviewListAdapter(getActivity(), this.reviews);
        this.listView.setAdapter(this.adapter);
        this.shopNowButton = view.findViewById(R.id.shop_now);
        this.listView.setOnLoadMoreListener(this.loadMoreListener);
        this.errorLayout = view.findViewById(R.id.error_layout);
        if (this.observer == null)
            this.observer = new UiRefreshObserver(this);
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.observable != null)
            loginManager.observable.addObserver(this.observer);
        // The first page is requested only when checkNetwork passes; the spinner stays visible
        // until a NoCommentsDataResp hides it.
        if (checkNetwork()) {
            this.progressBar.setVisibility(View.VISIBLE);
            loadReviews(this.pageNum);
        }
        // Tapping the error area retries the current page through the retry listener.
        this.errorLayoutContainer.setOnClickListener(new WriteReviewRetryClickListener(this));
        this.shopNowButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.shop_now)
            return;
        // While the bridge holder is enabled, the home event goes through the bridge instead of
        // opening the home fragment.
        if (MixWebBridge.Holder.getInstance().enabled) {
            MixWebBridge bridge = MixWebBridge.Holder.getInstance();
            getContext();
            bridge.sendMainEvent();
            return;
        }
        JumpActivityUtils.jump2HomeFragment(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is detached and cleared so later login callbacks no longer reach this
        // fragment.
        if (this.observer != null) {
            LoginManager loginManager = LoginManager.INSTANCE;
            if (loginManager.observable != null)
                loginManager.observable.deleteObserver(this.observer);
            this.observer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void showErrorView(int state) {
        super.showErrorView(state);
        if (state != 0) {
            if (state != 1 && state != 2) {
                if (state == 3) {
                    this.listView.setVisibility(View.GONE);
                    this.noReviewsLayout.setVisibility(View.VISIBLE);
                    this.errorLayout.setVisibility(View.GONE);
                } else if (state == 4) {
                    this.listView.setVisibility(View.GONE);
                    this.noReviewsLayout.setVisibility(View.GONE);
                }
            } else {
                this.listView.setVisibility(View.GONE);
                this.noReviewsLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.noReviewsLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the list again from its first page, as after a new review was written.
     */
    public final void reload() {
        this.pageNum = 1;
        this.totalPage = 0;
        this.reviews.clear();
        this.adapter.notifyDataSetChanged();
        // The list view's load flags are reset directly so load-more can fire again after an
        // earlier all-loaded state.
        this.listView.isLoading = false;
        this.listView.noMoreData = false;
        if (checkNetwork()) {
            this.progressBar.setVisibility(View.VISIBLE);
            loadReviews(this.pageNum);
        }
    }

    /**
     * Sends one page request; the reply arrives later as a NoCommentsDataResp, which reads
     * this.pageNum, so callers must set pageNum to the page they request.
     */
    public final void loadReviews(int pageNum) {
        ArrayMap<String, String> request = URLUtils.initRequestParams();
        request.put("pageSize", this.pageSize + "");
        request.put("pageNum", String.valueOf(pageNum));
        BaseHttpManager.runTask(new NoCommentsPrdListLoader(getActivity(), request));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoCommentsDataResp response) {
        // The spinner is hidden for every reply, success or not.
        this.progressBar.setVisibility(View.GONE);
        // Result code 42003 starts a login tagged with fromTag and leaves paging untouched, so the
        // matching LoginEvent can retry the same page.
        if (TextUtils.equals(response.getResultCode(), "42003")) {
            LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
            LoginManager.getInstance().startLogin(getActivity(), this.fromTag);
            return;
        }
        if (TextUtils.equals("0", response.getResultCode())) {
            showErrorView(0);
        } else {
            // A failure before any page has loaded shows the error layout through state 2.
            if (this.pageNum == 1 && this.totalPage == 0) {
                showErrorView(2);
                return;
            }
            // Otherwise pageNum rolls back so load-more can retry that page, e.g. failing page 3
            // of 5 leaves pageNum 2, below 5, so the footer is reset and a busy toast shown.
            this.pageNum--;
            if (this.pageNum < this.totalPage) {
                this.listView.setLoadCompleted();
                ToastUtils.getInstance().showImageToast(getActivity(), getResources().getString(R.string.system_busy), null, 0);
            }
            return;
        }
        NoCommentsResp data = response.getData();
        Page page = data.getPage();
        // When the reply has no page, the count from an earlier reply is kept.
        if (page != null)
            this.totalPage = page.getTotalPage();
        List<CommentProduct> products = data.getCommentProducts();
        if (!BaseUtils.isListEmpty(products)) {
            // Page 1 clears old rows first, so a retried or reloaded first page does not duplicate
            // them.
            if (this.pageNum == 1)
                this.reviews.clear();
            this.reviews.addAll(products);
            this.adapter.notifyDataSetChanged();
            // Example: pageNum 1 of 2 resets the footer for more loading; pageNum 2 of 2 marks
            // everything loaded.
            if (this.pageNum < this.totalPage) {
                this.listView.setLoadCompleted();
            } else {
                this.listView.setAllLoaded();
            }
            // Only this page's non-empty sku codes are collected and sent as a JSON array under
            // sbomCodes; the handler below accepts replies of type 0 only.
            List<String> sbomCodesList = new ArrayList<>();
            for (CommentProduct prd : products) {
                String skuCode = prd.getSkuCode();
                if (!TextUtils.isEmpty(skuCode))
                    sbomCodesList.add(skuCode);
            }
            ArrayMap<String, String> request = new ArrayMap<>();
            request.put("sbomCodes", (new SafeGsonUtils()).toJson(sbomCodesList));
            BaseHttpManager.runTask(new QuerySbomByCodesTask(getActivity(), request, 0));
        } else if (BaseUtils.isListEmpty(this.reviews)) {
            showErrorView(3);
        } else if (this.pageNum < this.totalPage) {
            this.listView.setLoadCompleted();
        } else {
            this.listView.setAllLoaded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryTagPhotoResq eventObj) {
        List<ProductBaseInfo> prdList = eventObj.getSbomList();
        // Replies of other types, or with no products, leave the rows unchanged.
        if (eventObj.getType() != 0 || BaseUtils.isListEmpty(prdList))
            return;
        int queryPrdSize = prdList.size();
        int listSize = this.reviews.size();
        // Every queried product is checked against every row, so all rows sharing its sku code get
        // its photo, its first attribute as color and its second, when present and non-null, as
        // memory.
        for (int i = 0; i < queryPrdSize; i++) {
            ProductBaseInfo queriedPrd = prdList.get(i);
            for (int j = 0; j < listSize; j++) {
                CommentProduct review = this.reviews.get(j);
                if (TextUtils.equals(queriedPrd.getSbomCode(), review.getSkuCode())) {
                    review.setPhotoName(queriedPrd.getPhotoName());
                    review.setPhotoPath(queriedPrd.getPhotoPath());
                    if (!BaseUtils.isListEmpty(queriedPrd.getGbomAttrList())) {
                        review.setColor(queriedPrd.getGbomAttrList().get(0).getAttrValue());
                        if (queriedPrd.getGbomAttrList().size() > 1 && queriedPrd.getGbomAttrList().get(1) != null)
                            review.setMemory(queriedPrd.getGbomAttrList().get(1).getAttrValue());
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only login flows started with this fragment's tag are handled.
        if (!TextUtils.equals(loginEvent.from, this.fromTag))
            return;
        // Code 4116 requests the page that was pending when the login started; code 4098 finishes
        // the host activity.
        if (loginEvent.getEventCode() == 4116) {
            loadReviews(this.pageNum);
        } else if (loginEvent.getEventCode() == 4098) {
            getActivity().finish();
        }
    }

    /**
     * Load-more callback that advances pageNum before requesting, and only while the network is up
     * and pages remain, e.g. pageNum 2 of 3 loads page 3, while 3 of 3 does nothing.
     */
    final class LoadMoreHandler implements ActionCallback {
        @Override
        public final void onAction() {
            if (BaseUtils.isConnectionAvailable(getActivity()) &&
                    WriteReviewListFragment.this.pageNum < WriteReviewListFragment.this.totalPage) {
                WriteReviewListFragment.this.pageNum++;
                WriteReviewListFragment.this.loadReviews(WriteReviewListFragment.this.pageNum);
            }
        }

        private LoadMoreHandler() {
        }
    }
}
