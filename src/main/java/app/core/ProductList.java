/*
 * Builds the product list by deserializing the JSON object's "products" array with SafeGsonUtils,
 * so that products is a non-null list once construction finishes.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表
 */
public final class ProductList {
	/**
	 * 商品列表
	 */
	public List<WapProduct> products;

	/**
	 * Instantiates a new instance.
	 *
	 * @param object The object instance.
	 */
	public ProductList(final JSONObject object) {
		final JSONArray array = object.optJSONArray("products");
		if (array != null) {
			this.products = (List<WapProduct>) new SafeGsonUtils().fromJson(array.toString(),
					new TypeToken<List<WapProduct>>() {
					}.getType());
		}

		// Covers both a missing "products" array and a parse that returns null, leaving an empty
		// list.
		if (this.products == null) {
			this.products = new ArrayList<>(0);
		}
	}
}
