// Stands in for io.realm.RealmQuery (Realm Java, not served)
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Filters and orders the stored objects of one class by the values of their fields. */
public final class RealmQuery<E> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        // Snapshots the objects read at where(); Realm's results stay live and see later writes.
        this.objects = new ArrayList<>(objects);
    }

    /**
     * Only the Long overload exists; Realm's equalTo takes many value types.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        objects.removeIf(object -> !Objects.equals(value(object, fieldName), value));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(object -> (Comparable) value(object, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        objects.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private static Object value(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
