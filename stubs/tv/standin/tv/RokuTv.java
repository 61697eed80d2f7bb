// Stand-in for a Roku TV: ECP over HTTP and the ECP-2 websocket on port 8060, found by SSDP as the "Roku" service
package standin.tv;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * ECP over HTTP: POST query/device-info, GET query/apps, GET query/icon/ID, POST keypress|keydown|keyup/KEY,
 * POST launch/ID (404 for a channel it does not have), POST launch/11?contentID=ID (installs ID from the store).
 * The websocket (ws://ADDRESS:8060/ecp-session, protocol ecp-2) first sends an authenticate challenge and accepts
 * requests only after the answer matches the secret (system property tvremote.roku.secret when the TV is made):
 * query-apps, query-active-app, query-icon, key-press, launch, install.
 * Events recorded: "device-info", "authenticated", "authentication refused", "keypress KEY", "keydown KEY",
 * "keyup KEY" (KEY as ECP names it: Home, Lit_a...), "launch ID", "install ID".
 * With mobileControl false (the TV's "Control by mobile apps" off) keys and launches get 403.
 */
public class RokuTv extends StandInTv {
    public static final int PORT = 8060;
    public static final String SECRET_PROPERTY = "tvremote.roku.secret";
    /** Installed channels, id to name. */
    public final Map<String, String> channels = new LinkedHashMap<>();
    /** Channels the store can install, id to name. */
    public final Map<String, String> store = new LinkedHashMap<>();
    public volatile String secret = System.getProperty(SECRET_PROPERTY, "");
    public volatile boolean mobileControl = true;
    /** Id of the channel in the foreground; null on the home screen. */
    public volatile String activeApp;
    private final MockWebServer server = new MockWebServer();

    public RokuTv(String address) {
        super(address, "Roku Ultra", "Roku", "4800X", "roku:ecp");
        channels.put("12", "Netflix");
        channels.put("837", "YouTube");
        channels.put("551012", "Apple TV");
        channels.put("2285", "Hulu");
        store.put("734963", "Screen Mirroring");
        store.put("13", "Prime Video");
    }

    @Override
    public void start() throws IOException {
        super.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        server.start(InetAddress.getByName(address), PORT);
        service("Roku", PORT);
    }

    @Override
    public void stop() {
        super.stop();
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private synchronized MockResponse serve(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        String[] parts = path.split("/", 2);
        String command = parts[0] + (parts[0].equals("query") && parts.length > 1 ? "/" + parts[1].split("/")[0] : "");
        String argument = parts.length > 1 ? URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8) : "";
        switch (command) {
            case "ecp-session":
                if (!mobileControl) return new MockResponse().setResponseCode(403);
                return new MockResponse().setHeader("Sec-WebSocket-Protocol", "ecp-2").withWebSocketUpgrade(new Session());
            case "query/device-info":
                record("device-info");
                // Device-info here carries only these four elements, while a real Roku's reply
                // lists many more, such as its serial number and software version.
                return text(200, "<device-info><udn>" + uuid + "</udn><friendly-device-name>" + friendlyName
                        + "</friendly-device-name><model-name>" + modelName + "</model-name><is-tv>true</is-tv></device-info>");
            case "query/apps":
                return text(200, appsXml());
            case "query/icon":
                // Every icon is a 16 by 16 square coloured from the id's hash, whereas a real Roku
                // serves the channel's own artwork.
                return channels.containsKey(argument) ? new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(icon(argument))) : text(404, "");
            case "keypress":
            case "keydown":
            case "keyup":
                if (!mobileControl) return text(403, "");
                // Keys are only recorded: Home does not clear activeApp, so query-active-app keeps
                // naming the last launched channel, whereas a real Roku goes back to its home
                // screen.
                record(command + " " + argument);
                return text(200, "");
            case "launch":
                if (!mobileControl) return text(403, "");
                String contentId = request.getRequestUrl().queryParameter("contentID");
                // The channel is installed at once with no confirmation on screen, whereas a real
                // Roku opens the channel's store page and leaves the install to the user.
                if (argument.equals("11") && contentId != null) return text(install(contentId) ? 200 : 404, "");
                return text(launch(argument) ? 200 : 404, "");
            default:
                return text(404, "");
        }
    }

    private boolean launch(String id) {
        if (!channels.containsKey(id)) return false;
        activeApp = id;
        record("launch " + id);
        return true;
    }

    private boolean install(String id) {
        String name = store.get(id);
        if (name == null) return channels.containsKey(id);
        channels.put(id, name);
        record("install " + id);
        return true;
    }

    private String appsXml() {
        StringBuilder xml = new StringBuilder("<apps>");
        channels.forEach((id, name) -> xml.append(app(id, name)));
        return xml.append("</apps>").toString();
    }

    private static String app(String id, String name) {
        return "<app id=\"" + id + "\" type=\"appl\" version=\"1.0.0\">" + name.replace("&", "&amp;").replace("<", "&lt;") + "</app>";
    }

    /** A plain square in a colour of the channel's own. */
    private static byte[] icon(String id) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static MockResponse text(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/xml; charset=utf-8").setBody(body);
    }

    /** The answer the app must give to challenge: Base64(SHA-1(challenge + secret with its hex digits d made (24 - d) & 0xF)). */
    static String expectedAnswer(String challenge, String secret) {
        StringBuilder mixed = new StringBuilder();
        for (char c : secret.toCharArray()) {
            int digit = c >= '0' && c <= '9' ? c - '0' : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
            mixed.append(digit < 0 ? c : Character.toUpperCase(Character.forDigit((24 - digit) & 0xF, 16)));
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest((challenge + mixed).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One ECP-2 websocket connection. */
    private final class Session extends WebSocketListener {
        private String challenge;
        private boolean authenticated;

        @Override
        public void onOpen(WebSocket socket, Response response) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            challenge = Base64.getEncoder().encodeToString(random);
            JsonObject notify = new JsonObject();
            notify.addProperty("notify", "authenticate");
            notify.addProperty("param-challenge", challenge);
            socket.send(notify.toString());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (RokuTv.this) {
                JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                String name = string(request, "request");
                JsonObject answer = new JsonObject();
                answer.addProperty("response", name);
                answer.addProperty("response-id", string(request, "request-id"));
                String channel = string(request, "param-channel-id");
                int status = 200;
                if (name.equals("authenticate")) {
                    authenticated = string(request, "param-response").equals(expectedAnswer(challenge, secret));
                    record(authenticated ? "authenticated" : "authentication refused");
                    status = authenticated ? 200 : 401;
                } else if (!authenticated) {
                    status = 401;
                } else if (name.equals("query-apps")) {
                    answer.addProperty("content-data", base64(appsXml().getBytes(StandardCharsets.UTF_8)));
                } else if (name.equals("query-active-app")) {
                    String xml = activeApp == null ? "<app>Roku</app>" : app(activeApp, channels.get(activeApp));
                    answer.addProperty("content-data", base64(("<active-app>" + xml + "</active-app>").getBytes(StandardCharsets.UTF_8)));
                } else if (name.equals("query-icon")) {
                    if (channels.containsKey(channel)) answer.addProperty("content-data", base64(icon(channel)));
                    else status = 404;
                } else if (name.equals("key-press")) {
                    record("keypress " + string(request, "param-key"));
                } else if (name.equals("launch")) {
                    status = launch(channel) ? 200 : 404;
                } else if (name.equals("install")) {
                    status = install(channel) ? 200 : 404;
                } else {
                    status = 400;
                }
                answer.addProperty("status", String.valueOf(status));
                socket.send(answer.toString());
            }
        }

        private String string(JsonObject object, String key) {
            return object.has(key) ? object.get(key).getAsString() : "";
        }

        private String base64(byte[] bytes) {
            return Base64.getEncoder().encodeToString(bytes);
        }
    }
}
