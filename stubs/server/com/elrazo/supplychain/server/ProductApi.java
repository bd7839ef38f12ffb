/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the product
 * detail page's endpoints (favourites per user, the product's store, its coupons and receiving
 * one, the sale area, the store's minimum order, the merchant, guarantees, questions and consults
 * with publishing and their types, the store's goods count and categories, arrival notices; the
 * product's commission for distributors, fresh-food specs, parameters, superscripts, reviews,
 * freight and description, the merchant's promotion count, the user's footprint).
 * Stores, coupon themes, questions and consult types come from the seed; favourites, received
 * coupons and arrival notices are kept in "favorites", "userCoupons" and "arrivalNotices".
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quarator.Constants;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class ProductApi {

    static void register(MallServer s) {
        registerDetail(s);

        // CheckIsFavouriteBean: isFavorite 1 when the user keeps the product
        s.on(Constants.CHECK_IS_FAVORITE, r -> {
            JsonObject f = favorite(s, r);
            return ok(json("isFavorite", f == null ? 0 : 1, "favoriteId", f == null ? null : f.get("id")));
        });

        s.on(Constants.ADD_FAVORITE, r -> {
            if (favorite(s, r) != null) throw fail(400, "11006001", "已收藏");
            CartApi.product(s, r.param("mpId"));
            s.list("favorites").add(json("id", String.valueOf(s.list("favorites").size() + 1),
                    "userId", s.requireUser(r).get("userId"), "mpId", r.param("mpId")));
            return ok(null);
        });

        s.on(Constants.CANCEL_FAVORITE, r -> {
            JsonObject f = favorite(s, r);
            if (f == null) throw fail(400, "1", "未收藏");
            s.list("favorites").remove(f);
            return ok(null);
        });

        // StoreOrgInfo: the store the product is sold in
        s.on(Constants.GET_STORE_ORG_INFO, r -> {
            JsonObject store = s.find("stores", "merchantId", r.param("merchantId"));
            if (store == null) throw fail(400, "1", "店铺不存在");
            return ok(store);
        });

        // CouponDetailBean: per merchant, its coupon themes (userOverFlg 1 for those the user has received)
        // and the user's coupons of them
        s.on(Constants.GET_COUPON_LIST, r -> {
            JsonArray data = new JsonArray();
            for (String merchantId : r.param("merchantIds", "").split(",")) {
                JsonArray themes = new JsonArray(), coupons = new JsonArray();
                for (JsonElement e : s.list("couponThemes")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    if (!t.get("merchantId").getAsString().equals(merchantId)) continue;
                    t.addProperty("userOverFlg", received(s, r, t) ? 1 : 0);
                    themes.add(t);
                    if (received(s, r, t)) coupons.add(json("themeId", t.get("couponThemeId"), "themeTitle", t.get("themeTitle"),
                            "moneyRule", t.get("useRule"), "couponValue", t.get("couponValue"), "couponDiscountType", t.get("couponDiscountType"),
                            "startTime", t.get("startTime"), "endTime", t.get("endTime")));
                }
                if (themes.size() > 0) data.add(json("availableCouponThemeCount", themes.size() - coupons.size(), "availableCouponTheme", themes,
                        "availableCouponCount", coupons.size(), "availableCoupon", coupons));
            }
            return ok(data);
        });

        // Receives one coupon of a theme for the signed-in user
        s.on(Constants.GET_COUPON, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject theme = s.find("couponThemes", "couponThemeId", r.param("couponThemeId"));
            if (theme == null) throw fail(400, "1", "优惠券不存在");
            if (received(s, r, theme)) throw fail(400, "1", "已经领取过了");
            s.list("userCoupons").add(json("userId", user.get("userId"), "couponThemeId", theme.get("couponThemeId")));
            return ok(null);
        });

        // {code, data:{<mpId>: true}}: every product sells in every area here
        s.on(Constants.CHECK_MP_SALE_AREA, r -> {
            JsonObject data = new JsonObject();
            for (String id : r.param("mpIds", r.param("mpId", "")).replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!id.isEmpty()) data.addProperty(id, true);
            }
            return ok(data);
        });

        s.on(Constants.GET_MIN_PRICE, r -> {
            JsonObject store = s.find("stores", "storeId", r.param("orgId"));
            return ok(json("pricingMinAmount", store == null ? 0 : store.get("pricingMinAmount")));
        });

        s.on(Constants.GET_MERCHANT_INFO, r -> {
            JsonObject store = s.find("stores", "merchantId", r.param("merchantId"));
            return ok(json("merchantType", store == null ? null : store.get("merchantType")));
        });

        s.on(Constants.PRODUCT_SECURITIES, r -> ok(s.list("securities")));

        // AskEveryBean: the product's questions (headerType 1) or consults (headerType 0), newest first
        s.on(Constants.GET_OWNER_CONSULT_AND_QALIST, r -> {
            JsonArray list = new JsonArray();
            JsonArray all = s.list("questions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject q = all.get(i).getAsJsonObject();
                if (q.get("merchantProductId").getAsString().equals(r.param("merchantProductId"))
                        && q.get("headerType").getAsString().equals(r.param("headerType", "1"))) list.add(q);
            }
            return ok(json("total", list.size(), "listObj", list));
        });

        s.on(Constants.INSERT_NEWQA, r -> publish(s, r, "1"));
        s.on(Constants.INSERT_NEW_CONSULT, r -> publish(s, r, "0"));

        // ConsultTypeBean: the kinds of consult a buyer can choose from
        s.on(Constants.GET_CONSULT_TYPE_LIST, r -> ok(json("listObj", s.list("consultTypes"))));

        // ValidateUserPermissions: questions and consults may be read by all, published by signed-in users
        s.on(Constants.VALIDATE_USER_PERMISSIONS, r -> {
            boolean publish = s.user(r) != null;
            return ok(json("qaConfigVO", json("publish", publish, "view", true),
                    "consultConfigVO", json("publish", publish, "view", true)));
        });

        // ShopMpCountBean: the store's products, and those added in the last 30 days
        s.on(Constants.GET_SHOP_MP_COUNT, r -> {
            JsonObject store = s.find("stores", "storeId", r.param("storeId"));
            int all = 0;
            for (JsonElement e : s.list("products")) {
                if (store != null && e.getAsJsonObject().get("merchantId").equals(store.get("merchantId"))) all++;
            }
            return ok(json("mpNum", all, "newMpNum", 0));
        });

        // ShopCateSubBean: the store's categories (those of its products)
        s.on(Constants.GET_SHOP_CATE_TREE, r -> {
            JsonArray data = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("merchantId").getAsString().equals(r.param("merchantId")) && seen.add(p.get("categoryId").getAsString())) {
                    data.add(json("id", p.get("categoryId").getAsString(), "name", p.get("categoryName")));
                }
            }
            return ok(data);
        });

        // Keeps the mobile to tell when a sold-out product is back in stock
        s.on(Constants.ADD_ARRIVAL_NOTICE, r -> {
            CartApi.product(s, r.param("mpId"));
            if (r.param("mobile", "").isEmpty()) throw fail(400, "1", "请输入手机号");
            s.list("arrivalNotices").add(json("mpId", r.param("mpId"), "mobile", r.param("mobile")));
            return ok(null);
        });
    }

    /** The detail pages' other parts: the product's commission, specs, superscripts, reviews, freight and description, the footprint. */
    private static void registerDetail(MallServer s) {
        // CommissionProductBean: whether the product pays a distributor, a percentage (comCalcType 2) of its price
        s.on(Constants.GET_COMMISSION_PRODUCT, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            return ok(json("mpId", p.get("mpId"), "flag", p.has("isDistribution") && p.get("isDistribution").getAsInt() == 1,
                    "comCalcType", 2, "primarySaleCom", p.has("commissionRate") ? p.get("commissionRate").getAsDouble() : 0));
        });

        // PreCommissionBean: what a distributor earns on the product at the price
        s.on(Constants.GET_PRE_COMMISSION, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            JsonArray data = new JsonArray();
            if (p.has("commissionRate")) {
                data.add(json("money", Math.round(Double.parseDouble(r.param("price", "0")) * p.get("commissionRate").getAsDouble()) / 100.0));
            }
            return ok(data);
        });

        // StoreActivityCountBean: the merchant's promotions of the types asked for ("2,3,4")
        s.on(Constants.GET_MERCHANT_PROMOTION_LIST_COUNT, r -> {
            java.util.List<String> types = java.util.Arrays.asList(r.param("promotionTypes", "").split(","));
            int total = 0;
            for (JsonElement e : s.list("cartPromotions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("merchantId").getAsString().equals(r.param("merchantId")) && types.contains(p.get("promotionType").getAsString())) total++;
            }
            return ok(json("total", total));
        });

        // SpecificationProductBean: the product's fresh-food specs (weights sold apart), none for most
        s.on(Constants.GET_IS_SPECIFICATION_PRODUCT, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            return ok(p.has("specifications") ? p.get("specifications") : new JsonArray());
        });

        // StandardBean: the product's parameters: category, brand and its spec values
        s.on(Constants.PRODUCT_STANDARD, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            JsonArray attrs = new JsonArray();
            attrs.add(json("attName", "分类", "attValue", p.get("categoryName")));
            String series = p.has("parentId") ? p.get("parentId").getAsString() : p.get("mpId").getAsString();
            for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (b.getAsJsonArray("mpIds").contains(new JsonPrimitive(Long.parseLong(series)))) attrs.add(json("attName", "品牌", "attValue", b.get("name")));
            }
            if (p.has("serialAttrList")) {
                for (JsonElement e : p.getAsJsonArray("serialAttrList")) {
                    attrs.add(json("attName", e.getAsJsonObject().get("attrName"), "attValue", e.getAsJsonObject().get("valueName")));
                }
            }
            JsonArray data = new JsonArray();
            data.add(json("attrs", attrs));
            return ok(data);
        });

        // ProductJBBean: the superscripts of each of mpIds
        s.on(Constants.LIST_MERCHANT_PRODUCT_SUPERSCRIPT, r -> {
            JsonArray data = new JsonArray();
            for (JsonElement id : r.json.getAsJsonArray("mpIds")) {
                JsonObject p = CartApi.find(s, id.getAsString());
                if (p != null && p.has("mpSuperscripts")) data.addAll(p.getAsJsonArray("mpSuperscripts"));
            }
            return ok(data);
        });

        // ProductComment: the product's reviews (from evaluated orders), newest first, their count and the share of 4 and 5 stars
        s.on(Constants.LATELY_COMMEND, r -> {
            JsonArray list = new JsonArray();
            int good = 0;
            JsonArray all = s.list("evaluations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject e = all.get(i).getAsJsonObject();
                if (!e.get("mpId").getAsString().equals(r.param("mpId"))) continue;
                list.add(json("content", e.get("content"), "mpShinePicList", e.get("mpShinePicList")));
                if (e.get("rate").getAsInt() >= 4) good++;
            }
            return ok(json("mpcList", json("listObj", list), "ratingUserCount", String.valueOf(list.size()),
                    "positiveRate", list.size() == 0 ? 0 : good * 100 / list.size()));
        });

        // data: the freight of an order of the product alone, as OrderApi reckons it (a points product's, "pointProducts", by points), "" when free
        s.on(Constants.DELIVERY_FEE_DESC, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            double freight = OrderApi.freight(s.find("pointProducts", "mpId", r.param("mpId")) != null, p.get("availablePrice").getAsDouble());
            return ok(freight == 0 ? "" : String.valueOf((long) freight));
        });

        // ProductDescriptionModel: the product's description, its name and pictures as HTML
        s.on(Constants.PRODUCT_INFO_DESCRIPTION, r -> {
            JsonObject p = CartApi.product(s, r.param("mpId"));
            StringBuilder html = new StringBuilder("<p>" + p.get("name").getAsString() + "</p>");
            for (JsonElement picture : p.getAsJsonArray("pictureUrlList")) html.append("<p><img src=\"").append(picture.getAsString()).append("\"></p>");
            return ok(json("type", 0, "content", html.toString(), "merchantProductId", p.get("mpId")));
        });

        // The signed-in user's footprint (read back by the points mall's footprints), the latest first
        s.on(Constants.ADD_HISTORY, r -> {
            JsonObject user = s.requireUser(r);
            JsonArray steps = s.data.getAsJsonObject("search").getAsJsonArray("footSteps");
            for (int i = steps.size() - 1; i >= 0; i--) {
                JsonObject step = steps.get(i).getAsJsonObject();
                if (step.get("userId").equals(user.get("userId")) && step.get("mpId").getAsString().equals(r.param("mpId"))) steps.remove(i);
            }
            JsonArray latest = new JsonArray();
            latest.add(json("userId", user.get("userId"), "mpId", Long.parseLong(r.param("mpId"))));
            latest.addAll(steps);
            s.data.getAsJsonObject("search").add("footSteps", latest);
            return ok(null);
        });
    }

    /** A new question (headerType 1) or consult (headerType 0, with its type) of the product; empty text is refused */
    private static JsonObject publish(MallServer s, Req r, String headerType) {
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw fail(400, "1", "内容不能为空");
        JsonObject user = s.user(r);
        JsonObject q = json("id", s.list("questions").size() + 1, "merchantProductId", r.param("merchantProductId"),
                "headerType", headerType, "content", content, "type", r.param("type"),
                "userName", user == null ? "匿名用户" : user.get("nickname"), "createTime", System.currentTimeMillis(),
                "listObj", new JsonArray());
        s.list("questions").add(q);
        return ok(null);
    }

    private static JsonObject favorite(MallServer s, Req r) {
        JsonObject user = s.requireUser(r);
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").equals(user.get("userId")) && f.get("mpId").getAsString().equals(r.param("mpId"))) return f;
        }
        return null;
    }

    private static boolean received(MallServer s, Req r, JsonObject theme) {
        JsonObject user = s.user(r);
        if (user == null) return false;
        for (JsonElement e : s.list("userCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").equals(user.get("userId")) && c.get("couponThemeId").equals(theme.get("couponThemeId"))) return true;
        }
        return false;
    }
}
