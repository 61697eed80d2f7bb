/*
 * Singleton property reference whose get reads the int flags field of a FlagsOwner and returns it
 * boxed as an Integer; any other kind of object makes the cast throw.
 */
package unnamed;

public final class FlagsProperty extends PropertyRef {
    public static final FlagsProperty INSTANCE = new FlagsProperty(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsOwner) obj).flags);
    }

    public FlagsProperty(Class cls, String name, String desc, int flags) {
        super(cls, name, desc, flags);
    }
}
