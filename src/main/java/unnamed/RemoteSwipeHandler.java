/*
 * Turns swipe gestures on a remote screen into key sends to the fragment's host activity, gated by
 * a usage-limit check and logged to Firebase Analytics. Each direction handler checks the
 * inherited swipeEnabled flag, then the lock, then picks a send path by variant, and finally
 * refreshes swipeEnabled from the connection state. The enter handler skips the flag entirely.
 * Every handler logs its event at the end, whether or not a key was sent.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

public final class RemoteSwipeHandler extends SwipeHandler {

    // Selects which key family and send path the swipes use.
    public final int variant;
    /**
     * Supplies the host through its listener field, read fresh on each gesture, so a null listener
     * just drops the key.
     */
    public final RemoteFragment fragment;

    public RemoteSwipeHandler(RemoteFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * Locked only when all three hold: the limit is on, the session is not exempt, and the policy
     * check refuses Constants.remote. With limitEnabled false the policy is never consulted.
     */
    private boolean isFeatureLocked() {
        SessionState usage = SessionState.getInstance();
        if (usage.limitEnabled) {
            SessionState usageAgain = SessionState.getInstance();
            return !usageAgain.limitExempt && !PolicyChecker.isAllowed(Constants.remote);
        }
        return false;
    }

    /**
     * With a null listener nothing happens. A non-null listener that is not a MainActivity makes
     * the cast throw.
     */
    private void notifyFeatureLocked() {
        ActivityHost host = fragment.listener;
        if (host != null) {
            ((MainActivity) host).checkPremiumAccess();
        }
    }

    /**
     * Sends an empty Bundle, so only the event name is recorded. RemoteApplication.instance must
     * already be set, or this throws.
     */
    private void logSwipeEvent(String name) {
        Bundle bundle = new Bundle();
        // Keeps at most the first 40 characters. "zz_swipe_down" has 13, so it passes through
        // unchanged, while a 50-character name would be cut to 40.
        String eventName = name.substring(0, Math.min(40, name.length()));
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void onSwipeDown() {
        // When the flag is false the gesture sends nothing and leaves the flag as it is, but the
        // event is still logged below.
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                // Clearing the flag makes later swipes skip both the lock check and the send until
                // something else sets it again.
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                ActivityHost host = fragment.listener;
                if (host != null) {
                    // Variants 0 to 3 each pick a send path, and any other value falls through to
                    // the Vizio keys. Variant 2 requires the host to be a MainActivity, or the cast
                    // throws.
                    switch (variant) {
                        case 0:
                            RemoteUtils.sendRemoteCommand(host, RemoteCommand.DOWN, null, 6);
                            break;
                        case 1:
                            host.sendKeyEvent(InputCommand.DOWN, KeyActionType.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.DOWN, false);
                            break;
                        case 3:
                            RemoteUtils.dispatchInputAction(host, InputKey.DOWN, null, 14);
                            break;
                        default:
                            RemoteUtils.openDialog(host, DialogRequest.DOWN);
                            break;
                    }
                }
                // Runs even when the host was null, so the flag follows connection readiness. A
                // swipe made while the connection is not ready disables the next ones.
                swipeEnabled = ConnectionManager.isReady();
            }
        }
        // Sits outside both checks, so disabled and locked swipes are counted too.
        logSwipeEvent("zz_swipe_down");
    }

    @Override
    public void onSwipeLeft() {
        // Follows the same flag, lock, send and refresh steps as onSwipeDown, with the LEFT key in
        // each family.
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                ActivityHost host = fragment.listener;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            RemoteUtils.sendRemoteCommand(host, RemoteCommand.LEFT, null, 6);
                            break;
                        case 1:
                            host.sendKeyEvent(InputCommand.LEFT, KeyActionType.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.LEFT, false);
                            break;
                        case 3:
                            RemoteUtils.dispatchInputAction(host, InputKey.LEFT, null, 14);
                            break;
                        default:
                            RemoteUtils.openDialog(host, DialogRequest.LEFT);
                            break;
                    }
                }
                // Same readiness refresh as for the other directions, so a send attempt here can
                // also disable all four directions.
                swipeEnabled = ConnectionManager.isReady();
            }
        }
        logSwipeEvent("zz_swipe_left");
    }

    @Override
    public void onSwipeRight() {
        // Mirrors onSwipeDown with the RIGHT keys. Variant 2 needs a MainActivity host here too.
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                ActivityHost host = fragment.listener;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            RemoteUtils.sendRemoteCommand(host, RemoteCommand.RIGHT, null, 6);
                            break;
                        case 1:
                            host.sendKeyEvent(InputCommand.RIGHT, KeyActionType.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.RIGHT, false);
                            break;
                        case 3:
                            RemoteUtils.dispatchInputAction(host, InputKey.RIGHT, null, 14);
                            break;
                        default:
                            RemoteUtils.openDialog(host, DialogRequest.RIGHT);
                            break;
                    }
                }
                swipeEnabled = ConnectionManager.isReady();
            }
        }
        logSwipeEvent("zz_swipe_right");
    }

    @Override
    public void onSwipeUp() {
        // Mirrors onSwipeDown with the UP keys, and the same locked-swipe handling applies.
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                ActivityHost host = fragment.listener;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            RemoteUtils.sendRemoteCommand(host, RemoteCommand.UP, null, 6);
                            break;
                        case 1:
                            host.sendKeyEvent(InputCommand.UP, KeyActionType.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.UP, false);
                            break;
                        case 3:
                            RemoteUtils.dispatchInputAction(host, InputKey.UP, null, 14);
                            break;
                        default:
                            RemoteUtils.openDialog(host, DialogRequest.UP);
                            break;
                    }
                }
                swipeEnabled = ConnectionManager.isReady();
            }
        }
        logSwipeEvent("zz_swipe_up");
    }

    @Override
    public void onSwipeEnter() {
        // Unlike the direction handlers, enter ignores swipeEnabled and never changes it. A locked
        // enter only notifies the host, and later swipes stay enabled.
        if (isFeatureLocked()) {
            notifyFeatureLocked();
        } else {
            // Each case reads the listener and checks it for null on its own, instead of once
            // before the switch as the direction handlers do.
            switch (variant) {
                case 0: {
                    ActivityHost host = fragment.listener;
                    if (host != null) {
                        RemoteUtils.sendRemoteCommand(host, RemoteCommand.ENTER, null, 6);
                    }
                    break;
                }
                case 1: {
                    // Enter is sent as a separate key down and key up.
                    ActivityHost host = fragment.listener;
                    InputCommand command = InputCommand.SELECT;
                    if (host != null) {
                        host.sendKeyEvent(command, KeyActionType.KEY_DOWN, false);
                    }
                    // Reads the listener again, so the key up is sent whenever a host is set at
                    // that moment, even if the key down was skipped for a null host.
                    ActivityHost hostAgain = fragment.listener;
                    if (hostAgain != null) {
                        hostAgain.sendKeyEvent(command, KeyActionType.KEY_UP, false);
                    }
                    break;
                }
                case 2: {
                    ActivityHost host = fragment.listener;
                    if (host != null) {
                        ((MainActivity) host).sendRemoteKey(RemoteKey.ENTER, false);
                    }
                    break;
                }
                case 3: {
                    ActivityHost host = fragment.listener;
                    if (host != null) {
                        RemoteUtils.dispatchInputAction(host, InputKey.SELECT, null, 14);
                    }
                    break;
                }
                default: {
                    ActivityHost host = fragment.listener;
                    if (host != null) {
                        RemoteUtils.openDialog(host, DialogRequest.ENTER);
                    }
                    break;
                }
            }
        }
        // Logged after every enter, locked or not, under the same 40-character cap as the other
        // events.
        logSwipeEvent("zz_swipe_enter");
    }
}
