/*
 * Stand-in for the shop server (test support, not app code): checkout (build and create an order
 * from the cart's lines, delivery modes, coupons, pincode check, invoices, V-codes), payment (its
 * configuration and a payment process that answers unpaid: only the test call ShopServer.markPaid
 * marks an order paid), the order list, detail and logistics, cancel and delete, and return
 * requests (build, create, list).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class OrderRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/v1/buildOrder", r -> build(s, r));
        s.route("/mcp/order/buildVisitorOrder", r -> build(s, r));
        s.route("/mcp/v1/createOrder", r -> create(s, r));
        s.route("/mcp/order/createVisitorOrder", r -> create(s, r));
        s.route("/mcp/v1/order/queryShipmentModeInfo", r -> deliveryModes(s));
        s.route("/mcp/v1/order/queryZipcodeInfo", r -> zipcode(s, r));
        s.route("/mcp/pay/queryPaymentConf", r -> paymentConf(s));
        s.route("/mcp/v1/paymentProcess", r -> paymentProcess(s, r));
        s.route("/mcp/queryUserOrderList", r -> list(s, r));
        s.route("/mcp/queryUserOrderCounts", r -> counts(s, r));
        s.route("/mcp/queryUserOrderDetail", r -> detail(s, r));
        s.route("/mcp/queryUserOrderLogistics", r -> logistics(s, r));
        s.route("/mcp/v1/cancelOrder", r -> cancel(s, r));
        s.route("/mcp/order/deleteOrder", r -> delete(s, r));
        s.route("/uc/invoice/queryInvoiceList.json", r -> invoices(s, r));
        s.route("/uc/invoice/updateInvoiceInfo.json", r -> updateInvoice(s, r));
        s.route("/mcp/v1/getValidateCode", r -> validateCode(s, r));
        s.route("/mcp/v1/message/validateMessageCode", r -> validateMessageCode(s, r));
        s.route("/mcp/v1/buildRmaOrder", r -> buildRma(s, r));
        s.route("/mcp/v1/createRmaOrder", r -> createRma(s, r));
        s.route("/mcp/queryRmaRecodeList", r -> rmaList(s, r));
        s.route("/mcp/queryRmaDetail", r -> rmaDetail(s, r));
        s.route("/mcp/v1/cancelRmaOrder", r -> cancelRma(s, r));
        s.route("/mcp/queryOrderTagPhoto", r -> orderTagPhotos(s, r));
    }

    /** Whose orders a request sees: the account's, else the guest client's. */
    /** Minutes an unpaid order may be paid in. */
    static final int PAY_MINUTES = 30;

    static String owner(Req r) {
        Store.Account a = r.account();
        return a != null ? "user:" + a.userId : r.cartKey();
    }

    // ---- checkout ----

    /** The priced lines of an order request (orderItems: itemId = SKU code, qty), or of the cart's selected lines. */
    private static List<Store.OrderLine> lines(ShopServer s, Req r, JsonObject body) {
        List<Store.OrderLine> out = new ArrayList<>();
        JsonArray items = Json.array(body, "orderItems");
        if (items.size() == 0) {
            synchronized (s.store()) {
                for (Store.CartLine l : s.store().cart(r.cartKey()).lines) {
                    if (l.selected) {
                        items.add(Json.obj("itemId", l.skuCode, "qty", l.qty));
                    }
                }
            }
        }
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            Catalog.Sku sku = s.store().catalog.sku(Json.str(it, "itemId", Json.str(it, "itemCode", "")));
            if (sku == null) {
                continue;
            }
            Store.OrderLine l = new Store.OrderLine();
            l.skuCode = sku.skuCode;
            l.qty = Math.max(1, Json.integer(it, "qty", 1));
            l.unitPrice = sku.price;
            l.originPrice = sku.originPrice;
            out.add(l);
        }
        return out;
    }

    private static BigDecimal subtotal(List<Store.OrderLine> lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Store.OrderLine l : lines) {
            t = t.add(l.unitPrice.multiply(BigDecimal.valueOf(l.qty)));
        }
        return t;
    }

    /** The value of the lines a coupon applies to. */
    private static BigDecimal applicable(JsonObject coupon, List<Store.OrderLine> lines) {
        BigDecimal applicable = BigDecimal.ZERO;
        for (Store.OrderLine l : lines) {
            if (AccountRoutes.couponApplies(coupon, l.skuCode)) {
                applicable = applicable.add(l.unitPrice.multiply(BigDecimal.valueOf(l.qty)));
            }
        }
        return applicable;
    }

    /** The deduction a received coupon gives on these lines (0 when it does not apply). */
    static BigDecimal couponDeduct(JsonObject coupon, List<Store.OrderLine> lines) {
        BigDecimal applicable = applicable(coupon, lines);
        if (applicable.signum() == 0 || applicable.compareTo(Json.decimal(coupon, "threshold")) < 0) {
            return BigDecimal.ZERO;
        }
        if ("1".equals(Json.str(coupon, "ruleType", "2"))) {
            BigDecimal rate = Json.decimal(coupon, "discount").divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP);
            return Json.money(applicable.multiply(BigDecimal.ONE.subtract(rate)));
        }
        return Json.money(Json.decimal(coupon, "amount").min(applicable));
    }

    private static JsonObject deliveryMode(ShopServer s, String id) {
        JsonArray modes = Json.array(s.store().catalog.data, "deliveryModes");
        for (JsonElement e : modes) {
            if (Json.str(e.getAsJsonObject(), "id", "").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return modes.size() > 0 ? modes.get(0).getAsJsonObject() : new JsonObject();
    }

    static JsonObject merchandise(ShopServer s, Catalog.Sku sku, int qty, BigDecimal price, boolean reviewed) {
        StringBuilder attr = new StringBuilder();
        for (String v : sku.attrs.values()) {
            attr.append(attr.length() == 0 ? "" : " ").append(v);
        }
        return Json.obj("skuCode", sku.skuCode, "prdAttr", attr.toString(), "gbomAttrList", CatalogRoutes.attrList(sku),
                "name", sku.name(), "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName(),
                "quantity", String.valueOf(qty), "limitQuantity", Math.min(sku.inventory, 99), "orderPrice", Json.money(price),
                "salePrice", Json.money(price), "disableStatus", sku.inventory > 0 ? 0 : 1, "hasComment", reviewed,
                "prdType", 0, "productId", Long.parseLong(sku.product.prdId));
    }

    /** The order's computed figures: [subtotal, coupon deduction, delivery fee, to pay, original price]. */
    private static BigDecimal[] figures(ShopServer s, Req r, JsonObject body, List<Store.OrderLine> lines, JsonObject[] couponOut) {
        BigDecimal sub = subtotal(lines);
        BigDecimal original = BigDecimal.ZERO;
        for (Store.OrderLine l : lines) {
            original = original.add(l.originPrice.multiply(BigDecimal.valueOf(l.qty)));
        }
        BigDecimal deduct = BigDecimal.ZERO;
        Store.Account a = r.account();
        JsonArray coupons = Json.array(body, "coupons");
        if (a != null && coupons.size() > 0) {
            String code = Json.str(coupons.get(0).getAsJsonObject(), "couponId", "");
            JsonObject owned = AccountRoutes.ownedCoupon(a, code);
            if (owned != null) {
                deduct = couponDeduct(owned, lines);
                couponOut[0] = owned;
            }
        }
        BigDecimal fee = Json.decimal(deliveryMode(s, Json.str(body, "deliveryId", "")), "fee");
        BigDecimal pay = Json.money(sub.subtract(deduct).add(fee).max(BigDecimal.ZERO));
        return new BigDecimal[]{sub, deduct, fee, pay, original};
    }

    /**
     * Why the coupon code the order asks for can't be used on these lines, as the coupon page maps it: 34217 not
     * the account's, 34221 used, 34208 expired, 34211 for none of these products, 34209 below its threshold; null
     * when it can be used or none is asked for.
     */
    private static String couponRefusal(Store.Account a, JsonObject body, List<Store.OrderLine> lines) {
        JsonArray asked = Json.array(body, "coupons");
        if (a == null || asked.size() == 0) {
            return null;
        }
        String code = Json.str(asked.get(0).getAsJsonObject(), "couponId", "");
        JsonObject held = AccountRoutes.ownedCoupon(a, code);
        if (held == null) {
            return a.coupons.stream().anyMatch(c -> AccountRoutes.hasCode(c, code)) ? "34221" : "34217";
        }
        BigDecimal value = applicable(held, lines);
        return Store.now().compareTo(Json.str(held, "endDate", "")) > 0 ? "34208" : value.signum() == 0 ? "34211"
                : value.compareTo(Json.decimal(held, "threshold")) < 0 ? "34209" : null;
    }

    /** BuildOrderInfo: the confirmation (ConfirmVO) with prices, delivery fee, the coupon used, coupons usable and not, and the default address. */
    private static JsonObject build(ShopServer s, Req r) {
        JsonObject body = r.bodyObject();
        List<Store.OrderLine> lines = lines(s, r, body);
        if (lines.isEmpty()) {
            return Json.fail("ORD0001", "no products to order");
        }
        String refused = couponRefusal(r.account(), body, lines);
        if (refused != null) {
            return Json.fail(refused, "the coupon can't be used on this order");
        }
        JsonObject[] chosen = new JsonObject[1];
        BigDecimal[] f = figures(s, r, body, lines, chosen);
        JsonArray effective = new JsonArray();
        JsonArray invalid = new JsonArray();
        Store.Account a = r.account();
        if (a != null) {
            synchronized (s.store()) {
                for (JsonObject c : a.coupons) {
                    if ("1".equals(Json.str(c, "state", "1"))) {
                        BigDecimal d = couponDeduct(c, lines);
                        JsonObject info = AccountRoutes.couponInfo(c, d, chosen[0] == c);
                        (d.signum() > 0 ? effective : invalid).add(info);
                    }
                }
            }
        }
        JsonArray prds = new JsonArray();
        for (Store.OrderLine l : lines) {
            Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
            JsonObject m = merchandise(s, sku, l.qty, l.unitPrice, false);
            Json.put(m, "itemType", "P", "skuPrice", Json.money(l.unitPrice), "giftList", new JsonArray(),
                    "extendList", new JsonArray(), "accidentList", new JsonArray(), "careUList", new JsonArray(),
                    "preferList", new JsonArray(), "subOrderItemVOs", new JsonArray(), "priceDefinite", true,
                    "copyTaxes", new JsonArray());
            prds.add(m);
        }
        JsonObject mode = deliveryMode(s, Json.str(body, "deliveryId", ""));
        JsonObject confirm = Json.obj("couponDeduct", f[1], "prdDiscount", Json.money(f[4].subtract(f[0])),
                "couponDescription", chosen[0] == null ? "" : Json.str(chosen[0], "name", ""), "cashPay", f[3],
                "discount", Json.money(f[4].subtract(f[0]).add(f[1])), "originalPrice", Json.money(f[4]),
                "deliveryFee", Json.money(f[2]), "deliveryFeeDisable", false, "deliveryFreeCampaignName", "",
                "pointPay", 0, "pointConsumed", 0, "effectiveCoupons", effective, "invalidCoupons", invalid,
                "couponCode", chosen[0] == null ? "" : Json.str(chosen[0], "couponCode", ""),
                "couponName", chosen[0] == null ? "" : Json.str(chosen[0], "name", ""),
                "usedCouponInfo", chosen[0] == null ? null : AccountRoutes.couponInfo(chosen[0], f[1], true),
                "carrierName", Json.str(mode, "name", ""), "carrierCode", Json.str(mode, "id", ""), "totalWeight", "0",
                "couponDisable", a == null, "pointAndPetalUsable", false,
                "pointGift", f[3].setScale(0, RoundingMode.DOWN).longValue(), "singlePrdList", prds,
                "packagePrdList", new JsonArray(), "bundlePrdList", new JsonArray(), "siglePrdSkuCode", new JsonArray());
        JsonObject address = Json.object(body, "shippingAddress");
        if (address.entrySet().isEmpty()) {
            synchronized (s.store()) {
                for (JsonObject ad : s.store().addressBook(owner(r))) {
                    if ("1".equals(Json.str(ad, "defaultFlag", "0")) || address.entrySet().isEmpty()) {
                        address = ad;
                    }
                }
            }
        }
        JsonObject resp = Json.put(Json.ok(), "confirmVOLists", Json.arr(confirm), "invokedBy", Json.str(body, "memo", ""),
                "enablePoint", false);
        if (!address.entrySet().isEmpty()) {
            Json.put(resp, "orderDeliveryAddress", address, "orderBillingAddressInfo", address);
            if (a == null) {
                Json.put(resp, "guestDeliveryAddress", address, "guestBillingAddress", address);
            }
        }
        return resp;
    }

    /** CreateOrderInfo: creates the order (status pending, unpaid), takes its lines out of the cart and the stock. */
    private static JsonObject create(ShopServer s, Req r) {
        JsonObject body = r.bodyObject();
        List<Store.OrderLine> lines = lines(s, r, body);
        if (lines.isEmpty()) {
            return Json.fail("ORD0001", "no products to order");
        }
        JsonObject address = Json.object(body, "shippingAddress");
        if (Json.str(address, "consignee", Json.str(address, "firstName", "")).isEmpty() || Json.str(address, "address", "").isEmpty()) {
            return Json.fail("ORD0002", "a delivery address is required");
        }
        Store st = s.store();
        synchronized (st) {
            for (Store.OrderLine l : lines) {
                if (st.catalog.sku(l.skuCode).inventory < l.qty) {
                    return Json.fail("ORD0003", "not enough stock of " + l.skuCode);
                }
            }
            JsonObject[] chosen = new JsonObject[1];
            BigDecimal[] f = figures(s, r, body, lines, chosen);
            Store.Order o = new Store.Order();
            o.orderCode = st.nextId("ORD");
            o.owner = owner(r);
            Store.Account a = r.account();
            o.userId = a == null ? "" : a.userId;
            o.createTime = Store.now();
            o.lines.addAll(lines);
            o.originalPrice = Json.money(f[4]);
            o.discount = Json.money(f[4].subtract(f[0]));
            o.couponDeduct = f[1];
            o.deliveryFee = Json.money(f[2]);
            o.cashPay = f[3];
            JsonObject mode = deliveryMode(s, Json.str(body, "deliveryId", ""));
            o.deliveryModeId = Json.integer(mode, "id", 1);
            o.carrierName = Json.str(mode, "name", "");
            o.address = address.deepCopy();
            // A town and county typed into the form (field codes 8 and 7) come under the alias names.
            for (String[] k : new String[][]{{"cityName", "aliasCityName"}, {"provinceName", "aliasProvinceName"}}) {
                if (Json.str(o.address, k[0], "").isEmpty()) {
                    o.address.addProperty(k[0], Json.str(o.address, k[1], ""));
                }
            }
            o.remark = Json.str(body, "remark", "");
            o.gift = "true".equals(Json.str(body, "isGift", ""));
            if (chosen[0] != null) {
                o.couponCode = Json.str(chosen[0], "couponCode", "");
                chosen[0].addProperty("state", "2");
            }
            for (Store.OrderLine l : lines) {
                st.catalog.sku(l.skuCode).inventory -= l.qty;
                st.cart(r.cartKey()).lines.removeIf(c -> c.skuCode.equals(l.skuCode));
            }
            Store.operate(o, "Order submitted");
            st.addOrder(o);
            return Json.put(Json.ok(), "orderNo", o.orderCode, "orderCode", o.orderCode, "cashPay", o.cashPay,
                    "orderGroups", Json.arr(Json.obj("orderCode", o.orderCode, "orderNo", o.orderCode, "cashPay", o.cashPay,
                            "paymentAmount", o.cashPay, "orderStatus", o.status)));
        }
    }

    private static JsonObject deliveryModes(ShopServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "deliveryModes")) {
            JsonObject m = e.getAsJsonObject();
            list.add(Json.obj("id", Json.integer(m, "id", 0), "type", Json.integer(m, "id", 0), "name", Json.str(m, "name", ""),
                    "fee", Json.decimal(m, "fee"), "deliveryDays", Json.str(m, "days", "")));
        }
        return Json.put(Json.ok(), "deliveryModes", list);
    }

    /** QueryZipcodeInfoResp: whether the data file's zip codes serve this one (matched by prefix). */
    private static JsonObject zipcode(ShopServer s, Req r) {
        String zip = r.any("zipCode", "zipcode", "pinCode");
        String region = AddressRoutes.regionOfZip(s, zip);
        boolean ok = region != null;
        return Json.put(Json.ok(), "isFromOrder", false, "zipCode", zip == null ? "" : zip,
                "zipcodeInfo", Json.obj("deliveryAvailable", ok ? "1" : "0", "codAvailable", "0",
                        "deliveryDays", ok ? "3-5" : "", "zipcode", zip == null ? "" : zip, "deliveryModeId", 1, "id", 1));
    }

    // ---- payment ----

    private static JsonObject paymentConf(ShopServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "payments")) {
            JsonObject p = e.getAsJsonObject();
            // The payment screen shows payType as the method's name.
            list.add(Json.obj("payCode", Json.str(p, "payCode", ""), "payName", Json.str(p, "payName", ""),
                    "banks", new JsonArray(), "payType", Json.str(p, "payName", ""), "payDesc", Json.str(p, "payDesc", "")));
        }
        return Json.put(Json.ok(), "paymentConfList", list);
    }

    /** PaymentRespInfo: the cashier page to go to; the order stays unpaid (the payment stand-in never confirms). */
    private static JsonObject paymentProcess(ShopServer s, Req r) {
        String code = r.any("orderNo", "orderCode");
        Store.Order o = s.store().order(code);
        if (o == null) {
            return Json.fail("PAY0001", "order not found");
        }
        if (o.status == Store.ORDER_CANCELLED) {
            return Json.fail("PAY0002", "the order is cancelled");
        }
        JsonObject vo = Json.obj("orderId", o.orderCode, "items", new JsonArray(), "amount", o.cashPay,
                "currencyCode", Json.str(Json.object(s.store().catalog.data, "currency"), "coinCode", ""));
        o.returnUrl = r.any("returnUrl");
        boolean paid = o.paymentStatus == Store.PAY_PAID;
        return Json.put(Json.ok(), "redirectUrl", s.baseUrl() + "/payment/cashier.html?orderCode=" + o.orderCode,
                "orderCode", o.orderCode, "postParams", Json.obj("orderCode", o.orderCode, "amount", o.cashPay.toPlainString()),
                "paidOrders", paid ? Json.arr(vo) : new JsonArray(), "unpaidOrders", paid ? new JsonArray() : Json.arr(vo));
    }

    // ---- orders ----

    static String statusText(int status) {
        switch (status) {
            case Store.ORDER_PENDING: return "Pending payment";
            case Store.ORDER_WAITING_DELIVERY: return "Awaiting delivery";
            case Store.ORDER_SHIPPED: return "Shipped";
            case Store.ORDER_COMPLETED: return "Completed";
            case Store.ORDER_CANCELLED: return "Cancelled";
            default: return "Processing";
        }
    }

    static JsonArray products(ShopServer s, Store.Order o) {
        JsonArray prds = new JsonArray();
        int i = 1;
        for (Store.OrderLine l : o.lines) {
            Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
            JsonObject m = merchandise(s, sku, l.qty, l.unitPrice, l.reviewed);
            Json.put(m, "orderProductCode", o.orderCode + "-" + (i++), "orderCode", o.orderCode, "salesType", 0,
                    "totalDiscount", l.originPrice.subtract(l.unitPrice).multiply(BigDecimal.valueOf(l.qty)).doubleValue(),
                    "skuAttrVals", Json.str(m, "prdAttr", ""), "prdGiftList", new JsonArray(), "returnStatus", returned(s, o, l.skuCode) ? 1 : 0,
                    "productType", "0", "subOrderProductInfos", new JsonArray(), "extendLists", new JsonArray());
            prds.add(m);
        }
        return prds;
    }

    private static boolean returned(ShopServer s, Store.Order o, String skuCode) {
        synchronized (s.store()) {
            for (Store.Rma m : s.store().rmas) {
                if (m.orderCode.equals(o.orderCode)) {
                    for (JsonElement p : m.products) {
                        if (Json.str(p.getAsJsonObject(), "skuCode", "").equals(skuCode)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static String addressText(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"address", "building", "cityName", "provinceName", "zipCode"}) {
            String v = Json.str(a, k, "");
            if (!v.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ", ").append(v);
            }
        }
        return sb.toString();
    }

    /** One order as a list entry (OrderItemInfo and the order's own code and status). */
    static JsonObject listItem(ShopServer s, Store.Order o) {
        Store.OrderLine first = o.lines.get(0);
        Catalog.Sku sku = s.store().catalog.sku(first.skuCode);
        int count = 0;
        for (Store.OrderLine l : o.lines) {
            count += l.qty;
        }
        return Json.obj("orderCode", o.orderCode, "orderNo", o.orderCode, "orderStatus", o.status, "paymentStatus", o.paymentStatus,
                "skuId", o.orderCode, "skuCode", sku.skuCode, "skuName", sku.name(), "skuType", 0, "skuImage", sku.photoUrl(s.baseUrl()),
                "skuStatus", o.status, "unitPrice", first.unitPrice.doubleValue(), "totalPrice", o.originalPrice.doubleValue(),
                "payPrice", o.cashPay.doubleValue(), "cashPay", o.cashPay.doubleValue(), "deliveryDate", String.valueOf(createdMillis(o)),
                "deliveryAddress", addressText(o.address), "recipientName", Json.str(o.address, "consignee", ""),
                "productCount", o.paymentStatus, "quantity", count, "products", products(s, o), "bundles", new JsonArray(), "bundleCount", 0,
                "discountAmount", o.discount.add(o.couponDeduct).doubleValue(), "freightAmount", o.deliveryFee.doubleValue(),
                "orderStatusText", statusText(o.status), "paymentMethod", o.paymentMethod, "invoiceTitle", "",
                "remark", o.remark, "taxAmount", 0, "refundAmount", 0, "refundStatus", 0, "returnStatus", o.lines.size(),
                "trackingNo", o.trackingNo, "carrierName", o.carrierName, "createTime", o.createTime, "orderTime", o.createTime,
                "payTime", o.paymentTime, "updateTime", o.createTime, "finishTime", o.status == Store.ORDER_COMPLETED ? Store.now() : "",
                "gift", o.status == Store.ORDER_CANCELLED || o.status == Store.ORDER_COMPLETED,
                "cancelable", o.status == Store.ORDER_PENDING, "comment", String.valueOf(o.status));
    }

    /** Which list tab an order is under: 1 unpaid, 2 being delivered, 3 completed (0 is all). */
    static boolean inTab(Store.Order o, int tab) {
        switch (tab) {
            case 1: return o.status == Store.ORDER_PENDING;
            case 2: return o.status == Store.ORDER_WAITING_DELIVERY || o.status == Store.ORDER_SHIPPED;
            case 3: return o.status == Store.ORDER_COMPLETED;
            default: return true;
        }
    }

    private static List<Store.Order> visible(ShopServer s, Req r) {
        String owner = owner(r);
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : s.store().orders()) {
            if (o.owner.equals(owner) && !o.deleted) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** OrderList of a tab (orderType 0 all, 1 unpaid, 2 delivering, 3 completed), newest first, paged. */
    private static JsonObject list(ShopServer s, Req r) {
        int tab = r.integer("orderType", r.integer("type", 0));
        List<Store.Order> shown = new ArrayList<>();
        for (Store.Order o : visible(s, r)) {
            if (inTab(o, tab)) {
                shown.add(o);
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNo", r.integer("pageNum", r.integer("currentPage", 1))));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
            items.add(listItem(s, shown.get(i)));
        }
        int pages = (shown.size() + size - 1) / size;
        // OrderList (order screens) reads pageSize as the page answered and currentPage as the tab's order count,
        // and takes a page as answered only when it carries no result code.
        return Json.put(Json.ok(), "resultCode", "", "hasNextPage", page < pages, "orderItems", items, "orderList", items,
                "currentPage", shown.size(), "pageSize", page, "totalCount", shown.size(), "totalPages", pages);
    }

    /** QueryUserOrderCountsResp: the client's orders by state and its return requests. */
    private static JsonObject counts(ShopServer s, Req r) {
        int unpaid = 0;
        int delivering = 0;
        int other = 0;
        List<Store.Order> all = visible(s, r);
        for (Store.Order o : all) {
            unpaid += inTab(o, 1) ? 1 : 0;
            delivering += inTab(o, 2) ? 1 : 0;
            other += !inTab(o, 1) && !inTab(o, 2) ? 1 : 0;
        }
        int rmas = 0;
        synchronized (s.store()) {
            for (Store.Rma m : s.store().rmas) {
                Store.Order o = s.store().order(m.orderCode);
                rmas += o != null && o.owner.equals(owner(r)) ? 1 : 0;
            }
        }
        return Json.put(Json.ok(), "orderCount", all.size(), "rmaAppCount", rmas, "unpaidOrderCount", unpaid,
                "unreceiptOrderCount", delivering, "otherCount", other);
    }

    private static Store.Order mine(ShopServer s, Req r) {
        Store.Order o = s.store().order(r.any("orderCode", "orderNo"));
        // A visitor order placed without any session or device cookie is found by its code alone.
        return o != null && (o.owner.equals(owner(r)) || o.owner.equals(Req.NO_CLIENT)) && !o.deleted ? o : null;
    }

    /** PayOrderDetail: the order's products, prices, address, payment and logistics. */
    private static JsonObject detail(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.fail("ORD0004", "order not found");
        }
        JsonObject info = Json.obj("orderId", Long.parseLong(o.orderCode.replaceAll("\\D", "")), "orderCode", o.orderCode,
                "userId", o.userId, "orderType", 0, "orderTime", String.valueOf(createdMillis(o)), "orderStatus", o.status,
                "deliveryFee", o.deliveryFee.doubleValue(), "discount", o.discount.doubleValue(), "couponCode", o.couponCode,
                "couponDeduct", o.couponDeduct.doubleValue(), "isUseCoupon", o.couponCode.isEmpty() ? 0 : 1, "point", 0,
                "cashPay", o.cashPay.doubleValue(), "pointPay", 0, "custMessage", o.remark, "updateTime", String.valueOf(createdMillis(o)),
                "orderSource", "1", "paymentMethod", o.paymentMethod, "paymentAmount", o.cashPay.doubleValue(),
                "paymentTime", o.paymentTime, "paymentStatus", o.paymentStatus, "createTime", o.createTime,
                "totalOriginalPrice", o.originalPrice.doubleValue(), "preferentialPrice", o.discount.add(o.couponDeduct).doubleValue(),
                "isCod", 0, "productList", products(s, o), "bundleList", new JsonArray(), "orderGiftList", new JsonArray());
        JsonObject addr = Json.obj("orderCode", o.orderCode, "consignee", Json.str(o.address, "consignee", ""),
                "firstName", Json.str(o.address, "firstName", ""), "lastName", Json.str(o.address, "lastName", ""),
                "mobile", Json.str(o.address, "mobile", ""), "Phone", Json.str(o.address, "phone", ""),
                "zipCode", Json.str(o.address, "zipCode", ""), "email", Json.str(o.address, "email", ""),
                "deliveryMethod", (int) o.deliveryModeId, "deliveryName", o.carrierName, "isSelfPickup", 0,
                "province", Json.str(o.address, "provinceName", ""), "city", Json.str(o.address, "cityName", ""),
                "district", Json.str(o.address, "district", ""), "street", Json.str(o.address, "street", ""),
                "address", Json.str(o.address, "address", ""));
        JsonArray logs = new JsonArray();
        o.logistics.forEach(logs::add);
        JsonArray payments = new JsonArray();
        if (o.paymentStatus == Store.PAY_PAID) {
            payments.add(Json.obj("userId", o.userId, "orderCode", o.orderCode, "paymentType", "1", "paymentMethod", o.paymentMethod,
                    "paymentAmount", o.cashPay.doubleValue(), "paymentNo", "PAY" + o.orderCode, "paymentTime", o.paymentTime));
        }
        JsonObject details = Json.obj("orderDetailInfo", info, "deliveryAddress", addr, "logisticsLogs", logs,
                "operateLogs", new JsonArray(), "logistics", Json.arr(Json.obj("orderCode", o.orderCode, "logisticsName", o.carrierName,
                        "logisticsServiceHotline", "", "logisticsNumbers", o.trackingNo, "type", 1, "orderLogisticsLogs", logs)),
                "paymentInfos", payments);
        // OrderDetail (order screens) reads the same parts under these names.
        JsonObject detail = Json.obj("detailInfo", info, "deliveryAddress", addr, "logisticsLogs", logs,
                "operateLogs", operateLogs(o), "payments", payments);
        return Json.put(Json.ok(), "status", o.status, "orderNo", o.orderCode, "orderTime", String.valueOf(payTimeLeft(o)),
                "orderDetails", details, "detail", detail,
                "invoiceConfig", Json.obj("carrierCode", "", "carrierName", o.carrierName));
    }

    /** Time left to pay an unpaid order, in milliseconds (PAY_MINUTES from its creation); 0 otherwise. */
    static long payTimeLeft(Store.Order o) {
        if (o.status != Store.ORDER_PENDING) {
            return 0;
        }
        return Math.max(0, createdMillis(o) + PAY_MINUTES * 60_000L - System.currentTimeMillis());
    }

    /** The order's creation time in epoch milliseconds (the list shows it as the order's date). */
    static long createdMillis(Store.Order o) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(o.createTime).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** The order's own operations (placed, paid, cancelled, received) as the store recorded them, oldest first. */
    private static JsonArray operateLogs(Store.Order o) {
        JsonArray out = new JsonArray();
        o.operateLog.forEach(out::add);
        return out;
    }

    private static JsonObject logistics(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.fail("ORD0004", "order not found");
        }
        JsonArray logs = new JsonArray();
        o.logistics.forEach(logs::add);
        return Json.put(Json.ok(), "logisticsLogs", logs, "carrierName", o.carrierName,
                "logisticsStatus", o.status == Store.ORDER_COMPLETED ? 3 : o.status == Store.ORDER_SHIPPED ? 2 : 1,
                "trackingNo", o.trackingNo);
    }

    /** Cancels an unpaid order; its stock goes back. */
    private static JsonObject cancel(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.fail("ORD0004", "order not found");
        }
        synchronized (s.store()) {
            if (o.status != Store.ORDER_PENDING) {
                return Json.fail("ORD0005", "only an unpaid order can be cancelled");
            }
            o.status = Store.ORDER_CANCELLED;
            for (Store.OrderLine l : o.lines) {
                s.store().catalog.sku(l.skuCode).inventory += l.qty;
            }
            Store.operate(o, "Order cancelled");
        }
        return Json.ok();
    }

    /** Deletes a cancelled or completed order from the list. */
    private static JsonObject delete(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.put(Json.fail("ORD0004", "order not found"), "status", 0);
        }
        synchronized (s.store()) {
            if (o.status != Store.ORDER_CANCELLED && o.status != Store.ORDER_COMPLETED) {
                return Json.put(Json.fail("ORD0006", "only a cancelled or completed order can be deleted"), "status", 0);
            }
            o.deleted = true;
        }
        return Json.put(Json.ok(), "status", 1);
    }

    // ---- invoices and codes ----

    private static JsonObject invoices(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        JsonArray list = new JsonArray();
        if (!a.invoice.entrySet().isEmpty()) {
            list.add(a.invoice);
        }
        return Json.put(Json.ok(), "invoiceInfo", Json.obj("invoices", list, "lastInvoices", list,
                "titleType", Json.str(a.invoice, "titleType", "1"), "contactEmail", a.email, "contactPhone", ""));
    }

    private static JsonObject updateInvoice(ShopServer s, Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        synchronized (s.store()) {
            a.invoice = r.bodyObject();
        }
        return Json.ok();
    }

    /** QueryTidRandomResp: a fresh random number that the message code must be built from. */
    private static JsonObject validateCode(ShopServer s, Req r) {
        int random = 100000 + (int) (Math.random() * 900000);
        synchronized (s.store()) {
            s.store().likes.put("tid:" + r.cartKey(), random);
        }
        return Json.put(Json.ok(), "tidRandom", random);
    }

    /** ValidateMessageCodeReq: verified when messageCode is the last issued random number. */
    private static JsonObject validateMessageCode(ShopServer s, Req r) {
        String code = r.any("messageCode", "code", "verifyCode");
        Integer issued;
        synchronized (s.store()) {
            issued = s.store().likes.get("tid:" + r.cartKey());
        }
        boolean ok = issued != null && String.valueOf(issued).equals(code);
        JsonObject resp = ok ? Json.ok() : Json.fail("VC0001", "wrong code");
        return Json.put(resp, "verified", ok, "messageCode", code == null ? "" : code);
    }

    // ---- returns ----

    /** BuildRmaOrder: the products of a paid (delivered) order that can be returned, and the reasons. */
    private static JsonObject buildRma(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.fail("ORD0004", "order not found");
        }
        if (o.status != Store.ORDER_COMPLETED && o.status != Store.ORDER_SHIPPED) {
            return Json.fail("RMA0001", "only a delivered order can be returned");
        }
        JsonArray prds = new JsonArray();
        for (Store.OrderLine l : o.lines) {
            if (!returned(s, o, l.skuCode)) {
                prds.add(rmaProduct(s, l, null));
            }
        }
        String applyType = r.str("applyType", "1");
        JsonArray reasons = new JsonArray();
        String[][] list = {{"1", "Damaged on arrival"}, {"2", "Not as described"}, {"3", "No longer needed"}};
        for (String[] x : list) {
            reasons.add(Json.obj("applyType", applyType, "packageStatus", "1", "packageStatusDesc", "Unopened",
                    "repairReason", x[0], "repairReasonDesc", x[1], "repairType", "1", "status", "1", "description", x[1],
                    "createDate", System.currentTimeMillis()));
        }
        return Json.put(Json.ok(), "orderCode", o.orderCode, "applyType", applyType, "products", prds,
                "orderAddressInfo", o.address, "repairReasonList", reasons, "orderType", 0);
    }

    private static JsonObject rmaProduct(ShopServer s, Store.OrderLine l, String reason) {
        Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
        return Json.obj("productId", sku.product.prdId, "skuCode", sku.skuCode, "productName", sku.name(),
                "price", Json.money(l.unitPrice), "colorName", sku.attrs.getOrDefault("Colour", ""), "quantity", (long) l.qty,
                "imageUrl", sku.photoUrl(s.baseUrl()), "reason", reason == null ? "" : reason, "gifts", new JsonArray(),
                "serialNo", "", "subProducts", new JsonArray(), "attributes", CatalogRoutes.attrList(sku), "selected", false);
    }

    /** CreateRmaOrderResp: records a return request; a reason and at least one product of the order are required. */
    private static JsonObject createRma(ShopServer s, Req r) {
        Store.Order o = mine(s, r);
        if (o == null) {
            return Json.fail("ORD0004", "order not found");
        }
        if (o.status != Store.ORDER_COMPLETED && o.status != Store.ORDER_SHIPPED) {
            return Json.fail("RMA0001", "only a delivered order can be returned");
        }
        String reason = r.any("repairReason", "reason");
        if (reason == null) {
            return Json.fail("RMA0002", "a reason is required");
        }
        JsonObject body = r.bodyObject();
        JsonArray chosen = Json.array(body, "rmaProductList");
        Store.Rma m = new Store.Rma();
        for (JsonElement e : chosen) {
            String sku = Json.str(e.getAsJsonObject(), "skuCode", "");
            for (Store.OrderLine l : o.lines) {
                if (l.skuCode.equals(sku) && !returned(s, o, sku)) {
                    m.products.add(rmaProduct(s, l, reason));
                }
            }
        }
        if (m.products.size() == 0) {
            return Json.fail("RMA0003", "no product of the order chosen");
        }
        m.rmaNo = s.store().nextId("RMA");
        m.orderCode = o.orderCode;
        m.userId = o.userId;
        m.applyType = r.integer("applyType", 1);
        m.reason = reason;
        m.repairType = r.str("repairType", "");
        m.packageStatus = r.str("packageStatus", "");
        m.description = r.str("problemDescription", "");
        m.photos = Json.array(body, "photoList");
        JsonArray addrs = Json.array(body, "orderAddressInfo");
        m.address = addrs.size() > 0 ? addrs.get(0).getAsJsonObject() : o.address;
        m.createTime = System.currentTimeMillis();
        synchronized (s.store()) {
            s.store().rmas.add(m);
        }
        return Json.put(Json.ok(), "isLogin", true, "rmaNo", m.rmaNo);
    }

    private static Store.Rma myRma(ShopServer s, Req r) {
        String rmaNo = r.any("rmaNo", "rmaCode");
        synchronized (s.store()) {
            for (Store.Rma m : s.store().rmas) {
                Store.Order o = s.store().order(m.orderCode);
                if (m.rmaNo.equals(rmaNo) && o != null && o.owner.equals(owner(r))) {
                    return m;
                }
            }
        }
        return null;
    }

    private static JsonObject rmaBaseInfo(Store.Rma m) {
        int qty = 0;
        for (JsonElement p : m.products) {
            qty += Json.integer(p.getAsJsonObject(), "quantity", 1);
        }
        JsonObject addr = Json.obj("receiverName", Json.str(m.address, "consignee", ""), "receiverPhone", Json.str(m.address, "mobile", ""),
                "province", Json.str(m.address, "provinceName", ""), "city", Json.str(m.address, "cityName", ""),
                "detailAddress", Json.str(m.address, "address", ""), "postCode", Json.str(m.address, "zipCode", ""),
                "address", Json.str(m.address, "address", ""));
        return Json.obj("rmaNo", m.rmaNo, "orderNo", m.orderCode, "status", m.status, "applyType", m.applyType,
                "reason", m.reason, "quantity", qty, "returnType", m.applyType, "pickUpType", 1, "processStatus", 1,
                "remark", m.description, "auditStatus", 0, "returnAddress", addr, "addressType", 1, "receiveAddress", addr,
                "products", m.products, "createTime", m.createTime, "contactName", Json.str(m.address, "consignee", ""),
                "contactPhone", Json.str(m.address, "mobile", ""), "contactEmail", Json.str(m.address, "email", ""));
    }

    /** RmaDetailResp: one return request of the client. */
    private static JsonObject rmaDetail(ShopServer s, Req r) {
        Store.Rma m = myRma(s, r);
        if (m == null) {
            return Json.fail("RMA0004", "return request not found");
        }
        JsonArray times = new JsonArray();
        times.add(Json.obj("label", "created", "timestamp", m.createTime));
        return Json.put(Json.ok(), "rmaDetailInfo", Json.obj("baseInfo", rmaBaseInfo(m), "processTimes", times,
                "products", m.products, "photos", m.photos));
    }

    /** CancelRmaOrderResp: a submitted (1) or approved (3) return request is closed (5). */
    private static JsonObject cancelRma(ShopServer s, Req r) {
        Store.Rma m = myRma(s, r);
        if (m == null) {
            return Json.fail("RMA0004", "return request not found");
        }
        synchronized (s.store()) {
            if (!"1".equals(m.status) && !"3".equals(m.status)) {
                return Json.fail("RMA0005", "this return request can no longer be cancelled");
            }
            m.status = "5";
        }
        return Json.put(Json.ok(), "isLogin", true);
    }

    /** QueryOrderTagPhotoResq: picture and base information of each SKU the client has ordered. */
    private static JsonObject orderTagPhotos(ShopServer s, Req r) {
        JsonArray products = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Store.Order o : visible(s, r)) {
            for (Store.OrderLine l : o.lines) {
                Catalog.Sku sku = s.store().catalog.sku(l.skuCode);
                if (sku != null && seen.add(sku.skuCode)) {
                    products.add(Json.obj("imageUrl", sku.photoUrl(s.baseUrl()), "productId", sku.product.prdId,
                            "productName", sku.name(), "skuCode", sku.skuCode, "price", Json.money(l.unitPrice),
                            "color", sku.attrs.getOrDefault("Colour", ""), "detailUrl", s.baseUrl() + "/product/" + sku.product.prdId + ".html"));
                }
            }
        }
        return Json.put(Json.ok(), "products", products, "photoCount", products.size());
    }

    /** One page (pageNumber, pageSize) of the client's return requests, in both shapes the app reads (returnsList and rmaList). */
    private static JsonObject rmaList(ShopServer s, Req r) {
        String owner = owner(r);
        JsonArray returns = new JsonArray();
        JsonArray rmaList = new JsonArray();
        List<Store.Rma> mine = new ArrayList<>();
        synchronized (s.store()) {
            for (Store.Rma m : s.store().rmas) {
                Store.Order o = s.store().order(m.orderCode);
                if (o != null && o.owner.equals(owner)) {
                    mine.add(0, m);
                }
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNumber", 1));
        for (Store.Rma m : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            Store.Order o = s.store().order(m.orderCode);
            int qty = 0;
            for (JsonElement p : m.products) {
                qty += Json.integer(p.getAsJsonObject(), "quantity", 1);
            }
            JsonObject addr = Json.obj("receiverName", Json.str(m.address, "consignee", ""), "receiverPhone", Json.str(m.address, "mobile", ""),
                    "province", Json.str(m.address, "provinceName", ""), "city", Json.str(m.address, "cityName", ""),
                    "detailAddress", Json.str(m.address, "address", ""), "postCode", Json.str(m.address, "zipCode", ""));
            returns.add(Json.obj("rmaNo", m.rmaNo, "orderNo", m.orderCode, "status", m.status, "applyType", m.applyType,
                    "reason", m.reason, "quantity", qty, "returnType", m.applyType, "pickUpType", 1, "processStatus", 1,
                    "remark", m.description, "auditStatus", 0, "returnAddress", addr, "addressType", 1, "receiveAddress", addr,
                    "products", m.products, "createTime", m.createTime, "contactName", Json.str(m.address, "consignee", ""),
                    "contactPhone", Json.str(m.address, "mobile", ""), "contactEmail", Json.str(m.address, "email", "")));
            rmaList.add(Json.obj("orderNo", m.orderCode, "rmaNo", m.rmaNo, "reason", m.reason, "orderItem", listItem(s, o)));
        }
        return Json.put(Json.ok(), "hasMore", page * size < mine.size(), "returnsList", returns, "total", mine.size(),
                "rmaList", rmaList, "infoText", "", "pageNo", page, "pageSize", size, "totalCount", mine.size());
    }
}
