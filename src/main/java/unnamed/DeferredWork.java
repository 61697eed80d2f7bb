package unnamed;

/**
 * Work put off until its trigger fires (TaskRunnable2 kind 4): pending until then, run by execute.
 */
public abstract class DeferredWork {
    public boolean pending;

    public abstract void execute();
}
