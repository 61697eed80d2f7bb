/*
 * Resumable coroutine state machine that makes sure a device entry exists for the key and writes
 * the payload to the client stream. It then runs a crypto exchange with the salt, nonce, payload
 * and the key held in tokenRef, and stores the numeric result under the key. The label field
 * records which suspension the next resume comes back from: 1 after the write, 2 after the
 * exchange. If the write does not suspend, step 0 goes straight on to the exchange.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class KeyCacheStore(val cache: KeyCache, val key: String, val deviceId: String, val version: Int, val client: ByteSink, val payload: ByteArray, val tokenRef: AtomicReference<ByteArray>, val salt: ByteArray, val nonce: ByteArray, completion: Continuation2?) : SuspendLambda(2, completion), Callback2 {

    var label: Int = 0

    /**
     * Copies every constructor argument into a new instance, so each invocation starts at label 0
     * with its own state.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 = KeyCacheStore(cache, key, deviceId, version, client, payload, tokenRef, salt, nonce, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as ValueSink, p2 as Continuation2) as KeyCacheStore).invokeSuspend(UnitValue)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                // Register the device entry if missing, then write the payload
                val entries = cache.entries as ConcurrentHashMap<String, DeviceEntry>
                // The cheap get skips building a DeviceEntry when one exists. putIfAbsent keeps
                // whichever entry a concurrent caller inserted first.
                if (entries.get(key) == null)
                    entries.putIfAbsent(key, DeviceEntry(key, deviceId, version))
                val signedRequest = payload.size
                label = 1
                // Label is set to 1 before the call because a suspended write resumes this method
                // with label 1.
                if ((client as ByteStream).writeFully(payload, signedRequest, this) == CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
            }
            1 -> {
                // Step 1 only checks the write's result, then falls through to the shared exchange
                // code below.
                ResultUtils.throwOnFailure(result)

            }
            // Reached when the exchange suspended. Its result comes back as the resume value and
            // is stored the same way as the direct path at the end.
            2 -> {
                ResultUtils.throwOnFailure(result)
                // Record the numeric result for this key
                cache.store((result as Number).toInt(), key)
                return UnitValue
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // tokenRef is read only at this point, after the write, so the exchange uses whatever
        // value the reference holds now.
        val derivedKey = tokenRef.get() as ByteArray
        label = 2
        val exchanged = CryptoSession.exchange(salt, nonce, payload, this.client, derivedKey, this)
        if (exchanged == CoroutineMarker.COROUTINE_SUSPENDED)
            return CoroutineMarker.COROUTINE_SUSPENDED
        cache.store((exchanged as Number).toInt(), key)
        return UnitValue
    }
}
