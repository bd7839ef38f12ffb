/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the product
 * quick-buy and cart endpoints (product info, series specs, pictures, current price and stock, add
 * to cart, change a cart line, cart count). Products come from the seed's "products"; the cart
 * lines are kept in "cartItems", one cart per signed-in user (token) or else per sessionId.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class CartApi {

    /** The code the app shows for a product without enough stock. */
    static final String NO_STOCK = "001001003";

    static void register(MallServer s) {
        // ProductInfoBean: data is the product
        s.on(Constants.PRODUCT_INFO, r -> ok(product(s, r.param("mpId"))));

        // SerialProductModel: the sellable products of the series the product belongs to
        s.on(Constants.PROPERTY_PRODUCT, r -> {
            JsonObject p = product(s, r.param("mpId"));
            String parentId = p.has("parentId") ? p.get("parentId").getAsString() : p.get("mpId").getAsString();
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("parentId") && c.get("parentId").getAsString().equals(parentId)
                        && (!"1".equals(r.param("canSale")) || !c.has("canSale") || c.get("canSale").getAsInt() == 1)) {
                    data.add(json("mpid", c.get("mpId"), "chineseName", c.get("name"), "englishName", c.get("englishName"),
                            "serialAttrList", c.get("serialAttrList")));
                }
            }
            return ok(data);
        });

        // ProductMediaModel / ProductMediaBean: the pictures of each product (type 0), main one first
        s.on(Constants.GET_PRODUCT_MEDIA, r -> {
            JsonArray data = new JsonArray();
            if ("1".equals(r.param("type"))) return ok(data);
            for (JsonElement id : ids(r)) {
                JsonObject p = s.find("products", "mpId", id.getAsString());
                if (p == null) continue;
                JsonArray pictures = p.getAsJsonArray("pictureUrlList");
                for (int i = 0; i < pictures.size(); i++) {
                    data.add(json("id", p.get("mpId").getAsLong() * 10 + i, "type", 0, "merchantProductId", p.get("mpId"),
                            "isMainPicture", i == 0 ? "1" : "0", "pictureUrl", pictures.get(i), "sortValue", i + 1));
                }
            }
            return ok(data);
        });

        // StockPriceBean: price and stock of each id in mpIds ("1,2")
        s.on(Constants.PRODUCT_CURRENT_PRICE, r -> {
            JsonArray plist = new JsonArray();
            for (String id : r.param("mpIds", "").split(",")) {
                JsonObject p = s.find("products", "mpId", id.trim());
                if (p == null) continue;
                plist.add(json("mpId", p.get("mpId").getAsString(), "price", p.get("price"), "availablePrice", p.get("availablePrice"),
                        "originalPrice", p.get("originalPrice"), "marketPrice", p.get("originalPrice"), "stockNum", p.get("stockNum"),
                        "orderStartNum", p.get("orderStartNum"), "orderMultipleNum", p.get("orderMultiple"),
                        "pointPrice", s.find("pointPrices", "mpId", id.trim())));
            }
            return ok(json("plist", plist, "timestamp", System.currentTimeMillis()));
        });

        // A new line, or more of the same product (and same combo items) on its line
        s.on(Constants.ADD_SHOPPING_NEW, r -> {
            JsonObject p = product(s, r.param("productId"));
            if (p.get("typeOfProduct").getAsInt() == 1) throw fail(400, "1", "请选择商品规格");
            int num = r.intParam("num", 0);
            if (num <= 0) throw fail(400, "1", "购买数量有误");
            JsonArray skus = skus(r);
            String owner = owner(s, r);
            JsonObject line = null;
            for (JsonElement e : s.list("cartItems")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("owner").getAsString().equals(owner) && l.get("mpId").equals(p.get("mpId"))
                        && items(l.has("skus") ? l.getAsJsonArray("skus") : null).equals(items(skus))) line = l;
            }
            int total = num + (line == null ? 0 : line.get("num").getAsInt());
            checkStock(s, p, total, skus);
            if (line == null) {
                line = json("id", String.valueOf(s.list("cartItems").size() + 1), "owner", owner, "mpId", p.get("mpId"), "checked", 1);
                s.list("cartItems").add(line);
            }
            line.addProperty("num", total);
            if (skus != null) line.add("skus", scale(skus, total));
            return json("code", "100000", "message", "加入购物车成功");
        });

        // Changes a line (id, or itemId for combos): its product (another spec), quantity and combo items
        s.on(Constants.SHOPPING_EDITNUM_NEW, r -> {
            JsonObject line = s.find("cartItems", "id", r.param("id", r.param("itemId")));
            if (line == null || !line.get("owner").getAsString().equals(owner(s, r))) throw fail(400, "1", "购物车中没有这个商品");
            JsonObject p = product(s, r.param("productId", line.get("mpId").getAsString()));
            int num = r.intParam("num", line.get("num").getAsInt());
            if (num <= 0) throw fail(400, "1", "购买数量有误");
            JsonArray skus = r.param("skus") != null ? skus(r) : (line.has("skus") ? line.getAsJsonArray("skus") : null);
            checkStock(s, p, num, skus);
            line.add("mpId", p.get("mpId"));
            line.addProperty("num", num);
            if (skus != null) line.add("skus", scale(skus, num));
            return json("code", "100000", "message", "修改成功");
        });

        // ShoppingCountBean: the number of pieces in the cart
        s.on(Constants.PRODUCT_CARTCOUNT_NEW, r -> {
            String owner = owner(s, r);
            int count = 0;
            for (JsonElement e : s.list("cartItems")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("owner").getAsString().equals(owner)) count += l.get("num").getAsInt();
            }
            return json("code", "100000", "message", "成功", "data", count);
        });
    }

    static JsonObject product(MallServer s, String mpId) {
        JsonObject p = s.find("products", "mpId", mpId);
        if (p == null) throw fail(400, "1", "商品不存在");
        return p;
    }

    /** The cart's owner: the signed-in user's token, else the device's session. */
    static String owner(MallServer s, Req r) {
        return s.user(r) != null ? r.token() : "session:" + r.param("sessionId", "");
    }

    /** mpIds as a JSON array of ids (numbers or text). */
    private static JsonArray ids(Req r) {
        JsonElement ids = r.json.get("mpIds");
        return ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
    }

    /** The combo items: skus is sent as JSON text of [{mpId, num, childItems:[{mpId, num}]}]. */
    private static JsonArray skus(Req r) {
        String skus = r.param("skus");
        return skus == null || skus.isEmpty() ? null : JsonParser.parseString(skus).getAsJsonArray();
    }

    /** The combo item ids of skus, e.g. "[1004, 1002]" ("[]" for a plain product). */
    private static String items(JsonArray skus) {
        StringBuilder ids = new StringBuilder("[");
        for (JsonObject c : children(skus)) ids.append(ids.length() > 1 ? ", " : "").append(c.get("mpId").getAsString());
        return ids.append("]").toString();
    }

    private static List<JsonObject> children(JsonArray skus) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; skus != null && i < skus.size(); i++) {
            JsonArray c = skus.get(i).getAsJsonObject().getAsJsonArray("childItems");
            for (int j = 0; c != null && j < c.size(); j++) list.add(c.get(j).getAsJsonObject());
        }
        return list;
    }

    /** skus for num sets: each item's quantity is its quantity per set times num. */
    private static JsonArray scale(JsonArray skus, int num) {
        JsonArray copy = skus.deepCopy();
        for (JsonElement sku : copy) {
            int sets = Math.max(1, sku.getAsJsonObject().get("num").getAsInt());
            sku.getAsJsonObject().addProperty("num", num);
            JsonArray single = new JsonArray();
            single.add(sku);
            for (JsonObject c : children(single)) c.addProperty("num", c.get("num").getAsInt() / sets * num);
        }
        return copy;
    }

    /** Refuses a quantity above the stock of the product, or of a combo item. */
    private static void checkStock(MallServer s, JsonObject p, int num, JsonArray skus) {
        if (num > p.get("stockNum").getAsLong()) throw fail(400, NO_STOCK, p.get("name").getAsString() + " 库存不足");
        for (JsonObject c : children(skus == null ? null : scale(skus, num))) {
            JsonObject item = product(s, c.get("mpId").getAsString());
            if (c.get("num").getAsLong() > item.get("stockNum").getAsLong()) {
                throw fail(400, NO_STOCK, item.get("name").getAsString() + " 库存不足");
            }
        }
    }
}
