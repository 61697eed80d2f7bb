// Stand-in for an Amazon Fire TV: DIAL launch of its remote app (HTTP 8009) and the remote's REST API (HTTPS 8080)
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Found as two devices of one friendly name, as a Fire TV is: a "DIAL" one (listed by the app) and a "FireTV"
 * one. The HTTPS certificate is made at start. A PIN is made and printed when the app asks to show one; only
 * that PIN gives a client token, and every other API call needs a token. Events recorded: "launch remote",
 * "pin shown NAME", "pin verified", "pin rejected PIN", "refused PATH", "apps", "key ACTION" (a press) or
 * "key ACTION keyDown|keyUp", "media ACTION [keyDown|keyUp]", "media scan DIRECTION keyDown|keyUp|keyPress",
 * "text TEXT", "settings", "launch APP_ID".
 */
public class FireTv extends StandInTv {
    public static final int DIAL_PORT = 8009;
    public static final int REMOTE_PORT = 8080;
    /** The apps the TV lists, by id. */
    public final Map<String, String> apps = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final StandInTv dial;
    private HttpsServer remote;
    /** The PIN on the screen, null when none is shown. */
    public volatile String pin;

    public FireTv(String address) {
        super(address, "Fire TV Stick", "Amazon", "AFTMM", "urn:amazon-com:device:FireTV:1");
        dial = new StandInTv(address, friendlyName, manufacturer, modelName, "urn:dial-multiscreen-org:device:dial:1");
        // These four entries are fixed at construction and stand for whatever the device has
        // installed. A real Fire TV lists its own installed apps.
        apps.put("com.netflix.ninja", "Netflix");
        apps.put("com.amazon.firetv.youtube", "YouTube");
        apps.put("com.amazon.firebat", "Prime Video");
        apps.put("com.spotify.tv.android", "Spotify");
    }

    @Override
    public void start() throws IOException {
        super.start();
        // This stub takes any request under this path, of any method, as a launch and answers a
        // bare 201. A server following the DIAL specification answers a launch POST with 201 and a
        // LOCATION header naming the running app instance.
        handle(DIAL_PORT, "/apps/FireTVRemote", exchange -> {
            record("launch remote");
            reply(exchange, 201, "");
        });
        HeldCertificate certificate = new HeldCertificate.Builder().commonName(friendlyName)
                .addSubjectAlternativeName(address).build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        remote = HttpsServer.create(new InetSocketAddress(address, REMOTE_PORT), 0);
        remote.setHttpsConfigurator(new HttpsConfigurator(tls.sslContext()));
        remote.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in Fire TV " + address);
            thread.setDaemon(true);
            return thread;
        }));
        remote.createContext("/", this::serve);
        remote.start();
        service("FireTV", REMOTE_PORT);
        dial.service("DIAL", DIAL_PORT);
        dial.start();
    }

    @Override
    public void stop() {
        super.stop();
        dial.stop();
        if (remote != null) remote.stop(0);
        remote = null;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (exchange.getRequestHeaders().getFirst("X-Api-Key") == null) {
            record("refused " + path);
            reply(exchange, 403, "{\"description\":\"No API key\"}");
            return;
        }
        if (path.equals("/v1/FireTV/pin/display")) {
            pin = String.format("%04d", random.nextInt(10000));
            System.out.println("Stand-in Fire TV " + address + " shows PIN " + pin);
            record("pin shown " + string(body, "friendlyName"));
            reply(exchange, 200, "{\"description\":\"OK\"}");
            return;
        }
        if (path.equals("/v1/FireTV/pin/verify")) {
            String given = string(body, "pin");
            if (pin == null || !pin.equals(given)) {
                record("pin rejected " + given);
                reply(exchange, 400, "{\"description\":\"Invalid PIN\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            pin = null;
            record("pin verified");
            reply(exchange, 200, "{\"description\":\"" + token + "\"}");
            return;
        }
        if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-Client-Token")))) {
            record("refused " + path);
            reply(exchange, 401, "{\"description\":\"Not paired\"}");
            return;
        }
        String action = query(exchange).get("action");
        JsonObject keyAction = body.has("keyAction") ? body.getAsJsonObject("keyAction") : body;
        String keyActionType = keyAction.has("keyActionType") ? " " + string(keyAction, "keyActionType") : "";
        if (path.equals("/v1/FireTV/apps") && exchange.getRequestMethod().equals("GET")) {
            JsonArray list = new JsonArray();
            apps.forEach((id, name) -> {
                JsonObject app = new JsonObject();
                app.addProperty("appId", id);
                app.addProperty("name", name);
                app.addProperty("iconArtSmallUri", "");
                app.addProperty("isInstalled", true);
                list.add(app);
            });
            record("apps");
            reply(exchange, 200, list.toString());
        } else if (path.equals("/v1/FireTV") && action != null) {
            record("key " + action + keyActionType);
            reply(exchange, 200, "");
        } else if (path.equals("/v1/media") && action != null) {
            record("media " + action + (body.has("direction") ? " " + string(body, "direction") : "") + keyActionType);
            reply(exchange, 200, "");
        } else if (path.equals("/v1/FireTV/keyboard")) {
            record("text " + string(body, "text"));
            reply(exchange, 200, "");
        } else if (path.equals("/v1/FireTV/app/settings")) {
            record("settings");
            reply(exchange, 200, "");
        } else if (path.startsWith("/v1/FireTV/app/") && apps.containsKey(path.substring(15))) {
            record("launch " + path.substring(15));
            reply(exchange, 200, "");
        } else {
            reply(exchange, 404, "{\"description\":\"Not found\"}");
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
