/*
 * Wraps a LazyStringArrayList as a read-only view: get, size and getByteString pass straight
 * through to the wrapped list, so later changes to it show here, while e always throws and
 * iterators are handed out inside UnmodifiableStringIterator and UnmodifiableStringListIterator
 * wrappers.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList implements RandomAccess, LazyStringList {

    public final LazyStringArrayList list;

    public UnmodifiableLazyStringList(LazyStringArrayList list) {
        this.list = list;
    }

    @Override
    public final void e(ItemCollection collection) {
        // Throws UnsupportedOperationException whatever collection is passed.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int position) {
        String str = (String) this.list.get(position);
        return str;
    }

    @Override
    public final ByteString getByteString(int index) {
        return this.list.getByteString(index);
    }

    @Override // unnamed.LazyStringList
    public final List getUnderlyingElements() {
        // Collections.unmodifiableList is a view over the wrapped list's own list field, so it
        // follows later changes to it but refuses writes.
        return Collections.unmodifiableList(this.list.list);
    }

    @Override // unnamed.LazyStringList
    public final UnmodifiableLazyStringList getUnmodifiableView() {
        // Already read-only, so it returns itself rather than adding another wrapper layer.
        return this;
    }

    @Override
    public final Iterator iterator() {
        UnmodifiableStringIterator up = new UnmodifiableStringIterator();
        up.delegate = this.list.iterator();
        return up;
    }

    @Override
    public final ListIterator listIterator(int position) {
        UnmodifiableStringListIterator tp = new UnmodifiableStringListIterator();
        tp.delegate = this.list.listIterator(position);
        return tp;
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
