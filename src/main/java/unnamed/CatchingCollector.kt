package unnamed

import kotlin.coroutines.coroutineContext

class CatchingCollector(
    val upstream: Flow<Any?>,
    val action: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
) : Flow<Any?> {
    // Runs the action once the upstream is done: with the cause (then rethrown) on failure, with null on success.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (th: Throwable) {
            c05.b(ci4(th), action, th)
            throw th
        }
        // The action gets a collector bound to the current context; finally releases it even when
        // the action throws.
        val safeCollector = jw3(collector, coroutineContext)
        try {
            action.invoke(safeCollector, null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
