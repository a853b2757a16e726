/*
 * Stand-in for the shop server (test support, not app code): the start path's endpoints: route and
 * site info, templates, back-end config, the CSRF token script, version-update info, server time,
 * the open-screen advert and the offered app download.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StartRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/config/queryAPKRouteInfo", r -> routeInfo(s, r));
        s.route("/mcp/queryTemplate", r -> templates(s, r));
        s.route("/mcp/querySysGlobalBEConfig", r -> sysConfig(s, r));
        s.route("/csrftoken.js", StartRoutes::csrf);
        s.route("/h/csrftoken.js", StartRoutes::csrf);
        s.route("/mcp/queryVersionUpdateInfo", r -> version(s, r));
        s.route("/serverTime.json", r -> Json.put(Json.ok(), "serverTime", String.valueOf(System.currentTimeMillis())));
        s.route("/mcp/queryAdvertisement", r -> Json.put(Json.ok(), "advertisementInfos", new JsonObject()));
        s.prefix("/download/", r -> download(s, r));
    }

    /** One site entry as com.ixlavik.framework.entities.RouteSite reads it; every URL points at this server. */
    static JsonObject site(String base, JsonObject c) {
        String code = Json.str(c, "countryCode", "UK");
        String lang = Json.str(c, "lang", "en-GB");
        boolean europe = Boolean.parseBoolean(Json.str(c, "europe", "false"));
        JsonObject o = new JsonObject();
        o.addProperty("accessType", "honor");
        o.addProperty("countryCode", code);
        o.addProperty("country_name", Json.str(c, "country_name", code));
        o.addProperty("fcm_topic", "topic_" + code.toLowerCase(Locale.ROOT));
        o.addProperty("country_topic_url", base + "/wap/" + code + "/topics");
        o.addProperty("lang", lang);
        o.addProperty("branchid", Json.str(c, "siteId", "1"));
        o.addProperty("wapUrl", base);
        o.addProperty("webUrl", base);
        o.addProperty("openAPIUrl", base);
        o.addProperty("termsofuse_url", base + "/page/terms?country=" + code);
        o.addProperty("privacypolicy_url", base + "/page/privacy?country=" + code);
        o.addProperty("paymentUrl", base);
        o.addProperty("tmsUrl", base);
        o.addProperty("dap_url", base + "/");
        o.addProperty("beCode", code);
        o.addProperty("up_site_id", Json.str(c, "siteId", "1"));
        o.addProperty("coin", Json.str(c, "coin", ""));
        o.addProperty("coinCode", Json.str(c, "coinCode", ""));
        o.addProperty("country_url", base + "/wap/" + code + "/index.html?lang=" + lang);
        o.addProperty("country_logo", base + "/img/flag/" + code + ".png");
        o.addProperty("support_version", "1");
        o.addProperty("subType", "1");
        o.addProperty("cart_image", base + "/img/icon/cart.png");
        o.addProperty("reqClientType", "26");
        o.addProperty("loginChannel", "26000050");
        o.addProperty("orderSource", "1");
        o.addProperty("domain_url", base);
        o.addProperty("isEuropeCountry", europe ? "true" : "false");
        o.addProperty("isEuropeCountryDouble", europe ? "true" : "false");
        o.addProperty("webIntercept", "");
        o.addProperty("remarkUrl", base);
        o.addProperty("countryNumPrefix", Json.str(c, "phonePrefix", ""));
        o.addProperty("be_path", "");
        return o;
    }

    /**
     * SitesResponse: site (the requested country's site, none when the country is not served) and
     * allSite, each entry a JSON text of a RouteSite; systemConfig values are strings, those that
     * QueryRouteRunnable reads per access type are JSON objects keyed by access type.
     */
    private static JsonObject routeInfo(ShopServer s, Req r) {
        String base = s.baseUrl();
        String country = r.str("country", "");
        JsonArray all = new JsonArray();
        JsonArray site = new JsonArray();
        for (JsonElement e : Json.array(s.store().catalog.data, "sites")) {
            JsonObject entry = site(base, e.getAsJsonObject());
            all.add(entry.toString());
            if (Json.str(entry, "countryCode", "").equalsIgnoreCase(country)) {
                site.add(entry.toString());
            }
        }
        StringBuilder nat = new StringBuilder();
        for (JsonElement e : Json.array(s.store().catalog.data, "nativeCountries")) {
            nat.append(nat.length() == 0 ? "" : "|").append(e.getAsString());
        }
        String accessType = r.str("accessType", "honor");
        JsonObject perType = new JsonObject();
        perType.addProperty(accessType, nat.toString());
        JsonObject config = new JsonObject();
        config.addProperty("support_native", perType.toString());
        config.addProperty("support_logincode", nat.toString());
        config.addProperty("upSiteForbidden", Json.obj(accessType, "").toString());
        config.addProperty("officialStoreInterceptRegex", Json.obj(accessType, "").toString());
        config.addProperty("native_intercept_url", Json.obj(accessType, "[]").toString());
        config.addProperty("hideTopUrl", Json.obj(accessType, "").toString());
        config.addProperty("routeInterceptUrl", Json.obj(accessType, "[]").toString());
        return Json.put(Json.ok(), "site", site, "allSite", all, "systemConfig", config);
    }

    /** Template: templateMapping of the keys asked for in placeholder (a JSON array) that the data file holds. */
    private static JsonObject templates(ShopServer s, Req r) {
        JsonObject all = Json.object(s.store().catalog.data, "templates");
        JsonObject mapping = new JsonObject();
        JsonElement keys = r.jsonParam("placeholder");
        long id = 1;
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) {
                String key = k.getAsString();
                if (all.has(key)) {
                    mapping.add(key, Json.obj("id", id++, "type", "1", "code", key,
                            "content", all.get(key).getAsString(), "description", key));
                }
            }
        }
        return Json.put(Json.ok(), "templateMapping", mapping);
    }

    /**
     * SysGlobalBEConfigResp: systemConfigInfos, key to {systemConfigKey, systemConfigValue}, for the keys asked;
     * the asking country's site settings (its systemConfig in the data file) before the shop-wide ones.
     * APP_WHITE_LIST (the hosts the app's web views may load, "|"-separated) is this server's own host.
     */
    private static JsonObject sysConfig(ShopServer s, Req r) {
        JsonObject all = Json.object(s.store().catalog.data, "systemConfig").deepCopy();
        for (JsonElement e : Json.array(s.store().catalog.data, "sites")) {
            if (Json.str(e.getAsJsonObject(), "countryCode", "").equalsIgnoreCase(r.str("country", ""))) {
                Json.object(e.getAsJsonObject(), "systemConfig").entrySet().forEach(c -> all.add(c.getKey(), c.getValue()));
            }
        }
        JsonObject infos = new JsonObject();
        JsonElement keys = r.jsonParam("systemConfigKeys");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) {
                String key = k.getAsString();
                if ("APP_WHITE_LIST".equals(key)) {
                    infos.add(key, Json.obj("systemConfigKey", key, "systemConfigValue", java.net.URI.create(s.baseUrl()).getHost()));
                } else if (all.has(key)) {
                    infos.add(key, Json.obj("systemConfigKey", key, "systemConfigValue", all.get(key).getAsString()));
                }
            }
        }
        return Json.put(Json.ok(), "systemConfigInfos", infos);
    }

    /** A script holding a fresh token, in the form CommonUtils.getCsrfToken reads (csrftoken = "..."; ). */
    private static Resp csrf(Req r) {
        String token = java.util.UUID.randomUUID().toString();
        return Resp.text(200, "application/javascript; charset=utf-8",
                "var csrftoken = \"" + token + "\";\nvar token : \"" + token + "\";\n")
                .cookie("CSRF-TOKEN=" + token + "; Path=/");
    }

    /** UpdateInfo of the published version; the download URL points at this server. */
    private static JsonObject version(ShopServer s, Req r) {
        JsonObject v = s.store().appVersion;
        String code = Json.str(v, "versionCode", "1");
        JsonArray force = new JsonArray();
        for (JsonElement e : Json.array(v, "forceUpdateVersions")) {
            force.add(e);
        }
        return Json.put(Json.ok(), "downLoadUrl", s.baseUrl() + "/download/shop-" + code + ".apk",
                "versionCode", code, "versionName", Json.str(v, "versionName", "1.0"),
                "updateDescription", Json.str(v, "updateDescription", ""),
                "forceUpdateVersionList", force);
    }

    /**
     * The offered package: an archive (packages are zip files; the app checks the header) whose one
     * entry names the published version. It carries no signature.
     */
    private static Resp download(ShopServer s, Req r) throws IOException {
        String body = "shop app package, version " + Json.str(s.store().appVersion, "versionCode", "1") + "\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(ShopServer.utf8(body));
            zip.closeEntry();
        }
        Resp resp = new Resp(200, "application/vnd.android.package-archive", bytes.toByteArray());
        resp.headers.put("Content-Disposition", "attachment; filename=\"" + r.path.substring(r.path.lastIndexOf('/') + 1) + "\"");
        return resp;
    }
}
