package unnamed;

/**
 * Fires its deferred work when TaskRunnable2 kind 4 runs it.
 */
public class WorkTrigger {
    public DeferredWork work;
}
