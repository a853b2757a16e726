package app.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.jallevio.product.R;
import com.jallevio.product.view.ProductDetailActivity;

/**
 * The product description below the slide panel of the product page: a web view that loads the
 * product's description page the first time the panel is opened.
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
    }

    /**
     * Loads the product's description page from the shop's web site.
     */
    public void load() {
        if (mapView == null || !(context instanceof ProductDetailActivity)) {
            return;
        }
        ProductDetailActivity activity = (ProductDetailActivity) context;
        String prdId = activity.requestParams.get("productId");
        String wapUrl = com.android.vmalldata.manager.GlobalDomainManager.getInstance().getWapUrl();
        if (prdId == null || wapUrl == null) {
            return;
        }
        mapView.loadUrl(wapUrl + "/product/" + prdId + ".html");
    }

    @Override
    public void release() {
        context = null;
    }
}
