package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The libraries and app content of the server replacement (HostServer stand-in): car brands and the
 * remote library with its files and users' advice, generated remote ids and the remote credits they
 * use, courses, app versions, launch image, banners, notices, products, countries, agents and
 * customer service. Paths /remote/*, /course/*, /app/*.
 */
final class LibraryApi {

    private LibraryApi() {
    }

    static void register(HostServer s) {
        s.route("/remote/getCarBrands", c -> changedSince(c, "brands", "dUpdateTime", 6513));
        s.route("/remote/getCarBrandList", c -> changedSince(c, "brands", "dUpdateTime", 6513));
        s.route("/remote/getRemoteControlList", c -> changedSince(c, "remotes", "dUpdateTime", 6513));
        s.route("/remote/getRemoteControls", c -> changedSince(c, "remotes", "dUpdateTime", 6513));
        s.route("/remote/getRemotesByCarId", c -> {
            long since = c.l("time");
            int type = c.i("type");
            String car = c.s("carId");
            JSONObject o = new JSONObject();
            o.put("contentData", Store.array(c.store.where("remotes", r -> car.equals(r.getString("dBrandId"))
                    && r.getLongValue("dUpdateTime") > since
                    && (r.getIntValue("dDistinguish") == type || r.getIntValue("dDistinguish") == 3))));
            return Reply.of(6513, o);
        });
        s.route("/remote/getRemoteById", c -> {
            JSONObject r = c.store.find("remotes", "id", c.s("id"));
            JSONArray files = r == null ? null : r.getJSONArray("rj_dFileUrl");
            byte[] bytes = files == null || files.isEmpty() ? null : stored(c.store, files.getJSONObject(0).getString("url"));
            return bytes == null ? Reply.msg(502, "no file for this remote") : Reply.of(501, Store.hex(bytes));
        });
        s.route("/remote/getFileContent", c -> {
            byte[] bytes = stored(c.store, c.s("url"));
            return bytes == null ? Reply.msg(502, "no such file") : Reply.of(501, Store.hex(bytes));
        });
        s.route("/remote/getRemoteAdviseCount", c -> {
            List<JSONObject> advice = advice(c.store, c.s("remoteId"));
            JSONObject o = new JSONObject(true);
            o.put("count", advice.size());
            o.put("data", advice);
            return Reply.of(501, o);
        });
        s.route("/remote/addRemoteAdvise", LibraryApi::addAdvice);
        s.route("/remote/advisePage", c -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            JSONObject r = c.store.find("remotes", "id", c.s("remoteId"));
            html.append("<h3>").append(r == null ? c.s("remoteId") : esc(r.getString("dName"))).append("</h3>");
            for (JSONObject a : advice(c.store, c.s("remoteId"))) {
                html.append("<p><b>").append(esc(a.getString("nickName"))).append("</b> ").append(esc(a.getString("time")))
                        .append("<br>").append(esc(a.getString("content"))).append("</p>");
            }
            return Reply.raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        s.route("/remote/submitRemote", LibraryApi::generatedId);
        s.route("/remote/uploadRemoteId", LibraryApi::generatedId);
        s.route("/remote/uploadRemoteInfo", c -> {
            JSONObject r = c.store.find("remotes", "id", c.s("remoteId"));
            if (r == null) {
                return Reply.msg(502, "no such remote");
            }
            r.put("noteRecord", r.getIntValue("noteRecord") + 1);
            JSONObject log = c.fields("uuid", "remoteId", "index");
            log.put("time", c.store.now());
            c.store.add("remoteDownloads", log);
            return Reply.msg(501, "recorded");
        });
        s.route("/course/getCourseCatalog", c -> changedSince(c, "courseCatalogs", "dUpdateTime", 501));
        s.route("/course/getCourse", c -> changedSince(c, "courses", "dUpdateTime", 501));
        s.route("/app/NewestVersion", c -> {
            JSONObject v = c.store.find("appVersions", "kind", "app");
            return v == null ? Reply.msg(603, "no version") : Reply.of(501, v);
        });
        s.route("/app/getLaunchImage", c -> {
            JSONObject launch = c.store.db.getJSONObject("launchImage");
            return launch == null ? Reply.msg(502, "no launch image") : Reply.of(501, launch);
        });
        s.route("/app/getRemeteNotice", c -> {
            JSONObject n = c.store.find("notices", "keyName", c.s("type"));
            return n == null ? Reply.msg(502, "no notice") : Reply.of(501, n);
        });
        s.route("/app/getImageList", c -> banners(c, "device"));
        s.route("/app/getShopImageList", c -> banners(c, c.s("type")));
        s.route("/app/getWebProductE", c -> Reply.of(6517, c.store.table("products")));
        s.route("/app/getCountryCode", c -> Reply.of(501, c.store.table("countries")));
        s.route("/app/getCustomerList", c -> Reply.of(4590, c.store.table("service")));
        s.route("/app/getAgentList", c -> Reply.of(8481, c.store.table("agents")));
        s.route("/app/getAgents", c -> Reply.of(501, c.store.table("agents")));
        s.route("/app/getAgentListDetail", c -> Reply.of(501, c.store.table("agents")));
    }

    /** Rows changed after the time the app last synchronised, as {contentData: [...]}. */
    private static Reply changedSince(Call c, String table, String field, int code) {
        long since = c.l("time");
        JSONObject o = new JSONObject();
        o.put("contentData", Store.array(c.store.where(table, r -> r.getLongValue(field) > since)));
        return Reply.of(code, o);
    }

    /** A served file by its address ("{host}/..." or a full URL of this server) or its path. */
    private static byte[] stored(Store store, String url) {
        if (url == null) {
            return null;
        }
        String path = url.startsWith("{host}") ? url.substring(6)
                : url.startsWith("http") ? url.substring(Math.max(0, url.indexOf('/', url.indexOf("//") + 2))) : url;
        return store.files.get(path);
    }

    private static List<JSONObject> advice(Store store, String remoteId) {
        List<JSONObject> rows = store.where("advice", a -> remoteId.equals(a.getString("remoteId")));
        rows.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return rows;
    }

    private static Reply addAdvice(Call c) {
        JSONObject remote = c.store.find("remotes", "id", c.s("remoteId"));
        if (remote == null) {
            return Reply.msg(4532, "no such remote");
        }
        // the screen proves the account by its uuid encrypted with AesUtils.privateKey
        JSONObject u = c.store.user(DeviceApi.decrypt(c.s("encrypt"), c.store.db.getString("aesKey")));
        if (u == null) {
            return Reply.msg(4533, "unknown account");
        }
        String uuid = u.getString("uuid");
        boolean first = c.store.where("advice", a -> uuid.equals(a.getString("uuid"))
                && remote.getString("id").equals(a.getString("remoteId"))).isEmpty();
        JSONObject a = new JSONObject(true);
        a.put("id", c.store.nextId());
        a.put("remoteId", remote.getString("id"));
        a.put("uuid", uuid);
        a.put("nickName", u.getString("nickName"));
        a.put("avter", u.getString("thumbAvatar"));
        a.put("content", c.s("advise"));
        a.put("images", c.opt("url", "[]"));
        a.put("time", c.store.time());
        a.put("usefulNum", 0);
        a.put("unusefulNum", 0);
        c.store.add("advice", a);
        int reward = c.store.db.getIntValue("adviceReward");
        if (first && reward > 0) {
            MallApi.credit(c.store, u, reward, 3, "remote advice");
            return Reply.of(4531, String.valueOf(reward));
        }
        return Reply.msg(4530, "advice saved");
    }

    /**
     * A remote id the device generated (submitRemote / uploadRemoteId). An administrator's ids go into
     * the library; other accounts spend one remote credit each: 9100 with the credits left, 9098 when
     * none are left.
     */
    private static Reply generatedId(Call c) {
        JSONObject u = AccountApi.userParam(c);
        JSONObject row = c.fields("id", "type", "uuid");
        row.put("time", c.store.now());
        if (u.getIntValue("isAdmin") == 1) {
            if (c.store.find("generatedIds", "id", row.getString("id")) != null) {
                return Reply.msg(502, "已入库");
            }
            c.store.add("generatedIds", row);
            return Reply.msg(501, "入库成功");
        }
        int credits = u.getIntValue("remoteCredits");
        if (credits <= 0) {
            return Reply.msg(9098, "no remote credits left");
        }
        u.put("remoteCredits", credits - 1);
        c.store.add("generatedIds", row);
        return Reply.of(9100, credits - 1);
    }

    private static Reply banners(Call c, String position) {
        String lang = c.opt("lang", "zh").contains("zh") ? "zh" : "en";
        return Reply.of(501, Store.array(c.store.where("banners",
                b -> position.equals(b.getString("position")) && lang.equals(b.getString("lang")))));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
