/*
 * Stand-in for the shop server (test support, not app code): search (hot words, association words,
 * results), the product page (detail, SKU prices, inventory, specifications, overview, coupons of a
 * SKU, care products), product reviews (list, like) and questions, all answered from the catalogue
 * and the store.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CatalogRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/queryHotWord", r -> hotWords(s));
        s.route("/mcp/v1/queryAssociationWordInfo", r -> associations(s, r));
        s.route("/mcp/v1/search/queryPrd", r -> search(s, r));
        s.route("/mcp/v1/search/querySearchId", r -> Json.put(Json.ok(), "tid", s.store().nextId("SID")));
        s.route("/mcp/v1/search/querySearchHistory", r -> searchHistory(s, r));
        s.route("/mcp/v1/search/clearSearchHistory", r -> clearSearchHistory(s, r));
        s.route("/mcp/queryPrdDisplayDetailInfo", r -> detail(s, r));
        s.route("/mcp/querySkuDetailDispInfo", r -> skuPrices(s, r));
        s.route("/mcp/querySkuInventory", r -> inventory(s, r));
        s.route("/mcp/querySkuSpecific", r -> specifics(s, r));
        s.route("/mcp/querySkuPicDetail", r -> overview(s, r));
        s.route("/mcp/querySbomByCodes", r -> sbomByCodes(s, r));
        s.route("/mcp/queryTagPhoto", r -> sbomByCodes(s, r));
        s.route("/mcp/queryPrdExtends", r -> extendsOf(s, r));
        s.route("/mcp/product/querySbomDepositActivity", r -> Json.put(Json.ok(), "sbomCode", r.str("sbomCode", "")));
        s.route("/mcp/product/queryTcsProduct", r -> tcsProducts(s, r));
        s.route("/mcp/notice/queryNoticeDetail", r -> notice(s, r));
        s.route("/ams/coupon/queryCouponBySbom", r -> couponsOfSku(s, r));
        s.route("/mcp/message/queryInvRecoveryNotice", r -> Json.put(Json.ok(), "isSet", false, "isNotLogin", r.account() == null));
        s.route("/rms/comment/getCommentList.json", r -> comments(s, r));
        s.route("/rms/comment/like.json", r -> like(s, r));
        s.route("/mcp/v1/consultation/addConsultationInfo", r -> consultation(s, r));
        s.route("/mcp/v1/consultation/queryConsultationInfo", r -> consultations(s, r));
        s.route("/mcp/cps/queryCpsUserInfo", r -> cpsUser(r));
    }

    // ---- shared shapes ----

    static List<JsonObject> attrList(Catalog.Sku sku) {
        List<JsonObject> out = new ArrayList<>();
        long i = 1;
        for (Map.Entry<String, String> a : sku.attrs.entrySet()) {
            out.add(Json.obj("id", i, "attrId", i, "attrCode", a.getKey().toLowerCase(Locale.ROOT), "attrName", a.getKey(),
                    "attrValue", a.getValue(), "attrValueCode", a.getValue(), "orderNum", (int) i));
            i++;
        }
        return out;
    }

    /** ProductData of a home card: the product's first SKU that is in stock, else its first. */
    static JsonObject productData(ShopServer s, Catalog.Product p) {
        Catalog.Sku sku = p.skus.get(0);
        for (Catalog.Sku k : p.skus) {
            if (k.inventory > 0) {
                sku = k;
                break;
            }
        }
        int[] counts = reviewCounts(s, p);
        return Json.obj("prdId", p.prdId, "skuCode", sku.skuCode, "prdImgUrl", sku.photoUrl(s.baseUrl()),
                "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName(), "prdName", p.name,
                "prdPromotion", p.promotion, "currentPrice", Json.money(sku.price), "originPrice", Json.money(sku.originPrice),
                "reviewCount", counts[0], "goodReviewRate", counts[0] == 0 ? "0" : String.valueOf(counts[1] * 100 / counts[0]),
                "showCartIcon", sku.inventory > 0, "showSoldOutTag", sku.inventory <= 0, "buttonMode", 1, "priceMode", 1,
                "sbomName", sku.name(), "showPromotion", !p.promotion.isEmpty());
    }

    /** [all reviews, good ones (4 or 5)] of a product, written ones included. */
    static int[] reviewCounts(ShopServer s, Catalog.Product p) {
        int all = 0;
        int good = 0;
        for (JsonObject c : allComments(s, p)) {
            all++;
            if (Json.integer(c, "score", 0) >= 4) {
                good++;
            }
        }
        return new int[]{all, good};
    }

    /** CommentsEntity of a product: the data file's reviews and the ones written here. */
    static List<JsonObject> allComments(ShopServer s, Catalog.Product p) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonElement e : p.reviews) {
            JsonObject rv = e.getAsJsonObject();
            String id = p.prdId + "-" + (i++);
            Catalog.Sku sku = s.store().catalog.sku(Json.str(rv, "skuCode", ""));
            JsonArray urls = new JsonArray();
            for (JsonElement name : Json.array(rv, "images")) {
                urls.add(s.baseUrl() + "/img/review/" + name.getAsString());
            }
            out.add(comment(s, id, p.prdId, Json.str(rv, "user", ""), Json.integer(rv, "score", 5), Json.str(rv, "content", ""),
                    Json.str(rv, "date", ""), sku, AccountRoutes.pictures(urls)));
        }
        synchronized (s.store()) {
            for (Store.Review rv : s.store().reviews) {
                if (rv.productId.equals(p.prdId) && rv.auditStatus == 1) {
                    out.add(comment(s, rv.commentId, p.prdId, rv.userName, rv.score, rv.content, rv.creationTime,
                            s.store().catalog.sku(rv.skuCode), rv.images));
                }
            }
        }
        return out;
    }

    private static JsonObject comment(ShopServer s, String id, String prdId, String user, long score, String content,
                                      String time, Catalog.Sku sku, JsonArray images) {
        return Json.obj("commentId", id, "title", "", "content", content, "images", images, "creationTime", String.valueOf(AccountRoutes.millis(time)),
                "productId", Long.parseLong(prdId), "isExpend", false, "commentLevel", score >= 4 ? "1" : score == 3 ? "2" : "3",
                "tags", new JsonArray(), "score", score, "userName", user, "gradeCode", "", "headImage", "",
                "replies", new JsonArray(), "isTop", 0, "likes", s.store().likes.getOrDefault(id, 0),
                "skuCode", sku == null ? "" : sku.skuCode, "skuName", sku == null ? "" : sku.name(),
                "hasClickLike", false, "type", 0);
    }

    static List<Catalog.Sku> skusOf(ShopServer s, Req r, String param) {
        List<Catalog.Sku> out = new ArrayList<>();
        JsonElement codes = r.jsonParam(param);
        List<String> list = new ArrayList<>();
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement e : codes.getAsJsonArray()) {
                list.add(e.getAsString());
            }
        } else if (r.str(param) != null) {
            for (String x : r.str(param).split(",")) {
                list.add(x);
            }
        }
        for (String code : list) {
            Catalog.Sku sku = s.store().catalog.sku(code);
            if (sku != null) {
                out.add(sku);
            }
        }
        return out;
    }

    // ---- search ----

    private static JsonObject hotWords(ShopServer s) {
        JsonArray words = new JsonArray();
        long id = 1;
        for (JsonElement e : Json.array(s.store().catalog.data, "hotWords")) {
            String w = e.getAsString();
            words.add(Json.obj("id", id, "word", w, "searchCount", String.valueOf(s.store().catalog.search(w).size()),
                    "priority", (int) id, "saleChannel", 1));
            id++;
        }
        return Json.put(Json.ok(), "hotWordList", words);
    }

    /** LinkDataEntity: product names and categories that start with or contain the typed keyword. */
    private static JsonObject associations(ShopServer s, Req r) {
        String k = r.str("keyword", "").toLowerCase(Locale.ROOT).trim();
        int limit = r.integer("limit", 10);
        Set<String> words = new LinkedHashSet<>();
        if (!k.isEmpty()) {
            for (Catalog.Product p : s.store().catalog.products.values()) {
                for (String cand : new String[]{p.name, p.briefName, p.category}) {
                    if (cand.toLowerCase(Locale.ROOT).contains(k) && words.size() < limit) {
                        words.add(cand);
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String w : words) {
            list.add(Json.obj("keyword", w));
        }
        return Json.put(Json.ok(), "wordList", list);
    }

    /** Sorts products by field (1 price, 2 newest, 3 reviews; any other keeps their order), descending when desc. */
    static void sort(ShopServer s, List<Catalog.Product> products, int field, boolean desc) {
        Comparator<Catalog.Product> cmp = null;
        if (field == 1) {
            cmp = Comparator.comparing(p -> p.skus.get(0).price);
        } else if (field == 2) {
            cmp = Comparator.comparing(p -> p.prdId);
        } else if (field == 3) {
            cmp = Comparator.comparing(p -> reviewCounts(s, p)[0]);
        }
        if (cmp != null) {
            products.sort(desc ? cmp.reversed() : cmp);
        }
    }

    /** QueryPrdResp: the products matching keyword, sorted by searchSortField (1 price, 2 newest, 3 reviews) and searchSortType. */
    private static JsonObject search(ShopServer s, Req r) {
        String keyword = r.str("keyword", "");
        String searchId = r.str("searchId", "");
        if (!searchId.isEmpty() && !keyword.trim().isEmpty()) {
            synchronized (s.store()) {
                List<String> words = s.store().searchHistory.computeIfAbsent(searchId, k -> new ArrayList<>());
                words.remove(keyword.trim());
                words.add(0, keyword.trim());
                while (words.size() > 10) {
                    words.remove(words.size() - 1);
                }
            }
        }
        List<Catalog.Product> found = s.store().catalog.search(keyword);
        int sortField = r.integer("searchSortField", 0);
        sort(s, found, sortField, "desc".equalsIgnoreCase(r.str("searchSortType", "asc")));
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Catalog.Product p = found.get(i);
            Catalog.Sku sku = p.skus.get(0);
            int[] counts = reviewCounts(s, p);
            list.add(Json.obj("productId", Long.parseLong(p.prdId), "buttonMode", 1, "skuCode", sku.skuCode, "name", p.name,
                    "briefName", p.briefName, "skuName", sku.name(), "photoPath", sku.photoPath(s.baseUrl()),
                    "photoName", sku.photoName(), "priceMode", 1, "price", Json.money(sku.originPrice),
                    "promoPrice", Json.money(sku.price), "priceAccurate", Json.money(sku.originPrice),
                    "promoPriceAccurate", Json.money(sku.price), "promotionInfo", p.promotion, "tagPhoto", "",
                    "picUrl", sku.photoUrl(s.baseUrl()),
                    "goodRate", counts[0] == 0 ? "0" : String.valueOf(counts[1] * 100 / counts[0]),
                    "skuCount", p.skus.size(), "rateCount", String.valueOf(counts[0])));
        }
        return Json.put(Json.ok(), "resultList", list, "pageSize", size, "pageNum", page, "totalCount", found.size(),
                "resultType", found.isEmpty() ? 0 : 1, "transferKeyWord", keyword, "transferStatus", 0, "recommendWord", "",
                "sortField", sortField, "sortType", r.str("searchSortType", ""));
    }

    // ---- product page ----

    /** ProductBasicInfoEntity of productId: its SKUs with prices, stock, pictures and attributes. */
    private static JsonObject detail(ShopServer s, Req r) {
        Catalog.Product p = s.store().catalog.product(r.any("productId", "prdId"));
        if (p == null) {
            return Json.fail("PRD0001", "product not found");
        }
        String base = s.baseUrl();
        JsonArray sboms = new JsonArray();
        Map<String, List<JsonObject>> mappings = new LinkedHashMap<>();
        Map<String, Map<String, List<String>>> display = new LinkedHashMap<>();
        boolean first = true;
        for (Catalog.Sku sku : p.skus) {
            JsonArray photos = new JsonArray();
            for (int i = 0; i < 3; i++) {
                photos.add(Json.obj("photoPath", sku.photoPath(base), "photoName", i == 0 ? sku.photoName() : sku.skuCode + "-" + i + ".png"));
            }
            sboms.add(Json.obj("name", sku.name(), "promotionWord", p.promotion, "sbomPromWord", p.promotion,
                    "promoLabel", "", "price", Json.money(sku.originPrice), "promPrice", Json.money(sku.price),
                    "defaultSbom", first ? 1 : 0, "photoPath", sku.photoPath(base), "photoName", sku.photoName(),
                    "appUrl", base + "/product/" + p.prdId + ".html?skuCode=" + sku.skuCode,
                    "wapUrl", base + "/product/" + p.prdId + ".html?skuCode=" + sku.skuCode,
                    "pcUrl", base + "/product/" + p.prdId + ".html?skuCode=" + sku.skuCode,
                    "sbomCode", sku.skuCode, "inventory", sku.inventory, "microPromWord", "", "priceMode", "1",
                    "buttonText", sku.inventory > 0 ? "Add to cart" : "Sold out", "status", 1, "limitedQuantity", Math.min(sku.inventory, 5),
                    "isCod", "0", "buttonMode", "1", "saleType", "0", "groupPhotoList", photos,
                    "extendList", extendInfos(s, sku), "giftList", new JsonArray(), "sbomPackageList", new JsonArray(),
                    "combList", new JsonArray(), "gbomAttrList", attrList(sku), "bundleList", new JsonArray(),
                    "isShowReminder", 0, "seoTitle", p.name, "seoKeyword", p.briefName, "seoDescription", p.description));
            first = false;
            for (Map.Entry<String, String> a : sku.attrs.entrySet()) {
                mappings.computeIfAbsent(a.getKey(), k -> new ArrayList<>())
                        .add(Json.obj("sbomCode", sku.skuCode, "attrValue", a.getValue(), "attrName", a.getKey()));
                display.computeIfAbsent(a.getKey(), k -> new LinkedHashMap<>())
                        .computeIfAbsent(a.getValue(), k -> new ArrayList<>()).add(sku.skuCode);
            }
        }
        JsonArray attrValues = new JsonArray();
        for (Map.Entry<String, Map<String, List<String>>> d : display.entrySet()) {
            attrValues.add(Json.obj("attrName", d.getKey(), "attrList", Json.GSON.toJsonTree(d.getValue())));
        }
        return Json.put(Json.ok(), "requestPrdId", p.prdId, "requestSkuCode", r.str("skuCode", ""), "name", p.name,
                "briefName", p.briefName, "currentTime", Store.now(), "limitedQuantity", 5, "productType", 0, "isVirtual", 0,
                "seCode", "", "carrierCode", "", "carrierName", "", "sbomList", sboms,
                "gbomAttrMappings", Json.GSON.toJsonTree(mappings), "skuAttrValueList", attrValues);
    }

    /** ExtendInfo (care products) that the data file offers for a SKU. */
    static JsonArray extendInfos(ShopServer s, Catalog.Sku sku) {
        JsonArray out = new JsonArray();
        long id = 1;
        for (JsonElement e : Json.array(s.store().catalog.data, "careProducts")) {
            JsonObject c = e.getAsJsonObject();
            boolean applies = false;
            for (JsonElement f : Json.array(c, "for")) {
                applies |= f.getAsString().equals(sku.skuCode);
            }
            if (applies) {
                String code = Json.str(c, "skuCode", "");
                out.add(Json.obj("sbomCode", code, "sbomId", id, "serviceType", code.contains("EXT") ? 1 : 6,
                        "sbomName", Json.str(c, "name", ""), "price", Json.decimal(c, "price"),
                        "originPrice", Json.decimal(c, "price"), "disPrdId", id,
                        "salePortalList", Json.arr("6"), "privilegeCode", "", "unitPrice", Json.decimal(c, "price"),
                        "isChecked", false, "inventoryQty", 99));
            }
            id++;
        }
        return out;
    }

    /** SkuDetailDispInfo list (prices) of skuCodes; both response classes read detailDispInfos. */
    private static JsonObject skuPrices(ShopServer s, Req r) {
        JsonArray infos = new JsonArray();
        boolean soldOutOnly = "true".equals(r.str("soldOutFlag"));
        for (Catalog.Sku sku : skusOf(s, r, "skuCodes")) {
            if (soldOutOnly && sku.inventory > 0) {
                continue;
            }
            JsonObject price = Json.obj("orderPrice", Json.money(sku.originPrice), "unitPrice", Json.money(sku.price),
                    "disPrdId", Long.parseLong(sku.product.prdId), "salePortals", Json.arr("3", "6"), "sbomCode", sku.skuCode,
                    "priceMode", "1", "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName(),
                    "disPrdStatus", sku.inventory > 0 ? "1" : "2", "sbomPromoWord", sku.product.promotion,
                    "sbomMicroPromoWord", "", "ruleDescription", "", "promoLabel", "", "promotionWord", sku.product.promotion,
                    "sbomName", sku.name(), "sbomAbbr", sku.product.briefName);
            infos.add(Json.obj("skuPriceInfo", price, "promoRuleList", new JsonArray()));
        }
        return Json.put(Json.ok(), "isSuccess", true, "detailDispInfos", infos);
    }

    private static JsonObject inventory(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        for (Catalog.Sku sku : skusOf(s, r, "skuCodes")) {
            list.add(Json.obj("skuCode", sku.skuCode, "inventoryQty", sku.inventory));
        }
        return Json.put(Json.ok(), "inventoryReqVOs", list);
    }

    /** SkuSpecific: the data file's specifications of the SKU's product plus the SKU's own attributes. */
    private static JsonObject specifics(ShopServer s, Req r) {
        Catalog.Sku sku = s.store().catalog.sku(r.str("skuCode"));
        if (sku == null) {
            return Json.fail("PRD0002", "sku not found");
        }
        JsonArray specs = new JsonArray();
        JsonArray major = new JsonArray();
        for (Map.Entry<String, JsonElement> e : sku.product.specs.entrySet()) {
            specs.add(Json.obj("type", 1, "name", e.getKey(), "value", e.getValue().getAsString(), "content", new JsonArray(), "valueType", 1));
            major.add(Json.obj("attrCode", e.getKey().toLowerCase(Locale.ROOT), "parentAttrCode", "", "attrId", (long) major.size() + 1,
                    "attrName", e.getKey(), "attrValue", e.getValue().getAsString()));
        }
        for (JsonObject a : attrList(sku)) {
            specs.add(Json.obj("type", 1, "name", Json.str(a, "attrName", ""), "value", Json.str(a, "attrValue", ""),
                    "content", new JsonArray(), "valueType", 1));
        }
        JsonArray group = Json.arr(Json.obj("type", 0, "name", "Specifications", "value", "", "content", specs, "valueType", 0));
        return Json.put(Json.ok(), "specificationsList", Json.arr(Json.obj("skuCode", sku.skuCode, "specifications", group)),
                "majorSpecificationList", major);
    }

    /** PrdOverviewEntity: the product's description as an HTML fragment with its pictures. */
    private static JsonObject overview(ShopServer s, Req r) {
        Catalog.Sku sku = s.store().catalog.sku(r.str("skuCode"));
        if (sku == null) {
            return Json.fail("PRD0002", "sku not found");
        }
        String html = "<h3>" + Json.html(sku.product.name) + "</h3><p>" + Json.html(sku.product.description)
                + "</p><img src=\"" + sku.photoUrl(s.baseUrl()) + "\"/>";
        return Json.put(Json.ok(), "detail", html, "useTag", "1");
    }

    /** QueryTagPhotoResq: base info of the SKUs in sbomCodes. */
    private static JsonObject sbomByCodes(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        List<Catalog.Sku> skus = skusOf(s, r, "sbomCodes");
        if (skus.isEmpty()) {
            skus = skusOf(s, r, "skuCodes");
        }
        for (Catalog.Sku sku : skus) {
            JsonArray attrs = new JsonArray();
            for (JsonObject a : attrList(sku)) {
                attrs.add(Json.obj("attrCode", Json.str(a, "attrCode", ""), "attrValue", Json.str(a, "attrValue", ""),
                        "attrName", Json.str(a, "attrName", "")));
            }
            list.add(Json.obj("sbomAbbr", sku.product.briefName, "sbomName", sku.name(), "microPromWord", "",
                    "price", Json.money(sku.price), "photoPath", sku.photoPath(s.baseUrl()), "photoName", sku.photoName(),
                    "disPrdId", sku.product.prdId, "sbomCode", sku.skuCode, "categoryCode", sku.product.category,
                    "gbomAttrList", attrs));
        }
        return Json.put(Json.ok(), "sbomList", list, "type", r.integer("type", 0));
    }

    /** ExtendResEntity: extendList of the care products offered for mainSbomCodeList. */
    /** ExtendResEntity: extendList = one Extend {mainSbomCode, extendsSbomList} a main SKU that has care services. */
    private static JsonObject extendsOf(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        for (Catalog.Sku sku : skusOf(s, r, "mainSbomCodeList")) {
            JsonArray infos = extendInfos(s, sku);
            if (infos.size() > 0) {
                list.add(Json.obj("mainSbomCode", sku.skuCode, "extendsSbomList", infos));
            }
        }
        return Json.put(Json.ok(), "extendList", list, "isAllExtend", true);
    }

    /** queryTcsProductResponse: care products by kind (warranty extensions, screen protection). */
    private static JsonObject tcsProducts(ShopServer s, Req r) {
        JsonArray accident = new JsonArray();
        JsonArray extend = new JsonArray();
        long id = 1;
        for (JsonElement e : Json.array(s.store().catalog.data, "careProducts")) {
            JsonObject c = e.getAsJsonObject();
            String code = Json.str(c, "skuCode", "");
            JsonObject info = Json.obj("sbomCode", code, "serviceType", code.contains("EXT") ? 1 : 2,
                    "sbomName", Json.str(c, "name", ""), "defaultImagePath", s.baseUrl() + "/img/care/" + code + ".png",
                    "sbomPromoWord", "", "unitPrice", Json.decimal(c, "price"), "orderPrice", Json.decimal(c, "price"),
                    "salePortalList", Json.arr("6"), "disPrdId", id++, "photoName", code + ".png",
                    "photoPath", s.baseUrl() + "/img/care/", "isSelected", false);
            (code.contains("EXT") ? extend : accident).add(info);
        }
        return Json.put(Json.ok(), "accidentProducts", accident, "extendProducts", extend,
                "batteryProducts", new JsonArray(), "privilegeCodes", new JsonArray());
    }

    private static JsonObject notice(ShopServer s, Req r) {
        String id = r.str("id", "1");
        for (JsonElement e : Json.array(s.store().catalog.data, "notices")) {
            JsonObject n = e.getAsJsonObject();
            if (Json.str(n, "id", "").equals(id) || r.str("id") == null) {
                return Json.put(Json.ok(), "noticeInfo", Json.obj("content", Json.str(n, "content", ""), "id", Integer.parseInt(Json.str(n, "id", "1")),
                        "title", Json.str(n, "title", ""), "status", 1, "type", 1, "saleChannel", 1,
                        "createDate", Store.now(), "updateDate", Store.now(), "validDate", "2027-12-31"));
            }
        }
        return Json.fail("404", "no such notice");
    }

    /** QueryCouponBySbomResp: the coupons that apply to the SKU, with the account's received state. */
    private static JsonObject couponsOfSku(ShopServer s, Req r) {
        String sbom = r.str("sbom", "");
        Catalog.Sku sku = s.store().catalog.sku(sbom);
        Store.Account acc = r.account();
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!AccountRoutes.couponApplies(c, sbom)) {
                continue;
            }
            boolean rate = "1".equals(Json.str(c, "ruleType", "2"));
            boolean received = acc != null && AccountRoutes.hasCoupon(acc, Json.str(c, "batchCode", ""));
            list.add(Json.obj("currentLaguageDisCount", rate ? Json.str(c, "discount", "") : "", "type", rate ? 1 : 2,
                    "discount", rate ? Json.decimal(c, "discount") : BigDecimal.ZERO, "state", received ? 2 : 1,
                    "amount", Json.decimal(c, "amount"), "batchCode", Json.str(c, "batchCode", ""),
                    "activityCode", Json.str(c, "activityCode", ""), "batchName", Json.str(c, "name", ""),
                    "beginDate", Json.str(c, "beginDate", ""), "endDate", Json.str(c, "endDate", ""),
                    "sbomCode", sbom, "sbomName", sku == null ? "" : sku.name(), "couponTag", "", "deliveryFree", 0,
                    "couponType", rate ? 1 : 2));
        }
        return Json.put(Json.ok(), "couponCodeData", list);
    }

    // ---- reviews and questions ----

    /**
     * CommentDataEntity: a product's reviews (pid), filtered by type (0 all, 1 good, 2 normal, 3 bad, 4 with pictures)
     * and sorted by extraType (1 most liked first, 0 newest first, 2 only those with pictures), paged.
     */
    private static JsonObject comments(ShopServer s, Req r) {
        Catalog.Product p = s.store().catalog.product(r.any("pid", "productId", "prdId"));
        if (p == null) {
            return Json.fail("PRD0001", "product not found");
        }
        List<JsonObject> all = allComments(s, p);
        int[] byScore = new int[6];
        int withImages = 0;
        double sum = 0;
        for (JsonObject c : all) {
            int sc = Json.integer(c, "score", 0);
            byScore[Math.max(0, Math.min(5, sc))]++;
            sum += sc;
            withImages += Json.array(c, "images").size() > 0 ? 1 : 0;
        }
        int type = r.integer("type", 0);
        String extra = r.str("extraType", "");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : all) {
            int sc = Json.integer(c, "score", 0);
            boolean pictures = Json.array(c, "images").size() > 0;
            if ((type == 0 || (type == 1 && sc >= 4) || (type == 2 && sc == 3) || (type == 3 && sc <= 2)
                    || (type == 4 && pictures)) && (pictures || !"2".equals(extra))) {
                shown.add(c);
            }
        }
        if ("1".equals(extra)) {
            shown.sort(Comparator.comparingInt((JsonObject c) -> Json.integer(c, "likes", 0)).reversed());
        } else if ("0".equals(extra)) {
            shown.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "creationTime", "0"))).reversed());
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
            list.add(shown.get(i));
        }
        int n = all.size();
        int good = byScore[4] + byScore[5];
        int normal = byScore[3];
        int bad = byScore[1] + byScore[2] + byScore[0];
        JsonObject data = Json.obj("pid", Long.parseLong(p.prdId), "averageScore", n == 0 ? 0 : (float) (sum / n), "count", n,
                "score1Count", byScore[1], "score2Count", byScore[2], "score3Count", byScore[3], "score4Count", byScore[4],
                "score5Count", byScore[5], "goodCount", good, "goodRate", n == 0 ? "0" : String.valueOf(good * 100 / n),
                "normalCount", normal, "normalRate", n == 0 ? "0" : String.valueOf(normal * 100 / n),
                "badCount", bad, "badRate", n == 0 ? "0" : String.valueOf(bad * 100 / n), "hotTags", new JsonArray(),
                "topCount", 0, "hasImageCount", withImages, "comments", list,
                "page", Json.obj("currentPage", page, "pageNum", page, "pageSize", size, "totalCount", shown.size(),
                        "totalPage", (shown.size() + size - 1) / size, "totalPages", (shown.size() + size - 1) / size,
                        "offset", (page - 1) * size, "limit", size));
        return Json.put(Json.ok(), "data", data);
    }

    /** LikeEntity: counts one like of commentId and answers the new count. */
    private static JsonObject like(ShopServer s, Req r) {
        String id = r.any("commentId", "id");
        if (id == null) {
            return Json.fail("RMS0001", "commentId missing");
        }
        int count;
        synchronized (s.store()) {
            count = s.store().likes.merge(id, 1, Integer::sum);
        }
        return Json.put(Json.ok(), "data", Json.obj("count", count));
    }

    /** The search words of a search id, latest first. */
    private static JsonObject searchHistory(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            for (String word : s.store().searchHistory.getOrDefault(r.str("searchId", ""), new ArrayList<>())) {
                list.add(Json.obj("keyword", word));
            }
        }
        return Json.put(Json.ok(), "searchHistoryList", list);
    }

    private static JsonObject clearSearchHistory(ShopServer s, Req r) {
        List<String> removed;
        synchronized (s.store()) {
            removed = s.store().searchHistory.remove(r.str("searchId", ""));
        }
        return Json.put(Json.ok(), "deleteCount", removed == null ? 0 : removed.size());
    }

    /** The questions asked about a product, latest first, a page at a time. */
    private static JsonObject consultations(ShopServer s, Req r) {
        String productId = r.str("productId", "");
        List<JsonObject> found = new ArrayList<>();
        synchronized (s.store()) {
            for (JsonObject info : s.store().consultations) {
                if (productId.equals(Json.str(info, "productId", ""))) {
                    found.add(0, info);
                }
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int page = Math.max(1, r.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject info = found.get(i).deepCopy();
            // the app reads the time as epoch milliseconds
            try {
                info.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                        .parse(Json.str(info, "createTime", "")).getTime());
            } catch (java.text.ParseException e) {
                info.remove("createTime");
            }
            list.add(info);
        }
        return Json.put(Json.ok(), "productConsultationSum", found.size(), "fromPrdId", productId, "consultationInfos", list);
    }

    /** The signed-in user's affiliate ids for share links; users of this shop have none but their uid. */
    private static JsonObject cpsUser(Req r) {
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        return Json.put(Json.ok(), "cpsUserInfo", Json.obj("uid", a.userId, "wi", "", "mid", "", "cid", ""));
    }

    /** A question about a product, kept under the signed-in account (200916 without a session). */
    private static JsonObject consultation(ShopServer s, Req r) {
        JsonObject body = r.bodyObject();
        JsonObject info = Json.object(body, "consultationInfo");
        String content = Json.str(info, "content", Json.str(info, "consultationContent", ""));
        if (info.entrySet().isEmpty()) {
            return Json.fail("CON0001", "consultationInfo missing");
        }
        Store.Account a = r.account();
        if (a == null) {
            return Json.notLoggedIn();
        }
        info.addProperty("userId", a.userId);
        info.addProperty("createTime", Store.now());
        synchronized (s.store()) {
            s.store().consultations.add(info);
        }
        return Json.put(Json.ok(), "content", content);
    }
}
