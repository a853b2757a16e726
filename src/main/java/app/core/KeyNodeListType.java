/*
 * Captures the generic type List<HttpRequest.KeyNode> as a Gson TypeToken so that list can be
 * deserialized.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.network.HttpRequest;

import java.util.List;

public final class KeyNodeListType extends TypeToken<List<HttpRequest.KeyNode>> {
}
