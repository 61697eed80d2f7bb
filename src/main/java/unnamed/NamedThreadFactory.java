/*
 * Thread factory whose naming depends on kind, fixed at construction. Kind 0 numbers threads from
 * a shared counter, and kind 1 renames threads made by the JDK's default factory.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    public final int kind;
    /**
     * Holds either an AtomicInteger counter or the default ThreadFactory, depending on kind;
     * newThread casts it to match.
     */
    public final Object delegate;

    // 1: wraps the default factory and prefixes thread names with "JmDNS ";
    // any other kind: numbered "arch_disk_io_" threads.
    public NamedThreadFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = java.util.concurrent.Executors.defaultThreadFactory();
                break;
            default:
                this.delegate = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                Thread thread = new Thread(runnable);
                // getAndIncrement keeps the numbers unique across threads: the first thread is
                // arch_disk_io_0, the next arch_disk_io_1.
                thread.setName("arch_disk_io_" + ((AtomicInteger) delegate).getAndIncrement());
                return thread;
            case 1:
            default:
                Thread innerThread = ((ThreadFactory) delegate).newThread(runnable);
                // Keeps the default factory's name as a suffix, so pool-1-thread-1 becomes "JmDNS
                // pool-1-thread-1".
                innerThread.setName("JmDNS " + innerThread.getName());
                return innerThread;
        }
    }
}
