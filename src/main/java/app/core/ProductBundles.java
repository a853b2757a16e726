/*
 * Flattens cart SingleProductVO lists and order OrderProduct lists into lists of Bundles keyed by
 * item_id, item_name, price, quantity, item_variant, item_brand and currency. For each product,
 * its gifts come first as zero-price bundles, then its sub-items, then the product itself. Gift
 * and sub-item bundles also carry product_owner, set to the parent's SKU code. Every bundle gets
 * the current country's coin code as currency, and item_variant and item_brand are always the
 * literal undefined.
 */
package app.core;

import android.os.Bundle;

import com.android.vmalldata.bean.GiftVO;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.OrderGift;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductBundles {

    /**
     * A null or empty input gives an empty list. For a product with two gifts and one sub-item,
     * the output order is gift, gift, sub-item, product. A sub-item's own gifts and sub-items are
     * not expanded, because it goes through singleProductBundle only.
     */
    public static ArrayList<Bundle> buildSingleProductBundles(List<SingleProductVO> single) {
        ArrayList<Bundle> products = new ArrayList<>();
        if (!BaseUtils.isListEmpty(single)) {
            for (SingleProductVO vo : single) {
                Bundle product = singleProductBundle(vo);
                List<GiftVO> giftVOList = vo.getGiftList();
                List<SingleProductVO> relatedProductList = vo.getSubOrderItemVOs();
                if (!BaseUtils.isListEmpty(giftVOList)) {
                    for (GiftVO giftVO : giftVOList) {
                        String parentId = vo.getSkuCode();
                        // The parent quantity must parse as an int. A null or non-numeric string
                        // throws NumberFormatException, which aborts the whole list.
                        int parentQuantity = Integer.parseInt(vo.getQuantity());
                        Bundle gift = new Bundle();
                        gift.putString("item_id", giftVO.getGiftCode());
                        gift.putString("item_name", giftVO.getName());
                        gift.putString("price", "0.0");
                        // Gift quantity is per unit of the parent, so it is multiplied: a gift
                        // quantity of 2 on a parent with quantity 3 stores 6. The product uses int
                        // arithmetic and wraps on overflow.
                        gift.putString("quantity", String.valueOf(Integer.parseInt(giftVO.getQuantity()) * parentQuantity));
                        gift.putString("item_variant", "undefined");
                        gift.putString("item_brand", "undefined");
                        gift.putString("currency", Constants.Country.getCoinCode(CommonUtils.getCountry()));
                        gift.putString("product_owner", parentId);
                        products.add(gift);
                    }
                }
                if (!BaseUtils.isListEmpty(relatedProductList)) {
                    for (SingleProductVO relatedProduct : relatedProductList) {
                        Bundle relatedProductBundle = singleProductBundle(relatedProduct);
                        relatedProductBundle.putString("product_owner", vo.getSkuCode());
                        products.add(relatedProductBundle);
                    }
                }
                // The parent is appended only after its gifts and sub-items.
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Keeps the same layout and ordering as buildSingleProductBundles. Here, though, gift quantity
     * is stored as given rather than multiplied by the parent quantity, and the price comes from
     * the sale price.
     */
    public static ArrayList<Bundle> buildOrderProductBundles(List<OrderProduct> products) {
        ArrayList<Bundle> productBundles = new ArrayList<>();
        if (!BaseUtils.isListEmpty(products)) {
            for (OrderProduct orderProduct : products) {
                Bundle product = orderProductBundle(orderProduct);
                List<OrderGift> giftVOList = orderProduct.getPrdGiftList();
                List<OrderProduct> relatedProductList = orderProduct.getSubOrderProductInfos();
                if (!BaseUtils.isListEmpty(giftVOList)) {
                    for (OrderGift giftVO : giftVOList) {
                        String parentId = orderProduct.getSkuCode();
                        Bundle gift = new Bundle();
                        gift.putString("item_id", giftVO.getGiftSkuCode());
                        gift.putString("item_name", giftVO.getGiftName());
                        gift.putString("price", "0.0");
                        gift.putString("quantity", String.valueOf(giftVO.getGiftQuantity()));
                        gift.putString("item_variant", "undefined");
                        gift.putString("item_brand", "undefined");
                        gift.putString("currency", Constants.Country.getCoinCode(CommonUtils.getCountry()));
                        gift.putString("product_owner", parentId);
                        productBundles.add(gift);
                    }
                }
                if (!BaseUtils.isListEmpty(relatedProductList)) {
                    for (OrderProduct relatedProduct : relatedProductList) {
                        Bundle relatedProductBundle = orderProductBundle(relatedProduct);
                        relatedProductBundle.putString("product_owner", orderProduct.getSkuCode());
                        productBundles.add(relatedProductBundle);
                    }
                }
                productBundles.add(product);
            }
        }
        return productBundles;
    }

    private static Bundle singleProductBundle(SingleProductVO vo) {
        Bundle productBundle = new Bundle();
        productBundle.putString("item_id", vo.getSkuCode());
        productBundle.putString("item_name", vo.getName());
        // The SKU price must be non-null, since toString is called on it.
        productBundle.putString("price", vo.getSkuPrice().toString());
        productBundle.putString("quantity", vo.getQuantity());
        productBundle.putString("item_variant", "undefined");
        productBundle.putString("item_brand", "undefined");
        productBundle.putString("currency", Constants.Country.getCoinCode(CommonUtils.getCountry()));
        return productBundle;
    }

    private static Bundle orderProductBundle(OrderProduct product) {
        Bundle productBundle = new Bundle();
        productBundle.putString("item_id", product.getSkuCode());
        productBundle.putString("item_name", product.getName());
        // The sale price must be non-null, since toString is called on it.
        productBundle.putString("price", product.getSalePrice().toString());
        productBundle.putString("quantity", product.getQuantity());
        productBundle.putString("item_variant", "undefined");
        productBundle.putString("item_brand", "undefined");
        productBundle.putString("currency", Constants.Country.getCoinCode(CommonUtils.getCountry()));
        return productBundle;
    }
}
