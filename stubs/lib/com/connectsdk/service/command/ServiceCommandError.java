// Stand-in for ConnectSDK's ServiceCommandError: a TV that did not answer, or answered with an error status
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
