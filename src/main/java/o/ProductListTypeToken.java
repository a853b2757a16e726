package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Serves two hooks whose lists hold different product types (an order's products and a review's
 * products), so the element type is left open.
 */
@SuppressWarnings("rawtypes")
public final class ProductListTypeToken extends TypeToken<List> {
}
