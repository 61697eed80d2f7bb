/*
 * For each indexed payload, advances a shared counter, flags the session entry on a large index
 * jump, then sends the bytes through SecureChannel and reports the integer result to the registry.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class RateLimitedPublisher(
    val counter: AtomicLong,
    val registry: SessionRegistry,
    val sessionId: String,
    val sessionHandle: String,
    val transportType: Transport,
    val nonce: ByteArray,
    val salt: ByteArray,
    val vk: ByteArray,
) : suspend (f73) -> Unit {
    override suspend fun invoke(indexedValue: f73) {
        val longValue = (indexedValue.a as Number).toLong()
        val bArr = indexedValue.b as ByteArray
        // Flag the session entry when the index runs at least 5 ahead of the counter.
        if (longValue - counter.incrementAndGet() >= 5L) {
            // Resyncs the counter to the index. For example, with counter 3 and index 9, the
            // counter increments to 4, the gap is 5, and the counter becomes 9.
            counter.set(longValue)
            val entry = (registry.sessions as ConcurrentHashMap<String, SessionEntry>).get(sessionId)
            if (entry != null) {
                synchronized(entry) {
                    entry.flagged = true
                }
            }
        }
        val result = SecureChannel.sendEncrypted(
            nonce,
            salt,
            vk,
            transportType,
            bArr
        )
        // The send result must be a Number, or this cast throws.
        registry.onResult((result as Number).toInt(), sessionId)
    }
}
