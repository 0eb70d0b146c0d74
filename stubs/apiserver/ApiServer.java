/*
 * Stand-in for the app's backend API (NetworkService's https://api.service.example/api, and the pictures and
 * pages under https://api.service.example), which cannot be had. A small working server on the JDK's HTTP
 * server: it checks RequestHandler's sign on every signed form, keeps its data in memory (Store), and answers
 * each endpoint with the JSON shape that the app's response models parse, computed from what earlier requests
 * stored. SMS cannot be had: a verification code is made per request and written to this server's log.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.common.network.RequestHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class ApiServer {
    public static final Logger LOG = Logger.getLogger("apiserver");

    /** One API call: the form it got and what it answers. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** An endpoint for signed-in users only, handed the user who calls it. */
    public interface UserEndpoint {
        Object handle(Call call, JsonObject me);
    }

    /** Answers a call that carries no valid token with "please sign in"; hands the others on with their user. */
    public static Endpoint signedIn(UserEndpoint endpoint) {
        return c -> {
            JsonObject me = c.user();
            return me == null ? Store.fail("please sign in") : endpoint.handle(c, me);
        };
    }

    /** The form of one request, and the signed-in user when it carries a valid token. */
    public static class Call {
        public final Map<String, String> form;
        public final Map<String, byte[]> files;
        public final Map<String, String> fileNames;
        final Store store;

        Call(Store store, Map<String, String> form, Map<String, byte[]> files, Map<String, String> fileNames) {
            this.store = store;
            this.form = form;
            this.files = files;
            this.fileNames = fileNames;
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user whose token this call carries, or null. */
        public JsonObject user() {
            return store.userByToken(get("token"));
        }

        /** The signed-in user, when the form's user_id names that same user; else null. */
        public JsonObject userOfTheForm() {
            JsonObject me = user();
            return me != null && Store.num(me, "user_id") == getInt("user_id", -1) ? me : null;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    public final Store store;
    private final File uploads;
    private final Gson gson = new Gson();

    public ApiServer(int port, File uploads) throws IOException {
        this.store = new Store();
        this.uploads = uploads;
        uploads.mkdirs();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        new UserApi(this).register();
        new SearchApi(this).register();
        new TopicApi(this).register();
        new MessageApi(this).register();
        new ShopApi(this).register(http);
        new OrderApi(this).register();
        new PublishApi(this).register();
        new WalletApi(this).register();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public ApiServer start() {
        http.start();
        LOG.info("stand-in API server at " + host());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address that replaces https://api.service.example for the app. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Keeps an uploaded file and gives the path under which this server serves it. */
    String keep(String kind, String name, byte[] data) throws IOException {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = new File(uploads, kind.replaceAll("[^A-Za-z0-9_-]", "_"));
        dir.mkdirs();
        Files.write(new File(dir, stored).toPath(), data);
        return "/uploads/" + dir.getName() + "/" + stored;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                File f = new File(uploads, path.substring("/uploads/".length()));
                if (f.isFile() && f.getCanonicalPath().startsWith(uploads.getCanonicalPath())) {
                    reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Endpoint endpoint = path.startsWith("/api") ? endpoints.get(path.substring(4)) : null;
            if (endpoint == null) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), form);
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, form, files, names);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            }
            Object answer;
            if (files.isEmpty() && !signed(form)) {
                answer = Store.fail("sign error");
            } else {
                synchronized (store) {
                    answer = endpoint.handle(new Call(store, form, files, names));
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            LOG.warning("request failed: " + e);
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A signed form carries sign = RequestHandler.createSign(the other fields). */
    private static boolean signed(Map<String, String> form) {
        HashMap<String, String> data = new HashMap<>(form);
        String sign = data.remove("sign");
        return sign != null && sign.equals(RequestHandler.createSign(data));
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java apiserver.ApiServer [port] [upload folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "target/api-uploads");
        new ApiServer(port, dir).start();
    }
}
