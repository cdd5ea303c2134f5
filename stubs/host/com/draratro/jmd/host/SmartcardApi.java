package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The smartcard module's own calls (RetrofitService, paths /magic/*) on the server replacement
 * (HostServer stand-in): the magic-points mall (points and their log, goods by category, orders
 * and their delivery, codes that give points), the module's after-sale contacts, registration
 * and account removal, courses and app feedback, and the three libraries of smart-card remotes
 * (blue, normal BLE, other BLE) with their brands, models, files, users' feedback and download
 * log; BYD keys and the special remotes of the password search. The maker's key calculation
 * (calcData) can't be had: the stand-in hands the chip data back unchanged. Calls that the two
 * apps share go to the routes of AccountApi, MallApi and LibraryApi.
 */
final class SmartcardApi {

    /** Per library: its name in the tables, then the route names of its calls in this order. */
    private static final String[][] LIBRARIES = {
            {"blue", "RcBlueCarBrandList", "RcBlueCarModelList", "getRcBlueDataListByCarId", "RcBlueUpdate",
                    "searchBleRcforKeyWord", "getBlueRemoteFileEqualsList", "getRcLastfeedback", "getRcBlueTestRemarks",
                    "bleCardRemars", "getRcBlueFileByIdWithLoc", "getRcBlueFileByIdWithLoc3", "rcBlueStatistics"},
            {"normal", "RcNormalCarBrandList", "RcNormalCarModelList", "getRcNorBlueDataListByCarId", "RcNorbleBlueUpdate",
                    "searchNorBleRcforKeyWord", "getNorBlueRemoteFileEqualsList", "getRcNorLastfeedback", "getRcNorBlueTestRemarks",
                    "norBleCardRemars", "getRcNorBlueFileByIdWithLoc", "getRcNorBlueFileByIdWithLoc3", "rcNormalBleBlueStatistics"},
            {"other", "RcOtherCarBrandList", "RcOtherCarModelList", "getRcOtherBleBlueDataListByCarId", "RcOtherBleBlueUpdate",
                    "searchOtherBleRcforKeyWord", "getOtherBleBlueRemoteFileEqualsList", "getRcOtherBleLastfeedback",
                    "getRcOtherBleBlueTestRemarks", "OtherBleCardRemars", "getRcOtherBleBlueFileByIdWithLoc",
                    "getRcOtherBleBlueFileByIdWithLoc3", "rcOtherBleBlueStatistics"},
    };
    /** How long a changed remote counts as an update. */
    private static final long UPDATE_DAYS = 30L * 24 * 3600 * 1000;

    private SmartcardApi() {
    }

    static void register(HostServer s) {
        // the magic mall
        s.route("/magic/mgIntegral", c -> Reply.of(501, String.valueOf(points(c.user()))));
        s.route("/magic/getMgIntegralList", c -> {
            String uuid = AccountApi.userParam(c).getString("uuid");
            List<JSONObject> log = newestFirst(c.store.where("magicIntegralLog", r -> uuid.equals(r.getString("uuid"))));
            int size = c.i("pageSize");
            int from = size <= 0 ? 0 : Math.max(0, (c.i("page") - 1) * size);
            int to = size <= 0 ? log.size() : Math.min(log.size(), from + size);
            JSONObject page = new JSONObject(true);
            page.put("code", 0);
            page.put("msg", "");
            page.put("count", log.size());
            page.put("data", from >= to ? new JSONArray() : Store.array(log.subList(from, to)));
            return Reply.of(9101, page);
        });
        s.route("/magic/scanGetIntegral", c -> {
            JSONObject u = c.user();
            JSONObject code = c.store.find("magicCodes", "code", c.s("txt").trim());
            if (code == null) {
                return Reply.msg(1301, "not a points code");
            }
            if (code.getBooleanValue("used")) {
                return Reply.msg(1302, "this code has been used");
            }
            code.put("used", true);
            credit(c.store, u, code.getIntValue("points"), 1, "code " + code.getString("code"));
            return Reply.msg(1300, "+" + code.getIntValue("points") + " points");
        });
        s.route("/magic/IntegralMallGoods", c -> {
            String lang = c.opt("lang", "zh");
            JSONArray types = new JSONArray();
            for (JSONObject t : c.store.where("magicTypes", t -> t.getIntValue("states") == 1)) {
                JSONObject type = (JSONObject) t.clone();
                type.put("goodsList", Store.array(c.store.where("magicGoods", g -> g.getIntValue("gStates") == 1
                        && g.getIntValue("gType") == t.getIntValue("gType") && lang.equals(g.getString("lang")))));
                types.add(type);
            }
            return Reply.of(501, types);
        });
        s.route("/magic/mgMallOrder", SmartcardApi::order);
        s.route("/magic/GetMagicLogistics", c -> {
            String uuid = c.user().getString("uuid");
            return Reply.of(501, Store.array(newestFirst(c.store.where("magicOrders", o -> uuid.equals(o.getString("uuid"))))));
        });

        // account and after-sale contacts
        s.route("/magic/Register", SmartcardApi::registerUser);
        s.route("/magic/DelUser", c -> {
            JSONObject u = c.user();
            if (!u.getString("password").equalsIgnoreCase(c.s("password"))) {
                return Reply.msg(1216, "wrong password");
            }
            c.store.remove("users", u);
            return Reply.msg(1214, "account removed");
        });
        s.route("/magic/saleList", c -> Reply.of(501, c.store.table("saleService")));
        s.route("/magic/getAfterTip", c -> Reply.of(501, c.store.db.getString("afterTip")));
        s.route("/magic/bindSaler", SmartcardApi::bindSaler);
        s.route("/magic/changeBindSaler", SmartcardApi::bindSaler);
        s.route("/magic/Specifications", c -> Reply.of(501,
                Store.array(c.store.where("courseVideos", v -> c.s("lang").equals(v.getString("lang"))))));
        s.route("/magic/bleUserFeedAdvise", c -> {
            JSONObject a = row(c, "smartAdvice");
            a.put("text", c.s("text"));
            a.put("type", c.opt("type", "1"));
            a.put("images", uploads(c, "advice"));
            return Reply.of(900, a.getString("id"));
        });

        // the remote libraries
        for (String[] lib : LIBRARIES) {
            String name = lib[0];
            Predicate<JSONObject> mine = r -> name.equals(r.getString("lib"));
            s.route("/magic/" + lib[1], c -> brands(c, mine, "0"));
            s.route("/magic/" + lib[2], c -> brands(c, mine, c.s("brandId")));
            s.route("/magic/" + lib[3], c -> {
                boolean all = Boolean.parseBoolean(c.opt("isAll", "false"));
                boolean admin = Boolean.parseBoolean(c.opt("isAdmin", "false"));
                String car = c.s("carId");
                return Reply.of(6513, wrapped(c.store.where("smartRemotes", r -> mine.test(r) && (admin || r.getIntValue("dFlag") == 1)
                        && (car.equals(r.getString("dBrandId")) || all && inBrand(c.store, r, car)))));
            });
            s.route("/magic/" + lib[4], c -> {
                long time = c.l("time");
                return Reply.of(501, Store.array(c.store.where("smartRemotes", r -> mine.test(r) && r.getIntValue("dFlag") == 1
                        && (r.getIntValue("isNew") == 1 || r.getLongValue("dUpdateTime") <= time
                        && time - r.getLongValue("dUpdateTime") < UPDATE_DAYS))));
            });
            s.route("/magic/" + lib[5], c -> {
                String key = c.s("keyWord").trim().toLowerCase();
                return Reply.of(501, found(null, c.store.where("smartRemotes", r -> mine.test(r) && r.getIntValue("dFlag") == 1
                        && (text(r, "dName").contains(key) || text(r, "fccid").contains(key) || text(r, "dChip").contains(key)))));
            });
            s.route("/magic/" + lib[6], c -> {
                String file = c.s("fileUuid");
                return Reply.of(501, Store.array(c.store.where("smartRemotes", r -> mine.test(r) && !file.isEmpty()
                        && file.equals(r.getString("fileUuid")))));
            });
            s.route("/magic/" + lib[7], c -> {
                List<JSONObject> remarks = remarks(c, name, null);
                return Reply.of(501, Store.array(remarks.subList(0, Math.min(1, remarks.size()))));
            });
            s.route("/magic/" + lib[8], c -> Reply.of(501, Store.array(remarks(c, name, c.s("type")))));
            s.route("/magic/" + lib[9], c -> addRemark(c, name));
            s.route("/magic/" + lib[10], c -> files(c, mine, false));
            s.route("/magic/" + lib[11], c -> files(c, mine, true));
            s.route("/magic/" + lib[12], c -> {
                JSONObject log = row(c, "smartLogs");
                log.putAll(c.params);
                log.put("lib", name);
                return Reply.msg(501, "recorded");
            });
        }
        s.route("/magic/getRcCarByBrandId", c -> {
            JSONObject b = c.store.find("smartBrands", "id", c.s("brandId"));
            return b == null ? Reply.msg(502, "no such brand") : Reply.of(501, b);
        });
        s.route("/magic/searchBleRcforVIN", c -> {
            JSONObject car = c.store.find("cars", "vin", c.s("vin").trim().toUpperCase());
            if (car == null) {
                return Reply.msg(920, "no car of this VIN");
            }
            List<JSONObject> brands = c.store.where("smartBrands", b -> "blue".equals(b.getString("lib"))
                    && "0".equals(b.getString("dParentId")) && car.getString("brand_name").equals(b.getString("dName")));
            return Reply.of(919, found(car, c.store.where("smartRemotes", r -> "blue".equals(r.getString("lib"))
                    && r.getIntValue("dFlag") == 1 && brands.stream().anyMatch(b -> inBrand(c.store, r, b.getString("id"))))));
        });
        s.route("/magic/calcData", c -> Reply.of(501, c.s("data")));

        // password search: special remotes of the blue library, BYD keys and their remotes
        s.route("/magic/getSpecialRcBlueData", c -> Reply.of(501, Store.array(c.store.where("smartRemotes",
                r -> "blue".equals(r.getString("lib")) && r.getString("tip") != null))));
        s.route("/magic/getSpecialRcBlueDataByRemoteId", c -> {
            JSONObject r = c.store.find("smartRemotes", "id", c.s("remoteId"));
            return r == null || r.getString("tip") == null ? Reply.msg(502, "no password search for this remote")
                    : Reply.of(501, r.getString("tip"));
        });
        s.route("/magic/ChipDecode_BYD_Result", c -> {
            String key = c.opt("key", "").trim().toUpperCase();
            return Reply.of(501, Store.array(c.store.where("bydKeys", k -> k.getString("dSid").toUpperCase().contains(key))));
        });
        s.route("/magic/getBydRcList", c -> Reply.of(501, Store.array(c.store.where("smartRemotes",
                r -> "blue".equals(r.getString("lib")) && c.s("fData").equalsIgnoreCase(r.getString("bydData"))))));
    }

    private static int points(JSONObject user) {
        return user.getIntValue("magicIntegral");
    }

    /** Adds (or with a negative amount takes) magic points and logs it as JmdIntegralE reads it. */
    private static void credit(Store store, JSONObject user, int amount, int source, String notes) {
        JSONObject log = new JSONObject(true);
        log.put("id", store.nextId());
        log.put("uuid", user.getString("uuid"));
        log.put("rSource", source);
        log.put("integralFront", String.valueOf(points(user)));
        log.put("plusMinus", amount >= 0 ? 1 : 2);
        log.put("integralNum", String.valueOf(Math.abs(amount)));
        log.put("rTime", store.now());
        log.put("rNotes", notes);
        store.add("magicIntegralLog", log);
        user.put("magicIntegral", points(user) + amount);
    }

    private static Reply order(Call c) {
        JSONObject u = c.user();
        String uuid = u.getString("uuid");
        JSONObject goods = c.store.find("magicGoods", "gSerial", c.s("goodsID"));
        if (goods == null || goods.getIntValue("gStates") != 1) {
            return Reply.msg(503, "no such goods");
        }
        int num = c.count("goodsNum");
        if (num < 1) {
            return Reply.msg(536, "wrong number of goods");
        }
        if (goods.getIntValue("gNum") < num) {
            return Reply.msg(506, "not enough in stock");
        }
        int max = goods.getIntValue("gMax");
        int bought = c.store.where("magicOrders", o -> uuid.equals(o.getString("uuid"))
                && goods.getString("gSerial").equals(o.getString("goodsId"))).stream().mapToInt(o -> o.getIntValue("goodsNum")).sum();
        if (max > 0 && bought + num > max) {
            return Reply.msg(541, "this goods may be bought only " + max + " time(s)");
        }
        JSONObject addr = c.store.find("addresses", "addId", c.s("addrID"));
        if (addr == null || !uuid.equals(addr.getString("uuid"))) {
            return Reply.msg(507, "no such address");
        }
        int price = goods.getIntValue("gIntegral") * num;
        if (points(u) < price) {
            return Reply.msg(504, "not enough points");
        }
        credit(c.store, u, -price, 2, "bought " + num + " x " + goods.getString("gName"));
        goods.put("gNum", goods.getIntValue("gNum") - num);
        JSONObject order = row(c, "magicOrders");
        order.put("goodsId", goods.getString("gSerial"));
        order.put("gName", goods.getString("gName"));
        order.put("gImage", goods.getString("gImage"));
        order.put("goodsNum", num);
        order.put("orderStates", 1);
        order.put("statesMsg", "待发货");
        order.put("name", addr.getString("name"));
        order.put("username", u.getString("username"));
        order.put("mobile", addr.getString("moblie"));
        order.put("address", addr.getString("country") + " " + addr.getString("province") + " "
                + addr.getString("city") + " " + addr.getString("adress"));
        order.put("addrId", addr.getString("addId"));
        order.put("courierNumber", "");
        order.put("logisticsInfo", "");
        order.put("isSend", 0);
        return Reply.msg(505, "ordered");
    }

    /** Registration with the code sent to the phone or mail address (ucontext). */
    private static Reply registerUser(Call c) {
        String username = c.s("username").trim();
        if (!(AccountApi.PHONE.matcher(username).matches() || AccountApi.EMAIL.matcher(username).matches())) {
            return Reply.msg(1103, "not a phone number or mail address");
        }
        if (AccountApi.account(c.store, username) != null) {
            return Reply.msg(1220, "already registered");
        }
        if (c.store.checkCode(username, c.s("ucontext")) != 0) {
            return Reply.msg(1110, "wrong or expired verification code");
        }
        boolean mail = AccountApi.EMAIL.matcher(username).matches();
        JSONObject u = new JSONObject(true);
        u.put("uuid", c.store.newUuid());
        u.put("username", username);
        u.put("password", c.s("password"));
        u.put("nickName", c.s("nickName"));
        u.put("email", mail ? username : "");
        u.put("phone", mail ? c.opt("phone", "") : username);
        u.put("lang", c.opt("lang", "zh"));
        u.put("imtoken", u.getString("uuid") + ";" + c.store.newUuid());
        u.put("isAdmin", 0);
        u.put("integral", "0");
        u.put("isRegistration", 0);
        c.store.add("users", u);
        return Reply.msg(1101, "registered");
    }

    /** bindSaler and changeBindSaler: the account's after-sale contact, with the reason of a change. */
    private static Reply bindSaler(Call c) {
        JSONObject saler = c.store.find("salers", "id", c.s("admin_id"));
        if (saler == null) {
            return Reply.msg(502, "no such after-sales contact");
        }
        JSONObject u = c.user();
        u.put("salerId", saler.getString("id"));
        u.put("salerReason", c.opt("reason", ""));
        return Reply.msg(501, "your after-sales contact is " + saler.getString("name"));
    }

    /** Brands (parent "0") or the models of a brand, changed after the time the app last synchronised. */
    private static Reply brands(Call c, Predicate<JSONObject> lib, String parent) {
        long since = Long.parseLong(c.opt("time", "0"));
        boolean admin = "1".equals(c.opt("admin", "0"));
        return Reply.of(6513, wrapped(c.store.where("smartBrands", b -> lib.test(b) && parent.equals(b.getString("dParentId"))
                && (admin || b.getIntValue("dFlag") == 1) && b.getLongValue("dUpdateTime") > since)));
    }

    /** Whether the remote belongs to the brand: directly, or through one of the brand's models. */
    private static boolean inBrand(Store store, JSONObject remote, String brandId) {
        JSONObject model = store.find("smartBrands", "id", remote.getString("dBrandId"));
        return brandId.equals(remote.getString("dBrandId")) || model != null && brandId.equals(model.getString("dParentId"));
    }

    private static JSONObject wrapped(List<JSONObject> rows) {
        JSONObject o = new JSONObject(true);
        o.put("contentData", Store.array(rows));
        return o;
    }

    /** The VinReturnData of a search. */
    private static JSONObject found(JSONObject car, List<JSONObject> remotes) {
        JSONObject o = new JSONObject(true);
        o.put("vinCarInfo", car);
        o.put("rcData", Store.array(remotes));
        return o;
    }

    private static String text(JSONObject row, String field) {
        return String.valueOf(row.getString(field)).toLowerCase();
    }

    /** The library's remarks on the remote, newest first; with a type, those of that kind (1 tests, 0 feedback). */
    private static List<JSONObject> remarks(Call c, String lib, String type) {
        String remote = c.s("remoteId");
        return newestFirst(c.store.where("smartRemarks", r -> lib.equals(r.getString("lib")) && remote.equals(r.getString("remoteId"))
                && (type == null || type.equals(r.getString("mfrom")))));
    }

    private static Reply addRemark(Call c, String lib) {
        JSONObject remote = c.store.find("smartRemotes", "id", c.s("remoteId"));
        if (remote == null || !lib.equals(remote.getString("lib"))) {
            return Reply.msg(502, "no such remote");
        }
        JSONObject u = c.user();
        JSONObject r = row(c, "smartRemarks");
        r.put("lib", lib);
        r.put("remarkId", r.getString("id"));
        r.put("remoteId", remote.getString("id"));
        r.put("username", u.getString("nickName"));
        r.put("avater", u.getString("thumbAvatar"));
        r.put("remark", c.s("text"));
        r.put("testState", c.count("testState"));
        r.put("testCar", c.opt("tCar", ""));
        r.put("testTime", c.opt("tTime", ""));
        r.put("testLocation", c.opt("tLocation", ""));
        r.put("vinCode", c.opt("vinCode", ""));
        r.put("mfrom", c.opt("mfrom", "0"));
        r.put("upTime", r.getString("time"));
        r.put("normalTime", r.getString("time"));
        r.put("images", String.join(",", uploads(c, "remarks/" + r.getString("id"))));
        r.put("videos", new JSONArray());
        r.put("states", 1);
        return Reply.of(501, r.getString("id"));
    }

    /**
     * The files of a remote for its key slots, with their md5; the download is logged with the
     * place and device it was asked from. The second source (withContent) sends each file's
     * content as hex instead of having the app fetch its address.
     */
    private static Reply files(Call c, Predicate<JSONObject> lib, boolean withContent) throws Exception {
        JSONObject remote = c.store.find("smartRemotes", "id", c.s("remoteId"));
        if (remote == null || !lib.test(remote)) {
            return Reply.msg(930, "no such remote");
        }
        JSONObject log = row(c, "smartLogs");
        log.putAll(c.params);
        log.put("lib", remote.getString("lib"));
        JSONArray files = new JSONArray();
        for (JSONObject f : c.store.where("smartFiles", f -> remote.getString("id").equals(f.getString("remoteId")))) {
            byte[] bytes = c.store.files.get(f.getString("dFileUrl").replace("{host}", ""));
            JSONObject o = (JSONObject) f.clone();
            o.put("md5", bytes == null ? "" : String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
            o.put("fileContent", withContent && bytes != null ? Store.hex(bytes) : "");
            files.add(o);
        }
        return Reply.of(6513, files);
    }

    /** The uploaded files of the call, stored under dir; their paths. */
    private static List<String> uploads(Call c, String dir) {
        List<String> paths = new ArrayList<>();
        for (HostServer.Upload f : c.files.values()) {
            paths.add(c.store.saveFile(dir, f.name, f.bytes));
        }
        return paths;
    }

    /** A new row of the table for the caller's account, with its id and time. */
    private static JSONObject row(Call c, String table) {
        JSONObject r = new JSONObject(true);
        r.put("id", String.valueOf(c.store.nextId()));
        r.put("uuid", c.user().getString("uuid"));
        r.put("time", c.store.time());
        return c.store.add(table, r);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("id")).reversed());
        return rows;
    }
}
