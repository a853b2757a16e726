package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.kit.common.entities.SkuInfo;
import com.jallevio.product.R;
import com.jallevio.product.view.ProductBuyNumLayout;

/**
 * The quantity row of the SKU popup: binds the quantity picker to the selected SKU's stock and
 * purchase quota and shows the quantity to buy.
 */
public final class BuyNumHelper {
    /**
     * The most a single order line may hold.
     */
    static final int MAX_PURCHASE = 999;

    private final String fatherCode;

    public View numLayout;

    public ProductBuyNumLayout buyNumLayout;

    public BuyNumHelper(String fatherCode) {
        this.fatherCode = fatherCode;
    }

    public void init(RelativeLayout contentView) {
        numLayout = contentView.findViewById(R.id.prd_buy_num_rl);
        buyNumLayout = contentView.findViewById(R.id.prd_buy_num_layout);
        if (buyNumLayout != null) {
            buyNumLayout.setFCode(fatherCode);
        }
    }

    /**
     * Limits the picker to the SKU's stock and quota and shows quantity (at least 1), which also
     * becomes the state's quantity.
     */
    public void bindSku(ProductDetailState state, SkuInfo skuInfo, int quantity) {
        if (buyNumLayout == null || skuInfo == null) {
            return;
        }
        buyNumLayout.purchaseLimit = MAX_PURCHASE;
        buyNumLayout.stockLimit = skuInfo.getInventory();
        buyNumLayout.quota = skuInfo.getLimitedQuantity();
        state.quantity = Math.max(1, quantity);
        buyNumLayout.setEditText(state.quantity, true);
    }
}
