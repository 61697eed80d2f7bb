// Stand-in for ConnectSDK's ServiceDescription: one service of a TV as read from its device description
package com.connectsdk.service.config;

/**
 * Fields are final and set only by the constructor, unlike ConnectSDK, whose ServiceDescription
 * also has a no-argument constructor and setters.
 */
public class ServiceDescription {
    private final String serviceID;
    private final String ipAddress;
    private final int port;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String descriptionUrl;

    public ServiceDescription(String serviceID, String ipAddress, int port, String friendlyName,
                              String manufacturer, String modelName, String descriptionUrl) {
        this.serviceID = serviceID;
        this.ipAddress = ipAddress;
        this.port = port;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.descriptionUrl = descriptionUrl;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
