// Stand-in for the YouTube Data API's search call: a small list of videos it holds, found page by page
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /youtube/v3/search?q=&pageToken=&maxResults= answers the videos whose title holds every word of q,
 * maxResults at a time; nextPageToken (the index of the next video) is left out on the last page. Thumbnails
 * are solid-colour PNGs at /thumbnails/ID.png. Base address: tvremote.youtube.url.
 */
public class YouTubeSearchServer {
    public static final String URL_PROPERTY = "tvremote.youtube.url";
    /** Video id and title: fifteen cat videos and five dog videos. */
    public final List<String[]> videos = new ArrayList<>();
    /** Each search asked, as "q pageToken". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final byte[] thumbnail;
    private HttpServer server;
    public String base;

    public YouTubeSearchServer() throws IOException {
        for (int i = 1; i <= 20; i++) {
            String animal = i <= 15 ? "cat" : "dog";
            videos.add(new String[]{String.format("%s%08d", animal, i), "Funny " + animal + " video " + i});
        }
        thumbnail = ImageSearchServer.png(0xC62828);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/thumbnails/", exchange -> ImageSearchServer.reply(exchange, "image/png", thumbnail));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, base + "/youtube/v3/");
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** The videos whose title holds every word of query, in the order searches give them. */
    public List<String[]> matching(String query) {
        List<String[]> found = new ArrayList<>();
        for (String[] video : videos) {
            boolean all = true;
            for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) all &= video[1].toLowerCase(Locale.ROOT).contains(word);
            if (all) found.add(video);
        }
        return found;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInTv.query(exchange);
        String token = query.get("pageToken");
        requests.add(query.get("q") + " " + token);
        List<String[]> found = matching(query.getOrDefault("q", ""));
        int from = token == null ? 0 : Integer.parseInt(token);
        int to = Math.min(found.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        JsonArray items = new JsonArray();
        for (String[] video : found.subList(Math.min(from, to), to)) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video[0]);
            JsonObject medium = new JsonObject();
            medium.addProperty("url", base + "/thumbnails/" + video[0] + ".png");
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("medium", medium);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", video[1]);
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#searchListResponse");
        if (to < found.size()) answer.addProperty("nextPageToken", String.valueOf(to));
        answer.add("items", items);
        ImageSearchServer.reply(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
