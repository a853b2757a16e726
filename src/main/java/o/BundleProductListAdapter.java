/*
 * Keeps List<BundleProductVO> at runtime so Gson can build typed elements.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BundleProductListAdapter extends TypeToken<List<com.dorbebex.global.order.entities.BundleProductVO>> {
}
