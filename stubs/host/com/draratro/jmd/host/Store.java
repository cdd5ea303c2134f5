package com.draratro.jmd.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server replacement's state (part of the HostServer stand-in): named tables of JSON rows
 * (users, devices, obds, firmware, brands, remotes, goods, orders, ...), loaded from the seed file
 * jmd-seed.json and changed by the endpoints; plus the files it serves, the login sessions and the
 * verification codes it has sent. It lives in memory for the life of the process.
 */
public final class Store {

    public final JSONObject db;
    /** Served files by path ("/files/..."): seeded ones and uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    public Store(JSONObject db) {
        this.db = db;
        JSONObject seeded = db.getJSONObject("files");
        if (seeded != null) {
            for (String path : seeded.keySet()) {
                files.put(path, unhex(seeded.getString(path)));
            }
        }
    }

    /** The seed that ships with the server (jmd-seed.json on the class path). */
    public static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/jmd-seed.json")) {
            if (in == null) {
                throw new IOException("jmd-seed.json is not on the class path");
            }
            String text = new String(HostServer.readAll(in), StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Feature.OrderedField));
        }
    }

    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows (or any values) as a JSON array. */
    public static JSONArray array(List<?> rows) {
        JSONArray a = new JSONArray();
        a.addAll(rows);
        return a;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        List<JSONObject> rows = where(table, r -> String.valueOf(value).equals(r.getString(field)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JSONObject add(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JSONObject row) {
        return table(table).remove(row);
    }

    /** A new numeric id, unique in this process. */
    public long nextId() {
        return ++seq;
    }

    public String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public long now() {
        return System.currentTimeMillis();
    }

    /** The present time as the screens show it. */
    public String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now()));
    }

    public JSONObject user(String uuid) {
        return find("users", "uuid", uuid);
    }

    /** A new login token for the account, sent back by the client as the JMDToken header. */
    public String openSession(JSONObject user) {
        String token = newUuid();
        sessions.put(token, user.getString("uuid"));
        return token;
    }

    public JSONObject sessionUser(String token) {
        return user(sessions.get(token));
    }

    /**
     * Sends a verification code to a phone number or mail address. No SMS or mail service stands
     * behind it: the code is printed on the server's output and kept for {@link #checkCode}.
     */
    public void sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, new String[]{code, String.valueOf(now())});
        System.out.println("[JMD server] verification code for " + to + ": " + code);
    }

    /** When the last code to the address went out (0 if none is pending). */
    public long codeSentAt(String to) {
        String[] c = codes.get(to);
        return c == null ? 0 : Long.parseLong(c[1]);
    }

    /** The code last sent to the address (what its owner would read), or null. */
    public String sentCode(String to) {
        String[] c = codes.get(to);
        return c == null ? null : c[0];
    }

    /** 0 if right (the code is then used up), 1110 if none was sent or it is older than 10 minutes, 1104 if wrong. */
    public int checkCode(String to, String code) {
        String[] c = codes.get(to);
        if (c == null || now() - Long.parseLong(c[1]) > 10 * 60 * 1000) {
            return 1110;
        }
        if (!c[0].equals(code)) {
            return 1104;
        }
        codes.remove(to);
        return 0;
    }

    /** A stored file, by the path of its address. */
    public String saveFile(String dir, String name, byte[] bytes) {
        String path = "/files/" + dir + "/" + nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    /** Versions compared part by part ("1.10" is newer than "1.9"); parts that are not numbers compare as text. */
    public static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("[.\\-_]");
        String[] y = String.valueOf(b).split("[.\\-_]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int d = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q))
                    : p.compareToIgnoreCase(q);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    public static byte[] unhex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
