// Stands in for io.realm.RealmObject (Realm Java, not served)
package io.realm;

/** Base of the app's stored classes. */
public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
