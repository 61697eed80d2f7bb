/*
 * Turns taps on the remote screen's buttons into commands for the host the fragment is attached
 * to, and one analytics event per tap. Each instance is bound to one fragment and one integer
 * action, and onClick switches on that action. Each branch reads the fragment's listener at click
 * time and, only if it is non-null, sends an input event, a key code, an app launch, an app
 * command or a dialog request. After that step, every branch logs a fixed event name with an empty
 * Bundle through the FirebaseAnalytics instance held on RemoteApplication.instance.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.anymote.RemoteProto;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * One class serves many buttons, so adding a button means adding a case and keeping its action
 * number unique.
 */
public final class RemoteClickListener implements View.OnClickListener {
    /**
     * Values 0 to 14 each have their own case, and any other value runs the default branch.
     */
    public final int action;
    /**
     * Only the listener is read, and only inside onClick, so a listener attached after
     * construction is still used.
     */
    public final RemoteFragment fragment;

    public RemoteClickListener(RemoteFragment remoteFragment, int action) {
        this.action = action;
        this.fragment = remoteFragment;
    }

    @Override
    public final void onClick(View view) {
        // These locals are declared once and reassigned in every branch, because all cases repeat
        // the same send-then-log shape.
        ActivityHost activityHost;
        Bundle bundle;
        String eventName;
        RemoteApplication remoteApplication;
        FirebaseAnalytics firebaseAnalytics;
        // Every branch ends in a return or a throw, so no case falls through into the next.
        switch (this.action) {
            case 0:
                activityHost = this.fragment.listener;
                // With no listener attached, the command is skipped but the tap is still logged.
                // The listener need not be a MainActivity here, so no cast can throw a
                // ClassCastException.
                if (activityHost != null) {
                    activityHost.sendInputEvent(RemoteKey.BLUE, false);
                }
                bundle = new Bundle();
                // The event name is cut to at most 40 characters. Here Math.min(40, 11) is 11, the
                // full name's length, so substring(0, 11) keeps the whole name, and the same holds
                // for every shorter name below.
                eventName = "zz_tap_blue".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                // A null analytics instance means RemoteApplication has not set it up yet. The branch
                // then throws instead of dropping the event quietly.
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Key codes go through RemoteUtils.sendRemoteKey with the host, while case 0 calls
            // sendInputEvent on the host directly.
            case 1:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_LAST_CHANNEL, null, 6);
                }
                bundle = new Bundle();
                // The name is 12 characters long, so Math.min(40, 12) is 12 and nothing is cut.
                eventName = "zz_tap_prech".substring(0, Math.min(40, 12));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 2:
                activityHost = this.fragment.listener;
                // This branch, like cases 3, 4 and 10, casts the listener to MainActivity. If the
                // host is some other ActivityHost, the click throws ClassCastException and no
                // event is logged.
                if (activityHost != null) {
                    ((MainActivity) activityHost).queueLaunchApp("https://www.netflix.com/title.*");
                }
                bundle = new Bundle();
                // The app launch is only queued on the activity, so the event is logged whether or
                // not the launch later succeeds.
                eventName = "zz_tap_netflix".substring(0, Math.min(40, 14));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 3:
                activityHost = this.fragment.listener;
                // Same path as case 2, with a different launch target string passed to
                // queueLaunchApp.
                if (activityHost != null) {
                    ((MainActivity) activityHost).queueLaunchApp("https://www.youtube.com");
                }
                bundle = new Bundle();
                eventName = "zz_tap_youtube".substring(0, Math.min(40, 14));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 4:
                activityHost = this.fragment.listener;
                // Same path as cases 2 and 3, including the MainActivity cast.
                if (activityHost != null) {
                    ((MainActivity) activityHost).queueLaunchApp("https://app.primevideo.com");
                }
                bundle = new Bundle();
                // At 17 characters this is the longest name in the switch, still under the cap of
                // 40, so it is kept whole.
                eventName = "zz_tap_primevideo".substring(0, Math.min(40, 17));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // The back key is logged under the return event name, and case 7 does exactly the
            // same.
            case 5:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_BACK, null, 6);
                }
                bundle = new Bundle();
                eventName = "zz_tap_return".substring(0, Math.min(40, 13));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // The home key is logged under the exit event name, and case 8 does exactly the same.
            case 6:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_HOME, null, 6);
                }
                bundle = new Bundle();
                eventName = "zz_tap_exit".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Same behaviour as case 5, so two action numbers give identical commands and
            // identical events.
            case 7:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_BACK, null, 6);
                }
                bundle = new Bundle();
                eventName = "zz_tap_return".substring(0, Math.min(40, 13));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Same behaviour as case 6, so two action numbers give identical commands and
            // identical events.
            case 8:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteKey(activityHost, RemoteProto.RemoteKeyCode.KEYCODE_HOME, null, 6);
                }
                bundle = new Bundle();
                eventName = "zz_tap_exit".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Sends PLAY as a direct input event, but logs the same name as case 12, which opens a
            // dialog instead. The analytics data cannot tell the two apart.
            case 9:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    activityHost.sendInputEvent(RemoteKey.PLAY, false);
                }
                bundle = new Bundle();
                eventName = "zz_tap_play".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Sends the power command through the MainActivity cast with true as the second
            // argument. The event is logged after sendAppCommand returns normally.
            case 10:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    ((MainActivity) activityHost).sendAppCommand(DialogRequest.POWER, true);
                }
                bundle = new Bundle();
                eventName = "zz_tap_power_off".substring(0, Math.min(40, 16));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Cases 11 to 14 pass a DialogRequest to RemoteUtils.openDialog instead of sending a
            // key.
            case 11:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.openDialog(activityHost, DialogRequest.ENTER);
                }
                bundle = new Bundle();
                eventName = "zz_tap_enter".substring(0, Math.min(40, 12));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Opens the PLAY dialog and logs the same event name as case 9.
            case 12:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.openDialog(activityHost, DialogRequest.PLAY);
                }
                bundle = new Bundle();
                eventName = "zz_tap_play".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Opens the PAUSE dialog and logs the same event name as the default branch, which
            // sends a direct PAUSE input event.
            case 13:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.openDialog(activityHost, DialogRequest.PAUSE);
                }
                bundle = new Bundle();
                eventName = "zz_tap_pause".substring(0, Math.min(40, 12));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // The name is 11 characters long, so Math.min(40, 11) is 11 and nothing is cut.
            case 14:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.openDialog(activityHost, DialogRequest.STOP);
                }
                bundle = new Bundle();
                eventName = "zz_tap_stop".substring(0, Math.min(40, 11));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Catches action 15 and any other value outside 0 to 14, so an unplanned number still
            // sends PAUSE and logs a pause tap.
            default:
                activityHost = this.fragment.listener;
                if (activityHost != null) {
                    activityHost.sendInputEvent(RemoteKey.PAUSE, false);
                }
                bundle = new Bundle();
                eventName = "zz_tap_pause".substring(0, Math.min(40, 12));
                remoteApplication = RemoteApplication.instance;
                firebaseAnalytics = remoteApplication.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
        }
    }
}
