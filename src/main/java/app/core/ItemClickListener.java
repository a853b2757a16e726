/*
 * Opens the product page of a tapped cart row by its sbom product id and item code. Taps are
 * ignored in edit mode, on the header and footer, and on rows without sbom data.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomInfo;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final CartFragment fragment;

    ItemClickListener(CartFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.editMode) return;

        List<CartItemInfo> cartItems = fragment.cartItems;
        if (BaseUtils.isListEmpty(cartItems)) return;

        // position 0 is the list header
        int i = position - 1;
        // Example with three items: the header is 0, the rows are 1 to 3 and the footer is 4. The
        // footer gives i = 3, which the next check rejects.
        if (i < 0) return;
        if (i >= cartItems.size()) return;

        CartItemInfo cartItem = cartItems.get(i);
        if (cartItem == null) return;

        CartItemInfo selectedItem = fragment.cartItems.get(i);
        CartSbomInfo sbomInfo = selectedItem.getSbom();
        if (sbomInfo == null) return;

        String productId = String.valueOf(sbomInfo.getProductId());
        String itemCode = selectedItem.getItemCode();
        JumpActivityUtils.startActivityByPrdId(fragment.getContext(), productId, itemCode);
    }
}
