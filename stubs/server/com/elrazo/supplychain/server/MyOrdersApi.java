/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the user's
 * orders after purchase (the "orders" OrderApi creates): list by status with paging, detail, cancel
 * (unpaid; the gift card and the points come back), delete (finished or cancelled), confirm receipt
 * (shipped); after-sale ("afterSales"): reasons, a refund of a paid order (a return once shipped, approved at once), the list, detail,
 * cancel, and the courier of a return; evaluations of a received order ("evaluations": stars and
 * text required, pictures by URL) and one additional evaluation. Unpaid orders past their time are
 * cancelled when read.
 * Order status: 1 unpaid, 2 paid, 3 shipped, 4 received, 5 cancelled; after-sale status: 1 to
 * review, 2 to send back, 3 refunding, 4 done, 5 cancelled. ship() is a test's own call.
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

public class MyOrdersApi {

    static final String[] ORDER_STATUS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
    static final String[] AFTER_SALE_STATUS = {"", "待审核", "待寄回", "退款中", "已完成", "已取消"};
    static final String[] REASONS = {"不想要了", "商品质量问题", "发错货", "其他"};

    static void register(MallServer s) {
        // OrderListBean: the user's orders of a status (0 all), newest first, page by page
        s.on(Constants.ORDER_LIST, r -> {
            String userId = s.requireUser(r).get("userId").getAsString();
            int status = r.intParam("orderStatus", 0), size = r.intParam("pageSize", 10), page = r.intParam("pageNo", 1);
            String keyword = r.param("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("userId").getAsString().equals(userId) || o.has("deleted")) continue;
                if (status != 0 && status(o) != status) continue;
                if (!keyword.isEmpty() && !o.get("orderCode").getAsString().contains(keyword) && !products(o).toString().contains(keyword)) continue;
                found.add(o);
            }
            Collections.reverse(found);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject o = found.get(i);
                list.add(json("orderId", o.get("orderCode"), "orderCode", o.get("orderCode"), "orderStatus", status(o),
                        "orderStatusName", ORDER_STATUS[status(o)], "amount", o.get("amount"), "totalPoints", o.get("totalPoints"),
                        "totalNum", o.get("totalNum"), "productList", products(o)));
            }
            return ok(json("totalCount", found.size(), "orderList", list));
        });

        // OrderInfoBean
        s.on(Constants.ORDER_DETAIL, r -> {
            JsonObject o = order(s, r).deepCopy();
            o.addProperty("orderId", o.get("orderCode").getAsString());
            o.addProperty("orderStatus", status(order(s, r)));
            o.addProperty("orderStatusName", ORDER_STATUS[o.get("orderStatus").getAsInt()]);
            o.add("productList", products(o));
            JsonObject afterSale = o.has("afterSaleId") ? s.find("afterSales", "afterSaleId", o.get("afterSaleId").getAsString()) : null;
            if (afterSale != null && afterSale.get("status").getAsInt() != 5) o.add("afterSaleStatusName", afterSale.get("statusName"));
            return ok(o);
        });

        // The cancelled order gives back what its submit charged: the gift card (with a record) and the points
        s.on(Constants.CANCEL_ORDER, r -> {
            JsonObject o = order(s, r);
            JsonObject done = change(o, 1, 5, "该订单不能取消", "订单已取消");
            giveBack(s, o);
            return done;
        });
        s.on(Constants.CONFIRM_RECEIVE, r -> change(order(s, r), 3, 4, "该订单不能确认收货", "已确认收货"));

        s.on(Constants.DELETE_ORDER, r -> {
            JsonObject o = order(s, r);
            if (status(o) != 4 && status(o) != 5) throw fail(400, "1", "该订单不能删除");
            o.addProperty("deleted", true);
            return json("code", "0", "message", "订单已删除");
        });

        // ApplyAfterSaleCauseListBean
        s.on(Constants.AFTER_SALE_REASON_LIST, r -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < REASONS.length; i++) list.add(json("id", String.valueOf(i + 1), "cause", REASONS[i]));
            return ok(json("orderAfterSalesCauseVOs", list));
        });

        // A paid order is refunded (to review); a shipped or received one is returned (approved, to send back)
        s.on(Constants.APPLY_REFUND, r -> {
            JsonObject o = order(s, r);
            int status = status(o);
            if (status < 2 || status > 4) throw fail(400, "1", "该订单不能申请售后");
            if (r.param("reason", "").isEmpty()) throw fail(400, "1", "请选择退款原因");
            JsonObject old = o.has("afterSaleId") ? s.find("afterSales", "afterSaleId", o.get("afterSaleId").getAsString()) : null;
            if (old != null && old.get("status").getAsInt() != 5) throw fail(400, "1", "该订单已在售后中");
            String id = "AS" + (1000 + s.list("afterSales").size() + 1);
            JsonObject first = products(o).get(0).getAsJsonObject();
            JsonObject afterSale = json("afterSaleId", id, "orderCode", o.get("orderCode"), "userId", o.get("userId"),
                    "type", status == 2 ? 2 : 1, "typeName", status == 2 ? "仅退款" : "退货退款", "reason", r.param("reason"),
                    "amount", o.get("amount"), "productName", first.get("name"), "picUrl", first.get("picUrl"),
                    "applyTime", System.currentTimeMillis());
            setStatus(afterSale, status == 2 ? 1 : 2);
            s.list("afterSales").add(afterSale);
            o.addProperty("afterSaleId", id);
            return json("code", "0", "message", "售后申请已提交");
        });

        // RefoundBaseBean list: the user's after-sales, newest first, 10 a page
        s.on(Constants.REFUND_LIST, r -> {
            String userId = s.requireUser(r).get("userId").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("afterSales")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) found.add(e.getAsJsonObject());
            }
            Collections.reverse(found);
            int page = r.intParam("page", 1);
            return ok(found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
        });

        // AfterSaleDetailBean
        s.on(Constants.REFUND_DETAIL, r -> ok(afterSale(s, r)));

        s.on(Constants.CANCEL_RETURN, r -> {
            JsonObject a = afterSale(s, r);
            if (a.get("status").getAsInt() > 2) throw fail(400, "1", "该售后不能取消");
            setStatus(a, 5);
            return json("code", "0", "message", "售后已取消");
        });

        // The courier of a return: then it is refunding
        s.on(Constants.COURIER_NUMBER, r -> {
            JsonObject a = afterSale(s, r);
            if (a.get("status").getAsInt() != 2) throw fail(400, "1", "该售后不需要寄回");
            if (r.param("name", "").isEmpty() || r.param("courierNumber", "").isEmpty()) throw fail(400, "1", "请填写物流公司和单号");
            a.addProperty("courierCompany", r.param("name"));
            a.addProperty("courierNumber", r.param("courierNumber"));
            setStatus(a, 3);
            return json("code", "0", "message", "提交成功");
        });

        // LogisticsCompanyBean
        s.on(Constants.LOGISTICS_COMPANY_LIST, r -> json("code", "0", "message", "成功", "data", s.list("logisticsCompanies")));
        registerEvaluation(s);
    }

    static void registerEvaluation(MallServer s) {
        // EvaluateBean: the received order's products, and its evaluations once made
        s.on(Constants.INIT_EVALUATE, r -> {
            JsonObject o = order(s, r);
            if (status(o) != 4) throw fail(400, "1", "订单未完成，不能评价");
            JsonArray products = new JsonArray();
            for (JsonElement e : products(o)) {
                JsonObject p = e.getAsJsonObject();
                products.add(json("mpId", p.get("mpId").getAsString(), "mpName", p.get("name"), "mpPicPath", p.get("picUrl")));
            }
            return ok(json("orderCode", o.get("orderCode"), "productList", products, "userMPCommentList", evaluations(s, o)));
        });

        s.on(Constants.COMMIT_EVALUATE, r -> {
            JsonObject o = order(s, r);
            if (status(o) != 4) throw fail(400, "1", "订单未完成，不能评价");
            if (evaluations(s, o).size() > 0) throw fail(400, "1", "该订单已评价");
            JsonArray comments = r.json.has("comments") ? r.json.getAsJsonArray("comments") : new JsonArray();
            if (comments.size() != products(o).size()) throw fail(400, "1", "请评价每一件商品");
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("rate") || c.get("rate").getAsInt() < 1 || c.get("rate").getAsInt() > 5) throw fail(400, "1", "请为商品打分");
                if (!c.has("content") || c.get("content").getAsString().trim().isEmpty()) throw fail(400, "1", "请填写评价内容");
            }
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                JsonObject p = OrderApi.find(products(o), "mpId", c.get("mpId").getAsString());
                s.list("evaluations").add(json("id", String.valueOf(s.list("evaluations").size() + 1), "orderId", o.get("orderCode"),
                        "orderCode", o.get("orderCode"), "mpId", c.get("mpId").getAsString(), "mpName", p.get("name"), "mpPicPath", p.get("picUrl"),
                        "rate", c.get("rate"), "content", c.get("content"), "mpShinePicList", c.has("pictures") ? c.get("pictures") : new JsonArray()));
            }
            return json("code", "0", "message", "评价成功");
        });

        s.on(Constants.ADDITIONAL_EVALUATE, r -> {
            JsonArray list = evaluations(s, order(s, r));
            if (list.size() == 0) throw fail(400, "1", "请先评价");
            if (list.get(0).getAsJsonObject().has("addtionalcontent")) throw fail(400, "1", "已追评过");
            if (r.param("content", "").trim().isEmpty()) throw fail(400, "1", "请填写追评内容");
            for (JsonElement e : list) e.getAsJsonObject().addProperty("addtionalcontent", r.param("content").trim());
            return json("code", "0", "message", "追评成功");
        });
    }

    static JsonArray evaluations(MallServer s, JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("evaluations")) {
            if (e.getAsJsonObject().get("orderCode").getAsString().equals(o.get("orderCode").getAsString())) list.add(e);
        }
        return list;
    }

    /** A test's own call: the paid order is shipped. */
    public static void ship(String orderCode) {
        MallServer.get().find("orders", "orderCode", orderCode).addProperty("orderStatus", 3);
    }

    /** The order's status; an unpaid order past its time is cancelled, and gives back what it was charged. */
    static int status(JsonObject o) {
        if (o.get("orderStatus").getAsInt() == 1 && o.get("cancelTime").getAsLong() < System.currentTimeMillis()) {
            o.addProperty("orderStatus", 5);
            giveBack(MallServer.get(), o);
        }
        return o.get("orderStatus").getAsInt();
    }

    private static void giveBack(MallServer s, JsonObject o) {
        String code = o.get("orderCode").getAsString();
        for (JsonElement e : s.list("giftCardRecords").deepCopy()) {
            JsonObject charged = e.getAsJsonObject();
            if (!code.equals(charged.get("orderCode").getAsString()) || charged.get("amount").getAsDouble() >= 0) continue;
            JsonObject card = s.find("giftCards", "userGiftCardId", charged.get("userGiftCardId").getAsString());
            OrderApi.giftCard(s, card, code, -charged.get("amount").getAsDouble(), "订单取消");
        }
        long points = o.has("totalPoints") ? o.get("totalPoints").getAsLong() : 0;
        JsonObject account = s.find("accounts", "userId", o.get("userId").getAsString());
        if (points > 0) account.addProperty("pointBalance", account.get("pointBalance").getAsLong() + points);
    }

    /** The products of all the order's merchants. */
    static JsonArray products(JsonObject o) {
        JsonArray all = new JsonArray();
        for (JsonElement m : o.getAsJsonArray("merchantList")) all.addAll(m.getAsJsonObject().getAsJsonArray("productList"));
        return all;
    }

    static JsonObject order(MallServer s, Req r) {
        JsonObject o = PayApi.order(s, r);
        if (o.has("deleted")) throw fail(400, "1", "订单不存在");
        return o;
    }

    private static JsonObject change(JsonObject o, int from, int to, String refused, String done) {
        if (status(o) != from) throw fail(400, "1", refused);
        o.addProperty("orderStatus", to);
        return json("code", "0", "message", done);
    }

    private static JsonObject afterSale(MallServer s, Req r) {
        JsonObject user = s.requireUser(r);
        JsonObject a = s.find("afterSales", "afterSaleId", r.param("afterSaleId", r.param("aftersaleId")));
        if (a == null || !a.get("userId").getAsString().equals(user.get("userId").getAsString())) throw fail(400, "1", "售后单不存在");
        return a;
    }

    private static void setStatus(JsonObject afterSale, int status) {
        afterSale.addProperty("status", status);
        afterSale.addProperty("statusName", AFTER_SALE_STATUS[status]);
    }
}
