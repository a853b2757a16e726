package app.core;

import android.text.TextUtils;

import com.android.kit.common.entities.CombSkuInfo;
import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.SbomPackageInfo;
import com.android.vmalldata.bean.uikit.CartItem;
import com.ixlavik.framework.entities.GiftInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fills the cart lines that /mcp/v1/addMutilCartItem takes (mainItems) from a product selection,
 * with the item types the checkout uses: a plain SKU "S0", a package "P" (its code in the attrs'
 * package_code), a gift "G", a care service "S" + its service type; combo SKUs are lines of their
 * own.
 */
final class CartItemPopulator {
    private CartItemPopulator() {
    }

    /**
     * The main line: the SKU and its quantity; a package tag makes it a package line.
     */
    static void populate(CartItem cartItem, String packageTag, String skuCode, int quantity) {
        cartItem.setItemCode(skuCode);
        cartItem.setQty(quantity);
        if (TextUtils.isEmpty(packageTag)) {
            cartItem.setItemType("S0");
        } else {
            cartItem.setItemType("P");
            cartItem.getAttrs().setPackage_code(packageTag);
        }
    }

    /**
     * The gifts in stock, one sub line each, with the main line's quantity.
     */
    static void populate(CartItem cartItem, List<GiftInfo> gifts, int quantity) {
        if (gifts == null) {
            return;
        }
        for (GiftInfo gift : gifts) {
            if (gift != null && gift.getInventory() != 0) {
                cartItem.getSubs().add(subItem(gift.getSbomCode(), "G", quantity));
            }
        }
    }

    /**
     * The package's parts, one sub line each, with the package line's quantity.
     */
    static void populate(CartItem cartItem, LinkedHashMap<String, SbomPackageInfo> packages, int quantity) {
        if (packages == null) {
            return;
        }
        for (SbomPackageInfo info : packages.values()) {
            if (info != null) {
                cartItem.getSubs().add(subItem(info.getSbomCode(), "P", quantity));
            }
        }
    }

    /**
     * The combo SKUs of product type 0, each a line of its own with quantity 1.
     */
    static void populate(List<CartItem> cartItems, List<CombSkuInfo> combSkus) {
        if (combSkus == null) {
            return;
        }
        for (CombSkuInfo info : combSkus) {
            if (info != null && info.getProductType() != null && info.getProductType().intValue() == 0) {
                cartItems.add(subItem(info.getSbomCode(), "S0", 1));
            }
        }
    }

    /**
     * The chosen care services, one sub line each, with the main line's quantity.
     */
    static void populateExtendInfos(CartItem cartItem, List<ExtendInfo> extendInfos, int quantity) {
        if (extendInfos == null) {
            return;
        }
        for (ExtendInfo info : extendInfos) {
            if (info != null) {
                cartItem.getSubs().add(subItem(info.getSbomCode(), "S" + info.getServiceType(), quantity));
            }
        }
    }

    private static CartItem subItem(String code, String type, int quantity) {
        CartItem item = new CartItem();
        item.setItemCode(code);
        item.setItemType(type);
        item.setQty(quantity);
        return item;
    }
}
