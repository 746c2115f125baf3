// Stand-in for the app's wallpaper API server (getCategories.php, getWallpaper.php) with placeholder PNGs.
// Start from the project root: java stubs/wallpaperapi/WallpaperServer.java 8080
package wallpaperapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public class WallpaperServer {

    static final String DATA = "stubs/wallpaperapi/wallpapers.txt";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Wallpaper API on http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        List<String> categories = new ArrayList<>();
        List<String[]> walls = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("category")) {
                categories.add(f[1]);
            } else if (f[0].equals("wall")) {
                walls.add(new String[]{f[1], f[2], f[3], f[4]});
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, categories, walls);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void handle(HttpExchange ex, List<String> categories, List<String[]> walls) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.equals("/getCategories.php")) {
            StringBuilder sb = new StringBuilder("{\"result\":[");
            for (String c : categories) {
                String thumb = "";
                for (String[] w : walls) {
                    if (w[1].equals(c)) {
                        thumb = host + "/thumb/" + w[0] + ".png";
                        break;
                    }
                }
                sb.append(sb.charAt(sb.length() - 1) == '}' ? "," : "").append("{\"Category_Name\":").append(q(c))
                        .append(",\"Category_Thumb\":").append(q(thumb)).append("}");
            }
            send(ex, 200, "application/json", sb.append("]}").toString());
            return;
        } else if (path.equals("/getWallpaper.php")) {
            String cn = param(ex.getRequestURI().getRawQuery(), "cn");
            List<String[]> found = new ArrayList<>();
            for (String[] w : walls) {
                if (cn.equals("new") || w[1].equals(cn) || w[2].equals(cn)) {
                    found.add(w);
                }
            }
            if (cn.equals("new")) {
                found.sort(Comparator.comparingLong((String[] w) -> Long.parseLong(w[3])).reversed());
            }
            StringBuilder sb = new StringBuilder("{\"wall\":[");
            for (String[] w : found) {
                sb.append(sb.charAt(sb.length() - 1) == '}' ? "," : "").append("{\"id\":").append(q(w[0]))
                        .append(",\"Category_Name\":").append(q(w[1]))
                        .append(",\"Thumb\":").append(q(host + "/thumb/" + w[0] + ".png"))
                        .append(",\"Wall_Url\":").append(q(host + "/wall/" + w[0] + ".png"))
                        .append(",\"Wall_Timestamp\":").append(q(w[3]))
                        .append(",\"Wall_Page\":").append(q(w[2])).append("}");
            }
            send(ex, 200, "application/json", sb.append("]}").toString());
            return;
        } else if (path.matches("/(thumb|wall)/[^/]+\\.png")) {
            String id = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            for (String[] w : walls) {
                if (w[0].equals(id)) {
                    boolean thumb = path.startsWith("/thumb/");
                    byte[] png = png(id, thumb ? 180 : 720, thumb ? 320 : 1280);
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, png.length);
                    ex.getResponseBody().write(png);
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", "Not found");
    }

    static byte[] png(String id, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(id.hashCode() * 0.618034f, 0.8f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
        }
        return "";
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
