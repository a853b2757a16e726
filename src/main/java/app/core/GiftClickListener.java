/*
 * Opens the product detail page when a gift row is tapped. It holds the gift and the adapter that
 * created it. It resolves the gift's SKU code to a product id through the adapter's baseInfos
 * list, then routes to the product detail path with both values as extras.
 */
package app.core;

import android.view.View;

import com.android.order.info.ProductOrderBaseInfo;
import com.android.vmalldata.bean.order.OrderGift;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.router.model.VMPostcard;

import java.util.List;

final class GiftClickListener implements View.OnClickListener {
    final OrderGift gift;
    final OrderProductsAdapter adapter;

    GiftClickListener(OrderProductsAdapter adapter, OrderGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public final void onClick(final View v) {
        // Stays empty when no baseInfos entry matches the SKU code or the list is null, so the
        // detail page then gets only the SKU code.
        String prdId = "";
        String skuCode = gift.getGiftSkuCode();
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
