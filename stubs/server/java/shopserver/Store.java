/*
 * Stand-in for the shop server (test support, not app code): the state the shop's requests build
 * up: accounts and sign-in sessions, carts, addresses, orders with their status and logistics log,
 * return requests, received coupons, written reviews, messages, points, subscriptions, push tokens,
 * analytics reports and the published app version. All access is synchronized on the store.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    public static final int ORDER_PENDING = 1;
    public static final int ORDER_WAITING_DELIVERY = 5;
    public static final int ORDER_SHIPPED = 6;
    public static final int ORDER_COMPLETED = 7;
    public static final int ORDER_CANCELLED = 8;
    public static final int PAY_PAID = 1;
    public static final int PAY_UNPAID = 2;

    private final ShopServer server;
    public final Catalog catalog;
    private final AtomicLong ids = new AtomicLong(1000);

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    public final List<Rma> rmas = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> pushTokens = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Service ratings of orders (package, delivery, attitude) sent with a review. */
    public final List<JsonObject> serviceComments = new ArrayList<>();
    public final List<JsonObject> consultations = new ArrayList<>();
    /** Search words of each search id (the tid handed out by querySearchId), latest first. */
    public final Map<String, List<String>> searchHistory = new LinkedHashMap<>();
    public final List<JsonObject> uploads = new ArrayList<>();
    public final Map<String, Boolean> newsletter = new LinkedHashMap<>();
    public final Map<String, Integer> likes = new LinkedHashMap<>();
    /** The app version the server offers (versionCode, versionName, updateDescription, forceUpdateVersions). */
    public JsonObject appVersion;

    public static final class Account {
        public String userId;
        public String name;
        public String euid;
        public String email = "";
        public boolean subscribed;
        public final List<PointEntry> points = new ArrayList<>();
        public final List<JsonObject> coupons = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public JsonObject invoice = new JsonObject();
        public final List<String> saleInfo = new ArrayList<>();

        public long pointBalance() {
            long sum = 0;
            for (PointEntry e : points) {
                sum += e.value;
            }
            return sum;
        }
    }

    public static final class PointEntry {
        public long value;
        public String actionDesc;
        public String orderCode = "";
        public String createTime;
    }

    public static final class Message {
        public String id;
        public String code;
        public int type;
        public String title;
        public String content;
        public boolean read;
        public String createTime;
        /** The order a logistics message is about ("" for others). */
        public String orderCode = "";
    }

    public static final class CartLine {
        public String itemId;
        public String skuCode;
        public int qty;
        public boolean selected = true;
        public final List<String> extendSkus = new ArrayList<>();
        public String updateTime;
    }

    public static final class Cart {
        public final List<CartLine> lines = new ArrayList<>();

        public int totalNumber() {
            int n = 0;
            for (CartLine l : lines) {
                n += l.qty;
            }
            return n;
        }
    }

    public static final class OrderLine {
        public String skuCode;
        public int qty;
        public BigDecimal unitPrice;
        public BigDecimal originPrice;
        public boolean reviewed;
    }

    public static final class Order {
        public String orderCode;
        public String owner;
        public String userId;
        public String createTime;
        public int status = ORDER_PENDING;
        public int paymentStatus = PAY_UNPAID;
        public String paymentTime = "";
        public String paymentMethod = "";
        public final List<OrderLine> lines = new ArrayList<>();
        public BigDecimal originalPrice = BigDecimal.ZERO;
        public BigDecimal discount = BigDecimal.ZERO;
        public BigDecimal couponDeduct = BigDecimal.ZERO;
        public String couponCode = "";
        public BigDecimal deliveryFee = BigDecimal.ZERO;
        public BigDecimal cashPay = BigDecimal.ZERO;
        public long deliveryModeId;
        public String carrierName = "";
        public JsonObject address = new JsonObject();
        public String remark = "";
        /** Placed as a gift (the request's isGift). */
        public boolean gift;
        public boolean deleted;
        public final List<JsonObject> logistics = new ArrayList<>();
        public final List<JsonObject> operateLog = new ArrayList<>();
        public String trackingNo = "";
        /** Where the cashier sends the buyer back after a payment (paymentProcess's returnUrl). */
        public String returnUrl = "";
    }

    public static final class Rma {
        public String rmaNo;
        public String orderCode;
        public String userId;
        public int applyType;
        public String reason;
        public String repairType;
        public String packageStatus;
        public String description;
        public JsonArray products = new JsonArray();
        public JsonArray photos = new JsonArray();
        public JsonObject address = new JsonObject();
        public String status = "1";
        public long createTime;
    }

    public static final class Review {
        public String commentId;
        public String userId;
        public String userName;
        public String orderCode;
        public String productId;
        public String skuCode;
        public long score;
        public String content;
        public JsonArray images = new JsonArray();
        public String creationTime;
        public int auditStatus = 1;
    }

    Store(ShopServer server, Catalog catalog) {
        this.server = server;
        this.catalog = catalog;
        this.appVersion = Json.object(catalog.data, "app").deepCopy();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    // ---- accounts and sessions ----

    /** Signs an account in (created on first sign-in) and returns it with a fresh session token. */
    public synchronized Account signIn(String name) {
        String key = name == null || name.isEmpty() ? "user" : name;
        Account a = accounts.get(key);
        if (a == null) {
            a = new Account();
            a.userId = String.valueOf(900000 + accounts.size() + 1);
            a.name = key;
            a.email = key.contains("@") ? key : "";
            PointEntry welcome = new PointEntry();
            welcome.value = Json.integer(catalog.data, "signupPoints", 0);
            welcome.actionDesc = "Sign-up bonus";
            welcome.createTime = now();
            if (welcome.value != 0) {
                a.points.add(welcome);
            }
            for (JsonElement e : Json.array(catalog.data, "messages")) {
                JsonObject m = e.getAsJsonObject();
                Message msg = new Message();
                msg.id = nextId("");
                msg.code = "MSG" + msg.id;
                msg.type = Json.integer(m, "type", 1);
                msg.title = Json.str(m, "title", "");
                msg.content = Json.str(m, "content", "");
                msg.createTime = now();
                a.messages.add(msg);
            }
            accounts.put(key, a);
        }
        a.euid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(a.euid, a);
        return a;
    }

    public synchronized void signOut(Account a) {
        if (a != null) {
            sessions.remove(a.euid);
            a.euid = null;
        }
    }

    /** The account whose session token the request carries (cookie euid or uid, header, or parameter). */
    public synchronized Account sessionAccount(Req r) {
        String[] candidates = {r.cookies.get("euid"), r.headers.get("euid"), r.headers.get("token"), r.str("euid"), r.str("token")};
        for (String c : candidates) {
            if (c != null && sessions.containsKey(c)) {
                return sessions.get(c);
            }
        }
        String uid = r.cookies.get("uid");
        if (uid != null) {
            for (Account a : sessions.values()) {
                if (uid.equals(a.userId)) {
                    return a;
                }
            }
        }
        return null;
    }

    // ---- carts ----

    public synchronized Cart cart(String key) {
        return carts.computeIfAbsent(key, k -> new Cart());
    }

    /** Adds a quantity of a SKU; returns null, or an error code when the SKU is unknown, sold out or over the limit. */
    public synchronized String addToCart(String key, String skuCode, int qty) {
        Catalog.Sku sku = catalog.sku(skuCode);
        if (sku == null) {
            return "TV0001";
        }
        if (sku.inventory <= 0) {
            return "TV0002";
        }
        Cart cart = cart(key);
        CartLine line = null;
        for (CartLine l : cart.lines) {
            if (l.skuCode.equals(skuCode)) {
                line = l;
            }
        }
        int next = (line == null ? 0 : line.qty) + Math.max(qty, 1);
        if (next > Math.min(sku.inventory, 99)) {
            return "TV0004";
        }
        if (line == null) {
            line = new CartLine();
            line.itemId = nextId("CI");
            line.skuCode = skuCode;
            cart.lines.add(line);
        }
        line.qty = next;
        line.updateTime = now();
        return null;
    }

    /** Moves a guest cart into an account's cart. */
    public synchronized void mergeCart(String fromKey, String toKey) {
        if (fromKey.equals(toKey) || !carts.containsKey(fromKey)) {
            return;
        }
        for (CartLine l : carts.remove(fromKey).lines) {
            addToCart(toKey, l.skuCode, l.qty);
        }
    }

    // ---- orders ----

    public synchronized List<Order> orders() {
        return Collections.unmodifiableList(new ArrayList<>(orders));
    }

    public synchronized Order order(String orderCode) {
        for (Order o : orders) {
            if (o.orderCode.equals(orderCode)) {
                return o;
            }
        }
        return null;
    }

    public synchronized void addOrder(Order o) {
        orders.add(o);
    }

    /** Adds one of the carrier's events (shipped, delivered) to the order's logistics log, newest first. */
    public static void log(Order o, String text) {
        JsonObject l = new JsonObject();
        l.addProperty("orderCode", o.orderCode);
        l.addProperty("deliveryNo", o.trackingNo);
        l.addProperty("isSign", o.status == ORDER_COMPLETED ? 1 : 0);
        l.addProperty("signTime", o.status == ORDER_COMPLETED ? now() : "");
        l.addProperty("logDescription", text);
        l.addProperty("logTime", String.valueOf(System.currentTimeMillis()));
        l.addProperty("logNo", String.valueOf(o.logistics.size() + 1));
        l.addProperty("logisticsName", o.carrierName);
        l.addProperty("logisticsNumbers", o.trackingNo);
        o.logistics.add(0, l);
    }

    /** Records one of the order's own operations (placed, paid, cancelled, received) as an operation log entry. */
    public static void operate(Order o, String text) {
        o.operateLog.add(Json.obj("orderCode", o.orderCode, "disposeStatus", o.status, "disposeInfo", text,
                "disposeTime", String.valueOf(System.currentTimeMillis()), "createTime", now()));
    }

    /** Test-only: the payment service's confirmation. Unknown, cancelled or already paid orders stay as they are. */
    public synchronized boolean markPaid(String orderCode) {
        Order o = order(orderCode);
        if (o == null || o.status != ORDER_PENDING || o.paymentStatus == PAY_PAID) {
            return false;
        }
        o.paymentStatus = PAY_PAID;
        o.paymentTime = now();
        o.status = ORDER_WAITING_DELIVERY;
        operate(o, "Payment received");
        notifyOwner(o, "Payment received for order " + o.orderCode);
        Account a = accountById(o.userId);
        if (a != null) {
            PointEntry e = new PointEntry();
            e.value = o.cashPay.setScale(0, RoundingMode.DOWN).longValue() * Json.integer(catalog.data, "pointsPerUnit", 1);
            e.actionDesc = "Order " + o.orderCode;
            e.orderCode = o.orderCode;
            e.createTime = now();
            a.points.add(e);
        }
        return true;
    }

    /** Test-only: the warehouse ships a paid order. */
    public synchronized boolean ship(String orderCode) {
        Order o = order(orderCode);
        if (o == null || o.status != ORDER_WAITING_DELIVERY) {
            return false;
        }
        o.status = ORDER_SHIPPED;
        o.trackingNo = "TRK" + o.orderCode;
        log(o, "Shipped by " + o.carrierName);
        notifyOwner(o, "Order " + o.orderCode + " has been shipped");
        return true;
    }

    /** Test-only: the carrier delivers a shipped order. */
    public synchronized boolean deliver(String orderCode) {
        Order o = order(orderCode);
        if (o == null || o.status != ORDER_SHIPPED) {
            return false;
        }
        o.status = ORDER_COMPLETED;
        log(o, "Delivered and signed for");
        operate(o, "Order received");
        notifyOwner(o, "Order " + o.orderCode + " has been delivered");
        return true;
    }

    /** Adds a logistics message (type 3) about an order to its account's messages. */
    private void notifyOwner(Order o, String text) {
        Account a = accountById(o.userId);
        if (a != null) {
            Message m = new Message();
            m.id = nextId("");
            m.code = "MSG" + m.id;
            m.type = 3;
            m.title = "Order " + o.orderCode;
            m.orderCode = o.orderCode;
            m.content = text;
            m.createTime = now();
            a.messages.add(0, m);
        }
    }

    public synchronized Account accountById(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    // ---- reports ----

    public synchronized void addReport(JsonObject r) {
        reports.add(r);
    }

    public synchronized List<JsonObject> reports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }

    // ---- addresses ----

    public synchronized List<JsonObject> addressBook(String owner) {
        return addresses.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    public synchronized JsonObject address(String owner, String id) {
        for (JsonObject a : addressBook(owner)) {
            if (Json.str(a, "id", "").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Makes one address the default, clearing the flag on the others. */
    public synchronized void makeDefault(String owner, JsonObject chosen) {
        for (JsonObject a : addressBook(owner)) {
            a.addProperty("defaultFlag", a == chosen ? "1" : "0");
        }
    }

    public synchronized boolean deleteAddress(String owner, String id) {
        Iterator<JsonObject> it = addressBook(owner).iterator();
        while (it.hasNext()) {
            if (Json.str(it.next(), "id", "").equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Test-only: publishes a newer app version that the update check then offers. */
    public synchronized void publishVersion(String versionCode, String versionName, String description) {
        appVersion.addProperty("versionCode", versionCode);
        appVersion.addProperty("versionName", versionName);
        appVersion.addProperty("updateDescription", description);
    }

    ShopServer server() {
        return server;
    }
}
