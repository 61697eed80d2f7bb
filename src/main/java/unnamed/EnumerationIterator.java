/*
 * Adapts either an Enumeration (kind 0) or an Object array (kind 1, wrapped in an ArrayIterator)
 * to the Iterator interface. hasNext and next switch on kind and delegate to the matching source.
 * remove throws UnsupportedOperationException in both forms, and only the Enumeration form carries
 * the read-only message.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;

public final class EnumerationIterator implements Iterator, ReadOnlyMarker {
    /**
     * Set only by the constructors; 0 means source is an Enumeration, and any other value makes
     * every method cast source to ArrayIterator.
     */
    public final int kind;
    public final Object source;

    public EnumerationIterator(Enumeration enumeration) {
        this.kind = 0;
        this.source = enumeration;
    }

    @Override
    public final boolean hasNext() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((Enumeration) obj).hasMoreElements();
            default:
                return ((ArrayIterator) obj).hasNext();
        }
    }

    @Override
    public final Object next() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((Enumeration) obj).nextElement();
            default:
                return ((ArrayIterator) obj).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    public EnumerationIterator(Object[] array) {
        this.kind = 1;
        // A null array fails here with NullPointerException before any ArrayIterator is built.
        Objects.requireNonNull(array);
        this.source = new ArrayIterator(array);
    }
}
