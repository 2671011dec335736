// Stand-in for the HTTP server this app talks to, for tests and local runs only.
// It is NOT the real server: it keeps seed data (seed.json) in memory and answers the endpoints
// the app's Retrofit interfaces call. This file holds the HTTP plumbing; StubState the data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the stub endpoints over HTTP on the loopback address. start binds first and only then loads
 * StubState, so with port 0 the product image links point at the port actually chosen. Every
 * request goes through handle. Paths under /images/ are read from classpath resources and paths
 * under /Photos/ from the state's upload folder. Any other path is looked up as a route: query and
 * POST form fields are merged into one map, and the route's handler runs while holding the state's
 * lock, so the eight pool threads never run two handlers at once. stop closes the server and the
 * pool and removes the upload folder.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubState state;

    private StubServer(HttpServer http, ExecutorService pool, StubState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and serves a fresh copy of the seed data. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AtomicInteger n = new AtomicInteger();
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        StubState state;
        try {
            state = StubState.load("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        StubServer server = new StubServer(http, pool, state);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        state.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server listening on " + server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/images/") || path.startsWith("/Photos/")) {
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    sendJson(ex, 405, StubState.result(false, "Method not allowed"));
                    return;
                }
                String name = URLDecoder.decode(path.substring(path.indexOf('/', 1) + 1), StandardCharsets.UTF_8);
                byte[] bytes = path.startsWith("/images/") ? productImage(name) : state.photo(name);
                if (bytes == null) {
                    sendJson(ex, 404, StubState.result(false, "Not found"));
                } else {
                    send(ex, 200, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", bytes,
                            method.equals("HEAD"));
                }
                return;
            }
            StubState.Route route = state.route(path.substring(1));
            if (route == null) {
                sendJson(ex, 404, StubState.result(false, "Not found: " + path));
                return;
            }
            if (!method.equals(route.method())) {
                sendJson(ex, 405, StubState.result(false, "Use " + route.method() + " for " + path));
                return;
            }
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                // Body fields are added after query fields, so a key sent in both places takes the
                // body's value.
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject answer;
            synchronized (state) {
                answer = route.handler().apply(params);
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            sendJson(ex, 500, StubState.result(false, "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static byte[] productImage(String name) throws IOException {
        if (!StubState.SAFE_NAME.matcher(name).matches()) return null;
        try (InputStream in = StubServer.class.getResourceAsStream("images/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** application/x-www-form-urlencoded (also a raw query string); a repeated key keeps its last value. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), false);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes, boolean headOnly) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, headOnly || bytes.length == 0 ? -1 : bytes.length);
        if (!headOnly && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
