// Stand-in for IPTV providers: m3u playlists of a few channels with logos, and the channels' streams, over HTTP
package standin.tv;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * On a free port of 127.0.0.1 (base address in tvremote.iptv.url): /playlists/news.m3u (News One, News Two,
 * Weather) and /playlists/sports.m3u (Football, Tennis), each channel with a solid-colour logo at /logos/ID.png
 * and a small MP4 stream at /streams/ID.mp4. Anything else is 404. Events recorded: "playlist NAME", "logo ID",
 * "stream ID".
 */
public class PlaylistServer extends StandInTv {
    public static final String URL_PROPERTY = "tvremote.iptv.url";
    /** Channel ids by playlist, each with its name and logo colour. */
    private final Map<String, String[][]> playlists = new LinkedHashMap<>();
    private String base;

    public PlaylistServer() {
        super("127.0.0.1", "IPTV", "IPTV", "Playlists", "");
        playlists.put("news.m3u", new String[][]{{"news1", "News One", "E53935"}, {"news2", "News Two", "1E88E5"}, {"weather", "Weather", "43A047"}});
        playlists.put("sports.m3u", new String[][]{{"football", "Football", "FB8C00"}, {"tennis", "Tennis", "8E24AA"}});
    }

    @Override
    public void start() throws IOException {
        int port = handle(0, "/", this::serve);
        base = "http://127.0.0.1:" + port + "/";
        System.setProperty(URL_PROPERTY, base);
    }

    /** The address of a playlist (or of anything else) this server answers at. */
    public String url(String path) {
        return base + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        String name = path.length == 2 ? path[1] : "";
        if (path[0].equals("playlists") && playlists.containsKey(name)) {
            record("playlist " + name);
            StringBuilder m3u = new StringBuilder("#EXTM3U\n");
            for (String[] channel : playlists.get(name)) {
                m3u.append("#EXTINF:-1 tvg-id=\"").append(channel[0]).append("\" tvg-logo=\"").append(base).append("logos/")
                        .append(channel[0]).append(".png\" group-title=\"").append(name).append("\",").append(channel[1])
                        .append('\n').append(base).append("streams/").append(channel[0]).append(".mp4\n");
            }
            send(exchange, "audio/x-mpegurl", m3u.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (String[][] channels : playlists.values()) {
            for (String[] channel : channels) {
                if (path[0].equals("logos") && name.equals(channel[0] + ".png")) {
                    record("logo " + channel[0]);
                    send(exchange, "image/png", png(Integer.parseInt(channel[2], 16)));
                    return;
                }
                if (path[0].equals("streams") && name.equals(channel[0] + ".mp4")) {
                    record("stream " + channel[0]);
                    // An MP4 file type box and an empty media data box.
                    send(exchange, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                            'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'});
                    return;
                }
            }
        }
        reply(exchange, 404, "Not found");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
