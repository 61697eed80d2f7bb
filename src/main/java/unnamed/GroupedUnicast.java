/*
 * Delivers one group's buffered values to at most one observer, with every delivery serialized by
 * this object's own integer counter, which works as a work-in-progress count. Values, together
 * with done and error, sit in queue and are handed out by drain. subscribe binds the single
 * observer and then drains, and dispose marks the group cancelled. On cancellation, whichever of
 * dispose or drain does the cleanup removes the key from the parent's groups map and decrements
 * the parent's counter, disposing the parent's upstream when that counter reaches zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupedUnicast extends AtomicInteger implements Disposable, ObservableSource {
    /**
     * Holds the single observer; it is null before subscribe and is cleared on any terminal signal
     * or cancellation.
     */
    public final AtomicReference actual = new AtomicReference();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final boolean delayError;
    public volatile boolean done;
    public Throwable error;
    public final Object key;
    public final GroupByParent parent;
    /**
     * Guards subscribe so that only the first call binds an observer.
     */
    public final AtomicBoolean subscribed = new AtomicBoolean();

    public final SpscQueue queue;

    public GroupedUnicast(int capacityHint, GroupByParent parent, Object key, boolean delayError) {
        this.queue = new SpscQueue(capacityHint);
        this.parent = parent;
        this.key = key;
        this.delayError = delayError;
    }

    public final void drain() {
        // Only the call that raises the counter from 0 runs the loop; concurrent calls just
        // increment it so the running loop repeats.
        if (getAndIncrement() == 0) {
            SpscQueue q = this.queue;
            boolean delayError = this.delayError;
            BindingListener a = (BindingListener) this.actual.get();
            int missed = 1;
            while (true) {
                if (a != null) {
                    while (true) {
                        // done is read before polling, so an empty poll after done was seen means
                        // nothing more can arrive.
                        boolean d = this.done;
                        Object v = q.poll();
                        boolean empty = v == null;
                        q = this.queue;
                        AtomicReference atomicReference = this.actual;
                        // Cancellation wins over queued values and terminal signals: the buffer is
                        // dropped and the group is unregistered.
                        if (this.cancelled.get()) {
                            q.clear();
                            GroupByParent p = this.parent;
                            Object k = this.key;
                            // a null key is stored under the parent's placeholder key
                            p.groups.remove(k == null ? GroupByParent.NULL_KEY : k);
                            // The parent's upstream is disposed only when this decrement brings
                            // the parent's counter to zero.
                            if (p.decrementAndGet() == 0) {
                                p.upstream.dispose();
                            }
                            atomicReference.lazySet(null);
                            return;
                        } else if (d) {
                            // Without delayError, a stored error is sent at once and queued values
                            // are discarded; completion still waits for the queue to empty.
                            if (!delayError) {
                                Throwable ex = this.error;
                                if (ex != null) {
                                    q.clear();
                                    atomicReference.lazySet(null);
                                    a.onError(ex);
                                    return;
                                } else if (empty) {
                                    atomicReference.lazySet(null);
                                    a.onComplete();
                                    return;
                                }
                            } else if (empty) {
                                Throwable ex2 = this.error;
                                atomicReference.lazySet(null);
                                if (ex2 != null) {
                                    a.onError(ex2);
                                    return;
                                } else {
                                    a.onComplete();
                                    return;
                                }
                            }
                        }
                        if (empty) {
                            break;
                        }
                        a.onNext(v);
                    }
                }
                // Example: missed is 1 and two drain calls arrive during a pass, so the counter is
                // 3; this returns 2, the loop runs again, and the next subtraction of 2 yields 0.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                } else if (a == null) {
                    a = (BindingListener) this.actual.get();
                }
            }
        }
    }

    @Override
    public final void dispose() {
        // Cleanup runs here only when no drain pass is active, and the counter is left raised so
        // later drain calls never enter the loop.
        if (this.cancelled.compareAndSet(false, true) && getAndIncrement() == 0) {
            this.actual.lazySet(null);
            GroupByParent p = this.parent;
            Object k = this.key;
            p.groups.remove(k == null ? GroupByParent.NULL_KEY : k);
            if (p.decrementAndGet() == 0) {
                p.upstream.dispose();
            }
        }
    }

    @Override
    public final void subscribe(BindingListener observer) {
        if (this.subscribed.compareAndSet(false, true)) {
            // onSubscribe comes before actual is published, so the observer can dispose first; in
            // that case the reference is cleared and nothing is drained.
            observer.onSubscribe(this);
            this.actual.lazySet(observer);
            if (this.cancelled.get()) {
                this.actual.lazySet(null);
                return;
            } else {
                drain();
                return;
            }
        }
        // Every subscribe after the first receives an IllegalStateException through
        // EmptyDisposable.error.
        EmptyDisposable.error(new IllegalStateException("Only one Observer allowed!"), observer);
    }
}
