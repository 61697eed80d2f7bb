package unnamed;

import android.view.View;

/**
 * A view action posted for later; kind 1 moves the focus to the view.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final View view;

    public DelayedRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestFocus();
    }
}
