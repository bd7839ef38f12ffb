/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the home tab
 * (certification check, channels, goods tabs, notices, ads, banners, classify grid, recommend
 * pictures, topic clicks, the goods lists of choiceness and topics, work areas, new-customer goods).
 * Data from the seed's "home"; goods come from "products", filtered and paged as asked.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.Arrays;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class HomeApi {

    /** The success code of the home tab's list answers. */
    static final int OK = 100000;

    static void register(MallServer s) {
        // CertificationInfoBean: the signed-in user's certification state (none when signed out)
        s.on(Constants.CHECK_CERIFICATION_INFO, r -> ok(certification(s, r)));
        // CertificationInfoDetailBean: the saved form; no data when there is none
        s.on(Constants.GET_CERIFICATION_INFO, r -> {
            JsonObject c = certification(s, r);
            return ok(c.has("storeTypeLevel1Id") ? c : null);
        });

        // HomeTabBean: the channels visible to the industry, paged
        s.on(Constants.HOME_TAB, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : objects(home(s, "channels").getAsJsonArray())) {
                if (contains(c.getAsJsonArray("industryIds"), r.param("industryId", "888888"))) {
                    data.add(json("channelCode", c.get("channelCode"), "channelName", c.get("channelName")));
                }
            }
            return json("code", OK, "result", json("data", page(data, r, "pageNumber", 50).get("data")));
        });
        // GoodsIndicatorBean: the goods tabs of a channel
        s.on(Constants.HOME_GOODS_TAB, r -> json("code", OK, "result", ofChannel(home(s, "goodsTabs"), r)));
        s.on(Constants.HOME_NOTIFICATION, r -> json("code", OK, "result", ofChannel(home(s, "notifications"), r)));
        s.on(Constants.HOME_AD_LIST, r -> json("code", OK, "result", ofChannel(home(s, "ads"), r)));
        s.on(Constants.HOME_BANNER, r -> json("code", OK, "result", ofChannel(home(s, "banners"), r)));
        s.on(Constants.HOME_CLASSIFY, r -> json("code", OK, "result", json("data", ofChannel(home(s, "classify"), r))));
        s.on(Constants.HOME_RECOMMEND, r -> json("code", OK, "result", ofChannel(home(s, "recommend"), r)));

        // ClickTopicBean: where a classify cell leads (type 1 topic page, 2 link, 3 web, 4 category)
        s.on(Constants.CLICK_HOME_TOPIC, r -> {
            JsonObject t = null;
            for (JsonObject c : objects(ofChannel(home(s, "classify"), r))) {
                if (c.get("themeCode").getAsString().equals(r.param("themeCode"))) t = c;
            }
            if (t == null) throw fail(400, "1", "专题不存在");
            String configId = t.has("homeDataConfigId") ? t.get("homeDataConfigId").getAsString() : t.get("themeCode").getAsString();
            JsonArray catalogs = new JsonArray();
            for (JsonObject c : objects(t.has("catalogs") ? t.getAsJsonArray("catalogs") : new JsonArray())) {
                catalogs.add(json("id", configId + "-" + c.get("catalogId").getAsString(), "homeDataConfigId", configId,
                        "catalogId", c.get("catalogId"), "catalogName", c.get("catalogName")));
            }
            JsonObject config = json("id", t.get("themeCode"), "channel", t.get("channelCode"), "type", t.get("type"),
                    "catalogId", t.has("catalogId") ? t.get("catalogId") : null, "catalogName", t.get("themeName"),
                    "themeImageUrl", t.get("themeImageUrl"), "pageId", t.get("pageId"), "pageName", t.get("themeName"));
            return json("code", OK, "result", json("homeDataConfigId", configId, "cmsCatalogList", catalogs,
                    "cmsBasicOperateConfigVOList", list(config)));
        });

        // TopicListBean: the choiceness goods of a goods tab or topic (businessId), or of a channel
        s.on(Constants.CHOICENESS_LIST, r -> goods(s, r, choiceness(s, r.param("businessId", "")), null));
        s.on(Constants.NO_TAB_CHOICENESS_LIST, r -> goods(s, r, choiceness(s, r.param("channelCode", "")), null));
        // TopicListBean: stage "0" (goods of the work areas asked for) or "1" (nationwide), by category if asked
        s.on(Constants.TOPIC_LIST, r -> {
            JsonObject stages = home(s, "topicGoods").getAsJsonObject();
            boolean local = "0".equals(r.param("isNationwide"));
            boolean served = false;
            for (String area : r.param("workAreaIds", "").split(",")) served |= contains(home(s, "workAreas").getAsJsonArray(), area);
            JsonArray ids = local && !served ? new JsonArray() : stages.getAsJsonArray(local ? "0" : "1");
            String categoryId = r.param("categoryId", "");
            return goods(s, r, ids, categoryId.isEmpty() ? null : Arrays.asList(categoryId.split(",")));
        });
        // WorkAreaByIdsBean: the work areas serving the location
        s.on(Constants.GET_WORK_AREA_BY_IDS, r -> json("code", OK, "result", home(s, "workAreas")));

        // NewCustomerGoodsBean: the new-customer goods, 20 a page
        s.on(Constants.NEW_CUSTOMER_GOODS, r -> {
            JsonObject nc = home(s, "newCustomer").getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement e : nc.getAsJsonArray("goods")) {
                JsonArray g = e.getAsJsonArray();
                data.add(json("id", g.get(0).getAsString(), "storeProductId", g.get(0).getAsString(), "chineseName", g.get(1),
                        "pictureUrl", "/img/nc-" + g.get(0).getAsString() + ".png", "price", String.format("%.2f", g.get(2).getAsDouble()),
                        "marketPrice", String.format("%.2f", g.get(2).getAsDouble() + 5), "storeStockNum", 100, "limitBuyNum", 1));
            }
            JsonObject page = page(data, r, "pageNumber", 20);
            return json("code", OK, "result", json("newbornName", nc.get("newbornName"), "limitBuyNum", nc.get("limitBuyNum"),
                    "productPage", page));
        });
    }

    static JsonElement home(MallServer s, String key) {
        return s.data.getAsJsonObject("home").get(key);
    }

    /** The signed-in user's certification, or an uncertified state. */
    private static JsonObject certification(MallServer s, Req r) {
        JsonObject user = s.user(r);
        JsonObject all = home(s, "certifications").getAsJsonObject();
        if (user != null && all.has(user.get("userId").getAsString())) return all.getAsJsonObject(user.get("userId").getAsString());
        return json("certification", false, "canUse", false, "certificationStatus", 0);
    }

    /** The entries of a list for the request's channelCode. */
    private static JsonArray ofChannel(JsonElement list, Req r) {
        JsonArray result = new JsonArray();
        for (JsonObject o : objects(list.getAsJsonArray())) {
            if (o.get("channelCode").getAsString().equals(r.param("channelCode", ""))) result.add(o);
        }
        return result;
    }

    private static JsonArray choiceness(MallServer s, String key) {
        JsonObject all = home(s, "choiceness").getAsJsonObject();
        return all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
    }

    /** A TopicListBean answer: the products of ids (in stock when isSoldOut=0, of the categories), paged. */
    private static JsonObject goods(MallServer s, Req r, JsonArray ids, List<String> categories) {
        JsonArray data = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = s.find("products", "mpId", id.getAsString());
            if (p == null || ("0".equals(r.param("isSoldOut")) && p.get("stockNum").getAsInt() <= 0)) continue;
            if (categories != null && !categories.contains(p.get("categoryId").getAsString())) continue;
            data.add(json("id", p.get("mpId").getAsString(), "storeProductId", p.get("mpId").getAsString(), "chineseName", p.get("name"),
                    "price", String.format("%.2f", p.get("price").getAsDouble()),
                    "marketPrice", String.format("%.2f", p.get("originalPrice").getAsDouble()), "pictureUrl", p.get("mainPictureUrl"),
                    "storeStockNum", p.get("stockNum"), "canSale", 1, "typeOfProduct", p.get("typeOfProduct"),
                    "categoryId", p.get("categoryId").getAsString(), "categoryName", p.get("categoryName"), "merchantId", p.get("merchantId")));
        }
        return json("code", OK, "msg", "成功", "result", page(data, r, "pageNumber", 10));
    }

    /** {data: the page's items, page: {pageNo, pageSize, totalCount, totalPage}} by pageNumber/pageSize. */
    static JsonObject page(JsonArray all, Req r, String pageParam, int defaultSize) {
        int size = Math.max(1, r.intParam("pageSize", defaultSize));
        int no = Math.max(1, r.intParam(pageParam, 1));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) data.add(all.get(i));
        return json("data", data, "page", json("pageNo", no, "pageSize", size, "totalCount", all.size(),
                "totalPage", (all.size() + size - 1) / size));
    }

    static Iterable<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
