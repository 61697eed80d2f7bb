/*
 * Abstract type that forwards arguments, attributes, constructor, nullability and member scope to
 * the type returned by getInner. Subclasses supply getInner and wrap. refine and withFilter both
 * go through substitute, so overriding substitute changes both of them.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingType extends SimpleTypeBase {
    public abstract SimpleTypeBase getInner();

    public abstract DelegatingType wrap(SimpleTypeBase inner);

    @Override
    public final List getArguments() {
        return getInner().getArguments();
    }

    @Override
    public TypeAttributeSet getAttributes() {
        return getInner().getAttributes();
    }

    @Override
    public final TypeConstructorInfo getConstructor() {
        return getInner().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getInner().isMarkedNullable();
    }

    @Override
    public KotlinType refine(TypeRefinerBase substitutor) {
        return substitute(substitutor);
    }

    @Override
    public UnwrappedTypeBase withFilter(TypeRefinerBase substitutor) {
        return substitute(substitutor);
    }

    // The inner type is passed through unchanged and wrapped again.
    public SimpleTypeBase substitute(TypeRefinerBase substitutor) {
        return wrap(getInner());
    }

    @Override
    public final MemberScopeBase getMemberScope() {
        return getInner().getMemberScope();
    }
}
