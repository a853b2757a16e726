package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.LinkedHashMap{@code <String, com.dorbebex.global.product.entities.SbomPackageInfo>}. */
public final class PackageMapAdapter extends TypeToken<java.util.LinkedHashMap<String, com.dorbebex.global.product.entities.SbomPackageInfo>> {
}
