/*
 * A bv2 that subscribes each incoming z33 straight to the wrapped sy2 source. The separate value
 * field is not touched by subscription.
 */
package unnamed;

public final class SourceObservable extends bv2 {
    public final Object value;
    public final sy2 source;

    public SourceObservable(Object value, sy2 source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public final void subscribeActual(z33 actual) {
        this.source.subscribe(actual);
    }
}
