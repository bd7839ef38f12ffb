/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the category
 * and search endpoints. The category tree is the seed's "categoryTree" (flat nodes with parentId;
 * a root's "type" is 1 for the shop, 18 for the points mall), goods are the seed's "products"
 * (points goods: "pointProducts"), ads by page and ad code are in "ads"; hot words, brands,
 * promotions and the users' points-goods footprints are in "search", a CMS module's goods in
 * "cms"."moduleGoods".
 * Speech recognition (AUDIO_RESULT) is an outside service: a plain stand-in answers the uploaded
 * clip's content read as UTF-8 text as the recognised words (a test's clip names its words).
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
        registerSearch(s);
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

    static void registerSearch(MallServer s) {
        // SearchHotWordBean: hot words of the shop (hotwordType 1) or the points mall (18)
        s.on(Constants.SEARCH_HOT_WORD, r -> {
            JsonObject hot = search(s).getAsJsonObject("hotWords");
            String type = r.param("hotwordType", "1");
            return ok(json("searchHotWordList", hot.has(type) ? hot.get(type) : new JsonArray()));
        });

        // ResultBean: one page of the goods matching keyword and the filters, sorted; the brands found
        s.on(Constants.SEARCH_LIST, r -> {
            boolean points = "1".equals(r.param("is_point_mp"));
            String keyword = r.param("keyword", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list(points ? "pointProducts" : "products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("typeOfProduct").getAsInt() == 2) continue;
                if (!keyword.isEmpty() && !p.get("name").getAsString().toLowerCase().contains(keyword)
                        && !(p.has("categoryName") && p.get("categoryName").getAsString().contains(keyword))) continue;
                if (!anyUnder(s, r.param("navCategoryIds"), p.get("categoryId").getAsLong())) continue;
                if (!inGroup(s, "brands", r.param("brandIds"), p) || !inGroup(s, "promotions", r.param("promotionId"), p)
                        || !inModule(s, r.param("cmsModuleId"), p)) continue;
                if (r.param("merchantId", null) != null && !r.param("merchantId").equals(p.get("merchantId").getAsString())) continue;
                if (!inRange(r.param("priceRange"), p.get("price").getAsDouble())
                        || !inRange(r.param("pointRange"), p.has("point") ? p.get("point").getAsDouble() : 0)) continue;
                found.add(p);
            }
            String sort = r.param("sortType", "0");
            if (sort.equals("1")) found.sort((a, b) -> Integer.compare(num(b, "saleNum"), num(a, "saleNum")));
            if (sort.equals("2") || sort.equals("3")) {
                String price = points ? "point" : "price";
                found.sort((a, b) -> Double.compare(a.get(price).getAsDouble(), b.get(price).getAsDouble())
                        * (sort.equals("2") ? 1 : -1));
            }
            JsonArray brands = new JsonArray();
            for (JsonElement e : search(s).getAsJsonArray("brands")) {
                JsonObject brand = e.getAsJsonObject();
                for (JsonObject p : found) {
                    if (brand.getAsJsonArray("mpIds").contains(p.get("mpId"))) {
                        brands.add(json("id", brand.get("id").getAsString(), "name", brand.get("name")));
                        break;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(found, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) list.add(productBean(p));
            return ok(json("totalCount", found.size(), "productList", list, "brandResult", brands));
        });

        // HistoryBean: the signed-in user's footprints in the points mall (none when signed out)
        s.on(Constants.INTEGRAL_FOOT_STEP, r -> {
            JsonObject user = s.user(r);
            List<JsonObject> steps = new ArrayList<>();
            for (JsonElement e : search(s).getAsJsonArray("footSteps")) {
                JsonObject step = e.getAsJsonObject();
                JsonObject p = s.find("pointProducts", "mpId", step.get("mpId").getAsString());
                if (user != null && p != null && step.get("userId").equals(user.get("userId"))) steps.add(p);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(steps, r.intParam("pageNo", 1), r.intParam("pageSize", 20))) {
                list.add(json("mpId", p.get("mpId").getAsString(), "name", p.get("name"), "picUrl", p.get("mainPictureUrl"),
                        "price", p.get("price"), "point", p.get("point"), "pointAmount", p.get("pointAmount"), "type", p.get("pointType")));
            }
            return ok(json("totalCount", steps.size(), "footSteps", list));
        });

        // AudioRecordBean: the stand-in recogniser (see the top)
        s.on(Constants.AUDIO_RESULT, r -> {
            String words = filePart(r.body).trim();
            if (words.isEmpty() || !words.codePoints().allMatch(c -> !Character.isISOControl(c))) {
                return json("code", "0", "data", json("errNo", 3301, "errMsg", "没有识别出文字", "result", new JsonArray()));
            }
            JsonArray result = new JsonArray();
            result.add(words);
            return json("code", "0", "data", json("errNo", 0, "errMsg", "success", "result", result, "sn", String.valueOf(System.nanoTime())));
        });
    }

    // ---- search ----

    private static JsonObject search(MallServer s) {
        return s.data.getAsJsonObject("search");
    }

    /** ResultBean.ProductBean of a product. */
    private static JsonObject productBean(JsonObject p) {
        return json("mpId", p.get("mpId").getAsString(), "name", p.get("name"), "picUrl", p.get("mainPictureUrl"), "price", p.get("price"),
                "marketPrice", p.get("originalPrice"), "stockNum", p.get("stockNum"), "volume4sale", String.valueOf(num(p, "saleNum")),
                "pointType", num(p, "pointType"), "point", num(p, "point"), "pointAmount", p.has("pointAmount") ? p.get("pointAmount") : 0);
    }

    private static int num(JsonObject p, String field) {
        return p.has(field) ? p.get(field).getAsInt() : 0;
    }

    /** No ids, or the category is under one of the ids ("1,2"). */
    private static boolean anyUnder(MallServer s, String ids, long categoryId) {
        if (ids == null || ids.isEmpty()) return true;
        for (String id : ids.split(",")) if (under(s, categoryId, Long.parseLong(id.trim()))) return true;
        return false;
    }

    /** No ids, or the product is in one of the groups (brands, promotions) with these ids. */
    private static boolean inGroup(MallServer s, String group, String ids, JsonObject p) {
        if (ids == null || ids.isEmpty()) return true;
        for (String id : ids.split(",")) {
            for (JsonElement e : search(s).getAsJsonArray(group)) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("id").getAsString().equals(id.trim()) && g.getAsJsonArray("mpIds").contains(p.get("mpId"))) return true;
            }
        }
        return false;
    }

    /** No module id, or the product is one of the CMS module's goods. */
    private static boolean inModule(MallServer s, String moduleId, JsonObject p) {
        if (moduleId == null || moduleId.isEmpty()) return true;
        JsonArray ids = s.data.getAsJsonObject("cms").getAsJsonObject("moduleGoods").getAsJsonArray(moduleId);
        return ids != null && ids.contains(p.get("mpId"));
    }

    /** No range, or min <= value <= max ("min,max", either may be empty). */
    private static boolean inRange(String range, double value) {
        if (range == null || range.isEmpty()) return true;
        String[] mm = (range + " ").split(",", 2);
        return (mm[0].trim().isEmpty() || value >= Double.parseDouble(mm[0].trim()))
                && (mm.length < 2 || mm[1].trim().isEmpty() || value <= Double.parseDouble(mm[1].trim()));
    }

    /** The content of the part named "file" of a multipart body. */
    private static String filePart(String body) {
        int name = body.indexOf("name=\"file\"");
        if (name < 0) return "";
        int start = body.indexOf("\r\n\r\n", name) + 4;
        int end = body.indexOf("\r\n--", start);
        return end < 0 ? "" : body.substring(start, end);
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
        return json("id", c.get("id"), "parentId", c.get("parentId"), "name", c.get("name"), "nameLan2", c.get("nameLan2"),
                "pictureUrl", c.get("pictureUrl"));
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
            JsonObject p = CartApi.find(s, id.trim());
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
