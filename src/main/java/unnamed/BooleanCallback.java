package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the outcome of a Roku key sent over HTTP. Kind 1 (a key typed on the keyboard screen) needs
 * nothing from it.
 */
public final class BooleanCallback implements Function1<Object, Unit> {
    public final int kind;

    public BooleanCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
