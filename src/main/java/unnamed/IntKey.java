/*
 * Wraps an int as a hash key whose equality and hash are the int itself.
 */
package unnamed;

public final class IntKey {
    public final int value;

    public IntKey(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntKey) && ((IntKey) obj).value == value;
    }

    @Override
    public final int hashCode() {
        return value;
    }
}
