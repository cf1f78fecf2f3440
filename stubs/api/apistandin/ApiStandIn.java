/*
 * Stand-in for the app's API server (not the real one): an HTTPS server on 127.0.0.1 that the app's
 * https URLs reach through a local CONNECT proxy set in the JVM's proxy settings. Its certificate is
 * made once per run by the JDK's keytool for the app's API host names, and only it is trusted while
 * the stand-in runs. The replies come from ApiStore.
 */
package apistandin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStandIn {

    private static final String[] PROXY_PROPERTIES = {"https.proxyHost", "https.proxyPort", "http.nonProxyHosts"};
    private static final String[] HOSTS = {"testseries-api.example", "exam-portal.example", "exam-server.example",
            "exams.example", "notices.example", "service.example"};
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private static KeyStore keyStore;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final ApiStore store;
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    private ApiStandIn(HttpsServer server, ServerSocket proxy, ApiStore store) {
        this.server = server;
        this.proxy = proxy;
        this.store = store;
    }

    /** Loads the seed, starts the server and its proxy on free local ports and points the JVM's HTTPS proxy at them. */
    public static ApiStandIn start() {
        String seedPath = "stubs/api/seed.json";
        try {
            ApiStore store = new ApiStore(new JSONObject(Files.readString(Paths.get(seedPath), UTF_8)));
            KeyStore keys = keyStore();
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, STORE_PASSWORD);
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(keyManagers.getKeyManagers(), null, null);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext clientContext = SSLContext.getInstance("TLS");
            clientContext.init(null, trustManagers.getTrustManagers(), null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
            ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            ApiStandIn api = new ApiStandIn(server, proxy, store);
            server.createContext("/", api::handle);
            server.start();
            Thread acceptor = new Thread(api::acceptTunnels, "api-standin-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            System.setProperty("http.nonProxyHosts", "");
            return api;
        } catch (IOException | JSONException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("Cannot start the API stand-in with seed " + seedPath, e);
        }
    }

    /** A key pair and self-signed certificate for the API host names, made once by keytool. */
    private static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException, InterruptedException {
        if (keyStore == null) {
            File file = File.createTempFile("api-standin", ".p12");
            file.delete();
            file.deleteOnExit();
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "api", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOSTS[0],
                    "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, STORE_PASSWORD);
            }
            keyStore = keys;
        }
        return keyStore;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        for (String property : PROXY_PROPERTIES) {
            System.clearProperty(property);
        }
    }

    /** The proxy: answers each CONNECT and then joins the client to the HTTPS server, whatever host it named. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "api-standin-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"), port())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(UTF_8).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString(UTF_8).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(UTF_8));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
            out.flush();
            Thread back = new Thread(() -> pipe(upstream, c), "api-standin-tunnel-back");
            back.setDaemon(true);
            back.start();
            pipe(c, upstream);
            back.join();
        } catch (IOException | InterruptedException ignored) {
            // the tunnel ends with either side
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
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
