package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Devices for the server replacement (HostServer stand-in): binding DraraTro (type 1), DraraTro2
 * (type 2) and MiniBaby (type 3) devices to accounts, firmware and plug-in versions, decode
 * authorisations (48/72G/96 ...), their orders, 48 opening and 96 recharge cards, DNA certificates,
 * VIN lookups and the shipment records of after-sales, the network decodes (keys the server holds
 * for chip data).
 * Paths /device/*.
 * <p>
 * Device ids: the app's id is the check code of the device's 12 id bytes ("n-n-n",
 * HandleBluetoothDateConstants.checkCode). The authorisation screens send it, or the bytes in hex
 * (optionally after "FFFFFF"), encrypted with AesUtils.privateKey: AES/ECB/PKCS5Padding, Base64, the key
 * being the seed's "aesKey". Grants go out encrypted the same way with the device's key: the last 8
 * characters of its check code and "XXXXXXXX".
 */
final class DeviceApi {

    private DeviceApi() {
    }

    static void register(HostServer s) {
        bindRoutes(s, "/device/bindDevice2", "/device/unBindDevice2", 2);
        bindRoutes(s, "/device/bindMiniBaby", "/device/unBindMiniBaby", 3);
        s.route("/device/bindThreeDevice", c -> {
            JSONObject u = owner(c);
            JSONObject d = c.store.find("devices", "devid", c.s("devid"));
            if (d == null || d.getIntValue("type") != 1) {
                return Reply.msg(9107, "no such device");
            }
            if (boundToOther(d, u)) {
                return Reply.msg(8506, "device bound to another account");
            }
            bind(c.store, d, u);
            return Reply.msg(8505, "bound");
        });
        s.route("/device/unBindDevceByUuid", c -> {
            JSONObject u = owner(c);
            JSONObject d = c.store.find("devices", "devid", c.s("devid"));
            if (d == null || d.getIntValue("type") != 1) {
                return Reply.msg(9107, "no such device");
            }
            if (!u.getString("uuid").equals(d.getString("uuid"))) {
                return Reply.msg(9126, "device not bound to this account");
            }
            d.put("uuid", "");
            return Reply.msg(9125, "unbound");
        });
        s.route("/device/getMiniInfoBydevId", c -> {
            JSONObject d = c.store.find("devices", "devid", c.s("devId"));
            return d == null || d.getIntValue("type") != 3 ? Reply.msg(9107, "device not in the library") : Reply.of(9108, d);
        });
        s.route("/device/getUpdateVersionByVersions", c -> firmware(c, "device2"));
        s.route("/device/getDeviceEditionMini", c -> firmware(c, "minibaby"));
        s.route("/device/getDeviceEditionD2_Version", c -> {
            JSONObject f = c.store.find("firmware", "updateCode", c.s("updateCode"));
            return f == null ? Reply.msg(609, "no such update code") : Reply.of(601, firmwareList(f, c.opt("lang", "zh")));
        });
        s.route("/device/getUpgradeResult", c -> {
            JSONObject d = c.store.find("devices", "devid", c.s("devid"));
            JSONObject log = c.fields("devid", "type", "result", "version");
            log.put("theme", c.opt("theme", ""));
            log.put("time", c.store.now());
            c.store.add("upgrades", log);
            if (d != null && "1".equals(c.s("result"))) {
                d.put("version", c.s("version"));
            }
            return Reply.msg(501, "recorded");
        });
        s.route("/device/getWgUpgradeInfo", c -> {
            JSONObject latest = latest(c.store.where("plugins", p -> c.s("devicesCode").equals(p.getString("hardVersion"))));
            if (latest == null) {
                return Reply.msg(611, "no plug-in firmware for this hardware");
            }
            return Reply.of(Store.compareVersions(latest.getString("version"), c.s("systemCode")) > 0 ? 610 : 612, latest);
        });
        s.route("/device/checkIsOpen48", c -> {
            JSONObject d = device(c.store, c.s("deviceId"));
            // an opening order the payment service reported paid opens it
            if (d != null && !c.store.where("payments", o -> "open48".equals(o.getString("kind"))
                    && d.getString("devid").equals(o.getString("subject")) && o.getBooleanValue("paid")).isEmpty()) {
                d.put("open48", true);
            }
            if (d == null || !d.getBooleanValue("open48")) {
                return Reply.msg(8482, "48 decoding not open on this device");
            }
            JSONObject o = new JSONObject();
            o.put("decodeAuthorize", grant(d, d.getString("licence48")));
            return Reply.of(8481, o);
        });
        s.route("/device/activaDevice", c -> {
            JSONObject d = device(c.store, c.s("deviceId"));
            if (d == null || !d.getBooleanValue("purchased")) {
                return Reply.msg(6104, "no purchase for this device");
            }
            boolean first = d.getLongValue("activated") == 0;
            if (first) {
                d.put("activated", c.store.now());
            }
            JSONObject o = new JSONObject();
            o.put("contentData", d.getLongValue("activated"));
            return Reply.of(first ? 6100 : 6101, o);
        });
        s.route("/device/DownAuthorize", c -> {
            JSONObject d = device(c.store, c.s("deviceId"));
            JSONArray grants = new JSONArray();
            JSONArray own = d == null ? null : d.getJSONArray("authorizes");
            for (int i = 0; own != null && i < own.size(); i++) {
                JSONObject g = new JSONObject(true);
                g.put("type", own.getJSONObject(i).getString("type"));
                g.put("authorize", grant(d, own.getJSONObject(i).getString("licence")));
                grants.add(g);
            }
            return grants.isEmpty() ? Reply.msg(6511, "no authorisation for this device") : Reply.of(6510, grants);
        });
        s.route("/device/get_DecodeAuthorize", c -> {
            String type = c.s("type");
            if (!c.store.table("authorizeTypes").contains(type)) {
                return Reply.msg(8524, "no such authorisation type");
            }
            JSONObject d = device(c.store, c.s("deviceId"));
            JSONArray own = d == null ? null : d.getJSONArray("authorizes");
            for (int i = 0; own != null && i < own.size(); i++) {
                if (type.equals(own.getJSONObject(i).getString("type"))) {
                    JSONObject o = new JSONObject();
                    o.put("contentData", grant(d, own.getJSONObject(i).getString("licence")));
                    return Reply.of(8523, o);
                }
            }
            return Reply.msg(8522, "the device has no such authorisation");
        });
        s.route("/device/open48GetShopInfo", c -> {
            Reply refused = open48Refusal(c);
            return refused != null ? refused : order(c, "open48", device(c.store, c.s("devid")).getString("devid"),
                    c.store.db.getJSONObject("prices").getIntValue("open48"));
        });
        s.route("/device/open48ToDevice", c -> {
            Reply refused = open48Refusal(c);
            if (refused != null) {
                return refused;
            }
            // the purchase: a recharge card (invitation) that the store issued, unused, or an assistant it knows
            String invited = c.opt("invited", "").trim();
            JSONObject card = c.store.find("tokens", "token", invited);
            boolean issued = card != null && "open48".equals(card.getString("kind")) && !card.getBooleanValue("used");
            if (!issued && c.store.find("assistants", "assistant", c.opt("assistant", "")) == null) {
                return invited.isEmpty() ? Reply.msg(8510, "no card or known assistant") : Reply.msg(8509, "no such unused card");
            }
            JSONObject agent = c.store.find("agents", "agentId", c.s("agentId"));
            if (agent.getIntValue("open48Quota") <= 0) {
                return Reply.msg(8518, "the agent has no prepaid openings left");
            }
            agent.put("open48Quota", agent.getIntValue("open48Quota") - 1);
            JSONObject d = device(c.store, c.s("devid"));
            if (issued) {
                card.put("used", true);
                card.put("devid", d.getString("devid"));
            }
            d.put("open48", true);
            JSONObject o = new JSONObject();
            o.put("contentData", grant(d, d.getString("licence48")));
            return Reply.of(8480, o);
        });
        s.route("/device/recharge48GetShopInfo", c -> {
            JSONObject d = device(c.store, c.s("deviceId"));
            if (d == null) {
                return Reply.msg(8495, "no such device");
            }
            int times = c.count("time");
            if (times <= 0) {
                return Reply.msg(8519, "wrong number of times");
            }
            if (c.store.find("agents", "agentId", c.s("agentId")) == null) {
                return Reply.msg(8518, "no such agent");
            }
            return order(c, "recharge48", d.getString("devid"), times * c.store.db.getJSONObject("prices").getIntValue("time48"));
        });
        s.route("/device/Add_Card_Decrypt", c -> {
            JSONObject token = c.store.find("tokens", "token", c.s("token").trim());
            if (token == null) {
                return Reply.msg(9081, "no such token");
            }
            JSONObject d = device(c.store, c.s("deviceId"));
            if (d == null || !d.getBooleanValue("open96")) {
                return Reply.msg(9082, "96 decoding not open on this device");
            }
            JSONObject u = c.store.user(c.s("uuid"));
            if (u != null && token.containsKey("lang") && !token.getString("lang").equals(u.getString("lang"))) {
                return Reply.msg(9083, "token for another language");
            }
            if (!"96".equals(token.getString("kind"))) {
                return Reply.msg(9084, "token for another function");
            }
            if (token.getBooleanValue("used")) {
                return Reply.msg(9085, "token already used");
            }
            token.put("used", true);
            token.put("devid", d.getString("devid"));
            d.put("times96", d.getIntValue("times96") + token.getIntValue("times"));
            return Reply.msg(9080, "recharged");
        });
        s.route("/device/getCertificateByDNA", c -> {
            JSONObject d = c.store.find("devices", "dna", c.s("dna"));
            if (d == null || d.getString("certificate") == null) {
                return Reply.msg(801, "no certificate for this DNA");
            }
            JSONObject o = new JSONObject();
            o.put("contentData", d.getString("certificate"));
            return Reply.of(802, o);
        });
        s.route("/device/decodeDevice", c -> {
            JSONObject d = device(c.store, c.s("devid"));
            return d == null ? Reply.msg(502, "no such device") : Reply.of(501, d.getString("devid"));
        });
        s.route("/device/networkDecode", c -> {
            JSONObject u = c.user();
            String type = c.s("type");
            JSONObject d = device(c.store, c.opt("deviceId", ""));
            // 96 decodes are paid for: they need a device with 96 decoding open and times left
            if ("96".equals(type) && (d == null || !d.getBooleanValue("open96"))) {
                return Reply.msg(504, "96 decoding not open on this device");
            }
            if ("96".equals(type) && d.getIntValue("times96") <= 0) {
                return Reply.msg(503, "no 96 decoding times left");
            }
            String data = c.s("data").replace(" ", "").toUpperCase();
            List<JSONObject> known = c.store.where("decodes", r -> type.equals(r.getString("type")) && data.equals(r.getString("data")));
            JSONObject log = new JSONObject(true);
            log.put("uuid", u.getString("uuid"));
            log.put("devid", d == null ? "" : d.getString("devid"));
            log.put("type", type);
            log.put("data", data);
            log.put("time", c.store.now());
            log.put("success", !known.isEmpty());
            c.store.add("decodeLog", log);
            if (known.isEmpty()) {
                return Reply.msg(502, "no key found for this data");
            }
            if ("96".equals(type)) {
                d.put("times96", d.getIntValue("times96") - 1);
            }
            JSONObject o = new JSONObject();
            o.put("key", known.get(0).getString("key"));
            return Reply.of(501, o);
        });
        s.route("/device/inputDateToServer", c -> {
            JSONObject row = c.fields("companyId", "devid", "customer", "address", "remark", "tid");
            row.put("time", c.store.now());
            c.store.add("shipments", row);
            return Reply.msg(501, "recorded");
        });
        s.route("/device/Shipment_conaddD2", c -> {
            String devid = c.s("devid").trim();
            if (devid.isEmpty()) {
                return Reply.msg(803, "no device id");
            }
            if (c.store.find("devices", "devid", devid) != null) {
                return Reply.msg(804, "already entered");
            }
            JSONObject d = new JSONObject(true);
            d.put("devid", devid);
            d.put("type", 2);
            d.put("uuid", "");
            d.put("companyId", c.s("companyId"));
            d.put("rTiemShipment", c.store.now());
            c.store.add("devices", d);
            return Reply.msg(800, "entered");
        });
        s.route("/device/getChipType", c -> {
            long since = c.l("updateTime");
            return Reply.of(501, Store.array(c.store.where("chips", r -> r.getLongValue("updateTime") > since)));
        });
        s.route("/device/getCarInfoByVin", c -> {
            JSONObject u = c.user();
            String day = String.valueOf(c.store.now() / 86400000L);
            if (!day.equals(u.getString("vinDay"))) {
                u.put("vinDay", day);
                u.put("vinCount", 0);
            }
            if (u.getIntValue("vinCount") >= c.store.db.getIntValue("vinDailyLimit")) {
                return Reply.msg(503, "daily VIN lookups used up");
            }
            u.put("vinCount", u.getIntValue("vinCount") + 1);
            JSONObject car = c.store.find("cars", "vin", c.s("vin").toUpperCase());
            return car == null ? Reply.msg(502, "unknown VIN") : Reply.of(501, car);
        });
    }

    private static void bindRoutes(HostServer s, String bindPath, String unbindPath, int type) {
        s.route(bindPath, c -> {
            JSONObject u = c.user();
            JSONObject d = c.store.find("devices", "devid", c.s("devid"));
            if (d == null || d.getIntValue("type") != type) {
                return Reply.msg(502, "no such device");
            }
            if (boundToOther(d, u)) {
                return Reply.msg(503, "device bound to another account");
            }
            bind(c.store, d, u);
            return Reply.msg(501, "bound");
        });
        s.route(unbindPath, c -> {
            JSONObject u = c.user();
            JSONObject d = c.store.find("devices", "devid", c.s("devid"));
            if (d == null || d.getIntValue("type") != type || !u.getString("uuid").equals(d.getString("uuid"))) {
                return Reply.msg(502, "no such device on this account");
            }
            d.put("uuid", "");
            return Reply.msg(501, "unbound");
        });
    }

    /** The account a call acts for: its uuid parameter, blank meaning the logged-in one. */
    private static JSONObject owner(Call c) {
        String uuid = c.opt("uuid", "").trim();
        return uuid.isEmpty() ? c.user() : AccountApi.userParam(c);
    }

    private static boolean boundToOther(JSONObject d, JSONObject u) {
        String owner = d.getString("uuid");
        return owner != null && !owner.isEmpty() && !owner.equals(u.getString("uuid"));
    }

    private static void bind(Store store, JSONObject d, JSONObject u) {
        d.put("uuid", u.getString("uuid"));
        d.put("bindTime", store.now());
    }

    /** Newest firmware of a product for the device's version (one without a theme fits every theme): 601 a newer one, 603 up to date. */
    private static Reply firmware(Call c, String product) {
        String theme = c.opt("theme", "").trim();
        JSONObject latest = latest(c.store.where("firmware", f -> product.equals(f.getString("product"))
                && f.getString("updateCode") == null && (theme.isEmpty() || f.getString("theme") == null || f.getString("theme").isEmpty() || theme.equals(f.getString("theme")))));
        if (latest == null || Store.compareVersions(latest.getString("version"), c.s("version")) <= 0) {
            JSONObject o = new JSONObject();
            o.put("vtips", latest == null ? "" : tips(latest, c.opt("lang", "zh")));
            return Reply.of(603, o);
        }
        return Reply.of(601, firmwareList(latest, c.opt("lang", "zh")));
    }

    private static JSONObject firmwareList(JSONObject f, String lang) {
        JSONObject o = (JSONObject) f.clone();
        o.put("vtips", tips(f, lang));
        return o;
    }

    private static String tips(JSONObject f, String lang) {
        return lang.contains("zh") ? f.getString("vtips") : f.getString("vtipsEn");
    }

    static JSONObject latest(List<JSONObject> rows) {
        JSONObject best = null;
        for (JSONObject r : rows) {
            if (best == null || Store.compareVersions(r.getString("version"), best.getString("version")) > 0) {
                best = r;
            }
        }
        return best;
    }

    /** The refusals open48GetShopInfo and open48ToDevice share; null when the opening may go on. */
    private static Reply open48Refusal(Call c) {
        if (c.store.find("agents", "agentId", c.s("agentId")) == null) {
            return Reply.msg(8500, "no such agent");
        }
        JSONObject d = device(c.store, c.s("devid"));
        if (d == null || d.getLongValue("activated") == 0) {
            return Reply.msg(8517, "device not activated");
        }
        if (d.getBooleanValue("open48")) {
            return Reply.msg(8501, "48 decoding already open");
        }
        return null;
    }

    /**
     * A payment order (unpaid): the answer is the order string the Alipay SDK takes. The payment
     * stand-in answers unpaid, so the order stays unpaid; only the payment service's own report
     * (its "paid" field, which only a test sets) makes it paid.
     */
    static Reply order(Call c, String kind, String subject, int cents) {
        JSONObject o = new JSONObject(true);
        o.put("orderId", "JMD" + c.store.nextId());
        o.put("kind", kind);
        o.put("subject", subject);
        o.put("amount", cents);
        o.put("paid", false);
        o.put("time", c.store.now());
        c.store.add("payments", o);
        return Reply.of(9002, "out_trade_no=" + o.getString("orderId") + "&subject=" + kind + ":" + subject
                + "&total_amount=" + String.format("%d.%02d", cents / 100, cents % 100));
    }

    /** A device by its id in any form the app sends (see the class comment), or null. */
    static JSONObject device(Store store, String id) {
        JSONObject d = store.find("devices", "devid", id);
        if (d != null) {
            return d;
        }
        String plain = decrypt(id, store.db.getString("aesKey"));
        if (plain == null) {
            return null;
        }
        if (plain.startsWith("FFFFFF")) {
            plain = plain.substring(6);
        }
        d = store.find("devices", "devid", plain);
        if (d == null && plain.matches("[0-9A-Fa-f]{24}")) {
            d = store.find("devices", "devid", checkCode(plain));
        }
        return d;
    }

    /** The check code of a 12-byte id given in hex: bytes reversed, three 4-byte numbers "a-b-c". */
    static String checkCode(String hex) {
        StringBuilder reversed = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            reversed.append(hex, i, i + 2);
        }
        return Long.parseLong(reversed.substring(16, 24), 16) + "-" + Long.parseLong(reversed.substring(8, 16), 16)
                + "-" + Long.parseLong(reversed.substring(0, 8), 16);
    }

    /**
     * A licence encrypted with the device's key, as the app's AesUtils.Decrypt reads it. The device
     * row keeps the licences it was given ("issued"): the device takes no grant but those.
     */
    static String grant(JSONObject d, String licence) {
        JSONArray issued = d.getJSONArray("issued");
        if (issued == null) {
            issued = new JSONArray();
            d.put("issued", issued);
        }
        if (!issued.contains(licence)) {
            issued.add(licence);
        }
        String code = d.getString("devid");
        return encrypt(licence, code.substring(code.length() - 8) + "XXXXXXXX");
    }

    static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
