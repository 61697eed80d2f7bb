package unnamed;

/**
 * Starts the remote app on the Fire TV again after a failed launch, counted one higher.
 */
public final class TurnstileRetryTask implements Runnable {
    public final int attempt;

    public TurnstileRetryTask(int attempt) {
        this.attempt = attempt;
    }

    @Override
    public void run() {
        FireTvManager.INSTANCE.refreshStaleApps(attempt + 1);
    }
}
