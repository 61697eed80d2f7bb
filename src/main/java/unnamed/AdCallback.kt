package unnamed

/**
 * Runs when an ad shown on entering a screen closes (kind 6: the cast control screen). The screen
 * is already built and started by then, so nothing is left to do.
 */
class AdCallback(val receiver: Any, val kind: Int) : Runnable {
    override fun run() {
    }
}
