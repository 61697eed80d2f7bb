// Stand-in for a TV on the home network (base): SSDP answers, device description and handlers over HTTP, a record
package standin.tv;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in TV: subclass it, add handlers with {@link #handle} and services with {@link #service} (the
 * ConnectSDK stand-in makes one DeviceService per service name), then {@link #start}. Tests read
 * {@link #events()} or wait with {@link #await}.
 */
public class StandInTv {
    private static final Pattern SEARCH_TARGET = Pattern.compile("(?im)^ST:\\s*(\\S+)");
    private static final List<StandInTv> started = new CopyOnWriteArrayList<>();
    private static final Map<String, HttpServer> servers = new ConcurrentHashMap<>();
    private static DatagramSocket ssdp;

    public final String address;
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;
    public final String deviceType;
    public final String uuid = UUID.randomUUID().toString();
    private final Map<String, Integer> services = new LinkedHashMap<>();
    private final List<HttpContext> contexts = new ArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private int descriptionPort;

    public StandInTv(String address, String friendlyName, String manufacturer, String modelName, String deviceType) {
        this.address = address;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.deviceType = deviceType;
    }

    /** Serves the description and answers SSDP from now on. Subclasses add their handlers and services here. */
    public void start() throws IOException {
        descriptionPort = handle(0, "/description.xml", exchange -> reply(exchange, 200, description()));
        started.add(this);
    }

    /** No more SSDP answers nor HTTP handlers (their requests get 404). */
    public void stop() {
        started.remove(this);
        for (HttpContext context : contexts) context.getServer().removeContext(context);
        contexts.clear();
    }

    /** Port of the description server; a service at this port is answered there (e.g. DIAL). */
    public int descriptionPort() {
        return descriptionPort;
    }

    /** Lists a service (name as the app tests it: "Roku", "DIAL", "webOS TV"...) at a port in the description. */
    public void service(String name, int port) {
        services.put(name, port);
    }

    /**
     * Serves path (and below) on this TV's address and port (0: a new free port) with handler; returns the port.
     * TVs on the same address and port share one server.
     */
    public int handle(int port, String path, HttpHandler handler) throws IOException {
        HttpServer server = port == 0 ? null : servers.get(address + ":" + port);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(address, port), 0);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stand-in TV " + address);
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            port = server.getAddress().getPort();
            servers.put(address + ":" + port, server);
        }
        contexts.add(server.createContext(path, handler));
        return port;
    }

    public void record(String event) {
        events.add(event);
    }

    /** Everything the TV received, in order. */
    public List<String> events() {
        return List.copyOf(events);
    }

    /** Waits until the TV has recorded event; false after timeoutMillis without it. */
    public boolean await(String event, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!events.contains(event)) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    protected String description() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>")
                .append("<deviceType>").append(escape(deviceType)).append("</deviceType>")
                .append("<friendlyName>").append(escape(friendlyName)).append("</friendlyName>")
                .append("<manufacturer>").append(escape(manufacturer)).append("</manufacturer>")
                .append("<modelName>").append(escape(modelName)).append("</modelName>")
                .append("<UDN>uuid:").append(uuid).append("</UDN><serviceList>");
        services.forEach((name, port) -> xml.append("<service><serviceId>").append(escape(name))
                .append("</serviceId><port>").append(port).append("</port></service>"));
        return xml.append("</serviceList></device></root>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers M-SEARCH on address:port (0: a free port) for every started TV; returns the port. */
    public static synchronized int startSsdp(String address, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, port));
        ssdp = socket;
        Thread responder = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    String text = new String(buffer, 0, request.getLength(), StandardCharsets.US_ASCII);
                    if (!text.startsWith("M-SEARCH")) continue;
                    Matcher target = SEARCH_TARGET.matcher(text);
                    String searched = target.find() ? target.group(1) : "ssdp:all";
                    for (StandInTv tv : started) {
                        if (!searched.equals("ssdp:all") && !searched.equals(tv.deviceType)) continue;
                        byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nST: " + tv.deviceType
                                + "\r\nUSN: uuid:" + tv.uuid + "::" + tv.deviceType + "\r\nLOCATION: http://" + tv.address
                                + ":" + tv.descriptionPort + "/description.xml\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                        socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                    }
                } catch (IOException closed) {
                    // the socket was closed by shutdown()
                }
            }
        }, "SSDP responder");
        responder.setDaemon(true);
        responder.start();
        return socket.getLocalPort();
    }

    /** Stops every TV, their servers and the SSDP responder. */
    public static synchronized void shutdown() {
        for (StandInTv tv : started) tv.stop();
        for (HttpServer server : servers.values()) server.stop(0);
        servers.clear();
        if (ssdp != null) ssdp.close();
        ssdp = null;
    }
}
