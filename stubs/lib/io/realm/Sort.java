// Stands in for io.realm.Sort (Realm Java, not served)
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
