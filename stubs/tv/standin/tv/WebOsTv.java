// Stand-in for an LG webOS TV ("webOS TV" and "DIAL" services), speaking the ConnectSDK stand-in's webOS protocol
package standin.tv;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Events recorded: "connect PIN_CODE", "disconnect", "key UP", "mouse move 3.0 -2.0", "mouse click",
 * "mouse scroll 0.0 5.0", "mouse connect", "text abc", "text-enter", "text-delete", "volume up", "volume down",
 * "volume set 0.5", "mute true", "launch netflix", "launch youtube.leanback.v4 VIDEO_ID", "input HDMI_2", "media play URL MIME", "media display URL MIME",
 * "fetched URL BYTES" (or "fetch-failed URL ERROR"), "control play|pause|stop", "control seek MILLIS".
 */
public class WebOsTv extends StandInTv {
    public final Map<String, String> apps = new LinkedHashMap<>();
    public final Map<String, String> inputs = new LinkedHashMap<>();
    /** Body of every media URL the TV was given, once fetched. */
    public final Map<String, byte[]> fetched = new ConcurrentHashMap<>();
    /** Duration the TV gives a video or song it plays. */
    public volatile long mediaDuration = 60_000;
    public int volume = 20;
    public boolean mute;
    public String input = "HDMI_1";
    public String foregroundApp;
    public String mediaUrl;
    private final Set<String> clientKeys = new HashSet<>();
    private String state = "Idle";
    private long position;
    private long duration;
    private long playingSince;
    private int sessions;

    public WebOsTv(String address) {
        super(address, "[LG] webOS TV", "LG Electronics", "OLED55C1", "urn:lge-com:service:webos-second-screen:1");
        apps.put("netflix", "Netflix");
        apps.put("youtube.leanback.v4", "YouTube");
        apps.put("com.apple.appletv", "Apple TV");
        apps.put("com.webos.app.browser", "Web Browser");
        inputs.put("HDMI_1", "HDMI 1");
        inputs.put("HDMI_2", "HDMI 2");
        inputs.put("HDMI_3", "HDMI 3");
    }

    @Override
    public void start() throws IOException {
        super.start();
        service("webOS TV", handle(0, "/", this::serve));
        service("DIAL", descriptionPort());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String command = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange);
        String key = exchange.getRequestHeaders().getFirst("X-Client-Key");
        // In this stub, connect accepts any pairing value and hands out a new key on every call,
        // whereas a real LG TV pairs only after the viewer confirms on screen or the PIN it shows
        // is entered.
        if (command.equals("connect")) {
            key = UUID.randomUUID().toString();
            clientKeys.add(key);
            record("connect " + query.get("pairing"));
            reply(exchange, 200, "key=" + key);
            return;
        }
        if (!clientKeys.contains(key)) {
            reply(exchange, 401, "not connected");
            return;
        }
        boolean get = exchange.getRequestMethod().equals("GET");
        String id = query.get("id");
        StringBuilder answer = new StringBuilder();
        switch (command) {
            case "disconnect":
                clientKeys.remove(key);
                record("disconnect");
                break;
            case "key":
                record("key " + query.get("name"));
                break;
            case "mouse":
                record("mouse " + query.get("action") + (query.containsKey("dx") ? " " + query.get("dx") + " " + query.get("dy") : ""));
                break;
            case "text":
                record("send".equals(query.get("action")) ? "text " + query.get("text") : "text-" + query.get("action"));
                break;
            case "volume":
                if (!get) volume(query);
                answer.append("volume=").append(volume / 100f).append("\nmute=").append(mute);
                break;
            case "apps":
                apps.forEach((app, name) -> answer.append("app=").append(app).append('\t').append(name).append('\n'));
                break;
            case "launch":
                if (!apps.containsKey(id)) {
                    reply(exchange, 404, "no app " + id);
                    return;
                }
                foregroundApp = id;
                record("launch " + id + (query.containsKey("contentId") ? " " + query.get("contentId") : ""));
                answer.append("session=").append(++sessions);
                break;
            case "inputs":
                inputs.forEach((input, name) -> answer.append("input=").append(input).append('\t').append(name).append('\n'));
                break;
            case "input":
                if (!inputs.containsKey(id)) {
                    reply(exchange, 404, "no input " + id);
                    return;
                }
                input = id;
                record("input " + id);
                break;
            case "media":
                if (!get) {
                    play(query);
                    answer.append("app=com.webos.app.mediadiscovery\nsession=").append(++sessions).append('\n');
                }
                advance();
                answer.append("state=").append(state).append("\nposition=").append(position).append("\nduration=").append(duration);
                break;
            case "control":
                control(query);
                break;
            default:
                reply(exchange, 404, "no command " + command);
                return;
        }
        reply(exchange, 200, answer.toString());
    }

    private void volume(Map<String, String> query) {
        switch (query.get("action")) {
            case "up" -> volume = Math.min(100, volume + 1);
            case "down" -> volume = Math.max(0, volume - 1);
            case "set" -> volume = Math.round(Float.parseFloat(query.get("level")) * 100);
            case "mute" -> mute = Boolean.parseBoolean(query.get("mute"));
        }
        record(query.get("action").equals("mute") ? "mute " + mute : "volume " + query.get("action")
                + (query.containsKey("level") ? " " + query.get("level") : ""));
    }

    /** The media is shown once the TV has fetched its URL: until then it is buffering. */
    private void play(Map<String, String> query) {
        String url = query.get("url");
        String mime = String.valueOf(query.get("mime"));
        record("media " + query.get("action") + " " + url + " " + mime);
        mediaUrl = url;
        state = "Buffering";
        position = 0;
        // In this stub, any media whose MIME type does not start with "image" gets the fixed
        // mediaDuration, whatever the file holds; a real TV reports the length of the media it
        // actually plays.
        duration = mime.startsWith("image") ? 0 : mediaDuration;
        new Thread(() -> {
            String result;
            try (InputStream in = new URL(url).openStream()) {
                byte[] body = in.readAllBytes();
                fetched.put(url, body);
                result = "Playing";
                record("fetched " + url + " " + body.length);
            } catch (IOException e) {
                result = "Idle";
                record("fetch-failed " + url + " " + e);
            }
            synchronized (this) {
                if (url.equals(mediaUrl)) {
                    state = result;
                    playingSince = System.currentTimeMillis();
                }
            }
        }, "webOS TV media").start();
    }

    /** Moves the position on while playing; a video or song that reaches its end is finished. */
    private void advance() {
        long now = System.currentTimeMillis();
        if (state.equals("Playing")) position += now - playingSince;
        playingSince = now;
        if (duration > 0 && position >= duration) {
            position = duration;
            state = "Finished";
        }
    }

    private void control(Map<String, String> query) {
        advance();
        String action = query.get("action");
        switch (action) {
            case "play" -> state = state.equals("Paused") ? "Playing" : state;
            case "pause" -> state = state.equals("Playing") ? "Paused" : state;
            case "stop" -> {
                state = "Idle";
                position = 0;
                mediaUrl = null;
            }
            case "seek" -> position = Math.max(0, Math.min(duration, Long.parseLong(query.get("position"))));
        }
        record("control " + action + (query.containsKey("position") ? " " + query.get("position") : ""));
    }
}
