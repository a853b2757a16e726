/*
 * Stand-in for the shop server (test support, not app code): the address book of each client
 * (list, create, update, delete, default), regions and their children, zip-code lookup and the
 * place search and place detail that the address form uses, all from the data file's regions.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class AddressRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/address/getAddressList", r -> list(s, r));
        s.route("/mcp/address/createAddress", r -> save(s, r, true));
        s.route("/mcp/address/updateAddress", r -> save(s, r, false));
        s.route("/mcp/address/deleteAddress", r -> delete(s, r));
        s.route("/mcp/address/getAddressChildren", r -> children(s, r));
        s.route("/mcp/address/getRegionRelInfoByZipCode", r -> byZip(s, r));
        s.route("/data/place/search.json", r -> placeSearch(s, r));
        s.route("/data/place/detail.json", r -> placeDetail(s, r));
    }

    private static JsonObject list(ShopServer s, Req r) {
        JsonArray list = new JsonArray();
        synchronized (s.store()) {
            for (JsonObject a : s.store().addressBook(OrderRoutes.owner(r))) {
                list.add(a.deepCopy());
            }
        }
        return Json.put(Json.ok(), "addressInfoList", list);
    }

    /** Creates or updates (by id) an address; consignee or first name, mobile and address are required. */
    private static JsonObject save(ShopServer s, Req r, boolean create) {
        JsonObject in = Json.object(r.bodyObject(), "addressInfo");
        if (in.entrySet().isEmpty()) {
            in = r.bodyObject();
        }
        String name = Json.str(in, "consignee", "").trim();
        if (name.isEmpty()) {
            name = (Json.str(in, "firstName", "") + " " + Json.str(in, "lastName", "")).trim();
        }
        if (name.isEmpty() || Json.str(in, "mobile", "").trim().isEmpty() || Json.str(in, "address", "").trim().isEmpty()) {
            return Json.fail("ADDR0001", "name, mobile and address are required");
        }
        String owner = OrderRoutes.owner(r);
        Store st = s.store();
        synchronized (st) {
            JsonObject target;
            if (create) {
                target = new JsonObject();
                target.addProperty("id", st.nextId(""));
                st.addressBook(owner).add(target);
            } else {
                target = st.address(owner, Json.str(in, "id", ""));
                if (target == null) {
                    return Json.fail("ADDR0002", "address not found");
                }
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                if (!"id".equals(e.getKey())) {
                    target.add(e.getKey(), e.getValue());
                }
            }
            target.addProperty("consignee", name);
            for (String k : new String[]{"firstName", "lastName", "phone", "email", "building", "province", "provinceName",
                    "city", "cityName", "district", "street", "zipCode", "pinCode", "defaultBilling"}) {
                if (!target.has(k) || target.get(k).isJsonNull()) {
                    target.addProperty(k, "");
                }
            }
            boolean makeDefault = "1".equals(Json.str(in, "defaultFlag", "0")) || st.addressBook(owner).size() == 1;
            if (makeDefault) {
                st.makeDefault(owner, target);
            } else if (!target.has("defaultFlag")) {
                target.addProperty("defaultFlag", "0");
            }
            return Json.put(Json.ok(), "addressInfo", target.deepCopy());
        }
    }

    private static JsonObject delete(ShopServer s, Req r) {
        String owner = OrderRoutes.owner(r);
        synchronized (s.store()) {
            if (!s.store().deleteAddress(owner, r.any("addressId", "id"))) {
                return Json.fail("ADDR0002", "address not found");
            }
            java.util.List<JsonObject> book = s.store().addressBook(owner);
            boolean hasDefault = false;
            for (JsonObject a : book) {
                hasDefault |= "1".equals(Json.str(a, "defaultFlag", "0"));
            }
            if (!hasDefault && !book.isEmpty()) {
                s.store().makeDefault(owner, book.get(0));
            }
        }
        return Json.ok();
    }

    private static JsonArray regions(ShopServer s, Req r) {
        String country = r.str("country", r.cookies.getOrDefault("_areacode", "UK")).replace(";", "");
        JsonObject all = Json.object(s.store().catalog.data, "regions");
        JsonArray list = Json.array(all, country.toUpperCase(Locale.ROOT));
        if (list.size() == 0 && all.size() > 0) {
            list = all.entrySet().iterator().next().getValue().getAsJsonArray();
        }
        return list;
    }

    private static JsonObject region(JsonObject x, String parent, int level) {
        String id = Json.str(x, "id", "");
        String name = Json.str(x, "name", "");
        return Json.obj("id", id, "regionId", id, "code", id, "regionCode", id, "name", name, "regionName", name,
                "parentId", parent, "level", level, "type", level, "hasChildren", x.has("children"));
    }

    /** RegionListEntity: the top regions, or the children of parentId (also regionId or id). */
    private static JsonObject children(ShopServer s, Req r) {
        String parent = r.any("parentId", "regionId", "id", "parentCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : regions(s, r)) {
            JsonObject top = e.getAsJsonObject();
            if (parent == null || parent.isEmpty() || "0".equals(parent)) {
                out.add(region(top, "0", 1));
            } else if (Json.str(top, "id", "").equals(parent)) {
                for (JsonElement c : Json.array(top, "children")) {
                    out.add(region(c.getAsJsonObject(), parent, 2));
                }
            }
        }
        return Json.put(Json.ok(), "regionInfos", out);
    }

    /** The city id that a zip code (matched by its start) belongs to, or null. */
    static String regionOfZip(ShopServer s, String zip) {
        if (zip == null) {
            return null;
        }
        String z = zip.replace(" ", "").toUpperCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : Json.object(s.store().catalog.data, "zipcodes").entrySet()) {
            if (!z.isEmpty() && z.startsWith(e.getKey().toUpperCase(Locale.ROOT))) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    private static JsonObject byZip(ShopServer s, Req r) {
        String city = regionOfZip(s, r.str("zipCode"));
        JsonArray list = new JsonArray();
        if (city != null) {
            for (JsonElement te : Json.object(s.store().catalog.data, "regions").entrySet().stream()
                    .flatMap(x -> java.util.stream.StreamSupport.stream(x.getValue().getAsJsonArray().spliterator(), false))
                    .toArray(JsonElement[]::new)) {
                JsonObject top = te.getAsJsonObject();
                for (JsonElement c : Json.array(top, "children")) {
                    if (Json.str(c.getAsJsonObject(), "id", "").equals(city)) {
                        list.add(Json.obj("provinceName", Json.str(top, "name", ""), "cityName", Json.str(c.getAsJsonObject(), "name", ""),
                                "provinceId", Json.str(top, "id", ""), "cityId", city, "needL4Addr", false));
                    }
                }
            }
        }
        return Json.put(Json.ok(), "regionRelInfoList", list, "immediate", list.size() == 1);
    }

    /** AddressSearchResp: cities and regions whose name contains the keywords. */
    private static JsonObject placeSearch(ShopServer s, Req r) {
        String k = r.str("keywords", "").toLowerCase(Locale.ROOT).trim();
        JsonArray out = new JsonArray();
        if (!k.isEmpty()) {
            for (JsonElement e : regions(s, r)) {
                JsonObject top = e.getAsJsonObject();
                for (JsonElement c : Json.array(top, "children")) {
                    String city = Json.str(c.getAsJsonObject(), "name", "");
                    String text = city + ", " + Json.str(top, "name", "");
                    if (text.toLowerCase(Locale.ROOT).contains(k)) {
                        out.add(Json.obj("id", Json.str(c.getAsJsonObject(), "id", ""), "formattedAddress", text));
                    }
                }
            }
        }
        String token = r.str("sessionToken", s.store().nextId("PS"));
        return Json.obj("success", true, "code", "0", "msg", "", "sessionToken", token, "data", out);
    }

    /** PlaceDetailRespone: the region and city of a place id from the search. */
    private static JsonObject placeDetail(ShopServer s, Req r) {
        String id = r.str("placeId", "");
        for (JsonElement e : regions(s, r)) {
            JsonObject top = e.getAsJsonObject();
            for (JsonElement c : Json.array(top, "children")) {
                JsonObject city = c.getAsJsonObject();
                if (Json.str(city, "id", "").equals(id)) {
                    String zip = "";
                    for (Map.Entry<String, JsonElement> z : Json.object(s.store().catalog.data, "zipcodes").entrySet()) {
                        if (z.getValue().getAsString().equals(id)) {
                            zip = z.getKey();
                        }
                    }
                    return Json.obj("success", true, "code", "0", "data", Json.obj("placeId", id,
                            "province", Json.str(top, "name", ""), "provinceId", Json.str(top, "id", ""),
                            "city", Json.str(city, "name", ""), "cityId", id, "zipCode", zip,
                            "formattedAddress", Json.str(city, "name", "") + ", " + Json.str(top, "name", "")));
                }
            }
        }
        return Json.obj("success", false, "code", "404", "data", null);
    }
}
