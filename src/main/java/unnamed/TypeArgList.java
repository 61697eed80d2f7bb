/*
 * Represents a list of types as one Type value that compares element by element with another such
 * list and prints as a bracketed, comma-separated list.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class TypeArgList implements Type {
    public final Type[] types;
    public final int hash;

    public TypeArgList(Type[] typeArr) {
        this.types = typeArr;
        // The hash is computed once from the array's contents, agreeing with equals while the
        // array's entries stay unchanged.
        this.hash = Arrays.hashCode(typeArr);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeArgList) && Arrays.equals(this.types, ((TypeArgList) obj).types);
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        return CollectionUtils.joinToString(this.types, ", ", "[", "]", null, 56);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
