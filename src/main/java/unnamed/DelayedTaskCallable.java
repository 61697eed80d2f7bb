/*
 * Captures an attempt count, a delay, a time unit and a dispatcher once, then builds a new
 * DelayedTask from those same values on each call, so every scheduled task gets its own instance.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedTaskCallable implements TaskFactory {
    // Fields
    public final int attempts;
    public final long delay;
    public final TimeUnit unit;
    public final TaskDispatcher dispatcher;

    @Override
    public final ScheduledTask call() {
		return new DelayedTask(attempts, delay, unit, dispatcher);
    }

    public DelayedTaskCallable(int attempts, long delay, TimeUnit unit, TaskDispatcher dispatcher) {
        this.attempts = attempts;
        this.delay = delay;
        this.unit = unit;
        this.dispatcher = dispatcher;
    }
}
