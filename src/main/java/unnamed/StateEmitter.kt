/*
 * Coroutine that reads a count from the source, stores it in the holder, and emits the key to the
 * collector passed as the coroutine's value. If notify is true, it then dispatches a KeyedIndex to
 * the source's listeners. label tracks the resume point: 1 after the counter read suspends, 2
 * after emit suspends. Both the direct path and the resumed path end in the same notify step.
 */
package unnamed

class StateEmitter(val holder: IntHolder, val source: IndexedSource, val key: Any?, val notify: Boolean, completion: Continuation2?) : SuspendLambda(2, completion), Callback2 {

    // Holder kept across the first suspension
    var savedTarget: IntHolder? = null
    // Current emission step
    var label: Int = 0
    // Collector that receives the key
    var scope: Any? = null

    // Create coroutine
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val c = StateEmitter(holder, source, key, notify, completion)
        c.scope = value
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as ValueCollector, p2 as Continuation2) as StateEmitter).invokeSuspend(UnitValue)

    // Stores the fetched count, emits the key, then optionally dispatches the change
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                val scope = this.scope as ValueCollector
                val counter = source.counter()
                val target = holder
                // scope and holder are saved in fields before suspending, because step 1 rebuilds
                // them from these fields when it resumes.
                this.scope = scope
                savedTarget = target
                label = 1
                val v = counter.get(this)
                if (v == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return CoroutineMarker.COROUTINE_SUSPENDED
                }
                target.value = (v as Number).toInt()

                // The saved references are cleared before emit, since step 2 needs neither of
                // them.
                this.scope = null
                this.savedTarget = null
                this.label = 2
                if (scope.emit(key, this) == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return CoroutineMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                val target = savedTarget!!
                val scope = this.scope as ValueCollector
                ResultUtils.throwOnFailure(result)

                // The resumed value is the count that counter.get would have returned directly at
                // step 0.
                target.value = (result as Number).toInt()

                this.scope = null
                this.savedTarget = null
                this.label = 2
                if (scope.emit(key, this) == CoroutineMarker.COROUTINE_SUSPENDED) {
                    return CoroutineMarker.COROUTINE_SUSPENDED
                }
            }
            2 -> ResultUtils.throwOnFailure(result)
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (notify) {
            // A null key gives hash 0. For example, with key null and holder value 5 the listeners
            // get KeyedIndex(0, 5, null).
            val dateKey = KeyedIndex(key?.hashCode() ?: 0, holder.value, key)
            source.listeners.dispatch(dateKey)
        }

        return UnitValue
    }
}
