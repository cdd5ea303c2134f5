package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.util.List;
import java.util.function.Function;

/**
 * OBD adapters for the server replacement (HostServer stand-in): the OBD library (9107 when an id is
 * not in it), binding to accounts, licences, F4/ESP32 firmware, the MQB authorisation of accounts that
 * have it open, and the mileage function opened with a token. Paths /obd/*.
 */
final class ObdApi {

    private ObdApi() {
    }

    static void register(HostServer s) {
        s.route("/obd/getObdStatus", c -> {
            JSONObject o = obd(c, "obdId");
            String owner = o.getString("bindUuid");
            if (owner == null || owner.isEmpty()) {
                return Reply.msg(9108, "not bound");
            }
            return owner.equals(c.user().getString("uuid")) ? Reply.msg(9111, "bound to you") : Reply.msg(9109, "bound to another account");
        });
        s.route("/obd/getObdLicence", c -> {
            JSONObject o = obd(c, "obdId");
            if (boundToOther(o, c.user())) {
                return Reply.msg(9109, "bound to another account");
            }
            String licence = o.getString("licence");
            return licence == null || licence.isEmpty() ? Reply.msg(9112, "no licence for this OBD") : Reply.of(9113, licence);
        });
        s.route("/obd/bindObd", c -> {
            JSONObject o = obd(c, "obdId");
            JSONObject u = c.user();
            if (boundToOther(o, u)) {
                return Reply.msg(9109, "bound to another account");
            }
            o.put("bindUuid", u.getString("uuid"));
            o.put("bindTime", c.store.now());
            o.put("status", "1");
            return Reply.msg(9110, "bound");
        });
        s.route("/obd/unbindObd", c -> {
            JSONObject o = obd(c, "obdId");
            if (!c.s("uuid").equals(o.getString("bindUuid"))) {
                return Reply.msg(9109, "not bound to this account");
            }
            o.put("bindUuid", "");
            return Reply.msg(9110, "unbound");
        });
        s.route("/obd/getObdBindList", c -> Reply.of(501,
                Store.array(c.store.where("obds", o -> c.s("uuid").equals(o.getString("bindUuid"))))));
        s.route("/obd/changeObdStatus", c -> {
            JSONObject o = obd(c, "obdId");
            if (!c.user().getString("uuid").equals(o.getString("bindUuid"))) {
                return Reply.msg(9109, "not bound to this account");
            }
            o.put("status", c.s("status"));
            return Reply.msg(501, "changed");
        });
        s.route("/obd/getObdInfoByObdId", c -> Reply.of(9108, obd(c, "obdId")));
        s.route("/obd/updateObdLog", c -> {
            JSONObject log = c.fields("type", "mac");
            log.put("time", c.store.now());
            c.store.add("obdLogs", log);
            return Reply.msg(501, "recorded");
        });
        s.route("/obd/NewestVersionObdFormal", c -> {
            JSONObject v = c.store.find("appVersions", "kind", "obd");
            return v == null ? Reply.msg(603, "no version") : Reply.of(501, v);
        });
        s.route("/obd/getObdUpdateInfo", c -> {
            JSONObject latest = null;
            for (JSONObject f : c.store.where("obdF4", f -> true)) {
                if (latest == null || Store.compareVersions(f.getString("versionCode"), latest.getString("versionCode")) > 0) {
                    latest = f;
                }
            }
            if (latest == null) {
                return Reply.msg(9003, "no F4 firmware");
            }
            return Reply.of(Store.compareVersions(latest.getString("versionCode"), c.s("version")) > 0 ? 9002 : 9001, latest);
        });
        s.route("/obd/getEsp32UpdateInfo", c -> files(c, "esp32", c.s("version"), null));
        s.route("/obd/checkF4Update", c -> files(c, "f4Files", c.s("version"), c.s("sort")));
        s.route("/obd/submitUpgradeResults", c -> {
            JSONObject o = obd(c, "obdId");
            o.put("1".equals(c.s("type")) ? "version" : "espVersion", c.s("version"));
            return Reply.msg(501, "recorded");
        });
        s.route("/obd/mqb/checkObdAuthorize", c -> {
            JSONObject o = obd(c, "obdId");
            JSONObject u = c.user();
            if (mqbOfOther(o, u)) {
                return Reply.msg(9109, "authorised for another account");
            }
            if (!u.getBooleanValue("mqb")) {
                return Reply.msg(9114, "MQB not open for this account");
            }
            o.put("mqbUuid", u.getString("uuid"));
            return Reply.msg(9110, "authorised");
        });
        s.route("/obd/mqb/getObdLicence", c -> mqb(c, 9114, o -> Reply.of(9108, o.getString("mqbLicence"))));
        s.route("/obd/getObdMqbStatusNew", c -> mqb(c, 9114, o -> Reply.of(9108, o.getString("mqbLicence"))));
        s.route("/obd/mqb/getObdAuthorizeFile", c -> mqb(c, 9014, o -> {
            JSONObject f = new JSONObject(true);
            f.put("url", c.store.db.getString("mqbAuthorizeFile"));
            return Reply.of(9108, f);
        }));
        s.route("/obd/getFpgaMqbNew", c -> mqb(c, 9014, o -> Reply.of(9108, c.store.table("fpgaFiles"))));
        s.route("/obd/bindObdMqb", c -> mqb(c, 9014, o -> {
            o.put("mqbUuid", c.user().getString("uuid"));
            return Reply.msg(9110, "authorised");
        }));
        s.route("/obd/getMileageStatus", c -> {
            JSONObject o = obd(c, "obdId");
            if (!c.user().getBooleanValue("mqb")) {
                return Reply.msg(9110, "MQB not open for this account");
            }
            return o.getBooleanValue("mileage") ? Reply.msg(9109, "mileage open") : Reply.msg(9108, "mileage not open");
        });
        s.route("/obd/openMileage", c -> {
            JSONObject o = obd(c, "obdId");
            JSONObject token = c.store.find("tokens", "token", c.s("token").trim());
            if (token == null) {
                return Reply.msg(9084, "no such token");
            }
            if (!"mileage".equals(token.getString("kind"))) {
                return Reply.msg(9091, "token for another function");
            }
            if (token.getBooleanValue("used")) {
                return Reply.msg(9086, "token already used");
            }
            if (token.getLongValue("expires") != 0 && token.getLongValue("expires") < c.store.now()) {
                return Reply.msg(9085, "token expired");
            }
            if (o.getBooleanValue("mileage")) {
                return Reply.msg(9120, "mileage already open on this OBD");
            }
            token.put("used", true);
            token.put("obdId", o.getString("obdId"));
            o.put("mileage", true);
            return Reply.msg(8538, "mileage opened");
        });
        s.route("/obd/updateMileage", c -> {
            JSONObject o = obd(c, "obdId");
            o.put("mileageRuns", o.getIntValue("mileageRuns") + 1);
            return Reply.msg(501, "recorded");
        });
        s.route("/obd/chaAlllostCalc_Alipay", c -> {
            int months = c.i("time");
            return DeviceApi.order(c, "mileage", c.user().getString("uuid"), months * c.store.db.getJSONObject("prices").getIntValue("mileageMonth"));
        });
    }

    /** The OBD a parameter names; not in the library, the call answers 9107. */
    private static JSONObject obd(Call c, String param) {
        JSONObject o = c.store.find("obds", "obdId", c.s(param));
        if (o == null) {
            throw new HostServer.Answer(Reply.msg(9107, "OBD not in the library"));
        }
        return o;
    }

    private static boolean boundToOther(JSONObject o, JSONObject u) {
        String owner = o.getString("bindUuid");
        return owner != null && !owner.isEmpty() && !owner.equals(u.getString("uuid"));
    }

    private static boolean mqbOfOther(JSONObject o, JSONObject u) {
        String owner = o.getString("mqbUuid");
        return owner != null && !owner.isEmpty() && !owner.equals(u.getString("uuid"));
    }

    /** The MQB steps: 9107 unknown, 9109 another account's, 9111 already yours, noMqb when the account lacks MQB. */
    private static Reply mqb(Call c, int noMqb, Function<JSONObject, Reply> then) {
        JSONObject o = obd(c, "obdId");
        JSONObject u = c.user();
        if (mqbOfOther(o, u)) {
            return Reply.msg(9109, "authorised for another account");
        }
        if (u.getString("uuid").equals(o.getString("mqbUuid"))) {
            return Reply.msg(9111, "already authorised for you");
        }
        if (!u.getBooleanValue("mqb")) {
            return Reply.msg(noMqb, "MQB not open for this account");
        }
        return then.apply(o);
    }

    /** Firmware files newer than the device's version: 9002 with the list, else 9001 with the newest. */
    private static Reply files(Call c, String table, String version, String sort) {
        List<JSONObject> rows = c.store.where(table, f -> sort == null || sort.equals(f.getString("sort")));
        JSONArray newer = new JSONArray();
        for (JSONObject f : rows) {
            if (Store.compareVersions(f.getString("version"), version) > 0) {
                newer.add(f);
            }
        }
        if (!newer.isEmpty()) {
            return Reply.of(9002, newer);
        }
        JSONObject latest = DeviceApi.latest(rows);
        return latest == null ? Reply.msg(9003, "no firmware") : Reply.of(9001, latest);
    }
}
