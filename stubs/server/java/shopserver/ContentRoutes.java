/*
 * Stand-in for the shop server (test support, not app code): the home, category and explore pages
 * (mcp/content/*, read by app.core.UIKitDataManager): the bottom-bar template, page layouts with
 * their cards, and each card's data (products, adverts, icons, articles, coupons, subscriptions),
 * all built from the data file's pages and catalogue; plus the content detail of an article.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ContentRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/content/getTemplateInfo", r -> template(s));
        s.route("/mcp/content/getPageInfoList", r -> pages(s, r));
        s.route("/mcp/content/getProdInfo", r -> data(s, r, ContentRoutes::products));
        s.route("/mcp/content/getAdsInfo", r -> data(s, r, ContentRoutes::ads));
        s.route("/mcp/content/getIconInfoList", r -> data(s, r, ContentRoutes::icons));
        s.route("/mcp/content/getArticleInfo", r -> data(s, r, ContentRoutes::articles));
        s.route("/mcp/content/getCouponInfoList", r -> data(s, r, ContentRoutes::coupons));
        s.route("/mcp/content/getSubscriberInfoList", r -> data(s, r, ContentRoutes::subscriptions));
        s.route("/mcp/discovery/queryContentDetail", r -> contentDetail(s, r));
        s.route("/mcp/discovery/increaseReadQuantity", r -> readCount(s, r));
    }

    private interface Items {
        JsonArray build(ShopServer s, Req r, String code, JsonObject card);
    }

    /** TemplateInfo: the bottom bar's tabs, each with its page id and icons served here. */
    private static JsonObject template(ShopServer s) {
        JsonArray tabs = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "tabs")) {
            JsonObject t = e.getAsJsonObject();
            String type = Json.str(t, "tabType", "");
            int page = Json.integer(t, "page", 0);
            tabs.add(Json.obj("tabType", type, "tabName", Json.str(t, "tabName", type), "showRedDot", 0,
                    "iconDefault", s.baseUrl() + "/img/tab/" + type + "-off.png",
                    "iconSelected", s.baseUrl() + "/img/tab/" + type + "-on.png",
                    "relatedPage", page > 0 ? String.valueOf(page) : ""));
            if (page > 0) {
                other.add(page);
            }
        }
        return Json.put(Json.ok(), "templateId", 1, "templateName", "app", "description", "app template",
                "bgColor", "#FFFFFF", "categoryListOrderRule", "1", "fitSites", new JsonArray(),
                "otherPageIds", other, "relatedPage", "1", "tabInfos", tabs);
    }

    /** PageInfoData: pageInfos of the asked page ids; each card's configInfo is the JSON text UIKitDataManager parses. */
    private static JsonObject pages(ShopServer s, Req r) {
        Catalog c = s.store().catalog;
        JsonArray infos = new JsonArray();
        List<String> ids = new ArrayList<>();
        JsonElement parsed = r.jsonParam("pageIdList");
        if (parsed != null && parsed.isJsonArray()) {
            for (JsonElement x : parsed.getAsJsonArray()) {
                ids.add(x.getAsString());
            }
        } else {
            for (String v : r.all("pageIdList")) {
                for (String part : v.split(",")) {
                    ids.add(part);
                }
            }
        }
        if (ids.isEmpty() && r.str("pageId") != null) {
            ids.add(r.str("pageId"));
        }
        for (String idText : ids) {
            int id;
            try {
                id = Integer.parseInt(idText.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject page = c.page(id);
            if (page == null) {
                continue;
            }
            JsonArray cards = new JsonArray();
            JsonArray categories = new JsonArray();
            int index = 0;
            for (JsonElement ce : Json.array(page, "cards")) {
                JsonObject card = ce.getAsJsonObject();
                index++;
                String type = Json.str(card, "type", "prod");
                String code = Json.str(card, "code", "");
                String title = Json.str(card, "title", "");
                JsonObject config = Json.obj("layoutId", index, "layoutType", Json.str(card, "layout", "OneColumnLayout"),
                        "titleShow", !title.isEmpty(), "cardTitle", title, "more", 2, "moreActionUrl", "",
                        "pageSize", 0, "iconSize", 0, "moreUrlType", 0, "rowsPerScreen", 0,
                        "bgColor", "#FFFFFF", "imgProportion", "16:9", "promotionShow", true, "originPriceShow", true,
                        "buyIconShow", true, "contentShow", true, "publishTimeShow", true, "sourceShow", false,
                        "shareIconShow", false, "viewAmountShow", true, "prodTagShow", false, "promotionTagShow", true,
                        "dataSourceList", Json.arr(Json.obj("dataSourceType", type, "dataSourceCode", code)));
                String category = Json.str(card, "category", "");
                cards.add(Json.obj("cardId", code, "cardLocation", index, "groupId", Json.str(card, "group", "1"),
                        "configInfo", config.toString(), "cardType", type, "categoryId", category,
                        "dataType", 0, "currentDataSize", 0, "totalDataSize", 0));
                if (!category.isEmpty()) {
                    for (JsonElement cat : Json.array(c.data, "categories")) {
                        if (Json.str(cat.getAsJsonObject(), "id", "").equals(category)) {
                            categories.add(Json.obj("categoryId", category,
                                    "categoryName", Json.str(cat.getAsJsonObject(), "name", category),
                                    "subCategoryList", new JsonArray()));
                        }
                    }
                }
            }
            infos.add(Json.obj("pageId", id, "pageType", Json.integer(page, "pageType", 1),
                    "header", Json.str(page, "name", ""),
                    "headStyles", Json.obj("headStyle", "1", "headTitle", Json.str(page, "name", ""), "headText", "",
                            "messageShow", true, "cartShow", true, "searchShow", true, "homePageShow", false,
                            "myOwnShow", false, "settingShow", id == 5, "iconSeq", new JsonArray(), "dataSourceList", new JsonArray()),
                    "footer", "", "cards", cards, "loadMore", false, "categoryList", categories,
                    "releaseTime", Store.now(), "releaseVersion", 1, "tabInfos", new JsonArray()));
        }
        return Json.put(Json.ok(), "pageInfos", infos);
    }

    /** {dataMap: {code: {dataInfos, totalRows}}} for every code of dataSourceList, paged by pageNumber/pageSize. */
    private static JsonObject data(ShopServer s, Req r, Items items) {
        JsonObject map = new JsonObject();
        JsonElement codes = r.jsonParam("dataSourceList");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement ce : codes.getAsJsonArray()) {
                String code = ce.getAsString();
                JsonObject card = s.store().catalog.card(code);
                JsonArray all = items.build(s, r, code, card == null ? new JsonObject() : card);
                int size = r.integer("pageSize", 0);
                int page = Math.max(1, r.integer("pageNumber", 1));
                JsonArray shown = all;
                if (size > 0) {
                    shown = new JsonArray();
                    for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                        shown.add(all.get(i));
                    }
                }
                map.add(code, Json.obj("dataId", code, "dataInfos", shown, "totalRows", all.size(), "items", shown));
            }
        }
        return Json.put(Json.ok(), "dataMap", map);
    }

    /** ProductData of a card's products (its list, or its category's) in the order of sortBy (price, time, remark) and sortType. */
    private static JsonArray products(ShopServer s, Req r, String code, JsonObject card) {
        Catalog c = s.store().catalog;
        List<Catalog.Product> list = new ArrayList<>();
        if (card.has("products")) {
            for (JsonElement p : Json.array(card, "products")) {
                Catalog.Product prd = c.product(p.getAsString());
                if (prd != null) {
                    list.add(prd);
                }
            }
        } else if (card.has("category")) {
            list.addAll(c.inCategory(Json.str(card, "category", "")));
        } else if (code.startsWith("cat_")) {
            list.addAll(c.inCategory(code.substring(4)));
        }
        CatalogRoutes.sort(s, list, List.of("price", "time", "remark").indexOf(r.str("sortBy", "")) + 1,
                !"asc".equalsIgnoreCase(r.str("sortType", "")));
        JsonArray out = new JsonArray();
        for (Catalog.Product p : list) {
            out.add(CatalogRoutes.productData(s, p));
        }
        return out;
    }

    /** The cards' pictures (imgUrl, coverIcon) are paths: the app puts the site's image root before them. */
    private static JsonArray ads(ShopServer s, Req r, String code, JsonObject card) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : Json.array(Json.object(s.store().catalog.data, "ads"), code)) {
            JsonObject a = e.getAsJsonObject();
            out.add(Json.obj("imgUrl", "img/ad/" + code + "-" + (i++) + ".png", "xRatio", "16", "yRatio", "9",
                    "cornerRadius", 8, "actonUrl", action(s, a),
                    "title", Json.str(a, "title", "")));
        }
        return out;
    }

    /**
     * A card's action: a path of a page this server serves ("/category/phones") is that page's URL;
     * an app route ("/order/orderlist") or a link as it stands.
     */
    private static String action(ShopServer s, JsonObject a) {
        String action = Json.str(a, "action", "");
        return action.startsWith("/") && s.find(action + ".html") != null ? s.baseUrl() + action + ".html" : action;
    }

    private static JsonArray icons(ShopServer s, Req r, String code, JsonObject card) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : Json.array(Json.object(s.store().catalog.data, "icons"), code)) {
            JsonObject a = e.getAsJsonObject();
            String img = "img/icon/" + code + "-" + (i++) + ".png";
            String title = Json.str(a, "title", "");
            String action = action(s, a);
            out.add(Json.obj("imgUrl", img, "iconUrl", img, "title", title, "name", title, "text", title,
                    "subTitle", "", "actionUrl", action, "actonUrl", action, "isIconShow", 1, "isSubtitleShow", 0,
                    "isShowLine", 1, "isShowDot", 0));
        }
        return out;
    }

    private static JsonArray articles(ShopServer s, Req r, String code, JsonObject card) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "articles")) {
            out.add(article(s, e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject article(ShopServer s, JsonObject a) {
        String id = Json.str(a, "id", "");
        return Json.obj("id", id, "iconSize", "0", "title", Json.str(a, "title", ""),
                "coverIcon", "img/article/" + id + ".png", "content", Json.str(a, "summary", ""),
                "viewAmount", String.valueOf(s.store().likes.getOrDefault("article:" + id, 0)), "comment", "-1",
                "voteupAmount", "-1", "share", "-1", "actionLinks", s.baseUrl() + "/content/" + id + ".html",
                "publishTime", "2026-11-01", "recommenderName", "Shop", "subTitle", Json.str(a, "summary", ""),
                "moreIcon", "", "pageId", "3");
    }

    /** Coupon cells: couponType 1 amount (couponVal), 2 rate (couponRat, the share paid); userLevel 0 = every level. */
    private static JsonArray coupons(ShopServer s, Req r, String code, JsonObject card) {
        JsonArray out = new JsonArray();
        Store.Account acc = r.account();
        for (JsonElement e : Json.array(s.store().catalog.data, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean received = acc != null && AccountRoutes.hasCoupon(acc, Json.str(c, "batchCode", ""));
            boolean rate = "1".equals(Json.str(c, "ruleType", "2"));
            out.add(Json.obj("activityCode", Json.str(c, "activityCode", ""), "batchCode", Json.str(c, "batchCode", ""),
                    "activityBeginDate", AccountRoutes.millis(Json.str(c, "beginDate", "")),
                    "activityEndDate", AccountRoutes.millis(Json.str(c, "endDate", "")),
                    "couponTag", "", "description", Json.str(c, "name", ""), "userLevel", "0",
                    "couponType", rate ? 2 : 1, "receiveStates", received ? 0 : 1,
                    "couponVal", rate ? 0 : Double.parseDouble(Json.str(c, "amount", "0")),
                    "couponRat", rate ? Double.parseDouble(Json.str(c, "discount", "0")) / 10 : 0));
        }
        return out;
    }

    private static JsonArray subscriptions(ShopServer s, Req r, String code, JsonObject card) {
        return Json.arr(Json.obj("subscribeId", 1, "activityNo", "NEWSLETTER",
                "privacyStatement", "We use your e-mail address only to send the newsletter.",
                "marketingMessage", "Subscribe to hear about offers first."));
    }

    /** QueryContentDetailResp of an article (parameter id or contentId). */
    private static JsonObject contentDetail(ShopServer s, Req r) {
        String id = r.any("id", "contentId", "cid");
        for (JsonElement e : Json.array(s.store().catalog.data, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "id", "").equals(id)) {
                int views = s.store().likes.getOrDefault("article:" + id, 0);
                return Json.put(Json.ok(), "cid", id, "contentDetail", Json.obj("id", Long.parseLong(id),
                        "title", Json.str(a, "title", ""), "contentType", 1, "summary", Json.str(a, "summary", ""),
                        "source", "Shop", "skucode", Json.str(a, "skucode", ""),
                        "thumbnail", s.baseUrl() + "/img/article/" + id + ".png", "baseViewAmount", 0, "viewAmount", views,
                        "baseVoteup", 0, "voteup", 0, "share_thumbnail", s.baseUrl() + "/img/article/" + id + ".png",
                        "beTop", 0, "status", 1, "recommenderName", "Shop", "createTime", System.currentTimeMillis(),
                        "content", Json.str(a, "content", ""), "userIsVoteup", "0", "isTimeOut", "0", "prd", ""));
            }
        }
        return Json.fail("404", "no such content");
    }

    private static JsonObject readCount(ShopServer s, Req r) {
        String id = r.any("id", "contentId", "cid");
        synchronized (s.store()) {
            s.store().likes.merge("article:" + id, 1, Integer::sum);
        }
        return Json.ok();
    }
}
