/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the often-buy
 * tab, from the user's favourites (CouponApi's "favorites") and orders (OrderApi's "orders", the
 * cancelled left out): the my-add list is the favourites, oldest first, paged, with the times each
 * was bought; the history is the products of the orders, newest first, paged; prices, stock, market
 * price and sales come from "products" and from all users' orders. And the scan: a scanned code is
 * looked up in "scanCodes" (barcodes) and "products". And the store's page: its address on this
 * server, and the page itself, a small HTML page with the store's name and logo.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class WebApi {

    static void register(MallServer s) {
        // MyAddInfoBean: the user's favourites, page currentPage of itemsPerPage
        s.on(Constants.FIND_USER_FAVORITE, r -> {
            JsonObject user = s.requireUser(r);
            JsonArray favorites = new JsonArray();
            for (JsonObject f : CouponApi.favorites(s, user, r)) if (CartApi.find(s, f.get("mpId").getAsString()) != null) favorites.add(f.get("mpId"));
            JsonArray listObj = new JsonArray();
            for (JsonElement id : page(favorites, r.intParam("currentPage", 1), r.intParam("itemsPerPage", 10))) {
                JsonObject p = CartApi.find(s, id.getAsString());
                int count = 0;
                for (JsonObject o : ordered(s, user)) if (o.get("mpId").getAsString().equals(id.getAsString())) count++;
                listObj.add(json("mpId", p.get("mpId"), "chineseName", p.get("name"), "picUrl", p.get("mainPictureUrl"),
                        "mainUnitName", "件", "count", count));
            }
            return ok(json("totalCount", favorites.size(), "listObj", listObj));
        });

        // PriceStockListBean (GOOD_PRICE) is answered by CatSearchApi.

        // result.{id}: market price and sales (all users' ordered quantity) of each of storeProductIds
        s.on(Constants.IDS_GETDETAIL, r -> {
            JsonObject result = new JsonObject();
            for (JsonElement id : r.json.getAsJsonArray("storeProductIds")) {
                JsonObject p = CartApi.find(s, id.getAsString());
                if (p != null) result.add(id.getAsString(), json("marketPrice", money(p.get("originalPrice").getAsDouble()),
                        "showSaleNum", String.valueOf(sold(s, id.getAsString()))));
            }
            return json("code", "0", "result", result);
        });

        s.on(Constants.SCAN_CODE, r -> scan(s, r.param("code", "").trim()));

        // BuyListHistoryBean (success code "100000"): the products of the user's orders, newest first, once each
        s.on(Constants.BUYLIST_HISTORY, r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject line : ordered(s, s.requireUser(r))) if (!ids.contains(line.get("mpId"))) ids.add(line.get("mpId"));
            JsonArray data = new JsonArray();
            for (JsonElement id : page(ids, r.intParam("pageNumber", 1), r.intParam("pageSize", 10))) {
                JsonObject p = CartApi.find(s, id.getAsString());
                data.add(json("storeProductId", p.get("mpId"), "chineseName", p.get("name"), "pictureUrl", p.get("mainPictureUrl"),
                        "price", p.get("price"), "marketPrice", money(p.get("originalPrice").getAsDouble()),
                        "calculationUnitName", "件", "storeStockNum", p.get("stockNum")));
            }
            return json("code", "100000", "message", "成功", "result", json("total", ids.size(), "data", data));
        });

        // MerIndexPage: the store's page (merchantId carries the store id) on this server, without its "http:"
        s.on(Constants.GET_MER_INDEX_PAGE, r -> {
            JsonObject store = s.find("stores", "storeId", r.param("merchantId"));
            return ok(store == null ? null : s.base().substring("http:".length()) + "/store/index.html?merchantId=" + store.get("storeId"));
        });
        s.on("/store/index.html", r -> {
            JsonObject store = s.find("stores", "storeId", r.param("merchantId"));
            if (store == null) throw MallServer.fail(404, "404", "店铺不存在");
            return "<html><body><h1>" + store.get("storeName").getAsString() + "</h1><img src=\"" + store.get("logoUrl").getAsString() + "\"></body></html>";
        });
    }

    /** ScanResultBean for a scanned code: a product's barcode or id (mpId), a link (visitLink), else the products named by it */
    private static JsonObject scan(MallServer s, String code) {
        JsonObject barcode = s.find("scanCodes", "code", code);
        JsonObject p = CartApi.find(s, barcode != null ? barcode.get("mpId").getAsString() : code);
        if (p != null) return ok(json("mpId", p.get("mpId").getAsString()));
        if (code.startsWith("http://") || code.startsWith("https://")) return ok(json("visitLink", code));
        JsonArray productList = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject c = e.getAsJsonObject();
            if (!code.isEmpty() && c.get("name").getAsString().contains(code)) productList.add(json("mpId", c.get("mpId"), "name", c.get("name")));
        }
        return ok(productList.size() > 0 ? json("productList", productList) : new JsonObject());
    }

    /** The product lines of the user's orders (of all users' when user is null), newest order first; cancelled orders left out. */
    private static List<JsonObject> ordered(MallServer s, JsonObject user) {
        List<JsonObject> lines = new ArrayList<>();
        JsonArray orders = s.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if ((user == null || user.get("userId").equals(o.get("userId"))) && MyOrdersApi.status(o) != 5) {
                for (JsonElement p : MyOrdersApi.products(o)) lines.add(p.getAsJsonObject());
            }
        }
        return lines;
    }

    private static List<JsonElement> page(JsonArray all, int page, int size) {
        List<JsonElement> result = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
        return result;
    }

    private static int sold(MallServer s, String mpId) {
        int sold = 0;
        for (JsonObject o : ordered(s, null)) if (o.get("mpId").getAsString().equals(mpId)) sold += o.get("num").getAsInt();
        return sold;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
