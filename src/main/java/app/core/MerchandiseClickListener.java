/*
 * Opens the product detail page when a bundle member row (type 1) is tapped. It holds that row's
 * Merchandise and the adapter. It reads the SKU code from the bean, looks up the matching product
 * id in the adapter's baseInfos, and routes to the detail path with both values.
 */
package app.core;

import android.view.View;

import com.android.order.info.ProductOrderBaseInfo;
import com.android.vmalldata.bean.Merchandise;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.router.model.VMPostcard;

import java.util.List;

final class MerchandiseClickListener implements View.OnClickListener {
    final Merchandise merchandise;
    final OrderProductsAdapter adapter;

    MerchandiseClickListener(OrderProductsAdapter adapter, Merchandise merchandise) {
        this.adapter = adapter;
        this.merchandise = merchandise;
    }

    @Override
    public final void onClick(final View v) {
        String prdId = "";
        String skuCode = merchandise.getSkuCode();
        List<ProductOrderBaseInfo> sbomList = adapter.baseInfos;
        if (sbomList != null) {
            for (ProductOrderBaseInfo info : sbomList) {
                // baseInfos keeps SKU codes in detailUrl and product ids in imageUrl, so a match
                // yields the prdId; the first match wins and prdId stays empty if none matches.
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
