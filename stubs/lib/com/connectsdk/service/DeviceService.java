// Stand-in for ConnectSDK's DeviceService: one service of a TV; this base connects by fetching the TV's device description
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    protected final ServiceDescription serviceDescription;
    private volatile boolean connected;

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    /** The service that speaks the protocol named in the description; the base class for names without one. */
    public static DeviceService create(ServiceDescription description) {
        if ("webOS TV".equals(description.getServiceID())) return new WebOSTVService(description);
        return new DeviceService(description);
    }

    public String getServiceName() {
        return serviceDescription.getServiceID();
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Blocking: run off the main thread. */
    public void connect(PairingType pairingType) throws ServiceCommandError {
        handshake(pairingType);
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    protected void handshake(PairingType pairingType) throws ServiceCommandError {
        Util.fetch("GET", serviceDescription.getDescriptionUrl());
    }
}
