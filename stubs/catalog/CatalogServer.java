package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the music catalog server (JDK only): {@code java stubs/catalog/CatalogServer.java PORT FOLDER}.
 * {@code GET /?keyword=K} lists the audio files of FOLDER/K as a JSON array of {"title", "url"};
 * {@code GET /K/NAME} serves such a file.
 */
public class CatalogServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("catalog on http://127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query == null) {
                File file = new File(root, exchange.getRequestURI().getPath());
                send(exchange, isAudio(file) ? 200 : 404, isAudio(file) ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            String keyword = URLDecoder.decode(query.replaceFirst("^.*?keyword=", "").replaceFirst("&.*", ""), UTF_8);
            File[] files = new File(root, keyword).listFiles(CatalogServer::isAudio);
            files = files == null ? new File[0] : files;
            Arrays.sort(files);
            StringBuilder json = new StringBuilder();
            for (File file : files) {
                String name = file.getName();
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + encode(keyword) + "/" + encode(name);
                json.append(json.length() > 0 ? "," : "").append("{\"title\":").append(quote(name.substring(0, name.lastIndexOf('.'))))
                        .append(",\"url\":").append(quote(url)).append('}');
            }
            send(exchange, 200, ("[" + json + "]").getBytes(UTF_8));
        });
        server.start();
        return server;
    }

    private static boolean isAudio(File file) {
        return file.isFile() && file.getName().matches("(?i).+\\.(mp3|wav|m4a|aac|ogg|flac)");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
