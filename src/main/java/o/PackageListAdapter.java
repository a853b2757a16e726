package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.Package>}. */
public final class PackageListAdapter extends TypeToken<java.util.List<com.dorbebex.global.product.entities.Package>> {
}
