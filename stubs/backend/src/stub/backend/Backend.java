/*
 * Stand-in backend written for this project (not the app's code): a small working replacement of
 * the app's REST server, which can't be had. Serves /api/v1/android/<path> on the JDK's HttpServer
 * (and HttpsServer when a keystore is given), takes the form body that Volley posts, picks the
 * operation by the request code of that path (mwhat, pwhat, twhat, uwhat, nwhat, rwhat, ...),
 * checks the sender's token and does the work against the in-memory Store. Files are served under
 * /storage/data/images/<company>/. Run on its own: java stub.backend.Backend [port] (see README).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** The answer code of success, and the one of a refused token (no listener checks a special one). */
    public static final int OK = 1000, BAD_TOKEN = 401;
    public static final String API = "/api/v1/android/";

    /** One operation: answers the JSON the app parses. */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    /** A request as the handlers see it. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Store store;
        /** The sender (the user whose token came), null for the operations without one. */
        public JSONObject user;
        public byte[] body;
        public String contentType;

        Request(String path, Map<String, String> params, Store store) {
            this.path = path;
            this.params = params;
            this.store = store;
        }

        /** A parameter, "" when missing. */
        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** An int parameter, def when missing or not a number. */
        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The sender's company id. */
        public int company() {
            return user.optInt("company");
        }
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, Boolean> open = new HashMap<String, Boolean>();
    private final Map<String, String> keyOfPath = new LinkedHashMap<String, String>();
    public final Store store;
    /** Who started it (tests: the JVM), answered on /__test/jvm. */
    private final String owner;
    private HttpServer http;
    private HttpsServer https;

    public Backend(Store store) {
        this(store, "");
    }

    public Backend(Store store, String owner) {
        this.store = store;
        this.owner = owner;
        // One line per area: each registers its request codes.
        LoginApi.install(this);
        ContactsApi.install(this);
        SupportApi.install(this);
        ReportsApi.install(this);
        ProjectsApi.install(this);
        TasksApi.install(this);
        ProfileApi.install(this);
        NotificationsApi.install(this);
        ChatApi.install(this);
        DashboardApi.install(this);
        ManageApi.install(this);
    }

    /** Registers an operation that needs a valid token_: path as "manage", key as "mwhat". */
    public void on(String path, String key, int code, Handler h) {
        register(path, key, code, h, false);
    }

    /** Registers an operation that takes no session token (login, sign-up); key null: the whole path. */
    public void open(String path, String key, int code, Handler h) {
        register(path, key, code, h, true);
    }

    private void register(String path, String key, int code, Handler h, boolean isOpen) {
        String id = key == null ? path : path + "?" + key + "=" + code;
        if (handlers.put(id, h) != null) {
            throw new IllegalStateException("registered twice: " + id);
        }
        open.put(id, isOpen);
        if (key != null) {
            String keys = keyOfPath.get(path);
            if (keys == null) {
                keyOfPath.put(path, key);
            } else if (!("," + keys + ",").contains("," + key + ",")) {
                keyOfPath.put(path, keys + "," + key);
            }
        }
    }

    /** The answer of success, with the given pairs added. */
    public static JSONObject ok(Object... kv) {
        JSONObject o = Store.obj(kv);
        Store.put(o, "response", OK);
        return o;
    }

    /** A non-success answer. */
    public static JSONObject fail(int code) {
        return Store.obj("response", code);
    }

    /** Starts plain http on host:port (port 0: any free one); returns the port. */
    public int start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 50);
        serve(http);
        return http.getAddress().getPort();
    }

    /** Starts https on host:port with the key of a PKCS12/JKS keystore; returns the port. */
    public int startHttps(String host, int port, File keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance(keystore.getName().endsWith(".jks") ? "JKS" : "PKCS12");
        FileInputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(host, port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serve(https);
        return https.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    private void serve(HttpServer server) {
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (Throwable t) {
                    t.printStackTrace();
                    send(ex, 500, "application/json", fail(500).toString().getBytes("UTF-8"));
                } finally {
                    ex.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private void dispatch(HttpExchange ex) throws Exception {
        String uri = ex.getRequestURI().getPath();
        byte[] body = Store.readAll(ex.getRequestBody());
        if (uri.startsWith("/__test/")) {
            // Test-only admin: who runs it, reload the seed, or dump the store.
            if (uri.equals("/__test/jvm")) {
                send(ex, 200, "text/plain", owner.getBytes("UTF-8"));
                return;
            } else if (uri.equals("/__test/reset")) {
                store.reset();
            }
            send(ex, 200, "application/json", store.dump().getBytes("UTF-8"));
            return;
        }
        if (uri.startsWith("/storage/data/images/")) {
            String key = uri.substring("/storage/data/images/".length());
            byte[] file;
            synchronized (store) {
                file = store.files.get(key);
            }
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            } else {
                send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                        : "application/octet-stream", file);
            }
            return;
        }
        if (!uri.startsWith(API)) {
            send(ex, 404, "application/json", fail(404).toString().getBytes("UTF-8"));
            return;
        }
        String path = uri.substring(API.length());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, "UTF-8"), params);
        }
        Request req = new Request(path, params, store);
        req.body = body;
        req.contentType = type;
        String id = path;
        String keys = keyOfPath.get(path);
        if (keys != null) {
            for (String key : keys.split(",")) {
                if (params.containsKey(key)) {
                    id = path + "?" + key + "=" + req.num(key, -1);
                    break;
                }
            }
        }
        Handler h = handlers.get(id);
        if (h == null) {
            System.err.println("stand-in backend: no operation for " + id + " " + params);
            send(ex, 404, "application/json", fail(404).toString().getBytes("UTF-8"));
            return;
        }
        JSONObject answer;
        synchronized (store) {
            if (!open.get(id)) {
                String token = params.get("token_");
                req.user = token == null || token.isEmpty() ? null : store.find("users", "token", token);
            }
            answer = req.user == null && !open.get(id) ? fail(BAD_TOKEN) : h.handle(req);
        }
        send(ex, 200, "application/json", answer.toString().getBytes("UTF-8"));
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The seed file: -Dbackend.seed, else stubs/backend/seed.json under the working directory. */
    public static File seedFile() {
        return new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    /**
     * Runs on its own: java stub.backend.Backend [port [httpsPort keystore password]].
     * Listens on all interfaces until killed.
     */
    public static void main(String[] args) throws Exception {
        Backend b = new Backend(new Store(seedFile()));
        int port = b.start("0.0.0.0", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend: http://127.0.0.1:" + port + "/api/v1 (seed " + seedFile() + ")");
        if (args.length > 3) {
            int sp = b.startHttps("0.0.0.0", Integer.parseInt(args[1]), new File(args[2]), args[3]);
            System.out.println("stand-in backend: https on port " + sp);
        }
    }
}
