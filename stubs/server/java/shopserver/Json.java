/*
 * Stand-in for the shop server (test support, not app code): the shared JSON helpers of the
 * handlers. Every answer of the shop's API carries success, code, resultCode, msg and info
 * (com.android.vmalldata.bean.BaseHttpResp reads them).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** A successful answer's envelope. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", "0");
        o.addProperty("resultCode", "0");
        o.addProperty("msg", "");
        o.addProperty("info", "");
        return o;
    }

    /** A refused answer: success false with the given code and message. */
    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("resultCode", code);
        o.addProperty("msg", msg);
        o.addProperty("info", msg);
        return o;
    }

    /** Answer for a call that needs a signed-in account: the code the app checks for it (200916). */
    public static JsonObject notLoggedIn() {
        return fail("200916", "not logged in");
    }

    /** An object from alternating keys and values (values: String, Number, Boolean, JsonElement, null, or any bean). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }

    /** Copies the keys and values into an existing object and returns it. */
    public static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof BigDecimal) {
            return new JsonPrimitive((BigDecimal) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(tree(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    public static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(tree(x));
        }
        return a;
    }

    /** An amount with two decimals. */
    public static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public static int integer(JsonObject o, String key, int def) {
        try {
            String s = str(o, key, null);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static BigDecimal decimal(JsonObject o, String key) {
        String s = str(o, key, null);
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An array value, also when it travels as JSON text inside a string (as the app often sends it). */
    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = unwrap(o == null ? null : o.get(key));
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An object value, also when it travels as JSON text inside a string. */
    public static JsonObject object(JsonObject o, String key) {
        JsonElement e = unwrap(o == null ? null : o.get(key));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonElement unwrap(JsonElement e) {
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String t = e.getAsString().trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    return com.google.gson.JsonParser.parseString(t);
                } catch (RuntimeException ex) {
                    return e;
                }
            }
        }
        return e;
    }

    /** HTML-escapes text put into the served pages. */
    public static String html(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
