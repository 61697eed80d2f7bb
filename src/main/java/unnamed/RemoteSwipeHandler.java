package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Turns swipe gestures into remote key sends for the fragment's host, gated by the feature lock,
 * and logs each gesture.
 */
public final class RemoteSwipeHandler extends SwipeHandler {

    // Selects which key family and send path the swipes use.
    public final int variant;
    public final RemoteFragment fragment;

    public RemoteSwipeHandler(RemoteFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * Locked only when locking is enabled, the user is not premium and the remote feature has no
     * access. It is never locked while locking is disabled.
     */
    private boolean isFeatureLocked() {
        UsageManager usage = UsageManager.provider.get();
        if (usage.lockEnabled) {
            UsageManager usageAgain = UsageManager.provider.get();
            return !usageAgain.premium && !FeatureAccess.hasAccess(Features.remote);
        }
        return false;
    }

    /**
     * Does nothing while the fragment has no host. Otherwise the host must be a MainActivity.
     */
    private void notifyFeatureLocked() {
        RemoteHost host = fragment.host;
        if (host != null) {
            ((MainActivity) host).checkPremiumAccess();
        }
    }

    private void logSwipeEvent(String name) {
        Bundle bundle = new Bundle();
        // Keeps at most the first 40 characters of the event name; the names passed here, for
        // example "zz_swipe_enter" at 14 characters, pass unchanged.
        String eventName = name.substring(0, Math.min(40, name.length()));
        FirebaseAnalytics analytics = FirebaseManager.getInstance().firebaseAnalytics;
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void onSwipeDown() {
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                // The flag is cleared before notifying, so later direction swipes are ignored
                // without prompting again.
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                RemoteHost host = fragment.host;
                if (host != null) {
                    // Variants 0 to 3 each pick a send path, and any other value falls through to
                    // ECP. Variants 1 and 2 require the host to be a MainActivity, or the cast
                    // throws.
                    switch (variant) {
                        case 0:
                            HostExtensions.sendKeyCode(host, KeyCode.DOWN, null, 6);
                            break;
                        case 1:
                            ((MainActivity) host).sendKeyEvent(InputCommand.DOWN, KeyAction.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.DOWN, false);
                            break;
                        case 3:
                            HostExtensions.sendKeyKey(host, KeyKey.DOWN, null, 14);
                            break;
                        default:
                            HostExtensions.sendEcpKey(host, ECPKey.DOWN);
                            break;
                    }
                }
                // Only reached while the flag is true, so a flag cleared by a locked swipe is
                // never restored by these methods. The preference is read after the key is sent,
                // so a change takes effect from the next swipe.
                swipeEnabled = SwipePreferences.isSwipeEnabled();
            }
        }
        // Logged on every swipe, including when swipes are disabled or the feature is locked, so
        // the event count does not equal the number of keys sent.
        logSwipeEvent("zz_swipe_down");
    }

    @Override
    public void onSwipeLeft() {
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                RemoteHost host = fragment.host;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            HostExtensions.sendKeyCode(host, KeyCode.LEFT, null, 6);
                            break;
                        case 1:
                            ((MainActivity) host).sendKeyEvent(InputCommand.LEFT, KeyAction.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.LEFT, false);
                            break;
                        case 3:
                            HostExtensions.sendKeyKey(host, KeyKey.LEFT, null, 14);
                            break;
                        default:
                            HostExtensions.sendEcpKey(host, ECPKey.LEFT);
                            break;
                    }
                }
                swipeEnabled = SwipePreferences.isSwipeEnabled();
            }
        }
        logSwipeEvent("zz_swipe_left");
    }

    @Override
    public void onSwipeRight() {
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                RemoteHost host = fragment.host;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            HostExtensions.sendKeyCode(host, KeyCode.RIGHT, null, 6);
                            break;
                        case 1:
                            ((MainActivity) host).sendKeyEvent(InputCommand.RIGHT, KeyAction.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.RIGHT, false);
                            break;
                        case 3:
                            HostExtensions.sendKeyKey(host, KeyKey.RIGHT, null, 14);
                            break;
                        default:
                            HostExtensions.sendEcpKey(host, ECPKey.RIGHT);
                            break;
                    }
                }
                swipeEnabled = SwipePreferences.isSwipeEnabled();
            }
        }
        logSwipeEvent("zz_swipe_right");
    }

    @Override
    public void onSwipeUp() {
        if (swipeEnabled) {
            if (isFeatureLocked()) {
                swipeEnabled = false;
                notifyFeatureLocked();
            } else {
                RemoteHost host = fragment.host;
                if (host != null) {
                    switch (variant) {
                        case 0:
                            HostExtensions.sendKeyCode(host, KeyCode.UP, null, 6);
                            break;
                        case 1:
                            ((MainActivity) host).sendKeyEvent(InputCommand.UP, KeyAction.KEY_PRESS, false);
                            break;
                        case 2:
                            ((MainActivity) host).sendRemoteKey(RemoteKey.UP, false);
                            break;
                        case 3:
                            HostExtensions.sendKeyKey(host, KeyKey.UP, null, 14);
                            break;
                        default:
                            HostExtensions.sendEcpKey(host, ECPKey.UP);
                            break;
                    }
                }
                swipeEnabled = SwipePreferences.isSwipeEnabled();
            }
        }
        logSwipeEvent("zz_swipe_up");
    }

    @Override
    public void onSwipeEnter() {
        // Unlike the direction swipes, Enter ignores swipeEnabled and does not clear it when
        // locked, so Enter keeps prompting on every call.
        if (isFeatureLocked()) {
            notifyFeatureLocked();
        } else {
            switch (variant) {
                case 0: {
                    RemoteHost host = fragment.host;
                    if (host != null) {
                        HostExtensions.sendKeyCode(host, KeyCode.ENTER, null, 6);
                    }
                    break;
                }
                case 1: {
                    // Enter is sent as a separate key down and key up.
                    RemoteHost host = fragment.host;
                    InputCommand command = InputCommand.SELECT;
                    if (host != null) {
                        ((MainActivity) host).sendKeyEvent(command, KeyAction.KEY_DOWN, false);
                    }
                    // The host is read again for the key up, so if it becomes null after the key
                    // down, the key up is skipped.
                    RemoteHost hostAgain = fragment.host;
                    if (hostAgain != null) {
                        ((MainActivity) hostAgain).sendKeyEvent(command, KeyAction.KEY_UP, false);
                    }
                    break;
                }
                case 2: {
                    RemoteHost host = fragment.host;
                    if (host != null) {
                        ((MainActivity) host).sendRemoteKey(RemoteKey.ENTER, false);
                    }
                    break;
                }
                case 3: {
                    RemoteHost host = fragment.host;
                    if (host != null) {
                        HostExtensions.sendKeyKey(host, KeyKey.SELECT, null, 14);
                    }
                    break;
                }
                default: {
                    RemoteHost host = fragment.host;
                    if (host != null) {
                        HostExtensions.sendEcpKey(host, ECPKey.ENTER);
                    }
                    break;
                }
            }
        }
        logSwipeEvent("zz_swipe_enter");
    }
}
