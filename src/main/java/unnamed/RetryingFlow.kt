/*
 * Wraps an upstream flow and, when collected, applies the transformation chosen by mode, with
 * extra holding that mode's argument. Modes 0 and 1 use the library catch and retryWhen operators.
 * The other modes cast upstream and extra to specific types, so a mismatch fails with
 * ClassCastException at collection time.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

// The mode selects which transformation of the upstream flow is applied on collection.
class RetryingFlow(
    private val upstream: Flow<Any?>,
    private val extra: Any?,
    private val mode: Int
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val onFailure = extra as suspend FlowCollector<Any?>.(Throwable) -> Unit
                // catch handles only exceptions from upstream; onFailure runs with the collector
                // as receiver and may emit fallback values, while errors thrown by collector pass
                // through.
                upstream.catch { onFailure(this, it) }.collect(collector)
            }
            1 -> {
                val shouldRetry = extra as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                // attempt counts from 0, and upstream is collected again each time shouldRetry
                // returns true.
                upstream.retryWhen { cause, attempt -> shouldRetry(this, cause, attempt) }.collect(collector)
            }
            2 -> {
                val state = StateRef()
                (upstream as RetryingFlow).collect(CatchingCollector(state, collector, extra as CollectAction))
            }
            3 -> {
                val owner = ForwardingCollector(0, extra as FlowPredicate, collector)
                try {
                    (upstream as AbortableFlow).collect(owner)
                } catch (e: AbortCollectException) {
                    // only swallow the abort raised by this collector
                    if (e.owner !== owner) {
                        throw e
                    }
                    // After swallowing its own abort, this still throws if the coroutine was
                    // cancelled in the meantime.
                    coroutineContext.ensureActive()
                }
            }
            4 -> {
                (upstream as FlowWrapper).source.collect(ForwardingCollector(collector, extra as ByteArrayOutputStream, 2))
            }
            else -> {
                (upstream as SourceFlow).collect(ForwardingCollector(collector, extra as AtomicLong, 3))
            }
        }
    }
}
