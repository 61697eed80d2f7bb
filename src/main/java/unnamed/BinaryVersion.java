/*
 * Represents a version as an int array, exposing the first three entries as major, minor and patch
 * (-1 when absent) and the rest as extraComponents. isAtLeast compares only the first three, while
 * equals and hashCode also include the extra entries. toString prints the components up to the
 * first -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * The array passed to the constructor, stored as the same reference; toString reads it
     * directly, so later changes to that array show up there.
     */
    public final int[] components;
    public final List extraComponents;

    public BinaryVersion(int... components) {
        this.components = components;

        Integer i0 = CollectionUtils.getOrNull(components, 0);
        this.major = i0 != null ? i0.intValue() : -1;

        Integer i1 = CollectionUtils.getOrNull(components, 1);
        this.minor = i1 != null ? i1.intValue() : -1;

        Integer i2 = CollectionUtils.getOrNull(components, 2);
        this.patch = i2 != null ? i2.intValue() : -1;

        List extra;
        // Entries from index 3 onward become extraComponents, and three or fewer components give
        // the empty list. Example: {1, 2, 3, 4, 5} gives extras [4, 5].
        if (components.length > 3) {
            // Arrays longer than 1024 are rejected through Logger2.failWith.
            if (components.length <= 1024) {
                extra = ListUtils.toList(new IntRangeList(new IntArrayView(components), 3, components.length));
            } else {
                Logger2.failWith(PolicyChecker.finishMessage(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "), components.length, '.'));
                throw null;
            }
        } else {
            extra = EmptyList.INSTANCE;
        }

        this.extraComponents = extra;
    }

    /**
     * Compares major, then minor, then patch, and decides at the first field that differs.
     * Example: 1.4.2 against (1, 5, 0) returns false at minor, and against (1, 4, 2) it returns
     * true. A missing minor is -1, so {1} against (1, 0, 0) returns false.
     */
    public final boolean isAtLeast(int expectedMajor, int expectedMinor, int expectedPatch) {
        if (this.major > expectedMajor) {
            return true;
        }
        if (this.major < expectedMajor) {
            return false;
        }
        if (this.minor > expectedMinor) {
            return true;
        }
        if (this.minor < expectedMinor) {
            return false;
        }
        return this.patch >= expectedPatch;
    }

    @Override
    public final boolean equals(Object obj) {
        // The runtime class must match exactly, so two different subclasses holding the same
        // numbers are not equal.
        if (obj != null && getClass().equals(obj.getClass())) {
            BinaryVersion otherVersion = (BinaryVersion) obj;
            return this.major == otherVersion.major && this.minor == otherVersion.minor && this.patch == otherVersion.patch && Checks.areEqual(this.extraComponents, otherVersion.extraComponents);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same four values that equals compares, so equal versions get equal
        // hashes.
        int result = this.major;
        result = (result * 31) + this.minor + result;
        result = (result * 31) + this.patch + result;
        return (result * 31) + this.extraComponents.hashCode() + result;
    }

    @Override
    public final String toString() {
        ArrayList versionParts = new ArrayList();
        for (int component : this.components) {
            // Stops at the first -1, so {1, 9, -1, 3} prints "1.9"; an empty array or a leading -1
            // prints "unknown".
            if (component == -1) {
                break;
            }
            versionParts.add(Integer.valueOf(component));
        }

        return versionParts.isEmpty() ? "unknown" : ListUtils.joinToString(versionParts, ".", null, null, null, 62);
    }
}
