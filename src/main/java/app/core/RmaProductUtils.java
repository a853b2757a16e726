package app.core;

import com.android.order.entities.RmaProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the returnable products of an order for the product step of the return form: each
 * product (and sub product) gets a sub product list, empty when it has none, and starts
 * unselected.
 */
public final class RmaProductUtils {
    private RmaProductUtils() {
    }

    public static List<RmaProduct> convertProducts(List<RmaProduct> products) {
        List<RmaProduct> result = new ArrayList<>();
        if (products == null) {
            return result;
        }
        for (RmaProduct product : products) {
            product.subProducts = convertProducts(product.subProducts);
            product.selected = false;
            result.add(product);
        }
        return result;
    }
}
