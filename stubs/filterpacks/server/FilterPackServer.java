/*
 * Stand-in for the filter-pack server (the pack list src/main/assets/filter_packs.json gives each
 * pack's address on this machine). It answers GET <base path><pack>/<image> with the file of that
 * name under stubs/filterpacks/packs (the packs' placeholder images, one solid colour each), and
 * 404 where there is none. Runs in the JVM of the tests that need it: start(baseUrl) before,
 * stop() after.
 */
package filterpacks.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class FilterPackServer {
    private static final File PACKS = new File("stubs/filterpacks/packs");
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
        String path = uri.getPath();
        server.createContext(path, exchange -> send(exchange, new File(PACKS, exchange.getRequestURI().getPath().substring(path.length()))));
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void send(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] image = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
        }
        exchange.close();
    }
}
