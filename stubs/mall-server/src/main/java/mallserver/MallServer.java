/*
 * Stand-in mall server (not the product's server), for the tests and the start command: plain
 * JDK HTTP server + Gson, state in memory seeded from src/main/resources/seed/*.json.
 */
package mallserver;

import com.garlelor.mall.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: one instance, started in-process on the host and port of the app's own setting
 * (BuildConfig.SERVER_URL, from the Maven property mall.server).
 * Answers {"status":1,"msg":"ok","data":...}; an error is HTTP 200 with another status and a msg.
 * GET /img/* serves the placeholder picture (or an uploaded file), GET /web/* the pages in
 * resources/web.
 */
public final class MallServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static MallServer instance;

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;

    private MallServer() {
        // one class per area; a new area is one more line here
        new ConfigRoutes().register(this);
        new GoodsRoutes().register(this);
        new PromotionRoutes().register(this);
        new CouponRoutes().register(this);
        new UserRoutes().register(this);
        new CartRoutes().register(this);
        new ShopRoutes().register(this);
        new AuthRoutes().register(this);
        new OrderRoutes().register(this);
        new AddressRoutes().register(this);
        new AgentRoutes().register(this);
        new MeRoutes().register(this);
        new WalletRoutes().register(this);
        new MessageRoutes().register(this);
    }

    /**
     * Adds an endpoint. url is an ApiEndpoints constant (or its path); a path ending in "/" also
     * answers the paths below it, with the rest in {@link Req#tail}.
     */
    public void route(String url, Handler handler) {
        String path = URI.create(url).getPath();
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    private static synchronized MallServer get() {
        if (instance == null) {
            instance = new MallServer();
        }
        return instance;
    }

    /** starts the server once; later calls do nothing */
    public static synchronized void start() throws IOException {
        MallServer server = get();
        if (server.http != null) {
            return;
        }
        URI uri = URI.create(baseUrl());
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        server.http = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 50);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "mall-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
    }

    public static synchronized void stop() {
        MallServer server = get();
        if (server.http != null) {
            server.http.stop(0);
            server.executor.shutdownNow();
            server.http = null;
        }
    }

    /** back to the seed state: data reloaded, every session ended */
    public static void reset() {
        get().store.reset();
    }

    /** the state, for tests that change it (e.g. store().doc("config")) */
    public static Store store() {
        return get().store;
    }

    /** signs a seeded user in by phone or uid; the answer is the access-token */
    public static String tokenFor(String phoneOrUserId) {
        Store store = store();
        JsonObject user = store.find("users", "mobile", phoneOrUserId);
        if (user == null) {
            user = store.need("users", "uid", phoneOrUserId);
        }
        return store.signIn(user.get("uid").getAsInt());
    }

    /** the server's own address, as the app has it, without a trailing "/" */
    public static String baseUrl() {
        String url = BuildConfig.SERVER_URL;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("mall server on " + baseUrl());
        new CountDownLatch(1).await();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String local = path.substring(Math.min(path.length(), URI.create(baseUrl()).getPath().length()));
        int status;
        try {
            if (local.startsWith("/img/")) {
                byte[] bytes = store.upload(local.substring(5));
                status = send(exchange, 200, "image/png", bytes != null ? bytes : resource("/img/placeholder.png"));
            } else if (local.startsWith("/web/") && !local.contains("..")) {
                byte[] page = resource(local);
                status = page == null ? send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                        : send(exchange, 200, local.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", page);
            } else {
                status = answer(exchange, method, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("mall-server " + method + " " + path + " -> " + status);
    }

    /** runs the route; the answer's status is what the log shows */
    private int answer(HttpExchange exchange, String method, String path) throws IOException {
        byte[] body = Req.readAll(exchange.getRequestBody());
        Req req = new Req(method, path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body, store);
        Handler handler = routes.get(path);
        if (handler == null) {
            // the longest prefix route ("/api/goods/info/") below which the path lies
            String best = "";
            for (String prefix : routes.keySet()) {
                if (prefix.endsWith("/") && path.startsWith(prefix) && prefix.length() > best.length()) {
                    best = prefix;
                }
            }
            if (!best.isEmpty()) {
                handler = routes.get(best);
                req.tail = path.substring(best.length());
            }
        }
        JsonObject envelope = new JsonObject();
        if (handler == null) {
            envelope.addProperty("status", 0);
            envelope.addProperty("msg", "not found");
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(req);
                }
                JsonElement tree = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", "ok");
                envelope.add("data", tree == null || tree.isJsonNull() ? new JsonObject() : tree);
            } catch (ApiError e) {
                envelope.addProperty("status", e.status);
                envelope.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.addProperty("status", 0);
                envelope.addProperty("msg", "server error: " + e.getClass().getSimpleName());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        return envelope.get("status").getAsInt();
    }

    private static int send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return code;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = MallServer.class.getResourceAsStream(name)) {
            return in == null ? null : Req.readAll(in);
        }
    }
}
