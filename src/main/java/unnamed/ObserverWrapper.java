package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a LiveData delivers to a function; kind tells the places apart and changes nothing. */
public final class ObserverWrapper implements Observer<Object> {
    public final Function1<Object, ?> function;
    public final int kind;

    public ObserverWrapper(Function1<Object, ?> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
