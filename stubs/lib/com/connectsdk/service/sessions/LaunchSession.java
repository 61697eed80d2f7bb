// Stand-in for ConnectSDK's LaunchSession: an app or media session that the TV started
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String appId;
    private final String sessionId;

    public LaunchSession(String appId, String sessionId) {
        this.appId = appId;
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
