// Stand-in for the two product servers MainActivity asks, which this machine cannot reach: the
// product API (GET /product/{barcode}) and the shop API (GET /api/product?barcode=...), with the
// product images the shop API names (GET /images/{file}). One HTTPS server on 127.0.0.1:443
// answers for both hosts; runs resolve the hosts to it and trust its certificate through the JVM's
// jdk.net.hosts.file and javax.net.ssl.* settings (see the README). Answers are built from
// stubs/products.tsv, one product a line, keyed by barcode.
// Run from the project folder: java -Djavax.net.ssl.keyStore=KEYSTORE
//     -Djavax.net.ssl.keyStorePassword=PASSWORD stubs/ProductServer.java
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.SSLContext;

public final class ProductServer {
    private static final Path DIR = Path.of("stubs");

    private ProductServer() {}

    /** Serves until stopped, with the key pair of the keystore that javax.net.ssl.keyStore names. */
    public static void main(String[] args) throws Exception {
        Map<String, String[]> products = load();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/product/", exchange -> {
            String[] p = products.get(exchange.getRequestURI().getPath().substring("/product/".length()));
            if (p == null || (p[1] + p[2] + p[3]).isEmpty()) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
                return;
            }
            String price = p[3].isEmpty() ? "" : "\"Price\":" + Double.parseDouble(p[3]);
            send(exchange, 200, "application/json", "{" + join(members("Name", p[1], "Alias", p[2]), price) + "}");
        });
        server.createContext("/api/product", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String barcode = query == null ? "" : URLDecoder.decode(query.replaceFirst("^barcode=", ""), StandardCharsets.UTF_8);
            String[] p = products.get(barcode);
            String product = "";
            if (p != null && !(p[4] + p[5] + p[6] + p[7]).isEmpty()) {
                String image = p[9].isEmpty() ? ""
                        : quote("https://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + p[9]);
                product = "{" + join(members("fullName", p[5], "name", p[6]),
                        "\"brand\":{" + members("name", p[4]) + "}",
                        "\"storeSpecificData\":[{" + members("mrp", p[7], "discount", p[8]) + "}]",
                        "\"images\":[" + image + "]") + "}";
            }
            send(exchange, 200, "application/json", "{\"data\":{\"product\":[" + product + "]}}");
        });
        server.createContext("/images/", exchange -> {
            Path file = DIR.resolve("images").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        });
        server.start();
    }

    /** barcode, Name, Alias, Price, brand, fullName, name, mrp, discount, image; a header line first. */
    private static Map<String, String[]> load() throws IOException {
        Map<String, String[]> products = new HashMap<>();
        List<String> lines = Files.readAllLines(DIR.resolve("products.tsv"), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] p = line.split("\t", -1);
            products.put(p[0], p);
        }
        return products;
    }

    /** The JSON members for these name and value pairs, leaving out the empty values. */
    private static String members(String... namesAndValues) {
        String[] members = new String[namesAndValues.length / 2];
        for (int i = 0; i < members.length; i++) {
            String value = namesAndValues[2 * i + 1];
            members[i] = value.isEmpty() ? "" : quote(namesAndValues[2 * i]) + ":" + quote(value);
        }
        return join(members);
    }

    private static String join(String... parts) {
        StringJoiner joined = new StringJoiner(",");
        for (String part : parts) {
            if (!part.isEmpty()) joined.add(part);
        }
        return joined.toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
