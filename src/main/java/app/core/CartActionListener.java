package app.core;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;

import java.util.List;

/**
 * What a cart row hands to its page: a changed quantity and a tap on a line's service details.
 */
interface CartActionListener {
    void onQuantityChanged(int newQty, CartItemInfo item);

    void onServiceDetailClick(List<CartSbomExtendInfo> sbomExtendInfos, String inputSbomNumber,
                              List<CartItemInfo> cartSubItems, String mainCode);
}
