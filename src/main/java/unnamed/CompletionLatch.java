/*
 * CountDownLatch that counts down either on run, for success, or on accept, which also stores the
 * Throwable in error for the waiting thread.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CompletionLatch extends CountDownLatch implements ValueConsumer, CompletionAction {
    public Throwable error;

    @Override
    public final void accept(Object p0) {
        this.error = (Throwable) p0;
        super.countDown();
    }

    @Override
    public final void run() {
        super.countDown();
    }

    public CompletionLatch(int p0) {
        super(p0);
    }
}
