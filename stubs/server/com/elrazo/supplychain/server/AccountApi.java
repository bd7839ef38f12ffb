/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the account
 * area. The signed-in user's addresses (state "addresses", objects with userId and the AddressBean
 * fields) and address labels, the region tree (state "regions": code, name, parent, key,
 * longitude, latitude) with the lookups by adcode, by coordinates and by names.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class AccountApi {

    static final String[] ADDRESS_FIELDS = {"userName", "mobile", "provinceCode", "provinceName", "cityCode", "cityName",
            "regionCode", "regionName", "detailAddress", "labelName", "longitude", "latitude"};

    static void register(MallServer s) {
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
