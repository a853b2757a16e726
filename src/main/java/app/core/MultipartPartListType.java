/*
 * TypeToken subclass that captures List<MultipartBody.Part> so Gson can read the generic type at
 * runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody;

import java.util.List;

public final class MultipartPartListType extends TypeToken<List<MultipartBody.Part>> {
}
