// Stands in for io.realm.Realm (Realm Java, not served; its native library does not load on the JVM)
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects of each class are kept in a JSON file of their own under the app's files/realm folder and read
 * back on every query, so they outlive the process.
 */
public final class Realm implements Closeable {
    private static final Gson gson = new Gson();
    private static File folder;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        folder = new File(context.getFilesDir(), "realm");
    }

    public static synchronized Realm getDefaultInstance() {
        if (folder == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a Realm instance");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(load(clazz));
    }

    public void executeTransaction(Transaction transaction) {
        // Runs with no rollback; Realm cancels the transaction's writes if it throws.
        transaction.execute(this);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        List<E> objects = load(object.getClass());
        // Returns the same object, not a managed copy as Realm does, and writes the file at once.
        objects.add(object);
        save(object.getClass(), objects);
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Copies any object through its JSON, where Realm throws for an object not in the realm.
        return (E) gson.fromJson(gson.toJsonTree(object), object.getClass());
    }

    @Override
    public void close() {
    }

    /** Drops the stored object with the same values as object. */
    static synchronized void delete(RealmObject object) {
        List<RealmObject> objects = load(object.getClass());
        JsonElement values = gson.toJsonTree(object);
        for (int i = 0; i < objects.size(); i++) {
            if (gson.toJsonTree(objects.get(i)).equals(values)) {
                objects.remove(i);
                save(object.getClass(), objects);
                return;
            }
        }
    }

    private static File file(Class<?> clazz) {
        return new File(folder, clazz.getName() + ".json");
    }

    private static synchronized <E> List<E> load(Class<?> clazz) {
        File file = file(clazz);
        if (!file.exists()) return new ArrayList<>();
        try {
            List<E> objects = gson.fromJson(Files.readString(file.toPath()), TypeToken.getParameterized(List.class, clazz).getType());
            return objects == null ? new ArrayList<>() : new ArrayList<>(objects);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void save(Class<?> clazz, List<?> objects) {
        File file = file(clazz);
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), gson.toJson(objects), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
