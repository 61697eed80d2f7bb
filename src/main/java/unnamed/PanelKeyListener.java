/*
 * onClick reads fragment.listener and sends action's key one of three ways: Samsung commands
 * through RemoteUtils.sendRemoteCommand with no action type and flags 6, LG buttons through
 * MainActivity.sendRemoteButton, and Sony keys through the host's sendInputEvent. Three Samsung
 * shortcuts build an SsApp and pass it to MainActivity.launchSsApp. Every path logs its event
 * after the send attempt, even when no host is attached. The LG and app-launch paths cast the host
 * to MainActivity, so those keys need a MainActivity host.
 */
package unnamed;

import android.view.View;

import solmenia.app.tvremote.model.SsApp;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Click listener of Samsung panel keys (0 to 17), two Sony keys (18, 26) and LG panel keys (19 to
 * 29). action picks the key; the tap is logged whether or not a host is attached.
 */
public final class PanelKeyListener implements View.OnClickListener {
    /**
     * Two values share RETURN (14, 16) and two share EXIT (15, 17); any value without its own
     * case, such as 30, sends LG HOME.
     */
    public final int action;
    public final RemoteFragment fragment;

    public PanelKeyListener(RemoteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Read once per tap. A null host skips the send in every branch but never the log.
        ActivityHost activityHost = fragment.listener;
        switch (action) {
            case 0:
                // The Samsung digit keys start at KEY2, so action n sends KEY(n+2) for n from 0 to
                // 7; for example, action 3 sends KEY5.
                sendSamsungKey(activityHost, RemoteCommand.KEY2, "zz_tap_key2");
                return;
            case 1:
                sendSamsungKey(activityHost, RemoteCommand.KEY3, "zz_tap_key3");
                return;
            case 2:
                sendSamsungKey(activityHost, RemoteCommand.KEY4, "zz_tap_key4");
                return;
            case 3:
                sendSamsungKey(activityHost, RemoteCommand.KEY5, "zz_tap_key5");
                return;
            case 4:
                sendSamsungKey(activityHost, RemoteCommand.KEY6, "zz_tap_key6");
                return;
            case 5:
                sendSamsungKey(activityHost, RemoteCommand.KEY7, "zz_tap_key7");
                return;
            case 6:
                sendSamsungKey(activityHost, RemoteCommand.KEY8, "zz_tap_key8");
                return;
            case 7:
                sendSamsungKey(activityHost, RemoteCommand.KEY9, "zz_tap_key9");
                return;
            case 8:
                sendSamsungKey(activityHost, RemoteCommand.INFO, "zz_tap_info");
                return;
            case 9:
                sendSamsungKey(activityHost, RemoteCommand.TTX_MIX, "zz_tap_ttx_mix");
                return;
            case 10:
                sendSamsungKey(activityHost, RemoteCommand.PRECH, "zz_tap_prech");
                return;
            case 11:
                // Samsung Smart Hub app ids of Netflix, YouTube and Prime Video.
                if (activityHost != null) ((MainActivity) activityHost).launchSsApp(new SsApp("11101200001", "Netflix", null, false));
                EventLogger.logEvent("zz_tap_netflix");
                return;
            case 12:
                if (activityHost != null) ((MainActivity) activityHost).launchSsApp(new SsApp("111299001912", "YouTube", null, false));
                EventLogger.logEvent("zz_tap_youtube");
                return;
            case 13:
                if (activityHost != null) ((MainActivity) activityHost).launchSsApp(new SsApp("3201512006785", "Prime Video", null, false));
                EventLogger.logEvent("zz_tap_primevideo");
                return;
            case 14:
            case 16:
                sendSamsungKey(activityHost, RemoteCommand.RETURN, "zz_tap_return");
                return;
            case 15:
            case 17:
                sendSamsungKey(activityHost, RemoteCommand.EXIT, "zz_tap_exit");
                return;
            // The Sony AUDIO (18) and INPUT (26) keys sit among the LG numbers but use the host's
            // sendInputEvent, not sendRemoteButton.
            case 18:
                if (activityHost != null) activityHost.sendInputEvent(RemoteKey.AUDIO, false);
                EventLogger.logEvent("zz_tap_audio");
                return;
            case 26:
                if (activityHost != null) activityHost.sendInputEvent(RemoteKey.INPUT, false);
                EventLogger.logEvent("zz_tap_source");
                return;
            case 19:
                // Power, like mute and the volume and channel keys, is sent as a free key.
                if (activityHost != null) ((MainActivity) activityHost).sendRemoteButton(LgRemoteKey.POWER, true);
                EventLogger.logEvent("zz_tap_power_off");
                return;
            case 20:
                sendLgKey(activityHost, LgRemoteKey.ENTER, "zz_tap_enter");
                return;
            case 21:
                sendLgKey(activityHost, LgRemoteKey.RED, "zz_tap_red");
                return;
            case 22:
                sendLgKey(activityHost, LgRemoteKey.GREEN, "zz_tap_green");
                return;
            case 23:
                sendLgKey(activityHost, LgRemoteKey.YELLOW, "zz_tap_yellow");
                return;
            case 24:
                sendLgKey(activityHost, LgRemoteKey.BLUE, "zz_tap_blue");
                return;
            case 25:
                sendLgKey(activityHost, LgRemoteKey.PLAY, "zz_tap_play");
                return;
            case 27:
                sendLgKey(activityHost, LgRemoteKey.PAUSE, "zz_tap_pause");
                return;
            case 28:
                sendLgKey(activityHost, LgRemoteKey.STOP, "zz_tap_stop");
                return;
            default:
                // Any action without its own case sends LG HOME.
                sendLgKey(activityHost, LgRemoteKey.HOME, "zz_tap_home");
        }
    }

    /**
     * Sends the command with a null action type and flags 6, unlike the press-and-hold Samsung
     * keys in PanelKeyAction, which forward the action with flags 4.
     */
    private static void sendSamsungKey(ActivityHost activityHost, RemoteCommand command, String event) {
        if (activityHost != null) {
            RemoteUtils.sendRemoteCommand(activityHost, command, null, 6);
        }
        EventLogger.logEvent(event);
    }

    /**
     * Always passes false as the second argument, so case 19's direct call is the only one here
     * that passes true.
     */
    private static void sendLgKey(ActivityHost activityHost, LgRemoteKey key, String event) {
        if (activityHost != null) {
            ((MainActivity) activityHost).sendRemoteButton(key, false);
        }
        EventLogger.logEvent(event);
    }
}
