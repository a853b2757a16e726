/*
 * Keeps List<GbomAttr> available to Gson at runtime despite erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GbomAttrListType extends TypeToken<List<com.ixlavik.framework.entities.GbomAttr>> {
}
