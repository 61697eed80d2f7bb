// Stand-in for ConnectSDK's TextInputControl capability: typing into the TV's focused text field
package com.connectsdk.service.capability;

public interface TextInputControl {
    void sendText(String input);

    void sendEnter();

    void sendDelete();
}
