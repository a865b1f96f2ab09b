/*
 * Stand-in for the push server (the setting push_api_base_url points at this machine). It takes
 * the device's token model posted to push/token (PushApiService.registerToken) and keeps each
 * token it is sent, in order. Runs in the JVM of the tests that need it: start(baseUrl) before,
 * stop() after.
 */
package push.server;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushServer {
    private static final List<String> tokens = new ArrayList<>();
    private static HttpServer server;

    public static synchronized void start(String baseUrl) throws IOException, InterruptedException {
        if (server != null) return;
        URI uri = URI.create(baseUrl);
        InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
        // Another build on this machine may hold the port for a while: wait for it.
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(address, 0);
            } catch (BindException e) {
                if (attempt == 600) throw e;
                Thread.sleep(500);
            }
        }
        tokens.clear();
        server.createContext(uri.getPath() + "push/token", PushServer::registerToken);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** The tokens sent so far, in order. */
    public static synchronized List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    private static void registerToken(HttpExchange exchange) throws IOException {
        Map<?, ?> model = new Moshi.Builder().build().adapter(Map.class)
                .fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object token = model == null ? null : model.get("token");
        if (!"POST".equals(exchange.getRequestMethod()) || !(token instanceof String)) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            synchronized (PushServer.class) {
                tokens.add((String) token);
            }
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }
}
