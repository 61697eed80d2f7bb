/*
 * Each tap reads fragment.listener once, then either sends the key through the host's own methods
 * (EXIT through MainActivity.sendKeyPressed, red, green and yellow through sendInputEvent) or
 * passes an Android TV key code to sendAndroidTvKey, which calls RemoteUtils.sendRemoteKey with a
 * flags value. Every branch logs its event after the send attempt, so taps made with no host are
 * still counted. The host is read at click time rather than at construction, so the listener sees
 * whatever host the fragment has when the tap happens.
 */
package unnamed;

import android.view.View;

import com.google.anymote.RemoteProto;

import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Click listener of the Android TV panel's keys (and of four Sony keys). action picks the key; the
 * tap is logged whether or not a host is attached.
 */
public final class PanelClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the values 0 to 28 each name one key, and any value without its own
     * case sends SETTINGS.
     */
    public final int action;
    public final RemoteFragment fragment;

    public PanelClickListener(RemoteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null host skips only the send; every branch still logs its event.
        ActivityHost activityHost = fragment.listener;
        switch (action) {
            case 0:
                // EXIT goes through MainActivity.sendKeyPressed, so this case needs the host to be
                // a MainActivity.
                if (activityHost != null) ((MainActivity) activityHost).sendKeyPressed(RemoteKey.EXIT, false);
                EventLogger.logEvent("zz_tap_exit");
                return;
            case 3:
                // Cases 3, 12 and 19 send red, green and yellow as RemoteKey values through the
                // host's sendInputEvent, while cases 4 to 6 send the same colours as PROG key
                // codes; both paths log the same event name, so the log does not tell them apart.
                if (activityHost != null) activityHost.sendInputEvent(RemoteKey.RED, false);
                EventLogger.logEvent("zz_tap_red");
                return;
            case 12:
                if (activityHost != null) activityHost.sendInputEvent(RemoteKey.GREEN, false);
                EventLogger.logEvent("zz_tap_green");
                return;
            case 19:
                if (activityHost != null) activityHost.sendInputEvent(RemoteKey.YELLOW, false);
                EventLogger.logEvent("zz_tap_yellow");
                return;
            case 1:
                // Power and mute show the toast (flags 2), the other keys do not (flags 6).
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_POWER, 2, "zz_tap_power_off");
                return;
            case 2:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_CENTER, 6, "zz_tap_enter");
                return;
            case 4:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_PROG_RED, 6, "zz_tap_red");
                return;
            case 5:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_PROG_GREEN, 6, "zz_tap_green");
                return;
            case 6:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_PROG_YELLOW, 6, "zz_tap_yellow");
                return;
            case 7:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_PROG_BLUE, 6, "zz_tap_blue");
                return;
            case 8:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_PLAY, 6, "zz_tap_play");
                return;
            case 9:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_PAUSE, 6, "zz_tap_pause");
                return;
            case 10:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_STOP, 6, "zz_tap_stop");
                return;
            case 11:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_HOME, 6, "zz_tap_home");
                return;
            case 13:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_RECORD, 6, "zz_tap_record");
                return;
            case 14:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_MUTE, 2, "zz_tap_volume_mute");
                return;
            case 15:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MENU, 6, "zz_tap_menu");
                return;
            case 16:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_GUIDE, 6, "zz_tap_guide");
                return;
            case 17:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_INFO, 6, "zz_tap_info");
                return;
            case 18:
                // Case numbers do not follow key order: 18 sends digit 0, 19 is yellow, and 20 to
                // 28 send digits 1 to 9 (for example 23 sends KEYCODE_4).
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_0, 6, "zz_tap_key0");
                return;
            case 20:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_1, 6, "zz_tap_key1");
                return;
            case 21:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_2, 6, "zz_tap_key2");
                return;
            case 22:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_3, 6, "zz_tap_key3");
                return;
            case 23:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_4, 6, "zz_tap_key4");
                return;
            case 24:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_5, 6, "zz_tap_key5");
                return;
            case 25:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_6, 6, "zz_tap_key6");
                return;
            case 26:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_7, 6, "zz_tap_key7");
                return;
            case 27:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_8, 6, "zz_tap_key8");
                return;
            case 28:
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_9, 6, "zz_tap_key9");
                return;
            default:
                // Reached by any action without its own case, for example 29 or a negative value.
                sendAndroidTvKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_SETTINGS, 6, "zz_tap_settings");
        }
    }

    /**
     * Calls RemoteUtils.sendRemoteKey with a null third argument and the flags passed in,
     * unchanged, only when a host is attached, and then always logs the event.
     */
    private static void sendAndroidTvKey(ActivityHost activityHost, RemoteProto.RemoteKeyCode keyCode, int flags, String event) {
        if (activityHost != null) {
            RemoteUtils.sendRemoteKey(activityHost, keyCode, null, flags);
        }
        EventLogger.logEvent(event);
    }
}
