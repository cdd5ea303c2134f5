package com.draratro.jmd.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's HTTP server, which JMDHttpClient calls at JMDHttpClient.ip. A plain
 * com.sun.net.httpserver server on the loopback address: each route is one path and one handler that
 * works on the stored state ({@link Store}, seeded from jmd-seed.json). Answers come in the app's JSON
 * envelope {status, error_code, error_msg, contentData}; status 0 (a missing parameter, no login) makes
 * the client call onFail. Files the state holds are served at their paths (/files/..., /file/...).
 *
 * Start: {@code java -cp <test class path> com.draratro.jmd.host.HostServer [port]} (README, "Server replacement").
 * More endpoints join with {@link #route}: each API class has a static register(HostServer).
 */
public class HostServer {

    /** One endpoint: reads the call's parameters, works on call.store, answers a Reply. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService workers;

    public HostServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        DeviceApi.register(this);
        ObdApi.register(this);
        LibraryApi.register(this);
        MallApi.register(this);
        SocialApi.register(this);
        SmartcardApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Listens on 127.0.0.1; port 0 picks a free one. */
    public HostServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        workers = Executors.newFixedThreadPool(4);
        http.setExecutor(workers);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to save as the app's "IP" setting (JMDHttpClient.ip). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        workers.shutdown();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            if ("PUT".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                // a file stored under its path (the module's feedback videos), served from then on
                store.files.put(path, readAll(ex.getRequestBody()));
                reply = Reply.of(200);
            } else if (store.files.containsKey(path)) {
                reply = Reply.raw("application/octet-stream", store.files.get(path));
            } else {
                Handler handler = routes.get(path);
                if (handler == null) {
                    reply = Reply.raw("text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    reply.httpStatus = 404;
                } else {
                    Call call = Call.read(store, ex);
                    synchronized (store) {
                        reply = handler.handle(call);
                    }
                }
            }
        } catch (Answer answer) {
            reply = answer.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.refuse(110, "server error: " + e);
        }
        byte[] body = reply.raw != null ? reply.raw : reply.json(base(ex)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if ("HEAD".equals(ex.getRequestMethod())) { // the length a download asks for first, without the body
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(reply.httpStatus, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.httpStatus, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HostServer server = new HostServer(Store.seeded()).start(port);
        System.out.println("JMD server replacement on " + server.url());
    }

    /** An answer: the JSON envelope, or raw bytes (files, web pages, plain text). */
    public static final class Reply {
        int status = 1;
        int code;
        String msg = "";
        Object content;
        byte[] raw;
        String contentType = "application/json; charset=utf-8";
        int httpStatus = 200;

        public static Reply of(int code) {
            return of(code, null);
        }

        public static Reply of(int code, Object content) {
            Reply r = new Reply();
            r.code = code;
            r.content = content;
            return r;
        }

        public static Reply msg(int code, String msg) {
            Reply r = of(code);
            r.msg = msg;
            return r;
        }

        /** status 0: the request was not carried out (the client's onFail). */
        public static Reply refuse(int code, String msg) {
            Reply r = msg(code, msg);
            r.status = 0;
            return r;
        }

        public static Reply raw(String contentType, byte[] bytes) {
            Reply r = new Reply();
            r.contentType = contentType;
            r.raw = bytes;
            return r;
        }

        /** Stored addresses name this server as "{host}"; they go out with the address the caller used. */
        String json(String base) {
            JSONObject o = new JSONObject(true);
            o.put("status", status);
            o.put("error_code", code);
            o.put("error_msg", msg);
            o.put("contentData", content);
            return JSON.toJSONString(o).replace("{host}", base);
        }
    }

    /** Thrown by a handler (or the helpers it calls) to answer at once. */
    public static final class Answer extends RuntimeException {
        final Reply reply;

        public Answer(Reply reply) {
            super(reply.msg);
            this.reply = reply;
        }
    }

    /** An uploaded file (multipart part). */
    public static final class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters (query, form, JSON body or multipart fields), files and login. */
    public static final class Call {
        public final Store store;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        String token;

        Call(Store store) {
            this.store = store;
        }

        static Call read(Store store, HttpExchange ex) throws IOException {
            Call c = new Call(store);
            c.token = ex.getRequestHeaders().getFirst("JMDToken");
            c.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                c.multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.contains("json")) {
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    Object v = e.getValue();
                    c.params.put(e.getKey(), v instanceof String ? (String) v : JSON.toJSONString(v));
                }
            } else {
                c.form(new String(body, StandardCharsets.UTF_8));
            }
            return c;
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.put(name, new Upload(file, value.getBytes(StandardCharsets.ISO_8859_1)));
                } else if (name != null) {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int start = i + key.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }

        /** A parameter the endpoint needs: missing, it refuses with ALL_PARAME_ERROR (119). */
        public String s(String name) {
            String v = params.get(name);
            if (v == null) {
                throw new Answer(Reply.refuse(119, "missing parameter " + name));
            }
            return v;
        }

        public String opt(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int i(String name) {
            return Integer.parseInt(s(name).trim());
        }

        public long l(String name) {
            return Long.parseLong(s(name).trim());
        }

        /** A whole number the user typed; 0 when it is not one. */
        public int count(String name) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The named parameters as a new row. */
        public JSONObject fields(String... names) {
            JSONObject row = new JSONObject(true);
            for (String name : names) {
                row.put(name, s(name));
            }
            return row;
        }

        /** The account of the JMDToken header that a login gave out; none refuses the call. */
        public JSONObject user() {
            JSONObject u = token == null ? null : store.sessionUser(token);
            if (u == null) {
                throw new Answer(Reply.refuse(119, "not logged in"));
            }
            return u;
        }

        public Upload file(String name) {
            Upload u = files.get(name);
            if (u == null) {
                throw new Answer(Reply.refuse(119, "missing file " + name));
            }
            return u;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
