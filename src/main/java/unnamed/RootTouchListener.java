/*
 * Turns touchpad gestures from SwipeHandler's callbacks into Android TV d-pad key codes. Every
 * callback goes through send, which forwards the key to the fragment's current ActivityHost and
 * then logs the named event.
 */
package unnamed;

import com.google.anymote.RemoteProto;

import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Touchpad of the Android TV panel: swipes send the d-pad keys, a tap sends DPAD_CENTER. Each
 * gesture is logged.
 */
public final class RootTouchListener extends SwipeHandler {
    public final RemoteFragment fragment;

    public RootTouchListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    private void send(RemoteProto.RemoteKeyCode keyCode, String event) {
        // The host is read at gesture time rather than kept, so while the fragment has no listener
        // the key is dropped but the gesture is still logged.
        ActivityHost activityHost = fragment.listener;
        if (activityHost != null) {
            RemoteUtils.sendRemoteKey(activityHost, keyCode, null, 6);
        }
        EventLogger.logEvent(event);
    }

    @Override
    public void onSwipeUp() {
        send(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP, "zz_swipe_up");
    }

    @Override
    public void onSwipeDown() {
        send(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN, "zz_swipe_down");
    }

    @Override
    public void onSwipeLeft() {
        send(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT, "zz_swipe_left");
    }

    @Override
    public void onSwipeRight() {
        send(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT, "zz_swipe_right");
    }

    @Override
    public void onSwipeEnter() {
        send(RemoteProto.RemoteKeyCode.KEYCODE_DPAD_CENTER, "zz_swipe_enter");
    }
}
