/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): order
 * confirmation. INIT_ORDER makes the user's order draft ("orderDrafts") from the skus, or else from
 * the selected lines of the user's cart ("cartItems" of CartApi), with the gift card of giftCardCode
 * ("giftCards" of CouponApi); SHOW_ORDER answers the draft again; the pickers save the address,
 * coupons ("orderCoupons"), referral code ("referralCodes"), delivery mode, pick-up store
 * ("pickShops") and invoice on the draft; SUBMIT_ORDER creates the order in "orders", unpaid (paid
 * when nothing is left to pay), takes its cart lines out of the cart, charges the gift card ("giftCardRecords") and the points
 * ("accounts"). Lines grouped by merchant, freight (10 below 99, free from 99, none for pick-up), the
 * cart's promotions, discounts, the gift card and the total are computed from the draft each time.
 * Points orders (businessType 120) price lines by the products' point prices.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarator.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class OrderApi {

    static final int POINTS = 120;

    static void register(MallServer s) {
        s.on(Constants.INIT_ORDER, r -> {
            JsonObject user = s.requireUser(r);
            // each line keeps the id of its cart line (itemId), if it comes from the cart
            JsonArray lines = new JsonArray();
            if (r.param("skus", "").isEmpty()) {
                for (JsonElement e : s.list("cartItems")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("owner").getAsString().equals(r.token()) && l.has("checked") && l.get("checked").getAsInt() == 1) {
                        lines.add(json("mpId", l.get("mpId").getAsString(), "num", l.get("num").getAsInt(), "itemId", l.get("id").getAsString()));
                    }
                }
            } else {
                for (JsonElement e : JsonParser.parseString(r.param("skus")).getAsJsonArray()) {
                    JsonObject sku = e.getAsJsonObject(), line = json("mpId", sku.get("mpId").getAsString(), "num", sku.get("num").getAsInt());
                    if (sku.has("itemId")) line.addProperty("itemId", sku.get("itemId").getAsString());
                    lines.add(line);
                }
            }
            if (lines.size() == 0) throw fail(400, "1", "请选择要结算的商品");
            String card = r.param("giftCardCode", "");
            JsonObject giftCard = s.find("giftCards", "giftCardCode", card);
            if (!card.isEmpty() && (giftCard == null || !user.get("userId").equals(giftCard.get("userId")))) throw fail(400, "1", "礼品卡不可用");
            JsonObject draft = draft(s, user, false);
            int type = r.intParam("businessType", 7);
            // the same lines again (a refresh) keep the choices made on them
            if (draft != null && draft.get("lines").equals(lines) && draft.get("businessType").getAsInt() == type
                    && card.equals(draft.get("giftCardCode").getAsString())) return ok(order(s, user, draft));
            if (draft != null) s.list("orderDrafts").remove(draft);
            draft = json("userId", user.get("userId").getAsString(), "businessType", type, "giftCardCode", card,
                    "lines", lines, "couponIds", new JsonArray(), "deliveryMode", "express");
            s.list("orderDrafts").add(draft);
            return ok(order(s, user, draft));
        });

        s.on(Constants.SHOW_ORDER, r -> {
            JsonObject user = s.requireUser(r);
            return ok(order(s, user, draft(s, user, true)));
        });

        // couponId / couponIds ("501,503") with selected 1; selected 0 clears the coupons
        s.on(Constants.SAVE_COUPON, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject draft = draft(s, user, true);
            JsonArray ids = new JsonArray();
            if ("1".equals(r.param("selected"))) {
                JsonObject order = order(s, user, draft);
                for (String id : r.param("couponIds", r.param("couponId", "")).split(",")) {
                    JsonObject c = find(order.getAsJsonObject("allCoupon").getAsJsonArray("tempCoupons"), "couponId", id);
                    if (c == null || c.get("isAvailable").getAsInt() != 1) throw fail(400, "1", "优惠券不可用");
                    ids.add(id);
                }
            }
            draft.add("couponIds", ids);
            return json("code", "0", "message", "成功");
        });

        s.on(Constants.SAVE_COUPON_CODE, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject draft = draft(s, user, true);
            String id = r.param("referralCodeId", "");
            if (!id.isEmpty()) {
                JsonObject order = order(s, user, draft);
                JsonObject code = find(order.getAsJsonObject("orderReferralCode").getAsJsonArray("referralCodes"), "referralCodeId", id);
                if (code == null || code.get("isAvailable").getAsInt() != 1) throw fail(400, "1", "优惠码不可用");
            }
            draft.addProperty("referralCodeId", id);
            return json("code", "0", "message", "成功");
        });

        // A typed referral code (type 2), or coupon code (type 1), becomes the user's
        s.on(Constants.RECEIVE_COUPON_CODE, r -> {
            JsonObject user = s.requireUser(r);
            if ("1".equals(r.param("type"))) {
                JsonObject coupon = s.find("orderCoupons", "couponCode", r.param("referralCode", "").trim());
                if (coupon == null) throw fail(400, "1", "券码不存在");
                if (!coupon.get("userId").getAsString().isEmpty()) throw fail(400, "1", "该券码已被领取");
                coupon.addProperty("userId", user.get("userId").getAsString());
                return json("code", "0", "message", "领取成功");
            }
            JsonObject code = s.find("referralCodes", "referralCode", r.param("referralCode", "").trim());
            if (code == null) throw fail(400, "1", "优惠码不存在");
            if (code.get("userId").getAsString().equals(user.get("userId").getAsString())) throw fail(400, "1", "您已领取过该优惠码");
            code.addProperty("userId", user.get("userId").getAsString());
            return json("code", "0", "message", "领取成功");
        });

        // AddressBean: the user's addresses, for the order's receiver
        s.on(Constants.ORDER_ADDRESS_LIST, r -> {
            JsonObject user = s.requireUser(r);
            return ok(addresses(s, user));
        });

        s.on(Constants.SAVE_RECEIVER, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject draft = draft(s, user, true);
            String id = r.param("receiverId", r.param("addressId", ""));
            if (address(s, user, id) == null) throw fail(400, "1", "收货地址不存在");
            draft.addProperty("receiverId", id);
            return json("code", "0", "message", "成功");
        });

        s.on(Constants.SAVE_DELIVERY_MODE, r -> {
            JsonObject draft = draft(s, s.requireUser(r), true);
            String mode = r.param("deliveryModeCode", "");
            if (!mode.equals("express") && !mode.equals("pick")) throw fail(400, "1", "配送方式不存在");
            draft.addProperty("deliveryMode", mode);
            return json("code", "0", "message", "成功");
        });

        // ChooseStoreBean: the merchant's stores, nearest to the given point (else the receiver's) first;
        // without either point (an address saved without coordinates), in their order and without distance
        s.on(Constants.GET_STORE_LIST, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject draft = draft(s, user, true);
            JsonObject to = receiver(s, user, draft);
            double[] at = point(r.param("latitude"), r.param("longitude"));
            if (at == null && to != null) at = point(str(to, "latitude"), str(to, "longitude"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : s.list("pickShops")) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                if (!shop.get("merchantId").getAsString().equals(r.param("merchantId", "1"))) continue;
                double km = at == null ? 0 : Math.hypot((shop.get("latitude").getAsDouble() - at[0]) * 111, (shop.get("longitude").getAsDouble() - at[1]) * 95);
                shop.addProperty("km", km);
                shop.addProperty("awayFrom", at == null ? "" : String.format("%.1fkm", km));
                shop.addProperty("isSelected", shop.get("shopId").getAsString().equals(str(draft, "shopId")) ? 1 : 0);
                stores.add(shop);
            }
            stores.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
            return ok(json("totalNum", stores.size(), "dataList", stores));
        });

        s.on(Constants.SAVE_PICK_SHOP, r -> {
            JsonObject draft = draft(s, s.requireUser(r), true);
            if (s.find("pickShops", "shopId", r.param("shopId")) == null) throw fail(400, "1", "门店不存在");
            draft.addProperty("shopId", r.param("shopId"));
            draft.addProperty("deliveryMode", "pick");
            return json("code", "0", "message", "成功");
        });

        // The invoice BillActivity gives back: invoiceType 0 none, 1 personal, 2 company (title and tax code)
        s.on(Constants.SAVE_INVOICE, r -> {
            JsonObject draft = draft(s, s.requireUser(r), true);
            draft.add("invoice", json("invoiceType", r.intParam("invoiceType", 0), "invoiceTitleContent", r.param("invoiceTitleContent", ""),
                    "taxpayerIdentificationCode", r.param("taxpayerIdentificationCode", "")));
            return json("code", "0", "message", "成功");
        });

        // SubmitOrderBean: the order, unpaid (paid when its amount is 0); its cart lines and the used coupons are gone, the gift card and points charged
        s.on(Constants.SUBMIT_ORDER, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject draft = draft(s, user, true);
            JsonObject order = order(s, user, draft);
            if (order.get("receiver").isJsonNull()) throw fail(400, "1", "请选择收货地址");
            if ("pick".equals(str(draft, "deliveryMode")) && str(draft, "shopId") == null) throw fail(400, "1", "请选择自提门店");
            for (JsonElement e : draft.getAsJsonArray("lines")) {
                JsonObject p = CartApi.product(s, e.getAsJsonObject().get("mpId").getAsString());
                if (e.getAsJsonObject().get("num").getAsInt() > p.get("stockNum").getAsInt()) throw fail(400, CartApi.NO_STOCK, p.get("name").getAsString() + " 库存不足");
            }
            JsonObject account = s.find("accounts", "userId", user.get("userId").getAsString());
            long points = order.has("totalPoints") ? order.get("totalPoints").getAsLong() : 0;
            long balance = account == null ? 0 : account.get("pointBalance").getAsLong();
            if (points > balance) throw fail(400, "1", "积分不足，可用积分" + balance);
            String code = "SO" + (20261000 + s.list("orders").size() + 1);
            long now = System.currentTimeMillis();
            order.addProperty("orderCode", code);
            order.addProperty("userId", user.get("userId").getAsString());
            // nothing left to pay (points only, or the gift card covers it): the order is paid at once
            int isPaid = order.get("amount").getAsDouble() == 0 ? 1 : 0;
            order.addProperty("orderStatus", isPaid == 1 ? 2 : 1);
            order.addProperty("isPaid", isPaid);
            if (isPaid == 1) {
                order.addProperty("payTime", now);
                order.addProperty("paymentName", points > 0 ? "积分兑换" : "礼品卡");
            }
            order.addProperty("createTime", now);
            order.addProperty("cancelTime", now + 30 * 60 * 1000L);
            order.addProperty("remark", r.param("remark", ""));
            s.list("orders").add(order);
            for (JsonElement id : draft.getAsJsonArray("couponIds")) s.find("orderCoupons", "couponId", id.getAsString()).addProperty("used", true);
            JsonArray cart = s.list("cartItems");
            for (JsonElement e : draft.getAsJsonArray("lines")) {
                JsonObject l = s.find("cartItems", "id", str(e.getAsJsonObject(), "itemId"));
                if (l != null && l.get("owner").getAsString().equals(r.token())) cart.remove(l);
            }
            if (points > 0) account.addProperty("pointBalance", balance - points);
            double paid = order.get("giftCardAmount").getAsDouble();
            if (paid > 0) {
                JsonObject card = s.find("giftCards", "giftCardCode", draft.get("giftCardCode").getAsString());
                giftCard(s, card, code, -paid, "订单消费");
            }
            s.list("orderDrafts").remove(draft);
            return ok(json("orderCode", code, "amount", money(order.get("amount").getAsDouble()), "isPaid", isPaid, "orderPaymentType", 1,
                    "orderWebStatus", 1, "userId", user.get("userId").getAsString()));
        });
    }

    static JsonObject draft(MallServer s, JsonObject user, boolean required) {
        JsonObject d = s.find("orderDrafts", "userId", user.get("userId").getAsString());
        if (d == null && required) throw fail(400, "1", "订单已失效，请重新结算");
        return d;
    }

    /** The order as ConfirmOrderBean / MyConfirmOrderBean read it, computed from the draft. */
    static JsonObject order(MallServer s, JsonObject user, JsonObject draft) {
        boolean points = draft.get("businessType").getAsInt() == POINTS;
        java.util.Map<String, JsonArray> byMerchant = new java.util.LinkedHashMap<>();
        java.util.Map<String, Double> merchantAmounts = new java.util.HashMap<>();
        double productAmount = 0;
        long totalPoints = 0;
        int totalNum = 0;
        for (JsonElement e : draft.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = CartApi.product(s, line.get("mpId").getAsString());
            int num = line.get("num").getAsInt();
            JsonObject row = json("mpId", p.get("mpId"), "name", p.get("name"), "num", num, "picUrl", p.get("mainPictureUrl"),
                    "originalPrice", p.get("originalPrice"), "price", p.get("price"), "purchaseType", 0);
            if (points) {
                // purchase type 50: points only, 60: points and cash
                if (!p.has("point")) throw fail(400, "1", p.get("name").getAsString() + " 不能积分兑换");
                row.add("price", p.get("pointAmount"));
                row.add("pointsPrice", p.get("point"));
                row.addProperty("purchaseType", p.get("pointType").getAsInt() == 2 ? 60 : 50);
                totalPoints += p.get("point").getAsLong() * num;
            }
            productAmount += row.get("price").getAsDouble() * num;
            totalNum += num;
            merchantAmounts.merge(p.get("merchantId").getAsString(), row.get("price").getAsDouble() * num, Double::sum);
            byMerchant.computeIfAbsent(p.get("merchantId").getAsString(), k -> new JsonArray()).add(row);
        }
        productAmount = round(productAmount);
        String mode = str(draft, "deliveryMode");
        double express = freight(points, productAmount);
        double freight = "pick".equals(mode) ? 0 : express;

        JsonArray coupons = new JsonArray();
        double couponAmount = 0, freightCouponAmount = 0;
        int available = 0;
        for (JsonElement e : s.list("orderCoupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.get("userId").getAsString().equals(user.get("userId").getAsString()) || c.has("used")) continue;
            boolean forFreight = c.get("couponDeductionType").getAsInt() == 1;
            boolean ok = !points && (forFreight ? freight > 0 : productAmount >= c.get("useLimit").getAsDouble());
            c.addProperty("isAvailable", ok ? 1 : 0);
            c.addProperty("unavailableReason", ok ? "" : forFreight ? "当前订单无运费" : "未满足使用金额");
            boolean selected = ok && contains(draft.getAsJsonArray("couponIds"), c.get("couponId").getAsString());
            c.addProperty("selected", selected ? 1 : 0);
            if (selected && forFreight) freightCouponAmount = Math.min(freight, c.get("couponValue").getAsDouble());
            else if (selected) couponAmount += c.get("couponValue").getAsDouble();
            if (ok) available++;
            coupons.add(c);
        }
        couponAmount = Math.min(couponAmount, productAmount);

        JsonArray codes = new JsonArray();
        double codeAmount = 0;
        for (JsonElement e : s.list("referralCodes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.get("userId").getAsString().equals(user.get("userId").getAsString())) continue;
            boolean ok = !points && productAmount >= c.get("useLimit").getAsDouble();
            c.addProperty("isAvailable", ok ? 1 : 0);
            c.addProperty("unavailableReason", ok ? "" : "未满足使用金额");
            boolean selected = ok && c.get("referralCodeId").getAsString().equals(str(draft, "referralCodeId"));
            c.addProperty("selected", selected ? 1 : 0);
            if (selected) codeAmount = c.get("contentValue").getAsDouble();
            codes.add(c);
        }

        double promotionAmount = points ? 0 : CartApi.promotionDiscount(s, draft.getAsJsonArray("lines"));
        double amount = round(Math.max(0, productAmount + freight - promotionAmount - couponAmount - freightCouponAmount - codeAmount));
        JsonObject card = s.find("giftCards", "giftCardCode", draft.get("giftCardCode").getAsString());
        double giftCardAmount = card == null ? 0 : Math.min(card.get("balance").getAsDouble(), amount);
        amount = round(amount - giftCardAmount);
        JsonObject to = receiver(s, user, draft);
        JsonObject receiver = to == null ? null : json("receiverId", to.get("id").getAsLong(), "name", to.get("userName"), "mobile", to.get("mobile"),
                "provinceName", to.get("provinceName"), "cityName", to.get("cityName"), "areaName", to.get("regionName"),
                "detailAddress", to.get("detailAddress"));
        JsonObject shop = str(draft, "shopId") == null ? null : s.find("pickShops", "shopId", str(draft, "shopId"));
        JsonArray modes = new JsonArray();
        modes.add(json("code", "express", "name", "快递配送", "freight", express, "isDefault", "express".equals(mode) ? 1 : 0));
        modes.add(json("code", "pick", "name", "门店自提", "freight", 0, "isDefault", "pick".equals(mode) ? 1 : 0));
        JsonArray merchants = new JsonArray(), deliveryModes = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> m : byMerchant.entrySet()) {
            String name = CartApi.merchantName(s, m.getKey());
            merchants.add(json("merchantId", Long.parseLong(m.getKey()), "merchantName", name, "amount", round(merchantAmounts.get(m.getKey())), "productList", m.getValue()));
            deliveryModes.add(json("merchantId", Long.parseLong(m.getKey()), "merchantName", name, "deliveryModeList", modes));
        }
        JsonObject o = json("businessType", draft.get("businessType"), "merchantList", merchants, "productAmount", productAmount,
                "totalDeliveryFee", freight, "promotionSavedAmount", promotionAmount, "couponAmount", round(couponAmount + freightCouponAmount),
                "referralCodeAmount", codeAmount, "giftCardAmount", round(giftCardAmount), "orderInvoice",
                json("invoice", draft.has("invoice") ? draft.get("invoice") : json("invoiceType", 0)),
                "amount", amount, "totalNum", totalNum, "deliveryMode", mode, "deliveryModeName", "pick".equals(mode) ? "门店自提" : "快递配送",
                "pickShopName", shop == null ? null : shop.get("merchantShopName"), "merchantDeliveryModeList", deliveryModes,
                "allCoupon", json("availableQuantity", available, "tempCoupons", coupons),
                "orderReferralCode", json("referralCodes", codes));
        o.add("receiver", receiver == null ? com.google.gson.JsonNull.INSTANCE : receiver);
        if (points) o.addProperty("totalPoints", String.valueOf(totalPoints));
        return o;
    }

    /** The draft's chosen address, else the user's default, else the first (null when none). */
    static JsonObject receiver(MallServer s, JsonObject user, JsonObject draft) {
        JsonObject chosen = address(s, user, str(draft, "receiverId"));
        if (chosen != null) return chosen;
        JsonArray all = addresses(s, user);
        for (JsonElement e : all) if (e.getAsJsonObject().get("isDefault").getAsInt() == 1) return e.getAsJsonObject();
        return all.size() > 0 ? all.get(0).getAsJsonObject() : null;
    }

    static JsonObject address(MallServer s, JsonObject user, String id) {
        return find(addresses(s, user), "id", id);
    }

    /** The user's addresses (AccountApi keeps them in state "addresses"). */
    static JsonArray addresses(MallServer s, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonObject a : AccountApi.addresses(s, user)) mine.add(a);
        return mine;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && !o.get(field).getAsString().isEmpty() ? o.get(field).getAsString() : null;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** The point {latitude, longitude} of the two texts, or null when either is empty or not a number. */
    private static double[] point(String latitude, String longitude) {
        try {
            return latitude == null || longitude == null ? null : new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Adds the amount (negative: a charge) to the gift card's balance and keeps the record of it for the order. */
    static void giftCard(MallServer s, JsonObject card, String orderCode, double amount, String remark) {
        card.addProperty("balance", round(card.get("balance").getAsDouble() + amount));
        s.list("giftCardRecords").add(json("userGiftCardId", card.get("userGiftCardId"), "orderCode", orderCode, "amount", amount,
                "createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "remark", remark));
    }

    /** The express freight of an order: 10 below 99, free from 99; a points order's is free. */
    static double freight(boolean points, double productAmount) {
        return points || productAmount >= 99 ? 0 : 10;
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
