/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the cashier
 * and a billing stand-in. The cashier answers an order's amount, countdown and pay types ("payTypes";
 * the user's saved way first); GET_PAY_INFO starts a payment attempt ("payments"); BILLING_PAY is the
 * billing stand-in: every attempt stays unpaid. Only a test's own call, markPaid(), marks an order paid
 * (an order with nothing to pay is paid at submit, OrderApi).
 * Order status: 1 unpaid, 2 paid (to ship), 3 shipped, 4 received, 5 cancelled.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

public class PayApi {

    static void register(MallServer s) {
        // OrderDetailBean / CancelTimeBean / PayFailBean: the order's amount and the time left to pay
        s.on(Constants.GET_PAY_TIME, r -> {
            JsonObject o = order(s, r);
            long left = Math.max(0, (o.get("cancelTime").getAsLong() - System.currentTimeMillis()) / 1000);
            return ok(json("orderCode", o.get("orderCode"), "versionNo", o.get("orderCode"), "paymentAmount", OrderApi.money(o.get("amount").getAsDouble()),
                    "orderStatus", o.get("orderStatus"), "cancelTime", o.get("cancelTime"), "countDownSeconds", left));
        });

        // PayTypeListBean
        s.on(Constants.GET_PAY_LIST, r -> {
            JsonObject o = unpaid(s, r);
            JsonArray types = new JsonArray();
            for (JsonElement e : payWays(s, s.requireUser(r))) {
                JsonObject w = e.getAsJsonObject();
                types.add(json("paymentId", w.get("id"), "name", w.get("name"), "selected", w.get("checked")));
            }
            return ok(json("paymentAmount", OrderApi.money(o.get("amount").getAsDouble()), "payTypes", types));
        });

        // PrePayInfoBean: a payment attempt for the billing service
        s.on(Constants.GET_PAY_INFO, r -> {
            JsonObject o = unpaid(s, r);
            if (s.find("payTypes", "paymentId", r.param("paymentId")) == null) throw fail(400, "1", "不支持的支付方式");
            String payId = "P" + (s.list("payments").size() + 1);
            s.list("payments").add(json("payId", payId, "orderCode", o.get("orderCode"), "paymentId", r.intParam("paymentId", 0),
                    "amount", OrderApi.money(o.get("amount").getAsDouble()), "status", "UNPAID"));
            return ok(json("payId", payId, "orderCode", o.get("orderCode"), "paymentId", r.intParam("paymentId", 0),
                    "amount", OrderApi.money(o.get("amount").getAsDouble())));
        });

        // The billing stand-in: no attempt is ever paid
        s.on(Constants.BILLING_PAY, r -> {
            s.requireUser(r);
            JsonObject pay = s.find("payments", "payId", r.param("payId"));
            if (pay == null) throw fail(400, "1", "支付单不存在");
            return ok(json("payId", pay.get("payId"), "paid", false));
        });

        // PayWayBean
        s.on(Constants.PAY_WAY_LIST, r -> ok(json("paywaylist", payWays(s, s.requireUser(r)))));

        s.on(Constants.SAVE_PAY_WAY, r -> {
            JsonObject user = s.requireUser(r);
            if (s.find("payTypes", "paymentId", r.param("id")) == null) throw fail(400, "1", "不支持的支付方式");
            user.addProperty("payWay", r.param("id"));
            return json("code", "0", "message", "成功");
        });

        // PaySuccessInfoBean: a paid order's payment
        s.on(Constants.PAY_SUCCESS_INFO, r -> {
            JsonObject o = order(s, r);
            if (o.get("isPaid").getAsInt() != 1) throw fail(400, "1", "订单未支付");
            return ok(json("orderCode", o.get("orderCode"), "paymentAmount", OrderApi.money(o.get("amount").getAsDouble()),
                    "paymentName", o.get("paymentName"), "payTime", o.get("payTime")));
        });

        // PaySucessedIsShareBean: a paid buy-now or cart order may be shared, its products offered
        s.on(Constants.ORDER_IS_SHARE, r -> {
            JsonObject o = order(s, r);
            JsonArray list = new JsonArray();
            if (o.get("isPaid").getAsInt() == 1 && o.get("businessType").getAsInt() != OrderApi.POINTS) {
                for (JsonElement e : MyOrdersApi.products(o)) {
                    JsonObject p = e.getAsJsonObject();
                    list.add(json("mpId", p.get("mpId"), "name", p.get("name"), "picUrl", p.get("picUrl")));
                }
            }
            return ok(json("orderOptionalList", list));
        });

        s.on(Constants.GUESS_YOU_LIKE, r -> guessYouLike(s, r));

        // ShareBean: the paid order's share text and link
        s.on(Constants.ORDER_SHARE_INFO, r -> {
            JsonObject o = order(s, r);
            return ok(json("title", "我在供应链商城下单啦", "content", "订单 " + o.get("orderCode").getAsString() + " 已支付",
                    "linkUrl", s.base() + "/share/order/" + o.get("orderCode").getAsString(), "sharePicUrl", "/img/share-order.png"));
        });
    }

    /** Recommedbean: up to four plain products that are not in the order */
    static Object guessYouLike(MallServer s, Req r) {
        JsonObject o = order(s, r);
        String bought = MyOrdersApi.products(o).toString();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (list.size() < 4 && p.get("typeOfProduct").getAsInt() == 0 && !bought.contains("\"mpId\":" + p.get("mpId").getAsString() + ",")) {
                list.add(json("mpId", p.get("mpId").getAsString(), "mpName", p.get("name"), "picUrl", p.get("mainPictureUrl")));
            }
        }
        return ok(json("totalCount", list.size(), "isHaveNext", 0, "dataList", list));
    }

    /** A test's own call: the order is paid (with the first pay type). */
    public static void markPaid(String orderCode) {
        JsonObject o = MallServer.get().find("orders", "orderCode", orderCode);
        o.addProperty("orderStatus", 2);
        o.addProperty("isPaid", 1);
        o.addProperty("payTime", System.currentTimeMillis());
        o.add("paymentName", MallServer.get().list("payTypes").get(0).getAsJsonObject().get("name"));
    }

    /** The user's order named by versionNo (or orderCode). */
    static JsonObject order(MallServer s, Req r) {
        JsonObject user = s.requireUser(r);
        JsonObject o = s.find("orders", "orderCode", r.param("versionNo", r.param("orderCode")));
        if (o == null || !o.get("userId").getAsString().equals(user.get("userId").getAsString())) throw fail(400, "1", "订单不存在");
        return o;
    }

    private static JsonObject unpaid(MallServer s, Req r) {
        JsonObject o = order(s, r);
        if (o.get("isPaid").getAsInt() == 0 && o.get("cancelTime").getAsLong() < System.currentTimeMillis()) throw fail(400, "1", "订单已超时");
        if (o.get("orderStatus").getAsInt() != 1) throw fail(400, "1", "订单已支付或已取消");
        return o;
    }

    private static JsonArray payWays(MallServer s, JsonObject user) {
        String chosen = user.has("payWay") ? user.get("payWay").getAsString() : s.list("payTypes").get(0).getAsJsonObject().get("paymentId").getAsString();
        JsonArray ways = new JsonArray();
        for (JsonElement e : s.list("payTypes")) {
            JsonObject t = e.getAsJsonObject();
            ways.add(json("id", t.get("paymentId"), "name", t.get("name"), "checked", t.get("paymentId").getAsString().equals(chosen) ? 1 : 0));
        }
        return ways;
    }
}
