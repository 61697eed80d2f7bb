package unnamed;

/**
 * A task to run once (TaskRunnable2 kind 14), dropped after it has run.
 */
public class OneShotTask {
    public Runnable pendingTask;
}
