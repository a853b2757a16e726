/*
 * Stand-in for the shop server (test support, not app code): the account side: sign-in session
 * (CAS login answer with its euid cookie, guest login, logout), coupons (receive, list, detail),
 * my reviews (products to review, written reviews, save, update), messages (list by type, read,
 * read all, delete), points and their history, e-mail subscriptions, sale-info consent, V-codes
 * and feedback. Every answer comes from the account's state in the store.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class AccountRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/account/casLogin", r -> login(s, r));
        s.route("/mcp/v1/account/casLogin", r -> login(s, r));
        s.route("/customer/guestLogin.json", r -> guestLogin(s, r));
        s.route("/mcp/v1/account/casLogout", r -> logout(s, r));
        s.route("/ams/coupon/receive", r -> receiveCoupon(s, r));
        s.route("/mcp/coupon/queryUserCouponList", r -> userCoupons(s, r));
        s.route("/mcp/coupon/queryCouponInfo", r -> couponInfoByCodes(s, r));
        s.route("/rms/comment/getNoCommentsPrdList.json", r -> toReview(s, r));
        s.route("/rms/comment/getUserCommentProduct.json", r -> myReviews(s, r));
        s.route("/rms/comment/getUserPrdComment.json", r -> myProductReviews(s, r));
        s.route("/rms/comment/getUserCommentDetail.json", r -> reviewDetail(s, r));
        s.route("/rms/comment/saveComment.json", r -> saveReview(s, r));
        s.route("/rms/comment/updateComment.json", r -> updateReview(s, r));
        s.route("/rms/comment/queryCommentReward", r -> Json.put(Json.ok(), "rewardPoints", 0));
        s.route("/mcp/message/queryMsgByType", r -> messages(s, r));
        s.route("/mcp/message/getActivityMsg", r -> activityMessages(s, r));
        s.route("/mcp/message/updateMsgRead", r -> markRead(s, r));
        s.route("/mcp/message/readAllMsg", r -> markRead(s, r));
        s.route("/mcp/message/delMsgById", r -> deleteMessage(s, r));
        s.route("/mcp/message/getSysMsg", r -> systemMessages(s, r));
        s.route("/mcp/message/queryUnreadMsgStatus", r -> unreadStatus(s, r));
        s.route("/rms/comment/addComment.json", r -> reviewableProducts(s, r));
        s.route("/rms/comment/saveServiceComment.json", r -> saveServiceComment(s, r));
        s.route("/mcp/queryUserPointBalanceDetail", r -> points(s, r));
        s.route("/mcp/point/queryPointHisDetail", r -> points(s, r));
        s.route("/mcp/message/getSubscriberStatus", r -> subscriberStatus(s, r));
        s.route("/mcp/message/insertNewsletterSubscriber", r -> subscribe(s, r, true));
        s.route("/mcp/message/unsubscribeSubscriber", r -> subscribe(s, r, false));
        s.route("/ams/subscribe/subscribe", r -> subscribe(s, r, true));
        s.route("/mcp/v1/promotion/saveSaleInfo", r -> saleInfo(s, r));
        s.route("/mcp/vcode/getRandomCode", r -> vcode(s, r));
        s.route("/mcp/vcode/queryVCode", r -> checkVcode(s, r));
        s.route("/mcp/feedback/submitFeedback", r -> feedback(s, r));
    }

    // ---- sign-in ----

    /**
     * The CAS login answer (LoginServerResponse / CASLoginEntity): the ticket (ST-&lt;account name&gt;,
     * as the stand-in CAS page issues it) signs the account in; euid, uid and ukmc come as cookies too.
     */
    private static Resp login(ShopServer s, Req r) {
        String ticket = r.any("ticket", "st", "serviceTicket");
        if (ticket == null || !ticket.startsWith("ST-") || ticket.length() <= 3) {
            return Resp.json(Json.put(Json.fail("CAS0001", "invalid ticket"), "isLogin", false));
        }
        Store.Account a = s.store().signIn(ticket.substring(3));
        String ukmc = "ukmc" + a.userId;
        JsonObject body = Json.put(Json.ok(), "isLogin", true, "euid", a.euid, "ukmc", ukmc, "userId", a.userId,
                "uid", a.userId, "userName", a.name, "redirectUrl", s.baseUrl() + "/member/index.html");
        return Resp.json(body).cookie("euid=" + a.euid + "; Path=/").cookie("uid=" + a.userId + "; Path=/")
                .cookie("__ukmc=" + ukmc + "; Path=/");
    }

    /** Guest login: a guest session keyed by the guest's e-mail address, or by the client (clientKey) when it gives none. */
    private static Resp guestLogin(ShopServer s, Req r) {
        String email = r.any("email", "mail", "account");
        if (email != null && !email.contains("@")) {
            return Resp.json(Json.fail("GUEST0001", "a valid e-mail address is required"));
        }
        Store.Account a = s.store().signIn(email == null ? r.clientKey() : "guest:" + email);
        a.email = email == null ? "" : email;
        return Resp.json(Json.put(Json.ok(), "euid", a.euid, "userId", a.userId)).cookie("euid=" + a.euid + "; Path=/");
    }

    private static Resp logout(ShopServer s, Req r) {
        Store.Account a = r.account();
        s.store().signOut(a);
        return Resp.json(Json.put(Json.ok(), "isLogin", false, "euid", "", "ukmc", ""))
                .cookie("euid=; Path=/; Max-Age=0").cookie("uid=; Path=/; Max-Age=0").cookie("__ukmc=; Path=/; Max-Age=0");
    }

    // ---- coupons ----

    static boolean couponApplies(JsonObject coupon, String skuCode) {
        JsonArray sboms = Json.array(coupon, "sboms");
        if (sboms.size() == 0) {
            return true;
        }
        for (JsonElement e : sboms) {
            if (e.getAsString().equals(skuCode)) {
                return true;
            }
        }
        return false;
    }

    static boolean hasCoupon(Store.Account a, String batchCode) {
        synchronized (a) {
            for (JsonObject c : a.coupons) {
                if (Json.str(c, "batchCode", "").equals(batchCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a received coupon goes by this code: its coupon code or its batch code. */
    static boolean hasCode(JsonObject coupon, String code) {
        return Json.str(coupon, "couponCode", "").equals(code) || Json.str(coupon, "batchCode", "").equals(code);
    }

    /** A received coupon of the account by its coupon code or batch code, unused, or null. */
    static JsonObject ownedCoupon(Store.Account a, String code) {
        for (JsonObject c : a.coupons) {
            if (hasCode(c, code) && "1".equals(Json.str(c, "state", "1"))) {
                return c;
            }
        }
        return null;
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The order module's CouponInfo of a received coupon. */
    static JsonObject couponInfo(JsonObject c, BigDecimal deduct, boolean selected) {
        return Json.obj("isCouponCode", false, "couponCode", Json.str(c, "couponCode", ""), "batchId", 1L,
                "batchCode", Json.str(c, "batchCode", ""), "kind", "1", "couponName", Json.str(c, "name", ""),
                "couponDes", Json.str(c, "name", ""), "ruleType", Json.str(c, "ruleType", "2"),
                "beginDate", Json.str(c, "beginDate", ""), "endDate", Json.str(c, "endDate", ""),
                "amount", Json.str(c, "amount", "0"), "state", Json.str(c, "state", "1"), "discount", deduct,
                "deliveryFree", "0", "select", selected);
    }

    /** AddCouponResp: adds the batch's coupon to the account once; a second time is refused. */
    private static JsonObject receiveCoupon(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        String batch = r.str("batchCode", "");
        JsonObject c = s.store().catalog.coupon(batch);
        if (c == null) {
            return Json.put(Json.fail("COUPON0001", "no such coupon"), "state", 0);
        }
        String now = Store.now();
        if (now.compareTo(Json.str(c, "beginDate", "")) < 0 || now.compareTo(Json.str(c, "endDate", "")) > 0) {
            return Json.put(Json.fail("COUPON0003", "the coupon is not on offer now"), "state", 0);
        }
        synchronized (s.store()) {
            if (hasCoupon(a, batch)) {
                return Json.put(Json.fail("COUPON0002", "already received"), "state", 2, "batchCode", batch,
                        "errorTip", "You already have this coupon");
            }
            JsonObject mine = c.deepCopy();
            mine.addProperty("couponCode", s.store().nextId("CP"));
            mine.addProperty("state", "1");
            a.coupons.add(mine);
        }
        String tip = "Coupon received: " + Json.str(c, "name", "");
        return Json.put(Json.ok(), "batchCode", batch, "batchName", Json.str(c, "name", ""), "state", 1,
                "appReviceSuccTip", tip, "wapReviceSuccTip", tip, "pcReviceSuccTip", tip,
                "receiveStartTime", millis(Json.str(c, "beginDate", "")), "receiveEndTime", millis(Json.str(c, "endDate", "")));
    }

    /** A coupon as the app's coupon cells read it: dates in epoch ms, discount as the share still paid (8.5 -> 0.85). */
    private static JsonObject personalCoupon(JsonObject c) {
        JsonArray sboms = Json.array(c, "sboms");
        return Json.obj("couponCode", Json.str(c, "couponCode", ""), "batchId", 1L, "batchCode", Json.str(c, "batchCode", ""),
                "kind", "1", "couponName", Json.str(c, "name", ""), "couponDes", Json.str(c, "name", ""),
                "ruleType", Json.str(c, "ruleType", "2"), "beginDate", String.valueOf(millis(Json.str(c, "beginDate", ""))),
                "endDate", String.valueOf(millis(Json.str(c, "endDate", ""))), "amount", Json.str(c, "amount", "0"),
                "state", Json.str(c, "state", "1"),
                "discount", Json.decimal(c, "discount").divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP), "deliveryFree", "0",
                "applySbomCode", sboms.size() == 0 ? "0" : String.join("|", Json.GSON.fromJson(sboms, String[].class)), "couponType", Json.str(c, "ruleType", "2"));
    }

    /** UserCouponEntity: the account's coupons of a state (couponType/state 1 usable, 2 used, 3 expired; none: all). */
    private static JsonObject userCoupons(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        String state = r.any("state", "couponState", "couponType", "type");
        JsonArray list = new JsonArray();
        String now = Store.now();
        synchronized (s.store()) {
            for (JsonObject c : a.coupons) {
                String st = Json.str(c, "state", "1");
                if ("1".equals(st) && now.compareTo(Json.str(c, "endDate", "")) > 0) {
                    st = "3";
                }
                if (state == null || state.isEmpty() || state.equals(st)) {
                    JsonObject pc = personalCoupon(c);
                    pc.addProperty("state", st);
                    list.add(pc);
                }
            }
        }
        return Json.put(Json.ok(), "couponList", list, "couponType", state == null ? "" : state);
    }

    /** QueryCouponInfoByCodesResp: the account's coupons of couponCodes (a JSON array or one code). */
    private static JsonObject couponInfoByCodes(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        List<String> codes = new ArrayList<>();
        JsonElement e = r.jsonParam("couponCodes");
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> codes.add(x.getAsString()));
        } else if (r.any("couponCode", "couponCodes") != null) {
            codes.add(r.any("couponCode", "couponCodes"));
        }
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            for (JsonObject c : a.coupons) {
                if (codes.isEmpty() || codes.contains(Json.str(c, "couponCode", ""))) {
                    list.add(personalCoupon(c));
                }
            }
        }
        return Json.put(Json.ok(), "couponInfos", list);
    }

    // ---- my reviews ----

    private static JsonObject page(int page, int size, int total) {
        int pages = (total + size - 1) / size;
        return Json.obj("currentPage", page, "pageSize", size, "totalCount", total, "totalPage", pages, "totalPages", pages,
                "offset", (page - 1) * size, "limit", size);
    }

    /** NoCommentsDataResp: products of the account's delivered orders that have no review yet. */
    private static JsonObject toReview(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.put(Json.notLoggedIn(), "data", Json.obj("isLoginError", true));
        }
        JsonArray list = new JsonArray();
        for (Store.Order o : s.store().orders()) {
            if (!o.userId.equals(a.userId) || o.status != Store.ORDER_COMPLETED) {
                continue;
            }
            for (Store.OrderLine l : o.lines) {
                if (!l.reviewed) {
                    Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                    list.add(Json.obj("orderCode", o.orderCode, "productId", Long.parseLong(sku.product.prdId),
                            "sbomName", sku.name(), "skuPrice", Json.money(l.unitPrice).toPlainString(), "skuCode", sku.skuCode,
                            "color", sku.attrs.getOrDefault("Colour", ""), "memory", sku.attrs.getOrDefault("Storage", sku.attrs.getOrDefault("Memory", "")),
                            "orderTime", String.valueOf(millis(o.createTime)), "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName()));
                }
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int pg = Math.max(1, r.integer("pageNum", 1));
        JsonArray shown = new JsonArray();
        for (int i = (pg - 1) * size; i < Math.min(list.size(), pg * size); i++) {
            shown.add(list.get(i));
        }
        JsonObject data = Json.put(Json.ok(), "page", page(pg, size, list.size()), "commentProducts", shown, "isLoginError", false);
        return Json.put(Json.ok(), "data", data);
    }

    private static JsonObject reviewJson(ShopServer s, Store.Review rv) {
        Catalog.Sku sku = s.store().catalog.sku(rv.skuCode);
        // the app's Comment reads a numeric id and the time as epoch milliseconds
        return Json.obj("commentId", Long.parseLong(rv.commentId), "auditStatus", rv.auditStatus, "score", rv.score, "replies", new JsonArray(),
                "skuName", sku == null ? "" : sku.name(), "images", rv.images, "content", rv.content,
                "type", 0, "skuCode", rv.skuCode, "orderCode", rv.orderCode,
                "productId", rv.productId, "creationTime", millis(rv.creationTime),
                "photoPath", sku == null ? "" : sku.photoPath(s.baseUrl()), "photoName", sku == null ? "" : sku.photoName());
    }

    /** The signed-in user's reviews of one product (pid, or the SKUs of skuCodes); 42003 when signed out. */
    private static JsonObject myProductReviews(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.fail("42003", "not logged in");
        }
        String pid = r.str("pid", "");
        List<String> skuCodes = java.util.Arrays.asList(r.str("skuCodes", "").split(","));
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            for (Store.Review rv : s.store().reviews) {
                if (rv.userId.equals(a.userId) && (pid.equals(rv.productId) || skuCodes.contains(rv.skuCode))) {
                    list.add(reviewJson(s, rv));
                }
            }
        }
        return Json.put(Json.ok(), "data", Json.obj("commentCount", list.size(), "commentList", list,
                "productCount", 0, "commentProducts", new JsonArray()));
    }

    private static JsonObject myReviews(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            for (Store.Review rv : s.store().reviews) {
                if (rv.userId.equals(a.userId)) {
                    list.add(reviewJson(s, rv));
                }
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int pg = Math.max(1, r.integer("pageNum", 1));
        JsonArray shown = new JsonArray();
        for (int i = (pg - 1) * size; i < Math.min(list.size(), pg * size); i++) {
            shown.add(list.get(i));
        }
        return Json.put(Json.ok(), "data", Json.put(Json.ok(), "page", page(pg, size, list.size()), "commentList", shown));
    }

    private static Store.Review myReview(ShopServer s, Store.Account a, String id) {
        for (Store.Review rv : s.store().reviews) {
            if (rv.userId.equals(a.userId) && rv.commentId.equals(id)) {
                return rv;
            }
        }
        return null;
    }

    private static JsonObject reviewDetail(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            Store.Review rv = myReview(s, a, r.any("commentId", "id"));
            return rv == null ? Json.fail("RMS0002", "review not found") : Json.put(Json.ok(), "data", reviewJson(s, rv));
        }
    }

    /**
     * Stores a review of a product the account received (skuCode/productId or pid, in orderCode or, without one, in
     * any of the account's received orders); score 1-5 and text required.
     */
    private static JsonObject saveReview(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        int score = r.integer("score", 0);
        String content = r.str("content", "").trim();
        if (score < 1 || score > 5 || content.isEmpty()) {
            return Json.fail("RMS0003", "a score from 1 to 5 and a text are required");
        }
        String orderCode = r.str("orderCode", "");
        String skuCode = r.any("skuCode", "sbomCode");
        synchronized (s.store()) {
            Store.Order o = null;
            Store.OrderLine line = null;
            for (Store.Order each : s.store().orders()) {
                if ((orderCode.isEmpty() || each.orderCode.equals(orderCode)) && each.userId.equals(a.userId)
                        && each.status == Store.ORDER_COMPLETED) {
                    for (Store.OrderLine l : each.lines) {
                        Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                        if ((l.skuCode.equals(skuCode) || sku.product.prdId.equals(r.any("productId", "pid")))
                                && (line == null || line.reviewed)) {
                            o = each;
                            line = l;
                        }
                    }
                }
            }
            if (line == null) {
                return Json.fail("RMS0004", "only a received product can be reviewed");
            }
            if (line.reviewed) {
                return Json.fail("RMS0005", "already reviewed");
            }
            Store.Review rv = new Store.Review();
            rv.commentId = s.store().nextId("");
            rv.userId = a.userId;
            rv.userName = a.name;
            rv.orderCode = o.orderCode;
            rv.skuCode = line.skuCode;
            rv.productId = s.store().catalog.sku(line.skuCode).product.prdId;
            rv.score = score;
            rv.content = content;
            rv.images = imageList(s, r);
            rv.creationTime = Store.now();
            s.store().reviews.add(rv);
            line.reviewed = true;
            return Json.put(Json.ok(), "commentId", rv.commentId);
        }
    }

    private static JsonArray imageList(ShopServer s, Req r) {
        JsonElement e = r.jsonParam("images");
        if (e == null) {
            e = r.jsonParam("imageInfos");
        }
        return pictures(e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray());
    }

    /** A review's pictures (id, large, small), each from its URL or an object holding it as large or url. */
    static JsonArray pictures(JsonArray urls) {
        JsonArray out = new JsonArray();
        for (JsonElement x : urls) {
            String url = x.isJsonPrimitive() ? x.getAsString() : Json.str(x.getAsJsonObject(), "large", Json.str(x.getAsJsonObject(), "url", ""));
            out.add(Json.obj("id", String.valueOf(out.size() + 1), "large", url, "small", url));
        }
        return out;
    }

    private static JsonObject updateReview(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            Store.Review rv = myReview(s, a, r.any("commentId", "id"));
            if (rv == null) {
                return Json.fail("RMS0002", "review not found");
            }
            int score = r.integer("score", (int) rv.score);
            String content = r.str("content", rv.content).trim();
            if (score < 1 || score > 5 || content.isEmpty()) {
                return Json.fail("RMS0003", "a score from 1 to 5 and a text are required");
            }
            rv.score = score;
            rv.content = content;
            if (r.str("images") != null) {
                rv.images = imageList(s, r);
            }
        }
        return Json.ok();
    }

    /** The account's own order that the request's orderCode names, or null. */
    private static Store.Order ownOrder(ShopServer s, Req r, Store.Account a) {
        Store.Order o = s.store().order(r.str("orderCode", ""));
        return o != null && o.userId.equals(a.userId) ? o : null;
    }

    /** AddCommentResponse: the lines of one of the account's completed orders that still can be reviewed. */
    private static JsonObject reviewableProducts(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        Store.Order o = ownOrder(s, r, a);
        if (o == null) {
            return Json.fail("RMS0004", "order not found");
        }
        String orderCode = o.orderCode;
        JsonArray products = new JsonArray();
        synchronized (s.store()) {
            if (o.status == Store.ORDER_COMPLETED) {
                for (Store.OrderLine l : o.lines) {
                    Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                    if (!l.reviewed && sku != null) {
                        products.add(Json.obj("skuCode", sku.skuCode, "skuName", sku.name(), "pid", sku.product.prdId,
                                "price", Json.money(l.unitPrice).toPlainString(), "quantity", l.qty, "tags", new JsonArray(),
                                "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName()));
                    }
                }
            }
        }
        boolean rated = false;
        synchronized (s.store()) {
            for (JsonObject c : s.store().serviceComments) {
                rated |= orderCode.equals(Json.str(c, "orderCode", ""));
            }
        }
        return Json.put(Json.ok(), "data", Json.obj("orderCode", o.orderCode, "orderCreateTime", o.createTime,
                "serviceFlag", rated ? 1 : 0, "products", products));
    }

    /** SaveServiceCommentEntity: the service rating of one of the account's orders, once an order, scores 1-5. */
    private static JsonObject saveServiceComment(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        Store.Order o = ownOrder(s, r, a);
        if (o == null) {
            return Json.fail("RMS0004", "order not found");
        }
        String orderCode = o.orderCode;
        JsonObject c = Json.obj("orderCode", orderCode, "userId", a.userId, "createTime", Store.now());
        for (String k : new String[] {"packageScore", "deliveryScore", "attitudeScore"}) {
            int v = r.integer(k, 0);
            if (v < 1 || v > 5) {
                return Json.fail("RMS0005", k + " must be 1 to 5");
            }
            c.addProperty(k, v);
        }
        synchronized (s.store()) {
            for (JsonObject old : s.store().serviceComments) {
                if (orderCode.equals(Json.str(old, "orderCode", ""))) {
                    return Json.fail("42012", "the order's service was rated already");
                }
            }
            s.store().serviceComments.add(c);
        }
        return Json.ok();
    }

    // ---- messages ----

    /** Message types: 1 activity, 2 interaction, 3 logistics, 4 notification. */
    private static JsonObject group(ShopServer s, Store.Account a, int type, int page, int size) {
        List<Store.Message> list = new ArrayList<>();
        int unread = 0;
        for (Store.Message m : a.messages) {
            if (m.type == type) {
                list.add(m);
                unread += m.read ? 0 : 1;
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            Store.Message m = list.get(i);
            String pic = s.baseUrl() + "/img/msg/" + m.code + ".png";
            if (type == 1) {
                items.add(Json.obj("id", m.id, "code", m.code, "receiveStatus", m.read ? "1" : "0", "title", m.title,
                        "content", m.content, "gotoUrl", "", "appGotoUrl", "", "wapGotoUrl", "", "msgStyle", "1",
                        "ineffectiveTime", "", "appPhotoUrl", pic, "photoUrl", pic, "wapPhotoUrl", pic, "createTime", m.createTime));
            } else if (type == 2) {
                items.add(Json.obj("id", m.id, "code", m.code, "receiveStatus", m.read ? "1" : "0", "title", m.title,
                        "content", m.content, "type", String.valueOf(type), "photoPath", s.baseUrl() + "/img/msg/",
                        "photoName", m.code + ".png", "msgStyle", "1", "createTime", m.createTime));
            } else {
                items.add(systemItem(s, m));
            }
        }
        String listKey = type == 1 ? "activityMessageList" : type == 2 ? "interactMessageList" : "sysMessageList";
        return Json.obj("totalRow", list.size(), "totalRows", list.size(), listKey, items, "messageList", items,
                "hasUnreadMsg", unread > 0 ? 1 : 0, "unReadCount", unread, "success", true);
    }

    /** A system message (SysMessage); a logistics one carries its order as extend parameter (serviceType "3" opens it). */
    private static JsonObject systemItem(ShopServer s, Store.Message m) {
        String ext = m.orderCode.isEmpty() ? "" : Json.obj("orderCode", m.orderCode).toString();
        return Json.obj("id", m.id, "code", m.code, "isRead", m.read ? "1" : "0", "title", m.title,
                "message", m.content, "content", m.content, "serviceType", String.valueOf(m.type),
                "photoPath", s.baseUrl() + "/img/msg/", "photoName", m.code + ".png", "msgStyle", "1",
                "sendTime", m.createTime, "createTime", m.createTime, "extendparam", ext, "areaCode", "");
    }

    /** GetSysMsgResp: the system messages (logistics and notifications), newest first, paged. */
    private static JsonObject systemMessages(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNum", r.integer("pageNo", 1)));
        synchronized (s.store()) {
            List<Store.Message> list = new ArrayList<>();
            for (Store.Message m : a.messages) {
                if (m.type >= 3) {
                    list.add(m);
                }
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                items.add(systemItem(s, list.get(i)));
            }
            return Json.put(Json.ok(), "totalRow", list.size(), "sysMessageList", items);
        }
    }

    /** UpdateMsgStatusResp: whether any message of the account is unread (1) or not (0). */
    private static JsonObject unreadStatus(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        int unread = 0;
        synchronized (s.store()) {
            for (Store.Message m : a.messages) {
                unread += m.read ? 0 : 1;
            }
        }
        return Json.put(Json.ok(), "hasUnreadMsg", unread > 0 ? 1 : 0, "unReadCount", unread);
    }

    /** QueryMsgByTypeResp / AllMsgTypes: each message type's page and unread count. */
    private static JsonObject messages(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        int size = Math.max(1, r.integer("pageSize", 20));
        int page = Math.max(1, r.integer("pageNum", r.integer("pageNo", 1)));
        synchronized (s.store()) {
            return Json.put(Json.ok(), "activityMsg", group(s, a, 1, page, size), "interactMsg", group(s, a, 2, page, size),
                    "logisticsMsg", group(s, a, 3, page, size), "ntfMsg", group(s, a, 4, page, size),
                    "type", r.str("type", ""));
        }
    }

    private static JsonObject activityMessages(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            JsonObject g = group(s, a, 1, Math.max(1, r.integer("pageNum", 1)), Math.max(1, r.integer("pageSize", 20)));
            // the activity messages tab formats createTime from epoch milliseconds
            for (JsonElement e : Json.array(g, "activityMessageList")) {
                e.getAsJsonObject().addProperty("createTime", String.valueOf(millis(Json.str(e.getAsJsonObject(), "createTime", ""))));
            }
            return Json.put(Json.ok(), "totalRow", Json.integer(g, "totalRow", 0), "activityMessageList", g.get("activityMessageList"),
                    "unReadCount", Json.integer(g, "unReadCount", 0));
        }
    }

    /** Marks messages read: those of code (one message) or of type, else all. */
    private static JsonObject markRead(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        String code = r.any("code", "msgCode", "id");
        int type = r.integer("type", 0);
        int n = 0;
        synchronized (s.store()) {
            for (Store.Message m : a.messages) {
                if ((code != null && (m.code.equals(code) || m.id.equals(code))) || (code == null && (type == 0 || m.type == type))) {
                    n += m.read ? 0 : 1;
                    m.read = true;
                }
            }
        }
        return Json.put(Json.ok(), "count", n);
    }

    private static JsonObject deleteMessage(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        String code = r.any("code", "id", "msgId");
        synchronized (s.store()) {
            Iterator<Store.Message> it = a.messages.iterator();
            while (it.hasNext()) {
                Store.Message m = it.next();
                if (m.code.equals(code) || m.id.equals(code)) {
                    it.remove();
                    return Json.put(Json.ok(), "msgHash", Json.obj("code", code));
                }
            }
        }
        return Json.fail("MSG0001", "message not found");
    }

    // ---- points ----

    /** UserPointBalanceDetailEntity: the balance and its history, newest first, paged. */
    private static JsonObject points(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            List<Store.PointEntry> all = new ArrayList<>(a.points);
            java.util.Collections.reverse(all);
            int size = Math.max(1, r.integer("pageSize", 10));
            int page = Math.max(1, r.integer("pageNum", r.integer("pageNo", 1)));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Store.PointEntry e = all.get(i);
                list.add(Json.obj("pointValue", Math.abs(e.value), "pointValueStr", (e.value >= 0 ? "+" : "") + e.value,
                        "actionType", e.value >= 0 ? "1" : "2", "pointType", "1", "createTime", String.valueOf(millis(e.createTime)),
                        "orderCode", e.orderCode, "actionDesc", e.actionDesc, "sign", e.value >= 0 ? "+" : "-"));
            }
            long balance = a.pointBalance();
            return Json.put(Json.ok(), "pointBlance", balance,
                    "pointAmount", BigDecimal.valueOf(balance).divide(BigDecimal.valueOf(100)).setScale(2),
                    "lastExpirePointValue", 0, "lastExpireTime", "", "status", "1", "count", all.size(),
                    "pageCount", (all.size() + size - 1) / size, "pointHisDetail", list);
        }
    }

    // ---- subscriptions ----

    private static String emailOf(Req r, Store.Account a) {
        String e = r.any("email", "mail");
        return e != null ? e : a != null ? a.email : null;
    }

    private static JsonObject subscriberStatus(ShopServer s, Req r) {
        Store.Account a = r.account();
        String email = emailOf(r, a);
        if (a == null && email == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            boolean on = (a != null && a.subscribed) || (email != null && s.store().newsletter.getOrDefault(email, false));
            // GetSubscriberDetailsResp: the newsletter group while subscribed, none otherwise.
            JsonArray groups = on ? Json.arr(Json.obj("groupId", 1L, "groupName", "Newsletter")) : new JsonArray();
            return Json.put(Json.ok(), "subscribed", on, "email", email == null ? "" : email, "subscriberGroups", groups);
        }
    }

    /** Subscribes (needs a valid e-mail address or a signed-in account) or unsubscribes. */
    private static JsonObject subscribe(ShopServer s, Req r, boolean on) {
        Store.Account a = r.account();
        String email = emailOf(r, a);
        if (!on && a == null && email == null) {
            return Json.notLoggedIn();
        }
        if (on && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return Json.fail("SUB0001", "a valid e-mail address is required");
        }
        synchronized (s.store()) {
            if (email != null && !email.isEmpty()) {
                s.store().newsletter.put(email, on);
            }
            if (a != null) {
                a.subscribed = on;
                if (on && a.email.isEmpty()) {
                    a.email = email;
                }
            }
        }
        // UnsubscribeSubscriberResp: the app takes code "200" as unsubscribed.
        return Json.put(Json.ok(), "subscribed", on, "subscribeId", on ? s.store().nextId("SUB") : "", "code", on ? "0" : "200");
    }

    private static JsonObject saleInfo(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            a.saleInfo.add(r.bodyObject().toString());
        }
        return Json.ok();
    }

    // ---- V-code and feedback ----

    /**
     * The key of the client's captcha: its guest cart id, the one cookie of the client that the app sends with both
     * the captcha's and the check's request, signed in or not (a client without one is the device's only client).
     */
    private static String captchaKey(Req r) {
        return "captcha:" + r.cookies.getOrDefault("cartId", "");
    }

    /** RandomCodeResp: a new captcha for the client, its four digits drawn into a PNG (captchaImage, bytes). */
    private static JsonObject vcode(ShopServer s, Req r) throws IOException {
        int code = 1000 + (int) (Math.random() * 9000);
        synchronized (s.store()) {
            s.store().likes.put(captchaKey(r), code);
        }
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x212121));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(String.valueOf(code), 18, 34);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        JsonArray bytes = new JsonArray();
        for (byte b : out.toByteArray()) {
            bytes.add(b);
        }
        return Json.put(Json.ok(), "captchaImage", bytes);
    }

    /**
     * VCodeResponse: checks the captcha (once per issued captcha, 50035 when wrong), then the V-code (a voucher of
     * catalog.json's vcodes): 8503 unknown, 8505 frozen, 8506 used, 8508 not started, 8504 expired, 50050 after five
     * wrong V-codes; a valid one answers the product it is for.
     */
    private static JsonObject checkVcode(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        String typed = r.str("vcode", "").trim();
        String captcha = r.str("captcha", "").trim();
        Integer issued;
        int tries;
        synchronized (s.store()) {
            issued = s.store().likes.remove(captchaKey(r));
            tries = s.store().likes.getOrDefault("vcodeTries:" + a.userId, 0);
        }
        if (issued == null || !String.valueOf(issued).equals(captcha)) {
            return Json.fail("50035", "wrong captcha");
        }
        if (tries >= 5) {
            return Json.fail("50050", "too many tries");
        }
        JsonObject voucher = null;
        for (JsonElement e : Json.array(s.store().catalog.data, "vcodes")) {
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "code", "").equalsIgnoreCase(typed)) {
                voucher = e.getAsJsonObject();
            }
        }
        long now = System.currentTimeMillis();
        String fail = voucher == null ? "8503"
                : "frozen".equals(Json.str(voucher, "status", "")) ? "8505"
                : "used".equals(Json.str(voucher, "status", "")) ? "8506"
                : millis(Json.str(voucher, "beginDate", "")) > now ? "8508"
                : millis(Json.str(voucher, "endDate", "2999-12-31 23:59:59")) < now ? "8504" : null;
        if (fail != null) {
            synchronized (s.store()) {
                s.store().likes.put("vcodeTries:" + a.userId, tries + 1);
            }
            return Json.fail(fail, "V-code not valid");
        }
        Catalog.Sku sku = s.store().catalog.sku(Json.str(voucher, "skuCode", ""));
        return Json.put(Json.ok(), "productId", sku == null ? "" : sku.product.prdId, "skuCode", sku == null ? "" : sku.skuCode);
    }

    private static JsonObject feedback(ShopServer s, Req r) {
        JsonObject f = r.bodyObject();
        if (Json.str(f, "content", Json.str(f, "feedbackContent", "")).trim().isEmpty()) {
            return Json.fail("FB0001", "feedback text is required");
        }
        Store.Account a = r.account();
        f.addProperty("userId", a == null ? "" : a.userId);
        f.addProperty("createTime", Store.now());
        synchronized (s.store()) {
            s.store().feedback.add(f);
        }
        return Json.ok();
    }
}
