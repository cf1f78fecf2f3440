/*
 * Stand-in for the app's API server (not the real one): an HTTP server on 127.0.0.1 that the app's
 * unchanged URLs reach through the JVM's HTTP proxy settings. The replies come from ApiStore.
 */
package apistandin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStandIn {

    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};

    private final HttpServer server;
    private final ApiStore store;

    private ApiStandIn(HttpServer server, ApiStore store) {
        this.server = server;
        this.store = store;
    }

    /** Loads the seed, starts the server on a free local port and points the JVM's HTTP proxy at it. */
    public static ApiStandIn start() {
        String seedPath = "stubs/api/seed.json";
        try {
            ApiStore store = new ApiStore(new JSONObject(Files.readString(Paths.get(seedPath), UTF_8)));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ApiStandIn api = new ApiStandIn(server, store);
            server.createContext("/", api::handle);
            server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(api.port()));
            System.setProperty("http.nonProxyHosts", "");
            return api;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot start the API stand-in with seed " + seedPath, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        for (String property : PROXY_PROPERTIES) {
            System.clearProperty(property);
        }
    }

    /** The stored student object with that id, or null. */
    public JSONObject student(String studentId) {
        return store.student(studentId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        int code = 200;
        JSONObject reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            reply = store.handle(uri.getPath(), query(uri.getRawQuery()), body);
            if (reply == null) {
                code = 404;
                reply = ApiStore.reply("failure", "Unknown endpoint " + uri.getPath());
            }
        } catch (JSONException e) {
            code = 400;
            reply = ApiStore.reply("failure", "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return params;
    }
}
