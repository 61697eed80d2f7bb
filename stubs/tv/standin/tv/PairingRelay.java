// Stand-in for the web-mirror pairing relay: a socket.io server (Engine.IO 4 over websocket) the TV browser and the app meet on
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Answers the socket.io client on ws://ADDRESS:PORT/socket.io/ (websocket transport only): the Engine.IO open
 * packet, pings every 25 s, the connect of the main namespace, and events. Each event is recorded as
 * "NAME JSON" (for the app: "redirect {"code":..,"message":..}") and sent on to the other connected clients,
 * the way the TV browser waiting with its code gets it.
 */
public final class PairingRelay extends WebSocketServer {
    public static final String ADDRESS_PROPERTY = "tvremote.relay.address";
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "relay-ping");
        thread.setDaemon(true);
        return thread;
    });
    private final CountDownLatch started = new CountDownLatch(1);

    public PairingRelay(String address) {
        super(new InetSocketAddress(address, 0));
        setReuseAddr(true);
    }

    /** Starts listening; the address to reach it goes in the relay-address setting. */
    public void begin() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("relay did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.setProperty(ADDRESS_PROPERTY, "http://" + getAddress().getHostString() + ":" + getPort());
        pings.scheduleAtFixedRate(() -> broadcast("2"), 25, 25, TimeUnit.SECONDS);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (message.equals("40") || message.startsWith("40{")) {
            conn.send("40{\"sid\":\"" + UUID.randomUUID() + "\"}");
        } else if (message.startsWith("42")) {
            try {
                JsonArray event = JsonParser.parseString(message.substring(2)).getAsJsonArray();
                events.add(event.get(0).getAsString() + " " + (event.size() > 1 ? event.get(1) : ""));
            } catch (JsonParseException | IllegalStateException e) {
                events.add("unreadable " + message);
                return;
            }
            for (WebSocket other : getConnections()) {
                if (other != conn) other.send(message);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Events received, in order. */
    public List<String> events() {
        return List.copyOf(events);
    }

    /** Waits until an event starting with prefix came; null after timeoutMillis without one. */
    public String await(String prefix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            for (String event : events) {
                if (event.startsWith(prefix)) return event;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
