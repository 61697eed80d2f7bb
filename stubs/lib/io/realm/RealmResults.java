// Stands in for io.realm.RealmResults (Realm Java, not served)
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** The objects a query found, in its order. */
public final class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
