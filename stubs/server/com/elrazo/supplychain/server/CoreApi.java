/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the user
 * endpoints of the home shell (user info, its update, first order, new user, push alias, banner ads, bottom tabs).
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.Map;

import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class CoreApi {

    static void register(MallServer s) {
        // UserDetailBean: data.userInfo
        s.on(Constants.USER_INFO, r -> ok(json("userInfo", userInfo(s.requireUser(r)))));

        // Every field sent, except the token, is saved on the user.
        s.on(Constants.UPDATE_USER_INFO, r -> {
            JsonObject user = s.requireUser(r);
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("ut")) user.addProperty(e.getKey(), e.getValue());
            }
            return json("code", "0", "message", "修改成功");
        });

        // IsFirstOrder: true while the user has no order.
        s.on(Constants.IS_USER_FIRST_ORDER, r -> {
            String userId = r.param("userId", "");
            return json("code", 100000, "result", s.find("orders", "userId", userId) == null);
        });

        // NewUserBean: data.userExtMap.newuser is 1 while the user has no order.
        s.on(Constants.IS_NEW_USER, r -> {
            JsonObject user = s.requireUser(r);
            int newuser = s.find("orders", "userId", user.get("userId").getAsString()) == null ? 1 : 0;
            return json("code", "0", "data", json("userExtMap", json("newuser", newuser)));
        });

        // ADBannerBean: the seed's bannerAds of the requested area (an ad without areaCode shows everywhere).
        s.on(Constants.AD_BANNER, r -> {
            JsonArray ads = new JsonArray();
            for (JsonElement ad : s.list("bannerAds")) {
                JsonElement area = ad.getAsJsonObject().get("areaCode");
                if (area == null || area.getAsString().equals(r.param("areaCode", ""))) ads.add(ad);
            }
            return json("code", 100000, "result", ads);
        });

        // TabSelectorBean: the bottom tabs of the home page asked for (id), else the default ones;
        // a language (lang) must be one the CMS has.
        s.on(Constants.GET_RELEASE_PAGEFOOTER, r -> {
            if (!r.param("lang", "zh_CN").matches("zh_CN|en_US")) throw MallServer.fail(400, "1", "不支持的语言");
            JsonObject page = s.find("pageFooters", "id", r.param("id", ""));
            return json("code", 0, "data", (page != null ? page : s.find("pageFooters", "id", "default")).get("tabs"));
        });

        // Binds the device to the signed-in user; the alias is the user id, or the device number.
        s.on(Constants.BUNDLE_ALIAS, r -> {
            JsonObject user = s.user(r);
            if (user == null) return ok(r.param("deviceNo", ""));
            user.addProperty("deviceNo", r.param("deviceNo", ""));
            return ok(user.get("userId").getAsString());
        });
    }

    /** The user as the app sees it: without password, token and addresses. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("ut") && !e.getKey().equals("addresses")) {
                info.add(e.getKey(), e.getValue());
            }
        }
        return info;
    }
}
