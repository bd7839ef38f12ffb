/*
 * Replacement of the shop's backend server (MallServer), for the tests and the start (StartApp):
 * the signed-in user's coupons, gift cards and favourites. Coupons are kept in the seed's "coupons"
 * (per userId, status 0 usable, 1 used, 2 expired) and are added by the codes of "couponCodes";
 * gift cards in "giftCards" (bound to a userId, or free to bind by code and password) with their
 * records in "giftCardRecords"; favourites in "favorites" ({userId, mpId}, oldest first; the product
 * pages add to it).
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class CouponApi {

    private static final String[] COUPON_LISTS = {"canUseCouponList", "usedCouponList", "expiredCouponList"};

    static void register(MallServer s) {
        // CouponBean: the user's coupons, one list per status
        s.on(Constants.COUPON_LIST, r -> {
            String userId = s.requireUser(r).get("userId").getAsString();
            JsonObject data = new JsonObject();
            for (String name : COUPON_LISTS) data.add(name, new JsonArray());
            for (JsonObject c : mine(s, "coupons", userId)) data.getAsJsonArray(COUPON_LISTS[c.get("status").getAsInt()]).add(c);
            return ok(data);
        });

        // CouponCountBean: how many coupons of each status
        s.on(Constants.COUPON_COUNT, r -> {
            int[] counts = new int[3];
            List<JsonObject> coupons = mine(s, "coupons", s.requireUser(r).get("userId").getAsString());
            for (JsonObject c : coupons) counts[c.get("status").getAsInt()]++;
            return ok(json("canUserCount", counts[0], "usedCount", counts[1], "expiredCount", counts[2], "inactiveCount", 0,
                    "count", coupons.size()));
        });

        // A coupon for a code of couponCodes, once per user
        s.on(Constants.ADD_COUPON, r -> {
            String userId = s.requireUser(r).get("userId").getAsString();
            JsonObject code = s.find("couponCodes", "code", r.param("couponCode", "").trim());
            if (code == null) throw fail(400, "1", "券码不存在，请核对后重新输入");
            for (JsonObject c : mine(s, "coupons", userId)) {
                if (code.get("code").equals(c.get("code"))) throw fail(400, "1", "您已领取过该优惠券");
            }
            JsonObject coupon = code.deepCopy();
            coupon.addProperty("couponId", "c" + (s.list("coupons").size() + 1));
            coupon.addProperty("userId", userId);
            coupon.addProperty("status", 0);
            s.list("coupons").add(coupon);
            return json("code", "0", "message", "领取成功");
        });

        // GiftCardBean: the user's cards
        s.on(Constants.GIFT_CARD_LIST, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : mine(s, "giftCards", s.requireUser(r).get("userId").getAsString())) {
                JsonObject card = c.deepCopy();
                card.remove("password");
                data.add(card);
            }
            return ok(data);
        });

        // GiftCardConsumerBean: the records of one of the user's cards, newest first, paged
        s.on(Constants.GIFT_CARD_CONSUMER, r -> {
            JsonObject card = s.find("giftCards", "userGiftCardId", r.param("userGiftCardId"));
            if (card == null || !s.requireUser(r).get("userId").equals(card.get("userId"))) throw fail(400, "1", "礼品卡不存在");
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : s.list("giftCardRecords")) {
                if (card.get("userGiftCardId").equals(e.getAsJsonObject().get("userGiftCardId"))) records.add(e.getAsJsonObject());
            }
            Collections.reverse(records);
            return ok(page(records, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });

        // Binds a free card (code and password) to the user
        s.on(Constants.BIND_GIFT_CARD, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject card = s.find("giftCards", "giftCardCode", r.param("giftCardCode", "").trim());
            if (card == null || !card.get("password").getAsString().equals(r.param("password"))) throw fail(400, "1", "卡号或密码错误");
            if (card.has("userId")) throw fail(400, "1", "该礼品卡已被绑定");
            card.add("userId", user.get("userId"));
            return json("code", "0", "message", "绑定成功");
        });

        // MyShouCangListBean: the user's favourite products, last collected first, paged
        s.on(Constants.MY_FAVORITE_LIST, r -> {
            JsonObject user = s.requireUser(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : favorites(s, user, r)) {
                JsonObject p = CartApi.find(s, f.get("mpId").getAsString());
                if (p != null) list.add(json("mpId", p.get("mpId").getAsString(), "name", p.get("name"),
                        "picUrl", p.get("mainPictureUrl"), "price", p.get("availablePrice")));
            }
            Collections.reverse(list);
            return ok(page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
        });

        // Removes a product (mpId) from the user's favourites
        s.on(Constants.DEL_FAVORITE, r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject f : favorites(s, s.requireUser(r), r)) {
                if (f.get("mpId").getAsString().equals(r.param("mpId"))) hits.add(f);
            }
            if (hits.isEmpty()) throw fail(400, "1", "该商品未收藏");
            for (JsonObject f : hits) s.list("favorites").remove(f);
            return json("code", "0", "message", "已取消收藏");
        });
    }

    /** The entries of a list that belong to the user (by userId). */
    static List<JsonObject> mine(MallServer s, String list, String userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userId") && userId.equals(o.get("userId").getAsString())) result.add(o);
        }
        return result;
    }

    /** The user's favourites: entries with the user's userId, or with the user's token as ut. */
    static List<JsonObject> favorites(MallServer s, JsonObject user, Req r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (user.get("userId").equals(f.get("userId")) || (f.has("ut") && f.get("ut").getAsString().equals(r.token()))) result.add(f);
        }
        return result;
    }

    /** {total, listObj} of one page (from 1). */
    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        int from = (Math.max(1, page) - 1) * Math.max(1, size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        return json("total", all.size(), "listObj", list);
    }
}
