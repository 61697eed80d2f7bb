package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each LiveData value to a callback. The kind tells the observing screens apart.
 */
public final class ResultObserver implements Observer {
    public final Function1 callback;
    public final int kind;

    public ResultObserver(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
