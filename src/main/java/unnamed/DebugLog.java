package unnamed;

import android.util.Log;

/**
 * A bare mark in the debug log.
 */
public final class DebugLog {
    public static void log() {
        Log.d("DebugLog", "");
    }
}
