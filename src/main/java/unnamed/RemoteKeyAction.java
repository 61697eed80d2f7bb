/*
 * Maps a numeric button id to one remote-control command and then records a tap event. invoke
 * switches on actionId and reads the fragment's listener. When a listener is present, it sends the
 * command through a RemoteUtils helper, a MainActivity method or the listener's own
 * sendInputEvent. It then logs a fixed event name with an empty Bundle through the application's
 * FirebaseAnalytics. Some id groups drop KEY_DOWN actions entirely, while others forward every
 * action together with the key. The listener is read again on each call, so a null listener still
 * logs but sends nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.anymote.RemoteProto;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Handles a remote button press from {@link RemoteFragment}, forwards it to the
 * activity and logs a tap event to analytics. {@code actionId} selects the button.
 */
public final class RemoteKeyAction
implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke. Each id from 0 through 28 has its own case, and any other
     * value, negatives included, goes to default, which sends DPAD_UP and logs zz_tap_up.
     */
    public final int actionId;
    /**
     * The listener is not cached here. It is read from this fragment on every invoke, so a change
     * to it between presses applies on the next call.
     */
    public final RemoteFragment fragment;

    /**
     * Both arguments are stored without checks. A null fragment only shows up as a
     * NullPointerException when invoke reads its listener.
     */
    public RemoteKeyAction(RemoteFragment remoteFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = remoteFragment;
    }

    /**
     * Returns Unit.INSTANCE whenever it completes. It throws when the argument is not a
     * KeyActionType, when a MainActivity cast fails, or when the application's analytics property
     * is unset.
     */
    @Override
    public final Object invoke(Object object) {
        int actionId = this.actionId;
        Unit unit = Unit.INSTANCE;
        // Read once so that the gated cases can compare the incoming action against it with a
        // reference inequality.
        KeyActionType keyDown = KeyActionType.KEY_DOWN;
        // The argument must be a KeyActionType or this cast throws ClassCastException. A null passes
        // the cast and is forwarded as is; in the gated cases it counts as not KEY_DOWN.
        KeyActionType action = (KeyActionType) object;
        RemoteFragment remoteFragment = this.fragment;
        // Each case ends in a return or a throw and none falls through, so the listing order, with
        // default first and then 28 down to 0, has no effect on dispatch.
        switch (actionId) {
            // Default covers every id outside 0 to 28. It follows the pattern of ids 21 to 24:
            // sendRemoteKey with the unchanged action and 4, with no KEY_DOWN gate.
            default: {
                ActivityHost activityHost = remoteFragment.listener;
                // With no listener the key is skipped, but the tap below is still logged.
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP, action, 4);
                }
                Bundle bundle = new Bundle();
                // The name is cut to at most 40 characters. Here it has 9, so min(40, 9) = 9 and
                // the whole string is kept. The longest name in this switch, zz_tap_volume_down,
                // has 18, so no name is ever shortened.
                String eventName = "zz_tap_up".substring(0, Math.min(40, "zz_tap_up".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                // The key has already been sent by this point, so an unset analytics property
                // still lets the press take effect, and then the call ends in an exception.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                // This call throws UninitializedPropertyAccessException, so the next line never
                // runs. It is there only so the block ends in a statement Java treats as
                // terminating.
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Ids 25 to 28 cast the listener to MainActivity and call sendKeyCode with the action
            // and true. A listener of any other ActivityHost type fails the cast with
            // ClassCastException before anything is sent or logged.
            case 28: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    MainActivity mainActivity = (MainActivity)activityHost;
                    RemoteProto.RemoteKeyCode remoteKeyCode = RemoteProto.RemoteKeyCode.KEYCODE_CHANNEL_UP;
                    // The action is forwarded unchanged, so KEY_DOWN and every other action reach
                    // sendKeyCode, and each call logs one tap.
                    mainActivity.sendKeyCode(remoteKeyCode, action, true);
                }
                Bundle bundle = new Bundle();
                // Logs zz_tap_ch_up, the same name id 7 uses, so the two ids cannot be told apart
                // in analytics.
                String eventName = "zz_tap_ch_up".substring(0, Math.min(40, "zz_tap_ch_up".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Mirrors id 28 with CHANNEL_DOWN. Ids 27 and 6 both log zz_tap_ch_down.
            case 27: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    MainActivity mainActivity = (MainActivity)activityHost;
                    RemoteProto.RemoteKeyCode remoteKeyCode = RemoteProto.RemoteKeyCode.KEYCODE_CHANNEL_DOWN;
                    mainActivity.sendKeyCode(remoteKeyCode, action, true);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_ch_down".substring(0, Math.min(40, "zz_tap_ch_down".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Volume up through sendKeyCode. The name zz_tap_volume_up is also logged by ids 12
            // and 5.
            case 26: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    MainActivity mainActivity = (MainActivity)activityHost;
                    RemoteProto.RemoteKeyCode remoteKeyCode = RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_UP;
                    mainActivity.sendKeyCode(remoteKeyCode, action, true);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_volume_up".substring(0, Math.min(40, "zz_tap_volume_up".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Volume down through sendKeyCode. The name zz_tap_volume_down is shared with ids 13
            // and 4.
            case 25: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    MainActivity mainActivity = (MainActivity)activityHost;
                    RemoteProto.RemoteKeyCode remoteKeyCode = RemoteProto.RemoteKeyCode.KEYCODE_VOLUME_DOWN;
                    mainActivity.sendKeyCode(remoteKeyCode, action, true);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_volume_down".substring(0, Math.min(40, "zz_tap_volume_down".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Ids 21 to 24 hand the listener to RemoteUtils.sendRemoteKey as its declared
            // ActivityHost type, with no MainActivity cast at this point, plus the unchanged
            // action and 4.
            case 24: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    // No KEY_DOWN gate: every action value passed in is sent, and each call logs
                    // once, so two calls for one press produce two events.
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_REWIND, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_rewind".substring(0, Math.min(40, "zz_tap_rewind".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Fast forward. Logs zz_tap_forward, the same name as ids 11 and 2.
            case 23: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_MEDIA_FAST_FORWARD, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_forward".substring(0, Math.min(40, "zz_tap_forward".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Right on the directional pad. Ids 22, 18, 15 and 1 all log zz_tap_right.
            case 22: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_right".substring(0, Math.min(40, "zz_tap_right".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Left on the directional pad. The name zz_tap_left is shared with ids 14 and 0.
            case 21: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_left".substring(0, Math.min(40, "zz_tap_left".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Ids 18 to 20 act only when the action is not KEY_DOWN and send through
            // sendInputEvent with false. The listener needs no cast to MainActivity, unlike id 28.
            case 20: {
                // For KEY_DOWN this skips straight to the bare return below: nothing is sent and
                // nothing is logged. Any other action, null included, both sends and logs.
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        // The action itself is not passed on. sendInputEvent receives only the
                        // RemoteKey and false.
                        activityHost.sendInputEvent(RemoteKey.DOWN, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_down".substring(0, Math.min(40, "zz_tap_down".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                // Reached only for KEY_DOWN. It returns the same Unit as a logged tap, so the
                // caller cannot tell whether anything was sent.
                return unit;
            }
            // Same gating and route as id 20, with RemoteKey.UP and the event zz_tap_up.
            case 19: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        activityHost.sendInputEvent(RemoteKey.UP, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_up".substring(0, Math.min(40, "zz_tap_up".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Right through sendInputEvent. A KEY_DOWN goes to the bare return below without side
            // effects.
            case 18: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        activityHost.sendInputEvent(RemoteKey.RIGHT, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_right".substring(0, Math.min(40, "zz_tap_right".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Ids 10 to 17 go through RemoteUtils.dispatchInputAction with an InputKey, the
            // unchanged action and a trailing int. That int is 12 for the four directions and the
            // two seek ids, and 4 for the two volume ids 12 and 13.
            case 17: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    // No KEY_DOWN gate here, so each call dispatches whatever action it receives
                    // and then logs.
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.DOWN, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_down".substring(0, Math.min(40, "zz_tap_down".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Differs from id 17 only in InputKey.UP and the event zz_tap_up.
            case 16: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.UP, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_up".substring(0, Math.min(40, "zz_tap_up".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Right through dispatchInputAction with 12, logging zz_tap_right.
            case 15: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.RIGHT, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_right".substring(0, Math.min(40, "zz_tap_right".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Left through dispatchInputAction with 12, logging zz_tap_left.
            case 14: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.LEFT, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_left".substring(0, Math.min(40, "zz_tap_left".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Volume down passes 4, the value the sendRemoteKey group also uses, while the
            // direction and seek ids in this group pass 12.
            case 13: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.VOLUME_DOWN, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_volume_down".substring(0, Math.min(40, "zz_tap_volume_down".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Volume up, the counterpart of id 13, with the same trailing 4.
            case 12: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.VOLUME_UP, action, 4);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_volume_up".substring(0, Math.min(40, "zz_tap_volume_up".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Forward seek: InputKey.FWD paired with the event zz_tap_forward.
            case 11: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.FWD, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_forward".substring(0, Math.min(40, "zz_tap_forward".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Rewind: InputKey.REV paired with zz_tap_rewind, which ids 24 and 3 also log.
            case 10: {
                ActivityHost activityHost = remoteFragment.listener;
                if (activityHost != null) {
                    RemoteUtils.dispatchInputAction(activityHost, InputKey.REV, action, 12);
                }
                Bundle bundle = new Bundle();
                String eventName = "zz_tap_rewind".substring(0, Math.min(40, "zz_tap_rewind".length()));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // Ids 0 to 9 use sendRemoteButton. Like ids 18 to 20, they act only on actions other
            // than KEY_DOWN. Unlike them, they cast the listener to MainActivity.
            case 9: {
                // As in ids 18 to 20, a KEY_DOWN returns at once without sending or logging.
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    // A listener that is not a MainActivity throws ClassCastException on the cast
                    // below. This happens after the KEY_DOWN check and before anything is logged.
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.DOWN, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_down".substring(0, Math.min(40, "zz_tap_down".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                // KEY_DOWN exit for id 9. It returns the same Unit as the logged path.
                return unit;
            }
            // Up through sendRemoteButton with false, logging zz_tap_up.
            case 8: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.UP, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_up".substring(0, Math.min(40, "zz_tap_up".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Channel and volume ids 4 to 7 pass true to sendRemoteButton, while the direction and
            // seek ids 0 to 3, 8 and 9 pass false.
            case 7: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.CHUP, true);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_ch_up".substring(0, Math.min(40, "zz_tap_ch_up".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Channel down with true, logging zz_tap_ch_down like ids 27 and 6.
            case 6: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.CHDOWN, true);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_ch_down".substring(0, Math.min(40, "zz_tap_ch_down".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Volume up with true. The event matches ids 26 and 12.
            case 5: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.VOLUP, true);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_volume_up".substring(0, Math.min(40, "zz_tap_volume_up".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Volume down with true. The event matches ids 25 and 13.
            case 4: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.VOLDOWN, true);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_volume_down".substring(0, Math.min(40, "zz_tap_volume_down".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Rewind with false, logging zz_tap_rewind.
            case 3: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.REWIND, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_rewind".substring(0, Math.min(40, "zz_tap_rewind".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Fast forward with false, logging zz_tap_forward.
            case 2: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.FASTFORWARD, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_forward".substring(0, Math.min(40, "zz_tap_forward".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Right with false, logging zz_tap_right.
            case 1: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.RIGHT, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_right".substring(0, Math.min(40, "zz_tap_right".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                return unit;
            }
            // Left with false. It logs zz_tap_left, the same name ids 21 and 14 log.
            case 0: {
                if (action != keyDown) {
                    ActivityHost activityHost = remoteFragment.listener;
                    if (activityHost != null) {
                        ((MainActivity)activityHost).sendRemoteButton(LgRemoteKey.LEFT, false);
                    }
                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_left".substring(0, Math.min(40, "zz_tap_left".length()));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                // Like every gated case, a KEY_DOWN ends here with Unit and no side effects.
                return unit;
            }
        }
    }
}
