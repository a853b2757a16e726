/*
 * Opens the product detail page for rows routed by SKU code alone: bundle, product and extended
 * rows. It resolves the SKU code to a product id through the adapter's baseInfos list, then routes
 * to the detail path with both values as extras.
 */
package app.core;

import android.view.View;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.router.model.VMPostcard;
import com.android.order.info.ProductOrderBaseInfo;

import java.util.List;

final class SkuClickListener implements View.OnClickListener {
    final String skuCode;
    final OrderProductsAdapter adapter;

    SkuClickListener(OrderProductsAdapter adapter, String skuCode) {
        this.adapter = adapter;
        this.skuCode = skuCode;
    }

    @Override
    public final void onClick(final View v) {
        // Stays empty when baseInfos is null or no entry's detailUrl equals the SKU code; the
        // first matching entry's imageUrl is taken.
        String prdId = "";
        List<ProductOrderBaseInfo> sbomList = adapter.baseInfos;
        if (sbomList != null) {
            for (ProductOrderBaseInfo info : sbomList) {
                if (info.detailUrl.equals(skuCode)) {
                    prdId = info.imageUrl;
                    break;
                }
            }
        } else {
            LogMaker.getInstance().logDebug(
                    "OrderDetailProductsAdapter", "got sbomList null");
        }
        VMPostcard postcard = new VMPostcard("/product/productdetail");
        postcard.extras.putString("prdId", prdId);
        postcard.extras.putString("skuCode", skuCode);

        JumpActivityUtils.startActivityByIntent(adapter.context, postcard);
    }
}
