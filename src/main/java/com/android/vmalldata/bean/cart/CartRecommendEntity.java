/*
 * Response holding a list of CartRecProduct entries alongside the common BaseHttpResp fields; the
 * getter and setter pass the list through without copying or null handling.
 */
package com.android.vmalldata.bean.cart;

import com.android.vmalldata.bean.BaseHttpResp;
import com.dorbebex.global.cart.entities.CartRecProduct;

import java.util.List;

public class CartRecommendEntity extends BaseHttpResp {

    private List<CartRecProduct> products;

    public List<CartRecProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartRecProduct> products) {
        this.products = products;
    }
}
