/*
 * Stand-in for the shop server (test support, not app code): the cart of each client (the signed-in
 * account's, else the guest's, keyed by its cartId or device id cookie): add, change a quantity, delete,
 * select, care services, the badge count and the guest cart's move into the account; totals computed from the
 * catalogue's prices.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

final class CartRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/queryCart", r -> cartAnswer(s, r.cartKey()));
        s.route("/mcp/getTotalNum", r -> count(s, r));
        s.route("/mcp/v1/addCartItem", r -> add(s, r, "mainItem"));
        s.route("/mcp/v1/addMutilCartItem", r -> add(s, r, "mainItems"));
        s.route("/mcp/v1/deleteCartItemAndReturn", r -> delete(s, r));
        s.route("/mcp/v1/selectCartItem", r -> select(s, r));
        s.route("/mcp/v1/updateCartItemQty", r -> quantity(s, r));
        s.route("/mcp/v1/updateCartItemExtend", r -> extend(s, r));
        s.route("/mcp/v1/guestToCart", r -> guestToCart(s, r));
        s.route("/mcp/queryCartRecommend", r -> recommend(s, r));
    }

    /** QueryCartResp of a cart. */
    static JsonObject cartAnswer(ShopServer s, String key) {
        return Json.put(Json.ok(), "cartInfo", cartInfo(s, key), "isLoginFail", false);
    }

    /** CartInfo: the lines with their prices; the totals count the selected lines. */
    static JsonObject cartInfo(ShopServer s, String key) {
        Store st = s.store();
        synchronized (st) {
            Store.Cart cart = st.cart(key);
            JsonArray items = new JsonArray();
            JsonArray mainCodes = new JsonArray();
            JsonArray ids = new JsonArray();
            BigDecimal original = BigDecimal.ZERO;
            BigDecimal pay = BigDecimal.ZERO;
            int selectedCount = 0;
            for (Store.CartLine l : cart.lines) {
                Catalog.Sku sku = st.catalog.sku(l.skuCode);
                if (sku == null) {
                    continue;
                }
                BigDecimal qty = BigDecimal.valueOf(l.qty);
                JsonArray subs = new JsonArray();
                BigDecimal subsTotal = BigDecimal.ZERO;
                for (String ext : l.extendSkus) {
                    for (JsonElement e : CatalogRoutes.extendInfos(s, sku)) {
                        JsonObject x = e.getAsJsonObject();
                        if (Json.str(x, "sbomCode", "").equals(ext)) {
                            BigDecimal p = Json.decimal(x, "price");
                            subsTotal = subsTotal.add(p.multiply(qty));
                            subs.add(Json.obj("selected", l.selected, "itemCode", ext, "itemId", l.itemId + "-" + ext,
                                    "itemName", Json.str(x, "sbomName", ""), "mainItemCode", l.skuCode, "qty", String.valueOf(l.qty),
                                    "itemType", "S" + Json.integer(x, "serviceType", 1), "originalPrice", Json.money(p), "salePrice", Json.money(p),
                                    "subtotal", Json.money(p.multiply(qty)), "discount", Json.money(BigDecimal.ZERO),
                                    "totalOriginalPrice", Json.money(p.multiply(qty)), "totalSalePrice", Json.money(p.multiply(qty))));
                        }
                    }
                }
                int invalid = sku.inventory <= 0 ? 1 : 0;
                JsonObject sbom = Json.obj("isCod", "0", "productId", Long.parseLong(sku.product.prdId),
                        "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName(),
                        "skuAttrValues", CatalogRoutes.attrList(sku), "sbomLimit", Math.min(sku.inventory, 99),
                        "productLimit", 99, "shopCode", "shop", "shopName", "Shop");
                items.add(Json.obj("selected", l.selected, "itemCode", sku.skuCode, "itemId", l.itemId,
                        "skuId", Long.parseLong(sku.product.prdId), "itemName", sku.name(), "mainItemCode", "",
                        "sbom", sbom, "subItems", subs, "originalPrice", Json.money(sku.originPrice), "salePrice", Json.money(sku.price),
                        "subtotal", Json.money(sku.price.multiply(qty).add(subsTotal)),
                        "discount", Json.money(sku.originPrice.subtract(sku.price).multiply(qty)),
                        "invalidCauseReason", invalid, "invalidCauseLeftValue", Math.max(sku.inventory, 0),
                        "updateTime", l.updateTime, "qty", String.valueOf(l.qty), "itemType", "S0",
                        "totalOriginalPrice", Json.money(sku.originPrice.multiply(qty)),
                        "totalSalePrice", Json.money(sku.price.multiply(qty)), "attrsMap", Json.obj("package_code", "")));
                mainCodes.add(sku.skuCode);
                ids.add(l.itemId);
                if (l.selected && invalid == 0) {
                    original = original.add(sku.originPrice.multiply(qty)).add(subsTotal);
                    pay = pay.add(sku.price.multiply(qty)).add(subsTotal);
                    selectedCount += l.qty;
                }
            }
            return Json.obj("mainSbomCodeList", mainCodes, "cartItemIdList", ids, "isFrom", "",
                    "originalPrice", Json.money(original), "discount", Json.money(original.subtract(pay)),
                    "cashPay", Json.money(pay), "originalTotalNumber", cart.totalNumber(), "totalNumber", selectedCount,
                    "itemInfos", items, "isLoginFail", false, "orderDiscount", Json.money(BigDecimal.ZERO),
                    "taxAmount", Json.money(BigDecimal.ZERO), "totalTaxAmount", Json.money(BigDecimal.ZERO));
        }
    }

    /** CartNumber: the number of pieces in the cart. */
    private static JsonObject count(ShopServer s, Req r) {
        int n;
        synchronized (s.store()) {
            n = s.store().cart(r.cartKey()).totalNumber();
        }
        return Json.put(Json.ok(), "num", n, "totalNum", n);
    }

    /** Adds CartItem(s) {itemCode, itemType, qty, subs}; an unknown or sold-out SKU or too many pieces is refused. */
    private static JsonObject add(ShopServer s, Req r, String param) {
        JsonObject body = r.bodyObject();
        JsonArray items = new JsonArray();
        JsonElement one = Json.unwrap(body.get(param));
        if (one != null && one.isJsonArray()) {
            items = one.getAsJsonArray();
        } else if (one != null && one.isJsonObject()) {
            items.add(one);
        } else if (r.any("skuCode", "itemCode") != null) {
            items.add(Json.obj("itemCode", r.any("skuCode", "itemCode"), "qty", r.integer("qty", 1)));
        }
        if (items.size() == 0) {
            return Json.fail("TV0001", "no item");
        }
        String key = r.cartKey();
        synchronized (s.store()) {
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                String code = Json.str(it, "itemCode", "");
                int qty = Json.integer(it, "qty", 1);
                String err = s.store().addToCart(key, code, qty);
                if (err != null) {
                    String msg = "TV0004".equals(err) ? "Too many pieces of this product" : "TV0002".equals(err) ? "Sold out" : "No such product";
                    return Json.put(Json.fail(err, msg), "code", err);
                }
                for (JsonElement sub : Json.array(it, "subs")) {
                    String ext = Json.str(sub.getAsJsonObject(), "itemCode", "");
                    for (Store.CartLine l : s.store().cart(key).lines) {
                        if (l.skuCode.equals(code) && !ext.isEmpty() && !l.extendSkus.contains(ext)) {
                            l.extendSkus.add(ext);
                        }
                    }
                }
            }
        }
        return cartAnswer(s, key);
    }

    /** Deletes the lines of mainItemIds (item ids or SKU codes) and answers the cart that is left. */
    private static JsonObject delete(ShopServer s, Req r) {
        Set<String> ids = new HashSet<>();
        for (String p : new String[]{"mainItemIds", "itemIds", "mainItemId"}) {
            JsonElement e = r.jsonParam(p);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    ids.add(x.getAsString());
                }
            } else if (r.str(p) != null) {
                ids.add(r.str(p));
            }
        }
        String key = r.cartKey();
        synchronized (s.store()) {
            s.store().cart(key).lines.removeIf(l -> ids.contains(l.itemId) || ids.contains(l.skuCode));
        }
        return cartAnswer(s, key);
    }

    /**
     * Sets the quantity (qty) of the line mainItemId (item id or SKU code); more pieces than the
     * stock or 99 is refused (TV0004), a quantity below 1 removes the line. Answers the cart.
     */
    private static JsonObject quantity(ShopServer s, Req r) {
        String id = r.any("mainItemId", "itemId");
        int qty = r.integer("qty", 1);
        String key = r.cartKey();
        synchronized (s.store()) {
            Store.Cart cart = s.store().cart(key);
            for (Store.CartLine l : cart.lines) {
                if (l.itemId.equals(id) || l.skuCode.equals(id)) {
                    Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                    if (sku != null && qty > Math.min(sku.inventory, 99)) {
                        return Json.put(Json.fail("TV0004", "Too many pieces of this product"), "cartInfo", cartInfo(s, key));
                    }
                    l.qty = qty;
                    l.updateTime = Store.now();
                }
            }
            cart.lines.removeIf(l -> l.qty < 1);
        }
        return cartAnswer(s, key);
    }

    /** Selects (selected=1) or unselects the lines of itemIds; all lines when itemIds is absent. */
    private static JsonObject select(ShopServer s, Req r) {
        Set<String> ids = new HashSet<>();
        JsonElement e = r.jsonParam("itemIds");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                ids.add(x.getAsString());
            }
        }
        boolean selected = !"0".equals(r.str("selected", "1")) && !"false".equals(r.str("selected"));
        String key = r.cartKey();
        synchronized (s.store()) {
            for (Store.CartLine l : s.store().cart(key).lines) {
                if (ids.isEmpty() || ids.contains(l.itemId) || ids.contains(l.skuCode)) {
                    l.selected = selected;
                }
            }
        }
        return cartAnswer(s, key);
    }

    /** Sets the care services (extendSbomCodes) of the line mainItemId. */
    private static JsonObject extend(ShopServer s, Req r) {
        String id = r.any("mainItemId", "mainSbomCode");
        JsonElement codes = r.jsonParam("extendSbomCodes");
        String key = r.cartKey();
        synchronized (s.store()) {
            for (Store.CartLine l : s.store().cart(key).lines) {
                if (l.itemId.equals(id) || l.skuCode.equals(id)) {
                    l.extendSkus.clear();
                    if (codes != null && codes.isJsonArray()) {
                        for (JsonElement x : codes.getAsJsonArray()) {
                            l.extendSkus.add(x.getAsString());
                        }
                    }
                }
            }
        }
        return cartAnswer(s, key);
    }

    /** Moves the guest cart (cookie cartId or device id) into the signed-in account's cart. */
    private static JsonObject guestToCart(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        s.store().mergeCart(r.clientKey(), "user:" + a.userId);
        return cartAnswer(s, "user:" + a.userId);
    }

    /** CartRecommendEntity: products (CartRecProduct) of the cart's categories that are not in the cart yet. */
    private static JsonObject recommend(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            Store.Cart cart = s.store().cart(r.cartKey());
            Set<String> inCart = new HashSet<>();
            Set<String> categories = new HashSet<>();
            for (Store.CartLine l : cart.lines) {
                Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                if (sku != null) {
                    inCart.add(sku.product.prdId);
                    categories.add(sku.product.category);
                }
            }
            for (Catalog.Product p : s.store().catalog.products.values()) {
                if (!inCart.contains(p.prdId) && (categories.isEmpty() || categories.contains(p.category))) {
                    JsonObject d = CatalogRoutes.productData(s, p);
                    Catalog.Sku sku = s.store().catalog.sku(Json.str(d, "skuCode", ""));
                    list.add(Json.obj("prdId", Long.parseLong(p.prdId), "skuCode", sku.skuCode, "skuName", sku.name(),
                            "skuAbbr", sku.name(), "price", sku.price, "photoPath", sku.photoPath(s.baseUrl()),
                            "photoName", sku.photoName()));
                }
            }
        }
        return Json.put(Json.ok(), "products", list);
    }
}
