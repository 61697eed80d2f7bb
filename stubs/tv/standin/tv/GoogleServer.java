// Stand-in for Google's Drive API v3 (files list and download) and Photos Library API (mediaItems list, photos by
// baseUrl), answering from a folder of files made at start; calls need the signed-in account's bearer token
package standin.tv;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Files are listed at drive/v3/files and downloaded at (download/)drive/v3/files/ID?alt=media. The folder holds drive/ (the user's Drive: folders Holidays and Videos, a photo at the top) and photos/ (the
 * Photos library: 40 solid-colour pictures). Drive ids are "root" and "id" + a number. Events recorded:
 * "list FOLDER_ID", "download FILE_ID", "photos PAGE_TOKEN", "photo ID", "refused PATH".
 */
public class GoogleServer extends StandInTv {
    public static final String DRIVE_URL_PROPERTY = "tvremote.drive.url";
    public static final String PHOTOS_URL_PROPERTY = "tvremote.photos.url";
    private static final Pattern PARENT = Pattern.compile("'([^']+)' in parents");
    public final File folder;
    private final Map<String, File> files = new LinkedHashMap<>();
    private final List<File> photos = new ArrayList<>();
    private String photosUrl;

    public GoogleServer() throws IOException {
        super("127.0.0.1", "Google", "Google", "Drive and Photos", "");
        folder = Files.createTempDirectory("standin-google").toFile();
        File drive = new File(folder, "drive");
        image(new File(drive, "Holidays/Beach.png"), new Color(0x1E88E5));
        image(new File(drive, "Holidays/Forest.png"), new Color(0x43A047));
        video(new File(drive, "Videos/Clip.mp4"));
        image(new File(drive, "Sunset.png"), new Color(0xFB8C00));
        files.put("root", drive);
        for (int i = 0; i < 40; i++) {
            File photo = new File(folder, String.format("photos/Photo %02d.png", i + 1));
            image(photo, Color.getHSBColor(i / 40f, 0.8f, 0.9f));
            photos.add(photo);
        }
    }

    /** Serves both APIs on free ports and points the app at them. */
    @Override
    public void start() throws IOException {
        int drivePort = handle(0, "/drive/v3/files", this::drive);
        handle(drivePort, "/download/drive/v3/files", this::drive);
        int photosPort = handle(0, "/v1/mediaItems", this::mediaItems);
        handle(photosPort, "/photo/", this::photo);
        photosUrl = "http://127.0.0.1:" + photosPort + "/";
        System.setProperty(DRIVE_URL_PROPERTY, "http://127.0.0.1:" + drivePort + "/");
        System.setProperty(PHOTOS_URL_PROPERTY, photosUrl);
    }

    /** The token the stand-in Google sign-in hands out is the one in the setting tvremote.google.token. */
    private boolean authorized(HttpExchange exchange) throws IOException {
        String token = System.getProperty("tvremote.google.token");
        if (token != null && ("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) return true;
        record("refused " + exchange.getRequestURI().getPath());
        reply(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Request had invalid authentication credentials.\"}}");
        return false;
    }

    private synchronized void drive(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) return;
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        if (path.endsWith("/files")) {
            // Only the first "'ID' in parents" clause of q is read, and the rest of the query
            // (such as "trashed = false") is ignored, unlike the real Drive API, which evaluates
            // the whole query. pageSize, pageToken and fields are ignored too, so all children
            // come in one page with no nextPageToken.
            Matcher parent = PARENT.matcher(String.valueOf(query.get("q")));
            File dir = parent.find() ? files.get(parent.group(1)) : null;
            if (dir == null || !dir.isDirectory()) {
                reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found.\"}}");
                return;
            }
            record("list " + parent.group(1));
            StringBuilder json = new StringBuilder("{\"files\":[");
            File[] children = dir.listFiles();
            // Folders always sort first, then by name, whatever orderBy asks. The real files.list
            // orders by orderBy and leaves size out unless fields requests it, while here size is
            // always given for files.
            java.util.Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
            for (File child : children) {
                String id = idOf(child);
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"id\":\"").append(id)
                        .append("\",\"name\":\"").append(child.getName()).append("\",\"mimeType\":\"").append(mimeType(child)).append('"')
                        .append(child.isDirectory() ? "" : ",\"size\":\"" + child.length() + "\"").append('}');
            }
            reply(exchange, 200, json.append("]}").toString());
            return;
        }
        String id = path.substring(path.indexOf("/files/") + "/files/".length());
        File file = files.get(id);
        if (file == null || file.isDirectory() || !"media".equals(query.get("alt"))) {
            reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found.\"}}");
            return;
        }
        record("download " + id);
        send(exchange, file);
    }

    private String idOf(File file) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            if (entry.getValue().equals(file)) return entry.getKey();
        }
        String id = "id" + files.size();
        files.put(id, file);
        return id;
    }

    private synchronized void mediaItems(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) return;
        Map<String, String> query = query(exchange);
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        // pageSize has no upper limit in this stub, unlike the real Photos Library API, which caps
        // it at 100. The default of 25 matches.
        int to = Math.min(photos.size(), from + Integer.parseInt(query.getOrDefault("pageSize", "25")));
        record("photos " + query.get("pageToken"));
        StringBuilder json = new StringBuilder("{\"mediaItems\":[");
        for (int i = from; i < to; i++) {
            // Items carry no mediaMetadata or productUrl, which real media items have, and these
            // baseUrls never expire, unlike real ones.
            json.append(i == from ? "" : ",").append("{\"id\":\"p").append(i).append("\",\"baseUrl\":\"").append(photosUrl)
                    .append("photo/p").append(i).append("\",\"mimeType\":\"image/png\",\"filename\":\"")
                    .append(photos.get(i).getName()).append("\"}");
        }
        json.append(']').append(to < photos.size() ? ",\"nextPageToken\":\"" + to + "\"" : "").append('}');
        reply(exchange, 200, json.toString());
    }

    /** A photo by its baseUrl, whatever size (=w..-h..) or download (=d) is asked for. */
    private void photo(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/photo/".length()).replaceAll("=.*", "");
        record("photo " + id);
        send(exchange, photos.get(Integer.parseInt(id.substring(1))));
    }

    private static void send(HttpExchange exchange, File file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", mimeType(file));
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static String mimeType(File file) {
        if (file.isDirectory()) return "application/vnd.google-apps.folder";
        return file.getName().endsWith(".png") ? "image/png" : "video/mp4";
    }

    private static void image(File file, Color color) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) image.setRGB(x, y, color.getRGB());
        }
        ImageIO.write(image, "png", file);
    }

    /** An MP4 file type box and an empty media data box. */
    private static void video(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'});
    }
}
