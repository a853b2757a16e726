package app.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.product.R;
import com.jallevio.product.entities.PrdOverviewEntity;
import com.jallevio.product.view.ProductDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The product description below the slide panel of the product page: a web view that shows the
 * selected SKU's picture details (/mcp/querySkuPicDetail). They are fetched the first time the
 * panel opens and shown again whenever the page fetches them for another SKU.
 */
public final class MapHolder implements Releasable {
    private Context context;
    public WebView mapView;
    public boolean loaded;

    public MapHolder(Context context) {
        this.context = context;
    }

    public void bind(View rootView) {
        mapView = rootView.findViewById(R.id.prd_detail_webview);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fetches the picture details of the page's selected SKU.
     */
    public void load() {
        if (!(context instanceof ProductDetailActivity)) {
            return;
        }
        ProductDetailActivity activity = (ProductDetailActivity) context;
        if (activity.productDataHolder == null || activity.productDataHolder.selectedSku == null) {
            loaded = false;
            return;
        }
        BaseHttpClient.runTask(new PrdOverviewTask(activity, activity.productDataHolder.selectedSku.getSbomCode(), "2"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdOverviewEntity entity) {
        if (context == null || mapView == null || entity.getActivityHashcode() != context.hashCode()) {
            return;
        }
        String detail = entity.getDetail();
        mapView.loadDataWithBaseURL(null, detail == null ? "" : detail, "text/html", "utf-8", null);
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        context = null;
    }
}
