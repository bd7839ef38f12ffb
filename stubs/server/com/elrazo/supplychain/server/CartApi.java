/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the product
 * quick-buy and cart endpoints (product info, series specs, pictures, current price and stock, add
 * to cart, change a cart line, cart count). Products come from the seed's "products" and
 * "pointProducts" (a points product carries its one point price: point, pointAmount, pointType);
 * the cart lines are kept in "cartItems", one cart per signed-in user (token) or else per sessionId.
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
        // ProductInfoBean: data is the product, with the id of its merchant's store
        s.on(Constants.PRODUCT_INFO, r -> {
            JsonObject p = product(s, r.param("mpId")).deepCopy();
            JsonObject store = s.find("stores", "merchantId", p.get("merchantId").getAsString());
            if (store != null) p.add("storeId", store.get("storeId"));
            return ok(p);
        });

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
                JsonObject p = find(s, id.getAsString());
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
                JsonObject p = find(s, id.trim());
                if (p == null) continue;
                plist.add(json("mpId", p.get("mpId").getAsString(), "price", p.get("price"), "availablePrice", p.get("availablePrice"),
                        "originalPrice", p.get("originalPrice"), "marketPrice", p.get("originalPrice"), "stockNum", p.get("stockNum"),
                        "orderStartNum", p.get("orderStartNum"), "orderMultipleNum", p.get("orderMultiple"),
                        "pointPrice", pointPrice(p)));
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
                line = json("id", String.valueOf(nextId(s)), "owner", owner, "mpId", p.get("mpId"), "checked", 1);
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

        // ShopCartBean: the owner's cart
        s.on(Constants.SHOPCART_LIST, r -> cart(s, owner(s, r)));

        // Selects or unselects lines (itemIds), a merchant's lines (merchantId) or all; answers the cart
        s.on(Constants.SHOPCART_CHECK, r -> {
            String owner = owner(s, r);
            List<String> ids = itemIds(r);
            for (JsonObject l : lines(s, owner)) {
                JsonObject p = product(s, l.get("mpId").getAsString());
                boolean hit = ids != null ? ids.contains(l.get("id").getAsString())
                        : r.param("merchantId") == null || r.param("merchantId").equals(p.get("merchantId").getAsString());
                if (hit && p.get("stockNum").getAsInt() > 0) l.addProperty("checked", r.intParam("checked", 1) == 1 ? 1 : 0);
            }
            return cart(s, owner);
        });

        // Deletes lines (itemIds); answers the cart
        s.on(Constants.SHOPCART_DELETE, r -> {
            String owner = owner(s, r);
            List<String> ids = itemIds(r);
            if (ids == null || ids.isEmpty()) throw fail(400, "1", "请选择要删除的商品");
            for (JsonObject l : lines(s, owner)) {
                if (ids.contains(l.get("id").getAsString())) s.list("cartItems").remove(l);
            }
            return cart(s, owner);
        });

        // Clears the owner's lines without stock; answers the cart
        s.on(Constants.SHOPCART_CLEAR_INVALID, r -> {
            String owner = owner(s, r);
            for (JsonObject l : lines(s, owner)) {
                if (product(s, l.get("mpId").getAsString()).get("stockNum").getAsInt() <= 0) s.list("cartItems").remove(l);
            }
            return cart(s, owner);
        });

        // Recommedbean: sellable products in stock, paged by pageNo and pageSize
        s.on(Constants.SHOPCART_RECOMMEND, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("typeOfProduct").getAsInt() != 1 && p.get("stockNum").getAsInt() > 0) all.add(p);
            }
            int size = Math.max(1, r.intParam("pageSize", 10)), from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject p = all.get(i);
                list.add(json("mpId", p.get("mpId").getAsString(), "mpName", p.get("name"), "picUrl", p.get("mainPictureUrl"),
                        "availablePrice", p.get("availablePrice"), "originalPrice", p.get("originalPrice")));
            }
            return ok(json("totalCount", all.size(), "isHaveNext", from + size < all.size() ? 1 : 0, "dataList", list));
        });
    }

    /** A new line id: one more than the highest (lines can be deleted). */
    private static int nextId(MallServer s) {
        int max = 0;
        for (JsonElement e : s.list("cartItems")) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The owner's lines, oldest first. */
    private static List<JsonObject> lines(MallServer s, String owner) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("cartItems")) {
            if (e.getAsJsonObject().get("owner").getAsString().equals(owner)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** itemIds, sent as a JSON array of ids (null when not sent). */
    private static List<String> itemIds(Req r) {
        if (r.param("itemIds") == null) return null;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.param("itemIds")).getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

    /**
     * The cart: per merchant (in the order of their first line) the lines of each promotion, then the
     * others; a line without stock is disabled. The total is the sum of the selected lines less the
     * reduction of each promotion whose selected lines reach its condition.
     */
    static JsonObject cart(MallServer s, String owner) {
        JsonArray merchants = new JsonArray();
        double total = 0, discount = 0;
        int checkedNum = 0, valid = 0;
        java.util.Map<String, List<JsonObject>> byMerchant = new java.util.LinkedHashMap<>();
        for (JsonObject l : lines(s, owner)) {
            String merchantId = product(s, l.get("mpId").getAsString()).get("merchantId").getAsString();
            byMerchant.computeIfAbsent(merchantId, k -> new ArrayList<>()).add(l);
        }
        for (java.util.Map.Entry<String, List<JsonObject>> m : byMerchant.entrySet()) {
            java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            java.util.Map<String, Double> groupAmount = new java.util.HashMap<>();
            boolean allChecked = true;
            for (JsonObject l : m.getValue()) {
                JsonObject p = product(s, l.get("mpId").getAsString());
                JsonObject promotion = promotionOf(s, p);
                String key = promotion == null ? "" : promotion.get("promotionId").getAsString();
                JsonObject line = line(s, l, p);
                groups.computeIfAbsent(key, k -> new JsonArray()).add(line);
                boolean checked = line.get("checked").getAsInt() == 1;
                if (line.get("disabled").getAsInt() == 0) {
                    valid++;
                    allChecked &= checked;
                }
                if (checked) {
                    double amount = line.get("price").getAsDouble() * line.get("num").getAsInt();
                    total += amount;
                    checkedNum++;
                    groupAmount.merge(key, amount, Double::sum);
                }
            }
            JsonArray productGroups = new JsonArray();
            for (java.util.Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = json("productList", g.getValue());
                if (!g.getKey().isEmpty()) {
                    JsonObject promotion = s.find("cartPromotions", "promotionId", g.getKey());
                    double condition = promotion.get("conditionAmount").getAsDouble(), reduce = promotion.get("reduce").getAsDouble();
                    double cut = reduction(promotion, groupAmount.getOrDefault(g.getKey(), 0.0));
                    boolean reached = cut > 0;
                    discount += cut;
                    group.add("promotion", json("promotionId", promotion.get("promotionId"), "merchantId", m.getKey(),
                            "promIconText", promotion.get("promIconText"), "promotionType", promotion.get("promotionType"),
                            "isReachCondition", reached ? 1 : 0, "disabled", 0,
                            "promotionMsg", reached ? "已满" + money(condition) + "元，已减" + money(reduce) + "元"
                                    : "满" + money(condition) + "元减" + money(reduce) + "元"));
                }
                productGroups.add(group);
            }
            merchants.add(json("merchantId", m.getKey(), "merchantName", merchantName(s, m.getKey()),
                    "checked", allChecked ? 1 : 0, "productGroups", productGroups));
        }
        JsonObject summary = json("totalPrice", Math.round((total - discount) * 100) / 100.0, "discount", discount,
                "vipSavedAmount", 0, "vipDiscount", 0, "checkedNum", checkedNum);
        return ok(json("summary", summary, "isSelectAll", valid > 0 && checkedNum == valid ? 1 : 0, "merchantList", merchants));
    }

    private static String money(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static String merchantName(MallServer s, String merchantId) {
        JsonObject merchant = s.find("merchants", "merchantId", merchantId);
        return merchant == null ? "" : merchant.get("merchantName").getAsString();
    }

    /** A promotion's reduction for the amount of its selected lines: its reduce once the amount reaches its condition. */
    private static double reduction(JsonObject promotion, double amount) {
        return amount >= promotion.get("conditionAmount").getAsDouble() ? promotion.get("reduce").getAsDouble() : 0;
    }

    /** The reduction of the promotions on lines ({mpId, num}) priced as in the cart, as the cart computes it for its selected lines. */
    static double promotionDiscount(MallServer s, JsonArray lines) {
        java.util.Map<JsonObject, Double> amounts = new java.util.LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject p = product(s, e.getAsJsonObject().get("mpId").getAsString());
            JsonObject promotion = promotionOf(s, p);
            if (promotion != null) amounts.merge(promotion, p.get("availablePrice").getAsDouble() * e.getAsJsonObject().get("num").getAsInt(), Double::sum);
        }
        double discount = 0;
        for (java.util.Map.Entry<JsonObject, Double> a : amounts.entrySet()) discount += reduction(a.getKey(), a.getValue());
        return discount;
    }

    /** StockPriceBean's pointPrice of a points product (null for others): its points, cash part and type (1 points, 2 points and cash). */
    static JsonObject pointPrice(JsonObject p) {
        return !p.has("point") ? null : json("point", p.get("point"), "amount", p.get("pointAmount").getAsString(), "type", p.get("pointType"),
                "marketPrice", p.get("originalPrice"), "exchangeNum", p.has("exchangeNum") ? p.get("exchangeNum").getAsInt() : 0);
    }

    private static JsonObject promotionOf(MallServer s, JsonObject p) {
        for (JsonElement e : s.list("cartPromotions")) {
            if (e.getAsJsonObject().getAsJsonArray("mpIds").contains(p.get("mpId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A line as ShopCartBean.ProductList. */
    private static JsonObject line(MallServer s, JsonObject l, JsonObject p) {
        boolean noStock = p.get("stockNum").getAsInt() <= 0;
        JsonArray tags = new JsonArray();
        if (p.has("serialAttrList")) {
            for (JsonElement a : p.getAsJsonArray("serialAttrList")) {
                tags.add(json("name", a.getAsJsonObject().get("attrName"), "value", a.getAsJsonObject().get("valueName")));
            }
        }
        JsonArray children = new JsonArray();
        for (JsonObject c : children(l.has("skus") ? l.getAsJsonArray("skus") : null)) {
            children.add(json("mpId", c.get("mpId").getAsString(), "name", product(s, c.get("mpId").getAsString()).get("name"), "num", c.get("num")));
        }
        return json("itemId", l.get("id").getAsString(), "mpId", p.get("mpId").getAsString(), "name", p.get("name"),
                "picUrl", p.get("mainPictureUrl"), "price", p.get("availablePrice"), "num", l.get("num"),
                "checked", noStock ? 0 : l.get("checked").getAsInt(), "stockNum", p.get("stockNum"), "disabled", noStock ? 1 : 0,
                "disabledReason", noStock ? "库存不足" : "", "combineType", p.has("combineType") ? p.get("combineType").getAsInt() : 0,
                "calculationUnit", p.get("calculationUnit"), "propertyTags", tags, "childProducts", children);
    }

    /** The product of the id, an ordinary one or a points product ("pointProducts"), or null. */
    static JsonObject find(MallServer s, String mpId) {
        JsonObject p = s.find("products", "mpId", mpId);
        return p != null ? p : s.find("pointProducts", "mpId", mpId);
    }

    static JsonObject product(MallServer s, String mpId) {
        JsonObject p = find(s, mpId);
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
