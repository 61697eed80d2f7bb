package unnamed;

import android.app.Activity;

/**
 * The action of a paywall's error dialog: kind 9 closes the options screen, 10 the switch screen.
 */
public final class DialogAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public DialogAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
