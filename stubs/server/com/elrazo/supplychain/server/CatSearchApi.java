/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the category
 * and search endpoints. The category tree is the seed's "categoryTree" (flat nodes with parentId;
 * a root's "type" is 1 for the shop, 18 for the points mall), goods are the seed's "products"
 * (points goods: "pointProducts"), ads by page and ad code are in "ads".
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class CatSearchApi {

    static void register(MallServer s) {
        // TotalCategoryBean: the shop's top categories with their second level
        s.on(Constants.NEW_ALL_CATEGORY, r -> {
            JsonArray result = new JsonArray();
            for (JsonObject top : children(s, 0)) {
                if (type(s, top) != 1) continue;
                JsonArray second = new JsonArray();
                for (JsonObject c : children(s, id(top))) second.add(totalNode(c));
                JsonObject node = totalNode(top);
                node.add("children", second);
                result.add(node);
            }
            return json("code", "0", "result", result);
        });

        // CategoryGoodBean: the goods under a category (any level below businessId), paged
        s.on(Constants.NEW_CATEGORY_GOODS, r -> {
            long businessId = Long.parseLong(r.param("businessId", "0"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("typeOfProduct").getAsInt() == 2 || !under(s, p.get("categoryId").getAsLong(), businessId)) continue;
                if ("1".equals(r.param("canSale")) && p.has("canSale") && p.get("canSale").getAsInt() != 1) continue;
                if ("1".equals(r.param("isSoldOut")) && p.get("stockNum").getAsInt() <= 0) continue;
                goods.add(p);
            }
            int pageNo = r.intParam("pageNumber", 1), pageSize = r.intParam("pageSize", 10);
            JsonArray data = new JsonArray();
            for (JsonObject p : page(goods, pageNo, pageSize)) data.add(good(p));
            return json("code", "0", "result", json("data", data, "page", pageOf(goods.size(), pageNo, pageSize)));
        });

        // CategoryGoodCountBean: the stock of each of mpIds
        s.on(Constants.GOOD_COUNTS, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : products(s, r.param("mpIds", ""))) {
                list.add(json("mpId", p.get("mpId").getAsString(), "saleNum", p.get("stockNum").getAsString()));
            }
            return ok(json("dataList", list, "totalCount", String.valueOf(list.size())));
        });

        // CategoryPriceBean: price and stock of each of mpIds
        s.on(Constants.GOOD_PRICE, r -> {
            JsonArray plist = new JsonArray();
            for (JsonObject p : products(s, r.param("mpIds", ""))) {
                plist.add(json("mpId", p.get("mpId").getAsString(), "price", p.get("price").getAsString(),
                        "availablePrice", p.get("availablePrice").getAsString(), "stockNum", p.get("stockNum")));
            }
            return ok(json("plist", plist));
        });

        // CategoryGoodIsSell: {mpId: sellable} (on sale and in stock)
        s.on(Constants.IS_SELL, r -> {
            JsonObject data = new JsonObject();
            for (JsonObject p : products(s, r.param("mpIds", ""))) {
                boolean canSale = !p.has("canSale") || p.get("canSale").getAsInt() == 1;
                data.addProperty(p.get("mpId").getAsString(), canSale && p.get("stockNum").getAsInt() > 0);
            }
            return ok(data);
        });

        // CategoryModel: flat CategoryOutDTO list; parentId 0 gives the roots of categoryType, else
        // the children and grandchildren of parentId (parents before their children)
        s.on(Constants.CATEGORY_LIST, r -> {
            long parentId = Long.parseLong(r.param("parentId", "0"));
            int type = r.intParam("categoryType", 1);
            JsonArray data = new JsonArray();
            for (JsonObject c : children(s, parentId)) {
                if (parentId == 0 && type(s, c) != type) continue;
                data.add(outDto(c));
                if (parentId != 0) for (JsonObject g : children(s, id(c))) data.add(outDto(g));
            }
            return ok(data);
        });

        // AdBean: the ads of each requested ad code (adCode "a,b") on the page
        s.on(Constants.GET_AD, r -> {
            JsonObject page = s.data.has("ads") ? s.data.getAsJsonObject("ads").getAsJsonObject(r.param("pageCode", "")) : null;
            JsonObject data = new JsonObject();
            for (String code : r.param("adCode", "").split(",")) {
                if (page != null && page.has(code)) data.add(code, page.get(code));
            }
            return ok(data);
        });
    }

    // ---- categories ----

    static long id(JsonObject c) {
        return c.get("id").getAsLong();
    }

    static List<JsonObject> children(MallServer s, long parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.list("categoryTree")) {
            if (e.getAsJsonObject().get("parentId").getAsLong() == parentId) result.add(e.getAsJsonObject());
        }
        return result;
    }

    /** The type of the category's root (1 shop, 18 points mall). */
    static int type(MallServer s, JsonObject c) {
        while (c.get("parentId").getAsLong() != 0) c = s.find("categoryTree", "id", c.get("parentId").getAsString());
        return c.get("type").getAsInt();
    }

    /** Whether category id is ancestorId or below it. */
    static boolean under(MallServer s, long id, long ancestorId) {
        for (JsonObject c = s.find("categoryTree", "id", String.valueOf(id)); c != null;
             c = s.find("categoryTree", "id", c.get("parentId").getAsString())) {
            if (id(c) == ancestorId) return true;
        }
        return false;
    }

    private static JsonObject totalNode(JsonObject c) {
        return json("id", c.get("id").getAsString(), "name", c.get("name"), "imgUrl", c.get("pictureUrl"));
    }

    private static JsonObject outDto(JsonObject c) {
        return json("id", c.get("id"), "parentId", c.get("parentId"), "name", c.get("name"), "pictureUrl", c.get("pictureUrl"));
    }

    /** GoodResultBean of a product. */
    private static JsonObject good(JsonObject p) {
        return json("storeProductId", p.get("mpId").getAsString(), "chineseName", p.get("name"), "pictureUrl",
                p.get("mainPictureUrl"), "price", p.get("price").getAsString(), "marketPrice", p.get("originalPrice").getAsString(),
                "calculationUnitName", p.has("unit") ? p.get("unit") : "件", "storeStockNum", p.get("stockNum"),
                "canSale", p.has("canSale") ? p.get("canSale") : 1, "showSaleNum", p.has("saleNum") ? p.get("saleNum").getAsString() : "0");
    }

    // ---- helpers ----

    static List<JsonObject> products(MallServer s, String ids) {
        List<JsonObject> result = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject p = s.find("products", "mpId", id.trim());
            if (p != null) result.add(p);
        }
        return result;
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static JsonObject pageOf(int total, int pageNo, int pageSize) {
        return json("pageNo", pageNo, "pageSize", pageSize, "totalCount", total, "totalPage", (total + pageSize - 1) / pageSize);
    }
}
