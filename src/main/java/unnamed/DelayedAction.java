package unnamed;

/**
 * A step run a while after MainActivity asked for it. Kind 3, after a device has connected, loads
 * the interstitial the remote keys may show when none is held.
 */
public final class DelayedAction implements Runnable {
    public final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AdManager adManager = AdManager.instance;
        if (adManager != null && adManager.currentAd == null) {
            adManager.loadAd();
        }
    }
}
