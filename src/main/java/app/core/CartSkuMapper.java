/*
 * Converts cart entries into SKU group beans, writing every SKU as a "code,quantity" string. For
 * each entry, toSkuGroups sets the main SKU and package code directly. It then fills three lists
 * through private helpers: package sub-items, and the col and gift groups that
 * DapReportUtils.sortCartItemType splits sub-items into. Gift quantities are multiplied by the
 * parent entry's quantity. Each helper returns null rather than an empty list, so a bean gets null
 * wherever there is nothing to list.
 */
package app.core;

import android.text.TextUtils;

import com.android.kit.common.entities.SKUGroupBean;
import com.android.kit.common.utils.DapReportUtils;
import com.android.vmalldata.bean.cart.CartItemInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class CartSkuMapper {

    /**
     * Uses each non-null sub-item's main item code, not its item code, with its quantity; for
     * example, code "A" with qty "2" gives "A,2". A null entry or one with no sub-items yields
     * null.
     */
    private static List<String> buildPackageSkuCodes(final CartItemInfo cartItemInfo) {
        final List<String> skuCodes = new ArrayList<String>();
        if (cartItemInfo != null) {
            final List<CartItemInfo> subItems = cartItemInfo.getSubItems();
            if (!BaseUtils.isListEmpty(subItems)) {
                for (final CartItemInfo subItem : subItems) {
                    if (subItem != null) {
                        skuCodes.add(subItem.getMainItemCode() + "," + subItem.getQty());
                    }
                }
            }
        }
        if (BaseUtils.isListEmpty(skuCodes)) {
            return null;
        }
        return skuCodes;
    }

    private static List<String> buildColSkuCodes(final CartItemInfo cartItemInfo) {
        if (cartItemInfo == null) {
            return null;
        }
        final List<CartItemInfo> subItems = cartItemInfo.getSubItems();
        final List<CartItemInfo> colItems = new ArrayList<CartItemInfo>();
        // A throwaway list takes the second output of the sort, so only items placed in colItems
        // are kept.
        DapReportUtils.sortCartItemType(subItems, colItems, new ArrayList<CartItemInfo>());
        final List<String> skuCodes = new ArrayList<String>();
        for (final CartItemInfo colItem : colItems) {
            if (colItem != null) {
                skuCodes.add(colItem.getItemCode() + "," + colItem.getQty());
            }
        }
        if (BaseUtils.isListEmpty(skuCodes)) {
            return null;
        }
        return skuCodes;
    }

    private static List<String> buildGiftSkuCodes(final CartItemInfo cartItemInfo) {
        if (cartItemInfo == null) {
            return null;
        }
        final List<CartItemInfo> subItems = cartItemInfo.getSubItems();
        final ArrayList<CartItemInfo> colItems = new ArrayList<CartItemInfo>();
        final List<CartItemInfo> giftItems = new ArrayList<CartItemInfo>();
        DapReportUtils.sortCartItemType(subItems, colItems, giftItems);
        final List<String> skuCodes = new ArrayList<String>();
        if (!BaseUtils.isListEmpty(giftItems)) {
            for (final CartItemInfo giftItem : giftItems) {
                if (giftItem != null) {
                    // Gift qty "2" under a parent with qty "3" gives "G,6". Integer.parseInt
                    // throws NumberFormatException when either quantity is null or not a plain
                    // integer, and that exception propagates out of toSkuGroups.
                    skuCodes.add(giftItem.getItemCode() + "," + Integer.parseInt(giftItem.getQty()) * Integer.parseInt(cartItemInfo.getQty()));
                }
            }
        }
        if (BaseUtils.isListEmpty(skuCodes)) {
            return null;
        }
        return skuCodes;
    }

    /**
     * Returns null for a null list. Otherwise it makes one bean per element, in order, and a null
     * element still yields a bean whose three SKU lists are null and whose SKU code and package
     * code are unset.
     */
    public static List<SKUGroupBean> toSkuGroups(final List<CartItemInfo> list) {
        if (list == null) {
            return null;
        }
        final List<SKUGroupBean> skuGroups = new ArrayList<SKUGroupBean>();
        for (final CartItemInfo cartItemInfo : list) {
            final SKUGroupBean skuGroupBean = new SKUGroupBean();
            String skuCode = "";
            if (cartItemInfo != null) {
                final String itemCode = cartItemInfo.getItemCode();
                final String qty = cartItemInfo.getQty();
                // String concatenation turns null parts into "null", so a non-null entry always
                // gives a non-empty string such as "null,null". The isEmpty check below therefore
                // only skips the null-entry case.
                skuCode = itemCode + "," + qty;
            }
            if (!TextUtils.isEmpty(skuCode)) {
                skuGroupBean.setSKUCode(skuCode);
            }
            String package_code = "";
            if (cartItemInfo != null) {
                // The entry must carry a non-null attribute map, because getAttrsMap() is
                // dereferenced directly here.
                package_code = cartItemInfo.getAttrsMap().getPackage_code();
            }
            if (!TextUtils.isEmpty(package_code)) {
                skuGroupBean.setPackageCode(package_code);
            }
            skuGroupBean.setPackageSKUCode(buildPackageSkuCodes(cartItemInfo));
            skuGroupBean.setColSKU(buildColSkuCodes(cartItemInfo));
            skuGroupBean.setGiftSKUCode(buildGiftSkuCodes(cartItemInfo));
            skuGroups.add(skuGroupBean);
        }
        return skuGroups;
    }
}
