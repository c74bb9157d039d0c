package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the music catalog server (JDK only; run as {@code java stubs/catalog/CatalogServer.java
 * PORT FOLDER}). {@code GET /music?keyword=K} answers a JSON array of {"title", "url"} for the
 * audio files in FOLDER/K; {@code GET /files/K/NAME} serves such a file.
 */
public class CatalogServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("catalog serving " + new File(args[1]).getAbsolutePath() + " on http://127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/music", exchange -> list(exchange, root));
        server.createContext("/files/", exchange -> serve(exchange, root));
        server.start();
        return server;
    }

    private static boolean isAudio(File file) {
        return file.isFile() && file.getName().matches("(?i).+\\.(mp3|wav|m4a|aac|ogg|flac)");
    }

    private static void list(HttpExchange exchange, File root) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String keyword = query == null ? "" : URLDecoder.decode(query.replaceFirst("^.*?keyword=", "").replaceFirst("&.*", ""), StandardCharsets.UTF_8);
        File[] files = new File(root, keyword).listFiles(CatalogServer::isAudio);
        StringBuilder json = new StringBuilder("[");
        if (files != null && !keyword.contains("..")) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + encode(keyword) + "/" + encode(name);
                json.append(json.length() > 1 ? "," : "").append("{\"title\":").append(quote(name.substring(0, name.lastIndexOf('.'))))
                        .append(",\"url\":").append(quote(url)).append('}');
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
        File file = new File(root, path);
        if (path.contains("..") || !isAudio(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, path.toLowerCase().endsWith(".wav") ? "audio/wav" : "audio/mpeg", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
