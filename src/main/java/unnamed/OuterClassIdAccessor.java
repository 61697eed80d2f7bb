/*
 * Singleton read-only property reference whose get casts its argument to ClassIdentifier and
 * returns getOuterClassId(). The descriptor string names that getter's signature for
 * ReadOnlyPropertyRef.
 */
package unnamed;

public final class OuterClassIdAccessor extends ReadOnlyPropertyRef {
    public static final OuterClassIdAccessor INSTANCE = new OuterClassIdAccessor(ClassIdentifier.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    @Override
    public final Object get(Object obj) {
        return ((ClassIdentifier) obj).getOuterClassId();
    }

    public OuterClassIdAccessor(Class cls, String name, String desc, int flags) {
        super(cls, name, desc, flags);
    }
}
