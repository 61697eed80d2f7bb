package unnamed;

import android.app.Activity;

/**
 * Closes a paywall when its redirect delay has passed: kind 14 the options screen, 15 the switch
 * screen.
 */
public final class DelayedFinish implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedFinish(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The screen may have been closed by then.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
