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
 * One click listener serves many remote buttons. The action, fixed at construction, picks the
 * command sent and the analytics event logged. Values 0 to 14 have their own cases. Every other
 * value, including negatives, takes the default pause branch.
 */
public final class RemoteClickListener implements View.OnClickListener {
    public final int action;
    public final RemoteFragment fragment;

    public RemoteClickListener(RemoteFragment remoteFragment, int i) {
        this.action = i;
        this.fragment = remoteFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every branch follows the same order: send the command, then log the tap. If analytics is
        // missing, the command has already gone out before the failure.
        switch (this.action) {
            case 0:
                ActivityHost activityHost = this.fragment.listener;
                // With no listener attached, the command is skipped but the tap is still logged.
                // The listener must be a MainActivity here, or the cast throws a
                // ClassCastException.
                if (activityHost != null) {
                    ((MainActivity) activityHost).sendInputEvent(RemoteKey.BLUE, false);
                }
                Bundle bundle = new Bundle();
                // Event names are capped at 40 characters. Each name here is shorter: this one is
                // 11, so min(40, 11) keeps it whole. The second number must equal the literal's
                // length, because a larger one makes substring throw and a smaller one cuts the
                // name.
                String str = "zz_tap_blue".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                // A null analytics instance means RemoteApplication has not set it up yet. The branch
                // then throws instead of dropping the event quietly.
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(str, bundle);
                    return;
                } else {
                    // throwUninitialized is expected to throw. The throw null also guarantees this
                    // case can never fall through into the next one.
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 1:
                ActivityHost activityHost2 = this.fragment.listener;
                if (activityHost2 != null) {
                    // This goes through the shared helper, which takes any ActivityHost, so no
                    // cast to MainActivity is needed here.
                    RemoteUtils.sendRemoteKey(activityHost2, RemoteProto.RemoteKeyCode.KEYCODE_LAST_CHANNEL, null, 6);
                }
                Bundle bundle2 = new Bundle();
                String str2 = "zz_tap_prech".substring(0, Math.min(40, 12));
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent(str2, bundle2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 2:
                ActivityHost activityHost3 = this.fragment.listener;
                // This queues an app launch by its address pattern instead of sending a key. The
                // launch waits on MainActivity, not on this listener.
                if (activityHost3 != null) {
                    ((MainActivity) activityHost3).queueLaunchApp("https://www.netflix.com/title.*");
                }
                Bundle bundle3 = new Bundle();
                // The literal is 14 characters, so min(40, 14) keeps all of it.
                String str3 = "zz_tap_netflix".substring(0, Math.min(40, 14));
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent(str3, bundle3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 3:
                ActivityHost activityHost4 = this.fragment.listener;
                if (activityHost4 != null) {
                    ((MainActivity) activityHost4).queueLaunchApp("https://www.youtube.com");
                }
                Bundle bundle4 = new Bundle();
                String str4 = "zz_tap_youtube".substring(0, Math.min(40, 14));
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics4 != null) {
                    firebaseAnalytics4.logEvent(str4, bundle4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 4:
                ActivityHost activityHost5 = this.fragment.listener;
                if (activityHost5 != null) {
                    ((MainActivity) activityHost5).queueLaunchApp("https://app.primevideo.com");
                }
                Bundle bundle5 = new Bundle();
                // At 17 characters this is the longest name here, still well under the cap of 40.
                String str5 = "zz_tap_primevideo".substring(0, Math.min(40, 17));
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics5 != null) {
                    firebaseAnalytics5.logEvent(str5, bundle5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 5:
                ActivityHost activityHost6 = this.fragment.listener;
                if (activityHost6 != null) {
                    RemoteUtils.sendRemoteKey(activityHost6, RemoteProto.RemoteKeyCode.KEYCODE_BACK, null, 6);
                }
                Bundle bundle6 = new Bundle();
                String str6 = "zz_tap_return".substring(0, Math.min(40, 13));
                RemoteApplication remoteApplication6 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics6 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics6 != null) {
                    firebaseAnalytics6.logEvent(str6, bundle6);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 6:
                ActivityHost activityHost7 = this.fragment.listener;
                if (activityHost7 != null) {
                    RemoteUtils.sendRemoteKey(activityHost7, RemoteProto.RemoteKeyCode.KEYCODE_HOME, null, 6);
                }
                Bundle bundle7 = new Bundle();
                String str7 = "zz_tap_exit".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication7 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics7 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics7 != null) {
                    firebaseAnalytics7.logEvent(str7, bundle7);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Sends the same key and logs the same event as case 5. Change both together to keep
            // them in step.
            case 7:
                ActivityHost activityHost8 = this.fragment.listener;
                if (activityHost8 != null) {
                    RemoteUtils.sendRemoteKey(activityHost8, RemoteProto.RemoteKeyCode.KEYCODE_BACK, null, 6);
                }
                Bundle bundle8 = new Bundle();
                String str8 = "zz_tap_return".substring(0, Math.min(40, 13));
                RemoteApplication remoteApplication8 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics8 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics8 != null) {
                    firebaseAnalytics8.logEvent(str8, bundle8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Sends the same key and logs the same event as case 6. Change both together to keep
            // them in step.
            case 8:
                ActivityHost activityHost9 = this.fragment.listener;
                if (activityHost9 != null) {
                    RemoteUtils.sendRemoteKey(activityHost9, RemoteProto.RemoteKeyCode.KEYCODE_HOME, null, 6);
                }
                Bundle bundle9 = new Bundle();
                String str9 = "zz_tap_exit".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication9 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics9 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics9 != null) {
                    firebaseAnalytics9.logEvent(str9, bundle9);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 9:
                ActivityHost activityHost10 = this.fragment.listener;
                if (activityHost10 != null) {
                    ((MainActivity) activityHost10).sendInputEvent(RemoteKey.PLAY, false);
                }
                Bundle bundle10 = new Bundle();
                String str10 = "zz_tap_play".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication10 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics10 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics10 != null) {
                    firebaseAnalytics10.logEvent(str10, bundle10);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 10:
                ActivityHost activityHost11 = this.fragment.listener;
                // This is the only call in this listener that passes true as the second argument.
                // The others all pass false.
                if (activityHost11 != null) {
                    ((MainActivity) activityHost11).sendAppCommand(DialogRequest.POWER, true);
                }
                Bundle bundle11 = new Bundle();
                String str11 = "zz_tap_power_off".substring(0, Math.min(40, 16));
                RemoteApplication remoteApplication11 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics11 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics11 != null) {
                    firebaseAnalytics11.logEvent(str11, bundle11);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 11:
                ActivityHost activityHost12 = this.fragment.listener;
                if (activityHost12 != null) {
                    // This opens a dialog through the helper instead of sending a key directly.
                    RemoteUtils.openDialog(activityHost12, DialogRequest.ENTER);
                }
                Bundle bundle12 = new Bundle();
                String str12 = "zz_tap_enter".substring(0, Math.min(40, 12));
                RemoteApplication remoteApplication12 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics12 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics12 != null) {
                    firebaseAnalytics12.logEvent(str12, bundle12);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 12:
                ActivityHost activityHost13 = this.fragment.listener;
                if (activityHost13 != null) {
                    RemoteUtils.openDialog(activityHost13, DialogRequest.PLAY);
                }
                Bundle bundle13 = new Bundle();
                // Logs the same event name as case 9, so the two taps cannot be told apart in
                // analytics.
                String str13 = "zz_tap_play".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication13 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics13 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics13 != null) {
                    firebaseAnalytics13.logEvent(str13, bundle13);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 13:
                ActivityHost activityHost14 = this.fragment.listener;
                if (activityHost14 != null) {
                    RemoteUtils.openDialog(activityHost14, DialogRequest.PAUSE);
                }
                Bundle bundle14 = new Bundle();
                String str14 = "zz_tap_pause".substring(0, Math.min(40, 12));
                RemoteApplication remoteApplication14 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics14 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics14 != null) {
                    firebaseAnalytics14.logEvent(str14, bundle14);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 14:
                ActivityHost activityHost15 = this.fragment.listener;
                if (activityHost15 != null) {
                    RemoteUtils.openDialog(activityHost15, DialogRequest.STOP);
                }
                Bundle bundle15 = new Bundle();
                String str15 = "zz_tap_stop".substring(0, Math.min(40, 11));
                RemoteApplication remoteApplication15 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics15 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics15 != null) {
                    firebaseAnalytics15.logEvent(str15, bundle15);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            // Also the fallback for any action without its own case. It logs the same event name
            // as case 13.
            default:
                ActivityHost activityHost16 = this.fragment.listener;
                if (activityHost16 != null) {
                    ((MainActivity) activityHost16).sendInputEvent(RemoteKey.PAUSE, false);
                }
                Bundle bundle16 = new Bundle();
                String str16 = "zz_tap_pause".substring(0, Math.min(40, 12));
                RemoteApplication remoteApplication16 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics16 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics16 != null) {
                    firebaseAnalytics16.logEvent(str16, bundle16);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
        }
    }
}
