/*
 * Stand-in for the shop server (test support, not app code): a raw answer (status, content type,
 * bytes, extra headers) for handlers that answer with something other than a JSON object.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Resp {
    public final int status;
    public final String contentType;
    public final byte[] bytes;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Set-Cookie values, sent one header each. */
    public final java.util.List<String> cookies = new java.util.ArrayList<>();

    public Resp(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Resp text(int status, String contentType, String text) {
        return new Resp(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Resp html(String html) {
        return text(200, "text/html; charset=utf-8", html);
    }

    public static Resp json(com.google.gson.JsonElement e) {
        return text(200, "application/json; charset=utf-8", e.toString());
    }

    public Resp cookie(String setCookie) {
        cookies.add(setCookie);
        return this;
    }
}
