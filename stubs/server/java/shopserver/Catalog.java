/*
 * Stand-in for the shop server (test support, not app code): the catalogue and site data read from
 * the data file shopserver/catalog.json (products with their SKUs, prices, reviews; categories,
 * sites, pages, coupons, templates ...). Pictures are URLs served by the server itself (/img/...).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Catalog {
    public final JsonObject data;
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Sku> skus = new LinkedHashMap<>();

    public static final class Product {
        public String prdId;
        public String name;
        public String briefName;
        public String category;
        public String promotion;
        public String description;
        public JsonObject specs;
        public final List<Sku> skus = new ArrayList<>();
        public JsonArray reviews;
    }

    public static final class Sku {
        public Product product;
        public String skuCode;
        public Map<String, String> attrs = new LinkedHashMap<>();
        public BigDecimal price;
        public BigDecimal originPrice;
        public int inventory;
        public String colour;

        /** e.g. "Nova 9 Smartphone Black 128 GB". */
        public String name() {
            StringBuilder sb = new StringBuilder(product.name);
            for (String v : attrs.values()) {
                sb.append(' ').append(v);
            }
            return sb.toString();
        }

        public String photoPath(String base) {
            return base + "/img/product/" + product.prdId + "/";
        }

        public String photoName() {
            return skuCode + ".png";
        }

        public String photoUrl(String base) {
            return photoPath(base) + photoName();
        }
    }

    public Catalog(JsonObject data) {
        this.data = data;
        for (JsonElement pe : Json.array(data, "products")) {
            JsonObject po = pe.getAsJsonObject();
            Product p = new Product();
            p.prdId = Json.str(po, "prdId", "");
            p.name = Json.str(po, "name", "");
            p.briefName = Json.str(po, "briefName", p.name);
            p.category = Json.str(po, "category", "");
            p.promotion = Json.str(po, "promotion", "");
            p.description = Json.str(po, "description", "");
            p.specs = Json.object(po, "specs");
            p.reviews = Json.array(po, "reviews");
            for (JsonElement se : Json.array(po, "skus")) {
                JsonObject so = se.getAsJsonObject();
                Sku s = new Sku();
                s.product = p;
                s.skuCode = Json.str(so, "skuCode", "");
                for (Map.Entry<String, JsonElement> a : Json.object(so, "attrs").entrySet()) {
                    s.attrs.put(a.getKey(), a.getValue().getAsString());
                }
                s.price = Json.decimal(so, "price");
                s.originPrice = so.has("originPrice") ? Json.decimal(so, "originPrice") : s.price;
                s.inventory = Json.integer(so, "inventory", 0);
                s.colour = Json.str(so, "colour", "#888888");
                p.skus.add(s);
                skus.put(s.skuCode, s);
            }
            products.put(p.prdId, p);
        }
    }

    /** Reads shopserver/catalog.json from the class path. */
    public static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("/shopserver/catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("shopserver/catalog.json is not on the class path");
            }
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Product product(String prdId) {
        return prdId == null ? null : products.get(prdId.trim());
    }

    public Sku sku(String skuCode) {
        return skuCode == null ? null : skus.get(skuCode.trim());
    }

    public List<Product> inCategory(String category) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.category.equalsIgnoreCase(category)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Products whose name, brief name or category contain every word of the keyword. */
    public List<Product> search(String keyword) {
        List<Product> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT).trim();
        for (Product p : products.values()) {
            String hay = (p.name + " " + p.briefName + " " + p.category + " " + p.description).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : k.split("\\s+")) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    /** The site entry of a country code (UK, DE, ...), or the first site. */
    public JsonObject site(String countryCode) {
        JsonArray sites = Json.array(data, "sites");
        for (JsonElement e : sites) {
            if (Json.str(e.getAsJsonObject(), "countryCode", "").equalsIgnoreCase(countryCode)) {
                return e.getAsJsonObject();
            }
        }
        return sites.size() > 0 ? sites.get(0).getAsJsonObject() : new JsonObject();
    }

    public JsonObject coupon(String batchCode) {
        for (JsonElement e : Json.array(data, "coupons")) {
            if (Json.str(e.getAsJsonObject(), "batchCode", "").equals(batchCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject page(int pageId) {
        for (JsonElement e : Json.array(data, "pages")) {
            if (Json.integer(e.getAsJsonObject(), "pageId", -1) == pageId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The card of any page with this data-source code, or null. */
    public JsonObject card(String code) {
        for (JsonElement pe : Json.array(data, "pages")) {
            for (JsonElement ce : Json.array(pe.getAsJsonObject(), "cards")) {
                if (Json.str(ce.getAsJsonObject(), "code", "").equals(code)) {
                    return ce.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
