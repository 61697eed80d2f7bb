// Stand-in for ConnectSDK's DiscoveryManager: finds TVs by SSDP and reads each one's device description over HTTP
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * While started, sends an SSDP M-SEARCH every few seconds to the host:port in the system property
 * tvremote.ssdp.address (default the SSDP multicast group), fetches the description at each reply's LOCATION and
 * makes one device of it, with a service for each {@code <service><serviceId>name</serviceId><port>n</port></service>}.
 * A device whose LOCATION is missing from several searches in a row is removed.
 */
public class DiscoveryManager {
    public static final String SSDP_ADDRESS_PROPERTY = "tvremote.ssdp.address";
    private static final int SEARCH_INTERVAL_MS = 5000;
    private static final int REPLY_WAIT_MS = 1000;
    private static final int MISSED_SEARCHES = 3;
    private static final Pattern LOCATION = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)");
    private static final Pattern SERVICE = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL);
    private static DiscoveryManager instance;

    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final Map<String, Integer> missed = new HashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private Thread searcher;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        // A missing instance is created here and the context is ignored; ConnectSDK's getInstance
        // throws an Error until init(Context) has been called.
        init(null);
        return instance;
    }

    public synchronized void start() {
        if (searcher != null) return;
        searcher = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    search();
                    Thread.sleep(SEARCH_INTERVAL_MS);
                }
            } catch (InterruptedException ignored) {
            }
        }, "DiscoveryManager");
        searcher.setDaemon(true);
        searcher.start();
    }

    public synchronized void stop() {
        if (searcher != null) searcher.interrupt();
        searcher = null;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Devices are keyed by their description URL, while ConnectSDK keys its device map by IP
     * address.
     */
    public synchronized Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<>(devices);
    }

    /** Every device found offers at least one service, so all of them are compatible. */
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return getAllDevices();
    }

    private void search() {
        Set<String> locations = new LinkedHashSet<>();
        String[] address = System.getProperty(SSDP_ADDRESS_PROPERTY, "239.255.255.250:1900").split(":");
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + address[0] + ":" + address[1]
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: ssdp:all\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(address[0]),
                    Integer.parseInt(address[1])));
            long end = System.currentTimeMillis() + REPLY_WAIT_MS;
            byte[] buffer = new byte[2048];
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                socket.setSoTimeout((int) left);
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                Matcher location = LOCATION.matcher(new String(buffer, 0, reply.getLength(), StandardCharsets.US_ASCII));
                if (location.find()) locations.add(location.group(1));
            }
        } catch (SocketTimeoutException ignored) {
        } catch (IOException e) {
            ServiceCommandError error = new ServiceCommandError(0, e.toString());
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) listener.onDiscoveryFailed(this, error);
            });
            return;
        }
        for (String location : locations) {
            if (getAllDevices().containsKey(location)) continue;
            ConnectableDevice device = read(location);
            if (device == null) continue;
            synchronized (this) {
                devices.put(location, device);
            }
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) listener.onDeviceAdded(this, device);
            });
        }
        for (Map.Entry<String, ConnectableDevice> known : getAllDevices().entrySet()) {
            int count = locations.contains(known.getKey()) ? 0 : missed.getOrDefault(known.getKey(), 0) + 1;
            missed.put(known.getKey(), count);
            if (count < MISSED_SEARCHES) continue;
            synchronized (this) {
                devices.remove(known.getKey());
            }
            missed.remove(known.getKey());
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) listener.onDeviceRemoved(this, known.getValue());
            });
        }
    }

    /** The device a description describes, or null when it cannot be read or lists no service. */
    private static ConnectableDevice read(String location) {
        String xml;
        try {
            xml = Util.fetch("GET", location);
        } catch (ServiceCommandError e) {
            return null;
        }
        String ip = URI.create(location).getHost();
        List<DeviceService> services = new ArrayList<>();
        Matcher service = SERVICE.matcher(xml);
        while (service.find()) {
            services.add(DeviceService.create(new ServiceDescription(tag(service.group(1), "serviceId"), ip,
                    Integer.parseInt(tag(service.group(1), "port")), tag(xml, "friendlyName"), tag(xml, "manufacturer"),
                    tag(xml, "modelName"), location)));
        }
        return services.isEmpty() ? null : new ConnectableDevice(services);
    }

    private static String tag(String xml, String name) {
        Matcher value = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!value.find()) return null;
        return value.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
