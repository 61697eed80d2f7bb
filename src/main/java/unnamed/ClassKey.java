/*
 * Pairs a Java class with a type reference but bases equality and hashing on the class alone, so
 * typeRef never affects map lookups. It also derives the class file's resource path from the class
 * name.
 */
package unnamed;

public final class ClassKey {
    public final Class jClass;
    public final ClassTypeInfo typeRef;

    public ClassKey(Class jClass, ClassTypeInfo typeRef) {
        this.jClass = jClass;
        this.typeRef = typeRef;
    }

    /**
     * Replaces dots with slashes and appends ".class": a.b.C becomes "a/b/C.class", and a nested
     * class named a.B$C becomes "a/B$C.class".
     */
    public final String getResourcePath() {
        String string = this.jClass.getName().replace('.', '/');
        string.getClass();
        return string.concat(".class");
    }

    @Override
    public final boolean equals(Object p0) {
        // Only jClass is compared, so two keys with different typeRef values are still equal.
        if (p0 instanceof ClassKey) {
            Class class1 = ((ClassKey) p0).jClass;
            boolean bool = Checks.areEqual(this.jClass, class1);
            if (bool) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return ClassKey.class.getName() + ": " + this.jClass;
    }
}
