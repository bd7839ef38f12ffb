/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the sign-in
 * stand-in and the account endpoints of settings. No SMS can be sent: each code request issues a
 * code for the phone and keeps it in the state ("smsCodes", phone -> code), where tests read it.
 * A token is given for that code, for the registered password, or for a bound WeChat/QQ unionId;
 * registration, password set/reset and phone change need the phone's code; a new user gets an empty
 * account (state "accounts"). Also the entry terms,
 * the about/share info, and the user's messages (unread count and pages).
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;
import com.quarator.settings.aboutme.net.NetConstant;

import java.util.concurrent.ThreadLocalRandom;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

public class LoginApi {

    /** The SMS code last issued for the phone, or null. */
    public static String smsCode(String phone) {
        JsonElement code = codes(MallServer.get()).get(phone);
        return code == null ? null : code.getAsString();
    }

    static void register(MallServer s) {
        // IsRepeatPhoneBean: flag 1 when the phone is registered.
        s.on(Constants.CHECK_PHONE_REGISTERED, r -> {
            boolean registered = s.find("users", "mobile", r.param("mobile")) != null;
            return json("code", "0", "message", registered ? "该手机号已注册" : "该手机号未注册", "flag", registered ? 1 : 0);
        });

        s.on(Constants.CHECK_IMG_VERIFICATION, r -> ok(json("needImgVerificationCode", false)));

        // Issues a code for the phone (or the signed-in user's phone); register (1) needs a new
        // phone, forgot password (2) a registered one.
        s.on(Constants.GET_CAPTCHA, r -> {
            JsonObject user = s.user(r);
            String phone = r.param("mobile", user == null ? "" : user.get("mobile").getAsString());
            if (!phone.matches("1\\d{10}")) throw fail(400, "1", "请输入正确的手机号");
            boolean registered = s.find("users", "mobile", phone) != null;
            int type = r.intParam("type", 0);
            if (type == Constants.REGISTER_TYPE && registered) throw fail(400, "1", "该手机号已注册");
            if (type == Constants.FORGET_PWD_TYPE && !registered) throw fail(400, "1", "该手机号未注册");
            codes(s).addProperty(phone, String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            return json("code", "0", "message", "验证码已发送");
        });

        s.on(Constants.QUICK_LOGIN, r -> {
            String phone = r.param("mobile", "");
            checkCode(s, phone, r.param("captchas"), true);
            JsonObject user = s.find("users", "mobile", phone);
            return signIn(s, user != null ? user : newUser(s, phone));
        });

        s.on(Constants.PWD_LOGIN, r -> {
            JsonObject user = s.find("users", "mobile", r.param("mobile"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.param("password"))) {
                throw fail(400, "3", "手机号或密码错误");
            }
            return signIn(s, user);
        });

        // Registers the phone with its code; the code stays valid for setting the password.
        s.on(Constants.REGISTER, r -> {
            String phone = r.param("mobile", "");
            if (s.find("users", "mobile", phone) != null) throw fail(400, "1", "该手机号已注册");
            checkCode(s, phone, r.param("captchas"), false);
            newUser(s, phone);
            return json("code", "0", "message", "注册成功");
        });

        // Checks the phone's code without using it up; without a phone, uses up the signed-in
        // user's code and opens the phone change.
        s.on(Constants.CHECK_CAPTCHAS, r -> {
            if (r.param("mobile") != null) {
                checkCode(s, r.param("mobile"), r.param("captchas"), false);
            } else {
                JsonObject user = s.requireUser(r);
                checkCode(s, user.get("mobile").getAsString(), r.param("captchas"), true);
                user.addProperty("phoneVerified", true);
            }
            return json("code", "0", "message", "验证成功");
        });

        // Sets the password of the phone, or of the signed-in user, with the phone's code; signs in.
        s.on(Constants.SET_PASSWORD, r -> {
            JsonObject user = r.param("mobile") != null ? s.find("users", "mobile", r.param("mobile")) : s.user(r);
            if (user == null) throw fail(400, "1", "该手机号未注册");
            if (r.param("password", "").length() < 6) throw fail(400, "4", "密码至少6位");
            checkCode(s, user.get("mobile").getAsString(), r.param("captchas"), true);
            user.addProperty("password", r.param("password"));
            return signIn(s, user);
        });

        // The first union login of an unionId asks to bind a phone; a bound one signs in.
        s.on(Constants.UNION_LOGIN, r -> {
            String unionId = r.param("unionId", "");
            for (JsonElement e : s.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("unionIds") && user.getAsJsonArray("unionIds").contains(new com.google.gson.JsonPrimitive(unionId))) {
                    return signIn(s, user);
                }
            }
            String id = "union-" + (s.list("unionLogins").size() + 1);
            s.list("unionLogins").add(json("unionLoginId", id, "unionId", unionId, "openid", r.param("openid", "")));
            return json("code", "0", "needBind", true, "unionLoginId", id);
        });

        s.on(Constants.BIND_PHONE, r -> {
            JsonObject union = s.find("unionLogins", "unionLoginId", r.param("unionLoginId"));
            if (union == null) throw fail(400, "5", "绑定信息已失效，请重新登录");
            String phone = r.param("mobile", "");
            checkCode(s, phone, r.param("captchas"), true);
            JsonObject user = s.find("users", "mobile", phone);
            if (user == null) user = newUser(s, phone);
            if (!user.has("unionIds")) user.add("unionIds", new JsonArray());
            user.getAsJsonArray("unionIds").add(union.get("unionId"));
            s.list("unionLogins").remove(union);
            return signIn(s, user);
        });

        // A new phone for the signed-in user, after the old phone's code was checked.
        s.on(Constants.MODIFY_PHONE, r -> {
            JsonObject user = s.requireUser(r);
            if (!user.has("phoneVerified")) throw fail(400, "6", "请先验证原手机号");
            String phone = r.param("mobile", "");
            if (s.find("users", "mobile", phone) != null) throw fail(400, "1", "该手机号已注册");
            checkCode(s, phone, r.param("captchas"), true);
            user.addProperty("mobile", phone);
            user.remove("phoneVerified");
            return json("code", "0", "message", "修改成功");
        });

        // The token stops working.
        s.on(Constants.LOGOUT, r -> {
            s.requireUser(r).remove("ut");
            return json("code", "0", "message", "已退出登录");
        });

        s.on(Constants.HISTORY_SYN, r -> {
            s.requireUser(r).addProperty("history", r.param("infoJson", ""));
            return json("code", "0", "message", "成功");
        });

        // UserProtocolBean: data{entryTypeStr, content}
        s.on(Constants.GET_ENTRY_TERMS, r -> {
            JsonElement terms = s.data.getAsJsonObject("entryTerms").get(r.param("entryType", ""));
            if (terms == null) throw fail(404, "7", "没有该条款");
            return ok(terms);
        });

        s.on(NetConstant.ABOUT_ME, r -> ok(json("telNum", s.data.getAsJsonObject("about").get("telNum"))));
        s.on(NetConstant.SHARE, r -> ok(s.data.getAsJsonObject("about").get("share")));

        // MessageCenterBean: the signed-in user's unread messages.
        s.on(Constants.MESSAGE_MSGSUMMARY, r -> {
            int unread = 0;
            for (JsonObject m : messages(s, s.requireUser(r))) if (!m.get("read").getAsBoolean()) unread++;
            return ok(json("unReadMsgCount", unread));
        });

        // SysMessageListBean: a page of the user's messages, newest first; the page is read now.
        s.on(Constants.MESSAGE_LIST, r -> {
            java.util.List<JsonObject> all = messages(s, s.requireUser(r));
            int size = r.intParam("pageSize", 10), from = (r.intParam("pageNo", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                page.add(all.get(i).deepCopy());
                all.get(i).addProperty("read", true);
            }
            return json("code", "0", "message", "成功", "data", page, "total", all.size());
        });
    }

    private static JsonObject codes(MallServer s) {
        if (!s.data.has("smsCodes")) s.data.add("smsCodes", new JsonObject());
        return s.data.getAsJsonObject("smsCodes");
    }

    private static void checkCode(MallServer s, String phone, String code, boolean useUp) {
        JsonElement kept = codes(s).get(phone);
        if (kept == null || !kept.getAsString().equals(code)) throw fail(400, "2", "验证码错误");
        if (useUp) codes(s).remove(phone);
    }

    private static JsonObject newUser(MallServer s, String phone) {
        int id = 10001;
        for (JsonElement e : s.list("users")) id = Math.max(id, e.getAsJsonObject().get("userId").getAsInt() + 1);
        JsonObject user = json("userId", String.valueOf(id), "mobile", phone, "nickname", "用户" + phone.substring(7));
        s.list("users").add(user);
        // The new user's account, with nothing in it yet.
        s.list("accounts").add(json("userId", String.valueOf(id), "pointBalance", 0, "growthValue", 0,
                "levelName", "", "interestsCardNum", 0, "roles", new JsonArray(), "isCommission", false, "balanceAmount", "0",
                "totalIncomeAmt", "0", "copartnerId", ""));
        return user;
    }

    /** MyUnionLoginBean with the user's token (a new one after a sign-out). */
    private static JsonObject signIn(MallServer s, JsonObject user) {
        if (!user.has("ut")) user.addProperty("ut", "ut-" + user.get("userId").getAsString() + "-" + ThreadLocalRandom.current().nextInt(1000, 10000));
        return json("code", "0", "message", "登录成功", "needBind", false, "ut", user.get("ut"));
    }

    private static java.util.List<JsonObject> messages(MallServer s, JsonObject user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.list("messages")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return list;
    }
}
