/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the home tab
 * (certification check, channels, goods tabs, notices, ads, banners, classify grid, recommend
 * pictures, topic clicks, the goods lists of choiceness and topics, work areas, new-customer goods)
 * and the CMS home pages (pages by type, module goods with point prices and sales, module coupons
 * and receiving them, headlines, ads, the member level from the user's account, page footer). Data from the seed's
 * "home" and "cms"; goods come from "products" and "pointProducts", filtered and paged as asked.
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
        registerCms(s);
        // The certification (CHECK_/GET_CERIFICATION_INFO) is answered by AccountApi.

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

        // NewCustomerGoodsBean: the new-customer goods (name, picture and prices of the product each opens), 20 a page
        s.on(Constants.NEW_CUSTOMER_GOODS, r -> {
            JsonObject nc = home(s, "newCustomer").getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement id : nc.getAsJsonArray("goods")) {
                JsonObject p = CartApi.find(s, id.getAsString());
                data.add(json("id", id.getAsString(), "storeProductId", id.getAsString(), "chineseName", p.get("name"),
                        "pictureUrl", p.get("mainPictureUrl"), "price", String.format("%.2f", p.get("price").getAsDouble()),
                        "marketPrice", String.format("%.2f", p.get("originalPrice").getAsDouble()), "storeStockNum", 100, "limitBuyNum", 1));
            }
            JsonObject page = page(data, r, "pageNumber", 20);
            return json("code", OK, "result", json("newbornName", nc.get("newbornName"), "limitBuyNum", nc.get("limitBuyNum"),
                    "productPage", page));
        });
    }

    static void registerCms(MallServer s) {
        // GetAllHomePageBean: the pages of a type ("1" home, "18" points mall)
        s.on(Constants.PAGE_CMS_PAGELIST, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : pages(s, r.param("type", "1"))) {
                data.add(json("id", p.get("id"), "name", p.get("name"), "icon", p.get("icon"), "slogan", p.get("slogan")));
            }
            return ok(data);
        });
        // HomeBean: the page asked for by id, else the first page of the type
        s.on(Constants.CMS_HOMEPAGE, r -> {
            List<JsonObject> pages = pages(s, r.param("type", "1"));
            for (JsonObject p : pages) if (p.get("id").getAsString().equals(r.param("id"))) return ok(p);
            if (pages.isEmpty()) throw fail(400, "1", "页面不存在");
            return ok(pages.get(0));
        });
        // ModuleDataBean: a goods module's products (point prices on points pages, pageType 18), paged
        s.on(Constants.MODULE_DATA, r -> {
            JsonObject cms = s.data.getAsJsonObject("cms");
            JsonArray ids = cms.getAsJsonObject("moduleGoods").getAsJsonArray(r.param("moduleId", ""));
            JsonArray all = new JsonArray();
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                JsonObject p = CartApi.find(s, id.getAsString());
                String categoryId = r.param("categoryId", "");
                if (p == null || (!categoryId.isEmpty() && !categoryId.equals(p.get("categoryId").getAsString()))) continue;
                JsonObject vo = json("mpId", p.get("mpId").getAsString(), "productId", p.get("mpId").getAsString(), "mpName", p.get("name"),
                        "picUrl", p.get("mainPictureUrl"), "price", p.get("price"), "availablePrice", p.get("availablePrice"),
                        "originalPrice", p.get("originalPrice"), "marketPrice", p.get("originalPrice"), "stockNum", p.get("stockNum"),
                        "merchantId", p.get("merchantId").getAsString(), "categoryId", p.get("categoryId").getAsString(),
                        "categoryName", p.get("categoryName"), "cmsModuleId", r.param("moduleId"));
                if ("18".equals(r.param("pageType")) && p.has("point")) for (String k : new String[]{"point", "pointAmount", "pointType"}) vo.add(k, p.get(k));
                all.add(vo);
            }
            JsonObject page = page(all, r, "pageNo", 12);
            return ok(json("listObj", page.get("data"), "total", all.size(), "totalPage", page.getAsJsonObject("page").get("totalPage")));
        });
        // ModuleDataCategoryBean: the categories of a goods module's products
        s.on(Constants.MODULE_DATA_CATEGORY, r -> {
            JsonArray data = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            JsonArray ids = s.data.getAsJsonObject("cms").getAsJsonObject("moduleGoods").getAsJsonArray(r.param("moduleId", ""));
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                JsonObject p = CartApi.find(s, id.getAsString());
                if (p != null && seen.add(p.get("categoryId").getAsString())) {
                    data.add(json("categoryId", p.get("categoryId").getAsString(), "categoryName", p.get("categoryName")));
                }
            }
            return ok(data);
        });
        // SaleNumBean: the sales of each mpId
        s.on(Constants.GET_MPSALE_NUM, r -> {
            JsonObject sales = s.data.getAsJsonObject("cms").getAsJsonObject("saleNum");
            JsonArray list = new JsonArray();
            for (String id : r.param("mpIds", "").split(",")) {
                if (sales.has(id.trim())) list.add(json("mpId", id.trim(), "saleNum", sales.get(id.trim())));
            }
            return ok(json("dataList", list));
        });
        // ModuleRefListBean: the coupons of a coupon module, 20 a page
        s.on(Constants.PAGE_MODULE_REF_LIST, r -> {
            JsonArray coupons = s.data.getAsJsonObject("cms").getAsJsonObject("coupons").getAsJsonArray(r.param("moduleId", ""));
            JsonArray list = new JsonArray();
            for (JsonObject c : objects(coupons == null ? new JsonArray() : coupons)) {
                JsonObject o = c.deepCopy();
                o.addProperty("moduleId", Long.parseLong(r.param("moduleId").replaceAll("\\D", "")));
                o.addProperty("drawedCoupons", received(s, c.get("rsCode").getAsString(), null));
                list.add(o);
            }
            return ok(json("listObj", page(list, r, "page", 20).get("data")));
        });
        // BaseRequestBean: the signed-in user receives a coupon (couponThemeId is its rsCode), up to its limit
        s.on(Constants.APP_HOME_RECEIVE_COUPON, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject coupon = null;
            for (java.util.Map.Entry<String, JsonElement> module : s.data.getAsJsonObject("cms").getAsJsonObject("coupons").entrySet()) {
                for (JsonObject c : objects(module.getValue().getAsJsonArray())) {
                    if (c.get("rsCode").getAsString().equals(r.param("couponThemeId"))) coupon = c;
                }
            }
            if (coupon == null) throw fail(400, "1", "优惠券不存在");
            String userId = user.get("userId").getAsString();
            if (received(s, coupon.get("rsCode").getAsString(), userId) >= coupon.get("totalLimit").getAsInt()) {
                throw fail(400, "1", "您已领取过该优惠券");
            }
            s.list("receivedCoupons").add(json("userId", userId, "rsCode", coupon.get("rsCode"), "couponAmount", coupon.get("couponAmount")));
            return json("code", "0", "message", "领取成功");
        });
        // HeadLinesBean: the headlines
        s.on(Constants.HEAD_LIST, r -> {
            JsonObject h = s.data.getAsJsonObject("cms").getAsJsonObject("headlines");
            JsonArray list = new JsonArray();
            for (JsonElement t : h.getAsJsonArray("titles")) list.add(json("title", t));
            return ok(json("categoryLink", h.get("categoryLink"), "listObj", page(list, r, "currentPage", 8).get("data")));
        });
        // FuncBean: the ads of each adCode asked for ("ad_banner,searchword")
        s.on(Constants.AD_LIST_NEW, r -> {
            JsonObject ads = s.data.getAsJsonObject("cms").getAsJsonObject("ads"), data = new JsonObject();
            for (String code : r.param("adCode", "").split(",")) if (ads.has(code)) data.add(code, ads.get(code));
            return ok(data);
        });
        // LevelDetailBean: the signed-in user's member level (AccountBean's points: AccountApi)
        s.on(Constants.BASEURL + "/crm-web/api/ucMembershipLevel/getLevelDetail.do", r -> ok(json("levelName", AccountApi.account(s, r).get("levelName"))));
        // TabSelectorBean (GET_RELEASE_PAGEFOOTER) is answered by CoreApi.
    }

    private static List<JsonObject> pages(MallServer s, String type) {
        List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonObject p : objects(s.data.getAsJsonObject("cms").getAsJsonArray("pages"))) {
            if (p.get("type").getAsString().equals(type)) result.add(p);
        }
        return result;
    }

    /** How many times the coupon was received (by the user, or by anyone when userId is null). */
    static int received(MallServer s, String rsCode, String userId) {
        int n = 0;
        for (JsonObject c : objects(s.list("receivedCoupons"))) {
            if (c.get("rsCode").getAsString().equals(rsCode) && (userId == null || c.get("userId").getAsString().equals(userId))) n++;
        }
        return n;
    }

    static JsonElement home(MallServer s, String key) {
        return s.data.getAsJsonObject("home").get(key);
    }

    /** The signed-in user's certification, or an uncertified state. */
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
            JsonObject p = CartApi.find(s, id.getAsString());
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
