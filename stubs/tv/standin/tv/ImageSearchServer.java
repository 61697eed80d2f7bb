// Stand-in for Google's Custom Search JSON API (image search): a small set of solid-colour PNGs made at start, found page by page
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * GET /customsearch/v1?q=&start=&num= answers the images whose title holds every word of q, num from the
 * 1-based start on ("items" left out past the end); each image is at /images/N.png. Forty backgrounds in ten
 * colours ("red background 1" ... "black background 4"); the first three are found on one page (a board),
 * every other image on a page of its own. Base address: tvremote.imagesearch.url.
 */
public class ImageSearchServer {
    public static final String URL_PROPERTY = "tvremote.imagesearch.url";
    static final String[] COLOURS = {"red", "orange", "yellow", "green", "teal", "blue", "navy", "purple", "pink", "black"};
    static final int[] RGB = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00897B, 0x1E88E5, 0x1A237E, 0x8E24AA, 0xD81B60, 0x212121};
    public final List<String> titles = new ArrayList<>();
    private final List<byte[]> pngs = new ArrayList<>();
    /** Each search asked, as "q start". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    public String base;

    public ImageSearchServer() throws IOException {
        for (int i = 0; i < 40; i++) {
            titles.add(COLOURS[i % 10] + " background " + (i / 10 + 1));
            pngs.add(png(RGB[i % 10]));
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/customsearch/v1", this::search);
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            reply(exchange, "image/png", pngs.get(Integer.parseInt(name.replace(".png", ""))));
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, base + "/customsearch/");
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** The URLs of the images whose title holds every word of query, in the order searches give them. */
    public List<String> matching(String query) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            boolean all = true;
            for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) all &= titles.get(i).contains(word);
            if (all) found.add(base + "/images/" + i + ".png");
        }
        return found;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInTv.query(exchange);
        String q = query.getOrDefault("q", "");
        int start = Integer.parseInt(query.getOrDefault("start", "1"));
        int num = Integer.parseInt(query.getOrDefault("num", "10"));
        requests.add(q + " " + start);
        List<String> found = matching(q);
        JsonArray items = new JsonArray();
        for (int k = start - 1; k < Math.min(found.size(), start - 1 + num); k++) {
            String link = found.get(k);
            int i = Integer.parseInt(link.substring(link.lastIndexOf('/') + 1).replace(".png", ""));
            JsonObject image = new JsonObject();
            image.addProperty("contextLink", base + "/pages/" + (i < 3 ? "board" : String.valueOf(i)));
            image.addProperty("thumbnailLink", link);
            image.addProperty("width", 64);
            image.addProperty("height", 64);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "customsearch#result");
            item.addProperty("title", titles.get(i));
            item.addProperty("link", link);
            item.addProperty("mime", "image/png");
            item.add("image", image);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "customsearch#search");
        if (!items.isEmpty()) answer.add("items", items);
        reply(exchange, "application/json", answer.toString().getBytes("UTF-8"));
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64 x 64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
