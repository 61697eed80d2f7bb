// Stand-in for a Sony BRAVIA TV: its REST API on port 80 (accessControl with a PIN and a session cookie, IRCC keys, appControl)
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A client id registers with the PIN the TV prints (actRegister with "Authorization: Basic :PIN"); once
 * registered, actRegister without a PIN renews its session. Both answer with a cookie "auth=..." that every
 * other call must carry. Events recorded: "pin CLIENTID" (a PIN shown), "register CLIENTID", "wrong-pin
 * CLIENTID PIN", "refused PATH" (no valid cookie), "key NAME" (IRCC, Sony's key names: Num1, Confirm...),
 * "unknown-key CODE", "apps", "launch URI", "launch-failed URI", "text TEXT".
 */
public class SonyTv extends StandInTv {
    private static final Pattern IRCC_CODE = Pattern.compile("<IRCCCode>(.*?)</IRCCCode>");
    /** IRCC codes the TV knows, by code. */
    public static final Map<String, String> KEYS = new LinkedHashMap<>();
    /** Installed apps: uri to title. */
    public final Map<String, String> apps = new LinkedHashMap<>();
    /** The PIN on screen, or null. */
    public volatile String pin;
    public String foregroundApp;
    public String textForm = "";
    private final Set<String> clients = new HashSet<>();
    private final Set<String> cookies = new HashSet<>();
    private final Random random = new Random();

    static {
        String[][] keys = {{"Power", "AAAAAQAAAAEAAAAVAw=="}, {"Input", "AAAAAQAAAAEAAAAlAw=="},
                {"Home", "AAAAAQAAAAEAAABgAw=="}, {"Help", "AAAAAgAAAMQAAABNAw=="}, {"Options", "AAAAAgAAAJcAAAA2Aw=="},
                {"Audio", "AAAAAQAAAAEAAAAXAw=="}, {"Num0", "AAAAAQAAAAEAAAAJAw=="}, {"Num1", "AAAAAQAAAAEAAAAAAw=="},
                {"Num2", "AAAAAQAAAAEAAAABAw=="}, {"Num3", "AAAAAQAAAAEAAAACAw=="}, {"Num4", "AAAAAQAAAAEAAAADAw=="},
                {"Num5", "AAAAAQAAAAEAAAAEAw=="}, {"Num6", "AAAAAQAAAAEAAAAFAw=="}, {"Num7", "AAAAAQAAAAEAAAAGAw=="},
                {"Num8", "AAAAAQAAAAEAAAAHAw=="}, {"Num9", "AAAAAQAAAAEAAAAIAw=="}, {"DOT", "AAAAAgAAAJcAAAAdAw=="},
                {"ClosedCaption", "AAAAAgAAAKQAAAAQAw=="}, {"Red", "AAAAAgAAAJcAAAAlAw=="},
                {"Green", "AAAAAgAAAJcAAAAmAw=="}, {"Yellow", "AAAAAgAAAJcAAAAnAw=="}, {"Blue", "AAAAAgAAAJcAAAAkAw=="},
                {"Up", "AAAAAQAAAAEAAAB0Aw=="}, {"Down", "AAAAAQAAAAEAAAB1Aw=="}, {"Left", "AAAAAQAAAAEAAAA0Aw=="},
                {"Right", "AAAAAQAAAAEAAAAzAw=="}, {"Confirm", "AAAAAQAAAAEAAABlAw=="},
                {"Return", "AAAAAgAAAJcAAAAjAw=="}, {"Exit", "AAAAAQAAAAEAAABjAw=="},
                {"VolumeUp", "AAAAAQAAAAEAAAASAw=="}, {"VolumeDown", "AAAAAQAAAAEAAAATAw=="},
                {"Mute", "AAAAAQAAAAEAAAAUAw=="}, {"ChannelUp", "AAAAAQAAAAEAAAAQAw=="},
                {"ChannelDown", "AAAAAQAAAAEAAAARAw=="}, {"Play", "AAAAAgAAAJcAAAAaAw=="},
                {"Pause", "AAAAAgAAAJcAAAAZAw=="}, {"Stop", "AAAAAgAAAJcAAAAYAw=="}, {"Rec", "AAAAAgAAAJcAAAAgAw=="},
                {"Forward", "AAAAAgAAAJcAAAAcAw=="}, {"Rewind", "AAAAAgAAAJcAAAAbAw=="}};
        for (String[] key : keys) KEYS.put(key[1], key[0]);
    }

    public SonyTv(String address) {
        super(address, "Sony BRAVIA", "Sony", "BRAVIA", "urn:schemas-sony-com:service:ScalarWebAPI:1");
        apps.put("com.sony.dtv.com.netflix.ninja.com.netflix.ninja.MainActivity", "Netflix");
        apps.put("com.sony.dtv.com.google.android.youtube.tv.com.google.android.apps.youtube.tv.activity.ShellActivity", "YouTube");
        apps.put("com.sony.dtv.com.amazon.amazonvideo.livingroom.com.amazon.ignition.IgnitionActivity", "Prime Video");
        apps.put("com.sony.dtv.com.android.vending.com.google.android.finsky.tvmainactivity.TvMainActivity", "Google Play Store");
    }

    @Override
    public void start() throws IOException {
        super.start();
        service("Sony", handle(80, "/sony/", this::serve));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/sony/accessControl")) {
            register(exchange, JsonParser.parseString(body).getAsJsonObject());
            return;
        }
        // Only the auth cookie is checked here, so a request that carries just the X-Auth-PSK
        // header gets 403, whereas a real BRAVIA set to pre-shared key authentication accepts that
        // header.
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        if (cookies.stream().noneMatch(cookie::contains)) {
            record("refused " + path);
            reply(exchange, 403, "");
            return;
        }
        switch (path) {
            case "/sony/IRCC" -> ircc(exchange, body);
            case "/sony/appControl" -> appControl(exchange, JsonParser.parseString(body).getAsJsonObject());
            default -> reply(exchange, 404, "");
        }
    }

    private void register(HttpExchange exchange, JsonObject request) throws IOException {
        String client = request.getAsJsonArray("params").get(0).getAsJsonObject().get("clientid").getAsString();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            String given = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length())), StandardCharsets.UTF_8);
            given = given.substring(given.indexOf(':') + 1);
            if (!given.equals(pin)) {
                record("wrong-pin " + client + " " + given);
                answer(exchange, 401, request, "error", error(401, "Unauthorized"));
                return;
            }
            pin = null;
            clients.add(client);
        } else if (!clients.contains(client)) {
            pin = String.format("%04d", random.nextInt(10000));
            System.out.println("Stand-in Sony TV " + address + " shows PIN " + pin);
            record("pin " + client);
            answer(exchange, 401, request, "error", error(401, "Unauthorized"));
            return;
        }
        String cookie = "auth=" + Long.toHexString(random.nextLong());
        cookies.add(cookie);
        record("register " + client);
        exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/sony/; Max-Age=1209600");
        answer(exchange, 200, request, "result", new JsonArray());
    }

    private void ircc(HttpExchange exchange, String envelope) throws IOException {
        Matcher code = IRCC_CODE.matcher(envelope);
        String given = code.find() ? code.group(1) : "";
        String name = KEYS.get(given);
        if (name == null) {
            record("unknown-key " + given);
            reply(exchange, 500, "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                    + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring></s:Fault></s:Body></s:Envelope>");
            return;
        }
        record("key " + name);
        reply(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:X_SendIRCCResponse "
                + "xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"></u:X_SendIRCCResponse></s:Body></s:Envelope>");
    }

    private void appControl(HttpExchange exchange, JsonObject request) throws IOException {
        JsonArray params = request.getAsJsonArray("params");
        switch (request.get("method").getAsString()) {
            case "getApplicationList" -> {
                JsonArray list = new JsonArray();
                apps.forEach((uri, title) -> {
                    JsonObject app = new JsonObject();
                    app.addProperty("title", title);
                    app.addProperty("uri", uri);
                    // Icons are always empty here, whereas a real BRAVIA gives an icon URL for
                    // each app.
                    app.addProperty("icon", "");
                    list.add(app);
                });
                JsonArray result = new JsonArray();
                result.add(list);
                record("apps");
                answer(exchange, 200, request, "result", result);
            }
            case "setActiveApp" -> {
                String uri = params.get(0).getAsJsonObject().get("uri").getAsString();
                if (!apps.containsKey(uri)) {
                    record("launch-failed " + uri);
                    answer(exchange, 200, request, "error", error(7, "Illegal State"));
                    return;
                }
                foregroundApp = uri;
                record("launch " + uri);
                answer(exchange, 200, request, "result", new JsonArray());
            }
            case "setTextForm" -> {
                // Text is always accepted, whereas a real TV refuses it when no text entry field
                // is on screen.
                textForm = params.get(0).getAsString();
                record("text " + textForm);
                answer(exchange, 200, request, "result", new JsonArray());
            }
            default -> answer(exchange, 200, request, "error", error(12, "No Such Method"));
        }
    }

    /** {"result": value, "id": n} or {"error": value, "id": n} */
    private static void answer(HttpExchange exchange, int status, JsonObject request, String member, JsonArray value) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add(member, value);
        answer.add("id", request.get("id"));
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        reply(exchange, status, answer.toString());
    }

    private static JsonArray error(int code, String message) {
        JsonArray error = new JsonArray();
        error.add(code);
        error.add(message);
        return error;
    }
}
