// Stand-in for a Samsung Smart TV: its remote control channel, a websocket over TLS (wss :8002), certificate made at start
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * wss://ADDRESS:8002/api/v2/channels/samsung.remote.control?name=BASE64_NAME&token=TOKEN: a token the TV handed out
 * before is accepted, any other gets a new one (as when the user allows the app on the TV); the TV answers
 * ms.channel.connect with the token. Then it takes ms.remote.control (keys: Cmd Click, Press or Release; mouse:
 * Cmd Move; text: TypeOfRemote SendInputString, the text in base64) and ms.channel.emit (ed.installedApp.get, ed.apps.icon, ed.apps.launch).
 * The certificate names no address, as a TV's does not.
 * Events recorded: "connect NAME TOKEN" (the token the app sent), "token issued TOKEN", "key Click KEY_ENTER",
 * "move X Y", "text TEXT", "apps listed", "icon APP_ID", "launch APP_ID".
 */
public class SamsungTv extends StandInTv {
    public static final int PORT = 8002;
    public static final String CHANNEL = "/api/v2/channels/samsung.remote.control";
    private static final String ICON_PATH = "/opt/share/webappservice/apps_icon/FirstScreen/";
    /** Installed apps, id to name. */
    public final Map<String, String> apps = new LinkedHashMap<>();
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private WebSocketServer server;

    public SamsungTv(String address) {
        super(address, "[TV] Samsung 7 Series (55)", "Samsung Electronics", "UE55RU7400",
                "urn:samsung.com:device:RemoteControlReceiver:1");
        apps.put("111299001912", "YouTube");
        apps.put("3201907018807", "Netflix");
        apps.put("3201512006785", "Prime Video");
    }

    @Override
    public void start() throws IOException {
        super.start();
        HeldCertificate certificate = new HeldCertificate.Builder().commonName(friendlyName).build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        CountDownLatch started = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        server = new WebSocketServer(new InetSocketAddress(address, PORT)) {
            @Override
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                connect(socket, handshake.getResourceDescriptor());
            }

            @Override
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket socket, String message) {
                SamsungTv.this.onMessage(socket, JsonParser.parseString(message).getAsJsonObject());
            }

            @Override
            public void onError(WebSocket socket, Exception e) {
                if (socket == null) {
                    failure[0] = e;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls.sslContext()));
        server.setReuseAddr(true);
        server.setDaemon(true);
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket server did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (failure[0] != null) throw new IOException(failure[0]);
        service("DIAL", descriptionPort());
    }

    @Override
    public void stop() {
        super.stop();
        try {
            if (server != null) server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
    }

    private synchronized void connect(WebSocket socket, String resource) {
        URI uri = URI.create(resource);
        if (!CHANNEL.equals(uri.getPath())) {
            socket.close(1008, "unknown channel");
            return;
        }
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String name = new String(Base64.getDecoder().decode(query.getOrDefault("name", "")), StandardCharsets.UTF_8);
        String token = query.getOrDefault("token", "");
        record("connect " + name + " " + token);
        // A new token is issued at once, with no prompt on screen, whereas a real TV asks the user
        // to allow the app and can refuse it.
        if (!tokens.contains(token)) {
            token = String.valueOf(10_000_000 + random.nextInt(90_000_000));
            tokens.add(token);
            record("token issued " + token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", uuid);
        data.addProperty("token", token);
        socket.send(event("ms.channel.connect", data).toString());
    }

    private synchronized void onMessage(WebSocket socket, JsonObject message) {
        JsonObject params = message.getAsJsonObject("params");
        String method = message.get("method").getAsString();
        if (method.equals("ms.remote.control")) {
            String command = params.get("Cmd").getAsString();
            if (command.equals("Move")) {
                JsonObject position = params.getAsJsonObject("Position");
                record("move " + position.get("x").getAsInt() + " " + position.get("y").getAsInt());
            } else if (params.get("TypeOfRemote").getAsString().equals("SendInputString")) {
                record("text " + new String(java.util.Base64.getDecoder().decode(command), java.nio.charset.StandardCharsets.UTF_8));
            } else {
                record("key " + command + " " + params.get("DataOfCmd").getAsString());
            }
        } else if (method.equals("ms.channel.emit")) {
            String event = params.get("event").getAsString();
            JsonObject data = params.getAsJsonObject("data");
            if (event.equals("ed.installedApp.get")) {
                JsonArray list = new JsonArray();
                apps.forEach((id, name) -> {
                    JsonObject app = new JsonObject();
                    app.addProperty("appId", id);
                    app.addProperty("app_type", 2);
                    app.addProperty("icon", ICON_PATH + id + "/250x250.png");
                    app.addProperty("is_lock", 0);
                    app.addProperty("name", name);
                    list.add(app);
                });
                JsonObject answer = new JsonObject();
                answer.add("data", list);
                socket.send(event(event, answer).toString());
                record("apps listed");
            } else if (event.equals("ed.apps.icon")) {
                String path = data.get("iconPath").getAsString();
                String id = path.startsWith(ICON_PATH) ? path.substring(ICON_PATH.length()).split("/")[0] : "";
                JsonObject answer = new JsonObject();
                answer.addProperty("iconPath", path);
                // The image is a 16 by 16 square coloured from the id's hash, not the app's own
                // icon as a real TV sends.
                answer.addProperty("imageBase64", apps.containsKey(id) ? Base64.getEncoder().encodeToString(icon(id)) : "");
                socket.send(event(event, answer).toString());
                record("icon " + id);
            } else if (event.equals("ed.apps.launch")) {
                // The launch is only recorded, even for an id that is not in apps, and nothing
                // else changes, whereas a real TV starts the app.
                record("launch " + data.get("appId").getAsString());
            }
        }
    }

    private static JsonObject event(String name, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("event", name);
        event.addProperty("from", "host");
        event.add("data", data);
        return event;
    }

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
}
