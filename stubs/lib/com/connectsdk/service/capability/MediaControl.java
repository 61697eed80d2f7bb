// Stand-in for ConnectSDK's MediaControl capability: control of the media the TV is playing
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void getPlayState(PlayStateListener listener);

    /** Calls the listener with the current play state, then on every change until the device disconnects. */
    void subscribePlayState(PlayStateListener listener);

    /** Milliseconds. */
    interface DurationListener extends ResponseListener<Long> {
    }

    /** Milliseconds. */
    interface PositionListener extends ResponseListener<Long> {
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }
}
