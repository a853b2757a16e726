/*
 * Static helpers for cart display: number formatting, purchase limit resolution, reordering of
 * items and accessory groups by type code, and lookup of an extend bound to an item by its item
 * code. Some helpers reorder or fill lists passed in by the caller, while sortCartListType builds
 * and returns a new list.
 */
package com.dorbebex.global.cart.utils;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.bean.cart.Extend;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCartUtils {

    private ShopCartUtils() {
    }
    /**
     * 格式化数字文本。
     *
     * @param value 数字
     * @return 格式化后的文本
     */
    public static String stripTrailingZeros(final BigDecimal value) {
        // Null input returns null rather than a formatted text.
        if (value == null) {
            return null;
        }
        // toPlainString avoids exponent form: 1.500 becomes "1.5", and 100, which strips to 1E+2,
        // is still printed as "100".
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 计算正常商品最大购买数量
     *
     * @param maxExchangeNumber 最大兑换数量
     * @param maxBuyCount       最大购买数量
     * @return 最大购买数量
     */
    public static int doWithLimit(final int maxExchangeNumber, final int maxBuyCount) {
        // Zero acts as "no limit". (3,5) gives 3, (0,5) falls back to the max and gives 5, and
        // (0,0) gives the default of 999. A negative input can still win the min, for example
        // (-1,5) gives -1.
        int getMin = Math.min(maxExchangeNumber, maxBuyCount);
        if (getMin == 0) {
            getMin = Math.max(maxExchangeNumber, maxBuyCount);
        }
        if (getMin == 0) {
            getMin = 999;
        }
        return getMin;
    }


    /**
     * 购物车中类型为"G"的商品都排列到列表末尾
     */
    public static List<CartItemInfo> sortCartItem(List<CartItemInfo> cartList){
        // The input list is reordered in place and then returned. For example, types [G,A,G,B]
        // become [A,B,G,G], and the relative order within each part is kept.
        if(!BaseUtils.isListEmpty(cartList)){
            List<CartItemInfo> speList=new ArrayList<>();
            for (CartItemInfo itemInfo:cartList){
                if("G".equals(itemInfo.getItemType())){
                    speList.add(itemInfo);
                }
            }
            // removeAll matches by equals, so any other entry equal to a G item is removed as
            // well.
            cartList.removeAll(speList);
            cartList.addAll(cartList.size(),speList);
        }
        return cartList;
    }
    /**
     * 购物车商品排序
     * */
    public static void sortCartItemType(List<CartItemInfo> cart,List<CartItemInfo> speList,List<CartItemInfo> cartItems){
        // The items of cart are appended to the caller's two lists: S1, S6 and S15 go to speList
        // and everything else goes to cartItems. The cart list itself is not changed.
        if(!BaseUtils.isListEmpty(cart)){
            for ( CartItemInfo itemInfo:cart){
                if("S1".equals(itemInfo.getItemType()) || "S6".equals(itemInfo.getItemType()) || "S15".equals(itemInfo.getItemType())){
                    speList.add(itemInfo);
                }else{
                    cartItems.add(itemInfo);
                }
            }
        }
    }


    /**
     * 购物车配件各个组型重新排序
     */
    public static List<CartSbomExtendInfo> sortCartListType(List<CartSbomExtendInfo> cartListType){
        // Four passes build the new list in group order 1, 6, 15, then every other service type.
        // For example, types [15,3,1,6] come out as [1,6,15,3].
        List<CartSbomExtendInfo> listType=new ArrayList<>();
        if(!BaseUtils.isListEmpty(cartListType)){
            for (CartSbomExtendInfo typeInfo:cartListType){
                if(1==typeInfo.getServiceType()){
                    listType.add(typeInfo);
                }
            }
            for (CartSbomExtendInfo typeInfo:cartListType){
                if(6==typeInfo.getServiceType()){
                    listType.add(typeInfo);
                }
            }
            for (CartSbomExtendInfo typeInfo:cartListType){
                if(15==typeInfo.getServiceType()){
                    listType.add(typeInfo);
                }
            }
            for (CartSbomExtendInfo typeInfo:cartListType){
                if(15!=typeInfo.getServiceType() && 6 != typeInfo.getServiceType() && 1 != typeInfo.getServiceType()){
                    listType.add(typeInfo);
                }
            }
        }
        return listType;
    }

    /**
     * 判断配件是否是绑定过的
     */
    public static boolean isBoundExtend(List<Extend> accessoryList, CartItemInfo cartItemInfo) {
        // accessoryList must not be null. When it is non-empty and cartItemInfo is given,
        // getItemCode must return non-null. The item is bound if any extend's main sbom code
        // equals its item code.
        if (accessoryList.size() > 0 && cartItemInfo != null) {
            for (Extend extend : accessoryList) {
                if (cartItemInfo.getItemCode().equals(extend.getMainSbomCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取与商品绑定的配件
     */
    public static Extend getCartExtend(List<Extend> accessoryList, CartItemInfo cartItemInfo) {
        // Returns the first extend whose main sbom code equals the item code, or null when none
        // matches.
        if (accessoryList.size() > 0 && cartItemInfo != null) {
            for (Extend extend : accessoryList) {
                if (cartItemInfo.getItemCode().equals(extend.getMainSbomCode())) {
                    return extend;
                }
            }
        }
        return null;
    }

    /**
     * 获取最小数量
     */
    public static int getMin(int min,int current){
        // A min of 0 counts as unset, so current is taken. For example, (0,4) gives 4, (3,2) gives
        // 2 and (3,5) stays 3.
        if(min == 0 || current < min){
            min  = current;
        }
        return min;
    }
}
