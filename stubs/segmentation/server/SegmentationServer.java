/*
 * Stand-in for the segmentation server (the setting segmentation_api_base_url points at this
 * machine). It takes the picture posted to segmentation_v2_multipart, checks the request's hash
 * against the token library's stand-in (CryptoLib) and answers a PNG mask of the picture's size
 * whose blue byte is the label: 0 (background) where a pixel keeps the colour of the picture's
 * border, else 1 (hair) where it is dark, 3 (lips) where red clearly outweighs green and 2 (skin)
 * elsewhere. Runs in the JVM of the tests that
 * need it: start(baseUrl) before, stop() after.
 */
package segmentation.server;

import com.norrebex.gradient.photo.security.CryptoLib;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class SegmentationServer {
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
        server.createContext(uri.getPath() + "segmentation_v2_multipart", SegmentationServer::segment);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void segment(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        byte[] answer = new byte[0];
        String signedAt = query.get("signed_at"), userId = query.getOrDefault("user_id", "");
        if (signedAt == null || !CryptoLib.token(Integer.parseInt(signedAt), userId).equals(query.get("hash"))) {
            status = 401;
        } else {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(part(body, exchange.getRequestHeaders().getFirst("Content-Type"))));
            if (picture == null) {
                status = 400;
            } else {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(mask(picture), "png", png);
                answer = png.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The content of the multipart body's first part. */
    private static byte[] part(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        byte[] content = new byte[end - start];
        System.arraycopy(body, start, content, 0, content.length);
        return content;
    }

    private static BufferedImage mask(BufferedImage picture) {
        int width = picture.getWidth(), height = picture.getHeight();
        long r = 0, g = 0, b = 0, count = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    int rgb = picture.getRGB(x, y);
                    r += rgb >> 16 & 255;
                    g += rgb >> 8 & 255;
                    b += rgb & 255;
                    count++;
                }
            }
        }
        BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int rgb = picture.getRGB(x, y), red = rgb >> 16 & 255, green = rgb >> 8 & 255, blue = rgb & 255;
                int distance = Math.abs(red - (int) (r / count)) + Math.abs(green - (int) (g / count)) + Math.abs(blue - (int) (b / count));
                int label = distance <= 48 ? 0 : (red + green + blue) / 3 < 60 ? 1 : red - green > 80 ? 3 : 2;
                mask.setRGB(x, y, label);
            }
        }
        return mask;
    }
}
