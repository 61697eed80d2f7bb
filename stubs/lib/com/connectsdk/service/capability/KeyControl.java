// Stand-in for ConnectSDK's KeyControl capability: remote-control keys
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl {
    /** The digit keys and, for the LG remote, its other buttons. */
    enum KeyCode {
        /**
         * Constants carry no numeric code here, unlike ConnectSDK, where each KeyCode gives a
         * getCode() value.
         */
        NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, DASH, ENTER,
        UP, DOWN, LEFT, RIGHT, BACK, EXIT, MENU, INPUT, GUIDE, CHANNEL_LIST, THREE_D, RECORD,
        VOLUME_UP, VOLUME_DOWN, MUTE, CHANNEL_UP, CHANNEL_DOWN, REWIND, FAST_FORWARD,
        POWER, HOME, RED, GREEN, YELLOW, BLUE, PLAY, PAUSE, STOP
    }

    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}
