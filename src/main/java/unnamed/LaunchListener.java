/*
 * Listener for a browser launch on the TV. Each outcome logs an analytics event, and success also
 * stores the returned LaunchSession in ConnectionManager.session.
 */
package unnamed;

import android.os.Bundle;

import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.application.RemoteApplication;

public final class LaunchListener implements Launcher.AppLaunchListener {
    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        String message = "Browser launch failed: " + serviceCommandError;
        System.out.println(message);
        Bundle bundle = new Bundle();
        // The substring caps event names at 40 characters; this name has 32, so it is kept whole.
        String eventName = "zz_launch_browser_lg_cast_failed".substring(0, Math.min(40, 32));
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // Analytics must be set up on the application before any launch result arrives; otherwise
        // Intrinsics.throwUninitializedPropertyAccessException is called and nothing is logged.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public final void onSuccess(Object result) {
        LaunchSession launchSession = (LaunchSession) result;
        Bundle bundle = new Bundle();
        // This name has 35 characters, under the 40 cap, so the full name is logged.
        String eventName = "zz_launch_browser_lg_cast_succeeded".substring(0, Math.min(40, 35));
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(eventName, bundle);
        // Stored after the event is logged, so later readers of ConnectionManager.session get the
        // most recently launched session.
        ConnectionManager.session = launchSession;
    }
}
