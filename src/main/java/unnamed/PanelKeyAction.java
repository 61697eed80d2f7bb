/*
 * invoke casts its argument to KeyActionType, picks a sender for the key's brand by action, and
 * returns Unit, so it can serve as a Kotlin function that takes the key action. The Vizio sender
 * calls RemoteUtils.openDialog with a DialogRequest and the Sony sender calls the host's
 * sendInputEvent, both only when the action is not KEY_DOWN. The Fire TV sender passes the action
 * to the host's sendKeyEvent, and the Samsung sender passes it to RemoteUtils.sendRemoteCommand,
 * on every call. Each sender reads fragment.listener when it runs and logs even when that is null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Press-and-hold keys of the Vizio, Sony, Fire TV and Samsung panels, invoked with each KeyActionType
 * of a press. Fire TV and Samsung get every action; Vizio and Sony keys have no down and up, so
 * they act once per press, on the action that is not KEY_DOWN. Each sent key is logged.
 */
public final class PanelKeyAction implements Function1<Object, Object> {
    public final int action;
    public final RemoteFragment fragment;

    public PanelKeyAction(RemoteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Any other argument type throws ClassCastException here; a null passes the cast and
        // counts as not KEY_DOWN in the Vizio and Sony senders.
        KeyActionType keyAction = (KeyActionType) object;
        // Cases are grouped by brand, not by value: 0 to 4 and 6 are Vizio; 5, 7, 17, 23 and 25 to
        // 27 are Sony; 8 to 14 are Fire TV; 15, 16, 18 to 22, 24, 28 and the default are Samsung.
        switch (action) {
            case 0:
                sendVizioKey(keyAction, DialogRequest.VOLDOWN, "zz_tap_volume_down");
                break;
            case 1:
                sendVizioKey(keyAction, DialogRequest.VOLUP, "zz_tap_volume_up");
                break;
            case 2:
                sendVizioKey(keyAction, DialogRequest.CHDOWN, "zz_tap_ch_down");
                break;
            case 3:
                sendVizioKey(keyAction, DialogRequest.CHUP, "zz_tap_ch_up");
                break;
            case 4:
                sendVizioKey(keyAction, DialogRequest.UP, "zz_tap_up");
                break;
            case 6:
                sendVizioKey(keyAction, DialogRequest.DOWN, "zz_tap_down");
                break;
            case 5:
                sendSonyKey(keyAction, RemoteKey.FASTFORWARD, "zz_tap_forward");
                break;
            case 7:
                sendSonyKey(keyAction, RemoteKey.REWIND, "zz_tap_rewind");
                break;
            case 17:
                sendSonyKey(keyAction, RemoteKey.VOLDOWN, "zz_tap_volume_down");
                break;
            case 23:
                sendSonyKey(keyAction, RemoteKey.VOLUP, "zz_tap_volume_up");
                break;
            case 25:
                sendSonyKey(keyAction, RemoteKey.CHDOWN, "zz_tap_ch_down");
                break;
            case 26:
                sendSonyKey(keyAction, RemoteKey.CHUP, "zz_tap_ch_up");
                break;
            case 27:
                sendSonyKey(keyAction, RemoteKey.LEFT, "zz_tap_left");
                break;
            case 8:
                sendFireTvKey(keyAction, InputCommand.REWIND, "zz_tap_rewind");
                break;
            case 9:
                sendFireTvKey(keyAction, InputCommand.FAST_FORWARD, "zz_tap_forward");
                break;
            case 10:
                sendFireTvKey(keyAction, InputCommand.LEFT, "zz_tap_left");
                break;
            case 11:
                sendFireTvKey(keyAction, InputCommand.RIGHT, "zz_tap_right");
                break;
            case 12:
                sendFireTvKey(keyAction, InputCommand.UP, "zz_tap_up");
                break;
            case 13:
                sendFireTvKey(keyAction, InputCommand.DOWN, "zz_tap_down");
                break;
            case 14:
                sendFireTvKey(keyAction, InputCommand.HOME, "zz_tap_home");
                break;
            case 15:
                sendSamsungKey(keyAction, RemoteCommand.UP, "zz_tap_up");
                break;
            case 16:
                sendSamsungKey(keyAction, RemoteCommand.DOWN, "zz_tap_down");
                break;
            case 18:
                sendSamsungKey(keyAction, RemoteCommand.FF, "zz_tap_forward");
                break;
            case 19:
                sendSamsungKey(keyAction, RemoteCommand.REWIND, "zz_tap_rewind");
                break;
            case 20:
                sendSamsungKey(keyAction, RemoteCommand.VOLDOWN, "zz_tap_volume_down");
                break;
            case 21:
                sendSamsungKey(keyAction, RemoteCommand.VOLUP, "zz_tap_volume_up");
                break;
            case 22:
                sendSamsungKey(keyAction, RemoteCommand.CHDOWN, "zz_tap_ch_down");
                break;
            case 24:
                sendSamsungKey(keyAction, RemoteCommand.CHUP, "zz_tap_ch_up");
                break;
            case 28:
                sendSamsungKey(keyAction, RemoteCommand.LEFT, "zz_tap_left");
                break;
            default:
                // Any action without its own case, such as 29, sends Samsung RIGHT.
                sendSamsungKey(keyAction, RemoteCommand.RIGHT, "zz_tap_right");
        }
        // A Kotlin function type that returns Unit expects Unit.INSTANCE when implemented from
        // Java.
        return Unit.INSTANCE;
    }

    /**
     * Vizio keys go through RemoteUtils.openDialog with a DialogRequest rather than a direct key
     * send. On KEY_DOWN, both the send and the log are skipped.
     */
    private void sendVizioKey(KeyActionType keyAction, DialogRequest request, String event) {
        if (keyAction != KeyActionType.KEY_DOWN) {
            ActivityHost activityHost = fragment.listener;
            if (activityHost != null) {
                RemoteUtils.openDialog(activityHost, request);
            }
            EventLogger.logEvent(event);
        }
    }

    /**
     * Skips KEY_DOWN in the same way, and otherwise sends through the host's sendInputEvent with
     * false as the second argument.
     */
    private void sendSonyKey(KeyActionType keyAction, RemoteKey key, String event) {
        if (keyAction != KeyActionType.KEY_DOWN) {
            ActivityHost activityHost = fragment.listener;
            if (activityHost != null) {
                activityHost.sendInputEvent(key, false);
            }
            EventLogger.logEvent(event);
        }
    }

    /**
     * Has no KEY_DOWN filter: keyAction is passed on to sendKeyEvent, so every action type reaches
     * the host and each call logs once.
     */
    private void sendFireTvKey(KeyActionType keyAction, InputCommand command, String event) {
        ActivityHost activityHost = fragment.listener;
        if (activityHost != null) {
            activityHost.sendKeyEvent(command, keyAction, false);
        }
        EventLogger.logEvent(event);
    }

    /**
     * Forwards keyAction with flags 4, whereas PanelKeyListener sends Samsung taps with a null
     * action and flags 6.
     */
    private void sendSamsungKey(KeyActionType keyAction, RemoteCommand command, String event) {
        ActivityHost activityHost = fragment.listener;
        if (activityHost != null) {
            RemoteUtils.sendRemoteCommand(activityHost, command, keyAction, 4);
        }
        EventLogger.logEvent(event);
    }
}
