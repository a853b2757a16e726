/*
 * Stand-in for the shop server (test support, not app code): push token records, the analytics
 * collector (dap/batchReport records every report that arrives), picture uploads, and the pictures
 * themselves (/img/...: a solid PNG per picture, in the SKU's colour for product pictures).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class MiscRoutes implements Routes {
    @Override
    public void register(ShopServer s) {
        s.route("/mcp/v1/message/recordPushToken", r -> pushToken(s, r, "record"));
        s.route("/mcp/message/unlistedPushToken", r -> pushToken(s, r, "unlisted"));
        s.route("/dap/batchReport", r -> reports(s, r));
        s.route("/rms/uploadImage", r -> upload(s, r));
        s.route("/mcp/feedback/uploadImage", r -> upload(s, r));
        s.prefix("/img/", r -> image(s, r));
        s.prefix("/uploads/", r -> image(s, r));
    }

    /** Records a push token (pushToken or token) with the account and device it came from. */
    private static JsonObject pushToken(ShopServer s, Req r, String kind) {
        String token = r.any("pushToken", "token");
        if (token == null) {
            return Json.put(Json.fail("PUSH0001", "token missing"), "isLoginError", false);
        }
        Store.Account a = r.account();
        JsonObject rec = r.bodyObject().deepCopy();
        Json.put(rec, "kind", kind, "token", token, "userId", a == null ? "" : a.userId, "time", Store.now());
        synchronized (s.store()) {
            s.store().pushTokens.add(rec);
        }
        return Json.put(Json.ok(), "isLoginError", false);
    }

    /** Records each report of the JSON array body (one ReportInfo each). */
    private static JsonObject reports(ShopServer s, Req r) {
        JsonElement body = r.json;
        int n = 0;
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    s.store().addReport(e.getAsJsonObject());
                    n++;
                }
            }
        } else if (body != null && body.isJsonObject()) {
            s.store().addReport(body.getAsJsonObject());
            n = 1;
        }
        if (n == 0) {
            return Json.fail("DAP0001", "no reports");
        }
        return Json.put(Json.ok(), "count", n);
    }

    /** Keeps an uploaded picture's record and answers the URL it is served at. */
    private static JsonObject upload(ShopServer s, Req r) {
        String name = r.str("imageName", "picture.png");
        String id = s.store().nextId("IMG");
        String url = s.baseUrl() + "/uploads/" + id + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        synchronized (s.store()) {
            s.store().uploads.add(Json.obj("id", id, "name", name, "url", url, "size", r.str("imageByte", "")));
        }
        JsonObject image = Json.obj("id", id, "large", url, "small", url, "imageUrl", url);
        // voJson: the review upload's image as JSON text; uploadFile: the feedback upload's file.
        return Json.put(Json.ok(), "imageUrl", url, "url", url, "data", image,
                "voJson", Json.obj("data", image).toString(), "uploadFile", Json.obj("fileName", name, "filePath", url));
    }

    /** A solid PNG: the SKU's colour for /img/product/&lt;prdId&gt;/&lt;skuCode&gt;..., else a colour from the path. */
    private static Resp image(ShopServer s, Req r) throws IOException {
        Color colour = null;
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (Catalog.Sku sku : s.store().catalog.skus.values()) {
            if (file.startsWith(sku.skuCode) || file.contains(sku.skuCode)) {
                colour = Color.decode(sku.colour);
            }
        }
        if (colour == null) {
            int h = r.path.hashCode();
            colour = new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Resp(200, "image/png", out.toByteArray());
    }
}
