/*
 * Stand-in for the shop server (test support, not app code): one HTTP request as the handlers see
 * it, with its query, form, multipart and JSON body parameters merged into one map and its cookies.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final String rawQuery;
    public final String body;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The body when it is JSON, else null. */
    public final JsonElement json;
    final ShopServer server;

    Req(ShopServer server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.rawQuery = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        parseForm(rawQuery);
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = headers.getOrDefault("content-type", "");
        if (contentType.startsWith("multipart/")) {
            body = "";
            parseMultipart(raw, contentType);
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
        }
        JsonElement parsed = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                parsed = JsonParser.parseString(trimmed);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        json = parsed;
        if (parsed != null && parsed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (parsed == null && !trimmed.isEmpty() && !contentType.startsWith("multipart/")) {
            parseForm(body);
        }
        String cookieHeader = headers.get("cookie");
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private void parseMultipart(byte[] raw, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            if (head.contains("filename=")) {
                add(name, "file:" + content.length());
            } else {
                add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** First value of a parameter, or null. */
    public String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** First non-empty value among several names. */
    public String any(String... names) {
        for (String n : names) {
            String v = str(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public List<String> all(String name) {
        List<String> v = params.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    public int integer(String name, int def) {
        try {
            String v = str(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter holding JSON (an array or an object), parsed; null when absent or not JSON. */
    public JsonElement jsonParam(String name) {
        String v = str(name);
        if (v == null) {
            return null;
        }
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The JSON body as an object, or an object made of the parameters. */
    public JsonObject bodyObject() {
        if (json != null && json.isJsonObject()) {
            return json.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            String v = e.getValue().get(0);
            JsonElement parsed = null;
            String t = v.trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(t);
                } catch (RuntimeException ex) {
                    parsed = null;
                }
            }
            if (parsed != null) {
                o.add(e.getKey(), parsed);
            } else {
                o.addProperty(e.getKey(), v);
            }
        }
        return o;
    }

    /** The signed-in account of this request (euid cookie, token header or parameter), or null. */
    public Store.Account account() {
        return server.store().sessionAccount(this);
    }

    /** The cart key of a request that carries no session and no cart or device cookie. */
    public static final String NO_CLIENT = "guest:device";

    /** The key of this client's cart: the account's, else the client's own (clientKey). */
    public String cartKey() {
        Store.Account a = account();
        return a != null ? "user:" + a.userId : clientKey();
    }

    /** What identifies the client, signed in or not: its guest cart id or device id cookie. */
    public String clientKey() {
        String c = cookies.get("cartId");
        if (c == null || c.isEmpty()) {
            c = cookies.get("android_id");
        }
        return c == null || c.isEmpty() ? NO_CLIENT : "guest:" + c;
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
