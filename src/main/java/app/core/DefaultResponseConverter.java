/*
 * A Retrofit converter that reads a response body as a string and builds the declared type from
 * it. Declared types whose name contains org.json's JSONArray or JSONObject are parsed with
 * org.json. Everything else, and any org.json parse that fails, goes through SafeGsonUtils. A Gson
 * syntax error is logged, and null is returned.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultResponseConverter<T>
        implements Converter<ResponseBody, T> {
    private SafeGsonUtils gson = null;
    private Type responseType;

    public DefaultResponseConverter(Type responseType) {
        this.responseType = responseType;
        gson = new SafeGsonUtils();

    }

    @Override
    public final T convert(ResponseBody body) throws IOException {
        return convertBody(body);
    }

    private T convertBody(ResponseBody body) throws IOException {
        // The body string is read once here and reused by every branch below.
        String json = body.string();
        String responeTypeTemp = responseType.toString();
        if (responeTypeTemp.contains(JSONArray.class.getName())) {
            try {
                return (T) new JSONArray(json);
            } catch (JSONException e) {
                LogMaker.companion.getInstance().logError("DefaultResponseConverter", "convert get JSONException");
            }
        } else if (responeTypeTemp.contains(JSONObject.class.getName())) {
            try {
                return (T) new JSONObject(json);
            } catch (JSONException e) {
                LogMaker.companion.getInstance().logError("DefaultResponseConverter", "convert get JSONException");
            }
        }
        try {
            return gson.fromJson(json, responseType);
        } catch (JsonSyntaxException e) {
            LogMaker.companion.getInstance().logDebug("DefaultResponseConverter", "JsonSyntaxException");
        }
        return null;

    }

}
