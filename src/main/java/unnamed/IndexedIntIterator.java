/*
 * Walks an IntKeyedArray by position and yields its elements in index order.
 */
package unnamed;

public final class IndexedIntIterator extends IntIteratorBase {
    /**
     * Next position to read, starting at 0; source.size() is checked again on every hasNext call.
     */
    public int index;
    public final IntKeyedArray source;

    public IndexedIntIterator(IntKeyedArray source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }

    @Override
    public final int nextInt() {
        return this.source.elementAt(this.index++);
    }
}
