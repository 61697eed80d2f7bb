// Stand-in for a Vizio SmartCast TV ("Vizio" service): its REST API over HTTPS :7345, certificate made at start
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Pairing: PUT pairing/start prints a PIN and answers a challenge (BLOCKED while one is open), pairing/pair with
 * that PIN answers an auth token (PAIRING_DENIED otherwise, the challenge stays open), pairing/cancel ends it.
 * Every other call needs a token in the AUTH header, else 403. Keys of CODESET 0 type into {@link #typed} (code 8
 * deletes); the INPUT key (7, 1) moves to the next input.
 * Events recorded: "pairing start NAME", "pair ok", "pair denied PIN", "pairing cancel", "key CODESET CODE",
 * "inputs listed", "input NAME", "launch NAME_SPACE APP_ID".
 */
public class VizioTv extends StandInTv {
    public static final int PORT = 7345;
    private static final String SETTINGS = "/menu_native/dynamic/tv_settings/devices/";
    public final List<String> inputs = List.of("CAST", "HDMI-1", "HDMI-2", "HDMI-3", "TV");
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final StringBuilder typed = new StringBuilder();
    public volatile String input = "HDMI-1";
    /** PIN of the open challenge, null when none is open. */
    public volatile String pin;
    private final SecureRandom random = new SecureRandom();
    private int challenge;
    private HttpsServer server;

    public VizioTv(String address) {
        super(address, "VIZIO V-Series", "VIZIO", "V505-J09", "urn:schemas-kinoma-com:device:shell:1");
    }

    @Override
    public void start() throws IOException {
        super.start();
        HeldCertificate certificate = new HeldCertificate.Builder().commonName(friendlyName)
                .addSubjectAlternativeName(address).build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        server = HttpsServer.create(new InetSocketAddress(address, PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in Vizio " + address);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
        service("Vizio", PORT);
    }

    @Override
    public void stop() {
        super.stop();
        if (server != null) server.stop(0);
        server = null;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (path.startsWith("/pairing/")) {
            pairing(exchange, path.substring(9), request);
            return;
        }
        if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("AUTH")))) {
            reply(exchange, 403, status("REQUIRES_PAIRING").toString());
            return;
        }
        JsonObject answer = status("SUCCESS");
        switch (exchange.getRequestMethod() + " " + path) {
            case "PUT /key_command/" -> {
                // Each KEYLIST entry counts as one press whatever its ACTION field says, unlike a
                // SmartCast TV, which tells KEYDOWN, KEYUP and KEYPRESS apart, so a down and up
                // pair for one key records it twice and, in CODESET 0, types it twice.
                for (JsonElement key : request.getAsJsonArray("KEYLIST")) {
                    key(key.getAsJsonObject().get("CODESET").getAsInt(), key.getAsJsonObject().get("CODE").getAsInt());
                }
            }
            case "GET " + SETTINGS + "name_input" -> {
                JsonArray items = new JsonArray();
                for (String name : inputs) items.add(item(name, name.replace('-', ' ')));
                answer.add("ITEMS", items);
                record("inputs listed");
            }
            case "GET " + SETTINGS + "current_input" -> {
                JsonArray items = new JsonArray();
                items.add(item("Current Input", input));
                answer.add("ITEMS", items);
            }
            case "PUT " + SETTINGS + "current_input" -> {
                String value = request.get("VALUE").getAsString();
                if (!inputs.contains(value)) answer = status("INVALID_PARAMETER");
                else setInput(value);
            }
            case "PUT /app/launch" -> {
                JsonObject app = request.getAsJsonObject("VALUE");
                record("launch " + app.get("NAME_SPACE").getAsInt() + " " + app.get("APP_ID").getAsString());
            }
            default -> {
                reply(exchange, 404, status("URI_NOT_FOUND").toString());
                return;
            }
        }
        reply(exchange, 200, answer.toString());
    }

    private void pairing(HttpExchange exchange, String step, JsonObject request) throws IOException {
        JsonObject answer = status("SUCCESS");
        boolean open = challenge != 0 && request.has("PAIRING_REQ_TOKEN")
                && request.get("PAIRING_REQ_TOKEN").getAsInt() == challenge;
        switch (step) {
            case "start" -> {
                if (challenge != 0) {
                    answer = status("BLOCKED");
                    break;
                }
                challenge = 1 + random.nextInt(99_999);
                pin = String.format("%04d", random.nextInt(10_000));
                System.out.println("Stand-in Vizio TV " + address + " shows PIN " + pin);
                record("pairing start " + (request.has("DEVICE_NAME") ? request.get("DEVICE_NAME").getAsString() : ""));
                JsonObject item = new JsonObject();
                item.addProperty("CHALLENGE_TYPE", 1);
                item.addProperty("PAIRING_REQ_TOKEN", challenge);
                answer.add("ITEM", item);
            }
            case "pair" -> {
                String value = request.has("RESPONSE_VALUE") ? request.get("RESPONSE_VALUE").getAsString() : "";
                if (!open || !value.equals(pin)) {
                    record("pair denied " + value);
                    answer = status("PAIRING_DENIED");
                    break;
                }
                String token = "Z" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                tokens.add(token);
                challenge = 0;
                pin = null;
                record("pair ok");
                JsonObject item = new JsonObject();
                item.addProperty("AUTH_TOKEN", token);
                answer.add("ITEM", item);
            }
            case "cancel" -> {
                if (!open) {
                    answer = status("INVALID_PARAMETER");
                    break;
                }
                challenge = 0;
                pin = null;
                record("pairing cancel");
            }
            default -> {
                reply(exchange, 404, status("URI_NOT_FOUND").toString());
                return;
            }
        }
        reply(exchange, 200, answer.toString());
    }

    private void key(int codeset, int code) {
        record("key " + codeset + " " + code);
        if (codeset == 0 && code == 8) {
            if (typed.length() > 0) typed.setLength(typed.length() - 1);
        } else if (codeset == 0) {
            typed.append((char) code);
        } else if (codeset == 7 && code == 1) {
            setInput(inputs.get((inputs.indexOf(input) + 1) % inputs.size()));
        }
    }

    private void setInput(String name) {
        input = name;
        record("input " + name);
    }

    private static JsonObject item(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("NAME", name);
        item.addProperty("VALUE", value);
        item.addProperty("HASHVAL", value.hashCode() & 0x7fffffff);
        return item;
    }

    private static JsonObject status(String result) {
        JsonObject status = new JsonObject();
        status.addProperty("RESULT", result);
        status.addProperty("DETAIL", result.charAt(0) + result.substring(1).toLowerCase().replace('_', ' '));
        JsonObject answer = new JsonObject();
        answer.add("STATUS", status);
        return answer;
    }
}
