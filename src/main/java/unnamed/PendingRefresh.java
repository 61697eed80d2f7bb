package unnamed;

/**
 * A refresh posted to run later (TaskRunnable2 kind 22).
 */
public interface PendingRefresh {
    void refresh();
}
