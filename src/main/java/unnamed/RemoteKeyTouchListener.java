/*
 * Handles touch actions on the remote screen's buttons, with kind choosing the button: 0 down, 1
 * left, 2 right, 3 fast forward, and any other value rewind. Kind 0 sends a D-pad down key code
 * for every action it receives. The other kinds act only when the action is not KEY_DOWN, opening
 * a dialog on the fragment's host. Each handled action then logs a tap event to Firebase
 * Analytics, even when no host was available.
 */
package unnamed;

import android.os.Bundle;

import com.google.anymote.RemoteProto;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

public final class RemoteKeyTouchListener implements Function1<Object, Object> {
    public final int kind;
    /**
     * Its listener is read at call time and is null when the fragment has no host. Sending and
     * dialogs are then skipped, but the event is still logged.
     */
    public final RemoteFragment fragment;

    public RemoteKeyTouchListener(RemoteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        KeyActionType action = (KeyActionType) arg;
        Unit unit = Unit.INSTANCE;
        RemoteFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Checks the action for null: a null argument throws a NullPointerException before
                // anything is sent.
                action.getClass();
                ActivityHost remoteActivity = fragment.listener;
                if (remoteActivity != null) {
                    // Every action, KEY_DOWN included, is forwarded with the key code, so the TV
                    // receives each one for the down button.
                    RemoteUtils.sendRemoteKey(remoteActivity, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN, action, 4);
                }

                Bundle bundle = new Bundle();
                // Event names are cut to at most 40 characters. "zz_tap_down" has 11, so it stays
                // whole, as do the other names here.
                String eventName = "zz_tap_down".substring(0, Math.min(40, 11));
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // firebaseAnalytics must be set up on the application first; otherwise
                // Intrinsics.throwUninitializedPropertyAccessException is called and nothing is
                // logged.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(eventName, bundle);
                return unit;
            }

            case 1: {
                action.getClass();
                KeyActionType keyDown = KeyActionType.KEY_DOWN;
                // A KEY_DOWN action alone opens nothing; any other action opens the dialog and
                // logs the event.
                if (action != keyDown) {
                    ActivityHost remoteActivity = fragment.listener;
                    if (remoteActivity != null) {
                        // Kinds 1 to 3 and the default case differ only in the DialogRequest
                        // passed and the event name logged.
                        RemoteUtils.openDialog(remoteActivity, DialogRequest.LEFT);
                    }

                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_left".substring(0, Math.min(40, 11));
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                return unit;
            }

            case 2: {
                action.getClass();
                KeyActionType keyDown = KeyActionType.KEY_DOWN;
                if (action != keyDown) {
                    ActivityHost remoteActivity = fragment.listener;
                    if (remoteActivity != null) {
                        RemoteUtils.openDialog(remoteActivity, DialogRequest.RIGHT);
                    }

                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_right".substring(0, Math.min(40, 12));
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                return unit;
            }

            case 3: {
                action.getClass();
                KeyActionType keyDown = KeyActionType.KEY_DOWN;
                if (action != keyDown) {
                    ActivityHost remoteActivity = fragment.listener;
                    if (remoteActivity != null) {
                        RemoteUtils.openDialog(remoteActivity, DialogRequest.FASTFORWARD);
                    }

                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_forward".substring(0, Math.min(40, 14));
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                return unit;
            }

            // Any kind above 3, and any negative kind, falls through to here and opens the rewind
            // dialog.
            default: {
                action.getClass();
                KeyActionType keyDown = KeyActionType.KEY_DOWN;
                if (action != keyDown) {
                    ActivityHost remoteActivity = fragment.listener;
                    if (remoteActivity != null) {
                        RemoteUtils.openDialog(remoteActivity, DialogRequest.REWIND);
                    }

                    Bundle bundle = new Bundle();
                    String eventName = "zz_tap_rewind".substring(0, Math.min(40, 13));
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                return unit;
            }
        }
    }
}
