/*
 * Shows a product's overview HTML in a WebView inside ProductDetailActivity. onCreateView builds
 * the views and a fresh WebView, clears dataRequested and sets viewCreated. The first
 * setUserVisibleHint(true) after that has the activity fetch product data and calls loadOverview.
 * loadOverview registers on EventBus and runs a PrdOverviewTask. The result reaches onEvent on the
 * main thread, which shows the HTML or an empty state through showErrorView. Taps on the error
 * layout retry through ErrorRetryListener, onReleaseResources unregisters from EventBus, and
 * onDestroy recycles the WebView.
 */
package app.core;

import com.jallevio.product.entities.PrdOverviewEntity;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.view.JallevioActionBar;
import com.android.vmalldata.view.JallevioProgressBar;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.product.R;
import com.jallevio.product.view.ProductDetailActivity;

/**
 * 商品详情页中的产品总览view
 */
public final class ProductOverviewFragment extends BaseFragment implements ResultMarker {
    /**
     * Tag of this page's overview requests.
     */
    static final String OVERVIEW_TAG = "1";

    /**
     * Ensures the data request and overview load run only once per created view, on its first visibility.
     */
    private boolean dataRequested = false;
    /**
     * Set only at the end of onCreateView. setUserVisibleHint can be called before the view
     * exists, and this flag keeps it from touching null views.
     */
    private boolean viewCreated = false;

    private RelativeLayout rootView;
    private JallevioProgressBar progressBar;
    private BaseSafeWebView webView;
    private ViewGroup webContainer;
    private TextView noContentView;
    private ViewGroup subscribeLayout;
    /**
     * Supplied through onValue and dropped in onDestroy.
     */
    private OverviewContract.Presenter presenter;
    private ServiceHolder subscribeController;

    @Override
    public final void onValue(Object longSparseArray) {
        // Whatever arrives is cast to the presenter type, so any other object throws
        // ClassCastException.
        presenter = (OverviewContract.Presenter) longSparseArray;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.linear_layout, container, false);
        rootView = view.findViewById(R.id.overview_rootView);
        progressBar = view.findViewById(R.id.progress_bar);
        // The progress bar stays visible until showErrorView hides it, which happens for every
        // error type.
        progressBar.setVisibility(View.VISIBLE);
        errorLayoutContainer = view.findViewById(R.id.error_layout);
        networkErrorView = view.findViewById(R.id.honor_channel_network_error);
        serverErrorView = view.findViewById(R.id.honor_channel_server_error);
        actionBar = view.findViewById(R.id.actionbar);
        noContentView = view.findViewById(R.id.tv_no_content);
        webContainer = view.findViewById(R.id.ll_web_contain);
        // The container is emptied before the new WebView is added, so a recreated view never
        // holds two WebViews.
        webContainer.removeAllViews();
        webView = new BaseSafeWebView(getActivity());
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        MapUtils mapUtils = new MapUtils(CommonApplication.getApplication().getApplicationContext(),
            webView);
        mapUtils.init();
        webView.setWebViewClient(new OverviewWebViewClient());
        webContainer.addView(webView);
        subscribeLayout = view.findViewById(R.id.email_subscribe_layout);
        String subscribeShow = SharedPerformanceManager.newInstance().getString("OAPP_SUBSCRIBE_SWITCH", "");
        // The layout is shown only when the stored switch is exactly "1". A missing value defaults
        // to "" and hides it.
        if (TextUtils.equals(subscribeShow, "1")) {
            subscribeLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeLayout.setVisibility(View.GONE);
        }
        subscribeController = new ServiceHolder(getContext(), subscribeLayout, 2);
        errorLayoutContainer.setOnClickListener(new ErrorRetryListener(this));
        // Resetting the flag lets a recreated view fetch again the next time it becomes visible.
        dataRequested = false;
        viewCreated = true;
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call after creation fetches. Later visible calls only re-layout the
        // existing WebView.
        if (getUserVisibleHint() && viewCreated) {
            if (!dataRequested) {
                dataRequested = true;
                ((ProductDetailActivity) getActivity()).getProductData();
                // Product data is requested before loadOverview, which returns early while the
                // activity has no selected SKU.
                loadOverview();
            } else {
                if (webView != null) {
                    webView.requestLayout();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter = null;
        }
        // After webView is nulled, onEvent, onPause and onResume skip all WebView work.
        MapUtils.recycle(webView);
        webView = null;
        super.onDestroy();
    }

    @Override
    public final void showErrorView(int errorType) {
        progressBar.setVisibility(View.GONE);
        super.showErrorView(errorType);
        // Type 0 shows the WebView. Types 1 and 2 hide both the WebView and the no-content text,
        // and loadOverview uses 1 when there is no network. Type 3 shows the no-data text. Other
        // values get only the base-class handling.
        switch (errorType) {
            case 0:
                webView.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);
                break;

            case 1:
            case 2:
                webView.setVisibility(View.GONE);
                noContentView.setVisibility(View.GONE);
                break;

            case 3:
                webView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
                noContentView.setText(getResources().getString(R.string.overview_no_data));
                break;

            default:
                // do nothing
        }
    }

    @Override
    public final void onReleaseResources() {
        // The fragment registers lazily in loadOverview, so it may never have registered at all.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // subscribeController is created in onCreateView, so this call expects the view to have
        // been created.
        subscribeController.release();
    }

    @Override
    public final void onPause() {
        LogMaker.getInstance().logDebug("PrdOverviewFragment", "[onPause]");
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        LogMaker.getInstance().logDebug("PrdOverviewFragment", "[onResume]");
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Fetches the selected SKU's overview (/mcp/querySkuPicDetail, tag "1"); the answer arrives in
     * onEvent(PrdOverviewEntity), which also shows the overviews the page fetches after another SKU
     * is chosen. Without a selected SKU yet, the page stays empty until the
     * error layout is tapped again.
     */
    final void loadOverview() {
        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
        // When returning here, showErrorView is not called, so the progress bar keeps spinning.
        if (activity == null || activity.productDataHolder == null || activity.productDataHolder.selectedSku == null) {
            return;
        }
        if (!checkNetwork()) {
            showErrorView(1);
            return;
        }
        // Registration happens once. EventBus throws if a subscriber is registered twice, so the
        // check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BaseHttpClient.runTask(new PrdOverviewTask(activity, activity.productDataHolder.selectedSku.getSbomCode(), OVERVIEW_TAG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdOverviewEntity entity) {
        // Results tagged with another activity's hash code are ignored, as are results after
        // onDestroy has nulled the WebView.
        if (getActivity() == null || webView == null || entity.getActivityHashcode() != getActivity().hashCode()) {
            return;
        }
        // TextUtils.isEmpty also treats a null detail as empty, which leads to the no-data state.
        if (TextUtils.isEmpty(entity.getDetail())) {
            showErrorView(3);
            return;
        }
        showErrorView(0);
        // The detail is an HTML string and is loaded directly with no base URL.
        webView.loadDataWithBaseURL(null, entity.getDetail(), "text/html", "utf-8", null);
    }

    /**
     * 总览网页的WebViewClient
     */
    static final class OverviewWebViewClient extends BaseWebViewClient {
        /**
         * Private, but still reachable from the enclosing fragment. Every override below only
         * delegates to BaseWebViewClient.
         */
        private OverviewWebViewClient() {

        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
