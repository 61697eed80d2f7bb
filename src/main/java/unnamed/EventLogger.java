package unnamed;

import android.os.Bundle;

import solmenia.app.tvremote.application.RemoteApplication;

/**
 * Logs analytics events. Names are cut to at most 40 characters.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String name) {
        logEventWithBundle(name, new Bundle());
    }

    public static void logEventWithBundle(String name, Bundle bundle) {
        RemoteApplication.instance.firebaseAnalytics.logEvent(name.substring(0, Math.min(40, name.length())), bundle);
    }
}
