/*
 * Stand-in for the shop server (test support, not app code): the shop's HTTP server can't be had,
 * so this small server answers the app's endpoints on 127.0.0.1 from its catalogue data file
 * (shopserver/catalog.json) and the state that the requests build up (Store). The app is pointed
 * at it by the setting shop.server (system property) holding baseUrl().
 *
 * Areas of endpoints are listed in AREAS; another area registers its paths with route() or
 * prefix(). Test-only calls (never endpoints): markPaid, store(), reports(), orders(), requests().
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {
    /** The areas of endpoints; add a new area here. */
    private static final Routes[] AREAS = {
        new StartRoutes(), new ContentRoutes(), new CatalogRoutes(), new CartRoutes(),
        new OrderRoutes(), new AddressRoutes(), new AccountRoutes(), new MiscRoutes(), new Pages()
    };

    static {
        // The pictures are drawn with java.awt; no display is needed or used.
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    public ShopServer() {
        this(Catalog.load());
    }

    public ShopServer(Catalog catalog) {
        this.store = new Store(this, catalog);
        for (Routes area : AREAS) {
            area.register(this);
        }
    }

    /** Registers an endpoint under its exact path (a leading slash is added when missing). */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** Registers a handler for every path that starts with the prefix. */
    public synchronized void prefix(String pathPrefix, Handler handler) {
        prefixes.put(normalize(pathPrefix), handler);
    }

    /** Starts on a free port of 127.0.0.1. */
    public ShopServer start() throws IOException {
        return start(0);
    }

    public synchronized ShopServer start(int port) throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    // ---- test-only calls ----

    /** Marks an order paid, as the payment service would; the app has no endpoint for this. */
    public boolean markPaid(String orderCode) {
        return store.markPaid(orderCode);
    }

    /** Test-only: the warehouse ships a paid order (status 6, tracking number, logistics log). */
    public boolean ship(String orderCode) {
        return store.ship(orderCode);
    }

    /** Test-only: the carrier delivers a shipped order (status 7); it can then be reviewed or returned. */
    public boolean deliver(String orderCode) {
        return store.deliver(orderCode);
    }

    /** Test-only: offers a newer app version to the update check. */
    public void publishVersion(String versionCode, String versionName, String description) {
        store.publishVersion(versionCode, versionName, description);
    }

    /** The push token records received. */
    public List<JsonObject> pushTokens() {
        synchronized (store) {
            return new ArrayList<>(store.pushTokens);
        }
    }

    /** The analytics reports received on dap/batchReport, in arrival order. */
    public List<JsonObject> reports() {
        return store.reports();
    }

    /** The orders held, in creation order. */
    public List<Store.Order> orders() {
        return store.orders();
    }

    /** "METHOD /path?query" of every request received. */
    public List<String> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requestLog));
    }

    // ---- dispatch ----

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        synchronized (this) {
            String best = null;
            for (String p : prefixes.keySet()) {
                if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            return best == null ? null : prefixes.get(best);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            Req req = new Req(this, ex, path);
            String q = ex.getRequestURI().getRawQuery();
            requestLog.add(req.method + " " + path + (q == null ? "" : "?" + q));
            Handler h = find(path);
            if (h == null) {
                resp = Resp.text(404, "application/json; charset=utf-8",
                        Json.fail("404", "no such endpoint: " + path).toString());
            } else {
                Object out = h.handle(req);
                if (out instanceof Resp) {
                    resp = (Resp) out;
                } else if (out instanceof JsonElement) {
                    resp = Resp.json((JsonElement) out);
                } else if (out == null) {
                    resp = Resp.json(Json.ok());
                } else {
                    resp = Resp.text(200, "application/json; charset=utf-8", String.valueOf(out));
                }
            }
        } catch (Exception e) {
            resp = Resp.text(500, "application/json; charset=utf-8",
                    Json.fail("500", String.valueOf(e)).toString());
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        // Each cookie names the host the client called (the app copies euid into its web views only then).
        String domain = java.net.URI.create("http://" + ex.getRequestHeaders().getFirst("Host")).getHost();
        for (String c : resp.cookies) {
            ex.getResponseHeaders().add("Set-Cookie", c + "; Domain=" + domain);
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, head ? -1 : resp.bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.bytes);
            }
        }
        ex.close();
    }

    /** Runs the server alone: java shopserver.ShopServer [port]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = new ShopServer().start(port);
        System.out.println("shop server stand-in at " + server.baseUrl());
        System.out.println("(-Dshop.server=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
