/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the account
 * area. The personal centre (user info, account summary, growth, order counts, roles, cards,
 * level, commission, partner, feature switches), the profile, certification with the store types,
 * the partner codes and the ask-the-answer videos (state "accounts", "switches", "storeTypes",
 * "certifications", "videoTitles"); the signed-in user's addresses (state "addresses", objects with userId and the AddressBean
 * fields) and address labels, the region tree (state "regions": code, name, parent, key,
 * longitude, latitude) with the lookups by adcode, by coordinates and by names.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class AccountApi {

    static final String[] ADDRESS_FIELDS = {"userName", "mobile", "provinceCode", "provinceName", "cityCode", "cityName",
            "regionCode", "regionName", "detailAddress", "labelName", "longitude", "latitude"};

    /** The personal centre's calls that the app sends to a fixed host (PersonalPresenter). */
    static final String HOST = "https://mall-api.example";

    static void register(MallServer s) {
        registerPersonal(s);
        // AddressBean: the user's addresses, the default first.
        s.on(Constants.ADDRESS_LIST, r -> {
            List<JsonObject> list = addresses(s, s.requireUser(r));
            list.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
            return ok(list);
        });

        // SaveAddressBackBean: adds (no id) or edits an address; name, phone, region and street are required.
        s.on(Constants.SAVE_ADDRESS, r -> {
            JsonObject user = s.requireUser(r);
            if (r.param("userName", "").trim().isEmpty()) throw fail(400, "-1", "请输入收货人姓名");
            if (!r.param("mobile", "").matches("1\\d{10}")) throw fail(400, "-1", "请输入正确的手机号");
            if (region(s, r.param("regionCode")) == null) throw fail(400, "-1", "请选择所在地区");
            if (r.param("detailAddress", "").trim().isEmpty()) throw fail(400, "-1", "请输入详细地址");
            List<JsonObject> mine = addresses(s, user);
            JsonObject address;
            if (r.param("id", null) != null) {
                address = address(s, user, r.param("id"));
            } else {
                int id = 0;
                for (JsonElement e : s.list("addresses")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                address = json("id", id + 1, "userId", user.get("userId").getAsString(), "isDefault", 0);
                s.list("addresses").add(address);
            }
            for (String f : ADDRESS_FIELDS) address.addProperty(f, r.param(f, ""));
            if ("1".equals(r.param("isDefault")) || mine.isEmpty()) makeDefault(s, user, address);
            return json("code", "0", "message", "保存成功", "id", address.get("id").getAsString(), "data", address.get("id").getAsString());
        });

        s.on(Constants.SET_DEFAULT_ADDRESS, r -> {
            JsonObject user = s.requireUser(r);
            makeDefault(s, user, address(s, user, r.param("id")));
            return json("code", "0", "message", "设置成功");
        });

        // Deleting the default address makes the next one the default.
        s.on(Constants.DELETE_ADDRESS, r -> {
            JsonObject user = s.requireUser(r);
            JsonObject address = address(s, user, r.param("id"));
            s.list("addresses").remove(address);
            List<JsonObject> rest = addresses(s, user);
            if (address.get("isDefault").getAsInt() == 1 && !rest.isEmpty()) makeDefault(s, user, rest.get(0));
            return json("code", "0", "message", "删除成功");
        });

        // AddressLabelBean: the common labels and the user's own.
        s.on(Constants.ADDRESS_LABEL_LIST, r -> ok(labels(s, s.requireUser(r))));

        s.on(Constants.ADD_ADDRESS_LABEL, r -> {
            JsonObject user = s.requireUser(r);
            String name = r.param("labelName", "").trim();
            if (name.isEmpty() || name.length() > 5) throw fail(400, "-1", "标签为1到5个字");
            for (JsonObject l : labels(s, user)) {
                if (l.get("labelName").getAsString().equals(name)) throw fail(400, "-1", "标签已存在");
            }
            s.list("addressLabels").add(json("labelName", name, "userId", user.get("userId").getAsString()));
            return json("code", "0", "message", "添加成功");
        });

        // LocationBean: the provinces grouped by their initial.
        s.on(Constants.PROVINCE_LIST, r -> {
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject p : children(s, "100000")) {
                groups.computeIfAbsent(p.get("key").getAsString(), k -> new JsonArray()).add(json("areaCode", str(p, "code"),
                        "areaName", str(p, "name"), "longitude", str(p, "longitude"), "latitude", str(p, "latitude")));
            }
            JsonArray data = new JsonArray();
            groups.forEach((key, list) -> data.add(json("key", key, "list", list)));
            return ok(data);
        });

        // RequestAddressBean / AreaBean: the regions under an adcode (100000: the provinces).
        s.on(Constants.ADDRESS, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : children(s, r.param("adcode", ""))) {
                data.add(json("code", str(c, "code"), "name", str(c, "name"), "id", str(c, "code"),
                        "longitude", str(c, "longitude"), "latitude", str(c, "latitude")));
            }
            return ok(data);
        });

        // RegionInfo: the district nearest to the coordinates.
        s.on(Constants.REGION_INFO, r -> {
            double lon = Double.parseDouble(r.param("longitude", "0")), lat = Double.parseDouble(r.param("latitude", "0"));
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonElement e : s.list("regions")) {
                JsonObject d = e.getAsJsonObject();
                if (!children(s, str(d, "code")).isEmpty()) continue;
                double dx = Double.parseDouble(str(d, "longitude")) - lon, dy = Double.parseDouble(str(d, "latitude")) - lat;
                if (dx * dx + dy * dy < bestD) {
                    bestD = dx * dx + dy * dy;
                    best = d;
                }
            }
            JsonObject city = region(s, str(best, "parent")), province = region(s, str(city, "parent"));
            return json("code", "0", "result", "成功", "data", json("status", "1", "info", "OK", "infocode", "10000",
                    "regeocode", json("formatted_address", str(province, "name") + str(city, "name") + str(best, "name"),
                            "addressComponent", json("province", str(province, "name"), "city", str(city, "name"),
                                    "district", str(best, "name"), "adcode", str(best, "code"), "citycode", str(city, "code")))));
        });

        // AreaInfo: province, city and district of a district code.
        s.on(Constants.REGION_ADDRESS, r -> {
            JsonObject d = region(s, r.param("regionCode"));
            if (d == null) throw fail(400, "-1", "没有这个地区");
            JsonObject city = region(s, str(d, "parent")), province = region(s, str(city, "parent"));
            return ok(json("provinceCode", str(province, "code"), "provinceName", str(province, "name"), "provinceId", str(province, "code"),
                    "cityCode", str(city, "code"), "cityName", str(city, "name"), "cityId", str(city, "code"),
                    "regionCode", str(d, "code"), "regionName", str(d, "name"), "regionId", str(d, "code")));
        });

        // AreacodeBean: the codes of a located province, city and district, found by their names.
        s.on(Constants.GET_AREA, r -> {
            JsonObject province = named(s, "100000", r.param("provinceName"));
            JsonObject city = province == null ? null : named(s, str(province, "code"), r.param("cityName"));
            JsonObject district = city == null ? null : named(s, str(city, "code"), r.param("regionName"));
            if (province == null) throw fail(400, "-1", "没有这个地区");
            JsonObject center = district != null ? district : city != null ? city : province;
            return ok(json("twoCode", str(province, "code"), "twoAddress", str(province, "name"),
                    "thrCode", str(city, "code"), "thrAddress", str(city, "name"),
                    "fouCode", str(district, "code"), "fouAddress", str(district, "name"),
                    "longitude", str(center, "longitude"), "latitude", str(center, "latitude")));
        });
    }

    static void registerPersonal(MallServer s) {
        // NewUserInfo: the profile; birthday as milliseconds, sex 0 man, 1 woman.
        s.on(Constants.GET_USER_INFO, r -> {
            JsonObject info = CoreApi.userInfo(s.requireUser(r));
            info.addProperty("username", str(info, "mobile"));
            String birthday = str(info, "birthday");
            info.addProperty("birthday", birthday.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime());
            info.addProperty("sex", str(info, "sex").isEmpty() ? -1 : Integer.parseInt(str(info, "sex")));
            return ok(json("userInfo", info));
        });

        // AccountBean: the points, the user's usable coupons (status 0) and gift cards, counted
        s.on(HOST + "/api/my/accountSummary", r -> {
            JsonObject a = account(s, r);
            int usable = 0;
            for (JsonObject c : CouponApi.mine(s, "coupons", str(a, "userId"))) if (c.get("status").getAsInt() == 0) usable++;
            return ok(json("pointBalance", a.get("pointBalance"), "usableCouponNum", usable,
                    "myGiftcardNum", CouponApi.mine(s, "giftCards", str(a, "userId")).size()));
        });
        s.on(HOST + "/crm-web/growth/getAccount.do", r -> ok(json("balanceAmount", str(account(s, r), "growthValue"))));
        s.on(HOST + "/crm-web/api/userInfo/getDetail.do", r -> {
            JsonObject a = account(s, r);
            return json("code", 0, "data", json("growthAccountInfo", json("balanceAmount", a.get("growthValue")),
                    "memberLevelInfo", json("levelName", str(a, "levelName"))));
        });
        s.on(Constants.LEVEL_DETAIL, r -> {
            JsonObject a = account(s, r);
            return ok(json("levelName", str(a, "levelName"), "growthValue", str(a, "growthValue")));
        });

        // MyOrderEntity: the user's orders (state "orders") counted by MyOrdersApi's status: unpaid, paid, shipped,
        // received and not evaluated; and the user's open after-sales (to review, to send back, refunding).
        s.on(HOST + "/oms-api/order/so/my/summary", r -> {
            String userId = str(s.requireUser(r), "userId");
            int[] n = new int[6];
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "userId").equals(userId) || o.has("deleted")) continue;
                int status = MyOrdersApi.status(o);
                if (status != 4 || MyOrdersApi.evaluations(s, o).size() == 0) n[status]++;
            }
            int after = 0;
            for (JsonElement e : s.list("afterSales")) {
                if (str(e.getAsJsonObject(), "userId").equals(userId) && e.getAsJsonObject().get("status").getAsInt() < 4) after++;
            }
            return ok(json("unPay", n[1], "unDelivery", n[2], "unReceive", n[3], "unEvaluate", n[4], "isAfter", after));
        });

        s.on(HOST + "/agent-web/api/queryRoles.do", r -> ok(account(s, r).get("roles")));
        s.on(HOST + "/back-finance-web/api/personAccount/info.do", r -> ok(json("totalIncomeAmt", str(account(s, r), "totalIncomeAmt"))));
        s.on(HOST + "/crm-web/userInterestsCard/getUserInterestsCardNum.do", r -> ok(account(s, r).get("interestsCardNum")));
        s.on(HOST + "/ouser-web/userAccount/getCommissionAccount", r -> {
            JsonObject a = account(s, r);
            return ok(json("isCommission", a.get("isCommission"), "balanceAmount", str(a, "balanceAmount")));
        });

        // PartnerInfoByPhoneBean: the partner registered with the phone number after the path; else no data.
        s.on(Constants.GET_PARTNER_IN_BY_PHONE, r -> {
            JsonObject user = s.find("users", "mobile", r.tail.substring(1));
            JsonObject a = user == null ? null : s.find("accounts", "userId", str(user, "userId"));
            if (a == null || str(a, "copartnerId").isEmpty()) return json("code", "0", "message", "成功");
            return ok(json("phoneNum", str(user, "mobile"), "copartnerId", str(a, "copartnerId")));
        });

        // CheckSwitcherBean: a feature switch by key.
        s.on(Constants.CHECK_SWITCH_ENABLE, r -> {
            JsonObject switches = s.data.has("switches") ? s.data.getAsJsonObject("switches") : new JsonObject();
            String key = r.param("key", "");
            return ok(switches.has(key) && switches.get(key).getAsBoolean());
        });

        // InvitePartnerQrCodeBean: a code picture for the link.
        s.on(Constants.GET_PARTNER_USER_QRCODE, r -> partnerCode(s, r, "qr"));
        s.on(Constants.GET_PARTNER_USER_SUNCODE, r -> partnerCode(s, r, "sun"));

        // MerchantVideoBean: the videos, paged by pageNumber / pageSize.
        s.on(Constants.ASK_THE_ANSWER, r -> {
            JsonArray titles = s.data.getAsJsonArray("videoTitles");
            int size = r.intParam("pageSize", 20), page = r.intParam("pageNumber", 1);
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(titles.size(), page * size); i++) {
                records.add(json("id", "v" + (i + 1), "videoTitle", titles.get(i).getAsString(), "videoDuration", "0" + (i % 5 + 1) + ":30",
                        "videoSize", (i % 9 + 2) + ".5M", "url", "/img/video-" + (i + 1) + ".png", "videoUrl", s.base() + "/img/video-" + (i + 1) + ".mp4",
                        "createTime", "2026-11-01 10:00:00"));
            }
            return json("code", "0", "msg", "成功", "result", json("current", page, "size", size, "total", titles.size(),
                    "pages", (titles.size() + size - 1) / size, "records", records));
        });

        // Certification: store types, the user's record, and its submission (pending until reviewed).
        s.on(Constants.GET_STORE_MULT, r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : s.list("storeTypes")) {
                JsonObject t = e.getAsJsonObject();
                types.add(json("id", t.get("id"), "code", t.get("code"), "name", t.get("name")));
            }
            return ok(json("BUYERS_TYPE", types));
        });
        s.on(Constants.GET_STORE_MULT_STORES, r -> {
            String level1 = r.param("storeTypeLevel1Id", "");
            JsonObject t = s.find("storeTypes", "id", level1);
            if (t == null) t = s.find("storeTypes", "code", level1);
            if (t == null) throw fail(400, "-1", "店铺类型不存在");
            return ok(t.get("level2"));
        });
        // The signed-in user's certification; signed out, none.
        s.on(Constants.GET_CERIFICATION_INFO, r -> ok(certification(s, r)));
        s.on(Constants.CHECK_CERIFICATION_INFO, r -> {
            JsonObject c = certification(s, r);
            int status = c == null ? 0 : c.get("status").getAsInt();
            return ok(json("certification", c != null, "certificationStatus", status, "canUse", status == 2));
        });
        s.on(Constants.ADD_UPDATE_CERIFICATION, r -> {
            String userId = str(s.requireUser(r), "userId");
            for (String f : CERTIFICATION_REQUIRED) {
                if (r.param(f, "").isEmpty()) throw fail(400, "-1", "请填写完整的认证信息");
            }
            if ("2".equals(r.param("type")) && r.param("businessLicense", "").isEmpty()) throw fail(400, "-1", "请添加营业执照");
            JsonObject c = s.find("certifications", "userId", userId);
            if (c == null) {
                c = json("id", s.list("certifications").size() + 1, "userId", userId);
                s.list("certifications").add(c);
            } else if (c.get("status").getAsInt() == 1 || c.get("status").getAsInt() == 2) {
                throw fail(400, "-1", "认证信息审核中或已通过，不能修改");
            }
            for (String f : CERTIFICATION_FIELDS) c.addProperty(f, r.param(f, ""));
            for (String f : new String[]{"longitude", "latitude"}) {
                if (!r.param(f, "").isEmpty()) c.addProperty(f, Double.parseDouble(r.param(f)));
            }
            c.addProperty("status", 1);
            return json("code", "0", "message", "提交成功");
        });
    }

    static final String[] CERTIFICATION_REQUIRED = {"type", "storeName", "storeTypeLevel1Id", "contactName", "contactMobile",
            "detailHouseNum", "provinceName", "cityName", "regionName", "detailAddress"};
    static final String[] CERTIFICATION_FIELDS = {"type", "storeName", "businessLicense", "signboardLicense", "storeTypeLevel1Id",
            "storeTypeLevel1Name", "storeTypeLevel2Name", "contactName", "contactMobile", "detailHouseNum", "provinceCode", "provinceName",
            "cityCode", "cityName", "regionCode", "regionName", "detailAddress", "recommendNumber"};

    /** The signed-in user's account figures. */
    static JsonObject certification(MallServer s, Req r) {
        JsonObject user = s.user(r);
        return user == null ? null : s.find("certifications", "userId", str(user, "userId"));
    }

    static JsonObject account(MallServer s, Req r) {
        JsonObject a = s.find("accounts", "userId", str(s.requireUser(r), "userId"));
        if (a == null) throw fail(404, "-1", "账户不存在");
        return a;
    }

    static JsonObject partnerCode(MallServer s, Req r, String kind) {
        String link = r.param("linkPathName", "");
        if (link.isEmpty()) throw fail(400, "-1", "缺少链接");
        String name = kind + "-" + Integer.toHexString(link.hashCode()) + ".png";
        return ok(json("picName", name, "picUrl", "/img/" + name));
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) ? "" : o.get(field).getAsString();
    }

    static List<JsonObject> addresses(MallServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("addresses")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "userId"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject address(MallServer s, JsonObject user, String id) {
        for (JsonObject a : addresses(s, user)) {
            if (str(a, "id").equals(id)) return a;
        }
        throw fail(404, "-1", "地址不存在");
    }

    static void makeDefault(MallServer s, JsonObject user, JsonObject address) {
        for (JsonObject a : addresses(s, user)) a.addProperty("isDefault", a == address ? 1 : 0);
    }

    static List<JsonObject> labels(MallServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("addressLabels")) {
            String owner = str(e.getAsJsonObject(), "userId");
            if (owner.isEmpty() || owner.equals(str(user, "userId"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject region(MallServer s, String code) {
        return s.find("regions", "code", code);
    }

    static List<JsonObject> children(MallServer s, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("regions")) {
            if (str(e.getAsJsonObject(), "parent").equals(parent)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject named(MallServer s, String parent, String name) {
        for (JsonObject c : children(s, parent)) {
            if (name != null && (name.equals(str(c, "name")) || name.startsWith(str(c, "name").replaceAll("[省市区]$", "")))) return c;
        }
        return null;
    }
}
