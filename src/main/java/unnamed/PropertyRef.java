/*
 * Property reference without a bound receiver. It answers getter, setter and delegate queries
 * through the reflected element that computeReflected builds, and reading a value, through get or
 * invoke, passes the receiver as the single argument to the getter's call.
 */
package unnamed;

public class PropertyRef extends PropertyRefBase implements ReadableProperty, PropertyFunction {
    // Reference to a property declared in the owner class, created without a bound receiver.
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final PropertyAccessor getSetter() {
        return ((ReadableProperty) getReflected()).getSetter();
    }

    @Override
    public final ReflectedElement computeReflected() {
        return ReflectionSupport.factory.createProperty1(this);
    }

    @Override
    public Object get(Object obj) {
        // The getter is taken from the reflected property, so each get goes through getReflected
        // before making the call.
        PropertyGetter getter = getGetter();
        Object[] args = {obj};
        return ((InvocableMember) getter).call(args);
    }

    @Override
    public final Object getDelegate(Object p1) {
        return ((ReadableProperty) getReflected()).getDelegate(p1);
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((ReadableProperty) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
