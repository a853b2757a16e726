package app.core;

import android.content.Context;

import com.android.kit.common.entities.SkuInfo;

import java.util.List;

/**
 * Stock of the product page's SKUs for one product: the same query and result as
 * SkuInventoryTask (/mcp/querySkuInventory), named for the product it was asked for.
 */
public final class SbomInventoryTask extends BaseMessageTask {
    private final SkuInventoryTask inventoryTask;

    public final String productId;

    public SbomInventoryTask(Context context, List<SkuInfo> skuList, SkuInfo selectedSku, String productId) {
        super(context, "");
        this.inventoryTask = new SkuInventoryTask(context, skuList, selectedSku);
        this.url = inventoryTask.url;
        this.productId = productId;
    }

    @Override
    public void execute() {
        inventoryTask.execute();
    }
}
