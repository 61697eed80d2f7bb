/*
 * Wraps another wm4 and forwards nearly every query to it, changing three answers: the containing
 * declaration comes from the constructor, the index is shifted by indexOffset, and C() always
 * reports true. toString tags the delegate's text with an inner-copy marker.
 */
package unnamed;

import java.util.List;

public final class InnerTypeParameterCopy implements wm4 {
    public final wm4 delegate;
    public final r40 containingDeclaration;
    /**
     * Added to the delegate's index, so a delegate index of 2 with an offset of 3 yields 5.
     */
    public final int indexOffset;

    public InnerTypeParameterCopy(wm4 delegate, r40 containingDeclaration, int indexOffset) {
        this.delegate = delegate;
        this.containingDeclaration = containingDeclaration;
        this.indexOffset = indexOffset;
    }

    @Override
    public final boolean C() {
        return true;
    }

    @Override
    public final c44 E() {
        c44 result = this.delegate.E();
        // getClass() serves only as a null check: a null from the delegate throws
        // NullPointerException here instead of reaching the caller.
        result.getClass();
        return result;
    }

    @Override
    public final Object R(yl0 visitor, Object data) {
        return this.delegate.R(visitor, data);
    }

    @Override
    public final ul0 f_3() {
        // Ignores the delegate's containing declaration in favor of the one given at construction.
        return this.containingDeclaration;
    }

    @Override
    public final wa getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final int getIndex() {
        return this.delegate.getIndex() + this.indexOffset;
    }

    @Override
    public final np2 getName() {
        np2 name = this.delegate.getName();
        name.getClass();
        return name;
    }

    @Override
    public final q74 getSource() {
        q74 source = this.delegate.getSource();
        source.getClass();
        return source;
    }

    @Override
    public final List getUpperBounds() {
        List upperBounds = this.delegate.getUpperBounds();
        upperBounds.getClass();
        return upperBounds;
    }

    @Override
    public final am4 k() {
        am4 result = this.delegate.k();
        result.getClass();
        return result;
    }

    @Override
    public final boolean m() {
        return this.delegate.m();
    }

    @Override
    public final ds4 p() {
        ds4 variance = this.delegate.p();
        variance.getClass();
        return variance;
    }

    @Override
    public final String toString() {
        return this.delegate + "[inner-copy]";
    }

    @Override
    public final rd2 y() {
        rd2 result = this.delegate.y();
        result.getClass();
        return result;
    }

    @Override
    public final wm4 a() {
        // Returns the delegate's own a() result, not this wrapper.
        return this.delegate.a();
    }
}
