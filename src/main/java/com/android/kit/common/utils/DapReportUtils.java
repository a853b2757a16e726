/*
 * Splits cart items into two caller-owned lists by item type. Types S1, S6 and S15 go to
 * specialItem, and every other type, including a null type, goes to normalItem.
 */
package com.android.kit.common.utils;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public class DapReportUtils {

    /**
     * 购物车商品分类： 分为特色服务类与常规商品类
     *
     * @param allItems    购物车商品
     * @param specialItem 特色服务
     * @param normalItem  正常商品类
     */
    public static void sortCartItemType(
            List<CartItemInfo> allItems,
            List<CartItemInfo> specialItem,
            List<CartItemInfo> normalItem) {
        if (BaseUtils.isListEmpty(allItems)) {
            return;
        }
        // Items are appended in input order and neither output list is cleared first, so repeated
        // calls accumulate entries.
        for (CartItemInfo temp : allItems) {
            if (!"S1".equals(temp.getItemType())
                    && !"S6".equals(temp.getItemType())
                    && !"S15".equals(temp.getItemType())) {
                normalItem.add(temp);
            } else {
                specialItem.add(temp);
            }
        }
    }

}
