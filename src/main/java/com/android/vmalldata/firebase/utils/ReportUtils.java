/*
 * Turns shop product records into ProductItem objects, and then into Bundles of item_* keys for
 * analytics events. convertWapProduct and convertWapProducts copy the same fields and store the
 * passed code in detailUrl. product2Bundle later emits detailUrl as "currency", and falls back to
 * the current country's coin code when it is empty. The cover flags choose whether a bundle also
 * gets an "index" or a "quantity" key.
 */
package com.android.vmalldata.firebase.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.firebase.entities.ProductItem;
import com.android.vmalldata.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.WapProduct;

public class ReportUtils {

    /**
     * Values passed as coverFlag to product2Bundle: 1 adds "index", 2 adds "quantity", and 3, like
     * any other number, adds neither.
     */
    public static final int COVER_FLAG_INDEX = 1;
    public static final int COVER_FLAG_QUANTITY = 2;
    public static final int COVER_FLAG_NO_INDEX = 3;
    public static final String COUNTRY_CODE = "countryCode";

    /**
     * Single-item form that, unlike the list form, leaves extraC unset, so the resulting bundle
     * gets no "coupon" key; wapProduct must be non-null.
     */
    public static ProductItem convertWapProduct(WapProduct wapProduct, String countyCode) {
        ProductItem productItem = new ProductItem();
        productItem.sbomName = wapProduct.sbomName;
        productItem.skuCode = wapProduct.skuCode;
        productItem.priceText = wapProduct.priceText;
        productItem.model = wapProduct.model;
        productItem.productName = wapProduct.productName;
        productItem.brand = wapProduct.brand;
        productItem.extraA = wapProduct.quantity;
        // detailUrl carries the code given by the caller, and product2Bundle reads it back as the
        // currency.
        productItem.detailUrl = countyCode;
        productItem.source = "";
        productItem.extraB = "";
        return productItem;
    }

    /**
     * Returns a fresh empty list for null or empty input, so callers can iterate without a null
     * check; every item gets the same couponCode in detailUrl and its own coupon in extraC.
     */
    public static ArrayList<ProductItem> convertWapProducts(List<WapProduct> wapProducts, String couponCode) {
        if (wapProducts != null && !wapProducts.isEmpty()) {
            ArrayList<ProductItem> productItems = new ArrayList<>(wapProducts.size());
            for (WapProduct wapItem : wapProducts) {
                ProductItem productItem = new ProductItem();
                productItem.sbomName = wapItem.sbomName;
                productItem.skuCode = wapItem.skuCode;
                productItem.priceText = wapItem.priceText;
                productItem.model = wapItem.model;
                productItem.productName = wapItem.productName;
                productItem.brand = wapItem.brand;
                productItem.extraA = wapItem.quantity;
                productItem.detailUrl = couponCode;
                productItem.source = "";
                productItem.extraB = "";
                productItem.extraC = wapItem.coupon;
                productItems.add(productItem);
            }
            return productItems;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * itemList must be non-null; the output keeps the input order with one bundle per item.
     */
    public static ArrayList<Bundle> product2Bundle(ArrayList<ProductItem> itemList, int coverFlag) {
        ArrayList<Bundle> resultList = new ArrayList<>();
        for (ProductItem item : itemList) {
            resultList.add(product2Bundle(item, coverFlag));
        }
        return resultList;
    }

    public static Bundle product2Bundle(ProductItem item, int coverFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", item.skuCode);
        bundle.putString("item_name", item.sbomName);
        // Only item_category treats an empty string as missing; the fields below fall back to
        // "undefined" only on null, so "" is passed through.
        bundle.putString("item_category", TextUtils.isEmpty(item.productName) ? "undefined" : item.productName);
        // brand goes to item_variant and model goes to item_brand, as keyed here.
        bundle.putString("item_variant", (item.brand == null ? "undefined" : item.brand));
        bundle.putString("item_brand", item.model == null ? "undefined" : item.model);
        bundle.putString("price", (item.priceText != null ? item.priceText : "undefined"));
        // Example: detailUrl "EUR" gives currency "EUR", while null or "" uses the coin code for
        // CommonUtils.getCountry().
        if(!TextUtils.isEmpty(item.detailUrl)){
            bundle.putString("currency",item.detailUrl);
        }else {
            bundle.putString("currency",Constants.Country.getCoinCode(CommonUtils.getCountry()));
        }
        // The convert methods set extraB to "", so items built by them never get a product_owner
        // key.
        if(!TextUtils.isEmpty(item.extraB)){
            bundle.putString("product_owner", item.extraB);
        }
        if (coverFlag == COVER_FLAG_INDEX) {
            // The convert methods set source to "", so for their items index is present but empty.
            bundle.putString("index", item.source);
        } else if (coverFlag == COVER_FLAG_QUANTITY) {
            bundle.putString("quantity", item.extraA);
        }
        if (!TextUtils.isEmpty(item.extraC)) {
            bundle.putString("coupon", item.extraC);
        }
        return bundle;
    }

    /**
     * Returns the same bundle so calls can be chained; a null bundle or an empty value leaves it
     * unchanged.
     */
    public static Bundle putBundle(Bundle bundle, String key, String value) {
        if (bundle != null && !TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
        return bundle;
    }
}
