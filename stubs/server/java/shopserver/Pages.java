/*
 * Stand-in for the shop server (test support, not app code): the plain HTML pages that the app's
 * WebViews load: the country home page and category pages, product page, order confirmation, cart
 * page, payment (cashier) page, guest order tracking page, terms and privacy pages, article pages,
 * member pages and the sign-in (CAS) page. Each page is built from the catalogue and the requesting
 * client's state.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class Pages implements Routes {
    @Override
    public void register(ShopServer s) {
        s.prefix("/product/", r -> product(s, r));
        s.prefix("/wap/", r -> r.path.endsWith("/shoppingCart") ? cart(s, r) : home(s, r));
        s.prefix("/category/", r -> home(s, r));
        s.route("/", r -> home(s, r));
        s.route("/order/confirm", r -> confirm(s, r));
        s.route("/cart", r -> cart(s, r));
        s.route("/component_cart/cart", r -> cart(s, r));
        s.route("/cart.html", r -> cart(s, r));
        s.route("/member/gotoPay", r -> cashier(s, r));
        s.route("/payment/cashier.html", r -> cashier(s, r));
        s.route("/trackorder/popup", r -> trackOrder(s, r));
        s.route("/page/terms", r -> template(s, r, "Terms of use", "tac_content", "use_agreement"));
        s.route("/page/privacy", r -> template(s, r, "Privacy policy", "pp_content"));
        s.route("/page/cookies", r -> template(s, r, "Cookies", "wap_cookie_policy_new"));
        s.prefix("/content/", r -> article(s, r));
        s.prefix("/member/", r -> member(s, r));
        s.route("/CAS/mobile/stLogin.html", r -> signIn(s, r));
        s.route("/CAS/mobile/standard/wapLogin.html", r -> signIn(s, r));
        s.route("/account/applogin", r -> signIn(s, r));
    }

    static Resp page(String title, String body) {
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + Json.html(title) + "</title></head><body><h1>" + Json.html(title) + "</h1>" + body + "</body></html>");
    }

    private static String coin(ShopServer s) {
        return Json.str(Json.object(s.store().catalog.data, "currency"), "coin", "");
    }

    /** The country home page: the categories and their products; /category/&lt;id&gt;.html that category's. */
    private static Resp home(ShopServer s, Req r) {
        StringBuilder b = new StringBuilder();
        String only = r.path.startsWith("/category/") ? r.path.substring("/category/".length()).replace(".html", "") : null;
        for (JsonElement c : Json.array(s.store().catalog.data, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (only != null && !only.equals(Json.str(cat, "id", ""))) {
                continue;
            }
            b.append("<h2>").append(Json.html(Json.str(cat, "name", ""))).append("</h2><ul>");
            for (Catalog.Product p : s.store().catalog.inCategory(Json.str(cat, "id", ""))) {
                b.append("<li><a href=\"").append(s.baseUrl()).append("/product/").append(p.prdId).append(".html\">")
                        .append(Json.html(p.name)).append("</a> ").append(coin(s)).append(Json.money(p.skus.get(0).price)).append("</li>");
            }
            b.append("</ul>");
        }
        return page("Shop", b.toString());
    }

    /** /product/&lt;prdId&gt;.html[?skuCode=]: the product's SKUs with prices, stock and pictures. */
    private static Resp product(ShopServer s, Req r) {
        String id = r.path.substring("/product/".length()).replace(".html", "");
        Catalog.Product p = s.store().catalog.product(id);
        if (p == null) {
            return Resp.text(404, "text/html; charset=utf-8", "<html><body><h1>Product not found</h1></body></html>");
        }
        StringBuilder b = new StringBuilder("<p>").append(Json.html(p.description)).append("</p><ul>");
        String chosen = r.str("skuCode", p.skus.get(0).skuCode);
        for (Catalog.Sku sku : p.skus) {
            b.append("<li").append(sku.skuCode.equals(chosen) ? " class=\"selected\"" : "").append("><img src=\"")
                    .append(sku.photoUrl(s.baseUrl())).append("\" width=\"64\"/> ").append(Json.html(sku.name())).append(" ")
                    .append(coin(s)).append(Json.money(sku.price)).append(sku.inventory > 0 ? " in stock" : " sold out").append("</li>");
        }
        b.append("</ul>");
        return page(p.name, b.toString());
    }

    /** /order/confirm?sku=&amp;qty= (buy now, a guest's too): the SKU, its quantity and the total. */
    private static Resp confirm(ShopServer s, Req r) {
        Catalog.Sku sku = s.store().catalog.sku(r.str("sku", ""));
        if (sku == null) {
            return Resp.text(404, "text/html; charset=utf-8", "<html><body><h1>Product not found</h1></body></html>");
        }
        int qty = Math.max(1, r.integer("qty", 1));
        return page("Confirm order", "<p>" + Json.html(sku.name()) + " x " + qty + "</p><p>Total: " + coin(s)
                + Json.money(sku.price.multiply(BigDecimal.valueOf(qty))) + "</p>");
    }

    /** The client's cart with its total. */
    private static Resp cart(ShopServer s, Req r) {
        JsonObject info = CartRoutes.cartInfo(s, r.cartKey());
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : Json.array(info, "itemInfos")) {
            JsonObject it = e.getAsJsonObject();
            b.append("<li>").append(Json.html(Json.str(it, "itemName", ""))).append(" x ").append(Json.str(it, "qty", ""))
                    .append(" ").append(coin(s)).append(Json.str(it, "subtotal", "")).append("</li>");
        }
        b.append("</ul><p>Total: ").append(coin(s)).append(Json.str(info, "cashPay", "0.00")).append("</p>");
        if (Json.array(info, "itemInfos").size() == 0) {
            b = new StringBuilder("<p>Your cart is empty.</p>");
        }
        return page("Cart", b.toString());
    }

    /** The cashier page of an order: amount and payment state (the stand-in never takes a payment). */
    private static Resp cashier(ShopServer s, Req r) {
        String code = r.any("orderCode", "orderNo", "order_code");
        Store.Order o = code == null ? null : s.store().order(code);
        if (o == null) {
            return page("Payment", "<p>Order not found.</p>");
        }
        boolean paid = o.paymentStatus == Store.PAY_PAID;
        BigDecimal amount = o.cashPay;
        // Once paid, the buyer is sent back to the shop's return URL with the trade's order and amount.
        String back = !paid || o.returnUrl == null || o.returnUrl.isEmpty() ? ""
                : "<p><a id=\"return\" href=\"" + Json.html(o.returnUrl + (o.returnUrl.contains("?") ? "&" : "?")
                + "out_trade_no=" + o.orderCode + "&trade_amount=" + amount.toPlainString()) + "\">Back to the shop</a></p>";
        return page("Payment", "<p>Order " + Json.html(o.orderCode) + "</p><p>Amount: " + coin(s) + amount + "</p><p id=\"state\">"
                + (paid ? "Paid" : "Unpaid") + "</p>" + back);
    }

    /**
     * A guest's order tracking: a form asking for the order number and the order's phone or e-mail;
     * with both, that order's state and logistics.
     */
    private static Resp trackOrder(ShopServer s, Req r) {
        String form = "<form><input name=\"orderCode\"/><input name=\"contact\"/><button>Track order</button></form>";
        String code = r.str("orderCode", "");
        String contact = r.str("contact", "");
        if (code.isEmpty() || contact.isEmpty()) {
            return page("Track order", form);
        }
        Store.Order o = s.store().order(code);
        if (o == null || o.deleted || !(contact.equals(Json.str(o.address, "mobile", "")) || contact.equals(Json.str(o.address, "email", "")))) {
            return page("Track order", "<p>No order matches this number and contact.</p>" + form);
        }
        StringBuilder b = new StringBuilder("<p>Order ").append(Json.html(o.orderCode)).append(": ")
                .append(OrderRoutes.statusText(o.status)).append("</p><ul>");
        for (JsonObject l : o.logistics) {
            b.append("<li>").append(Json.html(Json.str(l, "logDescription", ""))).append("</li>");
        }
        return page("Track order", b.append("</ul>").toString());
    }

    private static Resp template(ShopServer s, Req r, String title, String... keys) {
        JsonObject t = Json.object(s.store().catalog.data, "templates");
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            if (t.has(k)) {
                b.append(t.get(k).getAsString());
            }
        }
        return page(title, b.toString());
    }

    private static Resp article(ShopServer s, Req r) {
        String id = r.path.substring("/content/".length()).replace(".html", "");
        for (JsonElement e : Json.array(s.store().catalog.data, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "id", "").equals(id)) {
                return page(Json.str(a, "title", ""), Json.str(a, "content", ""));
            }
        }
        return Resp.text(404, "text/html; charset=utf-8", "<html><body><h1>Not found</h1></body></html>");
    }

    /** Member pages: the signed-in account's name, orders and points. */
    private static Resp member(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return page("Sign in", "<p>Please sign in.</p>");
        }
        StringBuilder b = new StringBuilder("<p>").append(Json.html(a.name)).append("</p><p>Points: ").append(a.pointBalance()).append("</p><ul>");
        for (Store.Order o : s.store().orders()) {
            if (o.userId.equals(a.userId) && !o.deleted) {
                b.append("<li>").append(o.orderCode).append(" ").append(OrderRoutes.statusText(o.status)).append("</li>");
            }
        }
        return page("My account", b.append("</ul>").toString());
    }

    /**
     * The sign-in page. Its autoLogin(package, account, token) goes to the service URL with the
     * ticket ST-&lt;account&gt;, which casLogin exchanges for a session.
     */
    private static Resp signIn(ShopServer s, Req r) {
        String service = r.str("service", s.baseUrl() + "/mcp/account/casLogin");
        String js = "function autoLogin(pkg, account, token) {"
                + " var service = " + Json.GSON.toJson(service) + ";"
                + " location.href = service + (service.indexOf('?') < 0 ? '?' : '&') + 'ticket=ST-' + encodeURIComponent(account); }";
        return page("Sign in", "<form onsubmit=\"autoLogin('', this.account.value, ''); return false;\">"
                + "<input name=\"account\"/><button>Sign in</button></form><script>" + js + "</script>");
    }
}
