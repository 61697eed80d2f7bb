// Stand-in for ConnectSDK's ConnectableDevice: a TV found by discovery, with the services its description lists
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final List<DeviceService> services;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;
    private volatile boolean connected;

    public ConnectableDevice(List<DeviceService> services) {
        this.services = services;
    }

    private ServiceDescription description() {
        return services.get(0).getServiceDescription();
    }

    public String getIpAddress() {
        return description().getIpAddress();
    }

    public String getFriendlyName() {
        return description().getFriendlyName();
    }

    public String getModelName() {
        return description().getModelName();
    }

    public Collection<DeviceService> getServices() {
        return services;
    }

    public DeviceService getServiceByName(String serviceName) {
        for (DeviceService service : services) {
            if (service.getServiceName().equals(serviceName)) return service;
        }
        return null;
    }

    /** The names of all services, joined by ", ". */
    public String getConnectedServiceNames() {
        StringJoiner names = new StringJoiner(", ");
        for (DeviceService service : services) names.add(service.getServiceName());
        return names.toString();
    }

    public <T> T getCapability(Class<T> capability) {
        for (DeviceService service : services) {
            if (capability.isInstance(service)) return capability.cast(service);
        }
        return null;
    }

    public boolean hasCapability(Class<?> capability) {
        return getCapability(capability) != null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /** Connects every service on a background thread, then tells the listeners (on the main thread). */
    public void connect() {
        // Listeners here only ever hear onDeviceReady or onConnectionFailed, and the first failing
        // service ends the attempt; ConnectSDK also calls onPairingRequired when a service asks
        // for pairing.
        new Thread(() -> {
            try {
                for (DeviceService service : services) service.connect(pairingType);
                connected = true;
                Util.runOnUI(() -> {
                    for (ConnectableDeviceListener listener : listeners) listener.onDeviceReady(this);
                });
            } catch (ServiceCommandError error) {
                Util.runOnUI(() -> {
                    for (ConnectableDeviceListener listener : listeners) listener.onConnectionFailed(this, error);
                });
            }
        }, "ConnectableDevice.connect").start();
    }

    public void disconnect() {
        for (DeviceService service : services) service.disconnect();
        connected = false;
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) listener.onDeviceDisconnected(this);
        });
    }

    public boolean isConnected() {
        return connected;
    }
}
