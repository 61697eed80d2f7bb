package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.model.FavoriteApp;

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

    public final void putInt(int value, String key) {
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

    /** Vizio auth tokens by TV address, kept as one JSON object under "vizio_auth_token". */
    public final Map<String, Object> vizioTokens() {
        return jsonMap("vizio_auth_token");
    }

    /** Samsung tokens by TV address, kept as one JSON object under "samsung_token". */
    public final Map<String, Object> samsungTokens() {
        return jsonMap("samsung_token");
    }

    /** Sony session cookies by TV address, kept as one JSON object under "sony_sessions". */
    public final Map<String, Object> sonySessions() {
        return jsonMap("sony_sessions");
    }

    private Map<String, Object> jsonMap(String key) {
        Map<String, Object> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString(key, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                values.put(name, json.get(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /** Fire TV client tokens by TV address, stored as one JSON object under firetv_connected_token. */
    public final Map<String, String> getFireTvTokens() {
        Map<String, String> tokens = new HashMap<>();
        String json = prefs.getString("firetv_connected_token", null);
        if (json == null) {
            return tokens;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                tokens.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tokens;
    }

    /** The favourite apps, kept as a JSON list under "favorite_apps"; empty when none. */
    public final List<FavoriteApp> getFavorites() {
        String json = prefs.getString("favorite_apps", null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<FavoriteApp>>() {}.getType());
    }

    /** The remote screen's mode, kept as type_control: 0 buttons, 1 touchpad. */
    public final int getSegmentIndex() {
        return prefs.getInt("type_control", 0);
    }

    /** The upgrade-discount offer last stored, under "upgrade_discount"; its time is 0 when none is. */
    public final UpgradeDiscount getUpgradeDiscount() {
        return new UpgradeDiscount(prefs.getLong("upgrade_discount", 0L));
    }

    public static final class UpgradeDiscount {
        public final long timestamp;

        UpgradeDiscount(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
