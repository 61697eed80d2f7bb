package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import solmenia.app.tvremote.application.RemoteApplication;

import java.util.Map;

/**
 * The app's stored settings. Every setter takes the value first and the key second. Callers create
 * the single instance on first use with kind 21.
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public final int kind;
    public final SharedPreferences prefs;

    public AppPreferences(int kind) {
        this.kind = kind;
        this.prefs = RemoteApplication.instance.getSharedPreferences("tv_remote", Context.MODE_PRIVATE);
    }

    public final void saveInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putString(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean(boolean value, String key) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Reads key as the given type: String, Integer, Long or Boolean. Missing keys read as null. */
    public final Object read(Class<?> type, String key) {
        if (!prefs.contains(key)) {
            return null;
        }
        if (type == Integer.class) {
            return prefs.getInt(key, 0);
        }
        if (type == Long.class) {
            return prefs.getLong(key, 0L);
        }
        if (type == Boolean.class) {
            return prefs.getBoolean(key, false);
        }
        return prefs.getString(key, null);
    }

    /** Sony client ids by TV address (SonyManager.update writes them). */
    public final Map<String, String> sonySessions() {
        return new Gson().fromJson(prefs.getString("sony_sessions", "{}"), new TypeToken<Map<String, String>>() {}.getType());
    }
}
